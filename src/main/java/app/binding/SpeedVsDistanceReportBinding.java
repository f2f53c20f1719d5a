/*
 * Binds the speed-versus-distance report screen: an included toolbar, a PieChart, a RecyclerView
 * and a filter FloatingActionButton under a LinearLayout root. inflate creates the layout and
 * defers to bind. bind finds each view by id, turns the included toolbar view into a nested
 * ToolbarBinding, and throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of layout speed_vs_distance_report that the code uses, with its
 * included toolbar.
 */
public final class SpeedVsDistanceReportBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar layout, created by ToolbarBinding.bind from the view
   * found at toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final PieChart pieChartView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton filterButton;

  private SpeedVsDistanceReportBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull PieChart pieChartView, @NonNull RecyclerView recyclerView,
      @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.pieChartView = pieChartView;
    this.recyclerView = recyclerView;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedVsDistanceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedVsDistanceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.speed_vs_distance_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedVsDistanceReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // resolved later by ToolbarBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.pie_chart_view;
      PieChart pieChartView = ViewBindings.findChildViewById(rootView, id);
      if (pieChartView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      // The nested toolbar is bound only after all four top-level lookups succeed. Any failure
      // inside ToolbarBinding.bind surfaces from this call rather than through the missingId path
      // above.
      return new SpeedVsDistanceReportBinding((LinearLayout) rootView, ToolbarBinding.bind(toolbarLayout),
          pieChartView, recyclerView, filterButton);
    }
    // Covers only the four top-level ids. A missing view inside the included toolbar is reported
    // by ToolbarBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
