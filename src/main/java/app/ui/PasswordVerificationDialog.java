/*
 * Dialog asking for a password and reporting it to its host, which must implement
 * PasswordVerificationListener because onAttach casts the attaching context to it. The binding is
 * created in onCreateView and onViewCreated registers this as click listener on the OK and cancel
 * buttons; onClick then forwards the typed text on OK and dismisses on every click.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.binding.PasswordDialogBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordVerificationDialog extends DialogFragment implements View.OnClickListener {
	public PasswordDialogBinding binding;
	private PasswordVerificationListener listener;
	public static final Companion companion = new Companion(null);

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// A host context that does not implement the listener makes this cast throw
		// ClassCastException at attach time.
		this.listener = (PasswordVerificationListener) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(com.evuegpstracking.gps.R.layout.password_verification_layout, container, false);
		PasswordDialogBinding binding = PasswordDialogBinding.bind(view);
		Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
		setBinding(binding);
		RelativeLayout root = getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		getBinding().btnPasswordCancel.setOnClickListener(this);
		getBinding().btnPasswordOk.setOnClickListener(this);
	}

	/**
	 * Throws UninitializedPropertyAccessException when read before onCreateView sets the binding.
	 */
	public final PasswordDialogBinding getBinding() {
		PasswordDialogBinding current = this.binding;
		if (current != null) {
			return current;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		return null;
	}

	public final void setBinding(PasswordDialogBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}

	@Override
	public void onClick(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		// Only the OK button reports; cancel falls straight through to dismiss.
		if (v.getId() == com.evuegpstracking.gps.R.id.btn_password_ok) {
			PasswordVerificationListener current = this.listener;
			if (current != null) {
				// Text is passed as typed, so an empty field sends an empty string.
				current.onPasswordVerified(getBinding().etPassword.getText().toString());
			}
		}

		this.dismiss();
	}

	public interface PasswordVerificationListener {
		void onPasswordVerified(String password);
	}

	public static final class Companion {
		public final PasswordVerificationDialog newInstance() {
			return new PasswordVerificationDialog();
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
