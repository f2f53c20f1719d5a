/*
 * Gson type token for a List of ClientTransporterData, so getClientTransporterData can parse the
 * stored JSON array into typed elements.
 */
package com.renlavel.gps.tracker.util;

import com.google.gson.reflect.TypeToken;
import com.renlavel.gps.tracker.model.ClientTransporterData;

import java.util.List;

public final class PrefUtils$Companion$getClientTransporterData$clientTransporterData$1 extends TypeToken<List<? extends ClientTransporterData>> {
    PrefUtils$Companion$getClientTransporterData$clientTransporterData$1() {}
}
