/*
 * Shows lock history entries in a RecyclerView. It keeps the very list the activity passed in.
 * updateData refills that list in place and redraws every row. Each row shows the vehicle number,
 * the time it was added and the result. The row's status background depends on the entry's request
 * type.
 */
package app.lock;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LockHistoryItemBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.lock.LockHistoryActivity;
import com.renlavel.gps.tracker.model.LockHistoryDTO;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class LockHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference, not copied, so the caller's list and the adapter's contents are the
     * same object. Every element must be a LockHistoryDTO because onBindViewHolder casts it.
     */
    private final ArrayList items;
    private final LockHistoryActivity activity;

    /**
     * The view binding is created once per holder, so rebinding a recycled row reuses the
     * looked-up views.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private LockHistoryItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            LockHistoryItemBinding itemBinding = LockHistoryItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(itemView)");
            this.binding = itemBinding;
        }

        public final LockHistoryItemBinding getBinding() {
            return this.binding;
        }
    }

    public LockHistoryAdapter(LockHistoryActivity context, ArrayList mDataset) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataset, "mDataset");
        this.activity = context;
        this.items = mDataset;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // This cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mDataset[position]");
        LockHistoryDTO lock = (LockHistoryDTO) item;
        LockHistoryItemBinding itemBinding = holder.getBinding();
        LockHistoryItemBinding binding = itemBinding;
        binding.textVehicleNo.setText(lock.getVehicleNo());
        binding.textAdded.setText(lock.getAdded());
        binding.textResult.setText(lock.getResult());
        // The match ignores case, so "lock" and "Lock" get stopped_vehicle. A null, "UNLOCK" or
        // any other value gets started_vehicle.
        if (lock.getRequestType() != null && StringsKt.equals(lock.getRequestType(), "LOCK", true)) {
            binding.statusView.setBackgroundResource(R.drawable.stopped_vehicle);
        } else {
            binding.statusView.setBackgroundResource(R.drawable.started_vehicle);
        }

    }

    /**
     * Clears and refills the shared list, so the caller's list changes too. notifyDataSetChanged
     * then rebinds all visible rows.
     */
    public final void updateData(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public LockHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so the row's layout params resolve, but with attachToRoot false,
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_history_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }
}
