/*
 * Binds the tracking schedule screen: a toolbar, a vehicle spinner, four text views for the from
 * and to dates and times, a frequency input and a schedule button. inflate builds the tree from
 * sim_track_schedule. bind checks each id in order and returns an instance with every field set,
 * or throws on the first absent id. The from and to values are each split across a date view and a
 * time view.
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
 * Typed references to the views of layout sim_track_schedule that the code uses.
 */
public final class SimTrackScheduleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner spinnerVehicle;

  @NonNull
  public final TextView filterDateFromDate;

  @NonNull
  public final TextView filterDateFromTime;

  @NonNull
  public final TextView filterDateToDate;

  @NonNull
  public final TextView filterDateToTime;

  /**
   * This is an EditText, so its content arrives as text and any numeric value has to be parsed by
   * whoever reads it.
   */
  @NonNull
  public final EditText etFrequency;

  @NonNull
  public final Button btnSchedule;

  /**
   * Private, so only bind builds instances.
   */
  private SimTrackScheduleBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Spinner spinnerVehicle, @NonNull TextView filterDateFromDate, @NonNull TextView filterDateFromTime, @NonNull TextView filterDateToDate, @NonNull TextView filterDateToTime, @NonNull EditText etFrequency, @NonNull Button btnSchedule) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.spinnerVehicle = spinnerVehicle;
    this.filterDateFromDate = filterDateFromDate;
    this.filterDateFromTime = filterDateFromTime;
    this.filterDateToDate = filterDateToDate;
    this.filterDateToTime = filterDateToTime;
    this.etFrequency = etFrequency;
    this.btnSchedule = btnSchedule;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimTrackScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimTrackScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout params. addView attaches the root
    // afterwards when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.sim_track_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimTrackScheduleBinding bind(@NonNull View rootView) {
    // After a break, id still names the lookup that came back null.
    int id;
    // Each step assigns id, looks the view up and breaks on null. The order here decides which
    // missing id gets reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.spinner_vehicle;
      Spinner spinnerVehicle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicle == null) {
        break missingId;
      }

      id = R.id.filter_date_from_date;
      // Declared as TextView, so a view with this id but another class throws ClassCastException
      // at this assignment.
      TextView filterDateFromDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromDate == null) {
        break missingId;
      }

      id = R.id.filter_date_from_time;
      TextView filterDateFromTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromTime == null) {
        break missingId;
      }

      id = R.id.filter_date_to_date;
      TextView filterDateToDate = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToDate == null) {
        break missingId;
      }

      id = R.id.filter_date_to_time;
      TextView filterDateToTime = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToTime == null) {
        break missingId;
      }

      id = R.id.et_frequency;
      EditText etFrequency = ViewBindings.findChildViewById(rootView, id);
      if (etFrequency == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root is then cast to LinearLayout.
      return new SimTrackScheduleBinding((LinearLayout) rootView, toolbar, spinnerVehicle, filterDateFromDate, filterDateFromTime, filterDateToDate, filterDateToTime, etFrequency, btnSchedule);
    }
    // For example, a tree lacking filter_date_to_time gives a message ending in
    // id/filter_date_to_time, and et_frequency and btn_schedule go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
