package com.renlavel.gps.tracker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

//- import binding.ActivityAnalyticsDashboardBindingImpl;
import binding.ActivityDmsReportBindingImpl;
//- import binding.ActivityDriverAssignmentReportBindingImpl;
//- import binding.ActivityReportTableLayoutBindingImpl;
//- import binding.ActivitySensorReportBindingImpl;
//- import binding.AdasDmsLayoutBindingImpl;
//- import binding.AnalyticListBindingImpl;
//- import binding.AnlyticsFilterDialogLayoutBindingImpl;
//- import binding.DmsReportLayoutBindingImpl;
//- import binding.DriverAssignmentHeaderLayoutBindingImpl;
//- import binding.DriverAssignmentReportLayoutBindingImpl;
//- import binding.DriverLayoutBindingImpl;
//- import binding.DurationLayoutBindingImpl;
import app.binding.ElockTableHeaderBindingImpl;
//- import binding.ElockTableLayoutBindingImpl;
//- import binding.ExpiryCoinReportLayoutBindingImpl;
//- import binding.FragmentSelectionBindingImpl;
import app.binding.FuelAnalyticsBindingImpl;
//- import binding.FuelConsumeLayoutBindingImpl;
import app.binding.FuelPilferageBinding;
//- import binding.LayoutTableReportBindingImpl;
import app.binding.LinearContentBinding;
//- import binding.MileageLayoutBindingImpl;
//- import binding.MultiSelectionItemLayoutBindingImpl;
//- import binding.SensorReportHeaderLayoutBindingImpl;
//- import binding.SensorReportLayoutBindingImpl;
//- import binding.SingleSelectionItemLayoutBindingImpl;
//- import binding.SnoTextviewBindingImpl;
//- import binding.ViewSnoDataRecyclerBindingImpl;

