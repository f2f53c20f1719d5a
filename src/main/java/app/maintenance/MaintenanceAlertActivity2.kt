/*
 * Shows a vehicle's maintenance alerts in a swipeable list and keeps that list in step with a
 * MaintenanceViewModel. onCreate builds the list and its adapter over a shared, initially empty
 * list, attaches a left-swipe helper, requests reminders and then starts observing three
 * view-model streams. Reminder results fill the adapter, while a successful getAlerts result or a
 * failed getMaintenance result triggers a reload through loadAlerts. A swipe removes a row at
 * once, offers undo in a snackbar, and calls fetchMaintenance after a four-second timer unless
 * undo cancels it. Editing opens a dialog fragment that reports back through onSave.
 */
package app.maintenance

import android.graphics.Color
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseActivity
import app.ui.MaintenanceAlertEditFragment
import app.ui.MaintenanceFragment
import com.evuegpstracking.gps.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.maintenance.MaintenanceViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.LoadingOverlay
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses must assign coordinatorLayout before any swipe happens, since onCreate never sets it
 * and the snackbar is attached to it.
 */
abstract class MaintenanceAlertActivity2 : app.base2.BaseActivity(), MaintenanceAlertAdapter.AlertActionListener, SwipeToDeleteCallback.SwipeListener, MaintenanceFragment.OnSaveListener {

    private fun observeViewModel() {
        // The loading overlay is shown on LOADING and hidden on SUCCESS or ERROR, so it pairs with
        // the show calls in onSave and loadAlerts.
        viewModel.getReminders().observe(this, Observer<ViewModelsResponse<Any>> { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()

                State.SUCCESS -> {
                    loadingAnimation.hide()

                    val reminderList = (response.apiResponseModel as ApiResponseModel<*>?)?.maintenanceAlertDataArrayList
                    // An empty or missing list is ignored, so the rows already shown stay on
                    // screen rather than being cleared.
                    if (reminderList != null && reminderList.isNotEmpty()) {
                        adapter?.setItems(reminderList as MutableList<MaintenanceAlertData>)
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {

                }
            }
        })

        // A successful result here reloads the reminders, so the list is refetched from the server
        // instead of being patched locally.
        viewModel.getAlerts().observe(this, Observer<ViewModelsResponse<Any>> { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()

                State.SUCCESS -> {
                    loadingAnimation.hide()
                    loadAlerts()
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {

                }
            }
        })

        // Only ERROR is handled. A failed request refetches the list, so a row already removed by
        // a swipe comes back if the server still has it.
        viewModel.getMaintenance().observe(this, Observer<ViewModelsResponse<Any>> { response ->
            when (response.state) {
                State.ERROR -> {
                    loadAlerts()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        })
    }

    fun getAdapter(): MaintenanceAlertAdapter? {
        return adapter
    }

    private var adapter: MaintenanceAlertAdapter? = null
    /**
     * onSwiped reads items from this list by adapter position, which only matches the visible rows
     * while the adapter works on this same instance.
     */
    private var alertList: ArrayList<MaintenanceAlertData>? = null
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var viewModel: MaintenanceViewModel

    /**
     * Passed unchanged to fetchReminders, and stays null until a caller sets it.
     */
    var vehicleId: String? = null
    var vehicleName: String? = null

    lateinit var recyclerView: RecyclerView

    override fun onSave(maintenanceData: MaintenanceAlertData) {
        loadingAnimation.show()
        viewModel.saveAlert(maintenanceData)
    }

    fun loadAlerts() {
        loadingAnimation.show()
        viewModel.fetchReminders(vehicleId)
    }

    override fun showMaintenanceDialog(maintenance: MaintenanceAlertData?) {
        val fragmentManager = supportFragmentManager
        // Gson writes a null maintenance as the JSON text null, so the fragment receives a string
        // either way.
        val gsonValue = Gson().toJson(maintenance, MaintenanceAlertData::class.java)
        val fragment = MaintenanceAlertEditFragment.Companion.newInstance(gsonValue, vehicleName, true).apply {
            // Lets the fragment call onSave on this activity when the user saves.
            listener = this@MaintenanceAlertActivity2
        }
        fragment.show(fragmentManager, "fragment_maintenance")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created first because loadAlerts, called at the end of onCreate, shows this overlay.
        loadingAnimation = LoadingOverlay(this)
        viewModel = ViewModelProvider(this)[MaintenanceViewModel::class.java]
        setContentView(R.layout.maintenance_alert_activity)
        recyclerView = findViewById(R.id.maintenance_alert_recycler_view)
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        alertList = ArrayList()
        adapter = MaintenanceAlertAdapter(this, alertList, this)
        recyclerView.setAdapter(adapter)
        val itemTouchHelperCallback = SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this)
        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // The request is issued before the observers are registered, so its result is delivered
        // through the LiveData once observation starts.
        loadAlerts()
        observeViewModel()
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int) {
        if (viewHolder is MaintenanceAlertAdapter.AlertViewHolder) {
            // Read before removeItem, while the position still refers to the swiped row.
            val name = alertList?.get(viewHolder.bindingAdapterPosition)?.uiValue
            val timer = Timer()
            val deletedMaintenance: MaintenanceAlertData? = alertList?.get(viewHolder.bindingAdapterPosition)
            // Captured now because the holder's position is no longer valid after removal; undo
            // reinserts the item at this index.
            val deletedIndex = viewHolder.bindingAdapterPosition
            adapter?.removeItem(viewHolder.bindingAdapterPosition)
            val snack = Snackbar.make(
                coordinatorLayout, "$name alert deleted !",
                Snackbar.LENGTH_LONG
            )
            snack.setAction("UNDO") {
                // Cancelling stops the scheduled request. A LENGTH_LONG snackbar closes before the
                // four-second delay, so undo normally wins.
                timer.cancel()
                if (deletedMaintenance != null) {
                    adapter?.restoreItem(deletedMaintenance, deletedIndex)
                }
            }
            snack.setActionTextColor(Color.YELLOW)
            snack.show()
            // The delete request is only sent if the undo action has not cancelled the timer
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's background thread. A null deletedMaintenance passes a
                    // null id.
                    viewModel.fetchMaintenance(deletedMaintenance?.serviceEntityId)
                }
            }, 4000)
        }
    }

}
