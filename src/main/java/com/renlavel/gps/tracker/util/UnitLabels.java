/*
 * Turns the distance and volume units stored in the user's profile setting into converted values
 * and display labels. Each method fetches the setting from PrefUtils on every call instead of
 * caching it, so a changed preference applies to the next call. When no setting or unit is stored,
 * distance and speed fall back to kilometre forms and volume falls back to litres. The outer
 * class's static methods only forward to the shared `helper`, which also carries convertDistance
 * and getSpeedLabel.
 */
package com.renlavel.gps.tracker.util;

import android.content.Context;
import android.content.res.Resources;

import com.evuegpstracking.gps.R;
import com.renlavel.gps.tracker.model.UserProfileSettingDTO;

public abstract class UnitLabels {

    public static final UnitLabelsHelper helper = new UnitLabelsHelper();

    public static final String getDistanceLabel(Context ctx) {
        return helper.getDistanceLabel(ctx);
    }

    public static final String getVolumeLabel(Context ctx) {
        return helper.getVolumeLabel(ctx);
    }

    public static final class UnitLabelsHelper {
        private UnitLabelsHelper() {
        }

        // Converts a distance given in meters to the user's preferred unit.
        public final double convertDistance(double meters) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            DistanceUnit unit = settings != null ? settings.getDistanceUnits() : null;
            // Without a stored setting or unit, the result is in kilometres, matching KILO_METER;
            // for example, 2500 m gives 2.5.
            if (unit == null) {
                return meters / ((double) 1000);
            }
            switch (unit) {
                case METER:
                    return meters;
                case KILO_METER:
                    return meters / ((double) 1000);
                case MILES:
                    // Uses 0.000621 miles per meter, so 10000 m gives 6.21 and 1609 m gives about
                    // 0.999.
                    return meters * 0.000621;
                default:
                    // Reached only for a DistanceUnit constant other than the three listed. Adding
                    // a constant without a case here makes every call with that unit throw.
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        }

        public final String getDistanceLabel(Context ctx) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            DistanceUnit it = settings != null ? settings.getDistanceUnits() : null;
            // A null Context leaves res null, which makes each unit branch return null. Only the
            // no-unit branch below still yields text, the literal "km".
            Resources res = ctx != null ? ctx.getResources() : null;
            if (it != null) {
                switch (it) {
                    case METER:
                        // Resources.getString returns text or throws, so with a Context this
                        // returns the R.string.meter text. The following steps run only when res
                        // is null, and they end in null.
                        String string = res != null ? res.getString(R.string.meter) : null;
                        if (string != null) {
                            return string;
                        }
                        if (res != null) {
                            return res.getString(R.string.m);
                        }
                        return null;
                    case KILO_METER:
                        // The chain works the same way as for METER: with a Context it returns the
                        // vehicle_km text, and without one it returns null.
                        String string2 = res != null ? res.getString(R.string.vehicle_km) : null;
                        if (string2 != null) {
                            return string2;
                        }
                        String string3 = res != null ? res.getString(R.string.meter) : null;
                        if (string3 != null) {
                            return string3;
                        }
                        if (res != null) {
                            return res.getString(R.string.km);
                        }
                        return null;
                    case MILES:
                        // MILES likewise yields the R.string.mile text, or null without a Context.
                        String string4 = res != null ? res.getString(R.string.mile) : null;
                        if (string4 != null) {
                            return string4;
                        }
                        String string5 = res != null ? res.getString(R.string.meter) : null;
                        if (string5 != null) {
                            return string5;
                        }
                        if (res != null) {
                            return res.getString(R.string.mi);
                        }
                        return null;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                String string6 = res != null ? res.getString(R.string.vehicle_km) : null;
                // The literal "km" covers a null Context, so this default never returns null.
                return string6 != null ? string6 : "km";
            }
        }

        public final String getSpeedLabel(Context ctx) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            DistanceUnit it = settings != null ? settings.getDistanceUnits() : null;
            // Unlike getDistanceLabel, every branch here, including the no-unit default, returns
            // null for a null Context.
            Resources res = ctx != null ? ctx.getResources() : null;
            if (it != null) {
                switch (it) {
                    case METER:
                        // With a Context, each branch returns its first lookup: R.string.mh for
                        // METER, km_per_hour for KILO_METER and mile_per_hour for MILES.
                        String string = res != null ? res.getString(R.string.mh) : null;
                        if (string != null) {
                            return string;
                        }
                        String string2 = res != null ? res.getString(R.string.meter) : null;
                        if (string2 != null) {
                            return string2;
                        }
                        if (res != null) {
                            return res.getString(R.string.mh);
                        }
                        return null;
                    case KILO_METER:
                        String string3 = res != null ? res.getString(R.string.km_per_hour) : null;
                        if (string3 != null) {
                            return string3;
                        }
                        String string4 = res != null ? res.getString(R.string.meter) : null;
                        if (string4 != null) {
                            return string4;
                        }
                        if (res != null) {
                            return res.getString(R.string.kmh);
                        }
                        return null;
                    case MILES:
                        String string5 = res != null ? res.getString(R.string.mile_per_hour) : null;
                        if (string5 != null) {
                            return string5;
                        }
                        String string6 = res != null ? res.getString(R.string.meter) : null;
                        if (string6 != null) {
                            return string6;
                        }
                        if (res != null) {
                            return res.getString(R.string.mih);
                        }
                        return null;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                // No stored unit gives the km_per_hour text, the same as KILO_METER.
                String string7 = res != null ? res.getString(R.string.km_per_hour) : null;
                if (string7 != null) {
                    return string7;
                }
                String string8 = res != null ? res.getString(R.string.meter) : null;
                if (string8 != null) {
                    return string8;
                }
                if (res != null) {
                    return res.getString(R.string.kmh);
                }
                return null;
            }
        }

        public final String getVolumeLabel(Context ctx) {
            UserProfileSettingDTO settings = PrefUtils.Companion.getUserProfileSetting();
            VolumeUnit it = settings != null ? settings.getVolumeUnits() : null;
            // As in getSpeedLabel, a null Context gives null in every branch.
            Resources res = ctx != null ? ctx.getResources() : null;
            if (it != null) {
                switch (it) {
                    case LITER:
                        // With a Context, LITER returns the R.string.liter text and GALLON returns
                        // the R.string.gallon text, since getString never yields null.
                        String string = res != null ? res.getString(R.string.liter) : null;
                        if (string != null) {
                            return string;
                        }
                        String string2 = res != null ? res.getString(R.string.meter) : null;
                        if (string2 != null) {
                            return string2;
                        }
                        if (res != null) {
                            return res.getString(R.string.ltr);
                        }
                        return null;
                    case GALLON:
                        String string3 = res != null ? res.getString(R.string.gallon) : null;
                        if (string3 != null) {
                            return string3;
                        }
                        String string4 = res != null ? res.getString(R.string.meter) : null;
                        if (string4 != null) {
                            return string4;
                        }
                        if (res != null) {
                            return res.getString(R.string.gal);
                        }
                        return null;
                    default:
                        // Reached only for a VolumeUnit constant other than LITER and GALLON.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                // No stored unit is treated as litres.
                String string5 = res != null ? res.getString(R.string.liter) : null;
                if (string5 != null) {
                    return string5;
                }
                String string6 = res != null ? res.getString(R.string.meter) : null;
                if (string6 != null) {
                    return string6;
                }
                if (res != null) {
                    return res.getString(R.string.ltr);
                }
                return null;
            }
        }
    }
}
