/*
 * Wraps one inflated coin report row and writes values into its four text views. inflate creates
 * the row, and the constructor finds the views once. The setters then write the row number and the
 * report's fields. A null report blanks the three report texts, and both setters can be called
 * again whenever the row shows new data.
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
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;

/**
 * Typed references to the views of layout expiry_coin_report_layout, with its two variables (the
 * row number and the coin) written into the row's texts as data binding would.
 */
public final class ExpiringCoinItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView coinNo;

  @NonNull
  public final TextView expiringOn;

  @NonNull
  public final TextView addedOn;

  private ExpiringCoinItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.position = rootView.findViewById(R.id.position);
    this.coinNo = rootView.findViewById(R.id.coin_no);
    this.expiringOn = rootView.findViewById(R.id.expiring_on);
    this.addedOn = rootView.findViewById(R.id.added_on);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPosition(String position) {
    this.position.setText(position);
  }

  /**
   * Each text receives null when report is null, which a TextView shows as empty, so a reused row
   * keeps none of its earlier values.
   */
  public void setReport(ExpiringCoinReportDto report) {
    coinNo.setText(report == null ? null : report.getCoinNo());
    expiringOn.setText(report == null ? null : report.getExpiryDate());
    addedOn.setText(report == null ? null : report.getAddedOn());
  }

  @NonNull
  public static ExpiringCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned root is the row itself. When
    // attachToParent is true the row is added to parent by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.expiry_coin_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ExpiringCoinItemBinding((LinearLayout) root);
  }
}
