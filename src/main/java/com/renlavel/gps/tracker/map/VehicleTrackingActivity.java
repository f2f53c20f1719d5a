/*
 * Shows one vehicle on a map as a marker and a coloured route line, then plays queued position
 * updates back by sliding the marker from each point to the next. The base class hands in vehicles
 * through prepareVehicle and refreshDisplay; refreshDisplay does a full redraw through refreshMap
 * while bounds are pending and otherwise calls startPolling. The poll loop in outerRunnable takes
 * one deferred update per run, compares it with oldLatLng, and passes a two-point list to
 * animateMarkerBetween; the frame runnable there posts outerRunnable again when its motion ends.
 * When the deferred queue is empty, the pending queue is moved into it and adjustPollDelay shares
 * a 25 s window among the distinct points. Both runnables run on one main-looper Handler, and
 * onStop and onDestroy remove them and cancel the refresh timer.
 */
package com.renlavel.gps.tracker.map;

import app.ui.ShareTtlDialog;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.ui.access.VisibilityController;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.renlavel.gps.tracker.enums.VehicleStatus;
import com.renlavel.gps.tracker.lock.LockActivity;
import com.renlavel.gps.tracker.model.DriverData;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.util.AppConstants;
import com.renlavel.gps.tracker.util.AppLogger;
import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Queue;


/**
 * Abstract map screen; subclasses supply the views, map setup, lock UI, route drawing and the
 * intents for the detail and device screens.
 */
