/*
 * Binds the ADAS report filter view in adas_report_filter_view: a title, from and to labels with
 * their date-time fields, cancel and submit buttons, a select-all checkbox and nine event-type
 * checkboxes. Unlike the activity bindings it has no inflate method, so the caller must already
 * hold the inflated root and pass it to bind. bind looks up each id in order and either returns a
 * fully populated instance or throws NullPointerException naming the first missing id. The root
 * must be a RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout adas_report_filter_view that the code uses.
 */
public final class AdasReportFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView filterDateToTime;

  @NonNull
  public final Button filterReportCancel;

  @NonNull
  public final Button submit;

  /**
   * A separate CheckBox; this class sets up no link between its state and the nine event
   * checkboxes below.
   */
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CheckBox cbLdwLeft;

  @NonNull
  public final CheckBox cbLdwRight;

  @NonNull
  public final CheckBox cbSafeDistanceAlarm;

  @NonNull
  public final CheckBox cbForwardProximity;

  @NonNull
  public final CheckBox cbForwardCollision;

  @NonNull
  public final CheckBox cbPedestrianCollision;

  @NonNull
  public final CheckBox cbErrorCode;

  @NonNull
  public final CheckBox cbLowVisibility;

  @NonNull
  public final CheckBox cbCameraBlocking;

  /**
   * Only bind calls this, and only with non-null views, which backs the NonNull annotations on the
   * fields.
   */
  private AdasReportFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvFrom, @NonNull TextView filterDateFromTime, @NonNull TextView tvTo, @NonNull TextView filterDateToTime, @NonNull Button filterReportCancel, @NonNull Button submit, @NonNull CheckBox cbSelectAll, @NonNull CheckBox cbLdwLeft, @NonNull CheckBox cbLdwRight, @NonNull CheckBox cbSafeDistanceAlarm, @NonNull CheckBox cbForwardProximity, @NonNull CheckBox cbForwardCollision, @NonNull CheckBox cbPedestrianCollision, @NonNull CheckBox cbErrorCode, @NonNull CheckBox cbLowVisibility, @NonNull CheckBox cbCameraBlocking) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvFrom = tvFrom;
    this.filterDateFromTime = filterDateFromTime;
    this.tvTo = tvTo;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.submit = submit;
    this.cbSelectAll = cbSelectAll;
    this.cbLdwLeft = cbLdwLeft;
    this.cbLdwRight = cbLdwRight;
    this.cbSafeDistanceAlarm = cbSafeDistanceAlarm;
    this.cbForwardProximity = cbForwardProximity;
    this.cbForwardCollision = cbForwardCollision;
    this.cbPedestrianCollision = cbPedestrianCollision;
    this.cbErrorCode = cbErrorCode;
    this.cbLowVisibility = cbLowVisibility;
    this.cbCameraBlocking = cbCameraBlocking;
  }

  /**
   * Returns the view passed to bind, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdasReportFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after any break it holds the id of the missing view;
    // the code after the block relies on that.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView filterDateFromTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromTime == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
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

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // If cb_select_all is absent, the seven lookups above succeed, id becomes
      // R.id.cb_select_all, the break fires, and none of the later checkboxes are searched.
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_ldw_left;
      CheckBox cbLdwLeft = ViewBindings.findChildViewById(rootView, id);
      if (cbLdwLeft == null) {
        break missingId;
      }

      id = R.id.cb_ldw_right;
      CheckBox cbLdwRight = ViewBindings.findChildViewById(rootView, id);
      if (cbLdwRight == null) {
        break missingId;
      }

      id = R.id.cb_safe_distance_alarm;
      CheckBox cbSafeDistanceAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbSafeDistanceAlarm == null) {
        break missingId;
      }

      id = R.id.cb_forward_proximity;
      CheckBox cbForwardProximity = ViewBindings.findChildViewById(rootView, id);
      if (cbForwardProximity == null) {
        break missingId;
      }

      id = R.id.cb_forward_collision;
      CheckBox cbForwardCollision = ViewBindings.findChildViewById(rootView, id);
      if (cbForwardCollision == null) {
        break missingId;
      }

      id = R.id.cb_pedestrian_collision;
      CheckBox cbPedestrianCollision = ViewBindings.findChildViewById(rootView, id);
      if (cbPedestrianCollision == null) {
        break missingId;
      }

      id = R.id.cb_error_code;
      CheckBox cbErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (cbErrorCode == null) {
        break missingId;
      }

      id = R.id.cb_low_visibility;
      CheckBox cbLowVisibility = ViewBindings.findChildViewById(rootView, id);
      if (cbLowVisibility == null) {
        break missingId;
      }

      id = R.id.cb_camera_blocking;
      CheckBox cbCameraBlocking = ViewBindings.findChildViewById(rootView, id);
      if (cbCameraBlocking == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The cast throws ClassCastException for
      // a root that is not a RelativeLayout.
      return new AdasReportFilterBinding((RelativeLayout) rootView, tvTitle, tvFrom, filterDateFromTime, tvTo, filterDateToTime, filterReportCancel, submit, cbSelectAll, cbLdwLeft, cbLdwRight, cbSafeDistanceAlarm, cbForwardProximity, cbForwardCollision, cbPedestrianCollision, cbErrorCode, cbLowVisibility, cbCameraBlocking);
    }
    // getResourceName yields the package-qualified name used in the exception text; for example,
    // the name ends in id/cb_error_code when that checkbox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
