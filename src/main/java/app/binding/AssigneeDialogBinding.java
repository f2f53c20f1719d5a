/*
 * Inflates and binds the vehicle_selection_layout screen used to pick assignees: a toolbar, a list
 * and four buttons. Either inflate overload creates the view tree and passes it to bind. bind
 * resolves each required child in a fixed order and throws a NullPointerException naming the first
 * missing id. The resulting object only holds references, and its callers attach all behaviour.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout vehicle_selection_layout that the code uses.
 */
public final class AssigneeDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnToSelectAll;

  /** The same button as btnToSelectAll, under the name the selection fragment uses. */
  @NonNull
  public final Button selectAllButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button submitButton;

  private AssigneeDialogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView, @NonNull Button btnToSelectAll, @NonNull Button cancelButton, @NonNull Button saveButton, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.btnToSelectAll = btnToSelectAll;
    // Both fields point at one Button, so a click listener set through either name replaces one
    // set through the other.
    this.selectAllButton = btnToSelectAll;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssigneeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and takes no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssigneeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the inflated root itself, because inflate
    // with attach set to true would return the parent.
    View root = inflater.inflate(R.layout.vehicle_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssigneeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out with id still set to the missing view, so the
    // error below reports exactly that one.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_to_select_all;
      Button btnToSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnToSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_cancel_selected_and_dialog;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_save_selected;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The view with id btn_see becomes submitButton; id names and field names differ, so go by
      // the id when changing the layout.
      id = R.id.btn_see;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new AssigneeDialogBinding((LinearLayout) rootView, toolbar, recyclerView, btnToSelectAll, cancelButton, saveButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
