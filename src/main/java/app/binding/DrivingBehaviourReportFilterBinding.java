/*
 * Holds the views of the driving behaviour filter dialog. These are the title, the from and to
 * labels with their date-time texts, the cancel and submit buttons, and four check boxes: harsh
 * acceleration, harsh braking, harsh cornering and over speed. There is no inflate here, so the
 * caller inflates the layout itself and passes its root to bind. bind finds all eleven views in a
 * fixed order and only then builds the binding. The fields are public and final, so callers read
 * and wire the views directly; this class sets no text or listener of its own.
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
 * Typed references to the views of layout driving_behaviour_report_filter that the code uses.
 */
public final class DrivingBehaviourReportFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterTitle;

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

  @NonNull
  public final CheckBox cbHarshAcceleration;

  @NonNull
  public final CheckBox cbHarshBraking;

  @NonNull
  public final CheckBox cbHarshCornering;

  @NonNull
  public final CheckBox cbOverSpeed;

  private DrivingBehaviourReportFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView filterTitle, @NonNull TextView tvFrom, @NonNull TextView filterDateFromTime, @NonNull TextView tvTo, @NonNull TextView filterDateToTime, @NonNull Button filterReportCancel, @NonNull Button submit, @NonNull CheckBox cbHarshAcceleration, @NonNull CheckBox cbHarshBraking, @NonNull CheckBox cbHarshCornering, @NonNull CheckBox cbOverSpeed) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
    this.tvFrom = tvFrom;
    this.filterDateFromTime = filterDateFromTime;
    this.tvTo = tvTo;
    this.filterDateToTime = filterDateToTime;
    this.filterReportCancel = filterReportCancel;
    this.submit = submit;
    this.cbHarshAcceleration = cbHarshAcceleration;
    this.cbHarshBraking = cbHarshBraking;
    this.cbHarshCornering = cbHarshCornering;
    this.cbOverSpeed = cbOverSpeed;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrivingBehaviourReportFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A null result leaves the labelled block
    // with that id still set, so the exception below names the first missing view in this order.
    // For example, a layout without cb_harsh_braking fails there even if cb_over_speed is missing
    // too.
    missingId: {
      id = R.id.filter_title;
      // findChildViewById searches the views below rootView, never rootView itself, so none of
      // these ids can match the root.
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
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

      id = R.id.cb_harsh_acceleration;
      CheckBox cbHarshAcceleration = ViewBindings.findChildViewById(rootView, id);
      if (cbHarshAcceleration == null) {
        break missingId;
      }

      id = R.id.cb_harsh_braking;
      CheckBox cbHarshBraking = ViewBindings.findChildViewById(rootView, id);
      if (cbHarshBraking == null) {
        break missingId;
      }

      id = R.id.cb_harsh_cornering;
      CheckBox cbHarshCornering = ViewBindings.findChildViewById(rootView, id);
      if (cbHarshCornering == null) {
        break missingId;
      }

      id = R.id.cb_over_speed;
      CheckBox cbOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (cbOverSpeed == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new DrivingBehaviourReportFilterBinding((RelativeLayout) rootView, filterTitle, tvFrom, filterDateFromTime, tvTo, filterDateToTime, filterReportCancel, submit, cbHarshAcceleration, cbHarshBraking, cbHarshCornering, cbOverSpeed);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so the
    // error reports the layout id rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
