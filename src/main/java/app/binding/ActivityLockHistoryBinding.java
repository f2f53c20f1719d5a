/*
 * Inflates activity_lock_history, or wraps an existing tree, and resolves three required children.
 * Two of them are included layouts, and each is wrapped in its own nested binding. bind tries
 * toolbar_layout, empty_layout and history_list in order and breaks out on the first missing one,
 * then throws a NullPointerException naming that id's resource.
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

/**
 * Typed references to the views of layout activity_lock_history that the code uses.
 */
public final class ActivityLockHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the view under toolbar_layout, bound only after all three lookups succeed.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Wraps the view under empty_layout through EmptyLayoutBinding, bound in the same final step as
   * the toolbar.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView historyList;

  private ActivityLockHistoryBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull EmptyLayoutBinding emptyLayout, @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.emptyLayout = emptyLayout;
    this.historyList = historyList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still gives the root the parent's layout parameters, and it is added only
    // on request. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_lock_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockHistoryBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried, so a break leaves the failing id here for the error
    // message.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // Taken as a plain View because only EmptyLayoutBinding.bind reads its children.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.history_list;
      // Typed by the assignment: a view of another class under history_list throws
      // ClassCastException here.
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and both nested bindings are created only once every
      // lookup has passed.
      return new ActivityLockHistoryBinding((LinearLayout) rootView, ToolbarBinding.bind(toolbarLayout), EmptyLayoutBinding.bind(emptyLayout), historyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
