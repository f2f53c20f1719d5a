package com.renlavel.gps.tracker.fuel;

import kd.l_2;

import x1.e_2;

/**
 * Chart value formatter that delegates each value to the given function.
 */
public final class ChartValueFormatter extends e_2 {
   final l_2 formatter;

   ChartValueFormatter(l_2 formatter) {
      super();
      this.formatter = formatter;
   }

   @Override
   public String d(float value) {
      // The wrapped function must return a String, or this cast throws ClassCastException.
      return (String) formatter.m(value);
   }
}
