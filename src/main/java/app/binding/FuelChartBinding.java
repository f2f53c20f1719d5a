/*
 * Binds the fuel chart report screen, all under a LinearLayout root. It holds a toolbar, a row of
 * option texts for fuel, raw fuel, speed, status and mileage, a line chart, an included no-data
 * layout, a table view and a filter button. inflate builds fuel_chart_report and passes the root
 * to bind, which can also take a view inflated elsewhere. bind looks up the views in a fixed order
 * and wraps the included layout in its own NoDataLayoutBinding. Only then does it construct this
 * object, so each public field refers to a view that was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Typed references to the views of layout fuel_chart_report that the code uses.
 */
public final class FuelChartBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final LinearLayout chartOptionsLayout;

  @NonNull
  public final TextView idFuel;

  @NonNull
  public final TextView idrawFuel;

  @NonNull
  public final TextView idSpeed;

  @NonNull
  public final TextView idStatus;

  @NonNull
  public final TextView idMileage;

  @NonNull
  public final LineChart lineChart;

  /**
   * This field holds a nested binding rather than a View, so callers reach the included layout's
   * views through it.
   */
  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final ImageButton filterButton;

  private FuelChartBinding(@NonNull LinearLayout rootView, @NonNull Toolbar myToolbar, @NonNull LinearLayout chartOptionsLayout, @NonNull TextView idFuel, @NonNull TextView idrawFuel, @NonNull TextView idSpeed, @NonNull TextView idStatus, @NonNull TextView idMileage, @NonNull LineChart lineChart, @NonNull NoDataLayoutBinding noDataLayout, @NonNull TableView tableView, @NonNull ImageButton filterButton) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.chartOptionsLayout = chartOptionsLayout;
    this.idFuel = idFuel;
    this.idrawFuel = idrawFuel;
    this.idSpeed = idSpeed;
    this.idStatus = idStatus;
    this.idMileage = idMileage;
    this.lineChart = lineChart;
    this.noDataLayout = noDataLayout;
    this.tableView = tableView;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fuel_chart_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelChartBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a failure leaves it holding the id of the view that was not
    // found. The exception below reports that view, the first missing one in this order; for
    // example, with both idSpeed and table_view absent, it names idSpeed.
    missingId: {
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.chart_options_layout;
      LinearLayout chartOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartOptionsLayout == null) {
        break missingId;
      }

      id = R.id.idFuel;
      TextView idFuel = ViewBindings.findChildViewById(rootView, id);
      if (idFuel == null) {
        break missingId;
      }

      id = R.id.idrawFuel;
      TextView idrawFuel = ViewBindings.findChildViewById(rootView, id);
      if (idrawFuel == null) {
        break missingId;
      }

      id = R.id.idSpeed;
      TextView idSpeed = ViewBindings.findChildViewById(rootView, id);
      if (idSpeed == null) {
        break missingId;
      }

      id = R.id.idStatus;
      TextView idStatus = ViewBindings.findChildViewById(rootView, id);
      if (idStatus == null) {
        break missingId;
      }

      id = R.id.idMileage;
      TextView idMileage = ViewBindings.findChildViewById(rootView, id);
      if (idMileage == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // The included layout is first found as a plain View and is wrapped by
      // NoDataLayoutBinding.bind only when it is present. The later lookups of table_view and
      // filter_button run only after that wrapping.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      NoDataLayoutBinding binding_noDataLayout = NoDataLayoutBinding.bind(noDataLayout);

      id = R.id.table_view;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FuelChartBinding((LinearLayout) rootView, myToolbar, chartOptionsLayout, idFuel, idrawFuel, idSpeed, idStatus, idMileage, lineChart, binding_noDataLayout, tableView, filterButton);
    }
    // The message uses the resource name of the missing id, not the field name. For example, a
    // missing filter button reports filter_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
