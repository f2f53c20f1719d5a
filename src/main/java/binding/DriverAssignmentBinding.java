/*
 * Binds the driver assignment report screen into typed fields: inflate creates the tree unattached
 * and passes its root to bind, which finds seven children in order and builds the object through
 * the private constructor. bind keeps the id being searched in one variable and leaves a labeled
 * block on the first null result. A single throw after the block can therefore report exactly
 * which view was absent. The table, header and no-data areas are wrapped in their own bindings
 * only after every lookup has succeeded.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.TableLayoutBinding;
import app.binding.NoDataLayoutBinding;

import com.evuegpstracking.gps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of layout activity_driver_assignment_report: toolbar, column
 * header, serial-number and data lists in their container, no-data panel and filter button.
 */
public final class DriverAssignmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the table area found under R.id.tl; its contents are defined by TableLayoutBinding.
   */
  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final DriverAssignmentHeaderLayoutBinding headerLayout;

  @NonNull
  public final LinearLayout dataContainer;

  /**
   * Looked up independently of dataRecyclerView; nothing in this class ties the two lists
   * together.
   */
  @NonNull
  public final RecyclerView snRecyclerView;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final FloatingActionButton filterButton;

  private DriverAssignmentBinding(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl,
      @NonNull DriverAssignmentHeaderLayoutBinding headerLayout, @NonNull LinearLayout dataContainer,
      @NonNull RecyclerView snRecyclerView, @NonNull RecyclerView dataRecyclerView,
      @NonNull NoDataLayoutBinding noDataLayout, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.tl = tl;
    this.headerLayout = headerLayout;
    this.dataContainer = dataContainer;
    this.snRecyclerView = snRecyclerView;
    this.dataRecyclerView = dataRecyclerView;
    this.noDataLayout = noDataLayout;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed to inflate although attaching is done by hand, so the root gets
    // layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_driver_assignment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverAssignmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break leaves it unchanged, so an absent filter
    // button reaches the throw with id equal to R.id.filter_button.
    int id;
    missingId: {
      id = R.id.tl;
      // Kept as a plain View because only TableLayoutBinding.bind needs it.
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.data_container;
      // findChildViewById returns a generic type, so a view of another type under this id throws
      // ClassCastException at this assignment rather than returning null.
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }
      id = R.id.sn_recycler_view;
      RecyclerView snRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (snRecyclerView == null) {
        break missingId;
      }
      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      // The nested binds run only here, after all seven lookups succeeded. Casting rootView throws
      // if the layout's root is not a LinearLayout.
      return new DriverAssignmentBinding((LinearLayout) rootView, TableLayoutBinding.bind(tl),
          DriverAssignmentHeaderLayoutBinding.bind(headerLayout), dataContainer, snRecyclerView,
          dataRecyclerView, NoDataLayoutBinding.bind(noDataLayout), filterButton);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
