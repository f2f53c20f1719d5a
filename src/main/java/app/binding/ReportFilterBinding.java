/*
 * Gives typed access to the report filter dialog: a title, from and to date and time text fields,
 * six status checkboxes, and the Cancel and OK buttons. inflate builds the report_filter_dialog
 * tree and forwards it to bind. bind looks up all thirteen children in constructor order and
 * throws on the first one absent. Nothing here ties the checkboxes together, so any combination of
 * them can be checked at once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout report_filter_dialog that the code uses.
 */
public final class ReportFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The from and to ends are each split into separate date and time text views, so a full range
   * spans four fields.
   */
  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final TextView filterDateToTime;

  /**
   * These are six independent CheckBox fields. The binding keeps no group or count, so callers
   * decide what none checked or all checked means.
   */
  @NonNull
  public final CheckBox cbOn;

  @NonNull
  public final CheckBox cbOff;

  @NonNull
  public final CheckBox cbOverspeed;

  @NonNull
  public final CheckBox cbIdle;

  @NonNull
  public final CheckBox cbAc;

  @NonNull
  public final CheckBox cbUnr;

  @NonNull
  public final Button filterReportCancel;

  @NonNull
  public final Button filterReportOk;

  /**
   * Parameter order must match the argument order in bind. Swapping two same-typed CheckBox
   * parameters would still compile but would bind the wrong boxes.
   */
  private ReportFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull CheckBox cbOn, @NonNull CheckBox cbOff, @NonNull CheckBox cbOverspeed, @NonNull CheckBox cbIdle, @NonNull CheckBox cbAc, @NonNull CheckBox cbUnr, @NonNull Button filterReportCancel, @NonNull Button filterReportOk) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToDate = filterDateToDate;
    this.filterDateToTime = filterDateToTime;
    this.cbOn = cbOn;
    this.cbOff = cbOff;
    this.cbOverspeed = cbOverspeed;
    this.cbIdle = cbIdle;
    this.cbAc = cbAc;
    this.cbUnr = cbUnr;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the root gets no container layout
   * parameters until it is added to one.
   */
  @NonNull
  public static ReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout parameters even though attachToRoot is false here.
    View root = inflater.inflate(R.layout.report_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFilterBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen lookups in series, the error names the first absent one. If cb_idle and
    // filter_report_ok are both missing, the message cites cb_idle.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Each checkbox ID is looked up on its own, so every one is required. Removing one from the
      // layout makes every bind fail, not just that box.
      id = R.id.cb_on;
      CheckBox cbOn = ViewBindings.findChildViewById(rootView, id);
      if (cbOn == null) {
        break missingId;
      }

      id = R.id.cb_off;
      CheckBox cbOff = ViewBindings.findChildViewById(rootView, id);
      if (cbOff == null) {
        break missingId;
      }

      id = R.id.cb_overspeed;
      CheckBox cbOverspeed = ViewBindings.findChildViewById(rootView, id);
      if (cbOverspeed == null) {
        break missingId;
      }

      id = R.id.cb_idle;
      CheckBox cbIdle = ViewBindings.findChildViewById(rootView, id);
      if (cbIdle == null) {
        break missingId;
      }

      id = R.id.cb_ac;
      CheckBox cbAc = ViewBindings.findChildViewById(rootView, id);
      if (cbAc == null) {
        break missingId;
      }

      id = R.id.cb_unr;
      CheckBox cbUnr = ViewBindings.findChildViewById(rootView, id);
      if (cbUnr == null) {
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

      // Constructed only after all thirteen children were found; the root cast to LinearLayout is
      // the last step.
      return new ReportFilterBinding((LinearLayout) rootView, tvTitle, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, cbOn, cbOff, cbOverspeed, cbIdle, cbAc, cbUnr, filterReportCancel, filterReportOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
