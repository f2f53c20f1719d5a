/*
 * Passes a menu item picked in the vehicle bottom sheet to the fragment's onMenuItemSelected, and
 * ignores the pick when no dialog was supplied.
 */
package com.lantetro.gps.tracker

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renlavel.gps.tracker.map.MapMenuItem

 class VehicleSelectCallback(private val dialog: BottomSheetDialog?,private val fragment: VehicleListFragment): BottomSheetAdapter.BottomSheetListener {
     override fun onItemSelected(item: MapMenuItem) {
         if(dialog != null){
             fragment.onMenuItemSelected(item)
         }
     }

}