public abstract class VehicleTrackingActivity extends BaseMapActivity
implements ShareTtlDialog.TtlListener
{

    /**
     * The moving vehicle marker; it is set by refreshMap, by prepareVehicle and by the fallback in
     * setupMapIcon, and moved by the frame runnable.
     */
    private Marker vehicle_marker;
    private final Interpolator interpolator = new LinearInterpolator();
    private boolean isWaitingForApiRefresh;
    /**
     * The base time for the current animation; startPolling resets it just before each animation
     * so that the interpolation fraction starts near 0.
     */
    private long startTime = SystemClock.uptimeMillis();
    /**
     * Frame counter for the current animation; animateMarkerBetween resets it to 0, and the frame
     * runnable re-centres the camera when it reaches 100.
     */
    private int tickCount;
    /**
     * Read from PrefUtils in refreshMap; when true, every animation frame also extends the route
     * line.
     */
    private boolean isAnimationEnable;
    /**
     * Status of the current route segment; a different status starts a new, recoloured polyline.
     */
    private VehicleStatus prevState;
    /**
     * Last position drawn on the map; isSameLocation compares newLatLng with it, and it moves to
     * the destination before each animation.
     */
    private LatLng oldLatLng;
    private LatLng newLatLng;
    /**
     * Holds the start point at index 0 and the end point at index 1 for the current animation;
     * refreshMap creates it and startPolling fills it.
     */
    private List<LatLng> animationCoordinateList;
    private PolylineOptions routeOptions;
    private Polyline routeLine;
    /**
     * Main-looper handler, so the marker, camera and polyline calls made from the runnables run on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Poll loop built by startPolling; it is kept in a field so lifecycle methods and the frame
     * runnable can remove or post it again.
     */
    private Runnable outerRunnable;
    /**
     * The frame runnable of the latest animation, kept so it can be cancelled before a new one
     * starts or when the screen stops.
     */
    private Runnable animate;

    /**
     * Wraps a LatLng in a Location so that Location.bearingTo can be used; a null point becomes
     * latitude 0, longitude 0.
     */
    private static Location toLocation(LatLng p) {
        Location l = new Location("someLoc");
        l.setLatitude(p != null ? p.latitude : 0);
        l.setLongitude(p != null ? p.longitude : 0);
        return l;
    }

    /**
     * This has a side effect: when oldLatLng is still null it is seeded with newLatLng and the
     * call reports "same", so the first update after a reset never animates. Otherwise latitude
     * and longitude must match exactly.
     */
    private boolean isSameLocation() {
        if (oldLatLng == null) {
            oldLatLng = newLatLng;
            return true;
        } else {
            if (Objects.equals(newLatLng != null ? newLatLng.latitude : null, oldLatLng.latitude)
                    && Objects.equals(newLatLng != null ? newLatLng.longitude : null, oldLatLng.longitude)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Turns the camera toward the heading from start to end, then posts a frame runnable that
     * moves the marker along that segment over one refresh interval.
     */
    private void animateMarkerBetween(final LatLng startPosition, final LatLng endPosition) {
        float bearing = bearingBetween(startPosition, endPosition);
        tickCount = 0;
        CameraPosition cameraPosition = null;
        if (startPosition != null) {
            CameraPosition current = getGoogleMap() != null ? getGoogleMap().getCameraPosition() : null;
            Float zoom;
            // A zoom below 6 snaps to 16, and otherwise the current zoom is kept; for example zoom
            // 4 gives 16 and zoom 12 stays 12. With no map, current is null, the zoom reads as 0
            // and 16 is used.
            if ((current != null ? current.zoom : 0f) < 6) {
                zoom = 16f;
            } else {
                current = getGoogleMap() != null ? getGoogleMap().getCameraPosition() : null;
                zoom = current != null ? current.zoom : null;
            }
            if (zoom != null) {
                cameraPosition = new CameraPosition.Builder()
                        .target(startPosition)      // Sets the center of the map
                        .bearing(bearing)           // Sets the orientation of the camera
                        .tilt(30)            // Sets the tilt of the camera to 30 degrees
                        .zoom(zoom)            // Sets the zoom
                        .build();
            }
        }
        if (cameraPosition != null) {
            if (getGoogleMap() != null) {
                getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
            }
        }

        // Stored in the field as well as a local, so startPolling, onStop and onDestroy can remove
        // it from the handler.
        Runnable animate = this.animate = new Runnable() {
            @Override
            public void run() {
                if (animationCoordinateList != null) {
                    long elapsed = SystemClock.uptimeMillis() - startTime;
                    // t is the share of the refresh interval that has elapsed; with the default
                    // 25,000 ms, 12,500 ms after startTime gives t = 0.5 and the marker sits
                    // halfway.
                    double t = interpolator.getInterpolation((float) elapsed / getRefreshInterval());
                    LatLng from = animationCoordinateList.get(0);
                    LatLng to = animationCoordinateList.get(1);
                    // Latitude and longitude are blended separately; for example from (10, 20) to
                    // (12, 24) at t = 0.25 gives (10.5, 21).
                    LatLng intermediatePosition = new LatLng((to != null ? to.latitude : 0.0) * t + (from != null ? from.latitude : 0.0) * (1 - t),
                            (to != null ? to.longitude : 0.0) * t + (1 - t) * (from != null ? from.longitude : 0.0));
                    if (vehicle_marker != null) {
                        vehicle_marker.setPosition(intermediatePosition);
                    }

                    if (isAnimationEnable) {
                        appendRoutePoint(intermediatePosition, getSelectedVehicle() != null ? getSelectedVehicle().getVehicleStatusEnum() : null);
                    }

                    // Re-centres the camera on the marker every 100 frames
                    if (tickCount++ == 100) {
                        if (getGoogleMap() != null) {

                            getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(intermediatePosition), 500, null);
                        }
                        tickCount = 0;
                    }

                    // Frames are posted again with no delay, but because t comes from wall-clock
                    // time the whole motion still lasts about one refresh interval whatever the
                    // frame rate.
                    if (t < 1.0) {
                        handler.postDelayed(this, 0);
                    } else {
                        // When the segment is done, the subclass is told, and control passes back
                        // to the poll loop for the next queued update.
                        AppLogger.INSTANCE.logInfo("on animation end.....");
                        onTrackingStopped();

                        if (outerRunnable != null) {
                            handler.removeCallbacks(this);
                        }
                        handler.postDelayed(outerRunnable, 0);
                    }
                }
            }

        };
        handler.post(animate);
    }

    /**
     * On a status change the point is not added to the current line; a new segment is started from
     * the old line's last point, coloured for the new status, and the status is recorded.
     * Otherwise the point is appended and the list is written back with setPoints.
     */
    private void appendRoutePoint(LatLng point, VehicleStatus currentState) {
        if (prevState != currentState) {
            resetRouteLine(point);
            updateRouteColor(currentState);
            prevState = currentState;
            return;
        }
        List<LatLng> points = routeLine != null ? routeLine.getPoints() : null;
        if (points != null) {
            points.add(point);
        }
        if (points != null && routeLine != null) {
            routeLine.setPoints(points);
        }
    }

    private float bearingBetween(LatLng startLatLng, LatLng endLatLng) {
        return toLocation(startLatLng).bearingTo(toLocation(endLatLng));
    }

    /**
     * Starts a new polyline that joins the last point of the previous one to currentPoint, so
     * segments meet without a gap. The previous polyline is not removed from the map, so earlier
     * segments keep their colours.
     */
    private void resetRouteLine(LatLng currentPoint) {
        LatLng lastPoint = null;
        List<LatLng> points = routeLine != null ? routeLine.getPoints() : null;
        if (points != null) {
            // Index size minus 1 selects the last point of the current line.
            lastPoint = points.get((routeLine != null && routeLine.getPoints() != null ? routeLine.getPoints().size() : 0) - 1);
        }

        routeLine = null;
        routeOptions = null;
        routeOptions = new PolylineOptions();
        routeOptions.width(AppConstants.instance.getWeekDays());

        if (routeOptions != null) {

            routeOptions.add(lastPoint);
        }

        if (routeOptions != null) {
            routeOptions.add(currentPoint);
        }

        if (routeOptions != null) {

            routeLine = getGoogleMap() != null ? getGoogleMap().addPolyline(routeOptions) : null;
        }
    }

    /**
     * OVERSPEED gets the route_overspeed colour, and every other status, including null, gets
     * route_normal; nothing happens when no line exists yet.
     */
    private void updateRouteColor(VehicleStatus currentState) {
        if (currentState == VehicleStatus.OVERSPEED) {
            if (routeLine == null) {
                return;
            }
            routeLine.setColor(ContextCompat.getColor(this, com.evuegpstracking.gps.R.color.route_overspeed));
        } else {
            if (routeLine == null) {
                return;
            }
            routeLine.setColor(ContextCompat.getColor(this, com.evuegpstracking.gps.R.color.route_normal));
        }
    }


    /**
     * Full redraw used while bounds are pending. It picks the start position, seeds oldLatLng,
     * adds the route start and the marker, zooms to 16, and starts polling or stops tracking once
     * the camera settles.
     */
    private void refreshMap() {
        isAnimationEnable = PrefUtils.Companion.isLiveMapAddLine();
        LatLng endLatLng = null;
        VehicleStatus vehicleStatus = VehicleStatus.Companion.getByUiValue(getSelectedVehicle() != null ? getSelectedVehicle().getState() : null);
        // Resets the animation duration to 25,000 ms; adjustPollDelay may shorten it later for a
        // batch of queued points.
        setRefreshInterval(25 * 1000);
        // The position from the terminal packet meta is used only for a vehicle that is not stale
        // and is not unreachable, stopped or idle; every other case uses the vehicle's own lat and
        // lng.
        if (!isStale(getSelectedVehicle(), vehicleStatus)
                && getSelectedVehicle() != null && getSelectedVehicle().getTerminalPacketMeta() != null && vehicleStatus != VehicleStatus.UNREACHABLE
                && vehicleStatus != VehicleStatus.STOPPED && vehicleStatus != VehicleStatus.IDLE) {
            Double[] pLoc = getSelectedVehicle().getTerminalPacketMeta().getpLoc();
            // pLoc index 1 is used as latitude and index 0 as longitude; if either is null the
            // vehicle's lat and lng are used instead.
            endLatLng = pLoc != null && pLoc[1] != null && pLoc[0] != null ? new LatLng(pLoc[1], pLoc[0])
                    : new LatLng(getSelectedVehicle().getLat(), getSelectedVehicle().getLng());
        } else {
            endLatLng = getSelectedVehicle() != null ? new LatLng(getSelectedVehicle().getLat(), getSelectedVehicle().getLng()) : null;
        }

        // Seeds the comparison point, so the first polled update animates only if it differs from
        // this start position.
        oldLatLng = endLatLng;
        // A fresh empty list; startPolling fills it with two points before any animation.
        animationCoordinateList = new ArrayList<>();

        if (isAnimationEnable) {
            // routeOptions comes from refreshDisplay, so the route begins at the start position
            // with the normal colour.
            if (routeOptions != null) {
                routeOptions.add(oldLatLng);
            }

            routeLine = routeOptions != null && getGoogleMap() != null ? getGoogleMap().addPolyline(routeOptions) : null;
        }

        MarkerOptions markerOptions = null;
        if (oldLatLng != null) {
            markerOptions = new MarkerOptions().icon(getSelectedVehicle() != null ? getStatusIcon(getSelectedVehicle()) : null).position((endLatLng));
        }
        vehicle_marker = markerOptions != null && getGoogleMap() != null ? getGoogleMap().addMarker(markerOptions) : null;

        drawRoute();

        if (endLatLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(endLatLng, 16);
            if (cameraUpdate != null) {
                // Polling starts only after the zoom animation completes, so the marker does not
                // slide before the camera has arrived.
                if (getGoogleMap() != null)
                    getGoogleMap().animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
                        // Starts polling unless the vehicle is unreachable, stopped or idle.
                        @Override
                        public void onFinish() {
                            // The status is read again at finish time rather than reusing
                            // vehicleStatus, because the selected vehicle may have been replaced
                            // during the camera animation.
                            VehicleStatus vehicleStatus_ = VehicleStatus.Companion.getByUiValue(getSelectedVehicle() != null ? getSelectedVehicle().getState() : null);
                            if (vehicleStatus_ == VehicleStatus.UNREACHABLE || vehicleStatus_ == VehicleStatus.STOPPED
                                    || vehicleStatus_ == VehicleStatus.IDLE) {
                                onTrackingStopped();
                            } else {
                                startPolling();
                            }
                        }

                        // A cancelled camera animation starts neither polling nor
                        // onTrackingStopped from this callback.
                        @Override
                        public void onCancel() {

                        }
                    });
            }

        }

        // Clearing the flag makes the next refreshDisplay call go to startPolling instead of
        // redrawing.
        setBoundsPending(false);
    }


    /**
     * Counts the queued updates whose position differs from the one before, starting from
     * oldLatLng, and splits 25 s among them so the whole batch plays within that window. For
     * example, with oldLatLng at A and a queue of A, B, B, C, the count is 2 and the interval
     * becomes 12,500 ms; a count of 0 leaves the interval unchanged.
     */
    private void adjustPollDelay() {
        LatLng first = oldLatLng;
        int differentCount = 0;

        ArrayList<VehicleData> disList = new ArrayList<>(getDeferredVehicles());

        for (VehicleData vehicle : disList) {
            if (vehicle != null && Objects.equals(vehicle.getLat(), first != null ? first.latitude : null)
                    && Objects.equals(vehicle.getLng(), first != null ? first.longitude : null)) {
                continue;
            } else {
                first = new LatLng(vehicle.getLat(), vehicle.getLng());
                ++differentCount;
            }
        }

        if (differentCount != 0) {
            setRefreshInterval(25 * 1000 / differentCount);
            AppLogger.INSTANCE.logInfo("DifferentPoint" + differentCount);
        }

        AppLogger.INSTANCE.logInfo("count" + differentCount);
        AppLogger.INSTANCE.logInfo("Delay" + getRefreshInterval());
    }

    /**
     * Uses the vehicle's own lock flag when the lock state comes from the API, and otherwise the
     * value stored in PrefUtils under the vehicle id; it returns null when there is no vehicle or
     * no id.
     */
    private Boolean fetchLockState() {
        Boolean lockState;

        if (getSelectedVehicle() != null && getSelectedVehicle().isLockFromApi()) {
            lockState = getSelectedVehicle() != null ? getSelectedVehicle().isLock() : null;
        } else {
            AppLogger.INSTANCE.logError("isDeviceLock==============" + PrefUtils.Companion.isLockEnable(String.valueOf(getSelectedVehicle() != null ? getSelectedVehicle().getVehicleId() : null)));
            lockState = getSelectedVehicle() != null ? getSelectedVehicle().getVehicleId() != null ?
                    PrefUtils.Companion.isLockEnable(getSelectedVehicle().getVehicleId()) : null : null;
        }
        return lockState;
    }


    /**
     * Called from onCreate only when a vehicle id is present.
     */
    public abstract void loadData();

    /**
     * Called by refreshMarkers when the selected vehicle does not have both lock enabled and lock
     * from the API.
     */
    public abstract void showUnlockScreen();

    public abstract void setupViews();

    public abstract void setupMap();

    public abstract void setupToolbar();

    /**
     * Receives the result of fetchLockState, which may be null.
     */
    public abstract void setLockedState(Boolean locked);

    /**
     * Called when an animation step ends or the vehicle is not moving.
     */
    public abstract void onTrackingStopped();

    /**
     * Called on every redraw, after each position change in the poll loop, and on the path where a
     * stopped vehicle has not moved.
     */
    public abstract void drawRoute();

    /**
     * Called when the queued updates are used up without a position change.
     */
    public abstract void onPollDone();

    /**
     * openDetailScreen adds the vehicle number, vehicle type and mileage extras to the returned
     * intent before starting it.
     */
    public abstract Intent getDetailIntent();

    public abstract Intent getDeviceIntent();

    /**
     * Toolbar and map are set up and the map initialised before refreshVehicles runs, so that
     * vehicle callbacks find a map to draw on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        setupMap();
        initializeMap(savedInstanceState);
        refreshVehicles();
        setupViews();
        if (!TextUtils.isEmpty(getVehicleId())) {
            loadData();
        }
    }

    /**
     * Removes both runnables and cancels the refresh timer, so no frame or poll runs after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        setBoundsPending(false);
        if (animate != null) {
            handler.removeCallbacks(animate);
        }
        if (outerRunnable != null) {
            handler.removeCallbacks(outerRunnable);
        }
        if (getRefreshTimer() != null) {
            if (getRefreshTimer() != null) {
                getRefreshTimer().cancel();
            }
        }
        AppLogger.INSTANCE.logInfo("onDestroy method execute");
        super.onDestroy();
    }

    /**
     * Coming back after onStop, which cleared the map, this empties both queues and sets bounds
     * pending, so the next refreshDisplay rebuilds the marker and route from scratch through
     * refreshMap.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!TextUtils.isEmpty(getVehicleId())) {
            setBoundsPending(true);
            clearMap();
            if (getDeferredVehicles() != null) {
                getDeferredVehicles().clear();
            }
            if (getPendingVehicles() != null) {
                getPendingVehicles().clear();
            }
            getLoadingAnimation().show();
            refreshVehicles();
            AppLogger.INSTANCE.logInfo("onRestart method execute");

        }
    }

    /**
     * Stops animation and polling and clears the map; the marker and route fields still refer to
     * the removed objects until the redraw that onRestart sets up.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (outerRunnable != null) {
            handler.removeCallbacks(outerRunnable);
        }

        if (animate != null) {
            handler.removeCallbacks(animate);
        }
        if (getRefreshTimer() != null) {
            if (getRefreshTimer() != null) {
                getRefreshTimer().cancel();
            }
        }
        AppLogger.INSTANCE.logInfo("onStop method execute");
        if (getGoogleMap() != null)
            getGoogleMap().clear();
    }

    /**
     * Each run of the loop handles one deferred update, or refills the deferred queue from the
     * pending one when it is empty. A move hands control to the frame runnable, which posts the
     * loop again when its motion ends; every other path posts the loop at once, except an empty
     * refill, which ends the loop.
     */
    public void startPolling() {
        // Runs one polling cycle: processes live GPS updates on subsequent ticks,
        // triggers map animation, and re-seeds the queue from pending vehicles.
        outerRunnable = () -> {
            // A null deferred queue counts as empty and leads to the refill branch.
            if (getDeferredVehicles() != null ? getDeferredVehicles().size() > 0 : 0 > 0) {
                setSelectedVehicle(getDeferredVehicles() != null ? getDeferredVehicles().poll() : null);
                if (getSelectedVehicle() != null) {
                    newLatLng = new LatLng(getSelectedVehicle().getLat(), getSelectedVehicle().getLng());
                }

                VehicleStatus vehicpleStatus = VehicleStatus.Companion.getByUiValue(getSelectedVehicle() != null ? getSelectedVehicle().getState() : null);
                // isSameLocation is evaluated here only for unreachable, stopped or idle statuses;
                // a stopped vehicle that has not moved just redraws and goes on to the next
                // update.
                if ((vehicpleStatus == VehicleStatus.UNREACHABLE || vehicpleStatus == VehicleStatus.STOPPED
                        || vehicpleStatus == VehicleStatus.IDLE) && isSameLocation()) {
                    drawRoute();
                    if (outerRunnable != null) {
                        handler.removeCallbacks(outerRunnable);
                    }
                    // Removing before posting keeps at most one copy of the loop in the handler
                    // queue.
                    handler.post(outerRunnable);
                    return;
                }
                // For a move, the list becomes [old, new], and oldLatLng advances to the
                // destination before the animation, so the next update is compared with where the
                // marker is heading.
                if (!isSameLocation()) {
                    if (animationCoordinateList != null) {
                        animationCoordinateList.clear();
                    }

                    if (animationCoordinateList != null) {
                        animationCoordinateList.add(oldLatLng);
                    }

                    if (animationCoordinateList != null) {
                        animationCoordinateList.add(newLatLng);
                    }
                    oldLatLng = newLatLng;
                    AppLogger.INSTANCE.logInfo("on live animation animate ..");
                    drawRoute();
                    // Cancels any motion still running, so two frame runnables never move the
                    // marker together.
                    if (animate != null) {
                        handler.removeCallbacks(animate);
                    }

                    startTime = SystemClock.uptimeMillis();
                    if (animationCoordinateList != null ? !animationCoordinateList.isEmpty() : false) {
                        animateMarkerBetween(animationCoordinateList != null ? animationCoordinateList.get(0) : null, animationCoordinateList != null ? animationCoordinateList.get(1) : null);
                    }
                } else {
                    AppLogger.INSTANCE.logInfo("points are same ........");
                    // After an unchanged update has used up the queue, the subclass is told; the
                    // loop is still posted and its next run goes to the refill branch.
                    if (getDeferredVehicles() != null && getDeferredVehicles().size() == 0) { // no vehicles
                        onPollDone();
                    }

                    if (outerRunnable != null) {
                        handler.removeCallbacks(outerRunnable);
                    }

                    handler.post(outerRunnable);
                }
            } else {
                // Moves the pending updates into the deferred queue in their queue order and
                // empties the pending queue.
                Queue<VehicleData> queue = getPendingVehicles();
                if (queue != null) {
                    Collection<VehicleData> _list = getDeferredVehicles();
                    if (_list != null) {
                        _list.addAll(queue);
                    }
                }
                if (getPendingVehicles() != null) {
                    getPendingVehicles().clear();
                }

                if (getDeferredVehicles() != null && getDeferredVehicles().size() == 0) {
                    if (outerRunnable != null) {
                        handler.removeCallbacks(outerRunnable);
                    }

                    // With nothing left in either queue, queuing is switched off and the loop
                    // returns without posting itself again.
                    setQueuing(false);
                    return;
                }
                // Sets the animation duration for the new batch before the loop resumes.
                adjustPollDelay();
                handler.post(outerRunnable);
            }

        };
        handler.post(outerRunnable);
    }

    /**
     * Centres the camera on newLatLng, turned by the heading from oldLatLng, with the same zoom
     * rule as animateMarkerBetween; nothing happens when newLatLng is null. A null oldLatLng makes
     * the heading start from latitude 0, longitude 0.
     */
    private void moveCameraToLatest() {
        CameraPosition cameraPosition = null;
        if (newLatLng != null) {
            CameraPosition current = getGoogleMap() != null ? getGoogleMap().getCameraPosition() : null;
            cameraPosition = new CameraPosition.Builder()
                    .target(newLatLng)      // Sets the center of the map
                    .bearing(bearingBetween(oldLatLng, newLatLng))           // Sets the orientation of the camera
                    .tilt(30)            // Sets the tilt of the camera to 30 degrees
                    .zoom(current != null ? (current.zoom < 6 ? 16 : current.zoom) : 16).build();       // Creates a CameraPosition from the builder
        }
        if (cameraPosition != null) {
            if (getGoogleMap() != null) {

                getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 500, null);
            }
        }
    }

    /**
     * After this, the next refreshDisplay or prepareVehicle takes the full redraw path.
     */
    public void markBoundsPending() {
        setBoundsPending(true);
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
    }

    /**
     * Every call starts a new set of route options with the normal colour and the width from
     * AppConstants, so the next route line drawn begins fresh.
     */
    @Override
    public void refreshDisplay() {
        PolylineOptions options = (routeOptions = new PolylineOptions()).color(ContextCompat.getColor(this, com.evuegpstracking.gps.R.color.route_normal));
        if (options != null) {
            options.width(AppConstants.instance.getWeekDays());
        }


        if (isBoundsPending()) {
            refreshMap();
        } else {
            startPolling();
        }
    }

    /**
     * Applies one vehicle update directly, without the queue or an animation. While bounds are
     * pending it first redraws the lock UI, adds the marker and route start, and moves the camera.
     * It then moves the marker straight to the new point and, if the position changed, turns the
     * camera and may extend the route.
     */
    @Override
    public void prepareVehicle(VehicleData vehicle) {
        setSelectedVehicle(vehicle);
        PolylineOptions options = (routeOptions = new PolylineOptions()).color(ContextCompat.getColor(this, com.evuegpstracking.gps.R.color.route_normal));
        if (options != null) {
            options.width(AppConstants.instance.getWeekDays());
        }
        if (vehicle != null) {
            newLatLng = new LatLng(vehicle.getLat(), vehicle.getLng());
        }

        if (isBoundsPending()) {
            refreshMarkers();
            MarkerOptions markerOptions = null;
            if (newLatLng != null) {
                markerOptions = new MarkerOptions().icon(getSelectedVehicle() != null ? getStatusIcon(getSelectedVehicle()) : null).position((newLatLng));
            }
            vehicle_marker = markerOptions != null && getGoogleMap() != null ? getGoogleMap().addMarker(markerOptions) : null;
            if (routeOptions != null) {
                routeOptions.add(newLatLng);
            }

            routeLine = routeOptions != null && getGoogleMap() != null ? getGoogleMap().addPolyline(routeOptions) : null;

            setBoundsPending(false);

            if (vehicle != null && vehicle.getTerminalPacketMeta() != null) {
                if (vehicle.getTerminalPacketMeta().getpLoc() != null) {
                    Double[] pLoc = vehicle.getTerminalPacketMeta().getpLoc();
                    // If either pLoc entry is null, oldLatLng becomes null, and the isSameLocation
                    // check below seeds it with newLatLng and returns early.
                    oldLatLng = pLoc[1] != null && pLoc[0] != null ? new LatLng(pLoc[1], pLoc[0]) : null;
                }
            }
            moveCameraToLatest();
        }

        drawRoute();

        if (newLatLng != null) {
            if (vehicle_marker != null) {
                vehicle_marker.setPosition(newLatLng);
            }
        }

        // Returns with no camera move or route point when the position is unchanged, including the
        // first update after oldLatLng was cleared.
        if (isSameLocation()) {
            return;
        }

        moveCameraToLatest();

        // The route is extended only when the live-map line setting is on; oldLatLng advances
        // either way.
        if (PrefUtils.Companion.isLiveMapAddLine()) {
            if (newLatLng != null) {

                appendRoutePoint(newLatLng, vehicle != null ? vehicle.getVehicleStatusEnum() : null);
            }
        }
        oldLatLng = newLatLng;
    }

    /**
     * Applies the VisibilityController rules, then shows the lock state only when the selected
     * vehicle has both lock enabled and lock from the API; every other case shows the unlock
     * screen.
     */
    @Override
    public void refreshMarkers() {
        VisibilityController.companion.applyToActivity(this, null, null);
        if (getSelectedVehicle() != null && getSelectedVehicle().isLockEnable() && getSelectedVehicle().isLockFromApi()) {
            setLockedState(fetchLockState());

        } else {
            showUnlockScreen();
        }

    }

    /**
     * If setting the icon throws, a new marker with the status icon is added at the selected
     * vehicle's position and becomes vehicle_marker; with no vehicle or no position,
     * vehicle_marker becomes null.
     */
    public void setupMapIcon(Marker markerHandle, int resourceId) {
        if (markerHandle != null) {
            try {
                markerHandle.setIcon(BitmapDescriptorFactory.fromResource(resourceId));
            } catch (Exception e) {
                MarkerOptions markerOptions = null;
                if (getSelectedVehicle() != null) {
                    LatLng position = getSelectedVehicle().getPosition();
                    markerOptions = position != null ? new MarkerOptions().position((position)).icon(getSelectedVehicle() != null ? getStatusIcon(getSelectedVehicle()) : null) : null;
                }

                vehicle_marker = markerOptions != null ? (getGoogleMap() != null ? getGoogleMap().addMarker(markerOptions) : null) : null;
            }
        }
    }

    /**
     * setIntent replaces the activity's own intent with the detail intent, so getIntent returns
     * the outgoing intent from here on.
     */
    public void openDetailScreen() {
        setIntent(getDetailIntent());
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleNoExtra, getVehicleNo());
        }
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleTypeExtra, getSelectedVehicle() != null ? getSelectedVehicle().getVehicleType() : null);
        }
        if (getIntent() != null) {
            getIntent().putExtra("mileage", getSelectedVehicle() != null ? getSelectedVehicle().getMileage() : null);
        }
        startActivity(getIntent());
    }

    /**
     * Passes the vehicle id, number, device type, both lock flags and SIM number to LockActivity;
     * each extra is null when no vehicle is selected.
     */
    public void openLockScreen() {
        setIntent(new Intent(this, LockActivity.class));
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleIdExtra, getSelectedVehicle() != null ? getSelectedVehicle().getVehicleId() : null);
        }
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleNoExtra, getSelectedVehicle() != null ? getSelectedVehicle().getVehicleNo() : null);
        }
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleTypeExtra, getSelectedVehicle() != null ? getSelectedVehicle().getDeviceType() : null);
        }

        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.instance.getApiLockKey(), getSelectedVehicle() != null ? getSelectedVehicle().isLockFromApi() : null);
        }

        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.instance.getIsLockKey(), getSelectedVehicle() != null ? getSelectedVehicle().isLock() : null);
        }

        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.instance.getSimNumberKey(), getSelectedVehicle() != null ? getSelectedVehicle().getSimNo() : null);
        }
        startActivity(getIntent());
    }

    /**
     * Again replaces the activity's intent, here with the subclass's device intent, and adds the
     * vehicle id and number.
     */
    public void openVehicleScreen() {
        setIntent(getDeviceIntent());
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleIdExtra, getSelectedVehicle() != null ? getSelectedVehicle().getVehicleId() : null);
        }
        if (getIntent() != null) {
            getIntent().putExtra(AppConstants.vehicleNoExtra, getSelectedVehicle() != null ? getSelectedVehicle().getVehicleNo() : null);
        }
        startActivity(getIntent());
    }

    /**
     * The dialog reports back through onTtlSelected, and it is shown only when a host fragment
     * manager is available.
     */
    public void showTimeToLiveDialog() {
        ShareTtlDialog dialog = ShareTtlDialog.Companion.newInstance(getVehicleId());
        dialog.setListener(this);
        FragmentManager fm = getHostFragmentManager();
        if (fm != null) {
            dialog.show(fm, "fragment_time_to_live");
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isWaitingForApiRefresh() {
        return isWaitingForApiRefresh;
    }

    public Marker getVehicleMarker() {
        return vehicle_marker;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public void onTtlSelected(long validTillMillis, List<DriverData> shareWith) {
        shareLocation(validTillMillis,
                getSelectedVehicle() != null ? getSelectedVehicle().getVehicleNo() : null,
                shareWith,
                getSelectedVehicle() != null ? getSelectedVehicle().getAddress() : null,
                getSelectedVehicle() != null ? getSelectedVehicle().getVehicleId() : null,
                getSelectedVehicle() != null ? getSelectedVehicle().getLat() : null,
                getSelectedVehicle() != null ? getSelectedVehicle().getLng() : null);
    }

    public int getTickCount() {
        return tickCount;
    }

    public boolean isAnimationEnable() {
        return isAnimationEnable;
    }

    public void setWaitingForApiRefresh(boolean waitingForApiRefresh) {
        this.isWaitingForApiRefresh = waitingForApiRefresh;
    }
}
