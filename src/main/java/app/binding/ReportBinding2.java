/*
 * inflate builds the tree detached or attached and hands it to bind. bind finds nine children by
 * ID in a fixed order, then wraps the tl and no_data_layout views with their binding classes and
 * the column_header view in an ElockTableHeaderBindingImpl. Any missing ID aborts before
 * construction with a NullPointerException naming it, so a returned instance always has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Typed references to the views of layout activity_e_lock_report (the e-lock report): toolbar,
 * column header and its scroll view, serial-number column, table and its scroll view, no-data
 * panel and filter button.
 */
public final class ReportBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * A separate object from tableScrollView. Nothing in this class links the two scroll positions,
   * so any coordination between header and body scrolling lies with the callers.
   */
  @NonNull
  public final HorizontalScrollView headerScrollView;

  /**
   * Declared as ElockTableHeaderBinding, but bind always fills it with the
   * ElockTableHeaderBindingImpl it constructs.
   */
  @NonNull
  public final ElockTableHeaderBinding columnHeader;

  @NonNull
  public final LinearLayout serialNumberLayout;

  @NonNull
  public final HorizontalScrollView tableScrollView;

  @NonNull
  public final LinearLayout table;

  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final FloatingActionButton filterButton;

  private ReportBinding2(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl,
      @NonNull LinearLayout headerLayout, @NonNull HorizontalScrollView headerScrollView,
      @NonNull ElockTableHeaderBinding columnHeader, @NonNull LinearLayout serialNumberLayout,
      @NonNull HorizontalScrollView tableScrollView, @NonNull LinearLayout table,
      @NonNull NoDataLayoutBinding noDataLayout, @NonNull FloatingActionButton filterButton) {
    this.rootView = rootView;
    this.tl = tl;
    this.headerLayout = headerLayout;
    this.headerScrollView = headerScrollView;
    this.columnHeader = columnHeader;
    this.serialNumberLayout = serialNumberLayout;
    this.tableScrollView = tableScrollView;
    this.table = table;
    this.noDataLayout = noDataLayout;
    this.filterButton = filterButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the next step, by hand, so attachToParent true needs a non-null parent.
    // When false, a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_e_lock_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.header_scroll_view;
      HorizontalScrollView headerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }
      id = R.id.column_header;
      // Fetched as a plain View; it is wrapped in its header binding only after every lookup
      // succeeds.
      View columnHeader = ViewBindings.findChildViewById(rootView, id);
      if (columnHeader == null) {
        break missingId;
      }
      id = R.id.serial_number_layout;
      LinearLayout serialNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLayout == null) {
        break missingId;
      }
      id = R.id.table_scroll_view;
      HorizontalScrollView tableScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tableScrollView == null) {
        break missingId;
      }
      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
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
      // The header wrapper is built with null as its first argument and the found column_header
      // view as its second. The included tl and no_data_layout views go through their own bind
      // methods. Arguments are evaluated left to right, so the root cast happens first.
      return new ReportBinding2((LinearLayout) rootView, TableLayoutBinding.bind(tl), headerLayout,
          headerScrollView, new ElockTableHeaderBindingImpl(null, columnHeader), serialNumberLayout,
          tableScrollView, table, NoDataLayoutBinding.bind(noDataLayout), filterButton);
    }
    // Reached only through a break, when id holds the failed lookup. For example, if every earlier
    // view was present but serial_number_layout was absent, the message names
    // serial_number_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
