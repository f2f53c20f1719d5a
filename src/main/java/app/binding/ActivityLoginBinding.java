/*
 * Inflates activity_login, or wraps an existing tree, and resolves nine required children into
 * typed fields, with no nested bindings. bind looks the ids up one at a time inside a labeled
 * block. On success it passes all nine views to the private constructor. On the first null it
 * breaks out and throws a NullPointerException carrying the resource name of the view that was
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_login that the code uses.
 */
public final class ActivityLoginBinding {
  /**
   * Returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final EditText edtPassword;

  /**
   * Typed as AutoCompleteTextView, so the view under edt_user_name must be that class or a
   * subclass.
   */
  @NonNull
  public final AutoCompleteTextView edtUserName;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutContact;

  @NonNull
  public final TextView txtContactEmail;

  @NonNull
  public final TextView txtContactNo;

  /**
   * The parameters follow the lookup order in bind, and each field is stored unchanged.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShow, @NonNull Button btnSubmit, @NonNull CheckBox cbRememberMe, @NonNull EditText edtPassword, @NonNull AutoCompleteTextView edtUserName, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutContact, @NonNull TextView txtContactEmail, @NonNull TextView txtContactNo) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.btnSubmit = btnSubmit;
    this.cbRememberMe = cbRememberMe;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.ivLogo = ivLogo;
    this.layoutContact = layoutContact;
    this.txtContactEmail = txtContactEmail;
    this.txtContactNo = txtContactNo;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters without attaching. The view is
    // added only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the one view that was not found.
    int id;
    missingId: {
      // The checks run from btn_show to txt_contact_no, so when several views are missing, only
      // the first in this order is reported.
      id = R.id.btn_show;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_remember_me;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      // findChildViewById is generic, so a plain EditText under edt_user_name would throw
      // ClassCastException on this assignment rather than break out of the block.
      AutoCompleteTextView edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      // Only the container is required here, while txt_contact_email and txt_contact_no are looked
      // up from the root on their own.
      LinearLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.txt_contact_email;
      TextView txtContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtContactEmail == null) {
        break missingId;
      }

      id = R.id.txt_contact_no;
      TextView txtContactNo = ViewBindings.findChildViewById(rootView, id);
      if (txtContactNo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnShow, btnSubmit, cbRememberMe, edtPassword, edtUserName, ivLogo, layoutContact, txtContactEmail, txtContactNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
