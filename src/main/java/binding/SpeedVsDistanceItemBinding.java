/*
 * Wraps an already inflated speed-versus-distance row and exposes its total label, total value and
 * four speed-band texts. bind is the only way to build one. It finds each child by id in a fixed
 * order, and either builds the binding with all six views or throws, naming the first one missing.
 * getRoot returns the row the binding was made from.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout speed_vs_distance_report_item that the code uses.
 */
public final class SpeedVsDistanceItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView zeroToForty;

  @NonNull
  public final TextView fortyToSixty;

  @NonNull
  public final TextView sixtyToEighty;

  @NonNull
  public final TextView eightyPlus;

  /**
   * Private, so every instance comes from bind with all six views found and none null.
   */
  private SpeedVsDistanceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView totalLabel, @NonNull TextView totalValue, @NonNull TextView zeroToForty, @NonNull TextView fortyToSixty, @NonNull TextView sixtyToEighty, @NonNull TextView eightyPlus) {
    this.rootView = rootView;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.zeroToForty = zeroToForty;
    this.fortyToSixty = fortyToSixty;
    this.sixtyToEighty = sixtyToEighty;
    this.eightyPlus = eightyPlus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedVsDistanceItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the return inside
    // is reached only when all six views exist.
    missingId: {
      id = R.id.total_label;
      // findChildViewById returns null when no view with that id is under rootView, and that null
      // is what sends control to the throw.
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.zero_to_forty;
      TextView zeroToForty = ViewBindings.findChildViewById(rootView, id);
      if (zeroToForty == null) {
        break missingId;
      }

      id = R.id.forty_to_sixty;
      TextView fortyToSixty = ViewBindings.findChildViewById(rootView, id);
      if (fortyToSixty == null) {
        break missingId;
      }

      id = R.id.sixty_to_eighty;
      TextView sixtyToEighty = ViewBindings.findChildViewById(rootView, id);
      if (sixtyToEighty == null) {
        break missingId;
      }

      id = R.id.eighty_plus;
      TextView eightyPlus = ViewBindings.findChildViewById(rootView, id);
      if (eightyPlus == null) {
        break missingId;
      }

      // The cast needs the row's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SpeedVsDistanceItemBinding((LinearLayout) rootView, totalLabel, totalValue, zeroToForty, fortyToSixty, sixtyToEighty, eightyPlus);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a row lacking eighty_plus produces a message ending in id/eighty_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
