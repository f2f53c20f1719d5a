/*
 * Binds the analytics filter dialog: labels and pickers for client and transporter, a vehicle
 * picker, from and to date fields, and the close and apply buttons. An instance comes either from
 * inflate, which builds the layout and passes its root to bind, or from bind alone on an already
 * inflated view. bind checks all nine views in order and throws on the first missing one. After
 * construction, setClickListener routes taps from the seven interactive views to one listener.
 * That listener receives the tapped view and must tell the views apart itself, for example by
 * comparing it with these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout anlytics_filter_dialog_layout that the code uses.
 */
public final class FilterDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterClientLabel;

  @NonNull
  public final TextView filterClient;

  @NonNull
  public final TextView filterTransporterLabel;

  @NonNull
  public final TextView filterTransporter;

  @NonNull
  public final TextView filterVehicle;

  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final Button filterCloseButton;

  @NonNull
  public final Button filterApplyButton;

  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView filterClientLabel, @NonNull TextView filterClient, @NonNull TextView filterTransporterLabel, @NonNull TextView filterTransporter, @NonNull TextView filterVehicle, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateToDate, @NonNull Button filterCloseButton, @NonNull Button filterApplyButton) {
    this.rootView = rootView;
    this.filterClientLabel = filterClientLabel;
    this.filterClient = filterClient;
    this.filterTransporterLabel = filterTransporterLabel;
    this.filterTransporter = filterTransporter;
    this.filterVehicle = filterVehicle;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateToDate = filterDateToDate;
    this.filterCloseButton = filterCloseButton;
    this.filterApplyButton = filterApplyButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the view without parent layout parameters
    // and leaves it detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The explicit addView below does the
    // attaching, which makes a non-null parent a precondition when the flag is true.
    View root = inflater.inflate(R.layout.anlytics_filter_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception below names the first absent view. For
    // example, it names filter_vehicle when that is the first of the nine lookups to return null.
    missingId: {
      id = R.id.filter_client_label;
      TextView filterClientLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterClientLabel == null) {
        break missingId;
      }

      id = R.id.filter_client;
      TextView filterClient = ViewBindings.findChildViewById(rootView, id);
      if (filterClient == null) {
        break missingId;
      }

      id = R.id.filter_transporter_label;
      TextView filterTransporterLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterTransporterLabel == null) {
        break missingId;
      }

      id = R.id.filter_transporter;
      TextView filterTransporter = ViewBindings.findChildViewById(rootView, id);
      if (filterTransporter == null) {
        break missingId;
      }

      id = R.id.filter_vehicle;
      TextView filterVehicle = ViewBindings.findChildViewById(rootView, id);
      if (filterVehicle == null) {
        break missingId;
      }

      id = R.id.filter_date_from_date;
      TextView filterDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromDate == null) {
        break missingId;
      }

      id = R.id.filter_date_to_date;
      TextView filterDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToDate == null) {
        break missingId;
      }

      id = R.id.filter_close_button;
      Button filterCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseButton == null) {
        break missingId;
      }

      id = R.id.filter_apply_button;
      Button filterApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (filterApplyButton == null) {
        break missingId;
      }

      // Reached only after all nine views were found; the cast needs a LinearLayout root.
      return new FilterDialogBinding((LinearLayout) rootView, filterClientLabel, filterClient, filterTransporterLabel, filterTransporter, filterVehicle, filterDateFromDate, filterDateToDate, filterCloseButton, filterApplyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Sets the listener of every field and button that reacts to a tap. */
  public void setClickListener(View.OnClickListener listener) {
    // The two labels are left out, so only the five fields and the two buttons get the listener.
    // Passing null removes the listener from all seven views.
    filterClient.setOnClickListener(listener);
    filterTransporter.setOnClickListener(listener);
    filterVehicle.setOnClickListener(listener);
    filterDateFromDate.setOnClickListener(listener);
    filterDateToDate.setOnClickListener(listener);
    filterCloseButton.setOnClickListener(listener);
    filterApplyButton.setOnClickListener(listener);
  }
}
