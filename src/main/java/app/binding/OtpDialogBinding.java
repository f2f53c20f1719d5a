/*
 * Binds the otp_dialog_view layout, whose root is a FrameLayout rather than a LinearLayout, to its
 * close ImageView, its OTP EditText and three TextViews. bind is handed the inflated root and
 * looks up each id in order. It builds the binding only when all five views are found and
 * otherwise throws a NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout otp_dialog_view that the code uses.
 */
public final class OtpDialogBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout, and bind's cast throws
   * ClassCastException if the layout root is of another type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The only editable view in the binding; its text may be empty, and the binding does no checks
   * on what is entered.
   */
  @NonNull
  public final EditText etOtp;

  @NonNull
  public final TextView tvResendOtp;

  @NonNull
  public final TextView tvSubmitOtp;

  @NonNull
  public final TextView tvTimer;

  private OtpDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull EditText etOtp, @NonNull TextView tvResendOtp, @NonNull TextView tvSubmitOtp, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etOtp = etOtp;
    this.tvResendOtp = tvResendOtp;
    this.tvSubmitOtp = tvSubmitOtp;
    this.tvTimer = tvTimer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.tv_resend_otp;
      TextView tvResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvResendOtp == null) {
        break missingId;
      }

      id = R.id.tv_submit_otp;
      TextView tvSubmitOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitOtp == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new OtpDialogBinding((FrameLayout) rootView, btnClose, etOtp, tvResendOtp, tvSubmitOtp, tvTimer);
    }
    // For example, if tv_submit_otp is missing, btn_close, et_otp and tv_resend_otp have been
    // found, tv_timer is never tried, and the message names tv_submit_otp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
