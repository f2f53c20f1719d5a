/*
 * Shows speed-band distances per report in a RecyclerView. Each holder binds its row layout once
 * and labels the total with the user's distance unit. bindReport fills the four speed bands and
 * their sum to two decimals. setReports only replaces the list.
 */
package app.branoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.SpeedVsDistanceReport;
import com.renlavel.gps.tracker.util.UnitLabels;

import binding.SpeedVsDistanceItemBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SpeedVsDistanceReportAdapter extends RecyclerView.Adapter {
    private List<SpeedVsDistanceReport> reports;
    private final Context context;

    public SpeedVsDistanceReportAdapter(Context mContex) {
        Intrinsics.checkNotNullParameter(mContex, "mContex");
        this.context = mContex;
        // Starts with an empty list, so getItemCount is 0 until setReports is called.
        this.reports = new ArrayList();
    }

    /**
     * The RecyclerView is not notified here, so rows change only after a notify call or a rebind.
     */
    public final void setReports(List<SpeedVsDistanceReport> list) {
        this.reports = list;
    }

    @Override
    public int getItemCount() {
        List<SpeedVsDistanceReport> list = this.reports;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindReport((SpeedVsDistanceViewHolder) viewHolder, i);
    }

    public void bindReport(SpeedVsDistanceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<SpeedVsDistanceReport> list = this.reports;
        SpeedVsDistanceReport speedVsDistanceReport = list != null ? list.get(position) : null;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The total sums the four bands and formats them with two decimals in Locale.US, so the
        // separator is a dot. For example, 12.5 + 5.0 + 0.0 + 2.25 gives "19.75", and a null
        // report gives "0.00".
        String format = String.format( Locale.US,"%.2f", Arrays.copyOf(new Object[]{Double.valueOf((speedVsDistanceReport != null ? speedVsDistanceReport.getZeroToForty() + speedVsDistanceReport.getEightyPlus() : 0.0d)  + (speedVsDistanceReport != null ? speedVsDistanceReport.getFortyToSixty() : 0.0d) + (speedVsDistanceReport != null ? speedVsDistanceReport.getSixtyToEighty() : 0.0d))}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        holder.getBinding().totalValue.setText(format.toString());
        // Each band uses Double's string form without rounding, so 5 shows as "5.0"; a null report
        // shows "null".
        holder.getBinding().zeroToForty.setText(String.valueOf(speedVsDistanceReport != null ? Double.valueOf(speedVsDistanceReport.getZeroToForty()) : null));
        holder.getBinding().fortyToSixty.setText(String.valueOf(speedVsDistanceReport != null ? Double.valueOf(speedVsDistanceReport.getFortyToSixty()) : null));
        holder.getBinding().sixtyToEighty.setText(String.valueOf(speedVsDistanceReport != null ? Double.valueOf(speedVsDistanceReport.getSixtyToEighty()) : null));
        holder.getBinding().eightyPlus.setText(String.valueOf(speedVsDistanceReport != null ? Double.valueOf(speedVsDistanceReport.getEightyPlus()) : null));
    }

    @Override
    public SpeedVsDistanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // Inflates with the adapter's context, not the parent's; attachToRoot is false so
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.speed_vs_distance_report_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        return new SpeedVsDistanceViewHolder(view, context);
    }

    public final class SpeedVsDistanceViewHolder extends RecyclerView.ViewHolder {
        private SpeedVsDistanceItemBinding binding;

        public SpeedVsDistanceViewHolder(View itemView, Context mContex) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(mContex, "mContex");
            SpeedVsDistanceItemBinding bind = SpeedVsDistanceItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(bind, "bind(itemView)");
            this.binding = bind;
            // The total label is set once when the holder is created, not on each bind. It reads
            // "Total " followed by the distance unit label that UnitLabels gives for this context.
            this.binding.totalLabel.setText("Total "+ UnitLabels.helper.getDistanceLabel(mContex));
        }

        public final SpeedVsDistanceItemBinding getBinding() {
            return this.binding;
        }

    }
}
