/*
 * Collects the fifteen views of maintenance_alert_edit_dialog that the code refers to by name,
 * under a LinearLayout root. The fields mix display TextViews, EditText inputs, a Spinner, four
 * LinearLayout containers and two ImageView actions, so callers can reach both single views and
 * whole sections of the dialog. bind must be given the inflated layout's root, and it resolves
 * each id in declaration order. It builds the object only when every lookup succeeds; the first
 * missing id stops the remaining lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout maintenance_alert_edit_dialog that the code uses.
 */
public final class MaintenanceAlertEditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * One of four LinearLayout containers held besides the root, together with layoutDateRange,
   * layoutService and layoutServiceInfo; the binding itself never changes their visibility or
   * contents.
   */
  @NonNull
  public final LinearLayout layoutNewAlert;

  @NonNull
  public final Spinner spinnerMaintenanceType;

  @NonNull
  public final LinearLayout layoutDateRange;

  /**
   * Typed as TextView rather than EditText, so only TextView methods are available without a cast;
   * the same holds for filterDateToDate, tvLastDate and tvExpiryDate.
   */
  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final LinearLayout layoutService;

  @NonNull
  public final TextView tvLastDate;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final LinearLayout layoutServiceInfo;

  /**
   * Despite the tv prefix this is an EditText, as are tvNextOdometer and tvRemark; its getText may
   * be empty, and parsing empty text as a number throws NumberFormatException, so callers that
   * read a number must handle that case.
   */
  @NonNull
  public final EditText tvOdometer;

  @NonNull
  public final EditText tvNextOdometer;

  @NonNull
  public final EditText tvRemark;

  /**
   * The two dialog actions are ImageViews, not Buttons, and the binding attaches no listeners to
   * them.
   */
  @NonNull
  public final ImageView filterReportCancel;

  @NonNull
  public final ImageView filterReportOk;

  /**
   * Private, so instances come only from bind. The argument order must match bind's final call,
   * because many parameters share a type and a swapped pair would still compile.
   */
  private MaintenanceAlertEditBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVehicleNumber, @NonNull LinearLayout layoutNewAlert, @NonNull Spinner spinnerMaintenanceType, @NonNull LinearLayout layoutDateRange, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateToDate, @NonNull LinearLayout layoutService, @NonNull TextView tvLastDate, @NonNull TextView tvExpiryDate, @NonNull LinearLayout layoutServiceInfo, @NonNull EditText tvOdometer, @NonNull EditText tvNextOdometer, @NonNull EditText tvRemark, @NonNull ImageView filterReportCancel, @NonNull ImageView filterReportOk) {
    this.rootView = rootView;
    this.tvVehicleNumber = tvVehicleNumber;
    this.layoutNewAlert = layoutNewAlert;
    this.spinnerMaintenanceType = spinnerMaintenanceType;
    this.layoutDateRange = layoutDateRange;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateToDate = filterDateToDate;
    this.layoutService = layoutService;
    this.tvLastDate = tvLastDate;
    this.tvExpiryDate = tvExpiryDate;
    this.layoutServiceInfo = layoutServiceInfo;
    this.tvOdometer = tvOdometer;
    this.tvNextOdometer = tvNextOdometer;
    this.tvRemark = tvRemark;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceAlertEditBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup that returns null breaks to the code below with id still set,
    // which skips all later lookups and the constructor.
    missingId: {
      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.layout_new_alert;
      LinearLayout layoutNewAlert = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewAlert == null) {
        break missingId;
      }

      id = R.id.spinner_maintenance_type;
      // findChildViewById infers its return type from the variable, so if this id named a view of
      // another class, the failure would be a ClassCastException rather than the missing-id path.
      Spinner spinnerMaintenanceType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMaintenanceType == null) {
        break missingId;
      }

      id = R.id.layout_date_range;
      LinearLayout layoutDateRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateRange == null) {
        break missingId;
      }

      id = R.id.filter_date_from_date;
      TextView filterDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromDate == null) {
        break missingId;
      }

      id = R.id.filter_date_to_date;
      TextView filterDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToDate == null) {
        break missingId;
      }

      id = R.id.layout_service;
      LinearLayout layoutService = ViewBindings.findChildViewById(rootView, id);
      if (layoutService == null) {
        break missingId;
      }

      id = R.id.tv_last_date;
      TextView tvLastDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDate == null) {
        break missingId;
      }

      id = R.id.tv_expiry_date;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.layout_service_info;
      LinearLayout layoutServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutServiceInfo == null) {
        break missingId;
      }

      id = R.id.tv_odometer;
      EditText tvOdometer = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometer == null) {
        break missingId;
      }

      id = R.id.tv_next_odometer;
      EditText tvNextOdometer = ViewBindings.findChildViewById(rootView, id);
      if (tvNextOdometer == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      EditText tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.filter_report_cancel;
      ImageView filterReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.filter_report_ok;
      ImageView filterReportOk = ViewBindings.findChildViewById(rootView, id);
      if (filterReportOk == null) {
        break missingId;
      }

      return new MaintenanceAlertEditBinding((LinearLayout) rootView, tvVehicleNumber, layoutNewAlert, spinnerMaintenanceType, layoutDateRange, filterDateFromDate, filterDateToDate, layoutService, tvLastDate, tvExpiryDate, layoutServiceInfo, tvOdometer, tvNextOdometer, tvRemark, filterReportCancel, filterReportOk);
    }
    // For example, if filter_report_ok were absent, the first fourteen lookups succeed, id ends as
    // filter_report_ok's id, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
