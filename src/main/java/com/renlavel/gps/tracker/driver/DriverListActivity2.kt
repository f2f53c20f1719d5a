/*
 * Shows the driver list and, when started for assignment, lets the user bind a driver to a
 * vehicle. onCreate reads the assignment flag, vehicle number and vehicle id from the launching
 * intent, asks the subclass to load drivers, then observes two view-model streams. The driver list
 * stream feeds the adapter, and the assignment result stream closes the screen on success. Adapter
 * callbacks send a tapped driver either to assignment, through a confirmation dialog if the driver
 * already has a vehicle, or to the detail screen. The search box narrows the adapter through its
 * filter, and coming back to the screen refetches drivers.
 */
package com.renlavel.gps.tracker.driver

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.DriverAssignData
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.AppConstants
import app.base2.BaseActivity
import java.util.ArrayList

abstract class DriverListActivity2 : BaseActivity(),
    DriverListAdapter.DriverActionListener, View.OnClickListener {

    /**
     * Created in onCreate, so it must not be used before onCreate has run.
     */
    lateinit var viewModel: DriverViewModel
    /**
     * Nullable; every update and filter call here goes through ?., so they are skipped while it is
     * unset.
     */
    var driverAdapter: DriverListAdapter? = null
    /**
     * Read from the intent extra and false when absent; true makes a tapped driver get assigned
     * instead of opened.
     */
    var assignMode = false
        private set
    /**
     * Sent as the target vehicle in the assignment request; being non-null is also what switches
     * the list to enabled drivers only.
     */
    var vehicleNo: String? = null
        private set
    /**
     * Taken from the vehicle id extra and sent as the assignment's ouid.
     */
    var ouid: String? = null
        private set

    abstract fun loadDrivers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DriverViewModel::class.java]

        assignMode = intent.getBooleanExtra(AppConstants.instance.assigningKey, false)
        vehicleNo = intent.getStringExtra(AppConstants.vehicleNoExtra)
        ouid = intent.getStringExtra(AppConstants.vehicleIdExtra)

        // Loading starts before the observers are attached; LiveData hands its latest value to a
        // newly added observer, so a value already set by then still reaches the list.
        loadDrivers()
        observeViewModel()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_add_new_driver) launchIntent(Intent(this, DriverDetailActivity::class.java))
    }

    private fun observeViewModel() {
        viewModel.drivers.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // A missing payload becomes an empty list, which clears the adapter instead of
                    // leaving old rows on screen.
                    val list = response.apiResponseModel?.data as List<DriverData>? ?: listOf()
                    // when assigning to a vehicle only enabled drivers are offered
                    if (vehicleNo != null) {
                        val filter: MutableList<DriverData> = ArrayList()
                        for (driver in list) {
                            if (driver.isEnabled) filter.add(driver)
                        }
                        driverAdapter?.updateList(filter)
                    } else {
                        driverAdapter?.updateList(list)
                    }
                    Log.d("DriverData", "" + list.size)
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        viewModel.assignResult.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Toast.makeText(this, "Driver Assigned", Toast.LENGTH_SHORT).show()
                    // Closing the screen returns the user to the caller once the assignment
                    // succeeds.
                    finish()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * Also reached from the adapter's call button when the adapter runs in select mode.
     */
    override fun onDriverSelected(driverData: DriverData) {
        if (assignMode) {
            if (driverData.isAssigned) {
                showAlreadyAssignedDialog(driverData)
            } else {
                assignDriver(driverData)
            }
        } else {
            val intent = Intent(this, DriverDetailActivity::class.java)
            intent.putExtra(AppConstants.transferableModelKey, driverData)
            launchIntent(intent)
        }
    }

    /**
     * Non-cancelable confirmation: the negative button dismisses without change, the positive
     * button runs the same assignment as for an unassigned driver.
     */
    fun showAlreadyAssignedDialog(driverData: DriverData) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation")
        builder.setMessage(driverData.firstName + " " + driverData.lastName + " is already assigned to " + driverData.vehicleNo)
        builder.setCancelable(false)
        builder.setNegativeButton(resources.getString(R.string.block_device_cancel)) { dialog, _ -> dialog.cancel() }
        builder.setPositiveButton("YES, ASSIGN HERE") { _, _ -> assignDriver(driverData) }
        builder.create().show()
    }

    override fun onCallNumber(phoneNumber: String?) {
        if (phoneNumber != null) makeACall(phoneNumber)
    }

    /**
     * Builds the request from the tapped driver's id plus this screen's vehicle extras; the
     * spinner shown here is hidden by the assignResult observer.
     */
    private fun assignDriver(driverData: DriverData) {
        val model = DriverAssignData()
        model.driverId = driverData.id
        model.ouid = ouid
        model.vehicleNo = vehicleNo
        loadingAnimation.show()
        viewModel.assignDriver(model)
    }

    private fun launchIntent(intent: Intent?) {
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_activity_menu, menu)
        val menuItem = menu.findItem(R.id.action_search)
        val search = menuItem.actionView as SearchView?
        if (search != null) search.queryHint = resources.getString(R.string.search_drivers)
        if (search != null) {
            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Each keystroke re-filters the adapter; submit returns false so the SearchView
                // keeps its default submit handling.
                override fun onQueryTextChange(newText: String): Boolean {
                    driverAdapter?.filter?.filter(newText)
                    return true
                }
            })
        }
        return true
    }

    /**
     * Runs when the stopped activity returns to the foreground, such as after the detail screen
     * closes, so the drivers observer receives fresh data.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.fetchDrivers()
    }
}
