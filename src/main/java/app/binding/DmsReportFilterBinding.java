/*
 * Binds the dms_report_filter_view layout, a report filter with from and to date fields, cancel
 * and submit buttons, and checkboxes: a select-all box plus seven event kinds, namely drowsiness,
 * distraction, yawning, phone, smoking, driver absence and camera blocking. Only bind exists, so
 * the caller must inflate or otherwise obtain the view first. bind requires all fifteen children
 * in a fixed order and throws a NullPointerException naming the first missing one. The binding
 * stores references only, and any link between select-all and the other boxes lives in calling
 * code.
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
 * Typed references to the views of layout dms_report_filter_view that the code uses.
 */
public final class DmsReportFilterBinding {
  /**
   * The root is a RelativeLayout; bind casts to it, so the layout's top element must be one.
   */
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
   * cbSelectAll is a separate CheckBox, not a group; this binding wires no listeners, so checking
   * it changes no other box by itself.
   */
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CheckBox cbDrowsiness;

  @NonNull
  public final CheckBox cbDistraction;

  @NonNull
  public final CheckBox cbYawning;

  @NonNull
  public final CheckBox cbPhone;

  @NonNull
  public final CheckBox cbSmoking;

  @NonNull
  public final CheckBox cbDriverAbsence;

  @NonNull
  public final CheckBox cbCameraBlocking;

  /**
   * The parameter order matches bind's lookup order. Because many arguments share a type, swapping
   * two CheckBox or TextView arguments would compile and silently attach the wrong view to a
   * field.
   */
  private DmsReportFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvFrom, @NonNull TextView filterDateFromTime, @NonNull TextView tvTo, @NonNull TextView filterDateToTime, @NonNull Button filterReportCancel, @NonNull Button submit, @NonNull CheckBox cbSelectAll, @NonNull CheckBox cbDrowsiness, @NonNull CheckBox cbDistraction, @NonNull CheckBox cbYawning, @NonNull CheckBox cbPhone, @NonNull CheckBox cbSmoking, @NonNull CheckBox cbDriverAbsence, @NonNull CheckBox cbCameraBlocking) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvFrom = tvFrom;
    this.filterDateFromTime = filterDateFromTime;
    this.tvTo = tvTo;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.submit = submit;
    this.cbSelectAll = cbSelectAll;
    this.cbDrowsiness = cbDrowsiness;
    this.cbDistraction = cbDistraction;
    this.cbYawning = cbYawning;
    this.cbPhone = cbPhone;
    this.cbSmoking = cbSmoking;
    this.cbDriverAbsence = cbDriverAbsence;
    this.cbCameraBlocking = cbCameraBlocking;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmsReportFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after any break id names exactly the missing child;
    // a new view needs a new step in the same shape.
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

      // The eight checkbox lookups follow the two buttons. A layout that lacks any one category
      // box fails bind entirely rather than binding the rest.
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cb_drowsiness;
      CheckBox cbDrowsiness = ViewBindings.findChildViewById(rootView, id);
      if (cbDrowsiness == null) {
        break missingId;
      }

      id = R.id.cb_distraction;
      CheckBox cbDistraction = ViewBindings.findChildViewById(rootView, id);
      if (cbDistraction == null) {
        break missingId;
      }

      id = R.id.cb_yawning;
      CheckBox cbYawning = ViewBindings.findChildViewById(rootView, id);
      if (cbYawning == null) {
        break missingId;
      }

      id = R.id.cb_phone;
      CheckBox cbPhone = ViewBindings.findChildViewById(rootView, id);
      if (cbPhone == null) {
        break missingId;
      }

      id = R.id.cb_smoking;
      CheckBox cbSmoking = ViewBindings.findChildViewById(rootView, id);
      if (cbSmoking == null) {
        break missingId;
      }

      id = R.id.cb_driver_absence;
      CheckBox cbDriverAbsence = ViewBindings.findChildViewById(rootView, id);
      if (cbDriverAbsence == null) {
        break missingId;
      }

      id = R.id.cb_camera_blocking;
      CheckBox cbCameraBlocking = ViewBindings.findChildViewById(rootView, id);
      if (cbCameraBlocking == null) {
        break missingId;
      }

      return new DmsReportFilterBinding((RelativeLayout) rootView, tvTitle, tvFrom, filterDateFromTime, tvTo, filterDateToTime, filterReportCancel, submit, cbSelectAll, cbDrowsiness, cbDistraction, cbYawning, cbPhone, cbSmoking, cbDriverAbsence, cbCameraBlocking);
    }
    // getResourceName gives the id in package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
