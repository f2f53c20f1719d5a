/*
 * Gathers key names, file extensions and format names, and numeric intervals and limits in one
 * place. The private values are read through final getters on the single `instance`, while a few
 * keys are public static fields read directly. The getters read static fields, so every caller
 * sees the same class-wide values whichever reference it holds. Nothing in this class assigns a
 * field after initialisation, so each getter returns its initial value.
 */
package com.renlavel.gps.tracker.util;

public final class AppConstants {
    /**
     * Static initialisers run top to bottom, so this object is built before any field below is
     * assigned. That is harmless only while the constructor reads no fields, because they would
     * still be zero or null at that moment.
     */
    public static final AppConstants instance = new AppConstants();
    private static int timeoutMs = 30_000;
    private static int retryDelayMs = 5_000;
    private static int refreshIntervalMs = 30_000;
    private static int pollIntervalMs = 5_000;
    private static int locationIntervalMs = 15_000;
    private static int sessionTimeoutSec = 60;
    private static int weekDays = 7;
    private static int dayRangeLimit = 15;
    private static int historyDays = 7;
    /**
     * These public keys are read as plain static fields rather than through a getter. They are not
     * final, so an assignment anywhere would change the key for every reader.
     */
    public static String vehicleIdExtra = "vehicleId";
    public static String vehicleStatusExtra = "vehicleStatus";
    public static String vehicleNoExtra = "vehicleNo";
    /**
     * The key contains a space and must be matched exactly, space included.
     */
    private static String searchingDateKey = "searching date";
    public static String vehicleTypeExtra = "vehicleType";
    public static String driverPhoneExtra = "driverPhone";
    private static String apiLockKey = "apiLock";
    private static String phoneKey = "ph";
    private static String startDateKey = "startDate";
    private static String endDateKey = "endDate";
    private static String groupSummaryTag = "fragment_group_summary";
    private static String groupSummaryTitle = "Group Summary";
    private static String relayValueKey = "relay_value";
    private static String dateRangeKey = "daterange";
    private static String reportTypesKey = "reporttypes";
    private static String violationTypesKey = "violationtypes";
    private static String isLockKey = "isLock";
    private static String isElockKey = "isElock";
    private static String simNumberKey = "simNumber";
    private static int decimalPlaces = 2;
    private static int maxItems = 100;
    private static int maxRetryCount = 5;
    private static String latitudeKey = "latitude";
    /**
     * The stored key is "longi", not "longitude", so code that spells the name out must use this
     * exact text.
     */
    private static String longitudeKey = "longi";
    private static String geofenceUserKey = "geofenceUser";
    public static String behaviourKey = "behaviour";
    public static String transferableModelKey = "transferable_model";
    private static String pdfExtension = ".pdf";
    private static String xlsxExtension = ".xlsx";
    private static String xlsExtension = ".xls";
    private static String pdfFormat = "PDF";
    private static String excelFormat = "EXCEL";
    private static String assigningKey = "ISASSIGNING";
    private static String fromKey = "from";
    private static String ticketIdKey = "ticket_id";
    /**
     * Holds only the part of a MIME type after the slash, with no "application/" part, as
     * pdfSubtype does.
     */
    private static String excelMimeType = "vnd.ms-excel";
    private static String pdfSubtype = "pdf";
    private static int pageSize = 100;
    private static int maxRecords = 200;
    private static String stoppageListTitle = "stoppage list";

    public final String getTicketIdKey() {
        // Each getter reads its static field through `this`; Java binds that to the class field,
        // so the result never depends on the instance.
        return this.ticketIdKey;
    }

    public final int getTimeoutMs() {
        return this.timeoutMs;
    }

    public final String getExcelMimeType() {
        return this.excelMimeType;
    }

    public final String getGroupSummaryTag() {
        return this.groupSummaryTag;
    }

    public final String getGeofenceUserKey() {
        return this.geofenceUserKey;
    }

    public final String getApiLockKey() {
        return this.apiLockKey;
    }

    public final String getDateRangeKey() {
        return this.dateRangeKey;
    }

    public final String getEndDateKey() {
        return this.endDateKey;
    }

    public final String getFromKey() {
        return this.fromKey;
    }

    public final String getIsElockKey() {
        return this.isElockKey;
    }

    public final String getIsLockKey() {
        return this.isLockKey;
    }

    public final String getPhoneKey() {
        return this.phoneKey;
    }

    public final String getReportTypesKey() {
        return this.reportTypesKey;
    }

    public final String getSimNumberKey() {
        return this.simNumberKey;
    }

    public final String getStartDateKey() {
        return this.startDateKey;
    }

    public final String getLatitudeKey() {
        return this.latitudeKey;
    }

    public final String getLongitudeKey() {
        return this.longitudeKey;
    }

    public final String getAssigningKey() {
        return this.assigningKey;
    }

    public final int getRetryDelayMs() {
        return this.retryDelayMs;
    }

    public final int getMaxItems() {
        return this.maxItems;
    }

    public final String getPdfSubtype() {
        return this.pdfSubtype;
    }

    public final int getRefreshIntervalMs() {
        return this.refreshIntervalMs;
    }

    public final String getXlsExtension() {
        return this.xlsExtension;
    }

    public final String getXlsxExtension() {
        return this.xlsxExtension;
    }

    public final int getWeekDays() {
        return this.weekDays;
    }

    public final String getSearchingDateKey() {
        return this.searchingDateKey;
    }

    public final String getStoppageListTitle() {
        return this.stoppageListTitle;
    }

    /**
     * Private, so `instance` stays the only object. It must keep reading no fields, since it runs
     * before the static fields are initialised.
     */
    private AppConstants() {
    }
}
