/*
 * Keeps the app's settings and session values in one private SharedPreferences file named
 * "wedding_pref", held in static state. Constructing PrefUtils with a Context opens that file and
 * keeps it and a single Editor in static fields. Every Store method reaches them through getPref()
 * and getEditor(), so an instance must be built before any Store call, or the call fails on a null
 * reference. Store, used through its one Companion instance, pairs a setter and a getter per key,
 * commits each write at once, and moves a few values to and from JSON with Gson. The password
 * setter stores a salted PBKDF2 hash instead of the typed text.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.ClientTransporterData;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Acts only as a static holder: building a new instance replaces pref and editor for every caller,
 * and all reads and writes then go to whichever file the latest Context opened.
 */
public final class PrefUtils {

    /**
     * Shared by all Store getters; stays null until the first constructor call.
     */
    private static SharedPreferences pref;
    /**
     * One Editor reused by every Store setter, so a put from one method and a commit from another
     * land in the same batch of pending changes.
     */
    private static SharedPreferences.Editor editor;
    /**
     * The only Store instance, since Store's constructor is private; it keeps no state of its own
     * and reads the static fields above.
     */
    public static final Store Companion = new Store();
    /**
     * Key names kept in fields and read through getters; nothing in this class reassigns them, so
     * setRole/getRole and setClientDetail/getClientDetail always agree on the key.
     */
    private static String clientDetailKey = "clientDetail";
    private static String roleKey = "role";

    public static final String getClientDetailKey() {
        return clientDetailKey;
    }

    public static final SharedPreferences.Editor getEditor() {
        return editor;
    }

    public static final SharedPreferences getPref() {
        return pref;
    }

    public static final String getRoleKey() {
        return roleKey;
    }

    /**
     * Static shortcut that returns the same value as Companion.isTweleveHourTimeFormat(), false
     * until it is set.
     */
    public static final boolean isTwelveHourTimeFormat() {
        return Companion.isTweleveHourTimeFormat();
    }

    /**
     * Must run before any Store method, because it is the only place that sets pref and editor.
     */
    public PrefUtils(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wedding_pref", Context.MODE_PRIVATE);
        pref = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        editor = edit;
        // Nothing has been put on the new editor yet, so this commit carries no changes.
        edit.commit();
    }

    /**
     * Each setter puts a value on the shared editor and commits synchronously on the calling
     * thread; each getter reads straight from the file and supplies its own default when the key
     * is absent.
     */
    public static final class Store {
        private Store() {
        }

        /**
         * The put only stages the value on the shared editor; the commit on the next line writes
         * it, and the file keeps the old value until then.
         */
        public final void setLoggedIn(boolean islogin) {
            PrefUtils.getEditor().putBoolean("islogin", islogin);
            PrefUtils.getEditor().commit();
        }

        public final boolean isLoggedIn() {
            return PrefUtils.getPref().getBoolean("islogin", false);
        }

        public final void setNotificationEnable(boolean isNotificationEnable) {
            PrefUtils.getEditor().putBoolean("isNotificationEnable", isNotificationEnable);
            PrefUtils.getEditor().commit();
        }

        public final boolean isNotificationEnable() {
            // Defaults to true, so notifications count as on until the user turns them off.
            return PrefUtils.getPref().getBoolean("isNotificationEnable", true);
        }

        public final void setSortEnable(boolean sortEnable) {
            PrefUtils.getEditor().putBoolean("isSortEnable", sortEnable);
            PrefUtils.getEditor().commit();
        }

        public final boolean isSortEnable() {
            return PrefUtils.getPref().getBoolean("isSortEnable", true);
        }

        public final void setSoundNotiEnable(boolean soundNotificationEnable) {
            PrefUtils.getEditor().putBoolean("isSoundNotiEnable", soundNotificationEnable).commit();
        }

        public final boolean isSoundNotiEnable() {
            return PrefUtils.getPref().getBoolean("isSoundNotiEnable", true);
        }

        public final void setVibrateNotiEnable(boolean vibrateNotiEnable) {
            PrefUtils.getEditor().putBoolean("isVibrateNotiEnable", vibrateNotiEnable).commit();
        }

        public final boolean isVibrateNotiEnable() {
            return PrefUtils.getPref().getBoolean("isVibrateNotiEnable", true);
        }

        public final void setVoiceNotiEnable(boolean voiceNotificationEnable) {
            PrefUtils.getEditor().putBoolean("isVoiceNotiEnable", voiceNotificationEnable).commit();
        }

