/*
 * Names the kinds of assignee, each tied to a string resource, and maps localized text back to a
 * type.
 */
package com.renlavel.gps.tracker.enums;

import android.content.Context;

import com.evuegpstracking.gps.R;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum AssigneeTypes {
    All_Vehicles(R.string.all_vehicles),
    CLIENT(R.string.client),
    VEHICLE(R.string.vehicle),
    TRANSPORTER(R.string.transporter),
    GROUP(R.string.group);

    private final int resourceId;

    AssigneeTypes(int resourceId) {
        this.resourceId = resourceId;
    }

    public final int getResourceId() {
        return resourceId;
    }

    public static final class Lookup {
        private Lookup() {
        }

        /**
         * Resolves each constant's string in the context's current locale and compares it ignoring
         * case, so the match depends on the language in use; the first match wins, and no match
         * throws NoSuchElementException instead of returning null.
         */
        public final AssigneeTypes getTypeByValue(Context context, String value) {
            Intrinsics.checkNotNullParameter(context, "context");
            for (AssigneeTypes type : values()) {
                String localeValue = context.getString(type.resourceId);
                if (StringsKt.equals(localeValue, value, true)) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public static final Lookup Companion = new Lookup();
}
