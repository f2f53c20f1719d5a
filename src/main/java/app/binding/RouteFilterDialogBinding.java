/*
 * Holds typed handles to the nine child views of the route filter dialog and its RelativeLayout
 * root, so callers can read the from/to date and time fields and wire the cancel and ok buttons
 * without looking views up themselves. Both inflate overloads build the layout and pass it to
 * bind. bind looks up every child by id and creates the object only if all of them are present.
 * Otherwise it throws, naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout route_filter_dialog that the code uses.
 */
public final class RouteFilterDialogBinding {
  /**
   * Kept private and returned by getRoot. It is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final LinearLayout labelColumn;

  @NonNull
  public final TextView toDateLabel;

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

  private RouteFilterDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView filterTitle, @NonNull LinearLayout labelColumn, @NonNull TextView toDateLabel, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull Button filterReportCancel, @NonNull Button filterReportOk) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
    this.labelColumn = labelColumn;
    this.toDateLabel = toDateLabel;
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
  public static RouteFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.route_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check. A null result breaks out of the
    // block, so id then holds the first missing view's id and the later lookups are skipped.
    missingId: {
      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.label_column;
      LinearLayout labelColumn = ViewBindings.findChildViewById(rootView, id);
      if (labelColumn == null) {
        break missingId;
      }

      id = R.id.to_date_label;
      TextView toDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (toDateLabel == null) {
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

      // Reached only when all nine views were found. The cast assumes the bound view is the
      // layout's RelativeLayout root and throws ClassCastException otherwise.
      return new RouteFilterDialogBinding((RelativeLayout) rootView, filterTitle, labelColumn, toDateLabel, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, filterReportCancel, filterReportOk);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
