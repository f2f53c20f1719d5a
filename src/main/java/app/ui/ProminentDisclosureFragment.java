/*
 * Dialog shown before a permission request to explain why the permission is needed. It is built
 * through Companion.newInstance, which stores a status string in the arguments; onCreate reads it
 * back and onViewCreated maps it to a PermissionTypes value that picks title, message and icon. OK
 * reports that type to the PermissionDialogListener set by the caller, and both buttons close the
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.binding.ProminentDisclosureViewBinding;
import app.listener.PermissionDialogListener;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.enums.PermissionTypes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProminentDisclosureFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onViewCreated; getBinding throws before that.
     */
    public ProminentDisclosureViewBinding binding;

    /**
     * Set by the caller; when null, OK only dismisses.
     */
    private PermissionDialogListener listener;
    /**
     * Resolved from permissionStatus in applyPermissionType and passed back on OK.
     */
    private PermissionTypes permissionType;

    /**
     * Static holder of newInstance, reached as ProminentDisclosureFragment.Companion.
     */
    public static final Factory Companion = new Factory(null);
    private String permissionStatus;

    public static final class Factory {
        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() { }

        /**
         * The status string travels in the arguments under "permissionSt". onCreate reads the same key,
         * so both must match.
         */
        public final ProminentDisclosureFragment newInstance(String str) {
            Bundle args = new Bundle();
            args.putString("permissionSt", str);

            ProminentDisclosureFragment fragment = new ProminentDisclosureFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public final ProminentDisclosureViewBinding getBinding() {
        ProminentDisclosureViewBinding currentBinding = binding;
        if(currentBinding != null) {
            return currentBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
        }
    }

    public final void setBinding(ProminentDisclosureViewBinding newBinding) {
        Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
        binding = newBinding;
    }

    public final void setListener(PermissionDialogListener permissionListener) {
        listener = permissionListener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws when no arguments were set, so the fragment must come from
        // newInstance or otherwise be given arguments.
        Bundle args = requireArguments();
        permissionStatus = args.getString("permissionSt", null);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not bound here; onViewCreated binds the returned view.
        View permissionProminent = layoutInflater.inflate(R.layout.prominent_disclosure_view, viewGroup, false);
        return permissionProminent;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ProminentDisclosureViewBinding viewBinding = ProminentDisclosureViewBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");

        setBinding(viewBinding);
        bindListeners();
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // Transparent window background so only the layout's own shape shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        applyPermissionType(permissionStatus);
    }

    /**
     * Only LOCATION changes the title, message and icon; any other type keeps the layout's
     * defaults.
     */
    private final void applyPermissionType(String str) {
        permissionType = PermissionTypes.Companion.getTypeBySt(str);
        if(permissionType == PermissionTypes.LOCATION) {
            getBinding().messageText.setText(requireActivity().getResources().getString(R.string.location_prominent_disclosure_msg));
            getBinding().titleText.setText(requireActivity().getResources().getString(R.string.enable_location_access));
            getBinding().iconView.setBackgroundResource(R.drawable.location_permission);
        }
    }

    public final void bindListeners() {
        getBinding().cancelButton.setOnClickListener(this);
        getBinding().okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        Intrinsics.checkNotNullParameter(view, "v");
        // Cancel and OK both reach dismiss; any other id returns and leaves the dialog open.
        switch(view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_ok:
                PermissionDialogListener permissionListener = listener;
                if (permissionListener != null) {
                    permissionListener.onPermissionAccepted(permissionType);
                }
                break;
            default:
                return;
        }
        dismiss();
    }
}
