/*
 * Abstract data-binding base for the activity_dms_report layout that exposes its chart, list,
 * floating button, container and two included layouts as final fields. inflate and inflateWith
 * both go through ViewDataBinding.inflateInternal with no parent and without attaching. The caller
 * must therefore add the returned root to a window or parent. Because the class is abstract, the
 * object returned is a concrete subclass that supplies every view through the protected
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.charts.PieChart;
import com.renlavel.gps.tracker.view.SnoDataRecyclerView;

public abstract class DmsReportBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final EmptyStateBinding noRecordFound;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SnoDataRecyclerView recyclerView;

  @NonNull
  public final TableLayoutBinding tl;

  /**
   * The views arrive already found, and this constructor does no lookups or null checks, so the
   * NonNull annotations rely on the subclass passing real views.
   */
  protected DmsReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, PieChart pieChart, EmptyStateBinding noRecordFound,
      LinearLayout linearLayout, SnoDataRecyclerView recyclerView, TableLayoutBinding tl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.pieChart = pieChart;
    this.noRecordFound = noRecordFound;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.tl = tl;
  }

  @NonNull
  public static DmsReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is looked up and passed on.
    return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DmsReportBinding inflateWith(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates the root detached; component may be null,
    // and it is handed to the new binding unchanged.
    DmsReportBinding binding = ViewDataBinding.inflateInternal(inflater, R.layout.activity_dms_report, null, false, component);
    return (DmsReportBinding) binding;
  }
}
