/*
 * Binds the seven text views of one trip summary item, from the report date through the start and
 * end addresses, given a view inflated from that item layout. bind looks them up in a fixed order,
 * so when several are absent the error names the earliest, report date first. Any miss ends with a
 * NullPointerException carrying that view's resource name, so an instance always holds all seven
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout trip_summary_item that the code uses.
 */
public final class TripSummaryItemBinding {
  /**
   * The given root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvTotalDuration;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvEndAddress;

  /**
   * Called only from bind once every lookup has returned a view, so all fields are non-null.
   */
  private TripSummaryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReportDate, @NonNull TextView tvTotalDuration, @NonNull TextView tvTotalDistance, @NonNull TextView tvMaxSpeed, @NonNull TextView tvAvgSpeed, @NonNull TextView tvStartAddress, @NonNull TextView tvEndAddress) {
    this.rootView = rootView;
    this.tvReportDate = tvReportDate;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalDistance = tvTotalDistance;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvStartAddress = tvStartAddress;
    this.tvEndAddress = tvEndAddress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the missing view.
    int id;
    // A null result at any step breaks out of this block and skips the remaining lookups, so the
    // return runs only when all seven are found.
    missingId: {
      id = R.id.tv_report_date;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tv_total_distance;
      TextView tvTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      TextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      // Looked up last: if both tv_report_date and tv_end_address are missing, the message names
      // tv_report_date.
      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TripSummaryItemBinding((LinearLayout) rootView, tvReportDate, tvTotalDuration, tvTotalDistance, tvMaxSpeed, tvAvgSpeed, tvStartAddress, tvEndAddress);
    }
    // The resource name replaces the raw integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
