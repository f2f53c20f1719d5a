/*
 * Binds the route screen's speed panel, which requires three text views for speed, distance and
 * time under a LinearLayout root. bind is called with the sub-root that the route screen's binding
 * found. It checks the ids in order and reports the first absent one by its resource name.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout route_speed_info that the code uses.
 */
public final class RouteSpeedInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView timeText;

  private RouteSpeedInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView speedText, @NonNull TextView distanceText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.speedText = speedText;
    this.distanceText = distanceText;
    this.timeText = timeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSpeedInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups see only the descendants of rootView. A root that is not a ViewGroup makes every
      // lookup return null, so tv_speed is the id reported.
      id = R.id.tv_speed;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All three texts were found, but the cast still fails if the panel root is not a
      // LinearLayout.
      return new RouteSpeedInfoBinding((LinearLayout) rootView, speedText, distanceText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
