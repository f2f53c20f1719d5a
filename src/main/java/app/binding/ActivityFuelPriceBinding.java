/*
 * Inflates activity_fuel_price, or wraps an existing tree, and resolves three required children
 * into fields. inflate always hands the new root to bind. bind checks my_toolbar, tab_layout and
 * frame_layout in that order and breaks out on the first null, and the code after the block turns
 * that id into a NullPointerException naming the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed references to the views of layout activity_fuel_price that the code uses.
 */
public final class ActivityFuelPriceBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the Toolbar found under my_toolbar.
   */
  @NonNull
  public final Toolbar c;

  /**
   * Set from the TabLayout found under tab_layout.
   */
  @NonNull
  public final TabLayout d;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityFuelPriceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar c, @NonNull TabLayout d, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters without adding the
    // view, which happens only on request. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_fuel_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelPriceBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the first view in check order that
    // is missing.
    int id;
    missingId: {
      id = R.id.my_toolbar;
      Toolbar c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // findChildViewById is generic, so if a view of another type sits under this id, the
      // assignment throws ClassCastException rather than returning null.
      TabLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityFuelPriceBinding((LinearLayout) rootView, c, d, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
