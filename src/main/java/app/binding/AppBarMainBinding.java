/*
 * Wraps an inflated app_bar_main layout and checks that its content frame and toolbar container
 * exist before handing out typed references. bind looks up each id in order and builds a nested
 * ToolbarBinding for the toolbar container. If any lookup fails it throws instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout app_bar_main that the code uses.
 */
public final class AppBarMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarBinding toolbarContainer;

  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame, @NonNull ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the exception names the first missing
    // view.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // ToolbarBinding.bind runs only after both outer checks pass, and the root must be a
      // LinearLayout or this cast throws.
      return new AppBarMainBinding((LinearLayout) rootView, contentFrame, ToolbarBinding.bind(toolbarContainer));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
