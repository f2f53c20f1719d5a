/*
 * Inflates and binds the btry_disconnected_voilation layout and exposes its toolbar and its single
 * button. Both inflate overloads end in bind. bind requires my_toolbar and then asdasdasd, and
 * throws a NullPointerException with the resource name of whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout btry_disconnected_voilation that the code uses.
 */
public final class BtryDisconnectedVoilationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final Button asdasdasd;

  private BtryDisconnectedVoilationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar myToolbar, @NonNull Button asdasdasd) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.asdasdasd = asdasdasd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtryDisconnectedVoilationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root is created detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtryDisconnectedVoilationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.btry_disconnected_voilation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtryDisconnectedVoilationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. A break leaves id on the failed lookup, and
    // getResourceName turns that id into the readable name used in the message.
    missingId: {
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.asdasdasd;
      Button asdasdasd = ViewBindings.findChildViewById(rootView, id);
      if (asdasdasd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new BtryDisconnectedVoilationBinding((LinearLayout) rootView, myToolbar, asdasdasd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
