/*
 * Gives typed access to the eight text views of the fuel line marker layout under its LinearLayout
 * root. inflate creates the view tree and bind checks each id in declaration order. bind either
 * returns an instance with every field set or throws with the resource name of the first missing
 * id. No field changes after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout fuel_line_marker_layout that the code uses.
 */
public final class FuelLineMarkerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView fuelView;

  @NonNull
  public final TextView fuelVoltageView;

  @NonNull
  public final TextView fuelChangeView;

  @NonNull
  public final TextView mileageView;

  @NonNull
  public final TextView rawFuelView;

  @NonNull
  public final TextView speedView;

  @NonNull
  public final TextView statusView;

  /**
   * Private and called only from bind, which passes views it has already confirmed.
   */
  private FuelLineMarkerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView timeView, @NonNull TextView fuelView, @NonNull TextView fuelVoltageView, @NonNull TextView fuelChangeView, @NonNull TextView mileageView, @NonNull TextView rawFuelView, @NonNull TextView speedView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.timeView = timeView;
    this.fuelView = fuelView;
    this.fuelVoltageView = fuelVoltageView;
    this.fuelChangeView = fuelChangeView;
    this.mileageView = mileageView;
    this.rawFuelView = rawFuelView;
    this.speedView = speedView;
    this.statusView = statusView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelLineMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelLineMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached. When attachToParent is true, the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fuel_line_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelLineMarkerLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break exits the block it still holds the id that
    // failed.
    int id;
    missingId: {
      id = R.id.time_view;
      // A view with this id that is not a TextView makes this assignment throw ClassCastException
      // instead of reaching the missing-id path.
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.fuel_view;
      TextView fuelView = ViewBindings.findChildViewById(rootView, id);
      if (fuelView == null) {
        break missingId;
      }

      id = R.id.fuel_voltage_view;
      TextView fuelVoltageView = ViewBindings.findChildViewById(rootView, id);
      if (fuelVoltageView == null) {
        break missingId;
      }

      id = R.id.fuel_change_view;
      TextView fuelChangeView = ViewBindings.findChildViewById(rootView, id);
      if (fuelChangeView == null) {
        break missingId;
      }

      id = R.id.mileage_view;
      TextView mileageView = ViewBindings.findChildViewById(rootView, id);
      if (mileageView == null) {
        break missingId;
      }

      id = R.id.raw_fuel_view;
      TextView rawFuelView = ViewBindings.findChildViewById(rootView, id);
      if (rawFuelView == null) {
        break missingId;
      }

      id = R.id.speed_view;
      TextView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Only reached with all eight views found. A root other than a LinearLayout fails the cast
      // here.
      return new FuelLineMarkerLayoutBinding((LinearLayout) rootView, timeView, fuelView, fuelVoltageView, fuelChangeView, mileageView, rawFuelView, speedView, statusView);
    }
    // For example, a layout missing fuel_view yields a message ending in id/fuel_view, and the six
    // ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