        public final boolean isVoiceNotiEnable() {
            // Unlike the sound and vibrate flags, voice notifications default to off.
            return PrefUtils.getPref().getBoolean("isVoiceNotiEnable", false);
        }

        /**
         * Removes the session and user related values.
         */
        public final void clearPreferences() {
            // Stages every removal on the shared editor and writes them all with the single commit
            // at the end. After it runs, the getters fall back to their defaults:
            // isAllClientSelected() returns true, getUserTimezone() returns "UTC", and
            // getUserName() returns "none". Keys not listed here are kept, among them FB_Token,
            // language_key, image_url, role, clientDetail, selectedTransporterKey, the per-id lock
            // flags and "user profile setting Data".
            SharedPreferences.Editor editor = PrefUtils.getEditor();
            editor.remove("islogin");
            editor.remove("selected_ouids");
            editor.remove("selectedGeofenceData");
            editor.remove("user_name");
            editor.remove("isNotificationEnable");
            editor.remove("access_token");
            editor.remove("isSoundNotiEnable");
            editor.remove("isVibrateNotiEnable");
            editor.remove("isVoiceNotiEnable");
            editor.remove("clientTransporter");
            editor.remove("selectedclientSet");
            editor.remove("isAllClientSelected");
            editor.remove("isAllTransporterSelected");
            editor.remove("SelectedOuidsForFilterReport");
            editor.remove("keyAndOuid");
            editor.remove("isLiveMapAddLine");
            editor.remove("ReportFilterPersist");
            editor.remove("announcementsIds");
            editor.remove("totalVehicle");
            editor.remove("isliveMapAnimation");
            editor.remove("downloadExcel_in_xlsx");
            editor.remove("user_password");
            editor.remove("vehiclelist");
            editor.remove("user_profile_data");
            editor.remove("authorities");
            editor.remove("isZoomInEnable");
            editor.remove("isTweleveHourTimeFormat");
            editor.remove("user timezone");
            editor.remove("live map info window");
            // A single commit means the listed removals are written together rather than as one
            // write per key.
            editor.commit();
        }

        public final void setAccessToken(@org.jetbrains.annotations.NotNull()
        java.lang.String token) {
            // The stored value already carries the "Bearer " prefix. For example,
            // setAccessToken("abc") stores "Bearer abc", which getAccessToken returns as it is.
            PrefUtils.getEditor().putString("access_token", "Bearer " + token);
            PrefUtils.getEditor().commit();
        }

        public final java.lang.String getAccessToken() {
            // Returns "" when no token has been stored, including right after clearPreferences.
            return String.valueOf(PrefUtils.getPref().getString("access_token", ""));
        }

        public final java.lang.String getFbToken() {
            // Null when no token was ever set; clearPreferences keeps this key.
            return PrefUtils.getPref().getString("FB_Token", null);
        }

        public final void setFbToken(@org.jetbrains.annotations.Nullable()
        java.lang.String fbToken) {
            PrefUtils.getEditor().putString("FB_Token", fbToken);
            PrefUtils.getEditor().commit();
        }

        public final java.lang.String getUserName() {
            // Returns the literal "none", not null, when no name is stored.
            return PrefUtils.getPref().getString("user_name", "none");
        }

        public final void setUserName(@org.jetbrains.annotations.Nullable()
        java.lang.String userName) {
            PrefUtils.getEditor().putString("user_name", userName);
            PrefUtils.getEditor().commit();
        }

        public final void setUserTimezone(@org.jetbrains.annotations.Nullable()
        java.lang.String userTimezone) {
            // The key contains a space and must match the string that clearPreferences removes
            // exactly.
            PrefUtils.getEditor().putString("user timezone", userTimezone).commit();
        }

        public final java.lang.String getUserTimezone() {
            // Falls back to "UTC" when no timezone has been saved.
            return PrefUtils.getPref().getString("user timezone", "UTC");
        }

        /**
         * set the selected client
         *
         * @param clientSet : set of selected clients
         */
        public final void setSelectedClientSet(@org.jetbrains.annotations.Nullable()
        java.util.Set<java.lang.String> clientSet) {
            // The remove is committed on its own before the put is committed, so each call does
            // two synchronous writes and the key ends up holding just the given set.
            PrefUtils.getEditor().remove("selectedclientSet").commit();
            PrefUtils.getEditor().putStringSet("selectedclientSet", clientSet).commit();
        }

