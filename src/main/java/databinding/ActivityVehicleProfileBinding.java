/*
 * Holds one typed field for each view the vehicle profile screen uses, all filled by bind from a
 * view tree rooted at a RelativeLayout. inflate creates that tree and delegates to bind. bind
 * looks up every id in a fixed order and either returns a complete instance or throws on the first
 * id the tree lacks, so no field is ever left null. The toolbar entry is kept as its own nested
 * TableLayoutBinding rather than as a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.TableLayoutBinding;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout activity_vehicle_profile that the code uses.
 */
public final class ActivityVehicleProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayoutBinding toolbarLayout;

  @NonNull
  public final TextView vehicleDropdown;

  @NonNull
  public final EditText vehicleNoInput;

  @NonNull
  public final EditText aliasInput;

  @NonNull
  public final Spinner vehicleTypeSpinner;

  @NonNull
  public final EditText odometerInput;

  @NonNull
  public final EditText mileageInput;

  @NonNull
  public final EditText driverPhoneInput;

  @NonNull
  public final Spinner overspeedSpinner;

  @NonNull
  public final Spinner loadingStatusSpinner;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final EditText extraRemarkInput;

  @NonNull
  public final Button saveButton;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes
   * only views it has already found.
   */
  private ActivityVehicleProfileBinding(@NonNull RelativeLayout rootView, @NonNull TableLayoutBinding toolbarLayout, @NonNull TextView vehicleDropdown, @NonNull EditText vehicleNoInput, @NonNull EditText aliasInput, @NonNull Spinner vehicleTypeSpinner, @NonNull EditText odometerInput, @NonNull EditText mileageInput, @NonNull EditText driverPhoneInput, @NonNull Spinner overspeedSpinner, @NonNull Spinner loadingStatusSpinner, @NonNull EditText remarkInput, @NonNull EditText extraRemarkInput, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.vehicleDropdown = vehicleDropdown;
    this.vehicleNoInput = vehicleNoInput;
    this.aliasInput = aliasInput;
    this.vehicleTypeSpinner = vehicleTypeSpinner;
    this.odometerInput = odometerInput;
    this.mileageInput = mileageInput;
    this.driverPhoneInput = driverPhoneInput;
    this.overspeedSpinner = overspeedSpinner;
    this.loadingStatusSpinner = loadingStatusSpinner;
    this.remarkInput = remarkInput;
    this.extraRemarkInput = extraRemarkInput;
    this.saveButton = saveButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done by hand below. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_vehicle_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleProfileBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view.
    int id;
    // Leaving this labeled block through break skips the return and falls through to the throw
    // below.
    missingId: {
      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs here, before any later id is checked, so anything it rejects surfaces
      // ahead of a missing vehicle_dropdown.
      TableLayoutBinding binding_toolbarLayout = TableLayoutBinding.bind(toolbarLayout);

      id = R.id.vehicle_dropdown;
      // The assignment casts the result, so a view with this id but the wrong class throws
      // ClassCastException instead of breaking out.
      TextView vehicleDropdown = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDropdown == null) {
        break missingId;
      }

      id = R.id.vehicle_no_input;
      EditText vehicleNoInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoInput == null) {
        break missingId;
      }

      id = R.id.alias_input;
      EditText aliasInput = ViewBindings.findChildViewById(rootView, id);
      if (aliasInput == null) {
        break missingId;
      }

      id = R.id.vehicle_type_spinner;
      Spinner vehicleTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeSpinner == null) {
        break missingId;
      }

      id = R.id.odometer_input;
      EditText odometerInput = ViewBindings.findChildViewById(rootView, id);
      if (odometerInput == null) {
        break missingId;
      }

      id = R.id.mileage_input;
      EditText mileageInput = ViewBindings.findChildViewById(rootView, id);
      if (mileageInput == null) {
        break missingId;
      }

      id = R.id.driver_phone_input;
      EditText driverPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoneInput == null) {
        break missingId;
      }

      id = R.id.overspeed_spinner;
      Spinner overspeedSpinner = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSpinner == null) {
        break missingId;
      }

      id = R.id.loading_status_spinner;
      Spinner loadingStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusSpinner == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.extra_remark_input;
      EditText extraRemarkInput = ViewBindings.findChildViewById(rootView, id);
      if (extraRemarkInput == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityVehicleProfileBinding((RelativeLayout) rootView, binding_toolbarLayout, vehicleDropdown, vehicleNoInput, aliasInput, vehicleTypeSpinner, odometerInput, mileageInput, driverPhoneInput, overspeedSpinner, loadingStatusSpinner, remarkInput, extraRemarkInput, saveButton);
    }
    // getResourceName turns the id into package:type/entry form. For example, a missing save
    // button gives a message ending in id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the ids after it in the order are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
