/*
 * Binds one ticket list item whose root is a FrameLayout holding eight TextViews, an ImageView and
 * an inner LinearLayout. Every view is exposed under two fields, a descriptive one and a
 * one-letter one. The constructor sets both from the same argument, so either field gives the same
 * view, and there is no second copy to keep in step. bind looks up the ten children in a fixed
 * order and stops at the first one missing with a NullPointerException naming it.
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
 * Typed references to the views of layout ticket_ans_item_layout that the code uses.
 */
public final class TicketAnsItemBinding {
  /** Same view as {@link #tvTicketId}, under the name the older adapter reads. */
  @NonNull
  public final TextView n;

  /** Same view as {@link #tvCreatedBy}, under the name the older adapter reads. */
  @NonNull
  public final TextView l;

  /** Same view as {@link #tvPhone}, under the name the older adapter reads. */
  @NonNull
  public final TextView k;

  /** Same view as {@link #tvEmail}, under the name the older adapter reads. */
  @NonNull
  public final TextView j;

  /** Same view as {@link #tvType}, under the name the older adapter reads. */
  @NonNull
  public final TextView o;

  /** Same view as {@link #tvAdded}, under the name the older adapter reads. */
  @NonNull
  public final TextView i;

  /** Same view as {@link #tvUpdated}, under the name the older adapter reads. */
  @NonNull
  public final TextView p;

  /** Same view as {@link #tvStatus}, under the name the older adapter reads. */
  @NonNull
  public final TextView m;

  /** Same view as {@link #ivContext}, under the name the older adapter reads. */
  @NonNull
  public final ImageView d;

  /** Same view as {@link #itemLayout}, under the name the older adapter reads. */
  @NonNull
  public final LinearLayout c;

  /**
   * Reachable only through getRoot; bind fills it by casting the given view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTicketId;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvAdded;

  @NonNull
  public final TextView tvUpdated;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView ivContext;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Called only from bind once all ten lookups have succeeded; each argument is stored in two
   * final fields.
   */
  private TicketAnsItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTicketId, @NonNull TextView tvCreatedBy, @NonNull TextView tvPhone, @NonNull TextView tvEmail, @NonNull TextView tvType, @NonNull TextView tvAdded, @NonNull TextView tvUpdated, @NonNull TextView tvStatus, @NonNull ImageView ivContext, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    // The one-letter fields are assigned from the same parameters as the descriptive fields below.
    // All of them are final and set once, so the order of these assignments has no effect.
    this.n = tvTicketId;
    this.l = tvCreatedBy;
    this.k = tvPhone;
    this.j = tvEmail;
    this.o = tvType;
    this.i = tvAdded;
    this.p = tvUpdated;
    this.m = tvStatus;
    this.d = ivContext;
    this.c = itemLayout;
    // These descriptive fields hold the very references already stored in the one-letter fields
    // above, so for example tvTicketId == n is always true after construction.
    this.tvTicketId = tvTicketId;
    this.tvCreatedBy = tvCreatedBy;
    this.tvPhone = tvPhone;
    this.tvEmail = tvEmail;
    this.tvType = tvType;
    this.tvAdded = tvAdded;
    this.tvUpdated = tvUpdated;
    this.tvStatus = tvStatus;
    this.ivContext = ivContext;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketAnsItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the missing view for
    // the message.
    int id;
    // Each null result leaves this block at once, so when several views are missing only the
    // earliest in order is reported.
    missingId: {
      id = R.id.tv_ticket_id;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_created_by;
      TextView tvCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedBy == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_added;
      TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvAdded == null) {
        break missingId;
      }

      id = R.id.tv_updated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.iv_context;
      // ivContext must be an ImageView; a view of another type under this id fails with
      // ClassCastException here.
      ImageView ivContext = ViewBindings.findChildViewById(rootView, id);
      if (ivContext == null) {
        break missingId;
      }

      // The inner layout is looked up last, so if, for example, both tv_ticket_id and item_layout
      // are missing, the error names tv_ticket_id.
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new TicketAnsItemBinding((FrameLayout) rootView, tvTicketId, tvCreatedBy, tvPhone, tvEmail, tvType, tvAdded, tvUpdated, tvStatus, ivContext, itemLayout);
    }
    // The id is converted to its resource name so the message reads as a name and not as an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
