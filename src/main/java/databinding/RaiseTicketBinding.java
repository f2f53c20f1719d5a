/*
 * Gives typed access to the views of a ticket dialog rooted at a FrameLayout, with one
 * single-letter field per view. Only bind is offered, so the caller inflates the layout and passes
 * its root. bind fills the fields from b to i in order and throws on the first id it cannot find.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout raise_ticket_dialog_layout that the code uses.
 */
public final class RaiseTicketBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from id btn_submit_ticket.
   */
  @NonNull
  public final Button b;

  @NonNull
  public final EditText c;

  /**
   * d, e, f and g come from ids sp_client, sp_transporter, sp_vehicle and sp_ticket_type, in that
   * order.
   */
  @NonNull
  public final Spinner d;

  @NonNull
  public final Spinner e;

  @NonNull
  public final Spinner f;

  @NonNull
  public final Spinner g;

  /**
   * h and i come from tv_client_label and tv_transporter_label.
   */
  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  private RaiseTicketBinding(@NonNull FrameLayout rootView, @NonNull Button b, @NonNull EditText c, @NonNull Spinner d, @NonNull Spinner e, @NonNull Spinner f, @NonNull Spinner g, @NonNull TextView h, @NonNull TextView i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaiseTicketBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, which the throw below reports if a break happens.
    int id;
    missingId: {
      id = R.id.btn_submit_ticket;
      Button b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.sp_client;
      Spinner d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.sp_transporter;
      Spinner e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.sp_vehicle;
      Spinner f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.sp_ticket_type;
      Spinner g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.tv_client_label;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.tv_transporter_label;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // Reached once all eight ids have resolved. The root must be a FrameLayout for this cast.
      return new RaiseTicketBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i);
    }
    // For example, with sp_vehicle absent the message ends in id/sp_vehicle, and sp_ticket_type
    // and the two labels are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
