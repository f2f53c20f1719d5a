/*
 * Shows a dialog of buttons that either open Google Maps searching for a kind of place around a
 * given coordinate or report a vehicle filter choice to a listener. The factory stores the
 * latitude and longitude in the arguments, and onCreate reads them back into fields. onViewCreated
 * registers this fragment as the click handler of the cancel icon and all the place and vehicle
 * buttons. onClick maps the clicked id to a search term plus a nearest flag and hands them to
 * openMapApp, which builds the URI and launches the Maps app. Vehicle buttons call the listener
 * instead, and each recognised click ends by dismissing the dialog.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.util.AppLogger;

import org.jetbrains.annotations.NotNull;

import app.binding.NearbyDialogBinding;

public final class NearbyPlacesFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared by the factory and onCreate; both sides must use the same keys.
     */
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    /**
     * Filled in onCreate; Bundle.getDouble gives 0.0 for a key that was never put.
     */
    private double latitude, longitude;


    public NearbyDialogBinding binding;

    public static final NearbyPlacesFactory Companion = new NearbyPlacesFactory();

    /**
     * Callback for the two vehicle buttons; isNearest is true only for the nearest-vehicle button.
     */
    public interface VehicleFilterListener {
        void onFilterSelected(boolean isNearest);
    }

    /**
     * May stay null, in which case a vehicle button only dismisses the dialog.
     */
    private VehicleFilterListener listener;

    public final void setListener(VehicleFilterListener vehicleFilterListener) {
        listener = vehicleFilterListener;
    }

    private void openMapApp(final String type, final boolean isNearest) {

        String lat_lng;
        String url;
        if (isNearest) {
            lat_lng = latitude + "," + longitude;
            url = "https://www.google.com/maps/dir/" + lat_lng + "/" + type +
                    "/@" + lat_lng + ",15z";
        } else {
            lat_lng = "geo:" + latitude + "," + longitude;
            url = lat_lng + "?z=16&q=" + type;
        }

        Uri uri = Uri.parse(url);

        // Only the coordinate part is logged, not the full URL.
        AppLogger.INSTANCE.logInfo("uri--" + lat_lng);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the Maps package makes resolveActivity return null when that
        // app is absent, which leads to the toast instead of a launch.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this.getContext(), getResources().getString(R.string.Google_Map_application_not_found), Toast.LENGTH_LONG).show();
        }
        // The dialog closes whether or not the map could be opened.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without the factory's bundle.
        latitude = requireArguments().getDouble(LAT);
        longitude = requireArguments().getDouble(LNG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.nearby_dialog_fragment, container, false);
        NearbyDialogBinding nearbyDialogBinding = NearbyDialogBinding.bind(view);
        setBinding(nearbyDialogBinding);
        LinearLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
        // All buttons share this fragment as their listener; onClick tells them apart by view id.
        View btnAllAtms = getBinding().btnAllAtms;
        btnAllAtms.setOnClickListener(this);
        View cancelIcon = getBinding().cancelIcon;
        cancelIcon.setOnClickListener(this);
        View btnNearestAtm = getBinding().btnNearestAtm;
        btnNearestAtm.setOnClickListener(this);
        View btnAllPetrolPumps = getBinding().btnAllPetrolPumps;
        btnAllPetrolPumps.setOnClickListener(this);
        View btnNearestPetrolPump = getBinding().btnNearestPetrolPump;
        btnNearestPetrolPump.setOnClickListener(this);
        View btnAllHospitals = getBinding().btnAllHospitals;
        btnAllHospitals.setOnClickListener(this);
        View btnNearestHospital = getBinding().btnNearestHospital;
        btnNearestHospital.setOnClickListener(this);
        View btnAllPoliceStations = getBinding().btnAllPoliceStations;
        btnAllPoliceStations.setOnClickListener(this);
        View btnNearestPoliceStation = getBinding().btnNearestPoliceStation;
        btnNearestPoliceStation.setOnClickListener(this);
        View btnAllServicePoints = getBinding().btnAllServicePoints;
        btnAllServicePoints.setOnClickListener(this);
        View btnNearestServicePoint = getBinding().btnNearestServicePoint;
        btnNearestServicePoint.setOnClickListener(this);
        View btnAllShoppingMalls = getBinding().btnAllShoppingMalls;
        btnAllShoppingMalls.setOnClickListener(this);
        View btnNearestShappingMall = getBinding().btnNearestShappingMall;
        btnNearestShappingMall.setOnClickListener(this);
        View btnAllRestaurants = getBinding().btnAllRestaurants;
        btnAllRestaurants.setOnClickListener(this);
        View btnNearestRestaurant = getBinding().btnNearestRestaurant;
        btnNearestRestaurant.setOnClickListener(this);
        View btnAllVehicles = getBinding().btnAllVehicles;
        btnAllVehicles.setOnClickListener(this);
        View btnNearestVehicle = getBinding().btnNearestVehicle;
        btnNearestVehicle.setOnClickListener(this);
        View btnNearestCngStations = getBinding().btnNearestCngStations;
        btnNearestCngStations.setOnClickListener(this);
        View btnAllCngStations = getBinding().btnAllCngStations;
        btnAllCngStations.setOnClickListener(this);
        View btnAllChargingStation = getBinding().btnAllChargingStation;
        btnAllChargingStation.setOnClickListener(this);
        View btnNearestChargingStation = getBinding().btnNearestChargingStation;
        btnNearestChargingStation.setOnClickListener(this);
    }

    public final NearbyDialogBinding getBinding() {
        return binding;
    }

    public final void setBinding(NearbyDialogBinding nearbyDialogBinding) {
        binding = nearbyDialogBinding;
    }

    /**
     * Ids are compared in an if chain rather than a switch, which still works where resource ids
     * are not compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        String place;
        boolean nearest;
        // Each button sets a search term and whether to route to the nearest match; a "+" in a
        // term takes the place of a space in the query.
        if (id == R.id.btn_all_atms) {
            place = "atm";
            nearest = false;
        } else if (id == R.id.btn_nearest_atm) {
            place = "atm";
            nearest = true;
        } else if (id == R.id.btn_all_petrol_pumps) {
            place = "petrol pump";
            nearest = false;
        } else if (id == R.id.btn_nearest_petrol_pump) {
            // The all and nearest buttons for fuel, and likewise those for CNG below, use
            // different search terms.
            place = "gas+station";
            nearest = true;
        } else if (id == R.id.btn_nearest_cng_stations) {
            place = "cng pump";
            nearest = true;
        } else if (id == R.id.btn_all_cng_stations) {
            place = "CompressedNaturalGas+Station";
            nearest = false;
        } else if (id == R.id.btn_all_service_points) {
            place = "car+repair";
            nearest = false;
        } else if (id == R.id.btn_nearest_service_point) {
            place = "car+repair";
            nearest = true;
        } else if (id == R.id.btn_all_hospitals) {
            place = "hospital";
            nearest = false;
        } else if (id == R.id.btn_nearest_hospital) {
            place = "hospital";
            nearest = true;
        } else if (id == R.id.btn_all_police_stations) {
            place = "police";
            nearest = false;
        } else if (id == R.id.btn_nearest_police_station) {
            place = "police";
            nearest = true;
        } else if (id == R.id.btn_all_restaurants) {
            place = "restaurant";
            nearest = false;
        } else if (id == R.id.btn_nearest_restaurant) {
            place = "restaurant";
            nearest = true;
        } else if (id == R.id.btn_all_shopping_malls) {
            place = "shopping+mall";
            nearest = false;
        } else if (id == R.id.btn_nearest_shapping_mall) {
            place = "shopping+mall";
            nearest = true;
        } else if (id == R.id.btn_all_vehicles || id == R.id.btn_nearest_vehicle) {
            VehicleFilterListener vehicleFilterListener = this.listener;
            if (vehicleFilterListener != null) {
                vehicleFilterListener.onFilterSelected(id == R.id.btn_nearest_vehicle);
            }
            dismiss();
            return;
        } else if (id == R.id.btn_all_charging_station) {
            place = "EV+charging+station";
            nearest = false;
        } else if (id == R.id.btn_nearest_charging_station) {
            place = "EV+charging+station";
            nearest = true;
        } else if (id == R.id.cancel_icon) {
            dismiss();
            return;
        } else {
            // An unrecognised id is ignored and the dialog stays open.
            return;
        }
        // Reached only after one of the place branches above has set both place and nearest.
        openMapApp(place, nearest);
    }

    /**
     * Only way outside code creates the fragment with its coordinate arguments, since the
     * constructor is private.
     */
    public static final class NearbyPlacesFactory {
        private NearbyPlacesFactory() {
        }

        @NonNull
        public final NearbyPlacesFragment newInstance(final double lat, final double lng) {
            final NearbyPlacesFragment fragment = new NearbyPlacesFragment();
            final Bundle args = new Bundle();
            args.putDouble(LAT, lat);
            args.putDouble(LNG, lng);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
