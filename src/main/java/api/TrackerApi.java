/*
 * Declares the tracking server's HTTP endpoints as a Retrofit interface, whose proxies
 * RetrofitClient.createService builds. Each method is the Java form of a Kotlin suspend function.
 * It returns Object and takes a Continuation last, which Retrofit uses to run the call
 * asynchronously and resume the caller. Every result is a retrofit2.Response wrapping
 * ApiResponseModel, so a non-2xx reply reaches the caller as a status and error body rather than
 * an exception. Paths have no leading slash, so each resolves beneath the base URL's gps/ path,
 * and every request passes through the interceptor that adds headers.
 */
package api;

import com.renlavel.gps.tracker.model.AnalyticsDashboardDTO;
import com.renlavel.gps.tracker.model.AnnouncementData;
import com.renlavel.gps.tracker.model.ApiResponseModel;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.DayWiseKm;
import com.renlavel.gps.tracker.model.DriverAssignData;
import com.renlavel.gps.tracker.model.DriverAssignmentReportResponseModel;
import com.renlavel.gps.tracker.model.DriverData;
import com.renlavel.gps.tracker.model.ELockReportResponseModel;
import com.renlavel.gps.tracker.model.EnquiryData;
import com.renlavel.gps.tracker.model.ExpiringCoinReportDto;
import com.renlavel.gps.tracker.model.FuelChartReportData;
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO;
import com.renlavel.gps.tracker.model.FuelFillReportData;
import com.renlavel.gps.tracker.model.FuelPriceDetailData;
import com.renlavel.gps.tracker.model.FuelSummaryData;
import com.renlavel.gps.tracker.model.GcmRegisterData;
import com.renlavel.gps.tracker.model.GeoDetailData;
import com.renlavel.gps.tracker.model.HistoryLocationRequestData;
import com.renlavel.gps.tracker.model.LockHistoryDTO;
import com.renlavel.gps.tracker.model.LoginData;
import com.renlavel.gps.tracker.model.LoginHistoryData;
import com.renlavel.gps.tracker.model.LoginRequestData;
import com.renlavel.gps.tracker.model.MaintenanceAlertData;
import com.renlavel.gps.tracker.model.MyProfileData;
import com.renlavel.gps.tracker.model.OtpRequestData;
import com.renlavel.gps.tracker.model.PoiReportResponseModel;
import com.renlavel.gps.tracker.model.PoiRequestModel;
import com.renlavel.gps.tracker.model.ReportRequestData;
import com.renlavel.gps.tracker.model.SearchDTO;
import com.renlavel.gps.tracker.model.SensorDTO;
import com.renlavel.gps.tracker.model.SensorReportData;
import com.renlavel.gps.tracker.model.SimDetail;
import com.renlavel.gps.tracker.model.SimTrackingData;
import com.renlavel.gps.tracker.model.SpeedVsDistanceReport;
import com.renlavel.gps.tracker.model.StatusReportDTO;
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData;
import com.renlavel.gps.tracker.model.TicketDetailData;
import com.renlavel.gps.tracker.model.PrireNorModel;
import com.renlavel.gps.tracker.model.PrireNorRecord;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;
import com.renlavel.gps.tracker.model.Vault;
import com.renlavel.gps.tracker.model.VehicleCoordinate;
import com.renlavel.gps.tracker.model.VehicleData;
import com.renlavel.gps.tracker.model.VehicleFuelInfo;
import com.renlavel.gps.tracker.model.VideoAnalysisDataDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Body parameters are written as JSON by the Gson converter the client registers, and replies are
 * read back with that same lenient Gson.
 */
public interface TrackerApi {

