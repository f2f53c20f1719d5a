/*
 * Lists ADAS event types, each pairing a numeric code with a display label, and resolves a label
 * back to its type.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.text.StringsKt;

public enum AdasEventType {
    LDW_LEFT(0, "Ldw Left"),
    LDW_RIGHT(1, "Ldw Right"),
    SAFE_DISTANCE_ALARM(2, "Safe Distance Alarm"),
    /**
     * Codes are not contiguous: no constant uses 3.
     */
    FORWARD_PROXIMITY(4, "Forward Proximity"),
    FORWARD_COLLISION(5, "Forward Collision"),
    PEDESTRIAN_COLLISION(6, "Pedestrian Collision"),
    ERROR_CODE(7, "Error Code"),
    LOW_VISIBILITY(8, "Low Visibility"),
    CAMERA_BLOCKING(9, "Camera Blocking");

    private int val;
    private String uiValue;

    AdasEventType(int val, String uiValue) {
        this.val = val;
        this.uiValue = uiValue;
    }

    public final String getUiValue() {
        return uiValue;
    }

    public final int getVal() {
        return val;
    }

    /**
     * Constants are shared singletons, so these setters change the code or label for every user of
     * that constant.
     */
    public final void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    public final void setVal(int val) {
        this.val = val;
    }

    public static final class Lookup {
        private Lookup() {
        }

        /**
         * Compares labels ignoring case in declaration order, so "forward collision" gives
         * FORWARD_COLLISION; a label with no match returns null.
         */
        public final AdasEventType getByUiValue(String uiValue) {
            for (AdasEventType event : AdasEventType.values()) {
                if (StringsKt.equals(event.getUiValue(), uiValue, true)) {
                    return event;
                }
            }
            return null;
        }
    }

    public static final Lookup Companion = new Lookup();
}
