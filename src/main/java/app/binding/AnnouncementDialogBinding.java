/*
 * Holds typed references to the six child views of an announcement dialog whose root is a
 * LinearLayout. bind looks up each child by resource id in a fixed order. When a lookup returns
 * null, it leaves the labeled block with id still holding that id, so the thrown
 * NullPointerException names the first missing view. Instances come only from bind through the
 * private constructor, so every field is set once and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evuegpstracking.gps.R;

import androidx.viewbinding.ViewBindings;

public final class AnnouncementDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAnnounceClose;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final CheckBox chboxDontShowAgain;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvTextMessage;

  private AnnouncementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAnnounceClose, @NonNull Button btnPayment,
      @NonNull CheckBox chboxDontShowAgain, @NonNull ImageView ivAnnouncement,
      @NonNull TextView tvAnnouncementTitle, @NonNull TextView tvTextMessage) {
    this.rootView = rootView;
    this.btnAnnounceClose = btnAnnounceClose;
    this.btnPayment = btnPayment;
    this.chboxDontShowAgain = chboxDontShowAgain;
    this.ivAnnouncement = ivAnnouncement;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvTextMessage = tvTextMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup can still be read
    // after break.
    int id;
    missingId: {
      // Each lookup is typed by its local variable, so a view found under this id that is not a
      // Button throws ClassCastException rather than breaking out.
      id = R.id.btn_announce_close;
      Button btnAnnounceClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounceClose == null) {
        break missingId;
      }

      id = R.id.btn_payment;
      Button btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.chbox_dont_show_again;
      CheckBox chboxDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (chboxDontShowAgain == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_announcement_title;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tv_textMessage;
      TextView tvTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTextMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new AnnouncementDialogBinding((LinearLayout) rootView, btnAnnounceClose, btnPayment,
          chboxDontShowAgain, ivAnnouncement, tvAnnouncementTitle, tvTextMessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
