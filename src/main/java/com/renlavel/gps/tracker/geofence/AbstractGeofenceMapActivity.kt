/*
 * Provides the shared map screen for drawing, loading and saving a geofence as a circle, a free
 * polygon or a rectangle, and for choosing who the geofence is assigned to. Control starts in
 * onMapReady, which stores the map and calls readIntentExtras; that either sets up a
 * point-of-interest circle from intent extras or replays detailData through loadGeofence. Map taps
 * feed center and points, which the draw methods render and the save methods copy into detailData.
 * validateAndSave gates saving, then applyAssignTo and saveGeofence fill the assignment fields and
 * hand detailData to viewModel. Subclasses must set binding, viewModel and any existing detailData
 * before the map becomes ready.
 */
package com.renlavel.gps.tracker.geofence

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.base2.BaseActivity
import app.binding.GeofenceActivityBinding
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.GeoJsonTypes
import com.renlavel.gps.tracker.enums.PlaceType
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.PrefUtils
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Base activity that owns the shared drawing state: center for circles, points for polygons and
 * rectangles, and selectedIds for assignment; subclasses supply the layout, view model and map
 * fragment.
 */
abstract class AbstractGeofenceMapActivity : BaseActivity(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    AssigneeDialogFragment.SelectionListener {

    lateinit var binding: GeofenceActivityBinding
    lateinit var viewModel: GeofenceViewModel
    private var mode: String? = null
    /**
     * Lookup read once at construction; onSelectionChanged keeps only the values whose keys the
     * user picked.
     */
    val vehicleMap = PrefUtils.Companion.getKeysAndOuids()
    /**
     * Group lookup read the other way round from vehicleMap: onSelectionChanged matches picked
     * items against its values and keeps the keys.
     */
    var groupMap: Map<String, String> = HashMap()
    var geometryType = GeoJsonTypes.CIRCLE
    var assigneeType: AssigneeTypes = AssigneeTypes.CLIENT
    /**
     * Circle radius in meters, passed straight to CircleOptions.radius and to setRadius.
     */
    var radius = 100
    /**
     * Half the side of a tapped rectangle in meters; drawRectangle turns it into degree offsets.
     */
    private var rectangleSize = 200
    /**
     * Ids sent as the assignment target; reset or replaced by onSelectionChanged and by the
     * transporter branch of applyAssignTo.
     */
    var selectedIds: HashSet<String> = hashSetOf()
    private var poi = false
    /**
     * Geofence being edited, or null for a new one until a save method creates it; saveGeofence
     * uses a null id to choose add over update.
     */
    var detailData: GeoDetailData? = null

    private var centerLat = 0.0
    private var centerLng = 0.0
    private var poiName: String? = null
    private var geofenceName: String? = null
    var center: LatLng? = null
    /**
     * Corners in tap order for polygons, or the two diagonal corners for a rectangle; stays null
     * until loadGeofence or a rectangle tap assigns a list.
     */
    var points: MutableList<LatLng>? = null
    var map: GoogleMap? = null
        private set

    var listener: AssigneeSelectionFragment? = null

    /**
     * Runs only from onMapReady, so map is set and every draw call here can render.
     */
    private fun readIntentExtras() {
        val authorities = PrefUtils.Companion.getAuthorities()
        // Resellers start on client assignment and everyone else on all vehicles, matching the
        // first entry each role sees in getAssigneeTypeNames.
        assigneeType =
            if (authorities?.contains(Authorities.ROLE_RESELLER.toString()) == true) AssigneeTypes.CLIENT
            else AssigneeTypes.All_Vehicles
        updateAssigneeVisibility()

        mode = intent?.getStringExtra(AppConstants.instance.geofenceUserKey)

        // POI mode hides assignee selection and draws a circle at once around the passed
        // coordinates, falling back to fixed defaults when the extras are absent.
        if (mode == "poi") {
            binding.infoLayout.selectionLabel.visibility = View.GONE
            binding.infoLayout.assigneeSelectorView.visibility = View.GONE
            binding.radiusSeekBar.visibility = View.VISIBLE
            centerLat = intent?.getDoubleExtra(AppConstants.instance.latitudeKey, 28.5355) ?: 28.5355
            centerLng = intent?.getDoubleExtra(AppConstants.instance.longitudeKey, 77.391) ?: 77.391
            center = LatLng(centerLat, centerLng)
            poi = true
            poiName = intent?.getStringExtra(AppConstants.vehicleIdExtra)
            intent?.getStringExtra(AppConstants.vehicleIdExtra)?.let { vehicleId ->
                selectedIds.add(vehicleId)
            }
            drawCircle(radius)
        } else if (detailData != null) {
            loadGeofence()
        }
    }

    /**
     * Decides assign type and target ids; branch order matters because POI mode wins over role
     * checks, and role checks apply only with all vehicles selected.
     */
    private fun applyAssignTo() {
        val assignTo: HashSet<String>? = when {
            mode == "poi" -> {
                // The set cannot hold duplicates, so re-adding the id already added in
                // readIntentExtras leaves one entry.
                poiName?.let { selectedIds.add(it) }
                detailData?.poi = poi
                detailData?.setAssignType(AssigneeTypes.VEHICLE)
                selectedIds
            }

            PrefUtils.Companion.getAuthorities()?.contains(Authorities.ROLE_CLIENT.toString()) == true
                    && assigneeType == AssigneeTypes.All_Vehicles -> {
                detailData?.setAssignType(AssigneeTypes.CLIENT)
                // A client assigning to all its vehicles sends no id list at all.
                null
            }

            PrefUtils.Companion.getAuthorities()
                ?.contains(Authorities.ROLE_TRANSPORTER.toString()) == true
                    && assigneeType == AssigneeTypes.All_Vehicles -> {
                detailData?.setAssignType(AssigneeTypes.TRANSPORTER)
                // Transporters covering all vehicles are assigned to themselves: the user name
                // replaces any earlier selection.
                selectedIds.clear()
                PrefUtils.Companion.getUserName()?.let { selectedIds.add(it) }
                selectedIds
            }

            else -> {
                detailData?.setAssignType(assigneeType)
                selectedIds
            }
        }
        detailData?.setGeoAssignTo(assignTo)
    }

    /**
     * Applies assignment first, then copies name, geometry and place type from the form before
     * choosing add or update.
     */
    private fun saveGeofence() {
        applyAssignTo()
        detailData?.setCreatedBy(PrefUtils.Companion.getUserName())
        detailData?.setName(binding.infoLayout.nameInput.text.toString().trim())
        detailData?.geometryType = geometryType
        // Assumes the place type spinner lists entries in PlaceType.values() order, so the
        // selected position indexes the enum.
        detailData?.type = PlaceType.values()[binding.infoLayout.placeTypeSpinner.selectedItemPosition].type
        if (detailData?.id == null) viewModel.addGeofence(detailData)
        else viewModel.updateGeofence(detailData)
    }

    private var centerMarker: Marker? = null
    private var circle: Circle? = null

    private fun drawCircle(radius: Int) {
        // Clearing first removes the previous circle and marker so only one circle is ever shown.
        map?.clear()
        circle = map?.addCircle(CircleOptions().apply {
            this@AbstractGeofenceMapActivity.center?.let { center(it) }
            radius(radius.toDouble())
            strokeWidth(1f)
            strokeColor(Color.BLACK)
            fillColor(0x40FF0000)
        })
        // Fits the camera to the circle's enclosing square with 20 px padding.
        computeCircleBounds(circle)?.let {
            map?.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 20))
        }
        // Requires center to be set; every caller assigns it first.
        placeCenterMarker(center!!)
    }

    /**
     * Redraws the whole polygon from points; points must be non-empty because the first corner
     * carries the marker.
     */
    private fun drawPolygon() {
        map?.clear()
        placeCenterMarker(points?.first()!!)
        AppLogger.INSTANCE.logError("=====geofencePointSize=========${points?.size}")
        points?.let { polygonPoints ->
            val polygon = map?.addPolygon(
                PolygonOptions().apply {
                    addAll(polygonPoints)
                    // Geodesic edges follow the earth's curve instead of straight screen lines.
                    geodesic(true)
                    strokeWidth(1f)
                    strokeColor(Color.BLACK)
                    fillColor(0x40FF0000)
                }
            )
            polygon?.let { fitPolygonBounds(it) }
        }
    }

    /**
     * Does not clear the map itself; onMapClick clears before calling it.
     */
    private fun drawRectangle(size: Int) {
        // Square with a half-side of `size` meters around the center
        val lat = center!!.latitude
        val lng = center!!.longitude
        // With size 200, delta is about 0.0018 degrees of latitude; dividing by cos(lat) widens
        // the longitude offset, so at latitude 60 (cos 0.5) it becomes about 0.0036 degrees to
        // cover the same meters.
        val delta = size.toDouble() / 111111  // roughly convert meters to degrees

        val topLeft = LatLng(lat + delta, lng - delta / cos(Math.toRadians(lat)))
        val topRight = LatLng(lat + delta, lng + delta / cos(Math.toRadians(lat)))
        val bottomRight = LatLng(lat - delta, lng + delta / cos(Math.toRadians(center!!.latitude)))
        val bottomLeft = LatLng(lat - delta, lng - delta / cos(Math.toRadians(center!!.latitude)))

        val rectOptions = PolygonOptions()
            .add(topLeft)
            .add(topRight)
            .add(bottomRight)
            .add(bottomLeft)
            .apply {
                strokeWidth(1f)
                strokeColor(Color.BLACK)
                fillColor(Color.argb(50, 255, 0, 0))
            }

        val polygon = map?.addPolygon(rectOptions)
        polygon?.let { fitPolygonBounds(it) }
        // Only two opposite corners are kept, bottom-left first then top-right; loadGeofence
        // rebuilds the rectangle from these two in that order.
        points?.add(bottomLeft)
        points?.add(topRight)
        placeCenterMarker(points?.first()!!)
    }

    /**
     * Returns null only for a null circle.
     */
    private fun computeCircleBounds(circle: Circle?): LatLngBounds? {
        circle ?: return null

        // Approximate bounds: create a square around the circle
        val radiusMeters = circle.radius
        // Offsetting r·√2 along headings 45 and 225 reaches the corners of the square around the
        // circle: for r = 100 m each corner lies about 141 m away, i.e. 100 m north and 100 m
        // east, or 100 m south and 100 m west.
        return LatLngBounds.Builder()
            .include(
                SphericalUtil.computeOffset(
                    circle.center,
                    radiusMeters * sqrt(2.0),
                    45.0
                )
            ) // Northeast corner
            .include(
                SphericalUtil.computeOffset(
                    circle.center,
                    radiusMeters * sqrt(2.0),
                    225.0
                )
            ) // Southwest corner
            .build()
    }

    /**
     * Builds bounds from every vertex and moves the camera with 40 px padding; build() needs at
     * least one point, which every polygon drawn here has.
     */
    private fun fitPolygonBounds(polygon: Polygon) {
        val boundsBuilder = LatLngBounds.Builder()
        for (point in polygon.points) {
            boundsBuilder.include(point)
        }
        val bounds = boundsBuilder.build()
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 40)
        map?.moveCamera(cameraUpdate)
    }

    /**
     * Stores a circle as its radius plus a single point list holding the center.
     */
    private fun saveCircleGeofence() {
        detailData = detailData ?: GeoDetailData()
        detailData?.setRadius(radius.toDouble())
        detailData?.setPoints(ArrayList<GeoDetailData.GeoFencePoint>().apply {
            // GeoFencePoint is an inner class, so each point is created from the detailData
            // instance.
            detailData?.GeoFencePoint()?.apply {
                lat = center?.latitude
                lng = center?.longitude
            }?.let { add(it) }
        })
        saveGeofence()
    }

    /**
     * Polygons and rectangles both save every entry of points, in order, as the point list.
     */
    private fun savePolygonGeofence() {
        detailData = detailData ?: GeoDetailData()
        detailData?.setPoints(ArrayList<GeoDetailData.GeoFencePoint>().apply {
            points?.forEach { corner ->
                detailData?.GeoFencePoint()?.apply {
                    lat = corner.latitude
                    lng = corner.longitude
                }?.let { add(it) }
            }
        })
        saveGeofence()
    }

    /**
     * Restores form and map from detailData; stored points must carry non-null lat and lng or the
     * mapping throws.
     */
    private fun loadGeofence() {
        Log.d("detailDataD", "" + detailData)
        geofenceName = detailData?.name?.trim()
        binding.infoLayout.nameInput.setText(geofenceName)
        points = detailData?.points?.map { LatLng(it.lat!!, it.lng!!) } as MutableList<LatLng>

        geometryType = detailData?.geometryType ?: GeoJsonTypes.CIRCLE
        AppLogger.INSTANCE.logError("======assignedType=========${detailData?.assignType}")
        // Without a stored type, falls back to the first name this role sees in the spinner list.
        assigneeType = detailData?.assignType
            ?: AssigneeTypes.Companion.getTypeByValue(
                this,
                getAssigneeTypeNames().first()
            )
        updateAssigneeVisibility()
        AppLogger.INSTANCE.logError("======assignedType=========${resources.getString(assigneeType.resourceId)}")
        AppLogger.INSTANCE.logError("======assignedType=========${getAssigneeTypeNames()}")
        // Spinner selections rely on getAssigneeTypeNames and GeoJsonTypes.values() producing the
        // same order as the spinners' adapters.
        binding.infoLayout.assigneeTypeSpinner.setSelection(
            getAssigneeTypeNames().indexOf(resources.getString(assigneeType.resourceId))
        )
        binding.infoLayout.geometryTypeSpinner.setSelection(
            GeoJsonTypes.values().indexOf(detailData?.geometryType)
        )
        binding.infoLayout.placeTypeSpinner.setSelection(
            PlaceType.values().indexOf(
                PlaceType.getType(
                    detailData?.type ?: 0
                )
            )
        )
        // Adds to, rather than replaces, any ids already selected.
        detailData?.geoAssignTo?.let { selectedVehicles ->
            selectedIds.addAll(selectedVehicles)
        }
        updateSelectionLabel()
        when (geometryType) {
            GeoJsonTypes.POLYGON -> {
                drawPolygon()
                // Spinner position 1 is polygon and 0 is circle, matching the branches here.
                binding.infoLayout.geometryTypeSpinner.setSelection(1)
            }

            GeoJsonTypes.CIRCLE -> {
                binding.radiusSeekBar.visibility = View.VISIBLE
                // A missing radius becomes 0 and the seek bar is set to match.
                radius = detailData?.radius?.toInt() ?: 0
                binding.radiusSeekBar.progress = radius
                center = LatLng(
                    detailData?.points?.get(0)?.lat ?: 0.0,
                    detailData?.points?.get(0)?.lng ?: 0.0
                )
                binding.infoLayout.geometryTypeSpinner.setSelection(0)
                drawCircle(radius)
            }

            // Stored rectangle points are bottom-left then top-right (see drawRectangle); passing
            // top-right as start and bottom-left as end makes drawRectangleFromCorners derive
            // bottom-right and top-left, giving a closed ring.
            GeoJsonTypes.RECTANGLE -> {
                detailData?.points?.let { rectPoints ->
                    val firstCorner = LatLng(
                        rectPoints.first().lat!!,
                        rectPoints.first().lng!!
                    )
                    drawRectangleFromCorners(
                        LatLng(
                            rectPoints[1].lat!!,
                            rectPoints[1].lng!!
                        ),
                        firstCorner
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Replaces the single marker with one for the currently selected place type, its icon scaled
     * to 50 by 50 pixels.
     */
    fun placeCenterMarker(latLng: LatLng) {
        val type = PlaceType.values()[binding.infoLayout.placeTypeSpinner.selectedItemPosition]
        centerMarker?.remove()
        val bitmap =
            ((resources.getDrawable(type.icon, theme)) as BitmapDrawable).bitmap
        val smallMarker = Bitmap.createScaledBitmap(bitmap, 50, 50, false)
        val options = MarkerOptions()
            .position(latLng)
            .title(
                PlaceType.getBySpanishType(
                    this,
                    type.uiValue
                ).toString()
            )
            .icon(
                BitmapDescriptorFactory.fromBitmap(smallMarker)
            )
        // Also kept in markerOptions, which addStartMarker overwrites.
        markerOptions = options
        centerMarker = map?.addMarker(options)
    }

    private var markerOptions: MarkerOptions? = null

    /**
     * Hides the selector whenever no explicit list is needed: all vehicles chosen, or a
     * transporter whose chosen type is labelled transporter.
     */
    fun updateAssigneeVisibility() {
        val role = PrefUtils.Companion.getRole()
        val transporterLabel =
            if (role == "TRANSPORTER") resources.getString(R.string.transporter) else null
        val shouldHide = assigneeType == AssigneeTypes.All_Vehicles ||
                transporterLabel == resources.getString(assigneeType.resourceId)
        binding.infoLayout.selectionLabel.isVisible = !shouldHide
        binding.infoLayout.assigneeSelectorView.isVisible = !shouldHide
    }

    /**
     * Geocoding can block, so the lookup runs on a new thread and only the drawing goes back to
     * the UI thread; blank input does nothing.
     */
    fun searchAddress(searchStr: String) {
        if (searchStr.isNotEmpty()) {
            val geocoder = Geocoder(this)
            Thread {
                try {
                    val addressList: List<Address>? = geocoder.getFromLocationName(searchStr, 1)
                    // An empty result list makes get(0) throw, which the outer catch turns into
                    // the not-found toast.
                    val location = addressList?.get(0)
                    runOnUiThread {
                        try {
                            center = LatLng(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
                            drawCircle(radius)
                            binding.radiusSeekBar.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            Toast.makeText(this, getString(R.string.address_not_found), Toast.LENGTH_LONG).show()
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(this, getString(R.string.address_not_found), Toast.LENGTH_LONG).show()
                    }
                    e.printStackTrace()
                }
            }.start()
        }
    }

    /**
     * Takes two opposite corners and derives the other two by swapping latitudes and longitudes;
     * both arguments must be non-null.
     */
    fun drawRectangleFromCorners(start: LatLng?, end: LatLng?) {
        // For start = top-right and end = bottom-left this is the bottom-right corner, and the
        // next line gives the top-left one.
        val topRight = LatLng(end?.latitude!!, start?.longitude!!)
        val bottomLeft = LatLng(start.latitude, end.longitude)

        val polygonOptions = PolygonOptions()
            .add(end)
            .add(topRight)
            .add(start)
            .add(bottomLeft) // Ensure clockwise or counterclockwise order
            .strokeWidth(1f)
            .strokeColor(Color.BLACK)
            .fillColor(Color.argb(50, 255, 0, 0)) // Semi-transparent red
        val polygon = map?.addPolygon(polygonOptions)
        polygon?.let { fitPolygonBounds(it) }
    }

    /**
     * Called after each polygon tap: the first point gets a start marker and every later tap draws
     * only the newest edge, from the previous point to the new one.
     */
    fun drawPolylineEdge() {
        if (points?.size == 1) {
            addStartMarker()
        }
        if ((points?.size ?: 0) >= 2) {
            val polylineOptions = PolylineOptions()
                .add(
                    points!![points!!.size - 2],
                    points!![points!!.size - 1]
                )
                .width(5f)
                .color(Color.MAGENTA)
            val polyline = map?.addPolyline(polylineOptions)
            polyline?.let {
                LatLngBounds.Builder().run {
                    for (point in polylineOptions.points) {
                        include(point)
                    }
                    build()
                }
            }
        }
    }

    /**
     * Builds the assignee spinner labels by role: resellers get client, vehicle, transporter;
     * others get all vehicles, vehicle and, for clients only, transporter; group always comes
     * last.
     */
    fun getAssigneeTypeNames(): ArrayList<String> {
        val assigneeTypeList = ArrayList<String>()
        val authorities = PrefUtils.Companion.getAuthorities()
        if (authorities?.contains(Authorities.ROLE_RESELLER.toString()) == true) {
            assigneeTypeList.add(
                resources.getString(
                    AssigneeTypes.CLIENT.resourceId
                ),
            )
            assigneeTypeList.add(
                resources.getString(
                    AssigneeTypes.VEHICLE.resourceId
                ),
            )
            assigneeTypeList.add(
                resources.getString(
                    AssigneeTypes.TRANSPORTER.resourceId
                ),
            )
        } else {

            val isClient =
                (authorities?.contains(Authorities.ROLE_CLIENT.toString()) == true)
            assigneeTypeList.add(
                resources.getString(
                    AssigneeTypes.All_Vehicles.resourceId
                ),
            )
            assigneeTypeList.add(
                resources.getString(
                    AssigneeTypes.VEHICLE.resourceId
                ,
            ))
            if (isClient) assigneeTypeList.add(
                resources.getString(
                    AssigneeTypes.TRANSPORTER.resourceId
                ),
            )
        }
        assigneeTypeList.add(
            resources.getString(
                AssigneeTypes.GROUP.resourceId
            ),
        )
        return assigneeTypeList
    }

    /**
     * Marks the first polygon point and stores the options in markerOptions, replacing those of
     * placeCenterMarker.
     */
    private fun addStartMarker() {
        markerOptions = points?.get(0)?.let {
            MarkerOptions()
                .position(it)
                .title(getString(R.string.completed))
        }
        markerOptions?.let { map?.addMarker(it) }
    }

    /**
     * Checks run in order: a missing selection is reported before a missing name, and geometry is
     * checked only once a name exists.
     */
    fun validateAndSave() {
        AppLogger.INSTANCE.logError("====selectedVehicles========" + selectedIds.size)
        when {
            // All vehicles needs no ids; every other type needs at least one.
            assigneeType != AssigneeTypes.All_Vehicles && selectedIds.isEmpty() -> {
                Toast.makeText(
                    this,
                    getString(R.string.select_items),
                    Toast.LENGTH_SHORT
                ).show()
            }

            !TextUtils.isEmpty(binding.infoLayout.nameInput.text) -> {
                when (geometryType) {
                    GeoJsonTypes.CIRCLE -> if (center == null) Toast.makeText(
                        this,
                        getString(R.string.draw_circle),
                        Toast.LENGTH_SHORT
                    ).show()
                    else saveCircleGeofence()

                    GeoJsonTypes.POLYGON -> if ((points?.size ?: 0) < 2) {
                        Toast.makeText(
                            this,
                            getString(R.string.draw_polygon),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else savePolygonGeofence()

                    // Rectangles pass through the polygon save path, storing their two diagonal
                    // corners as the points.
                    GeoJsonTypes.RECTANGLE -> if ((points?.size ?: 0) < 2) {
                        Toast.makeText(
                            this,
                            getString(R.string.draw_rectangle),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else savePolygonGeofence()

                    else -> {}
                }
            }

            else -> {
                Toast.makeText(
                    this,
                    getString(R.string.enter_geofence_name),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Applies the current radius to the existing circle in place and refits the camera, without
     * clearing or redrawing the map.
     */
    fun zoomToCircle() {
        if (circle != null) {
            circle?.setRadius(radius.toDouble())
            val bounds = computeCircleBounds(circle)
            if (bounds != null) {
                map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20))
            }
        } else {
            Toast.makeText(this, getString(R.string.choose_center), Toast.LENGTH_SHORT).show()
        }
    }

    fun updateSelectionLabel() {
        val label = when (assigneeType) {
            AssigneeTypes.VEHICLE -> R.string.vehicles
            AssigneeTypes.GROUP -> R.string.groups
            AssigneeTypes.CLIENT -> R.string.clients
            AssigneeTypes.TRANSPORTER -> R.string.transporters
            else -> return
        }
        binding.infoLayout.selectionLabel.text =
            "${resources.getString(label)}${selectedIds.size})"
    }

    /**
     * Stores the map before readIntentExtras, because every draw call it may trigger goes through
     * map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        this.map!!.isMyLocationEnabled = true
        map?.setOnMarkerClickListener(this@AbstractGeofenceMapActivity)
        map?.setOnMapClickListener(this@AbstractGeofenceMapActivity)
        readIntentExtras()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        if (geometryType == GeoJsonTypes.POLYGON) drawPolygon()
        lastMarkerPosition = marker.position
        // Returning false lets the map run its default marker handling after this.
        return false
    }

    private var lastMarkerPosition: LatLng? = null
    /**
     * A tap adds a polygon vertex, moves the circle center, or replaces the rectangle, depending
     * on the current geometry type.
     */
    override fun onMapClick(latLng: LatLng) {
        when (geometryType) {
            GeoJsonTypes.POLYGON -> {
                points?.add(latLng)
                drawPolylineEdge()
            }

            GeoJsonTypes.CIRCLE -> {
                // drawCircle also clears the map, so this clear repeats that step.
                map?.clear()
                center = latLng
                drawCircle(radius)
                binding.radiusSeekBar.visibility = View.VISIBLE
            }

            GeoJsonTypes.RECTANGLE -> {
                map?.clear()
                center = latLng
                // Each tap draws a new rectangle, so its corners replace the last one's.
                points = ArrayList()
                drawRectangle(rectangleSize)
                // Rectangles have a fixed size, so the radius seek bar is hidden.
                binding.radiusSeekBar.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Translates what the picker returned into the ids to store: vehicle picks are keys of
     * vehicleMap mapped to their values, group picks are values of groupMap mapped to their keys,
     * and other types are used unchanged.
     */
    override fun onSelectionChanged(selectedItems: HashSet<String>) {
        if (selectedItems.isNotEmpty()) {
            when (assigneeType) {
                AssigneeTypes.VEHICLE -> {
                    val filteredMap: Map<String, String> = vehicleMap
                        .filterKeys { selectedItems.contains(it) }
                    // Picked keys absent from vehicleMap are dropped, so the result can be smaller
                    // than the selection.
                    selectedIds = HashSet(filteredMap.values)
                }

                AssigneeTypes.GROUP -> {
                    val filteredMap = groupMap
                        .filterValues { value ->
                            selectedItems.contains(value)
                        }
                    selectedIds = HashSet(filteredMap.keys)
                }

                else -> selectedIds = selectedItems
            }
        } else {
            // An empty pick clears the selection, which validateAndSave then rejects for any type
            // other than all vehicles.
            selectedIds.clear()
            Toast.makeText(this, getString(R.string.no_item_selected), Toast.LENGTH_SHORT).show()
        }
        updateSelectionLabel()
        // Closes the picker after every change, whether empty or not.
        listener?.dismiss()
    }


    /**
     * Clears the geofence and selection data held in preferences so the next screen does not reuse
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        PrefUtils.Companion.removeSelectedGeofenceData()
        PrefUtils.Companion.removeSelectedOuids()
    }

}
