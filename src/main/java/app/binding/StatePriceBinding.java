/*
 * Binds a FrameLayout root holding a Spinner and a RecyclerView, found by id in that order. bind
 * throws a NullPointerException naming the first id absent under the root, so a returned binding
 * always holds both views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evuegpstracking.gps.R;

import androidx.viewbinding.ViewBindings;

public final class StatePriceBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner spnrStates;

  @NonNull
  public final RecyclerView statePriceRecyclerView;

  private StatePriceBinding(@NonNull FrameLayout rootView, @NonNull Spinner spnrStates,
      @NonNull RecyclerView statePriceRecyclerView) {
    this.rootView = rootView;
    this.spnrStates = spnrStates;
    this.statePriceRecyclerView = statePriceRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatePriceBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after break it still holds spnr_states or
    // state_price_recycler_view, whichever lookup failed first.
    int id;
    missingId: {
      id = R.id.spnr_states;
      Spinner spnrStates = ViewBindings.findChildViewById(rootView, id);
      if (spnrStates == null) {
        break missingId;
      }

      id = R.id.state_price_recycler_view;
      RecyclerView statePriceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statePriceRecyclerView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other view class.
      return new StatePriceBinding((FrameLayout) rootView, spnrStates, statePriceRecyclerView);
    }
    // Reached only through a break; getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
