/*
 * Dialog that collects a one-time code and hands it to a listener. It inflates its layout through
 * a view binding, sends the submit, resend and close controls to one click handler, and starts a
 * 90-second countdown shown in a timer label. When the countdown ends, the resend control appears;
 * resending notifies the listener, restarts the countdown and hides the control again. Submitting
 * passes the non-empty entered text to the listener set with setOtpListener. The binding is stored
 * in onCreateView, so getBinding and anything touching views throws before then.
 */
package app.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.binding.OtpDialogBinding;

import com.evuegpstracking.gps.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OtpDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Shared entry point; instances are made through create().
     */
    public static final Factory factory = new Factory(null);
    private OtpListener otpListener;
    private CountdownTimer countdownTimer ;
    public OtpDialogBinding binding;

    /**
     * Static accessor the inner timer uses to reach this dialog's current timer.
     */
    public static final CountdownTimer getTimer(OtpDialog dialog) {
        return dialog.countdownTimer;
    }

    private final void bindListeners() {
        getBinding().tvSubmitOtp.setOnClickListener(this);
        getBinding().tvResendOtp.setOnClickListener(this);
        final OtpDialog dialog = this;
        // The close button goes through handleClick, which forwards to onClick, so all three
        // controls are dispatched by view id in one place.
        this.getBinding().btnClose.setOnClickListener((view) -> {
            handleClick(dialog, view);
        });
    }

    private static final void handleClick(OtpDialog otpDialog, View it) {
        Intrinsics.checkNotNullParameter(otpDialog, "this$0");
        otpDialog.onClick(it);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        OtpDialogBinding otpDialogBinding = OtpDialogBinding.bind(inflater.inflate(R.layout.otp_dialog_view, container, false));
        Intrinsics.checkNotNullExpressionValue(otpDialogBinding, "bind(view)");
        this.setBinding(otpDialogBinding);
        FrameLayout v = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(v, "binding.root");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.bindListeners();
        // 90,000 ms in total with a tick every 1,000 ms; a new timer is made each time the view is
        // created.
        this.countdownTimer = new CountdownTimer(90000L, 1000L);
        this.countdownTimer.start();
    }

    @Override
    public void onClick(View view) {
        Integer clickid = null;
        if (view != null) {
            clickid = view.getId();
        }

        // Resend, close and submit each map to one action; a null view or any other id does
        // nothing.
        if (clickid == null || clickid != R.id.tv_resend_otp) {
            if (clickid == null || clickid != R.id.btn_close) {
                if (clickid == null || clickid != R.id.tv_submit_otp) {
                    return;
                }
                this.submitOtp();
                return;
            }
            dismiss();
            return;
        }
        resendOtp();
    }

    public final class CountdownTimer extends CountDownTimer {
        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left after a "0:" prefix; for example, 45,000 ms remaining
            // gives 0:45.
            getBinding().tvTimer.setText("0:" + millisUntilFinished / 1000L);
        }

        @Override
        public void onFinish() {
            Log.d("MyTimer", "finish");
            // Resend only becomes available once the countdown has run out.
            getBinding().tvResendOtp.setVisibility(View.VISIBLE);
            CountDownTimer timer = OtpDialog.getTimer(OtpDialog.this);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public interface OtpListener {
        void onResend();

        void onSubmit(String otp);
    }

    public static final class Factory {
        private Factory() {
        }

        public final OtpDialog create() {
            return new OtpDialog();
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public final OtpDialogBinding getBinding() {
        OtpDialogBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final void resendOtp() {
        OtpListener listener = this.otpListener;
        if (listener != null) {
            listener.onResend();
        }

        // CountDownTimer.start begins the full 90-second countdown again; the null check covers a
        // dialog whose view was never created.
        if (this.countdownTimer != null) {
            this.countdownTimer.start();
        }
        // Stays hidden until onFinish shows it at the end of the new countdown.
        this.getBinding().tvResendOtp.setVisibility(View.GONE);
    }

    public final void setBinding(OtpDialogBinding otpDialogBinding) {
        Intrinsics.checkNotNullParameter(otpDialogBinding, "<set-?>");
        this.binding = otpDialogBinding;
    }

    public final void setOtpListener(OtpListener listener) {
        this.otpListener = listener;
    }

    public final void submitOtp() {
        String otp = this.getBinding().etOtp.getText().toString();
        // Empty input only shows a short toast (duration 0 is Toast.LENGTH_SHORT) and never
        // reaches the listener; with no listener set, the code goes nowhere.
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(getContext(), "Please enter OTP", 0).show();
        } else {
            OtpListener listener = this.otpListener;
            if (listener != null) {
                listener.onSubmit(otp);
            }
        }
    }

}
