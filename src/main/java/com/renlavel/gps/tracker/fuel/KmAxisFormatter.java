package com.renlavel.gps.tracker.fuel;

import kd.l_2;

import ld.n_2;

/**
 * Formats chart axis values as whole kilometres.
 */
final class KmAxisFormatter extends n_2 implements l_2 {
   /**
    * This is a single shared instance; the formatter has no state.
    */
   public static final KmAxisFormatter INSTANCE = new KmAxisFormatter();

   final String formatKm(float value) {
      // The value is truncated, not rounded, so 12.9 gives "12 km".
      return (int) value + " km";
   }

   @Override
   public Object m(Object input) {
      return this.formatKm(((Number) input).floatValue());
   }

   KmAxisFormatter() {
      super(1);
   }
}
