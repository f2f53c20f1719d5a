/*
 * Wraps an already inflated sensor report filter view, giving typed access to its title, sensor
 * type spinner, from/to date and time fields, and cancel and ok buttons. bind is the only way to
 * build one, so callers inflate the layout themselves and pass the root view in. Each child is
 * found by id in a fixed order, and the first one that is absent aborts the binding with an
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout sensor_report_filter_dialog that the code uses.
 */
public final class SensorReportFilterBinding {
  /**
   * The bound root, cast to RelativeLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Looked up as a Spinner. The id must resolve to a Spinner or a subclass in the layout.
   */
  @NonNull
  public final Spinner spinnerSensorType;

  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final TextView filterDateToTime;

  @NonNull
  public final Button filterReportCancel;

  @NonNull
  public final Button filterReportOk;

  private SensorReportFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull Spinner spinnerSensorType, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull Button filterReportCancel, @NonNull Button filterReportOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.spinnerSensorType = spinnerSensorType;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToDate = filterDateToDate;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorReportFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing resource id.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.spinner_sensor_type;
      Spinner spinnerSensorType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSensorType == null) {
        break missingId;
      }

      id = R.id.filter_date_from_date;
      TextView filterDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromDate == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView filterDateFromTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromTime == null) {
        break missingId;
      }

      id = R.id.filter_date_to_date;
      TextView filterDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToDate == null) {
        break missingId;
      }

      id = R.id.filter_date_to_time;
      TextView filterDateToTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToTime == null) {
        break missingId;
      }

      id = R.id.filter_report_cancel;
      Button filterReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterReportCancel == null) {
        break missingId;
      }

      id = R.id.filter_report_ok;
      Button filterReportOk = ViewBindings.findChildViewById(rootView, id);
      if (filterReportOk == null) {
        break missingId;
      }

      // Built only once all eight children exist. The rootView passed in must itself be a
      // RelativeLayout or the cast throws.
      return new SensorReportFilterBinding((RelativeLayout) rootView, tvTitle, spinnerSensorType, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, filterReportCancel, filterReportOk);
    }
    // The message carries the resource name rather than the number, for example ending in
    // id/spinner_sensor_type when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
