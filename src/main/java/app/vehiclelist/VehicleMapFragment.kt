/*
 * Shows vehicles in a pull-to-refresh list and, for a selected vehicle, opens a bottom-sheet grid
 * of actions that lead to other screens or dialogs. onVehicleSwiped or onVehicleDataUpdated sets
 * selectedVehicle and calls showBottomSheet, which builds the action list from the stored
 * authorities, the role and the vehicle's device data. Each grid click goes through
 * onMenuItemSelected, which dispatches on the item id. The dialogs opened from there answer
 * through the listener methods this class implements, which send a SensorDTO to
 * viewModel.saveSensor, share the location or start another activity. The reportPending flag links
 * showReportFilter, onMenuItemSelected, showPanicDialog and onResume so the report menu can come
 * back after the fragment resumes.
 */
package app.vehiclelist

import app.ui.AlphaFadeAnimator
import app.ui.AnimatingAdapterWrapper
import app.ui.NearbyPlacesFragment
import app.ui.PanicModeDialog
import app.ui.ParkingContract
import app.ui.ReportFilterFragment2
import app.ui.ReportMenuFragment
import app.ui.ShareTtlDialog
import app.ui.VehicleSwipeCallback
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evuegpstracking.gps.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.renlavel.gps.tracker.analyticsdashboard.AnalyticsDashboardActivity
import com.renlavel.gps.tracker.enums.Authorities
import com.renlavel.gps.tracker.enums.DeviceTypes
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.livemap.LiveMapActivity
import com.renlavel.gps.tracker.lock.LockActivity
import com.renlavel.gps.tracker.maintenance.MaintenanceAlertActivity
import com.renlavel.gps.tracker.map.MapMenuItem
import com.renlavel.gps.tracker.model.DefaultVehicleStatusCount
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.model.SensorDTO
import com.renlavel.gps.tracker.model.VehicleData
import com.renlavel.gps.tracker.notifications.NotificationsActivity
import com.renlavel.gps.tracker.route.RouteActivity
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.vault.VaultActivity
import com.renlavel.gps.tracker.view.EmptyRecyclerView
import com.renlavel.gps.tracker.view.WebViewActivity
import driver.ui.DriverListFragment2
import app.listener.VehicleActionListener

/**
 * Abstract base that serves as the callback target for every dialog it opens, so each dialog
 * reports back into the same selectedVehicle. Subclasses can swap the live map and route screens
 * through createLiveMapIntent and createRouteIntent, and can override the menu builders and
 * showBottomSheet.
 */
