/*
 * Gathers the views of one vehicle list row into final fields, so an adapter can fill the row's
 * texts and status icons without searching the view tree on each bind. Both inflate overloads end
 * in bind, which looks up every id in a fixed order and builds the instance only after all are
 * found. If any lookup comes back null, bind stops at that id and throws a NullPointerException
 * carrying its resource name. A layout that drops or renames a view therefore fails when the row
 * is created, not later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout vehicle_list_item that the code uses.
 */
public final class VehicleItemBinding {
  /**
   * bind casts the view it receives to FrameLayout, so the row layout's top element must be a
   * FrameLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are set once in the private constructor, and bind reaches that constructor
   * only after each lookup returned a view, so on any bound instance none of them is null.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivVehicle;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvVehicleAlias;

  @NonNull
  public final ImageView ivVehicleAc;

  @NonNull
  public final ImageView ivIgnition;

  @NonNull
  public final ImageView lockIndicator;

  @NonNull
  public final ImageView eLockIndicator;

  @NonNull
  public final ImageView parkedIndicator;

  @NonNull
  public final ImageView panicIndicator;

  @NonNull
  public final ImageView inactiveIndicator;

  @NonNull
  public final ImageView extraIndicator;

  @NonNull
  public final TextView tvVehicleAddress;

  @NonNull
  public final ImageView poiIndicator;

  @NonNull
  public final TextView tvPoi;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvSince;

  @NonNull
  public final TextView tvTodayKm;

  @NonNull
  public final ImageView ivBtry;

  @NonNull
  public final TextView tvBtry;

  @NonNull
  public final ImageView ivGsmSignal;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final TextView tvFuel;

  /**
   * Arguments are taken by position and many share a type, so a swapped pair of ImageViews or
   * TextViews still compiles; the parameter order, the assignments below and the call in bind must
   * stay aligned.
   */
  private VehicleItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView ivVehicle, @NonNull TextView tvVehicleNumber, @NonNull TextView tvVehicleAlias, @NonNull ImageView ivVehicleAc, @NonNull ImageView ivIgnition, @NonNull ImageView lockIndicator, @NonNull ImageView eLockIndicator, @NonNull ImageView parkedIndicator, @NonNull ImageView panicIndicator, @NonNull ImageView inactiveIndicator, @NonNull ImageView extraIndicator, @NonNull TextView tvVehicleAddress, @NonNull ImageView poiIndicator, @NonNull TextView tvPoi, @NonNull TextView tvSpeed, @NonNull TextView tvLastUpdated, @NonNull TextView tvSince, @NonNull TextView tvTodayKm, @NonNull ImageView ivBtry, @NonNull TextView tvBtry, @NonNull ImageView ivGsmSignal, @NonNull TextView tvSatellite, @NonNull LinearLayout fuelLayout, @NonNull TextView tvFuel) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivVehicle = ivVehicle;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleAlias = tvVehicleAlias;
    this.ivVehicleAc = ivVehicleAc;
    this.ivIgnition = ivIgnition;
    this.lockIndicator = lockIndicator;
    this.eLockIndicator = eLockIndicator;
    this.parkedIndicator = parkedIndicator;
    this.panicIndicator = panicIndicator;
    this.inactiveIndicator = inactiveIndicator;
    this.extraIndicator = extraIndicator;
    this.tvVehicleAddress = tvVehicleAddress;
    this.poiIndicator = poiIndicator;
    this.tvPoi = tvPoi;
    this.tvSpeed = tvSpeed;
    this.tvLastUpdated = tvLastUpdated;
    this.tvSince = tvSince;
    this.tvTodayKm = tvTodayKm;
    this.ivBtry = ivBtry;
    this.tvBtry = tvBtry;
    this.ivGsmSignal = ivGsmSignal;
    this.tvSatellite = tvSatellite;
    this.fuelLayout = fuelLayout;
    this.tvFuel = tvFuel;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_width and layout_height have no container to
   * resolve against; with the list passed as parent through the three-argument form, the row keeps
   * its declared size.
   */
  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's layout params and attaching is left to the
    // step below, so a RecyclerView, which adds rows itself, can pass false.
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    int id;
    // A break anywhere in this labeled block jumps past the return to the error path below, and
    // the only normal exit is the return at the block's end. For example, if tv_speed is absent,
    // every lookup through tv_poi succeeds, id becomes R.id.tv_speed, its lookup returns null, and
    // the break reaches the throw with id still naming tv_speed.
    missingId: {
      id = R.id.item_layout;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the declared local type, so a view with the right id but another class throws
      // ClassCastException here instead of returning null.
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Lookups follow the field order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.iv_vehicle;
      ImageView ivVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_alias;
      TextView tvVehicleAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleAlias == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_ac;
      ImageView ivVehicleAc = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleAc == null) {
        break missingId;
      }

      id = R.id.iv_ignition;
      ImageView ivIgnition = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnition == null) {
        break missingId;
      }

      id = R.id.lock_indicator;
      ImageView lockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lockIndicator == null) {
        break missingId;
      }

      id = R.id.e_lock_indicator;
      ImageView eLockIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eLockIndicator == null) {
        break missingId;
      }

      id = R.id.parked_indicator;
      ImageView parkedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (parkedIndicator == null) {
        break missingId;
      }

      id = R.id.panic_indicator;
      ImageView panicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (panicIndicator == null) {
        break missingId;
      }

      id = R.id.inactive_indicator;
      ImageView inactiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inactiveIndicator == null) {
        break missingId;
      }

      id = R.id.extra_indicator;
      ImageView extraIndicator = ViewBindings.findChildViewById(rootView, id);
      if (extraIndicator == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_address;
      TextView tvVehicleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleAddress == null) {
        break missingId;
      }

      id = R.id.poi_indicator;
      ImageView poiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (poiIndicator == null) {
        break missingId;
      }

      id = R.id.tv_poi;
      TextView tvPoi = ViewBindings.findChildViewById(rootView, id);
      if (tvPoi == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tv_since;
      TextView tvSince = ViewBindings.findChildViewById(rootView, id);
      if (tvSince == null) {
        break missingId;
      }

      id = R.id.tv_today_km;
      TextView tvTodayKm = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayKm == null) {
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

      id = R.id.tv_satellite;
      TextView tvSatellite = ViewBindings.findChildViewById(rootView, id);
      if (tvSatellite == null) {
        break missingId;
      }

      id = R.id.fuel_layout;
      LinearLayout fuelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelLayout == null) {
        break missingId;
      }

      id = R.id.tv_fuel;
      TextView tvFuel = ViewBindings.findChildViewById(rootView, id);
      if (tvFuel == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast of the root to FrameLayout
      // is the last check made.
      return new VehicleItemBinding((FrameLayout) rootView, itemLayout, ivVehicle, tvVehicleNumber, tvVehicleAlias, ivVehicleAc, ivIgnition, lockIndicator, eLockIndicator, parkedIndicator, panicIndicator, inactiveIndicator, extraIndicator, tvVehicleAddress, poiIndicator, tvPoi, tvSpeed, tvLastUpdated, tvSince, tvTodayKm, ivBtry, tvBtry, ivGsmSignal, tvSatellite, fuelLayout, tvFuel);
    }
    // getResourceName gives the full package:type/entry form of the id. This local can share the
    // label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above the message reads "Missing required view with ID:
    // <package>:id/tv_speed".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
