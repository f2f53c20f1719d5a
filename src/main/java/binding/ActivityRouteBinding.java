/*
 * Binds the route screen's view tree, whose root must be a DrawerLayout, into one object of typed
 * fields. inflate creates the tree without attaching it and hands the root to bind. bind looks up
 * sixteen ids in a fixed order and stores the results in an array. The private constructor reads
 * that array by position, so each id's index in bind must match the slot the constructor casts or
 * wraps. The toolbar, bottom sheet, speed panel and playback controls are wrapped in their own
 * bindings from the sub-roots found, so their required children are checked too.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.IncludedLayoutBinding;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_route that the code uses.
 */
public final class ActivityRouteBinding {
  /**
   * Refers to the same view as drawerLayout; getRoot returns this one.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final RecyclerView tripRecycler;

  @NonNull
  public final RouteStoppageSheetBinding bottomSheet;

  @NonNull
  public final RouteSpeedInfoBinding speedInfo;

  @NonNull
  public final RoutePlaybackControlsBinding playbackControls;

  @NonNull
  public final ImageView satelliteButton;

  @NonNull
  public final ImageView redirectButton;

  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final ImageView tripSummaryButton;

  @NonNull
  public final ImageView overspeedFilterButton;

  @NonNull
  public final View infoPanel;

  @NonNull
  public final EditText startAtInput;

  @NonNull
  public final EditText overspeedInput;

  @NonNull
  public final CheckBox followVehicleCheck;

  @NonNull
  public final CheckBox unreachableCheck;

  /**
   * v[2] is what bind found for R.id.bottom_sheet, and RouteStoppageSheetBinding.bind throws if
   * one of that sheet's text views is absent. A view at an index whose type differs from the cast
   * throws ClassCastException here.
   */
  private ActivityRouteBinding(@NonNull DrawerLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    // Both root fields are assigned the same DrawerLayout, so they can never differ.
    this.drawerLayout = rootView;
    this.toolbarLayout = IncludedLayoutBinding.bind(v[0]);
    this.tripRecycler = (RecyclerView) v[1];
    this.bottomSheet = RouteStoppageSheetBinding.bind(v[2]);
    this.speedInfo = RouteSpeedInfoBinding.bind(v[3]);
    this.playbackControls = RoutePlaybackControlsBinding.bind(v[4]);
    this.satelliteButton = (ImageView) v[5];
    this.redirectButton = (ImageView) v[6];
    this.filterButton = (ImageView) v[7];
    this.closeButton = v[8];
    this.tripSummaryButton = (ImageView) v[9];
    this.overspeedFilterButton = (ImageView) v[10];
    this.infoPanel = v[11];
    this.startAtInput = (EditText) v[12];
    this.overspeedInput = (EditText) v[13];
    this.followVehicleCheck = (CheckBox) v[14];
    this.unreachableCheck = (CheckBox) v[15];
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards makes the method return the inflated root
    // rather than the parent. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteBinding bind(@NonNull View rootView) {
    // The order of this array is the index order the constructor reads: toolbar_layout is v[0] and
    // cb_unreachable is v[15]. Inserting an id anywhere but the end shifts every later cast.
    int[] ids = {R.id.toolbar_layout, R.id.trip_recycler, R.id.bottom_sheet, R.id.speed_info,
        R.id.playback_controls, R.id.iv_satellite, R.id.btn_redirect_view, R.id.iv_filter,
        R.id.btn_close, R.id.btn_trip_summary, R.id.iv_filter_stoppage_overspeed, R.id.info_panel,
        R.id.et_start_at, R.id.et_overspeed, R.id.cb_follow_vehicle, R.id.cb_unreachable};
    View[] views = new View[ids.length];
    // Stops at the first id not found. For example, if iv_filter at index 7 is absent, the
    // exception names that resource and indexes 8 to 15 are never searched.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Throws ClassCastException if the layout's root is not a DrawerLayout, even after all sixteen
    // lookups succeeded.
    return new ActivityRouteBinding((DrawerLayout) rootView, views);
  }
}
