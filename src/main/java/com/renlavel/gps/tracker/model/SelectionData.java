/*
 * Pairs a key and a value with a checked flag that can be toggled after construction.
 */
package com.renlavel.gps.tracker.model;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionData {
    private String key;
    private String value;
    private boolean isChecked;

    /**
     * The value must be non-null and the Kotlin check throws at once on null; the key may be null.
     */
    public SelectionData(String key, String value, boolean isChecked) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
        this.isChecked = isChecked;
    }

    /**
     * Starts unchecked.
     */
    public SelectionData(String key, String value) {
        this(key, value, false);
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    /**
     * Applies the same non-null rule as the constructor, so a null value cannot be slipped in
     * later either.
     */
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
