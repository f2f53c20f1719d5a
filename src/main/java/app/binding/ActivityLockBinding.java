/*
 * Inflates activity_lock, or wraps an existing tree, and resolves six required children into
 * fields. The toolbar comes from an included layout and is exposed through its own ToolbarBinding.
 * bind checks the ids one after another in a labeled block and stops at the first null. The code
 * after the block then throws a NullPointerException that carries the missing view's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_lock that the code uses.
 */
public final class ActivityLockBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view under toolbar_layout only after every other lookup has succeeded.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView lockStatusText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final Button btnHistory;

  /**
   * The parameter order matches the lookup order in bind.
   */
  private ActivityLockBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView lockStatusText, @NonNull LinearLayout buttonLayout, @NonNull Button btnLock, @NonNull Button btnUnlock, @NonNull Button btnHistory) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.lockStatusText = lockStatusText;
    this.buttonLayout = buttonLayout;
    this.btnLock = btnLock;
    this.btnUnlock = btnUnlock;
    this.btnHistory = btnHistory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attachToRoot false applies the parent's layout parameters without attaching,
    // and the view is added only when attachToParent is true. parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // Fetched as a plain View because it is only handed on to ToolbarBinding.bind, which
      // resolves its inner views.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.lock_status_text;
      // findChildViewById is generic, so a view of another type under this id throws
      // ClassCastException at this assignment instead of producing null.
      TextView lockStatusText = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusText == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      // The three buttons are looked up separately from button_layout, so each must carry its own
      // id somewhere under the root.
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      Button btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.btn_history;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws. The nested toolbar binding is created
      // in the same expression, after all six lookups.
      return new ActivityLockBinding((LinearLayout) rootView, ToolbarBinding.bind(toolbarLayout), lockStatusText, buttonLayout, btnLock, btnUnlock, btnHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
