/*
 * Holds the filter dialog's title, the date and time text views, the two check boxes and the
 * cancel and submit buttons of one view tree, so callers read fields instead of repeating
 * findViewById. bind looks up each id in a fixed order inside a labelled block. It either builds
 * the object from all nine views or, on the first lookup that returns null, leaves the block and
 * throws an error naming that id. The constructor is private, so bind is the only way to get an
 * instance, and every public field is non-null once one exists.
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
 * Typed references to the views of layout fuel_fill_eject_report_filter that the code uses.
 */
public final class FuelFillEjectReportFilterBinding {
  /**
   * Kept private and reached only through getRoot; it is typed as RelativeLayout because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView fromDateText;

  @NonNull
  public final TextView toDateText;

  @NonNull
  public final TextView fromTimeText;

  @NonNull
  public final TextView toTimeText;

  @NonNull
  public final CheckBox fillCheckBox;

  @NonNull
  public final CheckBox ejectCheckBox;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  /**
   * Only stores references with no checks, because bind has already rejected every null before
   * calling it.
   */
  private FuelFillEjectReportFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull TextView fromDateText, @NonNull TextView toDateText, @NonNull TextView fromTimeText, @NonNull TextView toTimeText, @NonNull CheckBox fillCheckBox, @NonNull CheckBox ejectCheckBox, @NonNull Button cancelButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.fromDateText = fromDateText;
    this.toDateText = toDateText;
    this.fromTimeText = fromTimeText;
    this.toTimeText = toTimeText;
    this.fillCheckBox = fillCheckBox;
    this.ejectCheckBox = ejectCheckBox;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelFillEjectReportFilterBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.title_text;
      // findChildViewById searches below the root; a null result means the tree has no child with
      // this id, and the block ends at once.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView fromDateText = ViewBindings.findChildViewById(rootView, id);
      if (fromDateText == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView toDateText = ViewBindings.findChildViewById(rootView, id);
      if (toDateText == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView fromTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeText == null) {
        break missingId;
      }

      id = R.id.filter_date_to_time;
      TextView toTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toTimeText == null) {
        break missingId;
      }

      id = R.id.fill_check_box;
      CheckBox fillCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fillCheckBox == null) {
        break missingId;
      }

      id = R.id.eject_check_box;
      CheckBox ejectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ejectCheckBox == null) {
        break missingId;
      }

      id = R.id.filter_report_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new FuelFillEjectReportFilterBinding((RelativeLayout) rootView, titleText, fromDateText, toDateText, fromTimeText, toTimeText, fillCheckBox, ejectCheckBox, cancelButton, submitButton);
    }
    // Reached only through a break. For example, if tv_to is absent, title_text and tv_from were
    // found, id equals R.id.tv_to, and the message ends with its full resource name in the form
    // package:id/tv_to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
