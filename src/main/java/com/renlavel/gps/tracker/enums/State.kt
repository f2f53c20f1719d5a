/*
 * Three request stages a screen reacts to: loading, success and error.
 */
package com.renlavel.gps.tracker.enums

/**
 * Stage of a request whose result a view model hands to its screen.
 */
enum class State {
    LOADING, SUCCESS, ERROR
}
