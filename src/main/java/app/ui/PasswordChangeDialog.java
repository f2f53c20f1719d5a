/*
 * Dialog that collects an old and a new password and hands them to a caller-set
 * PasswordChangeListener, then closes. The binding is created in onCreateView, where the dialog
 * window's background is also cleared; onViewCreated makes this the click listener for the OK and
 * cancel views, and onClick routes OK to submitPassword and cancel to dismiss. The listener
 * arrives from outside through setListener and may stay null, in which case submitting only closes
 * the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.renlavel.gps.tracker.model.PasswordData;

import app.binding.FilterReportBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordChangeDialog extends DialogFragment implements View.OnClickListener {
	public FilterReportBinding binding;
	private PasswordChangeListener listener;
	/**
	 * Shared factory holder; callers create the dialog through companion.newInstance.
	 */
	public static final Companion companion = new Companion(null);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(com.evuegpstracking.gps.R.layout.password_change_dialog, container, false);
		FilterReportBinding binding = FilterReportBinding.bind(view);
		Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
		setBinding(binding);
		// getDialog can return null when the fragment is not shown as a dialog, hence both null
		// checks; color 0 is fully transparent, leaving only the layout's own background visible.
		Dialog dialog = this.getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
		}

		RelativeLayout root = getBinding().getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		getBinding().filterReportOk.setOnClickListener(this);
		getBinding().filterReportCancel.setOnClickListener(this);
	}

	/**
	 * Throws UninitializedPropertyAccessException when read before onCreateView sets the binding.
	 */
	public final FilterReportBinding getBinding() {
		FilterReportBinding current = this.binding;
		if (current != null) {
			return current;
		}
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		return null;
	}

	public final void setBinding(FilterReportBinding binding) {
		Intrinsics.checkNotNullParameter(binding, "<set-?>");
		this.binding = binding;
	}

	public final void setListener(PasswordChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "v");
		// Any id other than the two buttons falls to default and does nothing.
		switch (view.getId()) {
			case com.evuegpstracking.gps.R.id.filter_report_cancel:
				this.dismiss();
				break;
			case com.evuegpstracking.gps.R.id.filter_report_ok:
				this.submitPassword();
				break;
			default:
				break;
		}
	}

	public final void submitPassword() {
		PasswordData passwordData = new PasswordData();
		// Fields are read as plain strings, even when empty.
		passwordData.setOldPassword(getBinding().tvOld.getText().toString());
		passwordData.setNewPassword(getBinding().tvNew.getText().toString());
		passwordData.setConfirmPassword(getBinding().tvNew.getText().toString());
		// Copied to a local so the null check and the call use the same reference.
		PasswordChangeListener current = this.listener;
		if (current != null) {
			current.onPasswordChanged(passwordData);
		}

		// Dismisses whether or not a listener was set.
		this.dismiss();
	}

	/**
	 * Callback the caller supplies through setListener; it receives one filled PasswordData per OK
	 * click.
	 */
	public interface PasswordChangeListener {
		void onPasswordChanged(PasswordData data);
	}

	public static final class Companion {
		public final PasswordChangeDialog newInstance() {
			return new PasswordChangeDialog();
		}

		private Companion() {
		}

		/**
		 * Delegates to the private constructor; the static field passes null for the marker.
		 */
		public Companion(DefaultConstructorMarker constructorMarker) {
			this();
		}
	}
}
