/*
 * Inflates activity_filter, or wraps an already inflated tree, and resolves its required children
 * once so callers can reach them as fields. Both inflate overloads end in bind, which looks up
 * each id in turn and wraps the included layout in its own IncludedLayoutBinding. bind then either
 * returns the finished binding or throws on the first view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_filter that the code uses.
 */
public final class ActivityFilterBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the view found under included_layout, bound before the menu button is looked up.
   */
  @NonNull
  public final IncludedLayoutBinding includedLayout;

  @NonNull
  public final Button fabMenu;

  private ActivityFilterBinding(@NonNull FrameLayout rootView, @NonNull IncludedLayoutBinding includedLayout,
      @NonNull Button fabMenu) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.fabMenu = fabMenu;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout parameters, and the view
    // is added afterwards only when asked. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break the exception names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built before fabMenu is looked up. A missing group_report_fab_menu
      // therefore throws after the included layout has already been bound.
      IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

      id = R.id.group_report_fab_menu;
      Button fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ActivityFilterBinding((FrameLayout) rootView, binding_includedLayout, fabMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
