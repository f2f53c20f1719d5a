/*
 * Binds the activity_geofence_report screen through two entry points. inflate creates the tree and
 * forwards it to bind, which resolves tl, recycler_view and filter_button in that order. Unlike
 * the other report bindings, it performs no no_data_layout lookup, so a layout without that ID
 * still binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of layout activity_geofence_report (the geofence/POI report):
 * toolbar, list of visits and filter button.
 */
public final class ReportBinding4 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton filterButton;

  private ReportBinding4(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.tl = tl;
    this.recyclerView = recyclerView;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent: the tree comes back detached and without parent-derived
   * layout parameters.
   */
  @NonNull
  public static ReportBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_geofence_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only three IDs are required, and other views in the layout are ignored. A failure names
      // the first of tl, recycler_view and filter_button that is absent.
      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      // tl is converted to its binding only here, after all lookups have succeeded.
      return new ReportBinding4((LinearLayout) rootView, TableLayoutBinding.bind(tl), recyclerView, filterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
