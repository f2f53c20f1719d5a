/*
 * Report menu fragment that adds to ReportFilterFragment2 a set of menu rows, each annotated with
 * its layout id and the authorities it is tied to, and the activities that four report hooks open.
 * Companion.newInstance packs the vehicle number, type, id, an analog flag and a mileage value
 * into the fragment's arguments.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.ui.access.AllAuthorities;
import app.ui.access.AnyAuthority;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.DrivingBehaviour.DrivingBehaviourActivity;
import com.renlavel.gps.tracker.PrireNor.PrireNorActivity;
import com.renlavel.gps.tracker.enums.Authorities;
import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;
import com.renlavel.gps.tracker.report.StatusReportActivity;
import com.renlavel.gps.tracker.util.AppConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The annotations below take R.id values, which the NonConstantResourceId lint check flags.
 */
@SuppressLint("NonConstantResourceId")
public final class ReportMenuFragment extends ReportFilterFragment2 {
    /**
     * The two KM and travel summary rows use AllAuthorities with two authorities; every other row
     * uses AnyAuthority with a single one.
     */
    @AllAuthorities(id= R.id.lnl_for_km_summary, authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT})
    private LinearLayout lnlnkmsummary;

    @AllAuthorities(id= R.id.lnl_for_travel_summary, authorities = {Authorities.REPORTS_NO_ACCESS, Authorities.ROLE_CLIENT})
    private LinearLayout lnlPrireNor;

    @AnyAuthority(id = R.id.lnl_driving_behaviour, authorities = Authorities.DB_VIOLATION_REPORT_AUTHORITY)
    private LinearLayout dbReport;

    @AnyAuthority(id = R.id.lnl_adas, authorities = Authorities.ADAS_REPORT_AUTHORITY)
    private LinearLayout adasReport;

    @AnyAuthority(id = R.id.lnl_dms, authorities = Authorities.DMS_REPORT_AUTHORITY)
    private LinearLayout dmsReport;

    @AnyAuthority(id = R.id.lnl_fill_eject_report, authorities = Authorities.FUEL_VIEW_AUTHORITY)
    private LinearLayout fillEjectReport;

    @AnyAuthority(id = R.id.lnl_fuel_consumed_report, authorities = Authorities.FUEL_VIEW_AUTHORITY)
    private LinearLayout fillConsumedReport;

    @AnyAuthority(id = R.id.lnl_fuel_chart_report, authorities = Authorities.FUEL_VIEW_AUTHORITY)
    private LinearLayout fuelChartReport;

    @AnyAuthority(id = R.id.lnl_geo_fence, authorities = Authorities.GEOFENCE_VIEW_AUTHORITY)
    private LinearLayout lnlGeofence;

    @AnyAuthority(id = R.id.lnl_temperature_report, authorities = Authorities.TEMPERATURE_VIEW_AUTHORITY)
    private LinearLayout tempReport;

    @AnyAuthority(id = R.id.lnl_eLock, authorities = Authorities.E_LOCK_AUTHORITY)
    private LinearLayout eLockReport;
    /**
     * Static holder of newInstance, reached as ReportMenuFragment.Companion.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() { }

        /**
         * Keys: the three AppConstants extras for vehicle number, type and id, plus "analog" for z
         * and "mileage" for d. The declared return type is the base class, so callers see only
         * ReportFilterFragment2.
         */
        public final ReportFilterFragment2 newInstance(String str, String str2, String str3, boolean z, double d) {
            ReportMenuFragment reportMenuFragment = new ReportMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.vehicleNoExtra, str);
            bundle.putString(AppConstants.vehicleTypeExtra, str2);
            bundle.putString(AppConstants.vehicleIdExtra, str3);
            bundle.putBoolean("analog", z);
            bundle.putDouble("mileage", d);
            reportMenuFragment.setArguments(bundle);
            return reportMenuFragment;
        }
    }

    /**
     * Each override returns a bare explicit intent, with no extras, for its report screen, built
     * on the host activity.
     */
    @Override
    public Intent createDrivingBehaviourIntent() {
        return new Intent(getActivity(), DrivingBehaviourActivity.class);
    }

    @Override
    public Intent createLannoLixIntent() {
        return new Intent(getActivity(), GroupSummaryKMActivity.class);
    }

    @Override
    public Intent createHistoryReportIntent() {
        return new Intent(getActivity(), StatusReportActivity.class);
    }

    @Override
    public Intent createPrireNorIntent() {
        return new Intent(getActivity(), PrireNorActivity.class);
    }
}
