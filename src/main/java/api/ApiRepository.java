/*
 * Gives callers one object, built around a single TrackerApi, through which a request is started
 * with either a model object or a few plain values. Every method takes a Continuation last and
 * returns Object, which is the JVM form of a Kotlin suspend function, so the value returned is
 * either the response or the coroutine library's suspended marker. Callers therefore reach these
 * methods from coroutine code. The only shared state is the apiService reference fixed at
 * construction, and no method needs another to have run first.
 */
package api;

import com.renlavel.gps.tracker.model.DriverAssignData;
import com.renlavel.gps.tracker.model.DriverData;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.FuelReportRequestData;
import com.renlavel.gps.tracker.model.GcmRegisterData;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.HistoryLocationRequestData;
import com.renlavel.gps.tracker.model.LockData;
import com.renlavel.gps.tracker.model.LoginHistoryData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.OtpRequestData;
import com.renlavel.gps.tracker.model.PasswordData;
import com.renlavel.gps.tracker.model.PaymentSignatureRequestModal;
import com.renlavel.gps.tracker.model.PoiRequestModel;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.SearchDTO;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.model.SimDetail;
import com.renlavel.gps.tracker.model.SimTrackData;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;
import com.renlavel.gps.tracker.model.Vault;
import com.renlavel.gps.tracker.model.VehicleProfileUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;

/**
 * Thin layer over TrackerApi. Every method hands its arguments and the continuation straight to
 * one TrackerApi method (often under another name, matched by endpoint and parameter shape) and
 * returns the result unchanged, with no caching, retry or error handling here. Methods that take
 * a model object either pass it through whole, null included, or unpack its fields into separate
 * arguments. In the unpacking ones a null model becomes null for every argument, so nothing in
 * this class throws on null input.
 */
public final class ApiRepository {
    /**
     * Set only by the constructor and read by every method; if it is null, each call throws
     * NullPointerException when it tries to reach TrackerApi, not at construction.
     */
    private TrackerApi apiService;
    /**
     * Does no check on the argument, so a null TrackerApi is accepted here and only fails on the
     * first request.
     */
    public ApiRepository(TrackerApi apiService) {
        this.apiService = apiService;
    }

    /**
     * The whole ReportRequestData goes to getSrReportStatus as one argument, so any field checks
     * happen on the TrackerApi side, not here.
     */
    public final Object getReportSQL(ReportRequestData data, Continuation continuation) {
        return apiService.getSrReportStatus(data, continuation);
    }

    /**
     * orgId and body are passed in the same order they arrive, as the first and second arguments
     * of getSubscriptionExpired.
     */
    public final Object getDeviceRoutine(String orgId, String body, Continuation continuation) {
        return apiService.getSubscriptionExpired(orgId, body, continuation);
    }

    /**
     * The SearchDTO object is handed to getDriverAllocationReport unchanged, and a null dto is
     * passed on as null.
     */
    public final Object searchVehicles(SearchDTO dto, Continuation continuation) {
        return apiService.getDriverAllocationReport(dto, continuation);
    }

    /**
     * Unpacks three fields in the order dateRange, ouid, reportTypes. The two fuel methods below
     * put ouid first instead, so for a request holding ouid X and range R this call sends (R, X,
     * types) while getFuelFillReport sends (X, R).
     */
    public final Object getFuelReport(FuelReportRequestData data, Continuation continuation) {
        return apiService.getFuelFillReport(data != null ? data.getDateRange() : null, data != null ? data.getOuid() : null,
                data != null ? data.getReportTypes() : null, continuation);
    }

    /**
     * Takes no input, so the request is defined entirely by getGroupList and by the headers added
     * to each outgoing call.
     */
    public final Object getOrg(Continuation continuation) {
        return apiService.getGroupList(continuation);
    }

    /**
     * Sends only ouid and dateRange, in that order; any reportTypes set on the same
     * FuelReportRequestData is dropped here, unlike in getFuelReport.
     */
    public final Object getFuelFillReport(FuelReportRequestData data, Continuation continuation) {
        return apiService.getFuelReportChart(data != null ? data.getOuid() : null, data != null ? data.getDateRange() : null, continuation);
    }

    public final Object getDeviceSettings(String uguid, String body, Continuation continuation) {
        return apiService.getFuelPriceStateCityWise(uguid, body, continuation);
    }

    /**
     * Also sends only ouid then dateRange. With a null data it sends two nulls rather than
     * skipping the request.
     */
    public final Object getFuelConsumptionReport(FuelReportRequestData data, Continuation continuation) {
        return apiService.getFuelConsumptionReport(data != null ? data.getOuid() : null, data != null ? data.getDateRange() : null, continuation);
    }

