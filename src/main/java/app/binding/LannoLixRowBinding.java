/*
 * Gives typed access to a summary row of date, distance, duration and fuel views, inflated from
 * group_km_summary_row. inflate creates the row and calls bind, which finds five children in order
 * and throws an error naming the first missing id. The constructor then fills the alias fields
 * from those same references.
 */
package app.binding;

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
 * Typed references to the views of layout group_km_summary_row that the code uses. The two
 * day-wise km adapters name the same views differently (rowLayout/itemLayout, dateText/tvDate,
 * distanceText/tvDistance, timeText/tvDuration); both names refer to the same view.
 */
public final class LannoLixRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView and rowLayout. The root is not looked up by id, so it can
   * never be missing.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView tvDate;

  /**
   * Alias of tvDate, so text written through either field changes the same view.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final TextView fuelText;

  /**
   * Takes only five children; the aliases are derived here rather than passed in, so they cannot
   * diverge from their pairs.
   */
  private LannoLixRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDistance, @NonNull TextView tvDuration, @NonNull LinearLayout fuelLayout,
      @NonNull TextView fuelText) {
    this.rootView = rootView;
    this.itemLayout = rootView;
    this.rowLayout = rootView;
    this.tvDate = tvDate;
    this.dateText = tvDate;
    this.tvDistance = tvDistance;
    this.distanceText = tvDistance;
    this.tvDuration = tvDuration;
    this.timeText = tvDuration;
    this.fuelLayout = fuelLayout;
    this.fuelText = fuelText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument form, so callers must pass a parent, or null with attachToParent
   * false; a true flag with a null parent makes addView throw.
   */
  @NonNull
  public static LannoLixRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the parent only supplies layout parameters unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.group_km_summary_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LannoLixRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.fuel_layout;
      LinearLayout fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }

      id = R.id.tv_fuel;
      TextView fuelText = ViewBindings.findChildViewById(rootView, id);
      if (fuelText == null) {
        break missingId;
      }

      // The cast to LinearLayout is what lets the constructor store the same root in three fields.
      return new LannoLixRowBinding((LinearLayout) rootView, tvDate, tvDistance, tvDuration, fuelLayout, fuelText);
    }
    // If tv_fuel is missing, every other view was found, id is R.id.tv_fuel, and the message gives
    // tv_fuel's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
