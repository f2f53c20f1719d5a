/*
 * Enumerates connection types, each pairing the integer kept as dbValue with a display label;
 * codes run 0 to 9 in declaration order.
 */
package com.renlavel.gps.tracker.enums;

public enum ConnectionTypes {
    FUEL(0, "Fuel"),
    LOAD(1, "Load"),
    TEMPERATURE(2, "Temperature"),
    RPM(3, "RPM"),
    IGNITION(4, "Ignition"),
    ENGINE_2(5, "Engine 2"),
    AIR_CONDITIONER(6, "Air Conditioner"),
    DOOR(7, "Door"),
    CONTAINER_LOCK(8, "Container Lock"),
    SEAT_BELT(9, "Seat Belt");

    private int dbValue;
    private String uiValue;

    ConnectionTypes(int dbValue, String uiValue) {
        this.dbValue = dbValue;
        this.uiValue = uiValue;
    }

    public final int getDbValue() {
        return dbValue;
    }

    public final String getUiValue() {
        return uiValue;
    }

    /**
     * Setters act on the shared constant, so a change is seen by every user of that type.
     */
    public final void setDbValue(int dbValue) {
        this.dbValue = dbValue;
    }

    public final void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }
}
