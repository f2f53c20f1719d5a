/*
 * Wraps one inflated temperature marker layout in typed fields for its four text views. Both
 * inflate overloads end in bind. bind looks up each view by id in a fixed order, fails on the
 * first one that is absent, and hands the results to the private constructor. Nothing else creates
 * an instance, so every field is non-null once built, and getRoot gives back the view that was
 * bound.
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
 * Typed references to the views of layout temperature_line_marker_layout that the code uses.
 */
public final class TemperatureMarkerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView addressText;

  private TemperatureMarkerBinding(@NonNull LinearLayout rootView, @NonNull TextView temperatureText, @NonNull TextView locationText, @NonNull TextView timeText, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.temperatureText = temperatureText;
    this.locationText = locationText;
    this.timeText = timeText;
    this.addressText = addressText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the layout_ attributes of the root element, so the
   * caller has to size the marker itself.
   */
  @NonNull
  public static TemperatureMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new root rather than the parent, which
    // is what bind needs, while parent still supplies layout params. A true attachToParent needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.temperature_line_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureMarkerBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the first missing view. For example, a
    // layout lacking time_text reports that id even though temperature_text and location_text were
    // found.
    int id;
    missingId: {
      id = R.id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root fails with
      // ClassCastException.
      return new TemperatureMarkerBinding((LinearLayout) rootView, temperatureText, locationText, timeText, addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