    public final Object getIdleReport(ReportRequestData data, Continuation continuation) {
        return apiService.getSrReportStoppageSummary(data, continuation);
    }

    /**
     * The PoiRequestModel goes to getPoiReport as a single argument; nothing here builds or alters
     * it.
     */
    public final Object addPoi(PoiRequestModel model, Continuation continuation) {
        return apiService.getPoiReport(model, continuation);
    }

    public final Object getTripDetail(ReportRequestData data, Continuation continuation) {
        return apiService.getVehicleRouteHistory(data, continuation);
    }

    /**
     * The HistoryLocationRequestData is the only request argument and is forwarded whole.
     */
    public final Object getPlayBack(HistoryLocationRequestData data, Continuation continuation) {
        return apiService.getHistoricalLocation(data, continuation);
    }

    public final Object getDistanceReport(ReportRequestData data, Continuation continuation) {
        return apiService.getDayWiseLannoLix(data, continuation);
    }

    public final Object getDeviceRemaindar(String uguid, Continuation continuation) {
        return apiService.getVehicleService(uguid, continuation);
    }

    /**
     * ouid is forwarded to deleteVehicleService. What the server does is set by that TrackerApi
     * call, whatever this method's name says.
     */
    public final Object getVehicleStatus(String ouid, Continuation continuation) {
        return apiService.deleteVehicleService(ouid, continuation);
    }

    public final Object getAlertReport(ReportRequestData data, Continuation continuation) {
        return apiService.getDbViolationReport(data, continuation);
    }

    /**
     * The three strings keep their order, orgId, ouid, body, as the first three arguments of
     * getSensorReport.
     */
    public final Object getDeviceHistory(String orgId, String ouid, String body, Continuation continuation) {
        return apiService.getSensorReport(orgId, ouid, body, continuation);
    }

    public final Object getOverspeedReport(ReportRequestData data, Continuation continuation) {
        return apiService.getSpeedDistanceReport(data, continuation);
    }

    /**
     * The raw List is handed on as the same reference, with no check on its element type or size,
     * so an empty list is sent as it is.
     */
    public final Object submitList(List options, Continuation continuation) {
        return apiService.getSubscriptionDueDates(options, continuation);
    }

    public final Object getDeviceMaintenance(String ouid, String body, Continuation continuation) {
        return apiService.getTemperatureReport(ouid, body, continuation);
    }

    public final Object getVehicleParamList(String ouid, Continuation continuation) {
        return apiService.getAllDrivers(ouid, continuation);
    }

    public final Object getVehicleParamReport(ReportRequestData data, Continuation continuation) {
        return apiService.getSrStatusReport(data, continuation);
    }

    public final Object getDashboard(Continuation continuation) {
        return apiService.announcementPopup(continuation);
    }

    /**
     * Builds the same request as fetchVehicles below: both pass the query unchanged to
     * getVehicleInfo.
     */
    public final Object getCompanyDetails(String query, Continuation continuation) {
        return apiService.getVehicleInfo(query, continuation);
    }

    public final Object fetchVehicles(String query, Continuation continuation) {
        return apiService.getVehicleInfo(query, continuation);
    }

    public final Object getVehicleDetail(String ouid, Continuation continuation) {
        return apiService.getVehicleTransporter(ouid, continuation);
    }

    /**
     * msg is the only value sent, as the single argument of reopenTicketChat.
     */
    public final Object putDetail(String msg, Continuation continuation) {
        return apiService.reopenTicketChat(msg, continuation);
    }

    public final Object addDriver(DriverData data, Continuation continuation) {
        return apiService.saveDriver(data, continuation);
    }

    /**
     * driverId is passed through to removeDriver with no check for null or empty.
     */
    public final Object deleteDriver(String driverId, Continuation continuation) {
        return apiService.removeDriver(driverId, continuation);
    }

    public final Object addSimDetail(SimDetail detail, Continuation continuation) {
        return apiService.addVehicle(detail, continuation);
    }

    public final Object getSimDetail(String ouid, Continuation continuation) {
        return apiService.getVaultList(ouid, continuation);
    }

    public final Object getLogin(Continuation continuation) {
        return apiService.getUserAuthorityList(continuation);
    }

    /**
     * Unpacks ouid, medium and requestType in that order. A null LockData sends all three as null
     * rather than throwing.
     */
    public final Object lockVehicle(LockData data, Continuation continuation) {
        return apiService.lockVehicle(data != null ? data.getOuid() : null, data != null ? data.getMedium() : null,
                data != null ? data.getRequestType() : null, continuation);
    }

    public final Object assignDriver(DriverAssignData data, Continuation continuation) {
        return apiService.assignDriver(data, continuation);
    }

