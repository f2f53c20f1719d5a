/*
 * Wraps the no_data_layout root, which has no child views that the code looks up. bind therefore
 * only checks for null and casts the view to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed references to the views of layout no_data_layout that the code uses.
 */
public final class NoDataLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoDataLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, and a null view gives
    // an exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NoDataLayoutBinding((LinearLayout) rootView);
  }
}
