/*
 * Binds a table view row header in the same shape as the cell and column header bindings: a
 * LinearLayout root that is also the container, plus one TextView with id text_view. Casting the
 * root comes first, so a root of the wrong type throws ClassCastException before text_view is
 * searched for. If text_view is not found, bind throws a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout table_view_row_header_layout that the code uses.
 */
public final class TableViewRowHeaderLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  private TableViewRowHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewRowHeaderLayoutBinding bind(@NonNull View rootView) {
    // The layout's root is the container.
    LinearLayout container = (LinearLayout) rootView;
    // Records the id under lookup so the exception can name it after a break.
    int id;
    missingId: {
      id = R.id.text_view;
      // A view with this id that is not a TextView fails with ClassCastException here.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // container and rootView end up as the same LinearLayout.
      return new TableViewRowHeaderLayoutBinding((LinearLayout) rootView, container, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
