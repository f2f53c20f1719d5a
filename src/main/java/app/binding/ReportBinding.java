/*
 * Binds the fuel_consumed_report screen: an included tl layout, a TableView for the report rows,
 * an included no-data panel and a floating filter button. inflate creates the tree and passes it
 * to bind. bind finds each child by ID, then wraps the two included layouts in their own binding
 * classes before building the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.evuegpstracking.gps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of layout fuel_consumed_report that the code uses.
 */
public final class ReportBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout with ID tl, created by TableLayoutBinding.bind on the
   * view found under that ID.
   */
  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final FloatingActionButton filterButton;

  private ReportBinding(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl, @NonNull TableView tableView, @NonNull NoDataLayoutBinding noDataLayout, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.tl = tl;
    this.tableView = tableView;
    this.noDataLayout = noDataLayout;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fuel_consumed_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl;
      // Included layouts are fetched as plain View first. Only their outer ID is checked here; the
      // nested bind runs after all four lookups succeed.
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.table_view;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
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

      // Java evaluates these arguments left to right: the root cast first, then
      // TableLayoutBinding.bind, then NoDataLayoutBinding.bind. Anything those calls throw
      // propagates directly, since an exception does not take the break path to the handler below.
      return new ReportBinding((LinearLayout) rootView, TableLayoutBinding.bind(tl), tableView, NoDataLayoutBinding.bind(noDataLayout), filterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
