/*
 * Binds the report_filter_view picker: a cancel icon plus seventeen TextViews, one per report
 * type. inflate creates the tree and forwards it to bind, which resolves the eighteen IDs in a
 * fixed order and stops at the first absent one with a NullPointerException naming it. Several
 * fields have names that differ from their IDs, so the ID constants in bind, not the field names,
 * tie this class to the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout report_filter_view that the code uses.
 */
public final class ReportFilterBinding2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView rather than a Button, found by cancel_icon. No click handling is attached to it
   * here.
   */
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView tvStatusReport;

  /**
   * Bound to the view with ID tv_expiring_coin_report, not to an ID matching the field name.
   */
  @NonNull
  public final TextView tvOtherReport;

  /**
   * Bound to the view with ID tv_km_summary_report; the field name keeps its own spelling.
   */
  @NonNull
  public final TextView tvLannoLixReport;

  @NonNull
  public final TextView tvSpeedVsDistanceReport;

  @NonNull
  public final TextView tvLocateReport;

  @NonNull
  public final TextView tvDrivingBehaviour;

  /**
   * Bound to the view with ID tv_travel_summary_report.
   */
  @NonNull
  public final TextView tvPrireNorReport;

  @NonNull
  public final TextView tvChartReport;

  @NonNull
  public final TextView tvFuelConsumedReport;

  @NonNull
  public final TextView tvTempReport;

  @NonNull
  public final TextView tvAdasReport;

  @NonNull
  public final TextView tvDmsReport;

  @NonNull
  public final TextView tvGeoFenceReport;

  @NonNull
  public final TextView tvELockReport;

  @NonNull
  public final TextView tvSensorReport;

  @NonNull
  public final TextView tvDriverAssignReport;

  @NonNull
  public final TextView tvFillEjectReport;

  /**
   * Eighteen views plus the root are all passed by position. Since all but one are TextViews,
   * swapping two of them would compile and silently mislabel both.
   */
  private ReportFilterBinding2(@NonNull LinearLayout rootView, @NonNull ImageView cancelIcon, @NonNull TextView tvStatusReport, @NonNull TextView tvOtherReport, @NonNull TextView tvLannoLixReport, @NonNull TextView tvSpeedVsDistanceReport, @NonNull TextView tvLocateReport, @NonNull TextView tvDrivingBehaviour, @NonNull TextView tvPrireNorReport, @NonNull TextView tvChartReport, @NonNull TextView tvFuelConsumedReport, @NonNull TextView tvTempReport, @NonNull TextView tvAdasReport, @NonNull TextView tvDmsReport, @NonNull TextView tvGeoFenceReport, @NonNull TextView tvELockReport, @NonNull TextView tvSensorReport, @NonNull TextView tvDriverAssignReport, @NonNull TextView tvFillEjectReport) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.tvStatusReport = tvStatusReport;
    this.tvOtherReport = tvOtherReport;
    this.tvLannoLixReport = tvLannoLixReport;
    this.tvSpeedVsDistanceReport = tvSpeedVsDistanceReport;
    this.tvLocateReport = tvLocateReport;
    this.tvDrivingBehaviour = tvDrivingBehaviour;
    this.tvPrireNorReport = tvPrireNorReport;
    this.tvChartReport = tvChartReport;
    this.tvFuelConsumedReport = tvFuelConsumedReport;
    this.tvTempReport = tvTempReport;
    this.tvAdasReport = tvAdasReport;
    this.tvDmsReport = tvDmsReport;
    this.tvGeoFenceReport = tvGeoFenceReport;
    this.tvELockReport = tvELockReport;
    this.tvSensorReport = tvSensorReport;
    this.tvDriverAssignReport = tvDriverAssignReport;
    this.tvFillEjectReport = tvFillEjectReport;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFilterBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Forwarding the parent lets the inflater create layout parameters for that container. With
   * attachToParent true, the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ReportFilterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFilterBinding2 bind(@NonNull View rootView) {
    // Keeps the last attempted ID, so on the failure path it identifies which of the eighteen
    // lookups broke out of the block.
    int id;
    missingId: {
      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.tv_status_report;
      TextView tvStatusReport = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReport == null) {
        break missingId;
      }

      // The ID here does not follow the field name tvOtherReport. Renaming the field leaves this
      // lookup intact, but renaming the ID in the layout requires changing the R.id reference
      // here.
      id = R.id.tv_expiring_coin_report;
      TextView tvOtherReport = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherReport == null) {
        break missingId;
      }

      id = R.id.tv_km_summary_report;
      TextView tvLannoLixReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLannoLixReport == null) {
        break missingId;
      }

      // Mixed-case IDs such as tv_Speed_vs_Distance_report and tv_eLock_report are matched exactly
      // as written in R.id.
      id = R.id.tv_Speed_vs_Distance_report;
      TextView tvSpeedVsDistanceReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedVsDistanceReport == null) {
        break missingId;
      }

      id = R.id.tv_locate_report;
      TextView tvLocateReport = ViewBindings.findChildViewById(rootView, id);
      if (tvLocateReport == null) {
        break missingId;
      }

      id = R.id.tv_driving_behaviour;
      TextView tvDrivingBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingBehaviour == null) {
        break missingId;
      }

      // The field tvPrireNorReport is filled from tv_travel_summary_report, the same name pairing
      // that PrireNorRowBinding has with its travel_summary_row layout.
      id = R.id.tv_travel_summary_report;
      TextView tvPrireNorReport = ViewBindings.findChildViewById(rootView, id);
      if (tvPrireNorReport == null) {
        break missingId;
      }

      id = R.id.tv_chart_report;
      TextView tvChartReport = ViewBindings.findChildViewById(rootView, id);
      if (tvChartReport == null) {
        break missingId;
      }

      id = R.id.tv_fuel_consumed_report;
      TextView tvFuelConsumedReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelConsumedReport == null) {
        break missingId;
      }

      id = R.id.tv_temp_report;
      TextView tvTempReport = ViewBindings.findChildViewById(rootView, id);
      if (tvTempReport == null) {
        break missingId;
      }

      id = R.id.tv_adas_report;
      TextView tvAdasReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAdasReport == null) {
        break missingId;
      }

      id = R.id.tv_dms_report;
      TextView tvDmsReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDmsReport == null) {
        break missingId;
      }

      id = R.id.tv_geo_fence_report;
      TextView tvGeoFenceReport = ViewBindings.findChildViewById(rootView, id);
      if (tvGeoFenceReport == null) {
        break missingId;
      }

      id = R.id.tv_eLock_report;
      TextView tvELockReport = ViewBindings.findChildViewById(rootView, id);
      if (tvELockReport == null) {
        break missingId;
      }

      id = R.id.tv_sensor_report;
      TextView tvSensorReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorReport == null) {
        break missingId;
      }

      id = R.id.tv_driver_assign_report;
      TextView tvDriverAssignReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverAssignReport == null) {
        break missingId;
      }

      // This is the last lookup: reaching the constructor means all eighteen children exist under
      // the root.
      id = R.id.tv_fill_eject_report;
      TextView tvFillEjectReport = ViewBindings.findChildViewById(rootView, id);
      if (tvFillEjectReport == null) {
        break missingId;
      }

      return new ReportFilterBinding2((LinearLayout) rootView, cancelIcon, tvStatusReport, tvOtherReport, tvLannoLixReport, tvSpeedVsDistanceReport, tvLocateReport, tvDrivingBehaviour, tvPrireNorReport, tvChartReport, tvFuelConsumedReport, tvTempReport, tvAdasReport, tvDmsReport, tvGeoFenceReport, tvELockReport, tvSensorReport, tvDriverAssignReport, tvFillEjectReport);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the layout
    // ID, for example one ending in tv_dms_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
