package com.renlavel.gps.tracker.fuel;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import kotlin.jvm.functions.Function1;

/**
 * Chart value formatter that delegates each value to the given function.
 */
public final class ChartValueFormatter extends IndexAxisValueFormatter {
   final Function1 formatter;

   ChartValueFormatter(Function1 formatter) {
      super();
      this.formatter = formatter;
   }

   @Override
   public String getFormattedValue(float value) {
      // The wrapped function must return a String, or this cast throws ClassCastException.
      return (String) formatter.invoke(value);
   }
}
