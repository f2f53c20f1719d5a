/*
 * Gson type token for a String-to-String map, used by getKeysAndOuids when parsing stored JSON.
 */
package com.renlavel.gps.tracker.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class PrefUtils$Companion$getKeysAndOuids$mapType$1 extends TypeToken<Map<String, ? extends String>> {
    PrefUtils$Companion$getKeysAndOuids$mapType$1() {}
}
