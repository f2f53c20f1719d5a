/*
 * Names the two temperature scales, Celsius and Fahrenheit.
 */
package com.renlavel.gps.tracker.util;

public enum TemperatureUnit {
    CELSIUS,
    FAHRENHEIT;

}
