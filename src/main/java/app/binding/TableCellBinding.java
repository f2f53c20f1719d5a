/*
 * Binds a table cell view: a label container, which is a LinearLayout and not a TextView, and a
 * value TextView beneath the given root. bind fails with a NullPointerException naming the first
 * of the two ids that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout table_cell_layout that the code uses.
 */
public final class TableCellBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout label;

  @NonNull
  public final TextView value;

  private TableCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout label, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      // The variable's type fixes the expected class, so a view with id label that is not a
      // LinearLayout fails with ClassCastException here, not with the missing-id error.
      LinearLayout label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root itself must also be a LinearLayout for this cast to succeed.
      return new TableCellBinding((LinearLayout) rootView, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
