/*
 * Collects the four views of the enquiry form: a spinner, a comment EditText, and the cancel and
 * OK buttons. There is no inflate method here, so the caller inflates enquiry_view_layout itself.
 * bind looks the views up in that order and builds the binding only after all four are found, so
 * every public field is non-null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout enquiry_view_layout that the code uses.
 */
public final class EnquiryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private EnquiryBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinner, @NonNull EditText etComment, @NonNull Button btnCancel, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.etComment = etComment;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnquiryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just searched. For a layout without
    // btn_cancel, the message names btn_cancel even if btn_ok is also missing.
    missingId: {
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new EnquiryBinding((LinearLayout) rootView, spinner, etComment, btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
