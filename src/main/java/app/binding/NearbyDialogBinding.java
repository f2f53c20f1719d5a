/*
 * Holds the cancel ImageView and twenty Buttons of the nearby_dialog_fragment layout, under a
 * LinearLayout root. The buttons come in pairs, one all and one nearest for each place kind (ATMs,
 * petrol pumps, hospitals, police stations, service points, shopping malls, restaurants, vehicles,
 * CNG stations and charging stations), and each button has its own field. bind is the only way to
 * build one: it resolves the twenty-one ids one after another and returns the binding only when
 * every view is present. The first id not found stops the lookups and is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evuegpstracking.gps.R;

/**
 * Typed references to the views of layout nearby_dialog_fragment that the code uses.
 */
public final class NearbyDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child here that is not a Button; the binding sets no listener on it.
   */
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final Button btnAllAtms;

  @NonNull
  public final Button btnNearestAtm;

  @NonNull
  public final Button btnAllPetrolPumps;

  @NonNull
  public final Button btnNearestPetrolPump;

  @NonNull
  public final Button btnAllHospitals;

  @NonNull
  public final Button btnNearestHospital;

  @NonNull
  public final Button btnAllPoliceStations;

  @NonNull
  public final Button btnNearestPoliceStation;

  @NonNull
  public final Button btnAllServicePoints;

  @NonNull
  public final Button btnNearestServicePoint;

  @NonNull
  public final Button btnAllShoppingMalls;

  /**
   * The field name and its id, btn_nearest_shapping_mall, must match the layout exactly; renaming
   * the id on only one side makes bind throw with that name.
   */
  @NonNull
  public final Button btnNearestShappingMall;

  @NonNull
  public final Button btnAllRestaurants;

  @NonNull
  public final Button btnNearestRestaurant;

  @NonNull
  public final Button btnAllVehicles;

  @NonNull
  public final Button btnNearestVehicle;

  /**
   * For CNG the nearest button is declared before the all button, unlike most pairs; the
   * constructor and bind follow this same order, so any change must keep all three in step.
   */
  @NonNull
  public final Button btnNearestCngStations;

  @NonNull
  public final Button btnAllCngStations;

  @NonNull
  public final Button btnAllChargingStation;

  @NonNull
  public final Button btnNearestChargingStation;

  /**
   * Twenty parameters share the Button type, so a swapped pair in bind's call would compile and
   * put one button in the other's field; this order must match bind's return statement.
   */
  private NearbyDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIcon, @NonNull Button btnAllAtms, @NonNull Button btnNearestAtm, @NonNull Button btnAllPetrolPumps, @NonNull Button btnNearestPetrolPump, @NonNull Button btnAllHospitals, @NonNull Button btnNearestHospital, @NonNull Button btnAllPoliceStations, @NonNull Button btnNearestPoliceStation, @NonNull Button btnAllServicePoints, @NonNull Button btnNearestServicePoint, @NonNull Button btnAllShoppingMalls, @NonNull Button btnNearestShappingMall, @NonNull Button btnAllRestaurants, @NonNull Button btnNearestRestaurant, @NonNull Button btnAllVehicles, @NonNull Button btnNearestVehicle, @NonNull Button btnNearestCngStations, @NonNull Button btnAllCngStations, @NonNull Button btnAllChargingStation, @NonNull Button btnNearestChargingStation) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.btnAllAtms = btnAllAtms;
    this.btnNearestAtm = btnNearestAtm;
    this.btnAllPetrolPumps = btnAllPetrolPumps;
    this.btnNearestPetrolPump = btnNearestPetrolPump;
    this.btnAllHospitals = btnAllHospitals;
    this.btnNearestHospital = btnNearestHospital;
    this.btnAllPoliceStations = btnAllPoliceStations;
    this.btnNearestPoliceStation = btnNearestPoliceStation;
    this.btnAllServicePoints = btnAllServicePoints;
    this.btnNearestServicePoint = btnNearestServicePoint;
    this.btnAllShoppingMalls = btnAllShoppingMalls;
    this.btnNearestShappingMall = btnNearestShappingMall;
    this.btnAllRestaurants = btnAllRestaurants;
    this.btnNearestRestaurant = btnNearestRestaurant;
    this.btnAllVehicles = btnAllVehicles;
    this.btnNearestVehicle = btnNearestVehicle;
    this.btnNearestCngStations = btnNearestCngStations;
    this.btnAllCngStations = btnAllCngStations;
    this.btnAllChargingStation = btnAllChargingStation;
    this.btnNearestChargingStation = btnNearestChargingStation;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id holding the id that returned null,
    // which skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.cancel_icon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      // Lookups run in field order; for example, with btn_all_atms missing, only cancel_icon has
      // been resolved, and the error names btn_all_atms even if later buttons are also absent.
      id = R.id.btn_all_atms;
      Button btnAllAtms = ViewBindings.findChildViewById(rootView, id);
      if (btnAllAtms == null) {
        break missingId;
      }

      id = R.id.btn_nearest_atm;
      Button btnNearestAtm = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestAtm == null) {
        break missingId;
      }

      id = R.id.btn_all_petrol_pumps;
      Button btnAllPetrolPumps = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPetrolPumps == null) {
        break missingId;
      }

      id = R.id.btn_nearest_petrol_pump;
      Button btnNearestPetrolPump = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestPetrolPump == null) {
        break missingId;
      }

      id = R.id.btn_all_hospitals;
      Button btnAllHospitals = ViewBindings.findChildViewById(rootView, id);
      if (btnAllHospitals == null) {
        break missingId;
      }

      id = R.id.btn_nearest_hospital;
      Button btnNearestHospital = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestHospital == null) {
        break missingId;
      }

      id = R.id.btn_all_police_stations;
      Button btnAllPoliceStations = ViewBindings.findChildViewById(rootView, id);
      if (btnAllPoliceStations == null) {
        break missingId;
      }

      id = R.id.btn_nearest_police_station;
      Button btnNearestPoliceStation = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestPoliceStation == null) {
        break missingId;
      }

      id = R.id.btn_all_service_points;
      Button btnAllServicePoints = ViewBindings.findChildViewById(rootView, id);
      if (btnAllServicePoints == null) {
        break missingId;
      }

      id = R.id.btn_nearest_service_point;
      Button btnNearestServicePoint = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestServicePoint == null) {
        break missingId;
      }

      id = R.id.btn_all_shopping_malls;
      Button btnAllShoppingMalls = ViewBindings.findChildViewById(rootView, id);
      if (btnAllShoppingMalls == null) {
        break missingId;
      }

      id = R.id.btn_nearest_shapping_mall;
      Button btnNearestShappingMall = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestShappingMall == null) {
        break missingId;
      }

      id = R.id.btn_all_restaurants;
      Button btnAllRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (btnAllRestaurants == null) {
        break missingId;
      }

      id = R.id.btn_nearest_restaurant;
      Button btnNearestRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestRestaurant == null) {
        break missingId;
      }

      id = R.id.btn_all_vehicles;
      Button btnAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnAllVehicles == null) {
        break missingId;
      }

      id = R.id.btn_nearest_vehicle;
      Button btnNearestVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestVehicle == null) {
        break missingId;
      }

      // The CNG pair is looked up nearest first, matching its field and parameter order.
      id = R.id.btn_nearest_cng_stations;
      Button btnNearestCngStations = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestCngStations == null) {
        break missingId;
      }

      id = R.id.btn_all_cng_stations;
      Button btnAllCngStations = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCngStations == null) {
        break missingId;
      }

      id = R.id.btn_all_charging_station;
      Button btnAllChargingStation = ViewBindings.findChildViewById(rootView, id);
      if (btnAllChargingStation == null) {
        break missingId;
      }

      id = R.id.btn_nearest_charging_station;
      Button btnNearestChargingStation = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestChargingStation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new NearbyDialogBinding((LinearLayout) rootView, cancelIcon, btnAllAtms, btnNearestAtm, btnAllPetrolPumps, btnNearestPetrolPump, btnAllHospitals, btnNearestHospital, btnAllPoliceStations, btnNearestPoliceStation, btnAllServicePoints, btnNearestServicePoint, btnAllShoppingMalls, btnNearestShappingMall, btnAllRestaurants, btnNearestRestaurant, btnAllVehicles, btnNearestVehicle, btnNearestCngStations, btnAllCngStations, btnAllChargingStation, btnNearestChargingStation);
    }
    // Runs only after a break; getResourceName maps the int id back to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
