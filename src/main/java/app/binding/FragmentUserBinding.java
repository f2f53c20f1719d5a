/*
 * Binds the user fragment's three text views, for client, transporter and vehicle, to a
 * LinearLayout root. The inflate overloads build fragment_user and pass its root to bind; bind can
 * also be called on a view inflated elsewhere. Either way, bind looks up each id and leaves its
 * labelled block on the first one not found. It then throws with that id's resource name, so a
 * binding is built only when all three views are present.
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
 * Typed references to the views of layout fragment_user that the code uses.
 */
public final class FragmentUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientView;

  @NonNull
  public final TextView transporterView;

  @NonNull
  public final TextView vehicleView;

  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView clientView, @NonNull TextView transporterView, @NonNull TextView vehicleView) {
    this.rootView = rootView;
    this.clientView = clientView;
    this.transporterView = transporterView;
    this.vehicleView = vehicleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so true needs a
    // non-null parent; inflate(inflater) avoids this by passing null and false.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.client_view;
      TextView clientView = ViewBindings.findChildViewById(rootView, id);
      if (clientView == null) {
        break missingId;
      }

      // transporterView takes its view from the id transpoter_view, so renaming that id in the
      // layout makes this lookup fail at run time with the exception below.
      id = R.id.transpoter_view;
      TextView transporterView = ViewBindings.findChildViewById(rootView, id);
      if (transporterView == null) {
        break missingId;
      }

      id = R.id.vehicle_view;
      TextView vehicleView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentUserBinding((LinearLayout) rootView, clientView, transporterView, vehicleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
