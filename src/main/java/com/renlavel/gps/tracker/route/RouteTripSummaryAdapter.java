/*
 * Feeds a RecyclerView of route trip summaries for the playback screen. setItems swaps in a list
 * and redraws every row. Each bound row shows the source and destination dates and addresses,
 * running time, distance, maximum speed and a two-decimal average speed. Tapping a row sends that
 * trip's coordinate list to the registered RouteTripSummaryListener.
 */
package com.renlavel.gps.tracker.route;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RouteTripSummaryItemBinding;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.map.RoutePlaybackActivity;
import com.renlavel.gps.tracker.model.RouteTripSummaryModel;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class RouteTripSummaryAdapter extends RecyclerView.Adapter {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private RouteTripSummaryListener listener;
    /**
     * Starts as an empty list from the constructor, so the item count is 0 before setItems is
     * called.
     */
    private List<RouteTripSummaryModel> items;
    private RoutePlaybackActivity context;

    public final void setListener(RouteTripSummaryListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged, which rebinds every
     * visible row rather than animating individual changes.
     */
    public final void setItems(List<RouteTripSummaryModel> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


  
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as context; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.route_trip_summary_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }


    public void bindItem(
          final ViewHolder holder,final int position) {

        final RouteTripSummaryModel data = this.items.get(position);
        // When the twelve-hour preference is on, dates go through DateTimeUtils.convertDateTime;
        // otherwise the stored strings are shown unchanged.
        if(PrefUtils.Companion.isTweleveHourTimeFormat()) {
            holder.getBinding().sourceDate.setText(DateTimeUtils.convertDateTime(data.getSourceDate()));
            holder.getBinding().destinationDate.setText(DateTimeUtils.convertDateTime(data.getDestinationDate()));
        }
        else
        {
            holder.getBinding().sourceDate.setText(data.getSourceDate());
            holder.getBinding().destinationDate.setText(data.getDestinationDate());
        }
        holder.getBinding().sourceAddress.setText(data.getSourceAddress());
        holder.getBinding().destinationAddress.setText(data.getDestinationAddress());
        holder.getBinding().runningTime.setText(data.getRunningTime());
        holder.getBinding().distance.setText(data.getDistance());
        holder.getBinding().maxSpeed.setText(data.getMaxSpeed());
        Locale locale = Locale.US;
        Object[] objArr = new Object[1];

        // The average speed arrives as text and is parsed to a double; text that is not numeric
        // makes parseDouble throw NumberFormatException.
        String speed = data.getAvgSpeed();
        objArr[0] = speed != null ? Double.parseDouble(speed) : null ;

        // Locale.US fixes the decimal separator as a point, so "42.5" shows as "42.50" and "7" as
        // "7.00"; a null speed is formatted as the text "null".
        String format = String.format(locale, "%.2f", Arrays.copyOf(objArr, 1));

        holder.getBinding().avgSpeed.setText(format);

        // The lambda captures this row's data, so a tap reports the trip bound at that moment even
        // after the holder is recycled and rebound.
        holder.getBinding().itemLayout.setOnClickListener((view) -> RouteTripSummaryAdapter.this.onRowClick(RouteTripSummaryAdapter.this, data, view));

    }

    /**
     * Forwards the trip's coordinate list only when a listener has been set.
     */
    private static final void onRowClick(RouteTripSummaryAdapter this$0, RouteTripSummaryModel $data, View it) {

        if (this$0.listener != null) {
            RouteTripSummaryListener routeTripSummaryListener = this$0.listener;
            routeTripSummaryListener.onTripsSelected($data.getList());
        }
    }

    public RouteTripSummaryAdapter(RoutePlaybackActivity context) {
        super();
         this.context = context;
        this.items = new ArrayList();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        private RouteTripSummaryItemBinding binding;

        public final RouteTripSummaryItemBinding getBinding() {
            return this.binding;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the row views once per holder, so bindItem reuses the binding instead of
            // looking views up on every bind.
            RouteTripSummaryItemBinding bind = RouteTripSummaryItemBinding.bind(itemView);
            this.binding = bind;
        }
    }

    public interface RouteTripSummaryListener {
        void onTripsSelected(List<VehicleCoordinate> list);
    }
}
