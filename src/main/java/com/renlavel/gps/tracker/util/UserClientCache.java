/*
 * Parses the client details JSON from PrefUtils once, in the constructor, and keeps the resulting
 * UserClientData. A null stored value gives null data, and later changes to the stored value do
 * not reach an existing instance.
 */
package com.renlavel.gps.tracker.util;

import com.google.gson.Gson;
import com.renlavel.gps.tracker.model.UserClientData;

public final class UserClientCache {
    private UserClientData userClientData;

    public final UserClientData getUserClientData() {
        return this.userClientData;
    }


    public UserClientCache() {
        String storedValue = PrefUtils.Companion.getClientDetail();
        this.userClientData = new Gson().fromJson(storedValue, UserClientData.class);
    }
}