abstract class VehicleMapFragment : VehicleListFragment(),  View.OnClickListener , VehicleActionListener ,
    SwipeRefreshLayout.OnRefreshListener, ParkingContract.ParkingDialogListener,PanicModeDialog.PanicModeListener ,
    VehicleSwipeCallback.SwipeLeftListener , ShareTtlDialog.TtlListener ,ReportFilterFragment2.ToggleListener  {




    /**
     * Nullable, and every use goes through ?., so a null layout leaves pull-to-refresh unwired and
     * the spinner reset in showVehicles does nothing.
     */
    var swipeRefreshLayout : SwipeRefreshLayout?=null
    /**
     * lateinit and first read in onViewCreated, so it must be assigned before that point, for
     * example in onCreateView, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView : EmptyRecyclerView
    /**
     * Set in onAttach. The toasts and the bottom-sheet grid read it, so they must run while the
     * fragment is attached.
     */
    lateinit var mContext : Context
    /**
     * Replaced with a fresh instance in onCreate, so each new fragment starts from an empty count.
     */
    open lateinit var vehicleStatusCount : DefaultVehicleStatusCount
    /**
     * Wraps vehicleListAdapter in onViewCreated and is the adapter actually set on recyclerView.
     */
    private lateinit var animationAdapter: AnimatingAdapterWrapper
    /**
     * Set to true by showReportFilter. Cleared by showPanicDialog and by each menu id that reaches
     * the end of onMenuItemSelected.
     */
    var reportPending = false

    // Pull-to-refresh is only enabled while the list is scrolled to the top
    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The childCount check covers an empty list, which counts as 0. Example: if the
                // first visible child has top = -40 px, refresh is disabled until it scrolls back
                // to 0 or more.
                val firstItemTop = if (recyclerView.childCount == 0) 0 else {
                    recyclerView.getChildAt(0).top
                }
                swipeRefreshLayout?.isEnabled = firstItemTop >=0
            }

        })
    }


    /**
     * Centres the nearby-places sheet on the selected vehicle's coordinates and registers this
     * fragment as its listener.
     */
    private fun showNearbyVehicles(){

        val nearByFragment = NearbyPlacesFragment.Companion.newInstance(selectedVehicle.lat, selectedVehicle.lng)
        nearByFragment.setListener(this)
        nearByFragment.show(requireActivity().supportFragmentManager, "nearByFragment")
    }

    private fun showPanicDialog() {
        // Cleared before the connection check, so even the early return below drops a pending
        // report menu.
        reportPending = false
        if (selectedVehicle.terminalPacketMeta == null) {
            Toast.makeText(mContext, "vehicle is not connected", Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog starts from the vehicle's current panic flag. The user's choice comes back
        // through onConfirm.
        val panicFragment =selectedVehicle.terminalPacketMeta?.
        let { PanicModeDialog.factory.newInstance(it.panic)}
        panicFragment?.setListener(this)
        panicFragment?.show(requireActivity().supportFragmentManager, "panicFragment")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vehicleStatusCount = DefaultVehicleStatusCount()
    }

    /**
     * Ids match those built in buildMenuItems and buildSchoolMenuItems. Id 3 returns before the
     * final reset, so reportPending stays true while the report menu is up. A null item or any id
     * without a branch, such as 4, falls to else and leaves the flag unchanged.
     */
    open fun onMenuItemSelected(menuItem: MapMenuItem?) {
        when (menuItem?.id) {
            1 -> {
                // An unreachable vehicle has no location to follow, so the live map is not opened.
                // The early return also skips the reportPending reset.
                if (VehicleStatus.getByUiValue(selectedVehicle.state) == VehicleStatus.UNREACHABLE) {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.Location_is_not_available),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                val liveMapIntent = createLiveMapIntent()
                liveMapIntent.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                liveMapIntent.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                requireActivity().startActivity(liveMapIntent)
            }

            2 -> {
                // Unlike the live map, the route screen also gets the vehicle type and the
                // mileage, the latter under the literal key "mileage".
                val routeIntent = createRouteIntent()
                routeIntent.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                routeIntent.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                routeIntent.putExtra(AppConstants.vehicleTypeExtra, selectedVehicle.vehicleType)
                routeIntent.putExtra("mileage", selectedVehicle.mileage)
                requireActivity().startActivity(routeIntent)
            }

            3 -> {
                showReportFilter()
                return
            }

            5 -> {
                // The chosen duration and recipients arrive in onTtlSelected.
                val ttlDialog = ShareTtlDialog.newInstance(selectedVehicle.vehicleId)
                ttlDialog.listener = this
                ttlDialog.show(requireActivity().supportFragmentManager, "fragment_time_to_live")
            }

            6 -> {

                val notiDialog = Intent(activity, NotificationsActivity::class.java)
                notiDialog.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                notiDialog.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                requireActivity().startActivity(notiDialog)
            }

            7 -> {
                val serviceAlertIntent = Intent(activity, MaintenanceAlertActivity::class.java)
                serviceAlertIntent.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                serviceAlertIntent.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                requireActivity().startActivity(serviceAlertIntent)
            }

            8 -> {
                val lockIntent = Intent(activity, LockActivity::class.java)
                lockIntent.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                lockIntent.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                // Here vehicleTypeExtra carries the device type, not vehicleType. The lock state,
                // the API lock flag and the SIM number follow under AppConstants keys.
                lockIntent.putExtra(AppConstants.vehicleTypeExtra, selectedVehicle.deviceType)
                lockIntent.putExtra(AppConstants.instance.apiLockKey, selectedVehicle.lockFromApi)
                lockIntent.putExtra(AppConstants.instance.isLockKey, selectedVehicle.lock)
                lockIntent.putExtra(AppConstants.instance.simNumberKey, selectedVehicle.simNo)

                // When terminalPacketMeta is null the safe call passes null for this extra.
                lockIntent.putExtra(
                    AppConstants.instance.isElockKey,
                    selectedVehicle.terminalPacketMeta?.isELock()
                )
                requireActivity().startActivity(lockIntent)
            }


            9 -> {
                showParkingDialog()
            }


            10 -> showNearbyVehicles()
            11 -> {
                // The path segment is picked from the device type. buildMenuItems offers id 11
                // only for HOWEN and STREMAX devices.
                var deviceName = ""
                if (DeviceTypes.getByUiValue(selectedVehicle.deviceType) == DeviceTypes.STREMAX) deviceName =
                    "streamx" else if (DeviceTypes.getByUiValue(selectedVehicle.deviceType) == DeviceTypes.HOWEN) deviceName =
                    "howen"
                var urls = "http://stream.tracker.example/gps/web/video/$deviceName/live/stream"
                // The vehicle's IMEI is appended as the only query parameter.
                urls = "$urls?imei=${selectedVehicle.imei}"
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("URL", urls)
                intent.putExtra("TITLE", resources.getString(R.string.dash_cam))
                startActivity(intent)
            }
            12 -> {
                val intent = Intent(activity, VaultActivity::class.java)
                intent.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                intent.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                startActivity(intent)
            }

            13 -> {
                // The same address is logged and then opened, built from the video device's IMEI
                // and user name as query parameters.
                AppLogger.INSTANCE.logError("livestreamvideo==========http://stream.tracker.example/gps/web/video/trueview/live/stream?imei=" + selectedVehicle.videoDeviceImei + "&videoUser=" + selectedVehicle.videoDeviceUsrName)
                var url = "http://stream.tracker.example/gps/web/video/trueview/live/stream?imei=" + selectedVehicle.videoDeviceImei + "&videoUser=" + selectedVehicle.videoDeviceUsrName

                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("URL", url)
                intent.putExtra("TITLE", resources.getString(R.string.dash_cam))
                startActivity(intent)
            }
            14 -> {
                showDriverDialog()
            }
            15 -> {
                showPanicDialog()
            }
            16 -> {
                val intent = Intent(requireContext(), AnalyticsDashboardActivity::class.java)
                intent.putExtra(AppConstants.vehicleIdExtra, selectedVehicle.vehicleId)
                intent.putExtra(AppConstants.vehicleNoExtra, selectedVehicle.vehicleNo)
                startActivity(intent)
            }
            else -> return
        }
        // Reached only by ids that did not return early. Clearing the flag stops onResume from
        // reopening the report menu.
        reportPending = false
    }

    /**
     * The driver list gets the vehicle id and number. No listener is attached here.
     */
    open fun showDriverDialog() {
        val driverDialogFragment = DriverListFragment2.FACTORY.newInstance(selectedVehicle.vehicleId, selectedVehicle.vehicleNo)
        driverDialogFragment.show(requireActivity().supportFragmentManager, "vehicle driver")
    }


    open fun showParkingDialog() {
        // Same connection guard as showPanicDialog. The dialog starts from the current parked flag
        // and answers through onParkingSet.
        if(selectedVehicle.terminalPacketMeta == null){
            Toast.makeText(mContext , "vehicle is not connected" , Toast.LENGTH_SHORT).show()
            return
        }
        val parkingFragment =selectedVehicle.terminalPacketMeta?. let { ParkingContract.factory.newInstance(it.parked)}
        parkingFragment?.setListener(this)
        parkingFragment?.show(requireActivity().supportFragmentManager, "parkingFragment")
    }


    open fun showReportFilter(){
        // Set before showing so that onResume can reopen the menu if the fragment resumes without
        // one attached.
        reportPending = true
        val report_menu_fragment= ReportMenuFragment.Companion.newInstance(selectedVehicle.vehicleNo,selectedVehicle.vehicleType,selectedVehicle.vehicleId,
                selectedVehicle.analog,selectedVehicle.mileage)
        // Non-cancelable, so back presses and outside touches do not dismiss it.
        report_menu_fragment.isCancelable =false
        report_menu_fragment.setToggleListener(this)
        // onResume searches childFragmentManager for this exact tag. Changing the tag or the
        // manager here breaks that lookup and can stack duplicate menus.
        report_menu_fragment.show(childFragmentManager , "report filter Dialog")

    }

    override fun onPermissionGranted() {
    }



    override fun onResume() {
        super.onResume()
        // The report menu is shown again whenever the fragment resumes with reportPending still
        // true and no menu already attached, for example after coming back from another screen.
        if (reportPending && childFragmentManager.findFragmentByTag("report filter Dialog") == null) {
            showReportFilter()
        }
    }

    /**
     * Both branches look up the vehicle nearest to selectedVehicle. true opens directions to it in
     * Google Maps. false opens the live map showing both vehicles. Each success path returns
     * early, so only a toast reaches the final show().
     */
    override fun onFilterSelected(isNearBy: Boolean) {
        val toastMsg: Toast? = if (isNearBy) {
            val data = vehicleListAdapter.findNearestVehicle(selectedVehicle)
            if (data == null) {
                val message = context?.getString(R.string.no_nearest_vehicle)
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT)
            } else {
                // Coordinates are joined as "lat,lng". Example: lat 12.5 and lng 77.25 give
                // "12.5,77.25" for the origin parameter.
                val src: String = selectedVehicle.lat.toString() + "," + selectedVehicle.lng
                val dest: String = data!!.lat.toString() + ',' + data.lng

                val gmmIntentUri =
                        Uri.parse("https://www.google.com/maps/dir/?api=1&origin=$src&destination=$dest")
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                // setPackage limits the intent to the Google Maps app. A null from resolveActivity
                // means no such app handles it, and the code falls through to the not-found toast.
                mapIntent.setPackage("com.google.android.apps.maps")
                if (mapIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(mapIntent)
                    return
                }
                Toast.makeText(activity,resources.getString(R.string.Google_Map_application_not_found),Toast.LENGTH_LONG)
            }
        } else {
            val data = vehicleListAdapter.findNearestVehicle(selectedVehicle)
            if (data != null) {
                // The list holds the selected vehicle first and the nearest second. Gson turns it
                // into a JSON array for the "nearest vehicles" extra.
                val vehicleList = ArrayList<VehicleData?>()
                vehicleList.add(selectedVehicle)
                vehicleList.add(data)
                val gson = Gson()
                val vehicles = gson.toJson(vehicleList)
                val liveMapIntent = createLiveMapIntent() //Live map with nearest vehicles
                liveMapIntent.putExtra("nearest vehicles", vehicles)
                startActivity(liveMapIntent)
                return
            } else {
                Toast.makeText(mContext, "no nearest vehicle", Toast.LENGTH_SHORT)
            }
        }
        // toastMsg holds whichever failure toast the branches above produced.
        toastMsg?.show()
    }
    /**
     * Open hook used by menu id 1 and by the nearest-vehicles filter.
     */
    open fun createLiveMapIntent(): Intent {
        return Intent(activity, LiveMapActivity::class.java)

    }
    /**
     * Open hook used by menu id 2.
     */
    open fun createRouteIntent(): Intent {
        return Intent(activity, RouteActivity::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The fade wrapper, not vehicleListAdapter itself, becomes the recycler's adapter. Item
        // animations start switched off.
        animationAdapter = AlphaFadeAnimator(vehicleListAdapter).apply {
            setAnimationsEnabled(false)
        }
        // Row clicks on the wrapped adapter come back to this fragment's VehicleActionListener
        // methods.
        vehicleListAdapter.clickListener = this
        recyclerView.adapter = animationAdapter
        swipeRefreshLayout?.setOnRefreshListener(this)
        attachScrollListener()
    }


    override fun onParkingSet(shouldPark: Boolean) {
        // Sends the requested parked state for the selected vehicle, tagged with medium "Android"
        // and notification type "PARKED".
        val data = SensorDTO()
        data.vehicleNo = selectedVehicle.vehicleNo
        data.parked = shouldPark
        data.medium = "Android"
        data.notificationType = "PARKED"
        viewModel.saveSensor(data)
    }

    override fun onVehicleSwiped(vehicleData: VehicleData?) {
        // A null argument keeps the previous selection, but the sheet is still shown for it.
        vehicleData?.let { selectedVehicle = it }
        showBottomSheet()
    }

    override fun onConfirm(shouldPanic: Boolean) {
        // Sends the confirmed panic flag for the selected vehicle through the same saveSensor path
        // as parking.
        val sensorDTO = SensorDTO()
        sensorDTO.vehicleNo = selectedVehicle.vehicleNo
        sensorDTO.panic = shouldPanic
        sensorDTO.medium = "Android"
        sensorDTO.notificationType = "PANIC_OFF"
        viewModel.saveSensor(sensorDTO)

    }

    override fun onRefresh() {
        // The spinner started by the pull gesture is stopped in showVehicles.
        viewModel.loadVehicles()
    }

     override fun onVehicleDataUpdated(vehicle: VehicleData?) {

        // As with a swipe, null leaves selectedVehicle as it was before the sheet opens.
        vehicle?.let { selectedVehicle =it }
        showBottomSheet()

    }

    override fun onTtlSelected(ttl: Long, emailList: List<DriverData?>?) {
        // Forwards the duration and recipient list together with the selected vehicle's number,
        // address, id and coordinates.
        utilityInterface.shareLocation(ttl,selectedVehicle.vehicleNo,emailList,selectedVehicle.address,
        selectedVehicle.vehicleId,selectedVehicle.lat,selectedVehicle.lng)
    }

    override fun showVehicles( vehicleList : List<VehicleData>){
        // Ends the pull-to-refresh spinner. This override does not read the list.
        swipeRefreshLayout?.isRefreshing = false
    }


    /**
     * Items appear in the 5-column grid in the order they are added. If getAuthorities returns
     * null, every authority-gated item is hidden. Only live map, nearby, the analytics dashboard and
     * the items that depend on the vehicle remain.
     */
    open fun buildMenuItems() : List<MapMenuItem>{
        // Authorities are read once per build. Most checks hide an item when a *_NO_ACCESS entry
        // is present. Service alerts, vault and lock instead need a granting entry. Example: for a
        // set holding only REPORTS_NO_ACCESS, a non-CLIENT role and a HOWEN vehicle without
        // terminal data, the ids come out as 1, 2, 5, 6, 9, 10, 14, 16, 11.
        val authoritySet = PrefUtils.Companion.getAuthorities()
        val menuItems = mutableListOf<MapMenuItem>()
        menuItems.add(MapMenuItem(1,R.drawable.location_btm,resources.getString(R.string.drawer_Live_Map)))
        if (authoritySet != null && !authoritySet.contains(Authorities.HISTORY_NO_ACCESS.toString()))
        menuItems.add(MapMenuItem(2,R.drawable.vehicehistory_btm,resources.getString(R.string.vehicle_history_title)))
        if (authoritySet != null && !authoritySet.contains(Authorities.REPORTS_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(3,R.drawable.report_btm,resources.getString(R.string.vehicle_report_title)))
        if (authoritySet != null && !authoritySet.contains(Authorities.SHARE_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(5,R.drawable.share_btm,resources.getString(R.string.bottomSheet_share)))
        if (authoritySet != null && !authoritySet.contains(Authorities.NOTIFICATION_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(6,R.drawable.notification_sidebar,resources.getString(R.string.notification)))
        // Unlike the checks around it, service alerts appear only when the transporter role is
        // present.
        if (authoritySet != null && authoritySet.contains(Authorities.ROLE_TRANSPORTER.toString()))
            menuItems.add(MapMenuItem(7,R.drawable.service_alert_btm,resources.getString(R.string.bottomSheet_servieAlerts)))
        if (authoritySet != null && !authoritySet.contains(Authorities.PARKING_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(9,R.drawable.parked_btm,resources.getString(R.string.vehicle_parking)))
        menuItems.add(MapMenuItem(10,R.drawable.nearby_btm,resources.getString(R.string.near_by)))
         // Drivers also need a role other than "CLIENT".
         if (authoritySet != null && !authoritySet.contains(Authorities.DRIVER_NO_ACCESS.toString()) && PrefUtils.Companion.getRole() != "CLIENT")
                menuItems.add(MapMenuItem(14,R.drawable.btm_driver_icon,resources.getString(R.string.drivers)))
        // Panic appears only when the terminal data reports panic active. The null check just
        // before it keeps the !! from throwing.
        if (selectedVehicle.terminalPacketMeta != null && selectedVehicle.terminalPacketMeta!!.panic)
            menuItems.add(MapMenuItem(15,R.drawable.panic_badge,"Panic"))
        menuItems.add(MapMenuItem(16,R.drawable.analytics_btm,resources.getString(R.string.drawer_analytics_dashboard)))
        // HOWEN and STREMAX devices get dash cam id 11. Id 13 below is chosen from the separate
        // videoDeviceType.
        if( DeviceTypes.getByUiValue(selectedVehicle.deviceType) == DeviceTypes.HOWEN || DeviceTypes.getByUiValue(selectedVehicle.deviceType) == DeviceTypes.STREMAX)
            menuItems.add(MapMenuItem(11,R.drawable.dash_cam,resources.getString(R.string.dash_cam)))
        if (authoritySet != null && authoritySet.contains(Authorities.VAULT_ACCESS_AUTHORITY.toString()))
            menuItems.add(MapMenuItem(12,R.drawable.vault_btm,resources.getString(R.string.vault)))
        if(DeviceTypes.getByUiValue(selectedVehicle.videoDeviceType) == DeviceTypes.T9_4G)
            menuItems.add(MapMenuItem(13,R.drawable.dash_cam,resources.getString(R.string.dash_cam)))
        // Lock needs both the literal authority string and the lockFromApi flag on the vehicle.
        if (authoritySet != null && authoritySet.contains("USER_VEHICLE_LOCK_AUTHORITY") && selectedVehicle.lockFromApi)
            menuItems.add(MapMenuItem(8,R.drawable.lock_btm,resources.getString(R.string.lock_device)))
        return menuItems

    }


        open fun showBottomSheet() {
            // A new dialog is built on every call, so the grid always reflects the current
            // selectedVehicle and authorities.
            val dialog = BottomSheetDialog(requireActivity(), R.style.HomeBottomDialog)
            val vi = requireActivity().layoutInflater
            val view = vi.inflate(R.layout.bottom_sheet_dialog, null)
            val recyclerView = view.findViewById<RecyclerView>(R.id.bottomsheet_recyclerView)

            recyclerView.setHasFixedSize(true)
            // Five columns: the nine ids of the example in buildMenuItems fill one row of five and
            // one of four.
            recyclerView.layoutManager = GridLayoutManager(mContext, 5)
            recyclerView.adapter =
                if (Authorities.Companion.isAuthorityExist(Authorities.ROLE_SCHOOLUSER.toString()))
                    VehicleActionAdapter(selectedVehicle, buildSchoolMenuItems(), mContext, object : VehicleActionAdapter.ActionClickListener {
                        override fun onActionClick(menuItem: MapMenuItem) {
                            onMenuItemSelected(menuItem)
                        }
                    })
                else

            VehicleActionAdapter(selectedVehicle, buildMenuItems() , mContext , object : VehicleActionAdapter.ActionClickListener{
                override fun onActionClick(menuItem: MapMenuItem) {
                    onMenuItemSelected(menuItem)
                }

            })
            dialog.setContentView(view)
            dialog.show()
        }



    /**
     * Omits reports, service alerts, parking, drivers, panic, dash cam and lock. Only live map,
     * nearby and the analytics dashboard ignore authorities.
     */
    private fun buildSchoolMenuItems() : List<MapMenuItem>{
        // With null authorities this returns only ids 1, 10 and 16. With an empty set it returns
        // 1, 2, 5, 6, 10 and 16.
        val authoritySet = PrefUtils.Companion.getAuthorities()
        val menuItems = mutableListOf<MapMenuItem>()
        menuItems.add(MapMenuItem(1,R.drawable.location_btm,resources.getString(R.string.drawer_Live_Map)))
        if (authoritySet != null && !authoritySet.contains(Authorities.HISTORY_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(2,R.drawable.vehicehistory_btm,resources.getString(R.string.vehicle_history_title)))
        if (authoritySet != null && !authoritySet.contains(Authorities.SHARE_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(5,R.drawable.share_btm,resources.getString(R.string.bottomSheet_share)))
        if (authoritySet != null && !authoritySet.contains(Authorities.NOTIFICATION_NO_ACCESS.toString()))
            menuItems.add(MapMenuItem(6,R.drawable.notification_sidebar,resources.getString(R.string.notifications_title)))
        menuItems.add(MapMenuItem(10,R.drawable.nearby_btm,resources.getString(R.string.near_by)))
        if (authoritySet != null && authoritySet.contains(Authorities.VAULT_ACCESS_AUTHORITY.toString()))
            menuItems.add(MapMenuItem(12,R.drawable.vault_btm,resources.getString(R.string.vault)))
        menuItems.add(MapMenuItem(16,R.drawable.analytics_btm,resources.getString(R.string.drawer_analytics_dashboard)))
        return menuItems

    }






}
