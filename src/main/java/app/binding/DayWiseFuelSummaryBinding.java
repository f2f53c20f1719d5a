/*
 * Inflates and binds the day_wise_fuel_summary layout: a table-layout header, bound as a nested
 * TableLayoutBinding, and the RecyclerView of per-day fuel rows. bind resolves tl and binds it at
 * once, then resolves rv_fuel_summary. A missing id throws a NullPointerException carrying its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout day_wise_fuel_summary that the code uses.
 */
public final class DayWiseFuelSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the view with id tl, giving typed access to that view's own children.
   */
  @NonNull
  public final TableLayoutBinding tl;

  @NonNull
  public final RecyclerView rvFuelSummary;

  private DayWiseFuelSummaryBinding(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl, @NonNull RecyclerView rvFuelSummary) {
    this.rootView = rootView;
    this.tl = tl;
    this.rvFuelSummary = rvFuelSummary;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayWiseFuelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayWiseFuelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout's own root; addView attaches it afterwards
    // when asked.
    View root = inflater.inflate(R.layout.day_wise_fuel_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayWiseFuelSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // Binding tl before the list lookup means a missing child inside tl is reported ahead of a
      // missing rv_fuel_summary.
      TableLayoutBinding binding_tl = TableLayoutBinding.bind(tl);

      id = R.id.rv_fuel_summary;
      RecyclerView rvFuelSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvFuelSummary == null) {
        break missingId;
      }

      return new DayWiseFuelSummaryBinding((LinearLayout) rootView, binding_tl, rvFuelSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
