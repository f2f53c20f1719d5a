/*
 * Holds typed references to a vehicle-list screen under a CoordinatorLayout root: two lists, a
 * swipe-refresh container, an empty-state include, and a horizontal filter strip. The strip has
 * one group per status key: all, idle, inactive, nodata, overspeed, running, stop and unr. Each
 * group has a LinearLayout container, two TextViews and one plain View. bind is the only way to
 * build an instance: it looks up every id in a fixed order and stops with a NullPointerException
 * naming the first one it cannot find. This class has no inflate method, so callers inflate the
 * layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.view.EmptyRecyclerView;

public final class VehicleStatusBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The eight plain-View fields named after status keys are typed only as View, so any view class
   * carrying those ids satisfies bind.
   */
  @NonNull
  public final View allView;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * One LinearLayout per status key; together with the matching lbl, tv and View fields they form
   * that key's group in the filter strip.
   */
  @NonNull
  public final LinearLayout flAll;

  @NonNull
  public final LinearLayout flIdle;

  @NonNull
  public final LinearLayout flInactive;

  @NonNull
  public final LinearLayout flNodata;

  @NonNull
  public final LinearLayout flOverspeed;

  @NonNull
  public final LinearLayout flRunning;

  @NonNull
  public final LinearLayout flStop;

  @NonNull
  public final LinearLayout flUnr;

  /**
   * The scroll container for the filter strip, looked up separately from llFilter.
   */
  @NonNull
  public final HorizontalScrollView hsFilter;

  @NonNull
  public final View idleView;

  @NonNull
  public final View inactiveView;

  /**
   * The lbl and tv TextViews come in pairs, one of each per status key, found under separate ids.
   */
  @NonNull
  public final TextView lblAll;

  @NonNull
  public final TextView lblIdle;

  @NonNull
  public final TextView lblInactive;

  @NonNull
  public final TextView lblNodata;

  @NonNull
  public final TextView lblOverspeed;

  @NonNull
  public final TextView lblRunning;

  @NonNull
  public final TextView lblStop;

  @NonNull
  public final TextView lblUnr;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * A binding object rather than a view; its own root is the view found under the no_record_found
   * id.
   */
  @NonNull
  public final EmptyStateBinding noRecordFound;

  @NonNull
  public final View nodataView;

  @NonNull
  public final View overspeedView;

  /**
   * Two separate lists are required: a plain RecyclerView and an EmptyRecyclerView held in
   * rvVehicleList, each under its own id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View runningView;

  @NonNull
  public final EmptyRecyclerView rvVehicleList;

  @NonNull
  public final View stopView;

  /**
   * The refresh container is required like every other field; a layout without it cannot be bound.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvIdle;

  @NonNull
  public final TextView tvInactive;

  @NonNull
  public final TextView tvNodata;

  @NonNull
  public final TextView tvOverspeed;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvUnr;

  /**
   * The last of the required references; every field is non-null once construction succeeds
   * because bind returns only after all lookups pass.
   */
  @NonNull
  public final View unrView;

  /**
   * Private, so only bind creates instances and no field can be null.
   */
  private VehicleStatusBinding(@NonNull CoordinatorLayout rootView, @NonNull View allView,
      @NonNull LinearLayout bottomMenu, @NonNull LinearLayout flAll, @NonNull LinearLayout flIdle,
      @NonNull LinearLayout flInactive, @NonNull LinearLayout flNodata,
      @NonNull LinearLayout flOverspeed, @NonNull LinearLayout flRunning,
      @NonNull LinearLayout flStop, @NonNull LinearLayout flUnr,
      @NonNull HorizontalScrollView hsFilter, @NonNull View idleView, @NonNull View inactiveView,
      @NonNull TextView lblAll, @NonNull TextView lblIdle, @NonNull TextView lblInactive,
      @NonNull TextView lblNodata, @NonNull TextView lblOverspeed, @NonNull TextView lblRunning,
      @NonNull TextView lblStop, @NonNull TextView lblUnr, @NonNull LinearLayout llFilter,
      @NonNull EmptyStateBinding noRecordFound, @NonNull View nodataView,
      @NonNull View overspeedView, @NonNull RecyclerView recyclerView, @NonNull View runningView,
      @NonNull EmptyRecyclerView rvVehicleList, @NonNull View stopView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAll,
      @NonNull TextView tvIdle, @NonNull TextView tvInactive, @NonNull TextView tvNodata,
      @NonNull TextView tvOverspeed, @NonNull TextView tvRunning, @NonNull TextView tvStop,
      @NonNull TextView tvUnr, @NonNull View unrView) {
    this.rootView = rootView;
    this.allView = allView;
    this.bottomMenu = bottomMenu;
    this.flAll = flAll;
    this.flIdle = flIdle;
    this.flInactive = flInactive;
    this.flNodata = flNodata;
    this.flOverspeed = flOverspeed;
    this.flRunning = flRunning;
    this.flStop = flStop;
    this.flUnr = flUnr;
    this.hsFilter = hsFilter;
    this.idleView = idleView;
    this.inactiveView = inactiveView;
    this.lblAll = lblAll;
    this.lblIdle = lblIdle;
    this.lblInactive = lblInactive;
    this.lblNodata = lblNodata;
    this.lblOverspeed = lblOverspeed;
    this.lblRunning = lblRunning;
    this.lblStop = lblStop;
    this.lblUnr = lblUnr;
    this.llFilter = llFilter;
    this.noRecordFound = noRecordFound;
    this.nodataView = nodataView;
    this.overspeedView = overspeedView;
    this.recyclerView = recyclerView;
    this.runningView = runningView;
    this.rvVehicleList = rvVehicleList;
    this.stopView = stopView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAll = tvAll;
    this.tvIdle = tvIdle;
    this.tvInactive = tvInactive;
    this.tvNodata = tvNodata;
    this.tvOverspeed = tvOverspeed;
    this.tvRunning = tvRunning;
    this.tvStop = tvStop;
    this.tvUnr = tvUnr;
    this.unrView = unrView;
  }

  /**
   * The root is the view passed to bind, cast to CoordinatorLayout, not one of the looked-up
   * children.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order of the ids, so when several views are missing only the first one
   * reached is reported, for example all_view before bottom_menu.
   */
  @NonNull
  public static VehicleStatusBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes its id before searching, so a break leaves the failing id in id.
    missingId: {
      id = R.id.all_view;
      // No cast for the plain-View fields, so only absence, never type, can fail here.
      View allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      // A found view of the wrong class throws ClassCastException here instead of the missing-id
      // NullPointerException.
      LinearLayout bottomMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.fl_all;
      LinearLayout flAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAll == null) {
        break missingId;
      }

      id = R.id.fl_idle;
      LinearLayout flIdle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIdle == null) {
        break missingId;
      }

      id = R.id.fl_inactive;
      LinearLayout flInactive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flInactive == null) {
        break missingId;
      }

      id = R.id.fl_nodata;
      LinearLayout flNodata = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNodata == null) {
        break missingId;
      }

      id = R.id.fl_overspeed;
      LinearLayout flOverspeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOverspeed == null) {
        break missingId;
      }

      id = R.id.fl_running;
      LinearLayout flRunning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRunning == null) {
        break missingId;
      }

      id = R.id.fl_stop;
      LinearLayout flStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.fl_unr;
      LinearLayout flUnr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flUnr == null) {
        break missingId;
      }

      // The scroll view must be a HorizontalScrollView exactly as cast; its inner llFilter is
      // looked up later by its own id.
      id = R.id.hs_filter;
      HorizontalScrollView hsFilter = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (hsFilter == null) {
        break missingId;
      }

      id = R.id.idle_view;
      View idleView = ViewBindings.findChildViewById(rootView, id);
      if (idleView == null) {
        break missingId;
      }

      id = R.id.inactive_view;
      View inactiveView = ViewBindings.findChildViewById(rootView, id);
      if (inactiveView == null) {
        break missingId;
      }

      id = R.id.lbl_all;
      TextView lblAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblAll == null) {
        break missingId;
      }

      id = R.id.lbl_idle;
      TextView lblIdle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblIdle == null) {
        break missingId;
      }

      id = R.id.lbl_inactive;
      TextView lblInactive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblInactive == null) {
        break missingId;
      }

      id = R.id.lbl_nodata;
      TextView lblNodata = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblNodata == null) {
        break missingId;
      }

      id = R.id.lbl_overspeed;
      TextView lblOverspeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblOverspeed == null) {
        break missingId;
      }

      id = R.id.lbl_running;
      TextView lblRunning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblRunning == null) {
        break missingId;
      }

      id = R.id.lbl_stop;
      TextView lblStop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblStop == null) {
        break missingId;
      }

      id = R.id.lbl_unr;
      TextView lblUnr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lblUnr == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      // Found as a plain View and then wrapped, so the field holds the empty-state binding and not
      // this view.
      View noRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }
      // Bound in the middle of the sequence, so a failure inside EmptyStateBinding.bind surfaces
      // before the later ids such as nodata_view are checked.
      EmptyStateBinding binding_noRecordFound = EmptyStateBinding.bind(noRecordFound);

      id = R.id.nodata_view;
      View nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }

      id = R.id.overspeed_view;
      View overspeedView = ViewBindings.findChildViewById(rootView, id);
      if (overspeedView == null) {
        break missingId;
      }

      // The id string is recyclerView, unlike the snake_case ids around it; the lookup needs the
      // id exactly as declared in the layout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.running_view;
      View runningView = ViewBindings.findChildViewById(rootView, id);
      if (runningView == null) {
        break missingId;
      }

      id = R.id.rv_vehicleList;
      // The view under this id must be the custom EmptyRecyclerView class; a plain RecyclerView
      // here fails the cast.
      EmptyRecyclerView rvVehicleList = (EmptyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleList == null) {
        break missingId;
      }

      id = R.id.stop_view;
      View stopView = ViewBindings.findChildViewById(rootView, id);
      if (stopView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The view under this id must be a SwipeRefreshLayout, or the cast throws
      // ClassCastException.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_idle;
      TextView tvIdle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIdle == null) {
        break missingId;
      }

      id = R.id.tv_inactive;
      TextView tvInactive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      id = R.id.tv_overspeed;
      TextView tvOverspeed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverspeed == null) {
        break missingId;
      }

      id = R.id.tv_running;
      TextView tvRunning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_unr;
      // The last of the eight tv lookups; like the others it must be a TextView.
      TextView tvUnr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnr == null) {
        break missingId;
      }

      id = R.id.unr_view;
      // The final lookup; reaching the constructor means all required ids were found.
      View unrView = ViewBindings.findChildViewById(rootView, id);
      if (unrView == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly, since many parameters share the
      // types View, LinearLayout or TextView and a swap would still compile.
      return new VehicleStatusBinding((CoordinatorLayout) rootView, allView, bottomMenu, flAll,
          flIdle, flInactive, flNodata, flOverspeed, flRunning, flStop, flUnr, hsFilter, idleView,
          inactiveView, lblAll, lblIdle, lblInactive, lblNodata, lblOverspeed, lblRunning, lblStop,
          lblUnr, llFilter, binding_noRecordFound, nodataView, overspeedView, recyclerView,
          runningView, rvVehicleList, stopView, swipeRefreshLayout, tvAll, tvIdle, tvInactive,
          tvNodata, tvOverspeed, tvRunning, tvStop, tvUnr, unrView);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
