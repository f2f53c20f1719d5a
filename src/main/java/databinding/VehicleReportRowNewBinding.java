/*
 * Binds an already inflated report row. bind takes the row's root, finds nine required child views
 * by id in a fixed order and passes them to the private constructor, throwing on the first one
 * that is missing. There is no inflate method here, so whoever inflates vehicle_report_row_new
 * supplies the root. The fuel section and the details button are required like the text views, so
 * a layout variant without them cannot be bound.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout vehicle_report_row_new that the code uses.
 */
public final class VehicleReportRowNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final TextView tvConsumedFuel;

  @NonNull
  public final Button detailsButton;

  private VehicleReportRowNewBinding(@NonNull LinearLayout rootView, @NonNull View statusIndicator, @NonNull TextView tvTime, @NonNull TextView tvDateRange, @NonNull TextView tvDistance, @NonNull TextView tvStartAddress, @NonNull TextView tvEndAddress, @NonNull LinearLayout fuelLayout, @NonNull TextView tvConsumedFuel, @NonNull Button detailsButton) {
    this.rootView = rootView;
    this.statusIndicator = statusIndicator;
    this.tvTime = tvTime;
    this.tvDateRange = tvDateRange;
    this.tvDistance = tvDistance;
    this.tvStartAddress = tvStartAddress;
    this.tvEndAddress = tvEndAddress;
    this.fuelLayout = fuelLayout;
    this.tvConsumedFuel = tvConsumedFuel;
    this.detailsButton = detailsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleReportRowNewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the message after a break names the first absent
    // view in this order. A row missing both tv_distance and details_button reports tv_distance.
    int id;
    missingId: {
      id = R.id.status_indicator;
      View statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      // fuel_layout is required like the text views, so hiding the fuel section means changing its
      // visibility, not leaving it out of the layout.
      id = R.id.fuel_layout;
      LinearLayout fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }

      id = R.id.tv_consumed_fuel;
      TextView tvConsumedFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumedFuel == null) {
        break missingId;
      }

      id = R.id.details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the row layout's root element is a
      // LinearLayout.
      return new VehicleReportRowNewBinding((LinearLayout) rootView, statusIndicator, tvTime, tvDateRange, tvDistance, tvStartAddress, tvEndAddress, fuelLayout, tvConsumedFuel, detailsButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // failure is raised as a NullPointerException, the same as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
