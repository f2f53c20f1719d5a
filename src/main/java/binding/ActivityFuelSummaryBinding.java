/*
 * Resolves three required views of the fuel summary layout into typed fields: the included table
 * as its own binding, the date-range button and the recycler view. Both inflate overloads go
 * through bind. bind checks the ids in the order tl, button, list and throws on the first one that
 * is absent, so a binding object only ever exists with every field set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_fuel_summary that the code uses.
 */
public final class ActivityFuelSummaryBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tl is the binding of an included layout, not a View; the views inside it are reached through
   * that binding.
   */
  @NonNull
  public final app.binding.TableLayoutBinding tl;

  @NonNull
  public final Button btnDateRange;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFuelSummaryBinding(@NonNull LinearLayout rootView, @NonNull app.binding.TableLayoutBinding tl, @NonNull Button btnDateRange, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tl = tl;
    this.btnDateRange = btnDateRange;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate; the view is added below only when asked, and true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fuel_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the code after the block knows which one failed, e.g.
    // with tl and the button present but the list absent, id is R.id.recycler_view.
    missingId: {
      id = R.id.tl;
      View tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }
      // The local is named binding_tl to keep it apart from the View tl found just above.
      app.binding.TableLayoutBinding binding_tl = app.binding.TableLayoutBinding.bind(tl);

      id = R.id.btn_date_range;
      Button btnDateRange = ViewBindings.findChildViewById(rootView, id);
      if (btnDateRange == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, the declared type of rootView, or the cast throws
      // ClassCastException.
      return new ActivityFuelSummaryBinding((LinearLayout) rootView, binding_tl, btnDateRange, recyclerView);
    }
    // The NullPointerException message carries the full resource name, so the failing id can be
    // read from the message alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
