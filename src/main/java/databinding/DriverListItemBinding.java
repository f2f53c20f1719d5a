/*
 * Gives a list row typed access to its two text views and two image views. Only bind exists, so
 * the caller inflates the row itself and passes its root. bind returns a full instance or throws,
 * naming the first absent id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout driver_list_item that the code uses.
 */
public final class DriverListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnDetail;

  private DriverListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDriverName, @NonNull TextView tvVehicleNo, @NonNull ImageView btnCall, @NonNull ImageView btnDetail) {
    this.rootView = rootView;
    this.tvDriverName = tvDriverName;
    this.tvVehicleNo = tvVehicleNo;
    this.btnCall = btnCall;
    this.btnDetail = btnDetail;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id.
    missingId: {
      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_no;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.btn_call;
      // Declared as ImageView, so a view with this id but an unrelated class makes the assignment
      // throw ClassCastException.
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      ImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DriverListItemBinding((LinearLayout) rootView, tvDriverName, tvVehicleNo, btnCall, btnDetail);
    }
    // Resolves the id to its resource name. For example, the message ends in id/btn_detail when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
