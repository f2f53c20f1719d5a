/*
 * Binds a filter dialog layout with a RelativeLayout root and exposes eleven child views: two
 * editable fields with two text labels, ok and cancel images, a title, a separator and three
 * container layouts. bind looks up the children in the order the fields are declared and stops at
 * the first null. It then throws a NullPointerException that names the resource of that id. On
 * success each field refers to a view under the given root, and getRoot returns the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evuegpstracking.gps.R;

import androidx.viewbinding.ViewBindings;

public final class FilterReportBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout filterButtonLayout;

  @NonNull
  public final ImageView filterReportCancel;

  @NonNull
  public final ImageView filterReportOk;

  @NonNull
  public final TextView filterTitle;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View filterTitleSeparator;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * A separate child looked up by id, not the root, although both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Editable fields, unlike the TextView fields txNew and txOld; a view of another class under
   * this id throws ClassCastException at the lookup instead of reaching the null check.
   */
  @NonNull
  public final EditText tvNew;

  @NonNull
  public final EditText tvOld;

  @NonNull
  public final TextView txNew;

  @NonNull
  public final TextView txOld;

  private FilterReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout filterButtonLayout, @NonNull ImageView filterReportCancel,
      @NonNull ImageView filterReportOk, @NonNull TextView filterTitle,
      @NonNull View filterTitleSeparator, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlTop, @NonNull EditText tvNew, @NonNull EditText tvOld,
      @NonNull TextView txNew, @NonNull TextView txOld) {
    this.rootView = rootView;
    this.filterButtonLayout = filterButtonLayout;
    this.filterReportCancel = filterReportCancel;
    this.filterReportOk = filterReportOk;
    this.filterTitle = filterTitle;
    this.filterTitleSeparator = filterTitleSeparator;
    this.llTitle = llTitle;
    this.rlTop = rlTop;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
    this.txNew = txNew;
    this.txOld = txOld;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterReportBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that the exception after the block can name it. For example, if
    // filter_title is missing, the first three lookups pass and break leaves with id equal to
    // R.id.filter_title, so the message names that resource.
    int id;
    missingId: {
      id = R.id.filter_button_layout;
      LinearLayout filterButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonLayout == null) {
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

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filter_title_separator;
      View filterTitleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (filterTitleSeparator == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_new;
      EditText tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_old;
      EditText tvOld = ViewBindings.findChildViewById(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tx_new;
      TextView txNew = ViewBindings.findChildViewById(rootView, id);
      if (txNew == null) {
        break missingId;
      }

      id = R.id.tx_old;
      TextView txOld = ViewBindings.findChildViewById(rootView, id);
      if (txOld == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed in is not a RelativeLayout.
      return new FilterReportBinding((RelativeLayout) rootView, filterButtonLayout,
          filterReportCancel, filterReportOk, filterTitle, filterTitleSeparator, llTitle, rlTop,
          tvNew, tvOld, txNew, txOld);
    }
    // Reached only through a break; getResourceName turns the stored id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