    public final Object getDevices(Continuation continuation) {
        return apiService.getSimTrackingReport(continuation);
    }

    /**
     * Both password fields go out as they are; nothing here checks that they match, so differing
     * values reach the server unchanged.
     */
    public final Object changePassword(PasswordData data, Continuation continuation) {
        return apiService.changePassword(data != null ? data.getNewPassword() : null, data != null ? data.getConfirmPassword() : null, continuation);
    }

    /**
     * Argument order is phoneNo, email, description, type. A null TicketDetailData yields four
     * nulls.
     */
    public final Object raiseTicket(TicketDetailData data, Continuation continuation) {
        return apiService.raiseNewTicket(data != null ? data.getPhoneNo() : null, data != null ? data.getEmail() : null,
                data != null ? data.getDescription() : null, data != null ? data.getType() : null, continuation);
    }

    public final Object logout(Continuation continuation) {
        return apiService.getClientTransporters(continuation);
    }

    /**
     * The GcmRegisterData object is forwarded whole to gcmRegister.
     */
    public final Object registerGcm(GcmRegisterData data, Continuation continuation) {
        return apiService.gcmRegister(data, continuation);
    }

    public final Object getGeofence(String query, Continuation continuation) {
        return apiService.deleteTicket(query, continuation);
    }

    // Only the second value is sent
    public final Object getLockStatus(String orgId, String ouid, Continuation continuation) {
        // Whatever orgId holds, null included, the request built by getLockReportDetail is the
        // same for a given ouid.
        return apiService.getLockReportDetail(ouid, continuation);
    }

    public final Object verifyPaymentSignature(PaymentSignatureRequestModal modal, Continuation continuation) {
        // Four values are taken in the order orderId, payment id, signature, accountId. Swapping
        // any two would send a different request, since all are passed by position.
        return apiService.verifyPayment(modal != null ? modal.getOrderId() : null, modal != null ? modal.getRazorpayPaymentId() : null,
                modal != null ? modal.getRazorpaySignature() : null, modal != null ? modal.getAccountId() : null, continuation);
    }

    public final Object getAccountSetting(String query, Continuation continuation) {
        return apiService.deleteAnnouncement(query, continuation);
    }

    public final Object getNotifications(String query, Continuation continuation) {
        return apiService.getNotifications(query, continuation);
    }

    public final Object sendEnquiry(EnquiryData data, Continuation continuation) {
        return apiService.enquirySave(data, continuation);
    }

    public final Object getPoi(String orgId, Continuation continuation) {
        return apiService.completeTicketChat(orgId, continuation);
    }

    public final Object sendOtp(OtpRequestData data, Continuation continuation) {
        return apiService.sendOtp(data, continuation);
    }

    /**
     * The String parameter is passed on unchanged to getTicketChatRefresh.
     */
    public final Object getStoppage(String data, Continuation continuation) {
        return apiService.getTicketChatRefresh(data, continuation);
    }

    public final Object addGeofence(GeoDetailData data, Continuation continuation) {
        return apiService.saveGeofenceEntry(data, continuation);
    }

    public final Object getDrivers(Continuation continuation) {
        return apiService.getDriverDetailList(continuation);
    }

    /**
     * The LoginHistoryData goes to saveLoginHistory as one argument, so this call sends data
     * rather than only reading it.
     */
    public final Object getLoginHistory(LoginHistoryData data, Continuation continuation) {
        return apiService.saveLoginHistory(data, continuation);
    }

    public final Object getTripSummary(ReportRequestData data, Continuation continuation) {
        return apiService.getPrireNor(data, continuation);
    }

    public final Object addMaintenanceAlert(MaintenanceAlertData data, Continuation continuation) {
        return apiService.saveVehicleService(data, continuation);
    }

    public final Object getReportTripSummary(ReportRequestData data, Continuation continuation) {
        return apiService.getLannoLixDayWiseReport(data, continuation);
    }

    public final Object updateVault(Vault vault, Continuation continuation) {
        return apiService.saveVault(vault, continuation);
    }

    /**
     * The Integer is passed boxed as received, so a null id reaches getRefAddress as null.
     */
    public final Object getAlertStatus(Integer id, Continuation continuation) {
        return apiService.getRefAddress(id, continuation);
    }

    public final Object trackSim(SimTrackData data, Continuation continuation) {
        // getFrequency returns a primitive int that Boxing.boxInt wraps. For a frequency of 5 the
        // fourth argument is Integer 5, and for a null SimTrackData it is null rather than 0.
        return apiService.addSimTrackingSchedule(data != null ? data.getOuid() : null, data != null ? data.getStart() : null,
                data != null ? data.getEnd() : null, data != null ? Boxing.boxInt(data.getFrequency()) : null, continuation);
    }

