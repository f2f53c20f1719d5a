/*
 * Gson type token for UserProfileSettingDTO, letting getUserProfileSetting turn the stored JSON
 * settings string into that object.
 */
package com.renlavel.gps.tracker.util;

import com.google.gson.reflect.TypeToken;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;

public final class PrefUtils$Companion$userProfileSettingData$userProfileSettingData$1 extends TypeToken<UserProfileSettingDTO> {
    PrefUtils$Companion$userProfileSettingData$userProfileSettingData$1() {}
}
