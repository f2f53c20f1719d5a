/*
 * Base fragment that shows a loading overlay, routes location permission results and caches a map
 * from vehicle numbers to ids. onViewCreated builds the overlay from the fragment's view. onAttach
 * keeps the host as a ShareLocationListener when it is one. onPermissionResult either calls
 * onPermissionGranted or shows a toast. cacheVehicleList updates each vehicle in place and then
 * stores the count and a JSON map in PrefUtils.
 */
package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evuegpstracking.gps.R;
import com.google.gson.Gson;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.DateTimeUtils;
import com.renlavel.gps.tracker.util.LoadingOverlay;
import com.renlavel.gps.tracker.util.LocationPermissionHelper;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import listener.ShareLocationListener;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public class VehicleFragment extends Fragment implements LocationPermissionHelper.PermissionResultListener {
    public LoadingOverlay menuHelper;
    public ShareLocationListener utilityInterface;

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.menuHelper = new LoadingOverlay(requireActivity(), view);
    }

    /**
     * Subclasses must override this, because the base version throws whenever permission is
     * granted.
     */
    public void onPermissionGranted() {
        throw new RuntimeException("Please provide an implementation!");
    }

    @Override // com.renlavel.gps.tracker.util.LocationPermissionHelper.PermissionResultListener
    public void onPermissionResult(boolean granted) {
        if (granted) {
            onPermissionGranted();
        } else {
            // The literal 1 is the duration argument, the value of Toast.LENGTH_LONG.
            Toast.makeText(getContext(), getResources().getString(R.string.Please_provide_location_permission_for_better_results), 1).show();
        }
    }

    public final void setUtilityInterface(ShareLocationListener utilityInterface) {
        this.utilityInterface = utilityInterface;
    }

    /**
     * Null input stores nothing. Otherwise every non-null element is changed in place, and the
     * saved total also counts null elements.
     */
    public final void cacheVehicleList(List<VehicleData> vehicleDataList) {
        if (vehicleDataList != null) {
            Collection arrayList = new ArrayList();

            for (VehicleData element : vehicleDataList) {
                if (element != null && !element.isActive()) {
                    element.setState(VehicleStatus.INACTIVE.getUiValue());
                }

                String since;
                // A null or empty since gives an empty elapsed time instead of calling getTimeAgo.
                if (element == null || (since = element.getSince()) == null || since.length() == 0) {
                    if (element != null) {
                        element.setElapsedTime("");
                    }
                } else {
                    // requireContext throws if the fragment is detached, so this method must run
                    // while attached.
                    String elapsedTime = DateTimeUtils.INSTANCE
                            .getTimeAgo(
                                    element.getSince(),
                                    this.requireContext(),
                                    element.getTransporterTz()
                            );
                    element.setElapsedTime(elapsedTime);
                }

                Pair vehicleKey;
                String vehicleNo;
                // Only vehicles with a number produce a pair; the id goes through String.valueOf,
                // so a numeric id becomes its decimal text.
                if (element != null && (vehicleNo = element.getVehicleNo()) != null) {
                    vehicleKey = TuplesKt.to(
                            vehicleNo,
                            String.valueOf(element.getVehicleId())
                    );
                } else {
                    vehicleKey = null;
                }

                if (vehicleKey != null) {
                    arrayList.add(vehicleKey);
                }
            }

            // toMap keeps the last id for a repeated vehicle number. For example, vehicles AB1
            // with id 5 and AB1 with id 7 store {"AB1":"7"}.
            Map mapInfo = MapsKt.toMap(arrayList);
            String json = (new Gson()).toJson(mapInfo);
            PrefUtils.Companion.setTotalVehicle(vehicleDataList.size());
            PrefUtils.Companion.setKeyAndOuid(json);
        }

    }


    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a ShareLocationListener only logs and leaves utilityInterface
            // unchanged.
            setUtilityInterface((ShareLocationListener) context);
        } catch (ClassCastException exception) {
            AppLogger.INSTANCE.logInfo("base activity does not implement utility interface.");
        }

    }

    public final ShareLocationListener getUtilityInterface() {
        return this.utilityInterface;
    }
}
