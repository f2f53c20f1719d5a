package com.lantetro.gps.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.PrireNor.PrireNorActivity;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.fuel.FuelChartReportActivity;
import com.renlavel.gps.tracker.historyLocation.HistoryLocationActivity;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.report.FillAndEjectReportActivity;
import com.renlavel.gps.tracker.report.GeofenceReportActivity;
import com.renlavel.gps.tracker.report.SensorReportActivity;
import com.renlavel.gps.tracker.report.SpeedVsDistanceReportActivity;
import com.renlavel.gps.tracker.temperature.TemperatureReportActivity;
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.report.ExpiringCoinReportActivity;
import com.renlavel.gps.tracker.util.AppConstants;

import app.listing.HiltDialogFragment;

import app.ui.access.AllAuthorities;
import app.ui.access.AnyAuthority;

import app.ui.ReportFilterFragment2;

/**
 * Report menu dialog. A click on an entry opens that report's activity with the vehicle's number
 * and id, then closes the menu.
 */
public final class ReportMenuFragment extends HiltDialogFragment {
    public static final Factory FACTORY = new Factory();
    /**
     * Visibility of the view with this id is governed by the listed authorities. The km and travel
     * summary rows use the all-of form, and geofence uses the any-of form.
     */
    @AllAuthorities(
            authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT},
            id = R.id.lnl_for_km_summary
    )
    private LinearLayout lnlnkmsummary;
    @AllAuthorities(
            authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT},
            id = R.id.lnl_for_travel_summary
    )
    private LinearLayout lnlPrireNor;
    @AnyAuthority(
            authorities = {Authorities.GEOFENCE_VIEW_AUTHORITY},
            id = R.id.lnl_geo_fence
    )
    private LinearLayout lnlGeofence;

    /**
     * The status report entry uses this. Overrides must not return null, because onClick adds an
     * extra to the result straight away.
     */
    @Override
    public Intent createHistoryReportIntent() {
        return new Intent(this.getContext(), TbLiteStatusReportActivity.class);
    }

    @Override
    public Intent createDrivingBehaviourIntent() {
        // With no intent, the driving-behaviour entry only closes the menu.
        return null;
    }

    @Override
    public Intent createPrireNorIntent() {
        return new Intent(this.getContext(), PrireNorActivity.class);
    }

    @Override
    public Intent createLannoLixIntent() {
        return new Intent(this.getContext(), GroupSummaryKMActivity.class);
    }

    @Override
    public void onClick(View view) {
        Integer viewId;
        // A null view gives a null id, which matches no entry.
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        Intent intent = null;

        // Only the status and locate reports also receive the vehicle type. Locate additionally
        // gets behaviour "locate".
        if (viewId != null && viewId == R.id.tv_status_report) {
            intent = this.createHistoryReportIntent();
            intent.putExtra(AppConstants.vehicleTypeExtra, this.getVehicleId());
        } else if (viewId != null && viewId == R.id.tv_locate_report) {
            intent = new Intent(this.getContext(), HistoryLocationActivity.class);
            intent.putExtra(AppConstants.vehicleTypeExtra, this.getVehicleId());
            intent.putExtra(AppConstants.behaviourKey, "locate");
        } else {

            if (viewId != null && viewId == R.id.tv_Speed_vs_Distance_report) {
                intent = new Intent(this.getContext(), SpeedVsDistanceReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_km_summary_report) {
                intent = this.createLannoLixIntent();
            } else if (viewId != null && viewId == R.id.tv_travel_summary_report) {
                intent = this.createPrireNorIntent();
            } else if (viewId != null && viewId == R.id.tv_geo_fence_report) {
                intent = new Intent(this.getContext(), GeofenceReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_chart_report) {
                intent = new Intent(this.getContext(), FuelChartReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_temp_report) {
                intent = new Intent(this.getContext(), TemperatureReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_fill_eject_report) {
                intent = new Intent(this.getContext(), FillAndEjectReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_driving_behaviour) {
                intent = this.createDrivingBehaviourIntent();
            } else if (viewId != null && viewId == R.id.tv_expiring_coin_report) {
                intent = new Intent(this.getContext(), ExpiringCoinReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_sensor_report) {
                intent = new Intent(this.getContext(), SensorReportActivity.class);
            } else if (viewId != null && viewId == R.id.cancel_icon) {
                // The shared dismiss at the end still runs after this one.
                this.dismiss();
            }
        }

        // Vehicle number and id are added to every intent. A null intent (cancel, driving
        // behaviour, an unknown id) opens nothing.
        if (intent != null) {
            intent.putExtra(AppConstants.vehicleNoExtra, this.getVehicleName());
            intent.putExtra(AppConstants.vehicleIdExtra, this.getReportTitle());
            this.requireActivity().startActivity(intent);
        }

        // Every click closes the menu, including clicks on unrecognised views.
        this.dismiss();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Stores vehicle number, type and id under the Constants keys, plus the analog flag under
         * the literal "analog".
         */
        public final ReportFilterFragment2 newInstance(String vehicleNo, String vehicleType, String vehicleId, boolean analog) {
            ReportMenuFragment dialog = new ReportMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.vehicleNoExtra, vehicleNo);
            bundle.putString(AppConstants.vehicleTypeExtra, vehicleType);
            bundle.putString(AppConstants.vehicleIdExtra, vehicleId);
            bundle.putBoolean("analog", analog);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
