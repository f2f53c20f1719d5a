/*
 * Caches the vehicle icon, the vehicle number and the five summary text views of one row (running,
 * idle and stop durations, stop count and total distance), all found under a root the caller has
 * already inflated. bind checks each child in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. A row is therefore either fully bound or not built at all.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout travel_summary_row that the code uses.
 */
public final class PrireNorRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVehicleIcon;

  /**
   * Not looked up by ID: it is the root cast to LinearLayout, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvIdleDuration;

  @NonNull
  public final TextView tvRunningDuration;

  @NonNull
  public final TextView tvStopCount;

  @NonNull
  public final TextView tvStopDuration;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvVehicleNo;

  private PrireNorRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVehicleIcon, @NonNull LinearLayout mainLayout, @NonNull TextView tvIdleDuration, @NonNull TextView tvRunningDuration, @NonNull TextView tvStopCount, @NonNull TextView tvStopDuration, @NonNull TextView tvTotalDistance, @NonNull TextView tvVehicleNo) {
    this.rootView = rootView;
    this.ivVehicleIcon = ivVehicleIcon;
    this.mainLayout = mainLayout;
    this.tvIdleDuration = tvIdleDuration;
    this.tvRunningDuration = tvRunningDuration;
    this.tvStopCount = tvStopCount;
    this.tvStopDuration = tvStopDuration;
    this.tvTotalDistance = tvTotalDistance;
    this.tvVehicleNo = tvVehicleNo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireNorRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so on failure the message names exactly the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.iv_vehicle_icon;
      ImageView ivVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken directly
      // rather than searched for.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Lookup order decides which ID is reported. If tv_idle_duration and tv_stop_count are both
      // missing, the message names tv_idle_duration, because the block breaks at the first null.
      id = R.id.tv_idle_duration;
      TextView tvIdleDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleDuration == null) {
        break missingId;
      }

      id = R.id.tv_running_duration;
      TextView tvRunningDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningDuration == null) {
        break missingId;
      }

      id = R.id.tv_stop_count;
      TextView tvStopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStopCount == null) {
        break missingId;
      }

      id = R.id.tv_stop_duration;
      TextView tvStopDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      return new PrireNorRowBinding((LinearLayout) rootView, ivVehicleIcon, mainLayout, tvIdleDuration, tvRunningDuration, tvStopCount, tvStopDuration, tvTotalDistance, tvVehicleNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
