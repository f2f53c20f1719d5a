/*
 * Holds one tracked vehicle's position, status, telemetry and device details, and turns them into
 * display values: status colours, vehicle, battery, GSM and AC icons, and address text. The class
 * implements ClusterItem, so the map clusterer reads its location through getPosition. The state
 * and vehicleType strings are mapped to enums and cached. Assigning state refreshes the status
 * cache at once, while the type enum is worked out on first use and then reused. Address lookup
 * uses isGettingAddress so only one request runs at a time, and it writes the result into both
 * address and the TextView it was given.
 */
package com.renlavel.gps.tracker.model

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.AddressService
import app.vehiclelist.VehicleIconResolver
import callback.AddressListener
import callback.ApiCallback
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import com.renlavel.gps.tracker.enums.DeviceTypes
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.enums.VehicleType
import java.util.Comparator
import java.util.HashMap
import api.ApiException
import com.google.android.gms.maps.model.BitmapDescriptor

class VehicleData : ClusterItem {

    var simNo: String? = null
    var maxTankCapacity: Int? = null
        private set
    var mileage: Double = 0.0
    var imei: String? = null
    var lat: Double = 0.0
    /**
     * From outside the class, lng can be written only through setLon; together with lat it forms
     * the LatLng that getPosition returns.
     */
    var lng: Double = 0.0
        private set
    @get:JvmName("isIgnition")
    var ignition = false
    private var direction: Int? = null
    var address: String? = null
    var vehicleNo: String? = null
    var alias: String? = null
    private var vehicleStatusEnum: VehicleStatus? = null
    /**
     * The setter recomputes vehicleStatusEnum on every assignment, so the cached status always
     * follows the latest state string.
     */
    var state: String? = null
        set(value) {
            field = value
            setVehicleStatusEnum()
        }
    var since: String? = null
    @get:JvmName("isActive")
    var active: Boolean = false
    var lastUpdated: String? = null
    var company: String? = null
    var transporterUsername: String? = null
    var transporterTz: String? = null
        private set
    var ouid: String? = null
    var overspeed = 0
    var todayKm = 0
    var poi: String? = null
    var todayDu: String? = null
    var videoDeviceImei: String? = null
        private set
    var driverName: String? = null
    var driverPhoneNo: String? = null
    var elapsedTime: String? = null
    var odometer: Long = 0
    @get:JvmName("isAc")
    var ac :Boolean=false
    @get:JvmName("isAcCompatible")
    var acCompatible:Boolean =false
    @get:JvmName("isLockEnable")
    var lockEnable:Boolean =false
    var vehicleId: String? = null
    var stoppageHaltTime : String? = null
    var sensorDetails:List<SensorDetails>? = null


    //video Devices
    var videoDeviceType: String? = null
        private set
    var videoDeviceUsrName: String? = null
        private set

    @get:JvmName("isAnalog")
    var analog = false
    var todayFuelConsumed: Double = 0.0


    var loadingStatus: String? = null
    var speed: Int? = null



    /**
     * The JvmName gives Java callers a setter named setIsSetSpeed.
     */
    @set:JvmName("setIsSetSpeed")
    var isSetSpeed =true
    /**
     * This flag is nullable, and getAddressFromAPI's else branch treats null the same as false, so
     * the stored address is shown.
     */
    var isGettingAddress: Boolean? = false

    var remark: String? = null
    var vehicleType: String? = null
    private var devicePassword: String? = null
    private var vehicleTypeEnum: VehicleType? = null
    var icon: BitmapDescriptor? = null
    var sensor: AnalogRecord? = null
    var distanceFromLastStop: String? = null
    var durationFromLastStop: String? = null





    @get:JvmName("isLock")
    var lock:Boolean=false
    @get:JvmName("isLockFromApi")
    var lockFromApi:Boolean=false
    var deviceType: String? = null   // UI based deviceType


    var extraRemark: String? = null

    var terminalPacketMeta : TerminalPacketMeta?=null


    /**
     * Telemetry from the latest terminal packet; getBatteryIcon, getGSMSignalIcon and
     * getSatelliteText read battery, gsmSignals and satellites from it.
     */
    class TerminalPacketMeta {



        @get:JvmName("isParked")
        var parked : Boolean = false

        var gsmSignals = 0

        /**
         * Private; callers read and write it through isELock and setELock.
         */
        private var e_seal : Boolean = false

        @get:JvmName("isPanic")
        var panic : Boolean = false

        @get:JvmName("isBatteryConnected")
        var batteryConnected : Boolean = false

        var battery = 0

        /**
         * Gson fills this from the JSON key e_battery.
         */
        @SerializedName("e_battery")
        var eBattery : Int = 0

        var satellites  : Int = 0

        /**
         * The JvmNames give Java callers the accessors getpLoc and setpLoc.
         */
        @get:JvmName("getpLoc")
        @set:JvmName("setpLoc")
        var pLoc : Array<Double>? = null

        @get:JvmName("isTempered")
        var tempered : Boolean = false


        fun isELock(): Boolean = e_seal

