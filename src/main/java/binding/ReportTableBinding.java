/*
 * Inflates the report table layout without a parent and binds its single required child, the table
 * area, to a TableLayoutBinding. The class has no bind or attach step of its own. The view
 * returned by getRoot is therefore detached, and the caller must add it to a container.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.binding.TableLayoutBinding;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout report_table that the code uses.
 */
public final class ReportTableBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TableLayoutBinding tl;

  private ReportTableBinding(@NonNull LinearLayout rootView, @NonNull TableLayoutBinding tl) {
    this.rootView = rootView;
    this.tl = tl;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params until it is added to a container.
    View rootView = inflater.inflate(R.layout.report_table, null, false);
    View tl = ViewBindings.findChildViewById(rootView, R.id.tl);
    if (tl == null) {
      // The child search covers only descendants of the root, and the message names R.id.tl by its
      // resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tl)));
    }
    return new ReportTableBinding((LinearLayout) rootView, TableLayoutBinding.bind(tl));
  }
}
