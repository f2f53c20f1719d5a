/*
 * Inflates activity_notifications, or wraps an existing tree, and resolves three required
 * children. The included toolbar is wrapped in a ToolbarBinding. bind checks notification_list,
 * notification_empty and toolbar_layout in that order, breaks out on the first missing view, and
 * throws a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

import stickyheaders.StickyHeadersListView;

/**
 * Typed references to the views of layout activity_notifications that the code uses.
 */
public final class ActivityNotificationsBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the StickyHeadersListView from the stickyheaders package, so the view under
   * notification_list must be that class or a subclass.
   */
  @NonNull
  public final StickyHeadersListView notificationList;

  @NonNull
  public final TextView notificationEmpty;

  /**
   * Built from the view under toolbar_layout only after the list and the empty text have been
   * found.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyHeadersListView notificationList, @NonNull TextView notificationEmpty,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.notificationList = notificationList;
    this.notificationEmpty = notificationEmpty;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false still gives the root the parent's layout parameters, and it is attached
    // only when attachToParent is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.notification_list;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here rather than breaking out of the block.
      StickyHeadersListView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notification_empty;
      TextView notificationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (notificationEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because only ToolbarBinding.bind looks inside it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws. The nested toolbar binding is made
      // only after all three lookups have succeeded.
      return new ActivityNotificationsBinding((RelativeLayout) rootView, notificationList,
          notificationEmpty, ToolbarBinding.bind(toolbarLayout));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
