/*
 * Binds one driver assignment row by writing each setter's value into its TextView as soon as the
 * setter is called, with no pending-binding pass in between. The constructor looks up the four
 * cells once and caches them. setReport then fills those cells from the report, and setTitle fills
 * headerView. Because nothing is deferred, the ViewDataBinding hooks report no pending work,
 * ignore field changes and reject generic variable ids.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;

/**
 * The binding of one driver assignment row (driver_assignment_report_layout): title in headerView
 * (the vehicle number), then the report's driver, phone, assigned and unassigned cells. The
 * variables are written straight into the views.
 */
public class DriverAssignmentReportBindingImpl extends DriverAssignmentReportBinding {
  @NonNull
  private final TextView driverText;
  @NonNull
  private final TextView phoneText;
  @NonNull
  private final TextView assignedText;
  @NonNull
  private final TextView unassignedText;

  public DriverAssignmentReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields means the binding observes no observable objects, so onFieldChange never
    // has anything to react to.
    super(bindingComponent, root, 0, root.findViewById(R.id.header_view));
    driverText = root.findViewById(R.id.driver_name_text);
    phoneText = root.findViewById(R.id.driver_phone_text);
    assignedText = root.findViewById(R.id.assigned_date_text);
    unassignedText = root.findViewById(R.id.unassigned_date_text);
    // Tags the root with this binding, so a later lookup on the root view finds this instance
    // instead of building another.
    setRootTag(root);
  }

  @Override
  public void setReport(@Nullable DriverAssignmentReportResponseModel report) {
    mReport = report;
    // A null report clears the driver, phone and assigned cells. The unassigned cell still shows
    // "--" in that case, and also when the report's unassigned date is null.
    driverText.setText(report == null ? null : report.getDriverName());
    phoneText.setText(report == null ? null : report.getPhoneNo());
    assignedText.setText(report == null ? null : report.getAssignedDate());
    // A driver still assigned has no unassigned date.
    unassignedText.setText(report == null || report.getUnassignedDate() == null ? "--" : report.getUnassignedDate());
  }

  @Override
  public void setTitle(@Nullable String title) {
    mTitle = title;
    headerView.setText(title);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as unknown, so values reach the views only through setReport and
    // setTitle.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }
}
