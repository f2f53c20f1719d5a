/*
 * Extends the fuel fill binding with fuelEjectChart and inherits its variable handling. bind asks
 * the data binding framework for the binding of fuel_eject_layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Data binding of layout fuel_eject_layout (the dashboard's Fuel Pilferage card), the Fuel Filled
 * card's shape with its chart named fuelEjectChart; FuelPilferageBinding fills its texts.
 */
public abstract class FuelAnalyticsBindingBase extends FuelAnalyticsBinding {
  @NonNull
  public final BarChart fuelEjectChart;

  protected FuelAnalyticsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart fuelEjectChart, LinearLayout leastLayout, LinearLayout topLayout) {
    // The eject chart is also passed as the parent's chart, so fuelFillChart and fuelEjectChart
    // refer to the same BarChart.
    super(_bindingComponent, _root, _localFieldCount, fuelEjectChart, leastLayout, topLayout);
    this.fuelEjectChart = fuelEjectChart;
  }

  @NonNull
  public static FuelAnalyticsBindingBase bind(@NonNull View view) {
    return (FuelAnalyticsBindingBase) ViewDataBinding.bind(null, view, R.layout.fuel_eject_layout);
  }
}
