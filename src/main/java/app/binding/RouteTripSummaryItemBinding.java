/*
 * Gives typed access to one trip row of a route summary list: start and end dates and addresses,
 * running time, distance, and maximum and average speed, under a LinearLayout root. The inflate
 * overloads create the row and call bind. bind resolves every id in a fixed order and either
 * returns a fully populated object or throws for the first id it cannot find, so no field is ever
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout route_trip_summary_item that the code uses.
 */
public final class RouteTripSummaryItemBinding {
  /**
   * The outer view of the row, returned by getRoot. It is a separate view from itemLayout, which
   * is looked up as a child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout looked up by id under the root. The row's text views are not necessarily
   * inside it.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView sourceDate;

  @NonNull
  public final TextView sourceAddress;

  @NonNull
  public final TextView destinationDate;

  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final TextView runningTime;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView avgSpeed;

  private RouteTripSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView sourceDate, @NonNull TextView sourceAddress, @NonNull TextView destinationDate, @NonNull TextView destinationAddress, @NonNull TextView runningTime, @NonNull TextView distance, @NonNull TextView maxSpeed, @NonNull TextView avgSpeed) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.sourceDate = sourceDate;
    this.sourceAddress = sourceAddress;
    this.destinationDate = destinationDate;
    this.destinationAddress = destinationAddress;
    this.runningTime = runningTime;
    this.distance = distance;
    this.maxSpeed = maxSpeed;
    this.avgSpeed = avgSpeed;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteTripSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteTripSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params suited to that
    // parent. With attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.route_trip_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteTripSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was missing,
    // for example the id of tv_running_time if that view alone is absent.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_source_date;
      TextView sourceDate = ViewBindings.findChildViewById(rootView, id);
      if (sourceDate == null) {
        break missingId;
      }

      id = R.id.tv_source_address;
      TextView sourceAddress = ViewBindings.findChildViewById(rootView, id);
      if (sourceAddress == null) {
        break missingId;
      }

      id = R.id.tv_destination_date;
      TextView destinationDate = ViewBindings.findChildViewById(rootView, id);
      if (destinationDate == null) {
        break missingId;
      }

      id = R.id.tv_destination_address;
      TextView destinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddress == null) {
        break missingId;
      }

      id = R.id.tv_running_time;
      TextView runningTime = ViewBindings.findChildViewById(rootView, id);
      if (runningTime == null) {
        break missingId;
      }

      // The distance field is bound from id tv_trip_distance. The other fields follow their ids
      // without the tv_ prefix.
      id = R.id.tv_trip_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView avgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (avgSpeed == null) {
        break missingId;
      }

      // All nine lookups succeeded here. The cast requires the bound root to be a LinearLayout.
      return new RouteTripSummaryItemBinding((LinearLayout) rootView, itemLayout, sourceDate, sourceAddress, destinationDate, destinationAddress, runningTime, distance, maxSpeed, avgSpeed);
    }
    // Only the first missing id is reported, because the block stops at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
