/*
 * Inflates and binds the day_wise_km layout, which pairs a nested table-layout header with a
 * horizontal bar chart and a RecyclerView of per-day rows. bind resolves the header and binds it
 * immediately, then finds the chart and then the list. The first missing id stops bind with a
 * NullPointerException that names it.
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
import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * Typed references to the views of layout day_wise_km that the code uses.
 */
public final class DayWiseKmBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayoutBinding tl;

  /**
   * MPAndroidChart horizontal bar chart; this binding sets no data or styling on it.
   */
  @NonNull
  public final HorizontalBarChart hzntlBarChartView;

  @NonNull
  public final RecyclerView rvDayWiseKm;

  private DayWiseKmBinding(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl,
      @NonNull HorizontalBarChart hzntlBarChartView, @NonNull RecyclerView rvDayWiseKm) {
    this.rootView = rootView;
    this.tl = tl;
    this.hzntlBarChartView = hzntlBarChartView;
    this.rvDayWiseKm = rvDayWiseKm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayWiseKmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is created detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayWiseKmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.day_wise_km, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayWiseKmBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order tl, hzntl_bar_chart_view, rv_day_wise_km, and id keeps the one
    // that failed. A failure inside TableLayoutBinding.bind surfaces before either later check.
    missingId: {
      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      TableLayoutBinding binding_tl = TableLayoutBinding.bind(tl);

      id = R.id.hzntl_bar_chart_view;
      HorizontalBarChart hzntlBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (hzntlBarChartView == null) {
        break missingId;
      }

      id = R.id.rv_day_wise_km;
      RecyclerView rvDayWiseKm = ViewBindings.findChildViewById(rootView, id);
      if (rvDayWiseKm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new DayWiseKmBinding((LinearLayout) rootView, binding_tl, hzntlBarChartView, rvDayWiseKm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
