/*
 * Holds typed references to the six TextViews of the live_marker_window layout, which sit under a
 * LinearLayout root. Both inflate methods end in bind, and bind can also be handed a view that was
 * inflated elsewhere. bind looks up each view by id in a fixed order and builds the object only
 * when all six are found. A missing view ends in a NullPointerException that names the resource,
 * so a layout that drops or renames an id fails at bind time rather than at first use.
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
 * Typed references to the views of layout live_marker_window that the code uses.
 */
public final class LiveMarkerWindowBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it is given to LinearLayout, so a
   * layout root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView since;

  @NonNull
  public final TextView vehicleNo;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final TextView address;

  private LiveMarkerWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView state, @NonNull TextView since, @NonNull TextView vehicleNo, @NonNull TextView speed, @NonNull TextView lastUpdated, @NonNull TextView address) {
    this.rootView = rootView;
    this.state = state;
    this.since = since;
    this.vehicleNo = vehicleNo;
    this.speed = speed;
    this.lastUpdated = lastUpdated;
    this.address = address;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMarkerWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // own layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMarkerWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself below, so root is the
    // layout's own root rather than the parent, and that is the view bind must receive;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_marker_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMarkerWindowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.since;
      TextView since = ViewBindings.findChildViewById(rootView, id);
      if (since == null) {
        break missingId;
      }

      id = R.id.vehicle_no;
      TextView vehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNo == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      return new LiveMarkerWindowBinding((LinearLayout) rootView, state, since, vehicleNo, speed, lastUpdated, address);
    }
    // getResourceName returns the full package, type and entry name of the id, so the exception
    // says which view the layout lacks; only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
