/*
 * Opens a report screen for a vehicle from a menu dialog. The annotated LinearLayout fields pair
 * layout row ids with the authorities named in AllAuthorities or AnyAuthority. onClick maps the
 * tapped view id to an Intent for a report activity, adds the vehicle extras, starts the activity
 * and dismisses the menu. Ids it does not know go to the inherited onClick. The create-intent
 * overrides supply the activity classes for the status, driving behaviour, travel summary and km
 * summary reports. Factory.newInstance passes the vehicle number, type, id and analog flag in the
 * arguments bundle.
 */
package com.lantetro.gps.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;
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

public final class ReportMenuFragment extends HiltDialogFragment {
    public static final Factory FACTORY = new Factory();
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
    /** The rows this menu hands to the plain menu's onClick, gated as the plain menu gates them. */
    @AnyAuthority(
            authorities = {Authorities.DB_VIOLATION_REPORT_AUTHORITY},
            id = R.id.lnl_driving_behaviour
    )
    private LinearLayout dbReport;
    @AnyAuthority(
            authorities = {Authorities.ADAS_REPORT_AUTHORITY},
            id = R.id.lnl_adas
    )
    private LinearLayout adasReport;
    @AnyAuthority(
            authorities = {Authorities.DMS_REPORT_AUTHORITY},
            id = R.id.lnl_dms
    )
    private LinearLayout dmsReport;
    /**
     * The three fuel rows share FUEL_VIEW_AUTHORITY, with one annotation per layout id.
     */
    @AnyAuthority(
            authorities = {Authorities.FUEL_VIEW_AUTHORITY},
            id = R.id.lnl_fill_eject_report
    )
    private LinearLayout fillEjectReport;
    @AnyAuthority(
            authorities = {Authorities.FUEL_VIEW_AUTHORITY},
            id = R.id.lnl_fuel_consumed_report
    )
    private LinearLayout fillConsumedReport;
    @AnyAuthority(
            authorities = {Authorities.FUEL_VIEW_AUTHORITY},
            id = R.id.lnl_fuel_chart_report
    )
    private LinearLayout fuelChartReport;
    @AnyAuthority(
            authorities = {Authorities.TEMPERATURE_VIEW_AUTHORITY},
            id = R.id.lnl_temperature_report
    )
    private LinearLayout tempReport;
    @AnyAuthority(
            authorities = {Authorities.E_LOCK_AUTHORITY},
            id = R.id.lnl_eLock
    )
    private LinearLayout eLockReport;

    /**
     * onClick uses this for tv_status_report.
     */
    @Override
    public Intent createHistoryReportIntent() {
        return new Intent(this.getContext(), TbLiteStatusReportActivity.class);
    }

    /**
     * onClick uses this for tv_driving_behaviour.
     */
    @Override
    public Intent createDrivingBehaviourIntent() {
        return new Intent(this.getContext(), DrivingBehaviourActivity.class);
    }

    /**
     * onClick uses this for tv_travel_summary_report.
     */
    @Override
    public Intent createPrireNorIntent() {
        return new Intent(this.getContext(), PrireNorActivity.class);
    }

    /**
     * onClick uses this for tv_km_summary_report.
     */
    @Override
    public Intent createLannoLixIntent() {
        return new Intent(this.getContext(), GroupSummaryKMActivity.class);
    }

    @Override
    public void onClick(View view) {
        // A null view leaves viewId null. Null matches no branch, so the view is passed on to
        // super.onClick.
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }

        Intent intent = null;

        // The status and locate reports put getVehicleId() under vehicleTypeExtra. The locate
        // report also sets behaviourKey to "locate" on its HistoryLocationActivity intent.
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
                // Only the temperature report carries the isTemp flag.
                intent.putExtra("isTemp", true);
            } else if (viewId != null && viewId == R.id.tv_fill_eject_report) {
                intent = new Intent(this.getContext(), FillAndEjectReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_driving_behaviour) {
                intent = this.createDrivingBehaviourIntent();
            } else if (viewId != null && viewId == R.id.tv_expiring_coin_report) {
                intent = new Intent(this.getContext(), ExpiringCoinReportActivity.class);
            } else if (viewId != null && viewId == R.id.tv_sensor_report) {
                intent = new Intent(this.getContext(), SensorReportActivity.class);
            } else if (viewId != null && viewId == R.id.cancel_icon) {
                this.dismiss();
            } else {
                // The rows with no branch here (DMS, ADAS, fuel consumed, e-lock, driver
                // assignment) open as in the plain menu, which also closes the menu.
                super.onClick(view);
                // Returning here means this method adds no extras and does not call dismiss a
                // second time.
                return;
            }
        }

        // Vehicle number and id are added to every intent. A null intent (cancel) opens nothing.
        if (intent != null) {
            // These extras are added after the branch-specific ones, so a branch extra under the
            // same key would be overwritten. vehicleNoExtra takes getVehicleName(), and
            // vehicleIdExtra takes getReportTitle().
            intent.putExtra(AppConstants.vehicleNoExtra, this.getVehicleName());
            intent.putExtra(AppConstants.vehicleIdExtra, this.getReportTitle());
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            this.requireActivity().startActivity(intent);
        }

        // Every path that reaches this line closes the menu, whether or not a report was opened.
        this.dismiss();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Returns the dialog typed as ReportFilterFragment2. The three strings are stored under
         * the AppConstants keys, and the flag under "analog".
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
