/*
 * Holds typed references to the views of the history-location screen: a progress icon and layout,
 * a map, a floating action button and an included tab layout. inflate builds the view tree without
 * attaching it, adds it to the parent if asked, then hands it to bind. bind looks up each required
 * child by id in a fixed order, binds the included layout through its own binding class and builds
 * the holder. The first id not found ends the lookups with a NullPointerException that names that
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

public final class HistoryLocationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final MapView openMap;

  @NonNull
  public final FloatingActionButton reportFabMenu;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final IncludedLayoutBinding tabLayout;

  private HistoryLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView progressIcon,
      @NonNull MapView openMap, @NonNull FloatingActionButton reportFabMenu,
      @NonNull RelativeLayout progressLayout, @NonNull IncludedLayoutBinding tabLayout) {
    this.rootView = rootView;
    this.progressIcon = progressIcon;
    this.openMap = openMap;
    this.reportFabMenu = reportFabMenu;
    this.progressLayout = progressLayout;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root element's layout parameters
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated root rather than the parent, so bind
    // receives the right view; passing true for attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_history_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id variable names the view
    // that was not found.
    missingId: {
      id = R.id.iv_progress_icon;
      ImageView progressIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.open_map;
      MapView openMap = (MapView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openMap == null) {
        break missingId;
      }

      id = R.id.report_fab_menu;
      FloatingActionButton reportFabMenu = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportFabMenu == null) {
        break missingId;
      }

      id = R.id.rl_progress_layout;
      RelativeLayout progressLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tl;
      // Kept as a plain View because it is passed to IncludedLayoutBinding.bind rather than
      // stored.
      View tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The included layout is checked by its own bind, which can fail on its own missing ids
      // before this holder is built.
      IncludedLayoutBinding binding_tabLayout = IncludedLayoutBinding.bind(tabLayout);

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new HistoryLocationBinding((RelativeLayout) rootView, progressIcon, openMap,
          reportFabMenu, progressLayout, binding_tabLayout);
    }
    // getResourceName gives the full package:type/name form, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
