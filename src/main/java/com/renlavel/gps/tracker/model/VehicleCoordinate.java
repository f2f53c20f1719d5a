/*
 * Holds one vehicle position reading with status flags, speed, heading, distances, durations and
 * an optional stoppage, and can resolve its street address on demand. getAddressFromURL either
 * shows the cached address in a TextView or starts an AddressService lookup; the cached address
 * and the isGettingAddress flag decide which path runs. The callback writes the result into this
 * object and into that same TextView, so a view reused for another coordinate before the reply
 * would still get this one's address.
 */
package com.renlavel.gps.tracker.model;

import android.widget.TextView;

import api.AddressService;
import callback.AddressListener;
import callback.ApiCallback;
import api.ApiException;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleCoordinate implements Cloneable {
    private boolean acOn;
    private String actualRecieved;
    private String added;
    private String address;
    private String alias;
    private int directionDegree;
    private double distance;
    private int duration;
    private String id;
    private boolean ignition;
    private String imei;
    /**
     * True while a lookup started by getAddressFromURL is running; every branch of the callback
     * clears it.
     */
    private boolean isGettingAddress;
    private boolean isStoppage;
    private double latitude;
    private double longitude;
    private boolean north;
    private int refk;
    private double speed;
    private String status;
    private StoppageModel stoppageModel;
    private double totalDistance;
    private boolean unr;
    private boolean west;
    private long TotalDuration;


    public final void getAddressFromURL(final TextView textView, final AddressListener addressListener) {
        Intrinsics.checkNotNullParameter(textView, "addressText");
        // A null address always starts a lookup, even while one is running; the flag only holds
        // back a repeat when the cached text is "Not found". E.g. "Not found" with the flag false
        // fetches again, but with the flag true it falls through and shows "Not found".
        if (this.address == null || (Intrinsics.areEqual(this.address, "Not found") && !this.isGettingAddress)) {
            // This placeholder stays up until a reply with a model replaces it.
            textView.setText("Searching...");
            // Set before the request, so a second call during the wait does not retry a "Not
            // found" address.
            this.isGettingAddress = true;
            // Latitude and longitude are passed by value now, so later changes to this coordinate
            // do not alter the request.
            new AddressService().fetchAddress(this.latitude, this.longitude, new ApiCallback() {
                private AddressListener listener;

                @Override
                public void onApiResponse(AddressResponseModel model, ApiException exception) {
                    try {
                        if (model != null) {
                            // The address is stored before the view is updated, so later calls
                            // that find a non-null result show it from the cache with no new
                            // lookup.
                            String address = model.getAddressFromResponse();
                            VehicleCoordinate.this.setAddress(address);
                            VehicleCoordinate.this.setGettingAddress(false);
                            textView.setText(address);
                        } else {
                            // Without a model the address stays as it was and the view keeps
                            // "Searching...", so a null address is fetched again on the next call.
                            VehicleCoordinate.this.setGettingAddress(false);
                        }
                    } catch (Exception e) {
                        // Any failure while handling the reply also clears the flag, so a later
                        // call can retry.
                        VehicleCoordinate.this.setGettingAddress(false);
                    }
                }

                @Override
                public void onRefKApiResponse(ApiResponseModel<HashMap<String, String>> response, ApiException exception) {
                }
            });
            return;
        }
        // Reached only with a non-null address, so the cached text is shown, including "Not found"
        // while a retry is still pending.
        if (this.address != null || !this.isGettingAddress) {
            textView.setText(this.address);
        } else {
            textView.setText("Searching...");
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getActualRecieved() {
        return this.actualRecieved;
    }

    public final String getAdded() {
        return this.added;
    }


    public final String getAddress() {
        return this.address;
    }

    public final String getAlias() {
        return this.alias;
    }

    public final int getDirectionDegree() {
        return this.directionDegree;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImei() {
        return this.imei;
    }
    public final boolean getIsUnr() {
        return this.unr;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final int getRefk() {
        return this.refk;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final String getStatus() {
        return this.status;
    }

    public final StoppageModel getStoppageModel() {
        return this.stoppageModel;
    }

    public final double getTotalDistance() {
        return this.totalDistance;
    }

    public final long getTotalDuration() {
        return this.TotalDuration;
    }

    public final boolean isAcOn() {
        return this.acOn;
    }

    public final boolean isGettingAddress() {
        return this.isGettingAddress;
    }

    public final boolean isIgnition() {
        return this.ignition;
    }

    public final boolean isNorth() {
        return this.north;
    }

    public final boolean isStoppage() {
        return this.isStoppage;
    }

    public final boolean isWest() {
        return this.west;
    }

    public final void setAcOn(boolean acOn) {
        this.acOn = acOn;
    }

    public final void setActualRecieved(String actualRecieved) {
        this.actualRecieved = actualRecieved;
    }

    public final void setAdded(String added) {
        this.added = added;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAlias(String alias) {
        this.alias = alias;
    }

    public final void setDirectionDegree(int directionDegree) {
        this.directionDegree = directionDegree;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setGettingAddress(boolean isGettingAddress) {
        this.isGettingAddress = isGettingAddress;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIgnition(boolean ignition) {
        this.ignition = ignition;
    }

    public final void setImei(String imei) {
        this.imei = imei;
    }
    public final void setIsUnr(boolean unr) {
        this.unr = unr;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public final void setNorth(boolean north) {
        this.north = north;
    }

    public final void setRefk(int refk) {
        this.refk = refk;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStoppage(boolean isStoppage) {
        this.isStoppage = isStoppage;
    }

    public final void setStoppageModel(StoppageModel stoppageModel) {
        this.stoppageModel = stoppageModel;
    }

    public final void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public final void setTotalDuration(long totalDuration) {
        this.TotalDuration = totalDuration;
    }

    public final void setWest(boolean west) {
        this.west = west;
    }
}
