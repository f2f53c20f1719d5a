/*
 * Binds a summary block with total distance and total duration text views under a LinearLayout
 * root. It has no inflate method: StatusReportBinding passes in the included summary view found in
 * its own layout. bind throws naming the first of the two ids that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout status_report that the code uses.
 */
public final class StatusSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalDistanceText;

  @NonNull
  public final TextView totalDurationText;

  private StatusSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView totalDistanceText, @NonNull TextView totalDurationText) {
    this.rootView = rootView;
    this.totalDistanceText = totalDistanceText;
    this.totalDurationText = totalDurationText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Distance is looked up first, so if both views are absent the error names
      // total_distance_text.
      id = R.id.total_distance_text;
      TextView totalDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (totalDistanceText == null) {
        break missingId;
      }

      id = R.id.total_duration_text;
      TextView totalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationText == null) {
        break missingId;
      }

      // The view passed in must be a LinearLayout. It is the included layout's root, not the
      // enclosing report's root.
      return new StatusSummaryBinding((LinearLayout) rootView, totalDistanceText, totalDurationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
