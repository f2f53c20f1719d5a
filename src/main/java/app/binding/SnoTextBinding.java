/*
 * Binds the sno_textview layout, whose root is the TextView itself. The row-number cell is
 * therefore also the root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;

/**
 * The serial-number cell of layout sno_textview (the layout is the TextView itself).
 */
public final class SnoTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView snoText;

  private SnoTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    // The layout has no children, so snoText and rootView refer to the same TextView object.
    this.snoText = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sno_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SnoTextBinding((TextView) root);
  }
}
