/*
 * Shows a menu of vehicle reports as a dialog and starts the report activity for the entry tapped.
 * onCreate reads the vehicle details from the fragment arguments, onViewCreated sends every
 * entry's clicks to onClick, and onClick builds an Intent for the chosen report. Most report
 * intents are built here, while subclasses supply four of them through the abstract create
 * methods. Every intent that is started gets the vehicle extras before launch, and each click ends
 * by dismissing the dialog. The cancel entry also tells the toggle listener that the menu closed.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.ui.access.VisibilityController;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.report.AdasReportActivity;
import com.renlavel.gps.tracker.report.DMSReportActivity;
import com.renlavel.gps.tracker.report.DriverAssignmentReport;
import com.renlavel.gps.tracker.report.ELockReportActivity;
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;
import com.renlavel.gps.tracker.report.FuelConsumedReportActivity;
import com.renlavel.gps.tracker.report.GeofenceReportActivity;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;
import com.renlavel.gps.tracker.util.AppConstants;

import app.binding.ReportFilterBinding2;

import app.vehiclelist.VehicleMapFragment;

public abstract class ReportFilterFragment2 extends DialogFragment  implements View.OnClickListener {

    private String vehicleName;
    private String reportTitle;
    private String vehicleId;
    private boolean isAnalog;
    private  double mileage;
    public ReportFilterBinding2 binding;
    /**
     * Kept as a field rather than a local, so its value carries from one onClick call to the next.
     */
    private Intent  intent;


    /**
     * Only ever assigned from a VehicleMapFragment through setToggleListener, and notified with
     * false when the cancel icon is tapped.
     */
    private ToggleListener toggleListener;




    public ReportFilterFragment2(){

    }

    public interface ToggleListener {
        void onToggle(boolean isToggleOn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read under the key shown here; with no arguments the strings stay null,
        // isAnalog false and mileage 0.
        vehicleName = getArguments() != null ? getArguments().getString(AppConstants.vehicleNoExtra) : null;
        vehicleId = getArguments() != null ? getArguments().getString(AppConstants.vehicleTypeExtra) : null;
        reportTitle = getArguments() != null ? getArguments().getString(AppConstants.vehicleIdExtra) : null;
        isAnalog = getArguments() != null && getArguments().getBoolean("analog");
        mileage = getArguments() != null ? getArguments().getDouble("mileage") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.report_filter_view, container, false);
        binding = ReportFilterBinding2.bind(view);
        return binding.getRoot();

    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VisibilityController.companion.applyToView(this, view);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Replaces the dialog window's default background with transparency, so only the
                // inflated layout's own drawing shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // All these views share this fragment as their listener; onClick tells them apart by view
        // id.
        binding.tvStatusReport.setOnClickListener(this);
        binding.cancelIcon.setOnClickListener(this);
        binding.tvOtherReport.setOnClickListener(this);
        binding.tvLannoLixReport.setOnClickListener(this);
        binding.tvSpeedVsDistanceReport.setOnClickListener(this);
        binding.tvLocateReport.setOnClickListener(this);
        binding.tvDrivingBehaviour.setOnClickListener(this);
        binding.tvPrireNorReport.setOnClickListener(this);
        binding.tvChartReport.setOnClickListener(this);
        binding.tvFuelConsumedReport.setOnClickListener(this);
        binding.tvTempReport.setOnClickListener(this);
        binding.tvAdasReport.setOnClickListener(this);
        binding.tvDmsReport.setOnClickListener(this);
        binding.tvGeoFenceReport.setOnClickListener(this);
        binding.tvELockReport.setOnClickListener(this);
        binding.tvSensorReport.setOnClickListener(this);
        binding.tvDriverAssignReport.setOnClickListener(this);
        binding.tvFillEjectReport.setOnClickListener(this);

    }

    public final ReportFilterBinding2 getBinding() {
        return binding;
    }

    public final void setBinding(ReportFilterBinding2 binding) {
        this.binding = binding;
    }

    /**
     * The parameter is typed as VehicleMapFragment, so the assignment compiles only because that
     * class implements ToggleListener.
     */
    public final void setToggleListener(@NonNull VehicleMapFragment defaultVehicleListFragment) {
        this.toggleListener = defaultVehicleListFragment;
    }



    /**
     * onClick guards every use of this result with a null check, so a subclass may return null to
     * launch nothing for this entry.
     */
    public abstract Intent createHistoryReportIntent();

    public abstract Intent createPrireNorIntent();

    public abstract Intent createLannoLixIntent();

    public abstract Intent createDrivingBehaviourIntent();

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch and goes straight to the common
        // tail below.
        Integer id = (v != null ? v.getId() : null);
        if (id != null && id == R.id.tv_status_report) {
            // The history report alone gets vehicleTypeExtra and mileage here, on top of the
            // extras that every launched intent receives below.
            intent = createHistoryReportIntent();

            if (intent != null) {
                intent.putExtra(AppConstants.vehicleTypeExtra, vehicleId);
            }
            if (intent != null) {
                intent.putExtra("mileage", mileage);
            }
        } else if (id != null && id == R.id.tv_locate_report) {
            intent = new Intent(getActivity(), HistoryLocationActivity.class);
            intent.putExtra(AppConstants.vehicleTypeExtra, vehicleId);
            // The behaviour extra "locate" is what sets this entry apart from other launches of
            // the same history activity.
            intent.putExtra(AppConstants.behaviourKey, "locate");
        } else if (id != null && id == R.id.tv_Speed_vs_Distance_report) {
            intent = new Intent(getActivity(), SpeedVsDistanceReportActivity.class);
        } else if (id != null && id == R.id.tv_km_summary_report) {
            intent = createLannoLixIntent();
        } else if (id != null && id == R.id.tv_travel_summary_report) {
            intent = createPrireNorIntent();
        } else if (id != null && id == R.id.tv_geo_fence_report) {
            intent = new Intent(getActivity(), GeofenceReportActivity.class);
        } else if (id != null && id == R.id.tv_chart_report) {
            intent = new Intent(getActivity(), FuelChartReportActivity.class);
            // The fuel chart and temperature reports both pass isTemp, false here and true below,
            // so each activity gets the flag explicitly.
            intent.putExtra("isTemp", false);
        } else if (id != null && id == R.id.tv_temp_report) {
            intent = new Intent(getActivity(), TemperatureReportActivity.class);
            intent.putExtra("isTemp", true);
        } else if (id != null && id == R.id.tv_fill_eject_report) {
            intent = new Intent(getActivity(), FillAndEjectReportActivity.class);
        } else if (id != null && id == R.id.tv_driving_behaviour) {
            intent = createDrivingBehaviourIntent();
        } else if (id != null && id == R.id.tv_dms_report) {
            intent = new Intent(getActivity(), DMSReportActivity.class);
        } else if (id != null && id == R.id.tv_adas_report) {
            intent = new Intent(getActivity(), AdasReportActivity.class);
        } else if (id != null && id == R.id.tv_fuel_consumed_report) {
            intent = new Intent(getActivity(), FuelConsumedReportActivity.class);
        } else if (id != null && id == R.id.tv_eLock_report) {
            intent = new Intent(getActivity(), ELockReportActivity.class);
        } else if (id != null && id == R.id.tv_sensor_report) {
            intent = new Intent(getActivity(), SensorReportActivity.class);
        } else if (id != null && id == R.id.tv_driver_assign_report) {
            intent = new Intent(getActivity(), DriverAssignmentReport.class);
        } else if (id != null && id == R.id.tv_expiring_coin_report) {
            intent = new Intent(getActivity(), ExpiringCoinReportActivity.class);
        } else if (id != null && id == R.id.cancel_icon) {
            if (toggleListener != null) {
                // The host hears about the close before the dialog is dismissed.
                toggleListener.onToggle(false);
            }
            dismiss(); // Close dialog when cancel icon is clicked
        }

        // Cancel and unmatched clicks also reach this point with the last stored intent
        if (intent != null) {
            // Each launched intent carries vehicleName and reportTitle back out under the same
            // keys onCreate read them from.
            intent.putExtra(AppConstants.vehicleNoExtra, vehicleName);
        }
        if (intent != null) {
            intent.putExtra(AppConstants.vehicleIdExtra, reportTitle);
        }

        if (intent != null) {
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            requireContext().startActivity(intent);
        }
        // This runs after every click, so the menu closes whether or not a report was started.
        dismiss();
    }

    /**
     * These getters expose the argument values to subclasses building their own report intents.
     */
    public final String getVehicleName() {
        return this.vehicleName;
    }

    public final String getReportTitle() {
        return this.reportTitle;
    }

    public final String getVehicleId() {
        return this.vehicleId;
    }
}