        fun setELock(e_seal: Boolean) {
            this.e_seal = e_seal
        }
    }

    /**
     * A null direction is reported as 0.
     */
    fun getDirection(): Int = direction ?: 0

    fun setDirection(direction: Int?) {
        this.direction = direction
    }

    /**
     * Returns the cached status. If the cache is null, it is recomputed from state; when
     * getByUiValue yields null, each call tries the lookup again.
     */
    fun getVehicleStatusEnum(): VehicleStatus? =
        vehicleStatusEnum ?: setVehicleStatusEnum()

    /**
     * The type is looked up from vehicleType only while the cache is null; once it is set, later
     * changes to vehicleType leave it as it was.
     */
    fun getVehicleTypeEnum(): VehicleType? =
        vehicleTypeEnum ?: setVehicleTypeEnum()

    private fun setVehicleTypeEnum(): VehicleType? {
        vehicleTypeEnum = VehicleType.getByType(vehicleType)
        return vehicleTypeEnum
    }

    /**
     * This is public and returns the new value, so the state setter and both getters can share it.
     */
    fun setVehicleStatusEnum(): VehicleStatus? {
        vehicleStatusEnum = VehicleStatus.getByUiValue(state)
        return vehicleStatusEnum
    }

    /**
     * Vehicles are equal when their vehicleNo values match ignoring case; two null numbers also
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return vehicleNo.equals((other as VehicleData).vehicleNo, true)
    }

    /**
     * Each character is folded through upper case and then lower case before hashing, so numbers
     * that equals treats as the same, such as "ab12" and "AB12", get the same hash. A null
     * vehicleNo hashes to 0.
     */
    override fun hashCode(): Int =
        vehicleNo?.map { Character.toLowerCase(Character.toUpperCase(it)) }?.hashCode() ?: 0

    /**
     * The AC icon is shown only for AC-compatible vehicles; the ac flag then picks the on or off
     * drawable.
     */
    fun getACDrawable(ivAc:ImageView){

        if(acCompatible){
            ivAc.visibility=View.VISIBLE
            ivAc.setImageResource(if(ac){
                R.drawable.ac_on
            }else{
                R.drawable.ac_off
            })
        }else{
            ivAc.visibility=View.GONE
        }
    }

    companion object{
        /**
         * Vehicles are ordered by the ordinal of their status enum; ties are broken by vehicleNo,
         * compared ignoring case. For example, two vehicles with the same status and numbers
         * "ka01" and "KA02" compare negative, so "ka01" comes first.
         */
        private val StateComparator = Comparator { o1: VehicleData?, o2: VehicleData? ->
            val state1 = VehicleStatus.getByUiValue(o1?.state)
            val state2 = VehicleStatus.getByUiValue(o2?.state)
            var result = state1!!.ordinal - state2!!.ordinal
            if (result == 0 && o1 != null) {
                result = o1.vehicleNo?.compareTo(o2?.vehicleNo.toString(), true) ?: 0
            }

            result
        }

         val stateComparator: Comparator<VehicleData?>
             get() = StateComparator
    }



    /**
     * Shows the address in addressText, fetching it from the coordinates if none is stored yet;
     * the listener argument is not used here.
     */
    fun getAddressFromAPI(mContext: Context, addressText: TextView,listener: AddressListener?) {
        // A request starts only when no address is stored and none is in flight; "searching" stays
        // on screen until the callback replaces it.
        if (address==null && isGettingAddress == false) {
            addressText.text = mContext.resources.getString(R.string.searching)
            isGettingAddress = true
                // Every path in the callback clears isGettingAddress, so a null model or an
                // exception leaves address null and a later call can try again.
                AddressService().fetchAddress(lat,lng,object : ApiCallback {
                    override fun onApiResponse(model:AddressResponseModel?, error: ApiException?){
                            try{
                                model?.let { it ->
                                    val addressFromResponse = it.addressFromResponse
                                    address = addressFromResponse
                                    isGettingAddress = false
                                    addressText.text = addressFromResponse
                                } ?: run {
                                    isGettingAddress = false
                                }
                            }catch (e:Exception){
                                isGettingAddress =false
                            }

                    }

                    override fun onRefKApiResponse(model: ApiResponseModel<HashMap<String,String>>?, error: ApiException?) {
                    }
                })
        } else {
            // In this branch, the stored address is shown unless a request is still pending, in
            // which case "searching" stays shown.
            if (isGettingAddress == null || address != null || !isGettingAddress!!) {
                addressText.text = address
            } else {
                addressText.text = mContext.resources.getString(R.string.searching)
            }
        }
    }

    override fun getSnippet(): String? = null

    override fun getTitle(): String? = null

    val sinceText: String?
        get() = elapsedTime

