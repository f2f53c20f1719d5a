/*
 * Wraps the header row's root view, which must be a LinearLayout, without looking up any children.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The column header row of the driver assignment report (layout driver_assignment_header_layout).
 */
public final class DriverAssignmentHeaderLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private DriverAssignmentHeaderLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverAssignmentHeaderLayoutBinding bind(@NonNull View rootView) {
    // No child is required, so this never throws for an absent view; it only throws
    // ClassCastException when the root is not a LinearLayout.
    return new DriverAssignmentHeaderLayoutBinding((LinearLayout) rootView);
  }
}
