/*
 * Shows a vehicle's drivers in a list inside the fragment's dialog, with one button that opens
 * DriverListActivity in assigning mode and one that closes the dialog. FACTORY.newInstance stores
 * the vehicle ouid and number as arguments. onCreateView inflates the view binding, and
 * onViewCreated attaches a vertical list with the inherited adapter, clears the dialog window
 * background, creates the loading overlay and wires both buttons. displayDrivers caps the list
 * height once it holds more than six entries.
 */
package driver.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DriverListBinding;

import com.renlavel.gps.tracker.driver.DriverListActivity;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.LoadingOverlay;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DriverListFragment2 extends InjectableFragment {
    /**
     * Single shared factory; the null marker only selects the public constructor.
     */
    public static final Factory FACTORY = new Factory(null);

    public DriverListBinding binding;


    public static final class Factory {

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Values go into arguments, which the framework restores when it re-creates the fragment.
         */
        public final DriverListFragment2 newInstance(String vehicleOuid, String vehicleNo) {
            DriverListFragment2 fragment = new DriverListFragment2();
            Bundle args = new Bundle();
            args.putString("vehicleOuid", vehicleOuid);
            args.putString("vehicleNo", vehicleNo);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void displayDrivers(List vehicles) {
        Intrinsics.checkNotNullParameter(vehicles, "vehicles");

        // With 7 or more drivers the list gets full width (-1 is MATCH_PARENT) and a fixed height
        // of 500 pixels; with 6 or fewer its params are left as they are, including a height set
        // by an earlier call.
        if (vehicles.size() > 6) {
            this.getBinding().vehicleList.setLayoutParams(
                    new LinearLayout.LayoutParams(-1, 500));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent, so nothing is attached here; the fragment attaches the
        // returned root.
        DriverListBinding binding = DriverListBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");

        this.setBinding(binding);
        RelativeLayout view = this.getBinding()
                .getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    /**
     * Throws until onCreateView has set the binding, so displayDrivers must not run before the
     * view exists.
     */
    public final DriverListBinding getBinding() {
        DriverListBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(DriverListBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    private static final void openDriverList(DriverListFragment2 this$0, View v2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Sends an assigning flag of true plus the vehicle id and number from the inherited
        // getters.
        Intent intent = new Intent(this$0.getActivity(),
                DriverListActivity.class);
        intent.putExtra(AppConstants.instance.getAssigningKey(), true);
        intent.putExtra(AppConstants.vehicleIdExtra, this$0.getVehicleOuid());
        intent.putExtra(AppConstants.vehicleNoExtra, this$0.getVehicleNo());
        this$0.startActivity(intent);
    }

    private static final void dismissDialog(DriverListFragment2 this$0, View v2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // getDialog is null when the fragment is not shown as a dialog, and the click then does
        // nothing.
        Dialog dialog = this$0.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding()
                .vehicleList
                .setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.getBinding()
                .vehicleList
                .setAdapter(this.getAdapter());

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible, not the
                // default dialog background.
                window.setBackgroundDrawableResource(
                        android.R.color.transparent);
            }
        }


        // The overlay is tied to this view, so a new one is made each time the view is created.
        this.setLoadingDialog(new LoadingOverlay(
                this.getActivity(), view));


        this.getBinding()
                .openButton
                .setOnClickListener(
                        v -> DriverListFragment2.openDriverList(this, v));

        this.getBinding()
                .closeButton
                .setOnClickListener(
                        v -> DriverListFragment2.dismissDialog(this, v));
    }
}
