/*
 * Wraps one e-lock table row and also keeps the two values shown in it. bind casts the row to
 * LinearLayout, and the constructor finds the five cells once. Each setter first stores its value
 * and then writes it into the cells at once, so the getters return exactly what was set last. A
 * row is refilled by calling the setters again, with no pending pass in between.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.ELockReportResponseModel;

/**
 * One row of the e-lock table (layout elock_table_layout). Its two variables fill the cells:
 * vehicleName the vehicle column, model the request type, medium, result and time columns.
 */
public final class ElockTableRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView vehicleNoText;

  @NonNull
  public final TextView requestTypeText;

  @NonNull
  public final TextView mediumText;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final TextView addedText;

  private String vehicleName;

  private ELockReportResponseModel model;

  private ElockTableRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.vehicleNoText = ViewBindings.findChildViewById(rootView, R.id.elock_vehicle_no);
    this.requestTypeText = ViewBindings.findChildViewById(rootView, R.id.elock_request_type);
    this.mediumText = ViewBindings.findChildViewById(rootView, R.id.elock_medium);
    this.resultText = ViewBindings.findChildViewById(rootView, R.id.elock_result);
    this.addedText = ViewBindings.findChildViewById(rootView, R.id.elock_added);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElockTableRowBinding bind(@NonNull View view) {
    // The row root must be a LinearLayout, otherwise the cast throws ClassCastException.
    return new ElockTableRowBinding((LinearLayout) view);
  }

  @Nullable
  public String getVehicleName() {
    return vehicleName;
  }

  public void setVehicleName(@Nullable String vehicleName) {
    this.vehicleName = vehicleName;
    vehicleNoText.setText(vehicleName);
  }

  @Nullable
  public ELockReportResponseModel getModel() {
    return model;
  }

  public void setModel(@Nullable ELockReportResponseModel model) {
    this.model = model;
    // A null model clears all four cells. A model whose getter returns null clears just that one
    // cell.
    requestTypeText.setText(model == null ? null : model.getRequestType());
    mediumText.setText(model == null ? null : model.getMedium());
    resultText.setText(model == null ? null : model.getResult());
    addedText.setText(model == null ? null : model.getAdded());
  }
}
