/*
 * Which delete button, if any, a swiped row is holding open.
 */
package com.renlavel.gps.tracker.util;

public enum  SwipeState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE,
}
