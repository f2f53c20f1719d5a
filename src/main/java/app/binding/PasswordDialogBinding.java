/*
 * Binds a password dialog with a RelativeLayout root and exposes a text field, a label and two
 * TextViews with cancel and ok ids. bind looks up the four children in order and throws a
 * NullPointerException naming the first id not found. Otherwise it wraps the root, and getRoot
 * returns that same view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evuegpstracking.gps.R;

import androidx.viewbinding.ViewBindings;

public final class PasswordDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so the views under these two ids must be TextView or a subclass of it; any
   * other class throws ClassCastException during the lookup.
   */
  @NonNull
  public final TextView btnPasswordCancel;

  @NonNull
  public final TextView btnPasswordOk;

  /**
   * Held as EditText so its typed content can be read from the binding.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvPassword;

  private PasswordDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnPasswordCancel, @NonNull TextView btnPasswordOk,
      @NonNull EditText etPassword, @NonNull TextView tvPassword) {
    this.rootView = rootView;
    this.btnPasswordCancel = btnPasswordCancel;
    this.btnPasswordOk = btnPasswordOk;
    this.etPassword = etPassword;
    this.tvPassword = tvPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    // Holds the id under lookup. For example, if et_password is missing, the cancel and ok lookups
    // pass and the message names et_password's resource.
    int id;
    missingId: {
      id = R.id.btn_password_cancel;
      TextView btnPasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordCancel == null) {
        break missingId;
      }

      id = R.id.btn_password_ok;
      TextView btnPasswordOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPasswordOk == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view passed in is not a RelativeLayout.
      return new PasswordDialogBinding((RelativeLayout) rootView, btnPasswordCancel, btnPasswordOk,
          etPassword, tvPassword);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
