/*
 * Gives typed access to a geofence list row: the row root, extraView, and five text views for
 * name, place type, category, assignee and serial number. bind casts the root first, then looks up
 * the six children in order and throws on the first absent id. itemRoot and the private rootView
 * end up as the same object, so a listener set on itemRoot acts on the whole row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout geofence_name_item that the code uses.
 */
public final class GeofenceNameItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemRoot;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlaceType;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvAssignedTo;

  @NonNull
  public final TextView tvSerialNumber;

  private GeofenceNameItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot, @NonNull View extraView, @NonNull TextView tvName, @NonNull TextView tvPlaceType, @NonNull TextView tvCategory, @NonNull TextView tvAssignedTo, @NonNull TextView tvSerialNumber) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.extraView = extraView;
    this.tvName = tvName;
    this.tvPlaceType = tvPlaceType;
    this.tvCategory = tvCategory;
    this.tvAssignedTo = tvAssignedTo;
    this.tvSerialNumber = tvSerialNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceNameItemBinding bind(@NonNull View rootView) {
    // The first lookup assigns id before any break is possible, so the failure branch never reads
    // an unset value.
    int id;
    missingId: {
      // The row's root is itself the item view.
      LinearLayout itemRoot = (LinearLayout) rootView;

      // The cast just above runs before any lookup, so a root of the wrong type throws
      // ClassCastException before a missing child could be reported.
      id = R.id.extraView;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlaceType;
      TextView tvPlaceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceType == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvAssignedTo;
      TextView tvAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedTo == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      TextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts give the same object that is stored in
      // itemRoot.
      return new GeofenceNameItemBinding((LinearLayout) rootView, itemRoot, extraView, tvName, tvPlaceType, tvCategory, tvAssignedTo, tvSerialNumber);
    }
    // For instance, a layout without tvCategory fails after tvName and tvPlaceType were found, and
    // the message names tvCategory's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
