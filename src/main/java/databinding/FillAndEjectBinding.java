/*
 * Binds the fill and eject report screen: a toolbar, a TableView, a floating filter button and an
 * embedded no-data section with its own binding. inflate builds the tree from
 * fill_and_eject_report. bind then resolves every view and throws on the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.evuegpstracking.gps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of layout fill_and_eject_report that the code uses.
 */
public final class FillAndEjectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final app.binding.NoDataLayoutBinding noDataLayout;

  @NonNull
  public final FloatingActionButton filterButton;

  private FillAndEjectBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TableView tableView, @NonNull app.binding.NoDataLayoutBinding noDataLayout, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tableView = tableView;
    this.noDataLayout = noDataLayout;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillAndEjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillAndEjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding the root. attachToParent then decides whether addView runs, and addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fill_and_eject_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillAndEjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.table_view;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Kept as a plain View here, so the check needs no cast. Conversion to its binding waits
      // until the return.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.filter_button;
      FloatingActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // Any failure inside the nested bind happens here, after all four outer ids were found. The
      // root must also be a LinearLayout for the cast to succeed.
      return new FillAndEjectBinding((LinearLayout) rootView, toolbar, tableView, app.binding.NoDataLayoutBinding.bind(noDataLayout), filterButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
