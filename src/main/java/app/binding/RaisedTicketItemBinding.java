/*
 * Binds one ticket row: the ticket ID, type and status text, a context icon and the inner
 * ticket_item layout, all found under a FrameLayout root that the caller inflated. Every bound
 * view is stored twice, once under a descriptive name and once under a one-letter alias, so both
 * sets of fields point at the same objects. A property change made through either name shows
 * through the other. bind fails with a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout raise_ticket_detail_item that the code uses.
 */
public final class RaisedTicketItemBinding {
  /** Same view as {@link #tvTicketId}, under the name the older adapter reads. */
  @NonNull
  public final TextView g;

  /** Same view as {@link #tvTicketType}, under the name the older adapter reads. */
  @NonNull
  public final TextView h;

  /** Same view as {@link #tvTicketStatus}, under the name the older adapter reads. */
  @NonNull
  public final TextView f;

  /** Same view as {@link #ivContext}, under the name the older adapter reads. */
  @NonNull
  public final ImageView c;

  /** Same view as {@link #ticketItem}, under the name the older adapter reads. */
  @NonNull
  public final LinearLayout b;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTicketId;

  @NonNull
  public final TextView tvTicketType;

  @NonNull
  public final TextView tvTicketStatus;

  @NonNull
  public final ImageView ivContext;

  @NonNull
  public final LinearLayout ticketItem;

  /**
   * The aliases and the descriptive fields are assigned from the same arguments, so each pair
   * holds one reference. Because the fields are final, the pairs cannot drift apart after
   * construction.
   */
  private RaisedTicketItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTicketId, @NonNull TextView tvTicketType, @NonNull TextView tvTicketStatus, @NonNull ImageView ivContext, @NonNull LinearLayout ticketItem) {
    this.rootView = rootView;
    this.g = tvTicketId;
    this.h = tvTicketType;
    this.f = tvTicketStatus;
    this.c = ivContext;
    this.b = ticketItem;
    this.tvTicketId = tvTicketId;
    this.tvTicketType = tvTicketType;
    this.tvTicketStatus = tvTicketStatus;
    this.ivContext = ivContext;
    this.ticketItem = ticketItem;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaisedTicketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_ticket_id;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      id = R.id.tv_ticket_status;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      id = R.id.iv_context;
      ImageView ivContext = ViewBindings.findChildViewById(rootView, id);
      if (ivContext == null) {
        break missingId;
      }

      id = R.id.ticket_item;
      // ticket_item is a descendant, not the root. It must be found by ID and is bound as a
      // separate LinearLayout from the FrameLayout root.
      LinearLayout ticketItem = ViewBindings.findChildViewById(rootView, id);
      if (ticketItem == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes last, so when a child is missing the
      // NullPointerException is raised before any ClassCastException could be.
      return new RaisedTicketItemBinding((FrameLayout) rootView, tvTicketId, tvTicketType, tvTicketStatus, ivContext, ticketItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
