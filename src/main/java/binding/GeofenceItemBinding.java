/*
 * Binds one geofence report row from an inflated root by finding eight children in order and
 * passing them to the private constructor. id is set before each lookup, and a null result leaves
 * the labeled block. The throw after the block then reports that id by its resource name. The fuel
 * values and their LinearLayout label containers are all required, so a row layout without those
 * fields cannot be bound.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout geofece_report_item that the code uses.
 */
public final class GeofenceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.geofence_name, so the field name and the id differ.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final TextView haltTime;

  /**
   * Typed as LinearLayout, so a view of another type under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout entryFuelLabel;

  @NonNull
  public final LinearLayout exitFuelLabel;

  @NonNull
  public final TextView entryFuel;

  @NonNull
  public final TextView exitFuel;

  private GeofenceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView inTime, @NonNull TextView outTime, @NonNull TextView haltTime, @NonNull LinearLayout entryFuelLabel, @NonNull LinearLayout exitFuelLabel, @NonNull TextView entryFuel, @NonNull TextView exitFuel) {
    this.rootView = rootView;
    this.name = name;
    this.inTime = inTime;
    this.outTime = outTime;
    this.haltTime = haltTime;
    this.entryFuelLabel = entryFuelLabel;
    this.exitFuelLabel = exitFuelLabel;
    this.entryFuel = entryFuel;
    this.exitFuel = exitFuel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is geofence_name while the field is name; a change to the layout must keep this id
      // for the lookup to succeed.
      id = R.id.geofence_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.in_time;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.halt_time;
      TextView haltTime = ViewBindings.findChildViewById(rootView, id);
      if (haltTime == null) {
        break missingId;
      }

      id = R.id.entry_fuel_label;
      LinearLayout entryFuelLabel = ViewBindings.findChildViewById(rootView, id);
      if (entryFuelLabel == null) {
        break missingId;
      }

      id = R.id.exit_fuel_label;
      LinearLayout exitFuelLabel = ViewBindings.findChildViewById(rootView, id);
      if (exitFuelLabel == null) {
        break missingId;
      }

      id = R.id.entry_fuel;
      TextView entryFuel = ViewBindings.findChildViewById(rootView, id);
      if (entryFuel == null) {
        break missingId;
      }

      id = R.id.exit_fuel;
      TextView exitFuel = ViewBindings.findChildViewById(rootView, id);
      if (exitFuel == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the row root is a LinearLayout.
      return new GeofenceItemBinding((LinearLayout) rootView, name, inTime, outTime, haltTime, entryFuelLabel, exitFuelLabel, entryFuel, exitFuel);
    }
    // The message carries the resource name of the first absent id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
