/*
 * Gives typed access to a location-history filter dialog: its title, a date and a time text view,
 * and OK and cancel buttons. bind resolves them in that order. It either returns all five with the
 * RelativeLayout root or throws an error naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout history_location_filter_view that the code uses.
 */
public final class HistoryLocationFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final Button filterLocationOk;

  @NonNull
  public final Button filterLocationCancel;

  /**
   * Private, so instances come only from bind, with every view already null-checked.
   */
  private HistoryLocationFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText, @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull Button filterLocationOk, @NonNull Button filterLocationCancel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.filterLocationOk = filterLocationOk;
    this.filterLocationCancel = filterLocationCancel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryLocationFilterBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; the error path reads it to build the message.
    int id;
    missingId: {
      // The fuel filter binding also looks up title_text, but each bind searches only under the
      // root it is given, so the shared id does not clash.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.filter_location_ok;
      Button filterLocationOk = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationOk == null) {
        break missingId;
      }

      id = R.id.filter_location_cancel;
      Button filterLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationCancel == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all lookups
      // have succeeded.
      return new HistoryLocationFilterBinding((RelativeLayout) rootView, titleText, tvDate, tvTime, filterLocationOk, filterLocationCancel);
    }
    // If tv_time is missing, id is R.id.tv_time and the two buttons are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
