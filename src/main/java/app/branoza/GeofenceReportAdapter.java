/*
 * Lists geofence visits in a RecyclerView. setReports stores the list and refreshes, and
 * onCreateViewHolder inflates the item layout into a static holder that wraps its binding.
 * bindReport fills the name, in and out times and halt time for each row. Time formatting follows
 * the 12-hour preference read from PrefUtils. Entry and exit fuel appear only when the stored
 * authorities grant fuel viewing.
 */
package app.branoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.model.GeofenceReportModel;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.PrefUtils;

import binding.GeofenceItemBinding;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class GeofenceReportAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GeofenceReportModel> reports;


    /**
     * Static, so it holds no reference to the adapter; it only wraps the view binding made from
     * the inflated row.
     */
    public static final class GeofenceViewHolder extends RecyclerView.ViewHolder {
        private GeofenceItemBinding binding;

        public GeofenceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            GeofenceItemBinding bind = GeofenceItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
        }

        public final GeofenceItemBinding getBinding() {
            return this.binding;
        }

    }

    public GeofenceReportAdapter(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
    }

    @Override
    public GeofenceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflates with the adapter's context rather than the parent's; attachToRoot is false so
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.geofece_report_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GeofenceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<GeofenceReportModel> list = this.reports;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReport((GeofenceViewHolder) viewHolder, i);
    }

    /**
     * A null list makes getItemCount return 0, so no rows are bound.
     */
    public final void setReports(List<GeofenceReportModel> list) {
        this.reports = list;
        notifyDataSetChanged();
    }

    public void bindReport(GeofenceViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        List<GeofenceReportModel> list = this.reports;
        // The list is only read when getItemCount was non-zero, so it is non-null here. The model
        // itself may still be null, and then every field binds null.
        GeofenceReportModel geofenceReportModel = list != null ? list.get(position) : null;
        viewHolder.getBinding().name.setText(geofenceReportModel != null ? geofenceReportModel.getName() : null);
        // With the 12-hour preference on, both times go through DateTimeUtils.convertDateTime;
        // otherwise the stored strings are shown unchanged.
        if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
            GeofenceItemBinding binding = viewHolder.getBinding();
            binding.inTime.setText(DateTimeUtils.convertDateTime(geofenceReportModel != null ? geofenceReportModel.getInTime() : null));
            GeofenceItemBinding binding2 = viewHolder.getBinding();
            binding2.outTime.setText(DateTimeUtils.convertDateTime(geofenceReportModel != null ? geofenceReportModel.getOutTime() : null));
        } else {
            viewHolder.getBinding().inTime.setText(geofenceReportModel != null ? geofenceReportModel.getInTime() : null);
            TextView textView = viewHolder.getBinding().outTime;
            textView.setText(geofenceReportModel != null ? geofenceReportModel.getOutTime() : null);
        }
        viewHolder.getBinding().haltTime.setText(geofenceReportModel != null ? geofenceReportModel.getHaltTime() : null);
        // The fuel check passes only when an authorities set exists and contains the
        // FUEL_VIEW_AUTHORITY string; a null set counts as no permission.
        Set<?> authorities = PrefUtils.Companion.getAuthorities();
        boolean z = false;
        if (authorities != null) {
            z = true;
            if (!authorities.contains(Authorities.FUEL_VIEW_AUTHORITY.getAuthority())) {
                z = false;
            }
        }
        // Fuel values are only shown to users allowed to view fuel data
        if (z) {
            viewHolder.getBinding().entryFuelLabel.setVisibility(View.VISIBLE);
            viewHolder.getBinding().exitFuelLabel.setVisibility(View.VISIBLE);
            // A present fuel value is shown through String.valueOf, and a missing one shows "--"
            // instead of "null". When the fuel check fails, the fuel views are not changed by this
            // method.
            viewHolder.getBinding().entryFuel.setText((geofenceReportModel != null ? geofenceReportModel.getEntryFuel() : null) != null ? String.valueOf(geofenceReportModel.getEntryFuel()) : "--");
            viewHolder.getBinding().exitFuel.setText((geofenceReportModel != null ? geofenceReportModel.getExitFuel() : null) != null ? String.valueOf(geofenceReportModel.getExitFuel()) : "--");
        }
    }

}
