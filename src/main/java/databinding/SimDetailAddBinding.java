/*
 * Binds the SIM detail entry screen: a toolbar, text labels paired with their inputs, an operator
 * spinner and a save button, all under a LinearLayout root. inflate creates the tree from
 * sim_detail_add. bind resolves each id in declaration order and returns a complete instance or
 * throws on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout sim_detail_add that the code uses.
 */
public final class SimDetailAddBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView labelSimNo;

  @NonNull
  public final EditText etSimNo;

  @NonNull
  public final TextView labelVehicleNo;

  @NonNull
  public final EditText etVehicleNo;

  @NonNull
  public final TextView labelOperator;

  @NonNull
  public final Spinner spinnerOperator;

  @NonNull
  public final Button btnSave;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private SimDetailAddBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView labelSimNo, @NonNull EditText etSimNo, @NonNull TextView labelVehicleNo, @NonNull EditText etVehicleNo, @NonNull TextView labelOperator, @NonNull Spinner spinnerOperator, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.labelSimNo = labelSimNo;
    this.etSimNo = etSimNo;
    this.labelVehicleNo = labelVehicleNo;
    this.etVehicleNo = etVehicleNo;
    this.labelOperator = labelOperator;
    this.spinnerOperator = spinnerOperator;
    this.btnSave = btnSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimDetailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if there is one, supplies layout params while attachToRoot stays false. addView
    // below then attaches the root by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.sim_detail_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimDetailAddBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // Toolbar here is the AppCompat widget, so a platform Toolbar with this id would fail the
      // assignment's cast with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.label_sim_no;
      TextView labelSimNo = ViewBindings.findChildViewById(rootView, id);
      if (labelSimNo == null) {
        break missingId;
      }

      id = R.id.et_sim_no;
      EditText etSimNo = ViewBindings.findChildViewById(rootView, id);
      if (etSimNo == null) {
        break missingId;
      }

      id = R.id.label_vehicle_no;
      TextView labelVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (labelVehicleNo == null) {
        break missingId;
      }

      id = R.id.et_vehicle_no;
      EditText etVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleNo == null) {
        break missingId;
      }

      id = R.id.label_operator;
      TextView labelOperator = ViewBindings.findChildViewById(rootView, id);
      if (labelOperator == null) {
        break missingId;
      }

      id = R.id.spinner_operator;
      Spinner spinnerOperator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOperator == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // All eight lookups passed, and a root that is not a LinearLayout fails this cast.
      return new SimDetailAddBinding((LinearLayout) rootView, toolbar, labelSimNo, etSimNo, labelVehicleNo, etVehicleNo, labelOperator, spinnerOperator, btnSave);
    }
    // For example, with label_operator missing the message ends in id/label_operator, and
    // spinner_operator and btn_save are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
