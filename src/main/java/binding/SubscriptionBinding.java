/*
 * Binds the subscription screen: a toolbar include and a table view under a FrameLayout root.
 * inflate builds the layout, attaches it to a parent if asked, and hands the root to bind. bind
 * finds both views or throws, naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;

import com.evrencoskun.tableview.TableView;
import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_subscription that the code uses.
 */
public final class SubscriptionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TableView tableView;

  private SubscriptionBinding(@NonNull FrameLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull TableView tableView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.tableView = tableView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form used for a screen's content view: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // The toolbar is fetched as a plain View because it is handed to ToolbarBinding.bind below,
      // which binds that layout's own children.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.table_view;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // The nested toolbar binding is built only after both lookups succeed, so a missing table
      // view throws before any toolbar binding exists.
      return new SubscriptionBinding((FrameLayout) rootView, ToolbarBinding.bind(toolbarLayout), tableView);
    }
    // id still holds the lookup that failed, so the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