        /**
         * get the selected clients
         *
         * @return : set of selected clients
         */
        @org.jetbrains.annotations.Nullable()
        public final java.util.Set<java.lang.String> getSelectedClientSet() {
            return PrefUtils.getPref().getStringSet("selectedclientSet", null);
        }

        /**
         * set the selected transporter
         *
         * @param selectedTransporterKeys : set of selected transporter
         */
        public final void setSelectedTransporterKeys(@org.jetbrains.annotations.Nullable()
        java.util.Set<java.lang.String> selectedTransporterKeys) {
            // Same remove-then-put sequence as the client set, but this key is not in
            // clearPreferences, so the selection outlives it.
            PrefUtils.getEditor().remove("selectedTransporterKey").commit();
            PrefUtils.getEditor().putStringSet("selectedTransporterKey", selectedTransporterKeys);
            PrefUtils.getEditor().commit();
        }

        /**
         * get the selected transporter
         *
         * @return : set of selected transporter
         */
        @org.jetbrains.annotations.Nullable()
        public final java.util.Set<java.lang.String> getSelectedTransporterKeys() {
            return PrefUtils.getPref().getStringSet("selectedTransporterKey", null);
        }

        public final void setAllClientSelected(boolean allSelected) {
            PrefUtils.getEditor().putBoolean("isAllClientSelected", allSelected).commit();
        }

        public final boolean isAllClientSelected() {
            // Absent means all selected, so a fresh install or a cleared session behaves as if
            // every client were chosen.
            return PrefUtils.getPref().getBoolean("isAllClientSelected", true);
        }

        public final void setAllTransporterSelected(boolean allSelected) {
            PrefUtils.getEditor().putBoolean("isAllTransporterSelected", allSelected).commit();
        }

        public final boolean isAllTransporterSelected() {
            return PrefUtils.getPref().getBoolean("isAllTransporterSelected", true);
        }

        public final void setKeyAndOuid(@org.jetbrains.annotations.Nullable()
        java.lang.String keyAndOuid) {
            // Expects a JSON object of string pairs, which getKeysAndOuids parses back.
            PrefUtils.getEditor().putString("keyAndOuid", keyAndOuid).commit();
        }

        @org.jetbrains.annotations.NotNull()
        @SuppressWarnings("unchecked")
        public final java.util.Map<java.lang.String, java.lang.String> getKeysAndOuids() {
            // With no stored value, the "{}" default parses to an empty map rather than null. A
            // stored string that is not valid JSON makes Gson throw.
            Gson gson = new Gson();
            // The Type taken from this helper is what Gson uses to build the result, which the
            // return line then casts to Map<String, String>.
            Type mapType = new PrefUtils$Companion$getKeysAndOuids$mapType$1().getType();
            Object keysAndOuids = gson.fromJson(PrefUtils.getPref().getString("keyAndOuid", "{}"), mapType);
            return (Map<String, String>) keysAndOuids;
        }

        /**
         * set the selected ouids to shared preferences
         *
         * @param selectedOuidsForFilterReport : set of selected ouids
         */
        public final void setSelectedOuidsForFilterReport(@org.jetbrains.annotations.Nullable()
        java.util.Set<java.lang.String> selectedOuidsForFilterReport) {
            // Unlike setSelectedClientSet, this writes without removing the key first.
            PrefUtils.getEditor().putStringSet("SelectedOuidsForFilterReport", selectedOuidsForFilterReport);
            PrefUtils.getEditor().commit();
        }

        /**
         * get the selected ouids from shared preferences
         *
         * @return : set of selected ouids
         */
        @org.jetbrains.annotations.Nullable()
        public final java.util.Set<java.lang.String> getSelectedOuidsForFilterReport() {
            return PrefUtils.getPref().getStringSet("SelectedOuidsForFilterReport", null);
        }

        /**
         * remove the selected ouids
         */
        public final void removeSelectedOuidsForFilterReport() {
            PrefUtils.getEditor().remove("SelectedOuidsForFilterReport").commit();
        }

        public final void setClientTransporter(@org.jetbrains.annotations.Nullable()
        java.lang.String clientTransporter) {
            PrefUtils.getEditor().putString("clientTransporter", clientTransporter).commit();
        }