    /**
     * Yellow is the default, so a state with no matching status keeps the yellow dot. Any other
     * status not listed here gets green.
     */
    fun getStatusColor(context: Context): Int {
        var color = context.resources.getColor(R.color.n_yellow_dot)
        when (VehicleStatus.getByUiValue(state)) {
            VehicleStatus.STOPPED -> color = context.resources.getColor(R.color.n_red_dot)
            VehicleStatus.UNREACHABLE -> color = context.resources.getColor(R.color.n_blue_dot)
            VehicleStatus.RUNNING -> color = context.resources.getColor(R.color.n_green_dot)
            VehicleStatus.OVERSPEED -> color = context.resources.getColor(R.color.n_orange_dot)
            // IDLE returns at once with the same yellow that is the default.
            VehicleStatus.IDLE ->return context.resources.getColor(R.color.n_yellow_dot)
            VehicleStatus.NEW -> color = context.resources.getColor(R.color.n_grey_dot)
            null -> {}
            else->{
                color = context.resources.getColor(R.color.n_green_dot)
            }
        }
        return color
    }

    /**
     * A new LatLng is built on each call from the current lat and lng.
     */
    override fun getPosition(): LatLng = LatLng(lat, lng)

    fun setLon(lng:Double){
        this.lng = lng
    }

    /**
     * Returns a View visibility constant rather than a Boolean, so the result can be passed
     * straight to setVisibility.
     */
    fun isUnreachable() = if (state == VehicleStatus.UNREACHABLE.uiValue)  {
        View.VISIBLE
    } else  {
        View.GONE
    }

    /**
     * Fills whichever enum caches are empty before handing both to the resolver.
     */
    fun getVehicleIcon():Int {
        if(vehicleTypeEnum == null){
            setVehicleTypeEnum()
        }
        if(vehicleStatusEnum == null){
            setVehicleStatusEnum()
        }
        return VehicleIconResolver.resolveIcon(vehicleStatusEnum,vehicleTypeEnum)
    }


    /**
     * COBAN devices always get btry3, and a missing packet gives btry2. A disconnected battery
     * returns the disconnected icon early. Otherwise the level picks the icon: 0→btry0, 1→btry1, 2
     * to 5→btry2, anything else→btry3. For example, a level of 6 gives btry3.
     */
    fun getBatteryIcon():Int {
        var batteryIcon = if(DeviceTypes.getByUiValue(deviceType) == DeviceTypes.COBAN){
            R.drawable.btry3
        }else{
            if(terminalPacketMeta == null){
                R.drawable.btry2
            }else if(this.terminalPacketMeta?.batteryConnected != true){
                return R.drawable.btry_disconnected
            }else {
                var battery = this.terminalPacketMeta?.battery
                when (battery) {
                    0 -> R.drawable.btry0
                    1 -> R.drawable.btry1
                    2, 3 -> R.drawable.btry2
                    4 -> R.drawable.btry2
                    5 -> R.drawable.btry2
                    else -> R.drawable.btry3
                }
            }


        }
       return batteryIcon
    }

    /**
     * COBAN devices always show network4, and a missing packet shows network2. Signal levels 1 to
     * 4 map to their own icons, while 0 or any other value falls back to network1.
     */
    fun getGSMSignalIcon():Int{
        var gsmSignsals = if(DeviceTypes.getByUiValue(deviceType)== DeviceTypes.COBAN){
            R.drawable.network4
        }else{
            if(terminalPacketMeta==null) R.drawable.network2 else {
                var signal = terminalPacketMeta?.gsmSignals
                when (signal) {
                    1 -> {
                        R.drawable.network1
                    }
                    2 -> {
                        R.drawable.network2
                    }
                    3 -> {
                        R.drawable.network3
                    }
                    4 -> {
                        R.drawable.network4
                    }
                    else -> {
                        R.drawable.network1
                    }
                }
            }
        }
        return gsmSignsals
    }

    /**
     * COBAN devices, a missing packet, or a null satellite count all show the fixed text "20".
     */
    fun getSatelliteText():String{
        return if(DeviceTypes.getByUiValue(deviceType)==DeviceTypes.COBAN){
            "20"
        }else{
            terminalPacketMeta?.satellites?.toString() ?: "20"
        }
    }

    /**
     * Every space becomes a line break, so a value with one space between its date and time parts
     * shows on two lines; null stays null.
     */
    fun getLastUpdatedWith2Lines():String?{
        return lastUpdated?.replace(" ","\n")

    }

    /**
     * Analog sensor readings. fuel, temp and load are the summary values, and the numbered fields
     * carry up to four per-sensor records of each kind.
     */
    data class AnalogRecord(
        var fuel: Double? = null,
        var temp: Double = 0.0,
        var load: Double? = null,
        val fuelVoltage : Double? = null,
        val loadVoltage : Double? = null,
        val tempVoltage : Double? = null,
        val fuelData1 : FuelData? = null,
        val fuelData2 : FuelData? = null,
        val fuelData3 : FuelData? = null,
        val fuelData4 : FuelData? = null,

        val temperatureData1 : TemperatureData? = null,
        val temperatureData2 : TemperatureData? = null,
        val temperatureData3 : TemperatureData? = null,
        val temperatureData4 : TemperatureData? = null,

        val loadData1 : LoadData? = null,
        val loadData2 : LoadData? = null,
        val loadData3 : LoadData? = null,
        val loadData4 : LoadData? = null
    )

}
