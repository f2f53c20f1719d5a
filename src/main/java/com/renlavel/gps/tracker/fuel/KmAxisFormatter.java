/*
 * Axis label formatter that drops the fraction and appends " km".
 */
package com.renlavel.gps.tracker.fuel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Formats chart axis values as whole kilometres.
 */
final class KmAxisFormatter extends Lambda implements Function1 {
   public static final KmAxisFormatter INSTANCE = new KmAxisFormatter();

   final String formatKm(float value) {
      // The int cast truncates toward zero, so 399.9 becomes "399 km".
      return (int) value + " km";
   }

   @Override
   public Object invoke(Object input) {
      return this.formatKm(((Number) input).floatValue());
   }

   KmAxisFormatter() {
      super(1);
   }
}