    public final Object searchAlerts(SearchDTO dto, Continuation continuation) {
        return apiService.getExpiringReport(dto, continuation);
    }

    /**
     * The same OtpRequestData type used by sendOtp is forwarded here to verifyOtp, again as a
     * single object.
     */
    public final Object verifyOtp(OtpRequestData requestData, Continuation continuation) {
        return apiService.verifyOtp(requestData, continuation);
    }

    public final Object getVehicleTypes(Continuation continuation) {
        return apiService.getAnswerTicketList(continuation);
    }

    /**
     * uguid and body keep their order as the two string arguments of addTicketComment.
     */
    public final Object getDeviceServices(String uguid, String body, Continuation continuation) {
        return apiService.addTicketComment(uguid, body, continuation);
    }

    /**
     * The LoginRequestData goes to signIn whole. Requests whose URL contains "signin" get no
     * Authorization header from AuthInterceptor, so this call needs no stored token.
     */
    public final Object login(LoginRequestData requestData, Continuation continuation) {
        return apiService.signIn(requestData, continuation);
    }

    public final Object getMaintenanceAlerts(Continuation continuation) {
        return apiService.getTicketRaiseList(continuation);
    }

    public final Object getVehiclesList(Continuation continuation) {
        return apiService.getVehicleMaxFuelInfo(continuation);
    }

    public final Object updateMyProfile(MyProfileData data, Continuation continuation) {
        return apiService.mySettingProfile(data, continuation);
    }

    public final Object getVersion(Continuation continuation) {
        return apiService.checkSubscription(continuation);
    }

    public final Object getList(Continuation continuation) {
        return apiService.getGeofenceList(continuation);
    }

    public final Object getGeofenceReport(ReportRequestData data, Continuation continuation) {
        return apiService.getAdasReport(data, continuation);
    }

    /**
     * The Boolean is forwarded boxed, so null is possible and is sent as null rather than being
     * read as false.
     */
    public final Object toggleAlert(String ouid, Boolean enabled, Continuation continuation) {
        return apiService.gcmUnregister(ouid, enabled, continuation);
    }

    public final Object getLockReport(ReportRequestData data, Continuation continuation) {
        return apiService.getLockHistory(data, continuation);
    }

    /**
     * Uses the same DriverData type as addDriver but calls editDriver, so the chosen method, not
     * the model, picks the operation.
     */
    public final Object updateDriver(DriverData data, Continuation continuation) {
        return apiService.editDriver(data, continuation);
    }

    public final Object getVehicleFuel(ReportRequestData data, Continuation continuation) {
        return apiService.getFuelDetailSummary(data, continuation);
    }

    public final Object updateGeofence(GeoDetailData data, Continuation continuation) {
        return apiService.editGeoFence(data, continuation);
    }

    public final Object getNearBy(SearchDTO dto, Continuation continuation) {
        return apiService.getAnalyticsDashboard(dto, continuation);
    }

    /**
     * The SensorDTO is forwarded whole to updateSensorMode.
     */
    public final Object updateSensor(SensorDTO dto, Continuation continuation) {
        return apiService.updateSensorMode(dto, continuation);
    }

    public final Object getUserProfileSetting(Continuation continuation) {
        return apiService.getMySettingProfile(continuation);
    }

    /**
     * Sends the UserProfileSettingDTO; getUserProfileSetting above reads settings through a
     * different TrackerApi call, getMySettingProfile.
     */
    public final Object updateUserProfileSetting(UserProfileSettingDTO dto, Continuation continuation) {
        return apiService.userProfileSettingSave(dto, continuation);
    }

    public final Object getTemperatureReport(ReportRequestData data, Continuation continuation) {
        return apiService.getDmsReport(data, continuation);
    }

    public final Object updateVehicleProfile(VehicleProfileUpdate update, Continuation continuation) {
        // Eleven fields are passed by position. mileage is boxed as Double, and overspeed and
        // odometer as Integer, so with a null update the server receives eleven nulls rather than
        // zeros. For example, a mileage of 12.5 goes out as Double 12.5 in the fourth place.
        return apiService.updateVehicle(update != null ? update.getNewVehicleNo() : null, update != null ? update.getNewAliasName() : null,
                update != null ? update.getVehicleId() : null, update != null ? Boxing.boxDouble(update.getMileage()) : null,
                update != null ? Boxing.boxInt(update.getOverspeed()) : null,
                update != null ? update.getVehicleType() : null, update != null ? Boxing.boxInt(update.getOdometer()) : null,
                update != null ? update.getDriverPhoneNo() : null, update != null ? update.getRemark1() : null,
                update != null ? update.getRemark2() : null, update != null ? update.getLoadingStatus() : null, continuation);
    }
}
