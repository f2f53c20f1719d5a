/*
 * Names the two weight units, kilogram and pound, for code choosing between them.
 */
package com.renlavel.gps.tracker.util;

public enum WeightUnit {
    KILO_GRAM,POUND}
