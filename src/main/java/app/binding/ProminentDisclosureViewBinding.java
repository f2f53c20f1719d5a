/*
 * Gives typed access to the title, message, icon and the OK and Cancel buttons of the
 * prominent_disclosure_view layout. Callers inflate the layout themselves and pass the root to
 * bind. bind resolves every child before constructing, so a returned binding never holds a missing
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout prominent_disclosure_view that the code uses.
 */
public final class ProminentDisclosureViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleText;

  private ProminentDisclosureViewBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull ImageView iconView, @NonNull TextView messageText, @NonNull Button okButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.iconView = iconView;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProminentDisclosureViewBinding bind(@NonNull View rootView) {
    // Each break leaves id at the failed lookup. getResourceName turns it into the full
    // package:type/entry name used in the exception text.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Field and ID names differ here: okButton comes from btn_ok and cancelButton from
      // btn_cancel, so search the layout by these IDs.
      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens only after every child was found. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new ProminentDisclosureViewBinding((LinearLayout) rootView, cancelButton, iconView, messageText, okButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
