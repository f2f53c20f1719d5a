/*
 * Binds layout dialog_time_to_live_share: a RadioGroup and a cancel and an OK button under a
 * LinearLayout root. Only bind is provided, so the dialog view has to be inflated elsewhere and
 * passed in. bind checks the three ids in the order group, cancel, OK, and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout dialog_time_to_live_share that the code uses.
 */
public final class TtlDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button shareReportCancel;

  @NonNull
  public final Button shareReportOk;

  private TtlDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup, @NonNull Button shareReportCancel, @NonNull Button shareReportOk) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.shareReportCancel = shareReportCancel;
    this.shareReportOk = shareReportOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtlDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the error path can name it.
    int id;
    missingId: {
      id = R.id.radio_group;
      // A view under radio_group that is not a RadioGroup fails with ClassCastException here, not
      // with the missing-id error.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.share_report_cancel;
      Button shareReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareReportCancel == null) {
        break missingId;
      }

      id = R.id.share_report_ok;
      Button shareReportOk = ViewBindings.findChildViewById(rootView, id);
      if (shareReportOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TtlDialogBinding((LinearLayout) rootView, radioGroup, shareReportCancel, shareReportOk);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
