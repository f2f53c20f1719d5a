package com.renlavel.gps.tracker.map

/**
 * One action of a vehicle's action sheet: its id (what onMenuItemSelected does), icon and title.
 */
data class MapMenuItem(val id: Int, val icon: Int, val title: String)
