/*
 * Holds the roles and authorities a user may have, each mapped to the label string that identifies
 * it, with lookups to turn a label into a constant and to check whether a label is in the
 * authority set stored in PrefUtils. The membership check reflects whatever set was last saved
 * there, not the constants themselves.
 */
package com.renlavel.gps.tracker.enums;

import com.renlavel.gps.tracker.util.PrefUtils;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public enum Authorities {
    /**
     * Labels differ in case and spacing, such as "Admin" against "CLIENT", and both lookups
     * compare them exactly.
     */
    ROLE_ADMIN("Admin"),

    ROLE_CLIENT("CLIENT"),
    ROLE_SCHOOLUSER("role school user"),
    ROLE_TRANSPORTER("TRANSPORTER"),
    ROLE_TEMPUSER("TEMPUSER"),
    ROLE_RESELLER("RESELLER"),
    ROLE_SUPPORT("SUPPORT"),
    CREATE_CLIENT_AUTHORITY("Create Client"),
    GEOFENCE_VIEW_AUTHORITY("Geofence View Authority"),
    GEOFENCE_CREATE_AUTHORITY("Geofence Write Authority"),
    POI_CREATE_AUTHORITY("Poi Create Authority"),
    TOUR_AUTHORITY("Tour Authority"),
    CLIENT_PAYMENT_AUTHORITY("Payment Authority"),
    FUEL_CREATE_AUTHORITY("Fuel Create Authority"),
    FUEL_VIEW_AUTHORITY("FUEL_VIEW_AUTHORITY"),
    /**
     * Same label as LOAD_CREATE_AUTHORITY, so getRoleByString("Load Authority") returns this
     * earlier constant and never LOAD_CREATE_AUTHORITY.
     */
    LOAD_VIEW_AUTHORITY("Load Authority"),
    LOAD_CREATE_AUTHORITY("Load Authority"),
    E_LOCK_AUTHORITY("E_Lock Authority"),
    ALERT_CREATE_AUTHORITY("Alert Create Authority"),
    SMS_AND_EMAIL_AUTHORITY("Sms And Email create Authority"),
    SCHEDULED_REPORT_AUTHORITY("Scheduled Report Authority"),
    CLIENT_THEME_CHANGE_AUTHORITY("Theme Change Authority"),
    CLIENT_VEHICLE_CONFIG_AUTHORITY("Vehicle Config Create Authority"),
    CLIENT_PACKET_LOG_REPORT_AUTHORITY("Packet Log Report View Authority"),
    USER_CHANGE_PASSWORD_AUTHORITY("Change Password Authority for User"),
    USER_VEHICLE_LOCK_AUTHORITY("Vehicle Lock Authority for User"),
    PARKED_SCHEDULAR_AUTHORITY("Parked Schedular Authority"),
    VEHICLE_SOFT_DELETE_AUTHORITY("Vehicle soft delete Authority"),
    DEVICE_SOFT_DELETE_AUTHORITY("Device soft delete Authority"),
    DEVICE_INVENTORY_AUTHORITY("Device Inventory Authority"),
    CLIENT_CRETIFICATE_CREATE_AUTHORITY("Client Certificate Authority"),
    ATTENDENCE_REPORT_VIEW_AUTHORITY("Attendance report view authority"),
    TRANSPORTER_SOFT_DELETE_AUTHORITY("Transporter soft delete"),
    POLICE_REPORT_AUTHORITY("Beed police report authority"),
    BASIC_REPORTS_AUTHORITY("Basic report"),
    CLIENT_ANNOUNCEMENT_AUTHORITY("Client Announcement Authority"),
    TRANSPORTER_SERVICE_ENQUIRY_CREATE_AUTORITY("Transporter Service Enquiry Create Authority"),
    CLIENT_SERVICE_ENQUIRY_VIEW_AUTORITY("Client Service Enquiry View Authority"),
    VAULT_ACCESS_AUTHORITY("Vault Access Authority"),
    ROLE_SIM_TRACKING("Role Sim Tracking"),
    SHOW_FULE_PRICE_AND_RC_AND_LICENSE_CHECK_AUTHORITY("fuel price,license and rc authority"),
    VEHICLE_LOCK_PASSWORD_AUTHORITY("vehicle lock password authority"),
    TICKET_RAISE_AUTHORITY("Ticket Raise Authority"),
    TICKET_ANSWER_AUTHORITY("Ticket Answer Authority"),
    REPORTS_NO_ACCESS("No Report Access"),
    SHARE_NO_ACCESS("No Share Access"),
    SERVICE_ALERT_NO_ACCESS("No Service Alerts Access"),
    PARKING_NO_ACCESS("No Parking Access"),
    DRIVER_NO_ACCESS("No Driver Access"),
    SETTING_NO_ACCESS("No Setting Access"),
    NOTIFICATION_NO_ACCESS("No Notification Access"),
    BASIC_CLIENT_REPORTS_AUTHORITY("basic client_reports_authority"),
    TEMPERATURE_VIEW_AUTHORITY("temperature view authority"),
    DB_VIOLATION_REPORT_AUTHORITY("db violation report authority"),
    DMS_REPORT_AUTHORITY("dms report authority"),
    ADAS_REPORT_AUTHORITY("adas report authority"),
    HISTORY_NO_ACCESS("No History Access");

    private String authority;

    Authorities(String authority) {
        this.authority = authority;
    }

    public final String getAuthority() {
        return authority;
    }

    /**
     * Changes the label on the shared enum constant for the whole process; a null argument throws
     * from the Kotlin check.
     */
    public final void setAuthority(String authority) {
        Intrinsics.checkNotNullParameter(authority, "<set-?>");
        this.authority = authority;
    }

    public static final class Lookup {
        private Lookup() {}

        /**
         * Scans constants in declaration order with an exact, case-sensitive comparison; a label
         * that matches nothing, including null, falls back to ROLE_CLIENT rather than failing, so
         * "client" yields ROLE_CLIENT only through this fallback while "TRANSPORTER" yields
         * ROLE_TRANSPORTER by a real match.
         */
        public final Authorities getRoleByString(String st) {
            for (Authorities role : Authorities.values()) {
                if (Intrinsics.areEqual(role.getAuthority(), st)) {
                    return role;
                }
            }
            return ROLE_CLIENT;
        }
        /**
         * Tests a label string, not a constant, against the authority set read from PrefUtils;
         * membership is an exact string test, and when nothing is stored the answer is false
         * rather than an exception.
         */
        public final boolean isAuthorityExist(String authority) {
            PrefUtils.Store prefUtils = PrefUtils.Companion;
            Set<String> authSet = prefUtils.getAuthorities();
            if (authSet == null) {
                return false;
            }
            // The stored set is read again for the membership check
            Set<String> currentSet = prefUtils.getAuthorities();
            return currentSet != null && CollectionsKt.contains(currentSet, authority);
        }
    }

    /**
     * Single shared Lookup instance; the private constructor keeps it the only one.
     */
    public static final Lookup Companion = new Lookup();
}
