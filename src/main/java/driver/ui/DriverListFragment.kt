/*
 * Shows the drivers assigned to one vehicle in a dialog and lets the user call a driver or remove
 * one from the vehicle. onCreate reads vehicleNo and vehicleOuid from the arguments, builds the
 * adapter with this fragment as its listener, and subscribes to two view-model streams. onResume
 * then starts a search. Search results drive the loading overlay, the adapter and the subclass's
 * displayDrivers. A successful status update starts a fresh search. The deleteRequested flag is
 * shared by the confirmation dialog and both observers, and it keeps a second removal from
 * starting while one is pending.
 */
package driver.ui

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.LoadingOverlay
import com.renlavel.gps.tracker.driver.DriverActionListener

abstract class DriverListFragment : DialogFragment(), DriverActionListener {
    /**
     * Assigned in onCreate before observeViewModel subscribes, so reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var viewModel: DriverViewModel
    var vehicleNo: String? = null
        private set
    var vehicleOuid: String? = null
        private set
    var adapter: DriverAdapter? = null
        private set
    /**
     * Never assigned in this class, and every use goes through a safe call, so while it stays null
     * the loading state shows nothing.
     */
    var loadingDialog: LoadingOverlay? = null

    // Set once a removal is confirmed, cleared when the driver list reloads or the removal fails
    private var deleteRequested: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DriverViewModel::class.java)
        vehicleNo = requireArguments().getString("vehicleNo")
        vehicleOuid = requireArguments().getString("vehicleOuid")
        adapter = DriverAdapter(context)
        adapter?.setListener(this)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The search runs on every resume, so the list is reloaded each time the dialog comes back
        // to the foreground, not only once after creation.
        viewModel.searchDrivers(vehicleOuid)
    }

    private fun observeViewModel() {
        viewModel.searchResults.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingDialog?.showInFragment()
                State.SUCCESS -> {
                    loadingDialog?.hide()
                    deleteRequested = false
                    // A null response model or null data becomes an empty list, so the adapter and
                    // displayDrivers always receive a non-null list.
                    val drivers = response.apiResponseModel?.data as List<DriverData>? ?: listOf()
                    adapter?.setDrivers(drivers)
                    displayDrivers(drivers)
                }
                State.ERROR -> {
                    loadingDialog?.hide()
                    (activity as BaseActivity?)?.handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        viewModel.statusResult.observe(this) { response ->
            when (response.state) {
                // A successful removal reloads the list, and that search's SUCCESS branch is what
                // clears deleteRequested.
                State.SUCCESS -> viewModel.searchDrivers(vehicleOuid)
                State.ERROR -> {
                    deleteRequested = false
                    (activity as BaseActivity?)?.handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
    }

    /**
     * When error is not null, it is handed to makeACall as the value to dial. The dialog is
     * dismissed in both cases.
     */
    override fun onCallNumber(error: String?) {
        if (error != null) {
            (activity as BaseActivity?)?.makeACall(error)
        }
        dismiss()
    }

    override fun onDeleteClick(item: DriverData?) {
        // Taps that arrive while a removal is pending are ignored, so this fragment never sends a
        // second updateDriverStatus before the first has settled.
        if (!deleteRequested) {
            showDeleteConfirmation(item)
        }
    }

    private fun showDeleteConfirmation(item: DriverData?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Confirmation")
        builder.setMessage("Do you want to remove ${item?.firstName}${item?.lastName} from ${item?.vehicleNo}")
        // Because the dialog is not cancelable, it closes only through one of its two buttons.
        builder.setCancelable(false)
        builder.setNegativeButton(resources.getString(com.evuegpstracking.gps.R.string.block_device_cancel)) { dialog, _ ->
            cancelDelete(dialog)
        }
        builder.setPositiveButton("YES,REMOVE") { _, _ ->
            viewModel.updateDriverStatus(vehicleOuid, item?.id)
            // Blocks further removals until the next successful search or a failed removal.
            deleteRequested = true
        }
        builder.create().show()
    }

    private fun cancelDelete(dialog: DialogInterface) {
        dialog.cancel()
    }

    /**
     * Called after the adapter has received the same list, and never with null from this class.
     */
    abstract fun displayDrivers(drivers: List<DriverData>?)
}
