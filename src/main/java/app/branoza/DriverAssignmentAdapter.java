/*
 * Feeds the driver assignment report to a RecyclerView. Each new row inflates the report layout
 * and builds a DriverAssignmentReportBindingImpl over it. Binding a position passes that row's
 * model to the binding as its report, and the model's vehicle number as its title. Neither the
 * constructor nor setItems ever stores null, since null becomes an empty list, so getItemCount
 * reads 0 rather than throwing.
 */
package app.branoza;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.binding.DriverAssignmentReportBinding;
import app.binding.DriverAssignmentReportBindingImpl;

/**
 * Rows of the driver assignment report: vehicle, driver, phone, assigned and unassigned dates.
 */
public final class DriverAssignmentAdapter extends RecyclerView.Adapter<DriverAssignmentAdapter.RowHolder> {
    private final Context context;
    private List<DriverAssignmentReportResponseModel> items;

    public DriverAssignmentAdapter(Context context, List<DriverAssignmentReportResponseModel> items) {
        this.context = context;
        // The caller's list is kept as is, not copied, so changes made to it later show once the
        // adapter is notified.
        this.items = items != null ? items : new ArrayList<>();
    }

    /** Replaces the rows; the caller notifies. */
    public void setItems(List<DriverAssignmentReportResponseModel> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.driver_assignment_report_layout, parent, false);
        return new RowHolder(new DriverAssignmentReportBindingImpl(null, view));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        DriverAssignmentReportResponseModel item = items.get(position);
        holder.binding.setTitle(item.getVehicleNo());
        holder.binding.setReport(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final DriverAssignmentReportBinding binding;

        RowHolder(DriverAssignmentReportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