import com.evuegpstracking.gps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource ids to their binding classes. Each supported layout needs three entries
 * kept in step: a LAYOUT_ constant, a put in the static block and a case in b. A layout missing
 * from the table yields null instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 29 with no gaps or repeats. Zero is never used because
   * SparseIntArray.get returns 0 for an absent key, and b and c treat 0 as not registered.
   */
  private static final int LAYOUT_ACTIVITYANALYTICSDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYDMSREPORT = 2;

  private static final int LAYOUT_ACTIVITYDRIVERASSIGNMENTREPORT = 3;

  private static final int LAYOUT_ACTIVITYREPORTTABLELAYOUT = 4;

  private static final int LAYOUT_ACTIVITYSENSORREPORT = 5;

  private static final int LAYOUT_ADASDMSLAYOUT = 6;

  private static final int LAYOUT_ANALYTICLIST = 7;

  private static final int LAYOUT_ANLYTICSFILTERDIALOGLAYOUT = 8;

  private static final int LAYOUT_DMSREPORTLAYOUT = 9;

  private static final int LAYOUT_DMSREPORTTABLEHEADER = 10;

  private static final int LAYOUT_DRIVERASSIGNMENTHEADERLAYOUT = 11;

  private static final int LAYOUT_DRIVERASSIGNMENTREPORTLAYOUT = 12;

  private static final int LAYOUT_DRIVERLAYOUT = 13;

  private static final int LAYOUT_DURATIONLAYOUT = 14;

  private static final int LAYOUT_ELOCKTABLEHEADERLAYOUT = 15;

  private static final int LAYOUT_ELOCKTABLELAYOUT = 16;

  private static final int LAYOUT_EXPIRYCOINREPORTLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTSELECTION = 18;

  private static final int LAYOUT_FUELCONSUMELAYOUT = 19;

  private static final int LAYOUT_FUELEJECTLAYOUT = 20;

  private static final int LAYOUT_FUELFILLLAYOUT = 21;

  private static final int LAYOUT_LAYOUTTABLEREPORT = 22;

  private static final int LAYOUT_MILEAGELAYOUT = 23;

  private static final int LAYOUT_MULTISELECTIONITEMLAYOUT = 24;

  private static final int LAYOUT_SENSORREPORTHEADERLAYOUT = 25;

  private static final int LAYOUT_SENSORREPORTLAYOUT = 26;

  private static final int LAYOUT_SINGLESELECTIONITEMLAYOUT = 27;

  private static final int LAYOUT_SNOTEXTVIEW = 28;

  private static final int LAYOUT_VIEWSNODATARECYCLER = 29;

  /**
   * Capacity 29 equals the number of layouts registered below, so the array does not need to grow
   * while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // A second put for the same layout id would replace the first, so each layout must appear
    // exactly once.
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_analytics_dashboard, LAYOUT_ACTIVITYANALYTICSDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dms_report, LAYOUT_ACTIVITYDMSREPORT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_assignment_report, LAYOUT_ACTIVITYDRIVERASSIGNMENTREPORT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_table_layout, LAYOUT_ACTIVITYREPORTTABLELAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sensor_report, LAYOUT_ACTIVITYSENSORREPORT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adas_dms_layout, LAYOUT_ADASDMSLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.analytic_list, LAYOUT_ANALYTICLIST);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlytics_filter_dialog_layout, LAYOUT_ANLYTICSFILTERDIALOGLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dms_report_layout, LAYOUT_DMSREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dms_report_table_header, LAYOUT_DMSREPORTTABLEHEADER);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_assignment_header_layout, LAYOUT_DRIVERASSIGNMENTHEADERLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_assignment_report_layout, LAYOUT_DRIVERASSIGNMENTREPORTLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_layout, LAYOUT_DRIVERLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.duration_layout, LAYOUT_DURATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elock_table_header_layout, LAYOUT_ELOCKTABLEHEADERLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elock_table_layout, LAYOUT_ELOCKTABLELAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expiry_coin_report_layout, LAYOUT_EXPIRYCOINREPORTLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selection, LAYOUT_FRAGMENTSELECTION);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_consume_layout, LAYOUT_FUELCONSUMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_eject_layout, LAYOUT_FUELEJECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fuel_fill_layout, LAYOUT_FUELFILLLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_table_report, LAYOUT_LAYOUTTABLEREPORT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mileage_layout, LAYOUT_MILEAGELAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_selection_item_layout, LAYOUT_MULTISELECTIONITEMLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_report_header_layout, LAYOUT_SENSORREPORTHEADERLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_report_layout, LAYOUT_SENSORREPORTLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_selection_item_layout, LAYOUT_SINGLESELECTIONITEMLAYOUT);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sno_textview, LAYOUT_SNOTEXTVIEW);
//-     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sno_data_recycler, LAYOUT_VIEWSNODATARECYCLER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds only the library's baseAdapters mapper, and capacity 1 matches that single
    // entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId looks up as 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is checked. A registered layout whose root carries no tag fails
      // with RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts exactly one tag, "layout/<layout name>_0". Any other non-null tag,
      // including one belonging to a different layout, throws an IllegalArgumentException that
      // names the expected layout and the tag received.
      switch(localizedLayoutId) {
//-         case  LAYOUT_ACTIVITYANALYTICSDASHBOARD: {
//-           // The constant's equals is used, so a tag that is not a String never matches and ends in
//-           // the exception.
//-           if ("layout/activity_analytics_dashboard_0".equals(tag)) {
//-             return new ActivityAnalyticsDashboardBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for activity_analytics_dashboard is invalid. Received: " + tag);
//-         }
        case  LAYOUT_ACTIVITYDMSREPORT: {
          if ("layout/activity_dms_report_0".equals(tag)) {
            return new ActivityDmsReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dms_report is invalid. Received: " + tag);
        }
//-         case  LAYOUT_ACTIVITYDRIVERASSIGNMENTREPORT: {
//-           if ("layout/activity_driver_assignment_report_0".equals(tag)) {
//-             return new ActivityDriverAssignmentReportBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for activity_driver_assignment_report is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_ACTIVITYREPORTTABLELAYOUT: {
//-           if ("layout/activity_report_table_layout_0".equals(tag)) {
//-             return new ActivityReportTableLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for activity_report_table_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_ACTIVITYSENSORREPORT: {
//-           if ("layout/activity_sensor_report_0".equals(tag)) {
//-             return new ActivitySensorReportBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for activity_sensor_report is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_ADASDMSLAYOUT: {
//-           if ("layout/adas_dms_layout_0".equals(tag)) {
//-             return new AdasDmsLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for adas_dms_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_ANALYTICLIST: {
//-           if ("layout/analytic_list_0".equals(tag)) {
//-             return new AnalyticListBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for analytic_list is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_ANLYTICSFILTERDIALOGLAYOUT: {
//-           if ("layout/anlytics_filter_dialog_layout_0".equals(tag)) {
//-             return new AnlyticsFilterDialogLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for anlytics_filter_dialog_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_DMSREPORTLAYOUT: {
//-           if ("layout/dms_report_layout_0".equals(tag)) {
//-             return new DmsReportLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for dms_report_layout is invalid. Received: " + tag);
//-         }
        case  LAYOUT_DMSREPORTTABLEHEADER: {
          if ("layout/dms_report_table_header_0".equals(tag)) {
            // This header layout binds to LinearContentBinding, whose name does not follow the
            // layout's name. Pairings are decided by layout id, so renaming either side means
            // updating this case.
            return new LinearContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dms_report_table_header is invalid. Received: " + tag);
        }
//-         case  LAYOUT_DRIVERASSIGNMENTHEADERLAYOUT: {
//-           if ("layout/driver_assignment_header_layout_0".equals(tag)) {
//-             return new DriverAssignmentHeaderLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for driver_assignment_header_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_DRIVERASSIGNMENTREPORTLAYOUT: {
//-           if ("layout/driver_assignment_report_layout_0".equals(tag)) {
//-             return new DriverAssignmentReportLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for driver_assignment_report_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_DRIVERLAYOUT: {
//-           if ("layout/driver_layout_0".equals(tag)) {
//-             return new DriverLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for driver_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_DURATIONLAYOUT: {
//-           if ("layout/duration_layout_0".equals(tag)) {
//-             return new DurationLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for duration_layout is invalid. Received: " + tag);
//-         }
        case  LAYOUT_ELOCKTABLEHEADERLAYOUT: {
          if ("layout/elock_table_header_layout_0".equals(tag)) {
            // This binding class comes from the app.binding package, unlike most cases here.
            return new ElockTableHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elock_table_header_layout is invalid. Received: " + tag);
        }
//-         case  LAYOUT_ELOCKTABLELAYOUT: {
//-           if ("layout/elock_table_layout_0".equals(tag)) {
//-             return new ElockTableLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for elock_table_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_EXPIRYCOINREPORTLAYOUT: {
//-           if ("layout/expiry_coin_report_layout_0".equals(tag)) {
//-             return new ExpiryCoinReportLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for expiry_coin_report_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_FRAGMENTSELECTION: {
//-           if ("layout/fragment_selection_0".equals(tag)) {
//-             return new FragmentSelectionBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for fragment_selection is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_FUELCONSUMELAYOUT: {
//-           if ("layout/fuel_consume_layout_0".equals(tag)) {
//-             return new FuelConsumeLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for fuel_consume_layout is invalid. Received: " + tag);
//-         }
        case  LAYOUT_FUELEJECTLAYOUT: {
          if ("layout/fuel_eject_layout_0".equals(tag)) {
            // fuel_eject_layout binds to FuelPilferageBinding, not to a class named after the
            // layout.
            return new FuelPilferageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fuel_eject_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FUELFILLLAYOUT: {
          if ("layout/fuel_fill_layout_0".equals(tag)) {
            // fuel_fill_layout binds to FuelAnalyticsBindingImpl. Here too the pairing follows the
            // layout id, not the class name.
            return new FuelAnalyticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fuel_fill_layout is invalid. Received: " + tag);
        }
//-         case  LAYOUT_LAYOUTTABLEREPORT: {
//-           if ("layout/layout_table_report_0".equals(tag)) {
//-             return new LayoutTableReportBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for layout_table_report is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_MILEAGELAYOUT: {
//-           if ("layout/mileage_layout_0".equals(tag)) {
//-             return new MileageLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for mileage_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_MULTISELECTIONITEMLAYOUT: {
//-           if ("layout/multi_selection_item_layout_0".equals(tag)) {
//-             return new MultiSelectionItemLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for multi_selection_item_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_SENSORREPORTHEADERLAYOUT: {
//-           if ("layout/sensor_report_header_layout_0".equals(tag)) {
//-             return new SensorReportHeaderLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for sensor_report_header_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_SENSORREPORTLAYOUT: {
//-           if ("layout/sensor_report_layout_0".equals(tag)) {
//-             return new SensorReportLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for sensor_report_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_SINGLESELECTIONITEMLAYOUT: {
//-           if ("layout/single_selection_item_layout_0".equals(tag)) {
//-             return new SingleSelectionItemLayoutBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for single_selection_item_layout is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_SNOTEXTVIEW: {
//-           if ("layout/sno_textview_0".equals(tag)) {
//-             return new SnoTextviewBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for sno_textview is invalid. Received: " + tag);
//-         }
//-         case  LAYOUT_VIEWSNODATARECYCLER: {
//-           if ("layout/view_sno_data_recycler_0".equals(tag)) {
//-             return new ViewSnoDataRecyclerBindingImpl(component, view);
//-           }
//-           throw new IllegalArgumentException("The tag for view_sno_data_recycler is invalid. Received: " + tag);
//-         }
      }
    }
    // Reached only for layouts absent from the lookup, since every registered id either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in b, where 0 means the layout is not registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** Layouts are looked up by id only; no layout declares a tag name the app asks for. */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** No layout declares a data-binding variable that is looked up by name. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
