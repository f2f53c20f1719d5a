/*
 * Inflates and binds the contact_us layout: a toolbar view, an email line, two attendant number
 * lines separated by a Space, and a call button. bind checks all six children by id in order and
 * only then binds the toolbar view as a nested TableLayoutBinding. Any missing id throws a
 * NullPointerException that names it. Callers fill in the texts and the click handling.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout contact_us that the code uses.
 */
public final class ContactUsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although it is named toolbar, this is a TableLayoutBinding built from the view with id
   * toolbar, so that view must match what TableLayoutBinding.bind expects.
   */
  @NonNull
  public final TableLayoutBinding toolbar;

  @NonNull
  public final TextView contactEmailAddress;

  @NonNull
  public final TextView contactAttendentNo1;

  /**
   * The Space is required too: removing it from the layout makes bind throw, even though it is
   * only a gap.
   */
  @NonNull
  public final Space contactNumbersSpace;

  @NonNull
  public final TextView contactAttendentNo2;

  @NonNull
  public final ImageView contactCallBtn;

  private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding toolbar, @NonNull TextView contactEmailAddress, @NonNull TextView contactAttendentNo1, @NonNull Space contactNumbersSpace, @NonNull TextView contactAttendentNo2, @NonNull ImageView contactCallBtn) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contactEmailAddress = contactEmailAddress;
    this.contactAttendentNo1 = contactAttendentNo1;
    this.contactNumbersSpace = contactNumbersSpace;
    this.contactAttendentNo2 = contactAttendentNo2;
    this.contactCallBtn = contactCallBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View here; its children are checked later by TableLayoutBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contact_email_address;
      TextView contactEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailAddress == null) {
        break missingId;
      }

      id = R.id.contact_attendent_no1;
      TextView contactAttendentNo1 = ViewBindings.findChildViewById(rootView, id);
      if (contactAttendentNo1 == null) {
        break missingId;
      }

      id = R.id.contact_numbers_space;
      Space contactNumbersSpace = ViewBindings.findChildViewById(rootView, id);
      if (contactNumbersSpace == null) {
        break missingId;
      }

      id = R.id.contact_attendent_no2;
      TextView contactAttendentNo2 = ViewBindings.findChildViewById(rootView, id);
      if (contactAttendentNo2 == null) {
        break missingId;
      }

      id = R.id.contact_call_btn;
      ImageView contactCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactCallBtn == null) {
        break missingId;
      }

      // The nested bind runs last, after all outer checks, so a missing child inside the toolbar
      // view is reported only once every outer view has been found.
      return new ContactUsBinding((LinearLayout) rootView, TableLayoutBinding.bind(toolbar), contactEmailAddress, contactAttendentNo1, contactNumbersSpace, contactAttendentNo2, contactCallBtn);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
