/*
 * Binds the geofence list screen: two RecyclerViews, a header row, an add button, and two included
 * layouts wrapped in their own binding classes. inflate builds the view tree from
 * geofence_name_list and hands it to bind. bind finds each child in order and passes the included
 * roots to TableLayoutBinding.bind and NoDataLayoutBinding.bind. It throws an error naming the
 * first id it cannot find, so callers get either a complete object or an exception, never a partly
 * filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout geofence_name_list that the code uses; the toolbar and
 * no-data layouts are included layouts bound as nested bindings.
 */
public final class GeofenceNameListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included layout found under id tl rather than exposing a raw view.
   */
  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RecyclerView rvGeofenceNames;

  @NonNull
  public final RecyclerView rvGeofenceDetails;

  @NonNull
  public final Button btnAddGeofence;

  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  private GeofenceNameListBinding(@NonNull RelativeLayout rootView, @NonNull TableLayoutBinding tl,
      @NonNull LinearLayout headerView, @NonNull RecyclerView rvGeofenceNames,
      @NonNull RecyclerView rvGeofenceDetails, @NonNull Button btnAddGeofence,
      @NonNull NoDataLayoutBinding noDataLayout) {
    this.rootView = rootView;
    this.tl = tl;
    this.headerView = headerView;
    this.rvGeofenceNames = rvGeofenceNames;
    this.rvGeofenceDetails = rvGeofenceDetails;
    this.btnAddGeofence = btnAddGeofence;
    this.noDataLayout = noDataLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceNameListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceNameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards; the parent
    // still supplies the root's layout parameters. When attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.geofence_name_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static GeofenceNameListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl;
      // Looked up as a plain View because its children are resolved by the nested binding, not
      // here.
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // Runs before headerView is checked, so any exception from the nested bind escapes ahead of
      // a later missing-view error.
      TableLayoutBinding binding_tl = TableLayoutBinding.bind(tl);

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rvGeofenceNames;
      RecyclerView rvGeofenceNames = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofenceNames == null) {
        break missingId;
      }

      id = R.id.rvGeofenceDetails;
      RecyclerView rvGeofenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofenceDetails == null) {
        break missingId;
      }

      id = R.id.btn_add_geofence;
      Button btnAddGeofence = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGeofence == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The same pattern applies to the no-data layout. This is the last lookup, so every other
      // view has been found by this point.
      NoDataLayoutBinding binding_noDataLayout = NoDataLayoutBinding.bind(noDataLayout);

      return new GeofenceNameListBinding((RelativeLayout) rootView, binding_tl, headerView,
          rvGeofenceNames, rvGeofenceDetails, btnAddGeofence, binding_noDataLayout);
    }
    // For example, if btn_add_geofence is missing, id is R.id.btn_add_geofence and noDataLayout is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
