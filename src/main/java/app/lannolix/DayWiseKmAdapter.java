/*
 * Shows one row per report day in a RecyclerView. Each row layout is inflated once, bound through
 * a view-binding class held by the holder, and then filled with date, distance, time and optional
 * fuel text from the shared item list of BaseListAdapter.
 */
package app.lannolix;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DayWiseKm;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.binding.LannoLixRowBinding;

public final class DayWiseKmAdapter extends BaseListAdapter {
    public DayWiseKmAdapter(ArrayList myDataset)
    {
        // Java requires the super call first, so the null check runs only after the list has been
        // stored.
        super(myDataset);
        Intrinsics.checkNotNullParameter(myDataset, "myDataset");
    }

    @Override
    public DayWiseKmAdapter.DayWiseKmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_km_summary_row, parent, false);
        DayWiseKmAdapter.DayWiseKmViewHolder vh = new DayWiseKmAdapter.DayWiseKmViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        DayWiseKmViewHolder holder = (DayWiseKmViewHolder) viewHolder;
        DayWiseKm item = null;
        ArrayList items = getItems();
        if (items != null) {
            item = (DayWiseKm) items.get(position);
        }
        // The day item is kept as the row's tag.
        holder.getBinding().rowLayout.setTag(item);
        holder.getBinding().dateText.setText(item != null ? item.getDate() : null);
        holder.getBinding().distanceText.setText(String.valueOf(item != null ? item.getTotalDistance() : null));

        // Empty or null fuel text hides the fuel section. Visibility is set in both branches
        // because recycled holders keep the previous row's state.
        if (TextUtils.isEmpty(item != null ? item.getTotalFuelConsumed() : null)) {
            holder.getBinding().fuelLayout.setVisibility(View.GONE);
        } else {
            holder.getBinding().fuelLayout.setVisibility(View.VISIBLE);
            holder.getBinding().fuelText.setText(item != null ? item.getTotalFuelConsumed() : null);
        }

        holder.getBinding().timeText.setText(item != null ? item.getHhmmss() : null);

    }

    /**
     * The binding is created once per holder, so rebinding reuses the same view references instead
     * of looking views up again.
     */
    public static final class DayWiseKmViewHolder extends RecyclerView.ViewHolder {
        private LannoLixRowBinding binding;

        public DayWiseKmViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            LannoLixRowBinding rowBinding = LannoLixRowBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(rowBinding, "bind(itemView)");
            this.binding = rowBinding;
        }

        public LannoLixRowBinding getBinding() {
            return this.binding;
        }
    }
}
