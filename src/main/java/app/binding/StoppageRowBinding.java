/*
 * Holds typed references to the seven text views of one stoppage summary row and builds them from
 * a row view that is already inflated. Only bind creates an instance: it looks up each child by id
 * in a fixed order, and the first one not found ends the lookup with a NullPointerException naming
 * that id, so a caller never gets a partly filled binding. The root also appears as rowContainer,
 * so both fields refer to the same LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout stoppage_summary_row that the code uses.
 */
public final class StoppageRowBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView haltTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView address;

  /**
   * Called only from bind, after every child lookup has succeeded, so no argument is null here.
   */
  private StoppageRowBinding(@NonNull LinearLayout rootView, @NonNull TextView index, @NonNull TextView arrivalTime, @NonNull TextView departureTime, @NonNull TextView haltTime, @NonNull TextView duration, @NonNull TextView distance, @NonNull TextView address) {
    this.rootView = rootView;
    // rowContainer is not looked up by id; it is the root itself, so rowContainer and getRoot()
    // always return one and the same object.
    this.rowContainer = rootView;
    this.index = index;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
    this.haltTime = haltTime;
    this.duration = duration;
    this.distance = distance;
    this.address = address;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageRowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was missing, and
    // the exception message reports that id.
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips all later lookups,
    // so the return inside it runs only when all seven views are found.
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.halt_time;
      TextView haltTime = ViewBindings.findChildViewById(rootView, id);
      if (haltTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new StoppageRowBinding((LinearLayout) rootView, index, arrivalTime, departureTime, haltTime, duration, distance, address);
    }
    // getResourceName turns the numeric id into its package:type/name text, so a missing halt_time
    // view is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
