/*
 * Feeds a RecyclerView with driver rows. setDrivers stores the list and redraws, getItemCount
 * reads its size, and onCreateViewHolder inflates a row whose holder keeps a view binding.
 * onBindViewHolder hands off to bindDriver, which fills the name and attaches click handlers that
 * pass the row's driver to the DriverActionListener given through setListener.
 */
package driver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DriverItemBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DriverData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.renlavel.gps.tracker.driver.DriverActionListener;

public final class DriverAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setDrivers runs; while null the adapter reports zero rows.
     */
    private List drivers;
    private Context context;
    private DriverActionListener listener;

    public DriverAdapter(Context context) {
        this.context = context;
    }

    /**
     * Runs on a call-button click; a null item becomes a null phone number for onCallNumber. The
     * listener is read at click time, so one set after binding still gets the call, and with none
     * set the click does nothing.
     */
    private static final void callDriver(DriverAdapter this$0, DriverData item, View v2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        DriverActionListener listener = this$0.listener;
        if (listener != null) {
            String phoneNo;
            if (item != null) {
                phoneNo = item.getPhoneNo();
            } else {
                phoneNo = null;
            }
            listener.onCallNumber(phoneNo);
        }
    }

    /**
     * Runs on a remove-button click and hands the bound driver, possibly null, to onDeleteClick.
     */
    private static final void selectDriver(DriverAdapter this$0, DriverData item, View v2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        DriverActionListener listener = this$0.listener;
        if (listener != null) {
            listener.onDeleteClick(item);
        }
    }

    public final class DriverViewHolder extends RecyclerView.ViewHolder {
        private DriverItemBinding binding;


        public DriverViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            DriverItemBinding bind = DriverItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");

            this.binding = bind;
        }

        public final DriverItemBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public DriverAdapter.DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // lets the row's root layout params be resolved.
        inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.vehicle_driver_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");

        return new DriverAdapter.DriverViewHolder(inflate);
    }

    public final void setListener(DriverActionListener listener) {
        this.listener = listener;
    }

    public void bindDriver(final DriverAdapter.DriverViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        DriverData item;
        final List list = this.drivers;
        if (list != null) {
            item = ((DriverData) list.get(position));
        } else {
            item = null;
        }

        final DriverItemBinding binding = holder.getBinding();

        // Joins first and last name with one space; concatenation writes a null part as the word
        // null, so first name Ann with no last name reads Ann null.
        binding.driverName.setText(
                (item != null ? item.getFirstName() : null) + ' ' + (item != null ? item.getLastName() : null));

        // Handlers are replaced on every bind, so a recycled holder reports the driver captured
        // for its current position.
        binding.callButton.setOnClickListener(
                v -> DriverAdapter.callDriver(this, item, v));
        binding.removeButton.setOnClickListener(
                v -> DriverAdapter.selectDriver(this, item, v));
    }

    @Override
    public int getItemCount() {
        List list = this.drivers;
        return list != null ? list.size() : 0;
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every row since no finer change notice
     * is sent.
     */
    public final void setDrivers(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.drivers = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only passes back holders made by onCreateViewHolder, so this cast holds.
        this.bindDriver((DriverAdapter.DriverViewHolder) holder, position);
    }
}
