/*
 * Lists sensor report entries in a RecyclerView. The list starts null and getItemCount reports 0
 * until setData is called, so onBindViewHolder never indexes a null list. Each row's
 * SensorReportItemBinding receives its entry through setReport and fills its own views.
 */
package app.branoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlavel.gps.tracker.model.SensorReportData;

import binding.SensorReportItemBinding;

import java.util.List;

/**
 * One row per SensorReportData: type, medium, created by, location, time and address.
 */
public final class SensorDataAdapter extends RecyclerView.Adapter<SensorDataAdapter.SensorViewHolder> {
    private final Context context;
    private final String vehicleNo;
    private List<SensorReportData> reports;

    public SensorDataAdapter(Context context, String vehicleNo) {
        this.context = context;
        this.vehicleNo = vehicleNo;
    }

    /** Replaces the rows and redraws; a null list shows none. */
    public final void setData(List<SensorReportData> reports) {
        this.reports = reports;
        // Every row is rebound, because no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    @Override
    public SensorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, with attaching left to RecyclerView;
        // the parent's context carries the current theme.
        return new SensorViewHolder(SensorReportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SensorViewHolder holder, int position) {
        holder.binding.setReport(reports.get(position));
    }

    static final class SensorViewHolder extends RecyclerView.ViewHolder {
        final SensorReportItemBinding binding;

        SensorViewHolder(SensorReportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
