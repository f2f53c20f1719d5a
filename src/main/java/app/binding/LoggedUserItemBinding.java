/*
 * Wraps one row of the logined_user_item layout: a nested LinearLayout, an ImageView and a
 * TextView, found by id under a LinearLayout root. Callers inflate the row themselves and pass its
 * root to bind. bind either returns a binding holding all three views or throws a
 * NullPointerException that names the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout logined_user_item that the code uses.
 */
public final class LoggedUserItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout inside the root, not the root itself; getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView userNameText;

  private LoggedUserItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView selectedIcon, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.selectedIcon = selectedIcon;
    this.userNameText = userNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      return new LoggedUserItemBinding((LinearLayout) rootView, itemLayout, selectedIcon, userNameText);
    }
    // Reached only through a break, so id is the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
