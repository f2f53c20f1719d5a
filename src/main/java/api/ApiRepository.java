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

/**
 * Thin layer over TrackerApi. Every method hands its arguments and the continuation straight to
 * the service method of the same name and returns the result unchanged, with no caching, retry or
 * error handling here. Methods that take a model object either pass it through whole, null
 * included, or unpack its fields into separate arguments. In the unpacking ones a null model
 * becomes null for every argument, so nothing in this class throws on null input.
 */
public final class ApiRepository {
    private TrackerApi apiService;
    /**
     * The service is not checked here, so a null one fails only when the first request method is
     * called.
     */
    public ApiRepository(TrackerApi apiService) {
        this.apiService = apiService;
    }

    public final Object getReportSQL(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getReportSQL(data, continuation);
    }

    /**
     * Strings named body are forwarded as given; the caller must already have built any JSON or
     * query text.
     */
    public final Object getDeviceRoutine(String orgId, String body, bd.d_2 continuation) {
        return apiService.getDeviceRoutine(orgId, body, continuation);
    }

    public final Object searchVehicles(SearchDTO dto, bd.d_2 continuation) {
        return apiService.searchVehicles(dto, continuation);
    }

    /**
     * The date range goes before the ouid here, the reverse of the two fuel calls below, so the
     * argument order has to follow the service method and not its neighbours.
     */
    public final Object getFuelReport(FuelReportRequestData data, bd.d_2 continuation) {
        return apiService.getFuelReport(data != null ? data.getDateRange() : null, data != null ? data.getOuid() : null,
                data != null ? data.getReportTypes() : null, continuation);
    }

    public final Object getOrg(bd.d_2 continuation) {
        return apiService.getOrg(continuation);
    }

    /**
     * The ouid comes first and the report types are not sent, unlike getFuelReport, even though
     * all three fuel calls take the same request model.
     */
    public final Object getFuelFillReport(FuelReportRequestData data, bd.d_2 continuation) {
        return apiService.getFuelFillReport(data != null ? data.getOuid() : null, data != null ? data.getDateRange() : null, continuation);
    }

    public final Object getDeviceSettings(String uguid, String body, bd.d_2 continuation) {
        return apiService.getDeviceSettings(uguid, body, continuation);
    }

    public final Object getFuelConsumptionReport(FuelReportRequestData data, bd.d_2 continuation) {
        return apiService.getFuelConsumptionReport(data != null ? data.getOuid() : null, data != null ? data.getDateRange() : null, continuation);
    }

