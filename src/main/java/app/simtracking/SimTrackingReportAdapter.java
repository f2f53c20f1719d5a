/*
 * Holds two lists: items, the full data, and shown, the rows on screen. setItems points both at
 * the same list. The filter builds a new subset from items on Filter's worker thread and assigns
 * it to shown on the main thread. getItemCount and onBindViewHolder read only shown, so the
 * displayed rows are always the latest filter result or the full list.
 */
package app.simtracking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.SimTrackingData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of the SIM tracking report; the filter keeps the rows whose vehicle or SIM number contains
 * the typed text.
 */
public final class SimTrackingReportAdapter extends RecyclerView.Adapter<SimTrackingReportAdapter.RowHolder> implements Filterable {
    private final Context context;
    /**
     * Never null once setItems has run, because a null argument is replaced by an empty list.
     */
    private ArrayList<SimTrackingData.TrackingRow> items = new ArrayList<>();
    private ArrayList<SimTrackingData.TrackingRow> shown = new ArrayList<>();

    public SimTrackingReportAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<SimTrackingData.TrackingRow> list) {
        items = list != null ? list : new ArrayList<>();
        // Sharing the reference clears any active filter: every row shows until the next filter
        // pass.
        shown = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the displayed list itself, the same object the rows are bound from, not a copy.
     */
    public ArrayList<SimTrackingData.TrackingRow> getShown() {
        return shown;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.sim_tracking_report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SimTrackingData.TrackingRow row = shown.get(position);
        holder.vehicleNo.setText(row.getVehicleNo());
        holder.simNo.setText(row.getSimNo());
        holder.lastUpdate.setText(row.getLastUpdate());
        holder.address.setText(row.getAddress());
        // A null schedule shows the no-schedule text; otherwise schedule and frequency are joined,
        // e.g. schedule Daily and frequency 15 give Daily / 15 min.
        holder.schedule.setText(row.getSchedule() == null ? context.getString(R.string.no_sim_schedule)
                : row.getSchedule() + " / " + row.getFrequency() + " min");
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Null or blank input becomes the empty query, which matches every row; trimming
                // and Locale.ROOT lower-casing make matching independent of the device language,
                // e.g. " AB12 " becomes ab12.
                String query = text == null ? "" : text.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<SimTrackingData.TrackingRow> matched = new ArrayList<>();
                // Filters from items, not shown, so widening the query again brings back rows an
                // earlier query hid.
                for (SimTrackingData.TrackingRow row : items) {
                    // Either field can match, e.g. vehicle MH12AB with a null SIM number still
                    // matches ab through the vehicle number.
                    if (query.isEmpty() || contains(row.getVehicleNo(), query) || contains(row.getSimNo(), query)) matched.add(row);
                }
                FilterResults results = new FilterResults();
                results.values = matched;
                results.count = matched.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Only the reference to shown changes, so items stays complete for the next filter
                // pass.
                shown = (ArrayList<SimTrackingData.TrackingRow>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    private static boolean contains(String value, String query) {
        // A null value never matches; the query is already lower-cased, so only the value is
        // lowered here.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    /**
     * Finds the five text views once per row view, so binding only sets their text.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView vehicleNo, simNo, lastUpdate, address, schedule;

        RowHolder(View view) {
            super(view);
            vehicleNo = view.findViewById(R.id.tv_vehicle_no);
            simNo = view.findViewById(R.id.tv_sim_no);
            lastUpdate = view.findViewById(R.id.tv_last_update);
            address = view.findViewById(R.id.tv_address);
            schedule = view.findViewById(R.id.tv_schedule);
        }
    }
}
