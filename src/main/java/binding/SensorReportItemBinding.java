/*
 * Holds the six text views of one sensor report row and copies a SensorReportData into them.
 * inflate builds the row from its layout, and the constructor looks every view up once. setReport
 * is then called per row, and can be called again on the same binding to show another report.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.SensorReportData;

/**
 * Typed references to the views of layout sensor_report_layout, with its row variable written
 * into the texts as data binding would.
 */
public final class SensorReportItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView medium;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView added;

  @NonNull
  public final TextView address;

  /**
   * All lookups run here, once per row, so each later setReport only writes text; every view is
   * found by id beneath the row's root.
   */
  private SensorReportItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.type = rootView.findViewById(R.id.type);
    this.medium = rootView.findViewById(R.id.medium);
    this.createdBy = rootView.findViewById(R.id.created_by);
    this.location = rootView.findViewById(R.id.location);
    this.added = rootView.findViewById(R.id.added);
    this.address = rootView.findViewById(R.id.address);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null report sets null text on all six views, so a reused row keeps nothing from the report
   * it showed before. The location view is filled from getLoc.
   */
  public void setReport(SensorReportData report) {
    type.setText(report == null ? null : report.getType());
    medium.setText(report == null ? null : report.getMedium());
    createdBy.setText(report == null ? null : report.getCreatedBy());
    location.setText(report == null ? null : report.getLoc());
    added.setText(report == null ? null : report.getAdded());
    address.setText(report == null ? null : report.getAddress());
  }

  @NonNull
  public static SensorReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params for root;
    // attaching, when asked, is then done separately by addView.
    View root = inflater.inflate(R.layout.sensor_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SensorReportItemBinding((LinearLayout) root);
  }
}
