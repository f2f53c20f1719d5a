/*
 * Gives typed access to the Button and RecyclerView of logined_users_dialog_layout under its
 * LinearLayout root. bind resolves add_user_button first and recycler_view second. It returns the
 * binding only when both exist and otherwise throws a NullPointerException that names the missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout logined_users_dialog_layout that the code uses.
 */
public final class LoggedUsersDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addUserButton;

  /**
   * Only the reference is held here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LoggedUsersDialogBinding(@NonNull LinearLayout rootView, @NonNull Button addUserButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addUserButton = addUserButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedUsersDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_user_button;
      Button addUserButton = ViewBindings.findChildViewById(rootView, id);
      if (addUserButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root view type throws
      // ClassCastException here.
      return new LoggedUsersDialogBinding((LinearLayout) rootView, addUserButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
