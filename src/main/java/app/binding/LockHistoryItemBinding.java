/*
 * Binds an already inflated lock_history_item row by looking up a plain status View and three
 * TextViews by id under a LinearLayout root and wrapping them in one object. There is no inflate
 * method here, so the caller inflates the row and passes its root to bind. The lookups run in a
 * fixed order and stop at the first absent id, which is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout lock_history_item that the code uses.
 */
public final class LockHistoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View rather than a TextView, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView textVehicleNo;

  @NonNull
  public final TextView textAdded;

  @NonNull
  public final TextView textResult;

  private LockHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull View statusView, @NonNull TextView textVehicleNo, @NonNull TextView textAdded, @NonNull TextView textResult) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.textVehicleNo = textVehicleNo;
    this.textAdded = textAdded;
    this.textResult = textResult;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the constructor call with id set to the missing view's id; for
    // example, if text_added is absent, status_view and text_vehicle_no have already been found
    // and text_result is never looked up.
    missingId: {
      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.text_vehicle_no;
      TextView textVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNo == null) {
        break missingId;
      }

      id = R.id.text_added;
      TextView textAdded = ViewBindings.findChildViewById(rootView, id);
      if (textAdded == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      return new LockHistoryItemBinding((LinearLayout) rootView, statusView, textVehicleNo, textAdded, textResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
