package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;

/**
 * One serial-number row (layout summary_item; the layout is the TextView itself).
 */
public final class SummaryItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView positionText;

  private SummaryItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
    this.positionText = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SummaryItemBinding((TextView) root);
  }
}
