/*
 * Inflates activity_live_map, or wraps an existing tree, and resolves fifteen required children.
 * bind looks them all up through one id array and fails on the first missing one. It then hands
 * the found views to the constructor as an array, and the constructor casts each entry by position
 * into a typed field. The last two entries are included layouts, and each is wrapped in its own
 * nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.view.LVWifi;

/**
 * Typed references to the views of layout activity_live_map that the code uses.
 */
public final class ActivityLiveMapBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TableLayoutBinding toolbarLayout;

  @NonNull
  public final LVWifi colorView;

  /**
   * Kept as a plain View, so no cast is applied and any view type under extra_layout is accepted.
   */
  @NonNull
  public final View extraLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final ImageView ivShowAll;

  @NonNull
  public final ImageView ivSettingView;

  @NonNull
  public final ImageView ivSatellite;

  @NonNull
  public final ImageView ivTraffic;

  /**
   * Each switch field takes any CompoundButton subclass found under its id.
   */
  @NonNull
  public final CompoundButton stchVehicleNoView;

  @NonNull
  public final CompoundButton stchAreaView;

  @NonNull
  public final CompoundButton stchScaleView;

  @NonNull
  public final CompoundButton stchClusterView;

  @NonNull
  public final CompoundButton stchTrafficView;

  @NonNull
  public final CompoundButton stchSatelliteView;

  @NonNull
  public final LiveInfoContainerBinding liveInfoContainer;

  /**
   * The array's order is fixed by the ids array in bind. Entries 0 to 12 fill the fields, while 13
   * and 14 arrive here already bound as toolbarLayout and liveInfoContainer.
   */
  private ActivityLiveMapBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] v,
      @NonNull TableLayoutBinding toolbarLayout, @NonNull LiveInfoContainerBinding liveInfoContainer) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    // Every index must match its id's position in bind. For example, v[7] comes from
    // stch_vehicle_no_view. Reordering either side casts the wrong view, which throws
    // ClassCastException or fills the wrong field.
    this.colorView = (LVWifi) v[0];
    this.extraLayout = v[1];
    this.settingsLayout = (LinearLayout) v[2];
    this.ivShowAll = (ImageView) v[3];
    this.ivSettingView = (ImageView) v[4];
    this.ivSatellite = (ImageView) v[5];
    this.ivTraffic = (ImageView) v[6];
    this.stchVehicleNoView = (CompoundButton) v[7];
    this.stchAreaView = (CompoundButton) v[8];
    this.stchScaleView = (CompoundButton) v[9];
    this.stchClusterView = (CompoundButton) v[10];
    this.stchTrafficView = (CompoundButton) v[11];
    this.stchSatelliteView = (CompoundButton) v[12];
    this.liveInfoContainer = liveInfoContainer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent's layout parameters without attaching, and the view is
    // added only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMapBinding bind(@NonNull View rootView) {
    // The first thirteen ids feed the typed fields in constructor order, then toolbar_layout sits
    // at 13 and live_info_container at 14. Adding or moving an id means updating the constructor
    // indices and the two indices used below together.
    int[] ids = {R.id.color_view, R.id.extra_layout, R.id.settings_layout, R.id.iv_show_all,
        R.id.iv_setting_view, R.id.iv_satellite, R.id.iv_traffic, R.id.stch_vehicle_no_view,
        R.id.stch_area_view, R.id.stch_scale_view, R.id.stch_cluster_view, R.id.stch_traffic_view,
        R.id.stch_satellite_view, R.id.toolbar_layout, R.id.live_info_container};
    View[] views = new View[ids.length];
    // Every lookup finishes before any nested binding is built, so a missing view throws before
    // anything is constructed.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The check runs in array order, so the exception names the earliest missing id in the
      // array, not every missing one.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is cast to CoordinatorLayout, and the two included views are bound to their own
    // binding classes.
    return new ActivityLiveMapBinding((CoordinatorLayout) rootView, views,
        TableLayoutBinding.bind(views[13]), LiveInfoContainerBinding.bind(views[14]));
  }
}
