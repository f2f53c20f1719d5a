/*
 * Binds one row of the fuel summary list: bind takes a root that is already inflated, finds its
 * ten children in a fixed order and hands them to the private constructor. The id variable follows
 * each lookup, so the labeled block is left at the first miss and the single throw afterwards
 * names that view. This class only binds; the row must be inflated elsewhere and its root passed
 * in.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout fuel_summary_item that the code uses.
 */
public final class FuelSummaryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleNo;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView avgSpeed;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView initialVolume;

  @NonNull
  public final TextView finalVolume;

  @NonNull
  public final TextView movementTime;

  @NonNull
  public final TextView engineTime;

  /**
   * A LinearLayout inside the row and distinct from rootView, because the lookups never match the
   * root itself; getRoot returns the row root, not this.
   */
  @NonNull
  public final LinearLayout itemLayout;

  private FuelSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView vehicleNo, @NonNull TextView date, @NonNull TextView avgSpeed, @NonNull TextView maxSpeed, @NonNull TextView distance, @NonNull TextView initialVolume, @NonNull TextView finalVolume, @NonNull TextView movementTime, @NonNull TextView engineTime, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.vehicleNo = vehicleNo;
    this.date = date;
    this.avgSpeed = avgSpeed;
    this.maxSpeed = maxSpeed;
    this.distance = distance;
    this.initialVolume = initialVolume;
    this.finalVolume = finalVolume;
    this.movementTime = movementTime;
    this.engineTime = engineTime;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelSummaryItemBinding bind(@NonNull View rootView) {
    // For example, if the row has every view except R.id.engine_time, the first eight lookups
    // succeed, id is left at R.id.engine_time, and the message names that resource.
    int id;
    missingId: {
      id = R.id.vehicle_no;
      // findChildViewById searches the descendants of rootView, never rootView itself, and finds
      // nothing when rootView is not a ViewGroup.
      TextView vehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.avg_speed;
      TextView avgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      id = R.id.max_speed;
      TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.initial_volume;
      TextView initialVolume = ViewBindings.findChildViewById(rootView, id);
      if (initialVolume == null) {
        break missingId;
      }

      id = R.id.final_volume;
      TextView finalVolume = ViewBindings.findChildViewById(rootView, id);
      if (finalVolume == null) {
        break missingId;
      }

      id = R.id.movement_time;
      TextView movementTime = ViewBindings.findChildViewById(rootView, id);
      if (movementTime == null) {
        break missingId;
      }

      id = R.id.engine_time;
      TextView engineTime = ViewBindings.findChildViewById(rootView, id);
      if (engineTime == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the row root is not a LinearLayout, even
      // though every lookup passed.
      return new FuelSummaryItemBinding((LinearLayout) rootView, vehicleNo, date, avgSpeed, maxSpeed, distance, initialVolume, finalVolume, movementTime, engineTime, itemLayout);
    }
    // Reached only through a break, so id always holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