    /**
     * A List query value is sent as one ouids parameter per element, so ids a and b become
     * ouids=a&ouids=b, and an empty list adds no parameter.
     */
    @GET("rest/v3/vehicle/get/subscriptionDueDate")
    Object getSubscriptionDueDates(@Query("ouids") List<String> vehicleIds, Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    @POST("rest/v3/report/speed/distance")
    Object getSpeedDistanceReport(@Body ReportRequestData requestData, Continuation<? super Response<ApiResponseModel<List<SpeedVsDistanceReport>>>> continuation);

    @POST("rest/v3/dbViolation/report")
    Object getDbViolationReport(@Body ReportRequestData requestData, Continuation<? super Response<ApiResponseModel<List<VideoAnalysisDataDTO>>>> continuation);

    /**
     * The id is URL-encoded into its path segment, so a slash inside it becomes %2F instead of
     * adding a segment.
     */
    @GET("rest/v3/driver/remove/{driverId}")
    Object removeDriver(@Path("driverId") String driverId, Continuation<? super Response<ApiResponseModel<DriverData>>> continuation);

    /**
     * Unlike most paths this one has no rest/ prefix, and its result type matches
     * getFuelReportChart, which takes the same ouid and dateRange values.
     */
    @GET("v4/analog/report/temperature")
    Object getTemperatureReport(@Query("ouid") String ouid, @Query("dateRange") String dateRange, Continuation<? super Response<ApiResponseModel<List<FuelChartReportData>>>> continuation);

    /**
     * saveDriver and editDriver send the same DriverData body, one to save/app and the other to
     * edit/app, and both get DriverData back.
     */
    @POST("rest/v3/driver/save/app")
    Object saveDriver(@Body DriverData driverData, Continuation<? super Response<ApiResponseModel<DriverData>>> continuation);

    /**
     * With ApiResponseModel<Object>, Gson fills the payload with generic values: a JSON object
     * becomes a map, an array a list and a number a Double.
     */
    @POST("rest/v1/vehicle/add")
    Object addVehicle(@Body SimDetail simDetail, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * A null client or transporter is dropped from the query string rather than sent as an empty
     * value.
     */
    @GET("rest/v3/vehicle/subscription/expired")
    Object getSubscriptionExpired(@Query("client") String client, @Query("transporter") String transporter, Continuation<? super Response<ApiResponseModel<List<SubscriptionExpiredReportData>>>> continuation);

    /**
     * verifyOtp and sendOtp sit under public/, and their URLs do not contain signin, so the
     * interceptor still adds the stored token header to them.
     */
    @POST("public/otp/verification")
    Object verifyOtp(@Body OtpRequestData data, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    /**
     * Uses the ajax/ prefix instead of rest/, as getLockHistory and getVehicleInfo also do.
     */
    @POST("ajax/v3/vehicle/pp/coin/expiring/report")
    Object getExpiringReport(@Body SearchDTO searchDTO, Continuation<? super Response<ApiResponseModel<List<ExpiringCoinReportDto>>>> continuation);

    @GET("rest/v3/sim/tracking/report")
    Object getSimTrackingReport(Continuation<? super Response<ApiResponseModel<SimTrackingData>>> continuation);

    /**
     * A POST with no body parameter: Retrofit sends an empty body and every value travels in the
     * query string, and a null frequency leaves that parameter out.
     */
    @POST("rest/v3/sim/tracking/schedule/add")
    Object addSimTrackingSchedule(@Query("ouid") String ouid, @Query("start") String start, @Query("end") String end, @Query("frequency") Integer frequency, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("rest/v3/fuel/price/state/city/wise")
    Object getFuelPriceStateCityWise(@Query("city") String city, @Query("state") String state, Continuation<? super Response<ApiResponseModel<List<FuelPriceDetailData>>>> continuation);

    @GET("rest/v3/vault/list")
    Object getVaultList(@Query("ouid") String ouid, Continuation<? super Response<ApiResponseModel<Vault>>> continuation);

    /**
     * Gson reads the payload object into a map from each JSON key to a VehicleFuelInfo.
     */
    @GET("rest/v3/vehicle/max/fuel/info")
    Object getVehicleMaxFuelInfo(Continuation<? super Response<ApiResponseModel<Map<String, VehicleFuelInfo>>>> continuation);

    @POST("rest/v3/sr/report/status")
    Object getSrReportStatus(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<ArrayList<StatusReportDTO>>>> continuation);

    /**
     * Takes a SearchDTO body, like getExpiringReport and getAnalyticsDashboard, rather than the
     * ReportRequestData many report calls use.
     */
    @POST("rest/v3/driver/allocation/report")
    Object getDriverAllocationReport(@Body SearchDTO searchDTO, Continuation<? super Response<ApiResponseModel<List<DriverAssignmentReportResponseModel>>>> continuation);

    @GET("rest/v3/announcement/popup")
    Object announcementPopup(Continuation<? super Response<ApiResponseModel<AnnouncementData>>> continuation);

    @GET("rest/v1/subscription/check")
    Object checkSubscription(Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @POST("ajax/v3/elock/history/report")
    Object getLockHistory(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<ELockReportResponseModel>>>> continuation);

    /**
     * Eleven query values, and any passed as null is left out of the URL. With only alias X and
     * ouid 7 set, the query is alias=X&ouid=7. Boxed numbers go out through toString, so a mileage
     * of 12.5 is sent as 12.5.
     */
    @POST("rest/v3/vehicle/edit")
    Object updateVehicle(@Query("vehicleNo") String vehicleNo, @Query("alias") String alias, @Query("ouid") String ouid, @Query("mileage") Double mileage, @Query("overspeed") Integer overspeed, @Query("type") String type, @Query("odometer") Integer odometer, @Query("driverNo") String driverNo, @Query("remark") String remark, @Query("extraRemark") String extraRemark, @Query("loadingStatus") String loadingStatus, Continuation<? super Response<ApiResponseModel<VehicleData>>> continuation);

    @GET("rest/v3/group/list")
    Object getGroupList(Continuation<? super Response<ApiResponseModel<Map<String, String>>>> continuation);

    @POST("rest/v4/sr/day/wise/report/travel/summary")
    Object getPrireNor(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<PrireNorModel>>>> continuation);

    /**
     * The id goes in the path of a GET, as in removeDriver, deleteTicket and completeTicketChat.
     */
    @GET("rest/v3/announcement/delete/{id}")
    Object deleteAnnouncement(@Path("id") String id, Continuation<? super Response<ApiResponseModel<String>>> continuation);

    @POST("analytics/dashboard/data")
    Object getAnalyticsDashboard(@Body SearchDTO searchDTO, Continuation<? super Response<ApiResponseModel<AnalyticsDashboardDTO>>> continuation);

    /**
     * The ouid is sent as an HTTP header, not in the URL, and a null value omits the header.
     */
    @GET("rest/gcm/getnotifications")
    Object getNotifications(@Header("ouid") String ouid, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @POST("rest/v3/ticket/reopen/chat/{ticketId}")
    Object reopenTicketChat(@Path("ticketId") String ticketId, Continuation<? super Response<ApiResponseModel<TicketDetailData>>> continuation);

    @GET("rest/v3/ticket/delete/{ticketId}")
    Object deleteTicket(@Path("ticketId") String ticketId, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @POST("rest/v1/vehicle/lock")
    Object lockVehicle(@Query("ouid") String ouid, @Query("medium") String medium, @Query("requestType") String requestType, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * The order id, payment id, signature and account id are query parameters of a POST with an
     * empty body, so all four appear in the request URL.
     */
    @POST("rest/v3/razopay/verify/payment/signature")
    Object verifyPayment(@Query("orderId") String orderId, @Query("razorpayPaymentId") String razorpayPaymentId, @Query("razorpaySignature") String razorpaySignature, @Query("accountId") String accountId, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Each row comes back as a string-to-string map with whatever keys the server sends, so
     * callers read columns by key rather than through a model class.
     */
    @POST("rest/v3/report/distance")
    Object getDayWiseLannoLix(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<Map<String, String>>>>> continuation);

    /**
     * ouids is a single string, not a list, so it goes out as one parameter exactly as the caller
     * joined it. The same holds in getLockReportDetail.
     */
    @GET("rest/v3/sensor/report")
    Object getSensorReport(@Query("ouids") String ouids, @Query("dateRange") String dateRange, @Query("type") String type, Continuation<? super Response<ApiResponseModel<List<SensorReportData>>>> continuation);

    /**
     * The message travels in the msg query parameter, with the ticket id in the path.
     */
    @POST("rest/v3/ticket/chat/{ticketId}")
    Object addTicketComment(@Path("ticketId") String ticketId, @Query("msg") String msg, Continuation<? super Response<ApiResponseModel<TicketDetailData>>> continuation);

    @POST("rest/v3/enquiry/save")
    Object enquirySave(@Body EnquiryData enquiryData, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("rest/v3/ticket/raise/list")
    Object getTicketRaiseList(Continuation<? super Response<ApiResponseModel<List<TicketDetailData>>>> continuation);

    @GET("rest/v3/ticket/chat/complete/{ticketId}")
    Object completeTicketChat(@Path("ticketId") String ticketId, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("rest/v4/fuel/consumption/report")
    Object getFuelConsumptionReport(@Query("ouid") String ouid, @Query("dateRange") String dateRange, Continuation<? super Response<ApiResponseModel<List<FuelConsumptionReportDTO>>>> continuation);

    @POST("rest/v3/fuel/detail/summary")
    Object getFuelDetailSummary(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<FuelSummaryData>>>> continuation);

    @GET("rest/v4/fuel/report/chart")
    Object getFuelReportChart(@Query("ouid") String ouid, @Query("dateRange") String dateRange, Continuation<? super Response<ApiResponseModel<List<FuelChartReportData>>>> continuation);

    /**
     * Shares the rest/v1/vehicle/service path with saveVehicleService (POST) and
     * deleteVehicleService (DELETE). Here the last segment is a vehicle id, and for the delete it
     * is a service id.
     */
    @GET("rest/v1/vehicle/service/{vehicleId}")
    Object getVehicleService(@Path("vehicleId") String vehicleId, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * reopenTicketChat and getTicketChatRefresh are POSTs carrying only the path id, so their
     * bodies are empty, and both return TicketDetailData.
     */
    @POST("rest/v3/ticket/refresh/chat/{ticketId}")
    Object getTicketChatRefresh(@Path("ticketId") String ticketId, Continuation<? super Response<ApiResponseModel<TicketDetailData>>> continuation);

    /**
     * The body is a HistoryLocationRequestData rather than a ReportRequestData, and the payload is
     * a single VehicleCoordinate.
     */
    @POST("rest/v3/historical/location")
    Object getHistoricalLocation(@Body HistoryLocationRequestData requestData, Continuation<? super Response<ApiResponseModel<VehicleCoordinate>>> continuation);

    @GET("rest/v3/ticket/answer/list")
    Object getAnswerTicketList(Continuation<? super Response<ApiResponseModel<List<TicketDetailData>>>> continuation);

    @POST("rest/v3/geofence/report/poi")
    Object getPoiReport(@Body PoiRequestModel poiRequestModel, Continuation<? super Response<ApiResponseModel<List<PoiReportResponseModel>>>> continuation);

    /**
     * The path v3/signin contains signin, so the interceptor sends this request with only the
     * Accept header and no stored token.
     */
    @POST("v3/signin")
    Object signIn(@Body LoginRequestData data, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    @GET("rest/v3/driver/fetch/all/{ouid}")
    Object getAllDrivers(@Path("ouid") String ouid, Continuation<? super Response<ApiResponseModel<List<DriverData>>>> continuation);

    /**
     * Phone number, email, description and type all go in the query string of a body-less POST,
     * and null ones are omitted.
     */
    @POST("rest/v3/ticket/save")
    Object raiseNewTicket(@Query("phoneNo") String phoneNo, @Query("email") String email, @Query("description") String description, @Query("type") String type, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Returns the same LoginData payload type as signIn and the OTP calls.
     */
    @POST("rest/v3/gcm/register")
    Object gcmRegister(@Body GcmRegisterData data, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    @POST("rest/v1/vehicle/service")
    Object saveVehicleService(@Body MaintenanceAlertData data, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * Unlike getAllDrivers, which puts an ouid in the path, this list call takes no parameter.
     */
    @GET("rest/v3/driver/detail/list")
    Object getDriverDetailList(Continuation<? super Response<ApiResponseModel<List<DriverData>>>> continuation);

    @GET("rest/v3/geofence/detail/list")
    Object getGeofenceList(Continuation<? super Response<ApiResponseModel<List<GeoDetailData>>>> continuation);

    /**
     * Same body and result type as getSrReportStatus, and only the version segment differs: v4
     * here, v3 there.
     */
    @POST("rest/v4/sr/report/status")
    Object getSrStatusReport(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<ArrayList<StatusReportDTO>>>> continuation);

    /**
     * Sends MyProfileData and gets the same type back, the one getMySettingProfile reads.
     */
    @POST("rest/v3/setting/update/myprofile")
    Object mySettingProfile(@Body MyProfileData data, Continuation<? super Response<ApiResponseModel<MyProfileData>>> continuation);

    /**
     * reportTypes repeats once per element after dateRange and ouid, so a list of a and b yields
     * reportTypes=a&reportTypes=b.
     */
    @GET("rest/v4/fuel/fill/report")
    Object getFuelFillReport(@Query("dateRange") String dateRange, @Query("ouid") String ouid, @Query("reportTypes") List<String> reportTypes, Continuation<? super Response<ApiResponseModel<List<FuelFillReportData>>>> continuation);

    /**
     * getDbViolationReport, getAdasReport and getDmsReport all take ReportRequestData and return
     * List<VideoAnalysisDataDTO>, and differ only in path.
     */
    @POST("rest/v3/analysis/adas/report")
    Object getAdasReport(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<VideoAnalysisDataDTO>>>> continuation);

    /** The passwords go as form fields in the body, so the request URL carries neither. */
    @FormUrlEncoded
    @POST("rest/v1/change/password")
    Object changePassword(@Field("newPassword") String newPassword, @Field("confirmPassword") String confirmPassword, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    /**
     * editGeoFence and saveGeofenceEntry send the same GeoDetailData body and get one back, and
     * only the edit or save segment differs.
     */
    @POST("rest/v3/geofence/edit")
    Object editGeoFence(@Body GeoDetailData geoDetailData, Continuation<? super Response<ApiResponseModel<GeoDetailData>>> continuation);

    @POST("rest/v3/analysis/dms/report")
    Object getDmsReport(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<VideoAnalysisDataDTO>>>> continuation);

    @GET("rest/v3/setting/get/myprofile")
    Object getMySettingProfile(Continuation<? super Response<ApiResponseModel<MyProfileData>>> continuation);

    @DELETE("rest/v1/vehicle/service/{serviceId}")
    Object deleteVehicleService(@Path("serviceId") String serviceId, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @GET("rest/v1/transporter/vehicle/{vehicleId}")
    Object getVehicleTransporter(@Path("vehicleId") String vehicleId, Continuation<? super Response<ApiResponseModel<Map<String, VehicleData>>>> continuation);

    /**
     * The coordinates come back as an ArrayList, which Gson builds directly from the JSON array.
     */
    @POST("rest/v4/tpr/vehicle/route/history")
    Object getVehicleRouteHistory(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<ArrayList<VehicleCoordinate>>>> continuation);

    /**
     * isLoggedOut goes out as true or false through toString, and a null Boolean drops the
     * parameter.
     */
    @GET("rest/v3/gcm/unregister")
    Object gcmUnregister(@Query("deviceId") String deviceId, @Query("isLoggedOut") Boolean isLoggedOut, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @POST("rest/v4/sr/report/stoppage/summary")
    Object getSrReportStoppageSummary(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<PrireNorRecord>>>> continuation);

    @POST("rest/userprofile/setting/save")
    Object userProfileSettingSave(@Body UserProfileSettingDTO dto, Continuation<? super Response<ApiResponseModel<UserProfileSettingDTO>>> continuation);

    /**
     * refk is an Integer key sent as a query value, and the reply payload is a single address
     * string.
     */
    @GET("rest/v4/tpr/fetch/refk/address")
    Object getRefAddress(@Query("refk") Integer refk, Continuation<? super Response<ApiResponseModel<String>>> continuation);

    @GET("rest/v3/lock/report/detail")
    Object getLockReportDetail(@Query("ouids") String ouids, Continuation<? super Response<ApiResponseModel<List<LockHistoryDTO>>>> continuation);

    @POST("rest/v3/sensor/mode")
    Object updateSensorMode(@Body SensorDTO sensorDTO, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @POST("rest/v3/geofence/save")
    Object saveGeofenceEntry(@Body GeoDetailData geoDetailData, Continuation<? super Response<ApiResponseModel<GeoDetailData>>> continuation);

    @POST("rest/v3/driver/assign")
    Object assignDriver(@Body DriverAssignData driverAssignData, Continuation<? super Response<ApiResponseModel<DriverAssignData>>> continuation);

    /**
     * Sends the same Vault type that getVaultList returns as its payload.
     */
    @POST("rest/v3/vault/save")
    Object saveVault(@Body Vault vault, Continuation<? super Response<ApiResponseModel<Object>>> continuation);

    @POST("public/otp/send")
    Object sendOtp(@Body OtpRequestData data, Continuation<? super Response<ApiResponseModel<LoginData>>> continuation);

    @POST("rest/v3/driver/edit/app")
    Object editDriver(@Body DriverData driverData, Continuation<? super Response<ApiResponseModel<DriverData>>> continuation);

    /**
     * Gson reads the JSON array into a Set, so a name listed twice is kept once.
     */
    @GET("rest/v3/user/authority/list")
    Object getUserAuthorityList(Continuation<? super Response<ApiResponseModel<Set<String>>>> continuation);

    /**
     * Same Map<String, VehicleData> payload as getVehicleTransporter, selected here by a
     * transporter query value rather than a vehicle id path segment.
     */
    @GET("ajax/v3/vehicle/info")
    Object getVehicleInfo(@Query("transporter") String transporter, Continuation<? super Response<ApiResponseModel<Map<String, VehicleData>>>> continuation);

    @POST("rest/v3/log/history/save")
    Object saveLoginHistory(@Body LoginHistoryData data, Continuation<? super Response<ApiResponseModel<LoginHistoryData>>> continuation);

    /**
     * Returns typed DayWiseKm rows, whereas getDayWiseLannoLix returns untyped maps.
     */
    @POST("rest/v3/km/summary/daywise/report")
    Object getLannoLixDayWiseReport(@Body ReportRequestData reportRequestData, Continuation<? super Response<ApiResponseModel<List<DayWiseKm>>>> continuation);

    /**
     * No query, path or body: only the interceptor's headers accompany this GET.
     */
    @GET("rest/v3/client/transporter")
    Object getClientTransporters(Continuation<? super Response<ApiResponseModel<List<ClientTransporterData>>>> continuation);
}
