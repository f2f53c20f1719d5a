/*
 * Names the two volume units, liter and gallon, for code choosing between them.
 */
package com.renlavel.gps.tracker.util;

public enum VolumeUnit{
    LITER,GALLON;

}
