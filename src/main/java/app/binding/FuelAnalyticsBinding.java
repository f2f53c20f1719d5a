/*
 * Abstract data binding for the fuel fill card. It holds the bar chart, the top and least layouts,
 * and the fuelAnalytics variable, which a subclass's setFuelAnalytics writes. setVariable routes
 * the generic variable id to that typed setter. bind asks the data binding framework to build the
 * binding registered for the fuel_fill_layout layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evuegpstracking.gps.R;
import com.github.mikephil.charting.charts.BarChart;
import com.renlavel.gps.tracker.model.FuelAnalyticsDTO;

/**
 * Data binding of layout fuel_fill_layout (the dashboard's Fuel Filled card); FuelAnalyticsBindingImpl
 * fills its texts from the fuelAnalytics variable (id 1).
 */
public abstract class FuelAnalyticsBinding extends ViewDataBinding {
  @NonNull
  public final BarChart fuelFillChart;

  @NonNull
  public final LinearLayout leastLayout;

  @NonNull
  public final LinearLayout topLayout;

  @Nullable
  protected FuelAnalyticsDTO fuelAnalytics;

  protected FuelAnalyticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart fuelFillChart, LinearLayout leastLayout, LinearLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fuelFillChart = fuelFillChart;
    this.leastLayout = leastLayout;
    this.topLayout = topLayout;
  }

  public abstract void setFuelAnalytics(@Nullable FuelAnalyticsDTO fuelAnalytics);

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, so the caller knows the id is unknown. For the accepted id, a
    // value that is not a FuelAnalyticsDTO throws ClassCastException at the cast, while null
    // passes through.
    if (variableId != 1) {
      return false;
    }
    setFuelAnalytics((FuelAnalyticsDTO) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }

  @NonNull
  public static FuelAnalyticsBinding bind(@NonNull View view) {
    // The cast to FuelAnalyticsBinding throws if the binding registered for that layout is of
    // another type.
    return (FuelAnalyticsBinding) ViewDataBinding.bind(null, view, R.layout.fuel_fill_layout);
  }
}
