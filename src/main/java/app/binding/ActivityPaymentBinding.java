/*
 * Holds direct, typed references to the toolbar, status and payment-detail views of the
 * activity_payment layout, so callers avoid repeated id lookups. Both inflate overloads lead into
 * bind. bind resolves every view once and either returns a fully populated instance or throws, so
 * no field is null after construction. The root must be a FrameLayout, because bind casts it to
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_payment that the code uses.
 */
public final class ActivityPaymentBinding {
  /**
   * Private and reachable only through getRoot, which returns the same object that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout detailsView;

  @NonNull
  public final TextView paymentText1;

  @NonNull
  public final TextView paymentText2;

  @NonNull
  public final TextView orderIdText;

  /**
   * Only bind calls this, and only after confirming every argument is non-null; that check is what
   * backs the NonNull annotations on the public fields.
   */
  private ActivityPaymentBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView statusImage, @NonNull TextView statusText, @NonNull LinearLayout detailsView, @NonNull TextView paymentText1, @NonNull TextView paymentText2, @NonNull TextView orderIdText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.detailsView = detailsView;
    this.paymentText1 = paymentText1;
    this.paymentText2 = paymentText2;
    this.orderIdText = orderIdText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root gets no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment is done separately below, so
    // bind always sees the inflated root itself. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first view that was not found. Lookups run in field order and stop at the first
    // miss.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.details_view;
      LinearLayout detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.payment_text1;
      TextView paymentText1 = ViewBindings.findChildViewById(rootView, id);
      if (paymentText1 == null) {
        break missingId;
      }

      id = R.id.payment_text2;
      TextView paymentText2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentText2 == null) {
        break missingId;
      }

      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ActivityPaymentBinding((FrameLayout) rootView, toolbar, statusImage, statusText, detailsView, paymentText1, paymentText2, orderIdText);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message is
    // readable; for example, the name ends in id/status_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
