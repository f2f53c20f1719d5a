/*
 * Inflates activity_main, or wraps an existing tree, and resolves its required children. Two of
 * them are included layouts, and each is wrapped in its own nested binding. The root itself is the
 * drawer, so it fills both rootView and drawerLayout without any lookup. bind checks the four
 * looked-up ids in order and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Typed references to the views of layout activity_main that the code uses.
 */
public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Wraps the view under app_bar_main, bound only after all lookups succeed.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final TextView appVersion;

  /**
   * The same object as rootView: it is the cast root, not a child found by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Wraps the view under nav_header through NavHeaderBinding, created in the final step.
   */
  @NonNull
  public final NavHeaderBinding navHeader;

  @NonNull
  public final NavigationView navViewLeft;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain, @NonNull TextView appVersion, @NonNull DrawerLayout drawerLayout, @NonNull NavHeaderBinding navHeader, @NonNull NavigationView navViewLeft) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.appVersion = appVersion;
    this.drawerLayout = drawerLayout;
    this.navHeader = navHeader;
    this.navViewLeft = navViewLeft;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false applies the parent's layout parameters without attaching, and the view is
    // added only on request. parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so a break leaves the missing view's id for the message.
    int id;
    missingId: {
      id = R.id.app_bar_main;
      // Taken as a plain View because only AppBarMainBinding.bind reads its children.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.nav_header;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }

      id = R.id.nav_view_left;
      NavigationView navViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (navViewLeft == null) {
        break missingId;
      }

      // A single cast serves both the root and the drawerLayout field, and it throws
      // ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      return new ActivityMainBinding(drawerLayout, AppBarMainBinding.bind(appBarMain), appVersion, drawerLayout, NavHeaderBinding.bind(navHeader), navViewLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
