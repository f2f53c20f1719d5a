/*
 * Gives typed access to the views of activity_prire_nor: a toolbar section, from and to date rows,
 * a filter button, an empty-state section and a RecyclerView. inflate creates the hierarchy and
 * passes it to bind. bind looks up each id in turn and wraps the two included sections in their
 * own bindings. A successful bind therefore guarantees every field, nested ones included, is
 * populated, and a missing id aborts with a NullPointerException naming that id. The root must be
 * a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_prire_nor that the code uses.
 */
public final class ActivityPrireNorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included toolbar layout rather than a single view; the views inside
   * it are reached through this object.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarLayout;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final LinearLayout llTo;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final ImageButton filterButton;

  /**
   * Nested binding for the included empty-state view, also resolved during bind.
   */
  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPrireNorBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding toolbarLayout,
      @NonNull LinearLayout llFrom, @NonNull TextView fromDate, @NonNull LinearLayout llTo,
      @NonNull TextView toDate, @NonNull ImageButton filterButton, @NonNull EmptyStateBinding emptyLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.llFrom = llFrom;
    this.fromDate = fromDate;
    this.llTo = llTo;
    this.toDate = toDate;
    this.filterButton = filterButton;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireNorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. It requires a non-null parent;
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_prire_nor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireNorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the error path after the block can report which view
    // broke the chain.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included root is checked for null first and only then handed to
      // IncludedLayoutBinding.bind, which works on that sub-tree rather than the whole screen.
      IncludedLayoutBinding binding_toolbarLayout = IncludedLayoutBinding.bind(toolbarLayout);

      id = R.id.ll_from;
      LinearLayout llFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.from_date;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.ll_to;
      LinearLayout llTo = ViewBindings.findChildViewById(rootView, id);
      if (llTo == null) {
        break missingId;
      }

      id = R.id.to_date;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // EmptyStateBinding.bind likewise works on the located sub-tree, and any exception it raises
      // propagates out of this method unchanged.
      EmptyStateBinding binding_emptyLayout = EmptyStateBinding.bind(emptyLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The LinearLayout cast fails with
      // ClassCastException for any other root type.
      return new ActivityPrireNorBinding((LinearLayout) rootView, binding_toolbarLayout, llFrom, fromDate, llTo,
          toDate, filterButton, binding_emptyLayout, recyclerView);
    }
    // Converts the id into its resource name for the message; for example, the name ends in
    // id/recycler_view when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
