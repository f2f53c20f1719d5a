/*
 * Gives typed access to a form with a name field, three spinners for place, geometry and assignee
 * type, a selection label and a button. bind resolves the six views in order below a LinearLayout
 * root and throws an error naming the first id it cannot find. The form's code can therefore use
 * every field without null checks.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout info_layout that the code uses.
 */
public final class InfoLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Spinner placeTypeSpinner;

  @NonNull
  public final Spinner geometryTypeSpinner;

  @NonNull
  public final Spinner assigneeTypeSpinner;

  @NonNull
  public final TextView selectionLabel;

  /**
   * Typed as Button, so the view under this id must be a Button or a subclass of it; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button assigneeSelectorView;

  private InfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText nameInput, @NonNull Spinner placeTypeSpinner, @NonNull Spinner geometryTypeSpinner, @NonNull Spinner assigneeTypeSpinner, @NonNull TextView selectionLabel, @NonNull Button assigneeSelectorView) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.placeTypeSpinner = placeTypeSpinner;
    this.geometryTypeSpinner = geometryTypeSpinner;
    this.assigneeTypeSpinner = assigneeTypeSpinner;
    this.selectionLabel = selectionLabel;
    this.assigneeSelectorView = assigneeSelectorView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the failure branch names the view that was missing.
    int id;
    missingId: {
      id = R.id.nameInput;
      // findChildViewById searches below the root; a null result ends the block at once, so later
      // ids are never searched.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.placeTypeSpinner;
      Spinner placeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (placeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.geometryTypeSpinner;
      Spinner geometryTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (geometryTypeSpinner == null) {
        break missingId;
      }

      id = R.id.assigneeTypeSpinner;
      Spinner assigneeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (assigneeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.selectionLabel;
      TextView selectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionLabel == null) {
        break missingId;
      }

      id = R.id.assigneeSelectorView;
      Button assigneeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (assigneeSelectorView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast of the root to LinearLayout can still
      // throw ClassCastException.
      return new InfoLayoutBinding((LinearLayout) rootView, nameInput, placeTypeSpinner, geometryTypeSpinner, assigneeTypeSpinner, selectionLabel, assigneeSelectorView);
    }
    // For example, a layout missing geometryTypeSpinner fails after nameInput and placeTypeSpinner
    // were found, and the message gives geometryTypeSpinner's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
