/*
 * Binds the status report screen. The root is a LinearLayout holding three included layouts
 * (toolbar, summary and empty state), a RecyclerView and a FloatingActionButton. bind first checks
 * that all five top-level views exist, then wraps each included view in its own nested binding. A
 * missing top-level id raises an exception naming it.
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
 * Typed references to the views of layout status_report that the code uses, with its included
 * toolbar, summary and empty layouts.
 */
public final class StatusReportBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each included-layout field is a nested binding object, so callers reach, for example, the
   * summary text views through summaryLayout rather than directly.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final StatusSummaryBinding summaryLayout;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton reportFabMenu;

  private StatusReportBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull StatusSummaryBinding summaryLayout, @NonNull EmptyLayoutBinding emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull FloatingActionButton reportFabMenu) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.summaryLayout = summaryLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.reportFabMenu = reportFabMenu;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.status_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.summary_layout;
      // Included layouts are looked up as plain Views. Their inner views are checked later by the
      // nested bind calls.
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.report_fab_menu;
      FloatingActionButton reportFabMenu = ViewBindings.findChildViewById(rootView, id);
      if (reportFabMenu == null) {
        break missingId;
      }
      // The nested binds run in argument order: toolbar, then summary, then empty layout. If more
      // than one included layout lacks a view, the first failure to surface comes from the
      // earliest of these.
      return new StatusReportBinding((LinearLayout) rootView, ToolbarBinding.bind(toolbarLayout),
          StatusSummaryBinding.bind(summaryLayout), EmptyLayoutBinding.bind(emptyLayout),
          recyclerView, reportFabMenu);
    }
    // Only the top-level ids reach this path. Errors for views inside included layouts come from
    // the nested bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