    public final Object getIdleReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getIdleReport(data, continuation);
    }

    public final Object addPoi(PoiRequestModel model, bd.d_2 continuation) {
        return apiService.addPoi(model, continuation);
    }

    public final Object getTripDetail(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getTripDetail(data, continuation);
    }

    public final Object getPlayBack(HistoryLocationRequestData data, bd.d_2 continuation) {
        return apiService.getPlayBack(data, continuation);
    }

    public final Object getDistanceReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getDistanceReport(data, continuation);
    }

    public final Object getDeviceRemaindar(String uguid, bd.d_2 continuation) {
        return apiService.getDeviceRemaindar(uguid, continuation);
    }

    public final Object getVehicleStatus(String ouid, bd.d_2 continuation) {
        return apiService.getVehicleStatus(ouid, continuation);
    }

    public final Object getAlertReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getAlertReport(data, continuation);
    }

    public final Object getDeviceHistory(String orgId, String ouid, String body, bd.d_2 continuation) {
        return apiService.getDeviceHistory(orgId, ouid, body, continuation);
    }

    public final Object getOverspeedReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getOverspeedReport(data, continuation);
    }

    /**
     * The raw list is handed over as it is; its element type is whatever the service method
     * expects.
     */
    public final Object submitList(List options, bd.d_2 continuation) {
        return apiService.submitList(options, continuation);
    }

    public final Object getDeviceMaintenance(String ouid, String body, bd.d_2 continuation) {
        return apiService.getDeviceMaintenance(ouid, body, continuation);
    }

    public final Object getVehicleParamList(String ouid, bd.d_2 continuation) {
        return apiService.getVehicleParamList(ouid, continuation);
    }

    public final Object getVehicleParamReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getVehicleParamReport(data, continuation);
    }

    public final Object getDashboard(bd.d_2 continuation) {
        return apiService.getDashboard(continuation);
    }

    public final Object getCompanyDetails(String query, bd.d_2 continuation) {
        return apiService.getCompanyDetails(query, continuation);
    }

    public final Object getVehicleDetail(String ouid, bd.d_2 continuation) {
        return apiService.getVehicleDetail(ouid, continuation);
    }

    public final Object putDetail(String msg, bd.d_2 continuation) {
        return apiService.putDetail(msg, continuation);
    }

    public final Object addDriver(DriverData data, bd.d_2 continuation) {
        return apiService.addDriver(data, continuation);
    }

    public final Object deleteDriver(String driverId, bd.d_2 continuation) {
        return apiService.deleteDriver(driverId, continuation);
    }

    public final Object addSimDetail(SimDetail detail, bd.d_2 continuation) {
        return apiService.addSimDetail(detail, continuation);
    }

    public final Object getSimDetail(String ouid, bd.d_2 continuation) {
        return apiService.getSimDetail(ouid, continuation);
    }

    public final Object getLogin(bd.d_2 continuation) {
        return apiService.getLogin(continuation);
    }

    /**
     * The model is split into ouid, medium and request type, in that order; a null model sends
     * three nulls.
     */
    public final Object lockVehicle(LockData data, bd.d_2 continuation) {
        return apiService.lockVehicle(data != null ? data.getOuid() : null, data != null ? data.getMedium() : null,
                data != null ? data.getRequestType() : null, continuation);
    }

    public final Object assignDriver(DriverAssignData data, bd.d_2 continuation) {
        return apiService.assignDriver(data, continuation);
    }

    public final Object getDevices(bd.d_2 continuation) {
        return apiService.getDevices(continuation);
    }

    public final Object changePassword(PasswordData data, bd.d_2 continuation) {
        return apiService.changePassword(data != null ? data.getNewPassword() : null, data != null ? data.getNewPassword() : null, continuation);
    }

    /**
     * Phone number, email, description and type are sent as separate positional arguments, so
     * their order must match the service parameters.
     */
    public final Object raiseTicket(TicketDetailData data, bd.d_2 continuation) {
        return apiService.raiseTicket(data != null ? data.getPhoneNo() : null, data != null ? data.getEmail() : null,
                data != null ? data.getDescription() : null, data != null ? data.getType() : null, continuation);
    }

    public final Object logout(bd.d_2 continuation) {
        return apiService.logout(continuation);
    }

    public final Object registerGcm(GcmRegisterData data, bd.d_2 continuation) {
        return apiService.registerGcm(data, continuation);
    }

    public final Object getGeofence(String query, bd.d_2 continuation) {
        return apiService.getGeofence(query, continuation);
    }

    // Only the second value is sent
    public final Object getLockStatus(String orgId, String ouid, bd.d_2 continuation) {
        return apiService.getLockStatus(ouid, continuation);
    }

    /**
     * The four payment fields go out in the order order id, payment id, signature, account id.
     * This order must match the service parameters, and a null model sends four nulls.
     */
    public final Object verifyPaymentSignature(PaymentSignatureRequestModal modal, bd.d_2 continuation) {
        return apiService.verifyPaymentSignature(modal != null ? modal.getOrderId() : null, modal != null ? modal.getRazorpayPaymentId() : null,
                modal != null ? modal.getRazorpaySignature() : null, modal != null ? modal.getAccountId() : null, continuation);
    }

    public final Object getAccountSetting(String query, bd.d_2 continuation) {
        return apiService.getAccountSetting(query, continuation);
    }

    public final Object getNotifications(String query, bd.d_2 continuation) {
        return apiService.getNotifications(query, continuation);
    }

    public final Object sendEnquiry(EnquiryData data, bd.d_2 continuation) {
        return apiService.sendEnquiry(data, continuation);
    }

    public final Object getPoi(String orgId, bd.d_2 continuation) {
        return apiService.getPoi(orgId, continuation);
    }

    public final Object sendOtp(OtpRequestData data, bd.d_2 continuation) {
        return apiService.sendOtp(data, continuation);
    }

    public final Object getStoppage(String data, bd.d_2 continuation) {
        return apiService.getStoppage(data, continuation);
    }

    public final Object addGeofence(GeoDetailData data, bd.d_2 continuation) {
        return apiService.addGeofence(data, continuation);
    }

    public final Object getDrivers(bd.d_2 continuation) {
        return apiService.getDrivers(continuation);
    }

    public final Object getLoginHistory(LoginHistoryData data, bd.d_2 continuation) {
        return apiService.getLoginHistory(data, continuation);
    }

    public final Object getTripSummary(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getTripSummary(data, continuation);
    }

    public final Object addMaintenanceAlert(MaintenanceAlertData data, bd.d_2 continuation) {
        return apiService.addMaintenanceAlert(data, continuation);
    }

    public final Object getReportTripSummary(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getReportTripSummary(data, continuation);
    }

    public final Object updateVault(Vault vault, bd.d_2 continuation) {
        return apiService.updateVault(vault, continuation);
    }

    /**
     * A null id is passed on unchanged.
     */
    public final Object getAlertStatus(Integer id, bd.d_2 continuation) {
        return apiService.getAlertStatus(id, continuation);
    }

    /**
     * Only the frequency goes through a conversion call; ouid, start and end are forwarded exactly
     * as read from the model.
     */
    public final Object trackSim(SimTrackData data, bd.d_2 continuation) {
        return apiService.trackSim(data != null ? data.getOuid() : null, data != null ? data.getStart() : null,
                data != null ? data.getEnd() : null, data != null ? dd.b_2.c(data.getFrequency()) : null, continuation);
    }

    public final Object searchAlerts(SearchDTO dto, bd.d_2 continuation) {
        return apiService.searchAlerts(dto, continuation);
    }

    public final Object verifyOtp(OtpRequestData requestData, bd.d_2 continuation) {
        return apiService.verifyOtp(requestData, continuation);
    }

    public final Object getVehicleTypes(bd.d_2 continuation) {
        return apiService.getVehicleTypes(continuation);
    }

    public final Object getDeviceServices(String uguid, String body, bd.d_2 continuation) {
        return apiService.getDeviceServices(uguid, body, continuation);
    }

    public final Object login(LoginRequestData requestData, bd.d_2 continuation) {
        return apiService.login(requestData, continuation);
    }

    public final Object getMaintenanceAlerts(bd.d_2 continuation) {
        return apiService.getMaintenanceAlerts(continuation);
    }

    public final Object getVehiclesList(bd.d_2 continuation) {
        return apiService.getVehiclesList(continuation);
    }

    public final Object updateMyProfile(MyProfileData data, bd.d_2 continuation) {
        return apiService.updateMyProfile(data, continuation);
    }

    public final Object getVersion(bd.d_2 continuation) {
        return apiService.getVersion(continuation);
    }

    public final Object getList(bd.d_2 continuation) {
        return apiService.getList(continuation);
    }

    public final Object getGeofenceReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getGeofenceReport(data, continuation);
    }

    /**
     * enabled is a boxed Boolean, so a null reaches the service as is.
     */
    public final Object toggleAlert(String ouid, Boolean enabled, bd.d_2 continuation) {
        return apiService.toggleAlert(ouid, enabled, continuation);
    }

    public final Object getLockReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getLockReport(data, continuation);
    }

    public final Object updateDriver(DriverData data, bd.d_2 continuation) {
        return apiService.updateDriver(data, continuation);
    }

    public final Object getVehicleFuel(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getVehicleFuel(data, continuation);
    }

    public final Object updateGeofence(GeoDetailData data, bd.d_2 continuation) {
        return apiService.updateGeofence(data, continuation);
    }

    public final Object getNearBy(SearchDTO dto, bd.d_2 continuation) {
        return apiService.getNearBy(dto, continuation);
    }

    public final Object updateSensor(SensorDTO dto, bd.d_2 continuation) {
        return apiService.updateSensor(dto, continuation);
    }

    public final Object getUserProfileSetting(bd.d_2 continuation) {
        return apiService.getUserProfileSetting(continuation);
    }

    public final Object updateUserProfileSetting(UserProfileSettingDTO dto, bd.d_2 continuation) {
        return apiService.updateUserProfileSetting(dto, continuation);
    }

    public final Object getTemperatureReport(ReportRequestData data, bd.d_2 continuation) {
        return apiService.getTemperatureReport(data, continuation);
    }

    /**
     * Eleven fields are unpacked into positional arguments, so any change to the service signature
     * means updating this call in the same order. Mileage uses a different conversion call from
     * overspeed and odometer, and the remaining eight fields are passed as read. A null update
     * sends eleven nulls.
     */
    public final Object updateVehicleProfile(VehicleProfileUpdate update, bd.d_2 continuation) {
        return apiService.updateVehicleProfile(update != null ? update.getNewVehicleNo() : null, update != null ? update.getNewAliasName() : null,
                update != null ? update.getVehicleId() : null, update != null ? dd.b_2.b(update.getMileage()) : null,
                update != null ? dd.b_2.c(update.getOverspeed()) : null,
                update != null ? update.getVehicleType() : null, update != null ? dd.b_2.c(update.getOdometer()) : null,
                update != null ? update.getDriverPhoneNo() : null, update != null ? update.getRemark1() : null,
                update != null ? update.getRemark2() : null, update != null ? update.getLoadingStatus() : null, continuation);
    }
}
