/*
 * Collects typed references to the profile screen in activity_profile: a nested toolbar binding, a
 * name heading, four EditText fields and a submit button. bind resolves them in declaration order
 * and builds the binding only when all of them are found, so callers can read and write the inputs
 * without null checks. inflate is a thin wrapper that creates the view tree first. The root is
 * cast to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_profile that the code uses.
 */
public final class ActivityProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the included toolbar section; ToolbarBinding.bind receives the root of that sub-tree.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView profileNameText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText addressInput;

  /**
   * Bound from the id btn_profile_sbmt, whose name differs from the field's name; a layout change
   * must keep that id.
   */
  @NonNull
  public final Button submitButton;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView profileNameText, @NonNull EditText nameInput, @NonNull EditText mobileInput, @NonNull EditText emailInput, @NonNull EditText addressInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.profileNameText = profileNameText;
    this.nameInput = nameInput;
    this.mobileInput = mobileInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout parameters while
    // attachment stays under this method's control. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every break below exits this labeled block with id holding the id that was not found, so the
    // code after the block can report it.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null from here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.profile_name_text;
      TextView profileNameText = ViewBindings.findChildViewById(rootView, id);
      if (profileNameText == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.btn_profile_sbmt;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityProfileBinding((RelativeLayout) rootView, binding_toolbarLayout, profileNameText, nameInput, mobileInput, emailInput, addressInput, submitButton);
    }
    // Reports a readable name instead of the bare integer; for example, the name ends in
    // id/email_input when that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
