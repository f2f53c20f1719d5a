/*
 * Inflates and binds the stoppage_summary screen, whose LinearLayout root holds a toolbar include,
 * an empty-state include and a RecyclerView. inflate always inflates without attaching, adds the
 * root to the parent itself if asked, and then passes that root to bind. bind wraps each of the
 * two included layouts in its own binding class before it looks up the RecyclerView, and it fails
 * with a NullPointerException naming the first id it cannot find.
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
 * Typed references to the views of layout stoppage_summary that the code uses.
 */
public final class StoppageSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final EmptyStateBinding emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  private StoppageSummaryBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding toolbarLayout,
      @NonNull EmptyStateBinding emptyState, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoppageSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoppageSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params without
    // attaching; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.stoppage_summary, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageSummaryBinding bind(@NonNull View rootView) {
    // id keeps the last attempted lookup, so the exception below names the view that was missing.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The include is bound as a unit; any exception from IncludedLayoutBinding.bind passes
      // straight out of this method, and the remaining ids are never checked.
      IncludedLayoutBinding binding_toolbarLayout = IncludedLayoutBinding.bind(toolbarLayout);

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StoppageSummaryBinding((LinearLayout) rootView, binding_toolbarLayout, binding_emptyState, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
