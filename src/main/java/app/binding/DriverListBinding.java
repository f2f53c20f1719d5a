/*
 * Looks up the three views of the driver list panel and keeps them as final fields next to the
 * root: the RecyclerView of drivers, the assign text button and the close image. A caller either
 * inflates the layout through one of the inflate overloads or passes an already inflated view to
 * bind. Both paths end in bind, which checks every id before the object is created, so a
 * constructed binding always holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout vehicle_driver_list that the code uses.
 */
public final class DriverListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView vehicleList;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final ImageView closeButton;

  private DriverListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView vehicleList, @NonNull TextView openButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.vehicleList = vehicleList;
    this.openButton = openButton;
    this.closeButton = closeButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the parent only supplies layout parameters.
    // Attaching happens in the addView below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vehicle_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id searched last. When a lookup fails and the block is left, the error
    // therefore names exactly that first missing view.
    missingId: {
      id = R.id.rv_vehicle_driver;
      RecyclerView vehicleList = ViewBindings.findChildViewById(rootView, id);
      if (vehicleList == null) {
        break missingId;
      }

      id = R.id.btn_assign_driver;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.iv_close_driver;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root view is not a RelativeLayout.
      return new DriverListBinding((RelativeLayout) rootView, vehicleList, openButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
