/*
 * Gives typed access to an info panel: a row of action views, a SpeedView gauge, an address button
 * and text, distance, duration and odometer readouts, and status icons with their text. inflate
 * builds the panel from live_info_container and calls bind. bind checks all nineteen child ids in
 * a fixed order and throws an error naming the first one missing. Because rlInfoBottom is set to
 * the root, code using that field and code calling getRoot work on the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;
import com.github.anastr.speedviewlib.SpeedView;

/**
 * Typed references to the views of layout live_info_container that the code uses.
 */
public final class LiveInfoContainerBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The bottom sheet: the layout's root. */
  @NonNull
  public final LinearLayout rlInfoBottom;

  /**
   * Searched first, so a layout lacking it fails before any other child is looked up.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * Typed as SpeedView from speedviewlib; a view of another class under speed_view makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SpeedView speedView;

  /**
   * btnAddress and tvLiveAddress are separate lookups. The button can be present while the text
   * view is missing, and the error then names tv_live_address.
   */
  @NonNull
  public final Button btnAddress;

  @NonNull
  public final TextView tvLiveAddress;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvTodayKm;

  @NonNull
  public final TextView tvDistanceFromLastStop;

  @NonNull
  public final TextView tvTodayDuration;

  @NonNull
  public final TextView tvDurationFromLastStop;

  @NonNull
  public final TextView tvOdometer;

  /**
   * ivAc, ivBtry and ivGsmSignal are ImageViews while tvBtry and tvSatellite are TextViews;
   * swapping these types in the layout breaks bind with ClassCastException.
   */
  @NonNull
  public final ImageView ivAc;

  @NonNull
  public final ImageView ivBtry;

  @NonNull
  public final TextView tvBtry;

  @NonNull
  public final ImageView ivGsmSignal;

  @NonNull
  public final TextView tvSatellite;

  /**
   * Receives nineteen children plus the root, with parameters in the same order as the lookups in
   * bind. Swapping two of the many TextView arguments would still compile but would wire the wrong
   * views.
   */
  private LiveInfoContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionsLayout, @NonNull SpeedView speedView, @NonNull Button btnAddress, @NonNull TextView tvLiveAddress, @NonNull TextView tvLock, @NonNull TextView tvHistory, @NonNull TextView tvDriver, @NonNull TextView tvShare, @NonNull TextView tvNotification, @NonNull TextView tvTodayKm, @NonNull TextView tvDistanceFromLastStop, @NonNull TextView tvTodayDuration, @NonNull TextView tvDurationFromLastStop, @NonNull TextView tvOdometer, @NonNull ImageView ivAc, @NonNull ImageView ivBtry, @NonNull TextView tvBtry, @NonNull ImageView ivGsmSignal, @NonNull TextView tvSatellite) {
    this.rootView = rootView;
    // Taken from the constructor argument rather than from a lookup, so it cannot be missing and
    // is always identical to what getRoot returns.
    this.rlInfoBottom = rootView;
    this.actionsLayout = actionsLayout;
    this.speedView = speedView;
    this.btnAddress = btnAddress;
    this.tvLiveAddress = tvLiveAddress;
    this.tvLock = tvLock;
    this.tvHistory = tvHistory;
    this.tvDriver = tvDriver;
    this.tvShare = tvShare;
    this.tvNotification = tvNotification;
    this.tvTodayKm = tvTodayKm;
    this.tvDistanceFromLastStop = tvDistanceFromLastStop;
    this.tvTodayDuration = tvTodayDuration;
    this.tvDurationFromLastStop = tvDurationFromLastStop;
    this.tvOdometer = tvOdometer;
    this.ivAc = ivAc;
    this.ivBtry = ivBtry;
    this.tvBtry = tvBtry;
    this.ivGsmSignal = ivGsmSignal;
    this.tvSatellite = tvSatellite;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the panel gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView below does it only when requested, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveInfoContainerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the failed view,
    // because no assignment follows the failing check.
    int id;
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.speed_view;
      SpeedView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.btn_address;
      Button btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.tv_live_address;
      TextView tvLiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.tv_today_km;
      TextView tvTodayKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayKm == null) {
        break missingId;
      }

      id = R.id.tv_distance_from_last_stop;
      TextView tvDistanceFromLastStop = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceFromLastStop == null) {
        break missingId;
      }

      id = R.id.tv_today_duration;
      TextView tvTodayDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_from_last_stop;
      TextView tvDurationFromLastStop = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationFromLastStop == null) {
        break missingId;
      }

      id = R.id.tv_odometer;
      TextView tvOdometer = ViewBindings.findChildViewById(rootView, id);
      if (tvOdometer == null) {
        break missingId;
      }

      id = R.id.iv_ac;
      ImageView ivAc = ViewBindings.findChildViewById(rootView, id);
      if (ivAc == null) {
        break missingId;
      }

      id = R.id.iv_btry;
      ImageView ivBtry = ViewBindings.findChildViewById(rootView, id);
      if (ivBtry == null) {
        break missingId;
      }

      id = R.id.tv_btry;
      TextView tvBtry = ViewBindings.findChildViewById(rootView, id);
      if (tvBtry == null) {
        break missingId;
      }

      id = R.id.iv_gsm_signal;
      ImageView ivGsmSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivGsmSignal == null) {
        break missingId;
      }

      // This is the last lookup, so getting past it means every child of the panel was found.
      id = R.id.tv_satellite;
      TextView tvSatellite = ViewBindings.findChildViewById(rootView, id);
      if (tvSatellite == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups returned non-null; the cast can still fail with
      // ClassCastException if the root is not a LinearLayout.
      return new LiveInfoContainerBinding((LinearLayout) rootView, actionsLayout, speedView, btnAddress, tvLiveAddress, tvLock, tvHistory, tvDriver, tvShare, tvNotification, tvTodayKm, tvDistanceFromLastStop, tvTodayDuration, tvDurationFromLastStop, tvOdometer, ivAc, ivBtry, tvBtry, ivGsmSignal, tvSatellite);
    }
    // Worked case: if tv_today_duration, the twelfth lookup, is missing, the eleven views before
    // it were found and the seven after it are never searched. The message then ends with
    // tv_today_duration's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
