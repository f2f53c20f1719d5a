/*
 * For a CLIENT user who has not selected both all clients and all transporters, keeps only the
 * vehicles whose transporter username is among the selected transporter keys stored in PrefUtils.
 * In every other case the list is returned unchanged. The preference values are read afresh on
 * each call, and no state is kept between calls.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleFilter {
    public static final Lookup Companion = new Lookup();

    // ✅ Filter by transporter name set
    private ArrayList<VehicleData> filterVehiclesByUsername(List<VehicleData> vehicles) {

        // A null key set rejects every vehicle, so the result is empty. A null input list also
        // gives an empty list, and null entries are dropped.
        Set<String> transporterSet = PrefUtils.Companion.getSelectedTransporterKeys();

        ArrayList<VehicleData> filteredList = new ArrayList<>();

        if (vehicles != null) {
            filteredList.addAll(
                    vehicles.stream()
                            .filter(v -> v != null &&
                                    (transporterSet != null && CollectionsKt.contains(transporterSet, v.getTransporterUsername())))
                            .collect(Collectors.toList())
            );
        }

        return filteredList;
    }

    public static final class Lookup {
        private Lookup() {
        }

        public final List<VehicleData> filterByUserRole(List<VehicleData> vehicles) {
            VehicleFilter filter = new VehicleFilter();

            boolean isClientAll = PrefUtils.Companion.isAllClientSelected();
            boolean isTransporterAll = PrefUtils.Companion.isAllTransporterSelected();
            String role = PrefUtils.Companion.getRole();

            // The four clauses reduce to: role is CLIENT and not both isClientAll and
            // isTransporterAll. So CLIENT with both flags true skips filtering, while CLIENT with
            // only isTransporterAll true still filters.
            if ((Intrinsics.areEqual(role, "CLIENT") && isClientAll && !isTransporterAll) ||
                    (Intrinsics.areEqual(role, "CLIENT") && !isClientAll && isTransporterAll) ||
                    (Intrinsics.areEqual(role, "CLIENT") && !isClientAll && !isTransporterAll) ||
                    (Intrinsics.areEqual(role, "CLIENT") && !isTransporterAll)) {

                return filter.filterVehiclesByUsername(vehicles);
            }

            return vehicles;
        }
    }
}
