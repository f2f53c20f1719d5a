/*
 * Binds the stoppage bottom sheet of the route screen into ten text views. They hold one stop's
 * number, address, halt time, average speed, arrival and departure. They also hold the distance
 * and duration from the previous stop and in total. bind receives the sheet root that the route
 * screen's binding found, looks the ids up in a fixed order, and leaves a labeled block at the
 * first miss so the final throw names that id. Because the route binding calls this bind from its
 * constructor, an absent sheet child stops the whole route screen from binding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout route_stoppage_sheet that the code uses.
 */
public final class RouteStoppageSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView haltTimeView;

  @NonNull
  public final TextView averageSpeedView;

  @NonNull
  public final TextView arrivalView;

  @NonNull
  public final TextView departureView;

  /**
   * distanceFromPrevView and totalDistanceView come from tv_distance_from_prev and
   * tv_total_distance. The two durations follow the same pattern with tv_duration_from_prev and
   * tv_total_duration.
   */
  @NonNull
  public final TextView distanceFromPrevView;

  @NonNull
  public final TextView totalDistanceView;

  @NonNull
  public final TextView durationFromPrevView;

  @NonNull
  public final TextView totalDurationView;

  private RouteStoppageSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView numberView, @NonNull TextView addressView, @NonNull TextView haltTimeView, @NonNull TextView averageSpeedView, @NonNull TextView arrivalView, @NonNull TextView departureView, @NonNull TextView distanceFromPrevView, @NonNull TextView totalDistanceView, @NonNull TextView durationFromPrevView, @NonNull TextView totalDurationView) {
    this.rootView = rootView;
    this.numberView = numberView;
    this.addressView = addressView;
    this.haltTimeView = haltTimeView;
    this.averageSpeedView = averageSpeedView;
    this.arrivalView = arrivalView;
    this.departureView = departureView;
    this.distanceFromPrevView = distanceFromPrevView;
    this.totalDistanceView = totalDistanceView;
    this.durationFromPrevView = durationFromPrevView;
    this.totalDurationView = totalDurationView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteStoppageSheetBinding bind(@NonNull View rootView) {
    // id moves forward with each lookup. For example, if tv_arrival is absent, four lookups
    // succeed, id stays at R.id.tv_arrival, and the remaining five ids are never checked.
    int id;
    missingId: {
      id = R.id.tv_stoppage_number;
      // Field names do not match their ids exactly: numberView comes from tv_stoppage_number and
      // addressView from tv_stoppage_address.
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.tv_stoppage_address;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.tv_halt_time;
      TextView haltTimeView = ViewBindings.findChildViewById(rootView, id);
      if (haltTimeView == null) {
        break missingId;
      }

      id = R.id.tv_average_speed;
      TextView averageSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeedView == null) {
        break missingId;
      }

      id = R.id.tv_arrival;
      TextView arrivalView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalView == null) {
        break missingId;
      }

      id = R.id.tv_departure;
      TextView departureView = ViewBindings.findChildViewById(rootView, id);
      if (departureView == null) {
        break missingId;
      }

      id = R.id.tv_distance_from_prev;
      TextView distanceFromPrevView = ViewBindings.findChildViewById(rootView, id);
      if (distanceFromPrevView == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView totalDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceView == null) {
        break missingId;
      }

      id = R.id.tv_duration_from_prev;
      TextView durationFromPrevView = ViewBindings.findChildViewById(rootView, id);
      if (durationFromPrevView == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView totalDurationView = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationView == null) {
        break missingId;
      }

      // The sheet root must be a LinearLayout, or the cast throws after every lookup has passed.
      return new RouteStoppageSheetBinding((LinearLayout) rootView, numberView, addressView, haltTimeView, averageSpeedView, arrivalView, departureView, distanceFromPrevView, totalDistanceView, durationFromPrevView, totalDurationView);
    }
    // id is always one of the R.id constants above, so getResourceName can resolve it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
