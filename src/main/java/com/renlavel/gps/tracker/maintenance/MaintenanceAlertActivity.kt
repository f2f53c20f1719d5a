/*
 * Takes the vehicle id and name from the intent before super.onCreate, then binds the layout
 * already set as content and gives its coordinator layout to the base class. The toolbar shows the
 * vehicle name, or the generic maintenance title when the extra is missing. The button serialises
 * a new MaintenanceAlertData carrying only the vehicle id to JSON and opens the edit fragment with
 * it, with this activity as its listener.
 */
package com.renlavel.gps.tracker.maintenance

import android.os.Bundle
import android.view.ViewGroup
import app.binding.MaintenanceAlertActivityBinding
import app.ui.MaintenanceAlertEditFragment
import com.evuegpstracking.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.util.AppConstants

/**
 * Maintenance reminders of one vehicle (vehicle menu item 7: extras vehicleId, vehicleNo); the
 * button adds a reminder.
 */
class MaintenanceAlertActivity : MaintenanceAlertBaseActivity() {

    lateinit var binding: MaintenanceAlertActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so they hold values before any base-class code in that call
        // runs.
        vehicleId = intent.getStringExtra(AppConstants.vehicleIdExtra)
        vehicleName = intent.getStringExtra(AppConstants.vehicleNoExtra)
        super.onCreate(savedInstanceState)
        // Binds the first child of the content frame, so the binding wraps the layout already set
        // rather than inflating a new one.
        binding = MaintenanceAlertActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        coordinatorLayout = binding.coordinatorLayout
        setUpActionBar(binding.toolbar.toolbar, vehicleName ?: getString(R.string.maintenance_alerts))
        binding.maintenanceFab.setOnClickListener {
            // Only vehicleId is set; every other field keeps MaintenanceAlertData's defaults.
            val newAlert = Gson().toJson(MaintenanceAlertData(vehicleId = vehicleId))
            MaintenanceAlertEditFragment.Companion.newInstance(newAlert, vehicleName, false).apply {
                listener = this@MaintenanceAlertActivity
            }.show(supportFragmentManager, "fragment_maintenance")
        }
    }
}
