/*
 * Binds the four text views of one expired-subscription list item to typed fields, given a view
 * inflated from that item layout. bind looks them up in a fixed order: name, vehicle, start, due.
 * The first one absent stops the lookup and raises a NullPointerException carrying its resource
 * name, so a binding exists only when all four views are present.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout subscription_expired_item that the code uses.
 */
public final class SubscriptionExpiredItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVehicle;

  @NonNull
  public final TextView tvSubsStart;

  @NonNull
  public final TextView tvSubsDue;

  private SubscriptionExpiredItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvVehicle, @NonNull TextView tvSubsStart, @NonNull TextView tvSubsDue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvVehicle = tvVehicle;
    this.tvSubsStart = tvSubsStart;
    this.tvSubsDue = tvSubsDue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionExpiredItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the missing view, which is
    // used for the error message.
    int id;
    // Each null result breaks out of this block, so later lookups are skipped and control goes to
    // the throw below.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicle == null) {
        break missingId;
      }

      id = R.id.tv_subs_start;
      TextView tvSubsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsStart == null) {
        break missingId;
      }

      id = R.id.tv_subs_due;
      TextView tvSubsDue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsDue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SubscriptionExpiredItemBinding((LinearLayout) rootView, tvName, tvVehicle, tvSubsStart, tvSubsDue);
    }
    // The id is turned into its resource name, so the message shows a readable name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