        @org.jetbrains.annotations.Nullable()
        @SuppressWarnings("unchecked")
        public final java.util.List<com.renlavel.gps.tracker.model.ClientTransporterData> getClientTransporterData() {
            // Reads the JSON saved by setClientTransporter. With nothing stored, Gson gets null
            // and returns null, so callers must handle a null list.
            Gson gson = new Gson();
            Type listType = new PrefUtils$Companion$getClientTransporterData$clientTransporterData$1().getType();
            return (List<ClientTransporterData>) gson.fromJson(PrefUtils.getPref().getString("clientTransporter", null), listType);
        }

        public final void setClustering(boolean value) {
            PrefUtils.getEditor().putBoolean("isClustering", value).commit();
        }

        public final boolean isClustering() {
            // Clustering defaults to on and is kept by clearPreferences.
            return PrefUtils.getPref().getBoolean("isClustering", true);
        }

        public final void removeSelectedOuids() {
            PrefUtils.getEditor().remove("selected_ouids");
            PrefUtils.getEditor().commit();
        }

        public final void removeSelectedGeofenceData() {
            PrefUtils.getEditor().remove("selectedGeofenceData");
            PrefUtils.getEditor().commit();
        }

        public final void setLanguageKey(@org.jetbrains.annotations.NotNull()
        java.lang.String language) {
            PrefUtils.getEditor().putString("language_key", language).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getLanguageKey() {
            // Returns "en" when no language has been chosen; this key survives clearPreferences.
            return PrefUtils.getPref().getString("language_key", "en");
        }

        public final void setLiveMapAddLine(boolean isLiveMapAddLine) {
            PrefUtils.getEditor().putBoolean("isLiveMapAddLine", isLiveMapAddLine).commit();
        }

        public final boolean isLiveMapAddLine() {
            return PrefUtils.getPref().getBoolean("isLiveMapAddLine", true);
        }

        public final void setReportFilterPersist(boolean reportFilterPersist) {
            PrefUtils.getEditor().putBoolean("ReportFilterPersist", reportFilterPersist).commit();
        }

        public final boolean isReportFilterPersist() {
            // Defaults to false, so report filters are not kept until this is turned on.
            return PrefUtils.getPref().getBoolean("ReportFilterPersist", false);
        }

        /**
         * used for make persistance lock enable
         *
         * @param id
         * @param isLockEnable
         */
        public final void setLockEnable(@org.jetbrains.annotations.NotNull()
        java.lang.String id, boolean isLockEnable) {
            // One flag per id, stored under the prefix plus the id. For example, id "42" uses the
            // key "isLockEnable42". These keys are not removed by clearPreferences.
            PrefUtils.getEditor().putBoolean("isLockEnable" + id, isLockEnable);
            PrefUtils.getEditor().commit();
        }

        public final boolean isLockEnable(@org.jetbrains.annotations.NotNull()
        java.lang.String id) {
            // Ids that were never set read as false.
            return PrefUtils.getPref().getBoolean("isLockEnable" + id, false);
        }

        /**
         * used for make persistance live map traffic
         *
         * @param flag
         */
        public final void setTrafficView(boolean flag) {
            PrefUtils.getEditor().putBoolean("traffic view", flag).commit();
        }

        public final boolean isTrafficView() {
            return PrefUtils.getPref().getBoolean("traffic view", false);
        }

        /**
         * used for make persistance live map satellite view
         *
         * @param flag
         */
        public final void setSatelliteView(boolean flag) {
            PrefUtils.getEditor().putBoolean("satellite view", flag).commit();
        }

        public final boolean isSatelliteView() {
            return PrefUtils.getPref().getBoolean("satellite view", false);
        }

        public final void setRole(@org.jetbrains.annotations.NotNull()
        java.lang.String roleString) {
            // Written under roleKey, the same key getRole reads.
            PrefUtils.getEditor().putString(PrefUtils.getRoleKey(), roleString);
            PrefUtils.getEditor().commit();
        }

        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getRole() {
            // Returns "" when no role is stored.
            return String.valueOf(PrefUtils.getPref().getString(PrefUtils.getRoleKey(), ""));
        }

        /**
         * used for make persistance live map animation
         *
         * @param flag
         */
        public final void setLiveMapAnimation(boolean flag) {
            PrefUtils.getEditor().putBoolean("isliveMapAnimation", flag).commit();
        }

        public final boolean isLiveMapAnimation() {
            // Live map animation defaults to on.
            return PrefUtils.getPref().getBoolean("isliveMapAnimation", true);
        }

        /**
         * used for make persistance show vehicle no
         *
         * @param flag
         */
        public final void setVehicleNo(boolean flag) {
            PrefUtils.getEditor().putBoolean("isVehicleNo", flag).commit();
        }

        public final boolean isVehicleNo() {
            return PrefUtils.getPref().getBoolean("isVehicleNo", true);
        }

        /**
         * used for make persistance live map info window
         *
         * @param flag
         */
        public final void setLiveMapInfoWindow(boolean flag) {
            PrefUtils.getEditor().putBoolean("live map info window", flag).commit();
        }

        public final boolean isLiveMapInfoWindow() {
            // The info window defaults to hidden.
            return PrefUtils.getPref().getBoolean("live map info window", false);
        }

        public final void setUserProfileData(@org.jetbrains.annotations.Nullable()
        java.lang.String userProfileData) {
            PrefUtils.getEditor().putString("user_profile_data", userProfileData).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.util.Set<java.lang.String> getAnnouncementsIds() {
            // Null, not an empty set, when no ids have been saved.
            return PrefUtils.getPref().getStringSet("announcementsIds", null);
        }

        public final void setAnnouncementsIds(@org.jetbrains.annotations.Nullable()
        java.util.Set<java.lang.String> announcementsIds) {
            PrefUtils.getEditor().putStringSet("announcementsIds", announcementsIds).commit();
        }

        public final void setImageUrl(@org.jetbrains.annotations.Nullable()
        java.lang.String imageUrl) {
            PrefUtils.getEditor().putString("image_url", imageUrl).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getImageUrl() {
            return PrefUtils.getPref().getString("image_url", null);
        }

        /** Kept as "salt:hash" (Base64, PBKDF2), never as typed; isUserPassword checks a typed one against it. */
        public final void setUserPassword(@org.jetbrains.annotations.Nullable()
        java.lang.String userPassword) {
            // A null password is passed to putString as null. Any other value is hashed with a
            // fresh salt, so setting the same password twice stores different strings.
            PrefUtils.getEditor().putString("user_password", userPassword == null ? null : hashPassword(userPassword, null)).commit();
        }

        /** True when entered, hashed with the stored salt, gives the stored hash. */
        public final boolean isUserPassword(@org.jetbrains.annotations.Nullable()
        java.lang.String entered) {
            // Reads the raw "salt:hash" string saved by setUserPassword.
            String saved = getUserPassword();
            // Base64 output never contains ':', so the first colon always separates the salt from
            // the hash. A 16-byte salt encodes to 24 characters, which puts the colon at index 24.
            int colon = saved == null ? -1 : saved.indexOf(':');
            // Returns false when nothing is stored, when the stored value has no colon or starts
            // with one, or when entered is null. Otherwise it re-hashes entered with the stored
            // salt and compares the whole "salt:hash" strings. Each call runs the full 10000
            // iterations.
            return colon > 0 && entered != null && saved.equals(hashPassword(entered, saved.substring(0, colon)));
        }

        /** A new random salt when salt is null, else the given Base64 one. */
        private static String hashPassword(String password, String salt) {
            // The zeroed 16-byte array is only used when a new salt is drawn; a given salt
            // replaces it with its decoded bytes.
            byte[] saltBytes = new byte[16];
            if (salt == null) new SecureRandom().nextBytes(saltBytes);
            else saltBytes = Base64.decode(salt, Base64.NO_WRAP);
            try {
                // 10000 iterations and a 256-bit key length give 32 hash bytes. These encode to 44
                // Base64 characters, so with the 24-character salt and the colon the stored string
                // is 69 characters.
                byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                        .generateSecret(new PBEKeySpec(password.toCharArray(), saltBytes, 10000, 256)).getEncoded();
                // NO_WRAP keeps newlines out of both parts, so the stored string stays on one line
                // and splits cleanly at the colon.
                return Base64.encodeToString(saltBytes, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                // Wraps a missing algorithm or an invalid key spec as an unchecked exception, so
                // callers of the setter and the checker do not have to declare it.
                throw new IllegalStateException(e);
            }
        }

        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getUserPassword() {
            // Returns the stored "salt:hash" text, or null; never the typed password.
            return PrefUtils.getPref().getString("user_password", null);
        }

        public final void setIndex(int index) {
            PrefUtils.getEditor().putInt("index", index);
            PrefUtils.getEditor().commit();
        }

        public final int getIndex() {
            // Returns 0 when no index has been stored.
            return PrefUtils.getPref().getInt("index", 0);
        }

        public final void setZoomInEnable(boolean isZoomInEnable) {
            PrefUtils.getEditor().putBoolean("isZoomInEnable", isZoomInEnable);
            PrefUtils.getEditor().commit();
        }

        public final boolean isZoomInEnable() {
            // Zoom-in defaults to off and is reset by clearPreferences.
            return PrefUtils.getPref().getBoolean("isZoomInEnable", false);
        }

        public final void setDefaultActivityValue(@org.jetbrains.annotations.Nullable()
        java.lang.String value) {
            PrefUtils.getEditor().putString("defaultActivityValue", value).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getDefaultActivityValue() {
            // Returns "dashboard" when no default screen has been chosen.
            return PrefUtils.getPref().getString("defaultActivityValue", "dashboard");
        }

        public final void setDownloadExcelInXlsx(boolean flag) {
            PrefUtils.getEditor().putBoolean("downloadExcel_in_xlsx", flag).commit();
        }

        public final boolean getDownloadExcelInXlsx() {
            // Defaults to false and is reset by clearPreferences.
            return PrefUtils.getPref().getBoolean("downloadExcel_in_xlsx", false);
        }

        public final void setTweleveHourTimeFormat(boolean isTweleveHourTimeFormat) {
            PrefUtils.getEditor().putBoolean("isTweleveHourTimeFormat", isTweleveHourTimeFormat).commit();
        }

        public final boolean isTweleveHourTimeFormat() {
            // Also read through the static isTwelveHourTimeFormat shortcut at the top of the
            // class.
            return PrefUtils.getPref().getBoolean("isTweleveHourTimeFormat", false);
        }

        public final void setAuthorities(@org.jetbrains.annotations.Nullable()
        java.util.Set<java.lang.String> authoritiesSet) {
            PrefUtils.getEditor().putStringSet("authorities", authoritiesSet).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.util.Set<java.lang.String> getAuthorities() {
            // Null when no authorities are stored, including after clearPreferences.
            return PrefUtils.getPref().getStringSet("authorities", null);
        }

        public final void setClientDetail(@org.jetbrains.annotations.NotNull()
        java.lang.String clientDetailString) {
            PrefUtils.getEditor().putString(PrefUtils.getClientDetailKey(), clientDetailString);
            PrefUtils.getEditor().commit();
        }

        public final java.lang.String getClientDetail() {
            // Returns "" when no client detail has been stored; clearPreferences keeps this key.
            return String.valueOf(PrefUtils.getPref().getString(PrefUtils.getClientDetailKey(), ""));
        }

        public final void setTotalVehicle(int totalVehicle) {
            PrefUtils.getEditor().putInt("totalVehicle", totalVehicle).commit();
        }

        public final void setUserProfileSetting(@org.jetbrains.annotations.Nullable()
        com.renlavel.gps.tracker.model.UserProfileSettingDTO userProfileSettingDTO) {
            // Gson turns a null DTO into the text "null", which getUserProfileSetting parses back
            // to null.
            String json = new Gson().toJson(userProfileSettingDTO);
            PrefUtils.getEditor().putString("user profile setting Data", json).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final com.renlavel.gps.tracker.model.UserProfileSettingDTO getUserProfileSetting() {
            Gson gson = new Gson();
            Type settingType = new PrefUtils$Companion$userProfileSettingData$userProfileSettingData$1().getType();
            // Returns null when the key was never written or holds "null". This key is not among
            // those clearPreferences removes.
            return (UserProfileSettingDTO) gson.fromJson(PrefUtils.getPref().getString("user profile setting Data", null), settingType);
        }

        public final void setContactEmail(@org.jetbrains.annotations.Nullable()
        java.lang.String contactEmail) {
            PrefUtils.getEditor().putString("contact_email", contactEmail).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getContactEmail() {
            // Defaults to "" rather than null, although the method is annotated Nullable.
            return PrefUtils.getPref().getString("contact_email", "");
        }

        public final void setContactNo(@org.jetbrains.annotations.Nullable()
        java.lang.String contactNo) {
            PrefUtils.getEditor().putString("contact_no", contactNo).commit();
        }

        @org.jetbrains.annotations.Nullable()
        public final java.lang.String getContactNo() {
            // Like the email, this returns "" when no number has been stored.
            return PrefUtils.getPref().getString("contact_no", "");
        }
    }
}
