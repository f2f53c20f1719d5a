/*
 * Binds the group_km_summary layout, a RelativeLayout holding four floating action buttons, a
 * horizontal bar chart, a TableView, a date label and two included layouts. inflate inflates the
 * layout detached, adds it to parent only when asked, and then hands the root to bind. bind checks
 * nine ids in field order and passes the two include roots to EmptyStateBinding.bind and
 * TableLayoutBinding.bind. It throws a NullPointerException naming the first id whose view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrencoskun.tableview.TableView;
import com.evuegpstracking.gps.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import androidx.viewbinding.ViewBindings;

public final class GroupLannoLixBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton groupSummaryActionCustom;

  @NonNull
  public final FloatingActionButton groupSummaryActionToday;

  @NonNull
  public final FloatingActionButton groupSummaryActionWeek;

  @NonNull
  public final FloatingActionButton groupSummaryActionYesterday;

  @NonNull
  public final HorizontalBarChart hzntlBarChartView;

  @NonNull
  public final EmptyStateBinding noRecordFound;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final TextView tvDate;

  private GroupLannoLixBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton groupSummaryActionCustom,
      @NonNull FloatingActionButton groupSummaryActionToday,
      @NonNull FloatingActionButton groupSummaryActionWeek,
      @NonNull FloatingActionButton groupSummaryActionYesterday,
      @NonNull HorizontalBarChart hzntlBarChartView, @NonNull EmptyStateBinding noRecordFound,
      @NonNull TableView tableView, @NonNull TableLayoutBinding tl, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.groupSummaryActionCustom = groupSummaryActionCustom;
    this.groupSummaryActionToday = groupSummaryActionToday;
    this.groupSummaryActionWeek = groupSummaryActionWeek;
    this.groupSummaryActionYesterday = groupSummaryActionYesterday;
    this.hzntlBarChartView = hzntlBarChartView;
    this.noRecordFound = noRecordFound;
    this.tableView = tableView;
    this.tl = tl;
    this.tvDate = tvDate;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLannoLixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot into a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLannoLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent supplies only the layout parameters and
    // the view enters parent at most once, through the addView below.
    View root = inflater.inflate(R.layout.group_km_summary, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the view is already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLannoLixBinding bind(@NonNull View rootView) {
    // Holds the id under lookup. For example, with the week button absent, the custom and today
    // lookups pass and break exits with id equal to R.id.group_summary_action_week, so the message
    // names that resource.
    int id;
    missingId: {
      id = R.id.group_summary_action_custom;
      FloatingActionButton groupSummaryActionCustom = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionCustom == null) {
        break missingId;
      }

      id = R.id.group_summary_action_today;
      FloatingActionButton groupSummaryActionToday = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionToday == null) {
        break missingId;
      }

      id = R.id.group_summary_action_week;
      FloatingActionButton groupSummaryActionWeek = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionWeek == null) {
        break missingId;
      }

      id = R.id.group_summary_action_yesterday;
      FloatingActionButton groupSummaryActionYesterday = ViewBindings.findChildViewById(rootView, id);
      if (groupSummaryActionYesterday == null) {
        break missingId;
      }

      id = R.id.hzntl_bar_chart_view;
      HorizontalBarChart hzntlBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (hzntlBarChartView == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      View noRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }
      // The include is bound at once, so a broken empty-state include throws from
      // EmptyStateBinding.bind before table_view, tl and tv_date are checked.
      Object boundnoRecordFound = EmptyStateBinding.bind(noRecordFound);

      id = R.id.table_view;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // Same early binding for the table include; its failure comes before the tv_date lookup.
      Object boundtl = TableLayoutBinding.bind(tl);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for any other view class, and
      // the Object-typed include bindings are cast back to their own classes.
      return new GroupLannoLixBinding((RelativeLayout) rootView, groupSummaryActionCustom,
          groupSummaryActionToday, groupSummaryActionWeek, groupSummaryActionYesterday,
          hzntlBarChartView, (EmptyStateBinding) boundnoRecordFound, tableView,
          (TableLayoutBinding) boundtl, tvDate);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
