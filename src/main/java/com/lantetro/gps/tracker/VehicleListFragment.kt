/*
 * Shows the vehicle list with a row of status filter tiles and opens per-vehicle sheets and
 * dialogs. onCreateView binds the layout, and onViewCreated hands the list and refresh views to
 * the base class and marks the All tile as selected. Each list passed to showVehicles is counted
 * by status, and the counts are written into the tiles. Tapping a tile restores the look of the
 * previously selected tile, highlights the tapped one and sets the adapter's status filter before
 * applyFilters runs. Selecting a vehicle opens a bottom sheet whose menu choices come back through
 * VehicleSelectCallback.
 */
package com.lantetro.gps.tracker

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evuegpstracking.gps.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renlavel.gps.tracker.enums.VehicleStatus
import com.renlavel.gps.tracker.model.VehicleData
import app.binding.VehicleStatusBinding
import app.listing.HiltSheetFragment
import app.listing.VehicleAdapter

class VehicleListFragment : HiltSheetFragment() {
    /**
     * Set in onCreateView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    lateinit var binding:VehicleStatusBinding
    /**
     * currentView, lblCurrentView and tvCurrentView point at the tile, label and count of the
     * filter selected now. onClick resets their look before moving all three to the tapped tile,
     * so they must stay in step.
     */
    lateinit var currentView:View
    lateinit var lblCurrentView: TextView
    lateinit var tvCurrentView: TextView

    /**
     * Overrides the base class's live map intent with TbLiteLiveMapActivity.
     */
    override fun createLiveMapIntent(): Intent = Intent(context, TbLiteLiveMapActivity::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself; binding.root is this same view.
        val view = inflater.inflate(R.layout.vehicle_list_fragment, container, false)
        binding = VehicleStatusBinding.bind(view)
        return binding.root
    }

    override fun showBottomSheet() {
    // A new dialog is built on each call, showing the selected vehicle's menu as a grid of four
    // items per row. The callback keeps the dialog and this fragment so that a chosen item is
    // routed back to onMenuItemSelected.
    val dialog = BottomSheetDialog(requireActivity(),R.style.HomeBottomDialog)
        val view = requireActivity().layoutInflater.inflate(R.layout.bottom_sheet_dialog,null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.bottomsheet_recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        recyclerView.adapter = BottomSheetAdapter(selectedVehicle,
            buildMenuItems(), mContext, VehicleSelectCallback(dialog,this@VehicleListFragment))
        dialog.setContentView(view)
        dialog.show()
    }

    override fun showParkingDialog() {
        // A vehicle with no terminal packet data has no parked state to show, so only a toast
        // appears and no dialog opens.
        if(selectedVehicle.terminalPacketMeta == null)  {
            Toast.makeText(mContext, "vehicle is not connected", Toast.LENGTH_SHORT).show()
            return
        }
       // The dialog starts from the current parked value and reports back to this fragment as its
       // listener. It is shown in the child fragment manager, which ties it to this fragment's
       // lifecycle.
       selectedVehicle.terminalPacketMeta?.let { ParkingDialogFragment.FACTORY.newInstance(it.parked) }?.apply {
                setListener(this@VehicleListFragment)
                show(this@VehicleListFragment.childFragmentManager,"parkingFragment")
            }
    }

    override fun showReportFilter() {
        // Passes the selected vehicle's number, type, id and analog value to the report menu
        // dialog.
        ReportMenuFragment.FACTORY.newInstance(
            selectedVehicle.vehicleNo, selectedVehicle.vehicleType,
            selectedVehicle.vehicleId, selectedVehicle.analog
        ).show(childFragmentManager,"report filter Dialog")
    }

    /**
     * Every tile uses this fragment as its click listener, so onClick tells the tiles apart by
     * view id.
     */
    fun bindFilterClicks(){
        binding.apply {
            flAll.setOnClickListener(this@VehicleListFragment)
            flOverspeed.setOnClickListener(this@VehicleListFragment)
            flRunning.setOnClickListener(this@VehicleListFragment)
            flIdle.setOnClickListener(this@VehicleListFragment)
            flStop.setOnClickListener(this@VehicleListFragment)
            flUnr.setOnClickListener(this@VehicleListFragment)
            flNodata.setOnClickListener(this@VehicleListFragment)
            flInactive.setOnClickListener(this@VehicleListFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both are assigned before super.onViewCreated, so they are already set when the base
        // class's own onViewCreated code runs.
        recyclerView = binding.rvVehicleList
        swipeRefreshLayout = binding.swipeRefreshLayout
        bindFilterClicks()
        super.onViewCreated(view, savedInstanceState)
        // The All tile starts as the selected one, so the first tap on another tile resets the
        // look of the All tile.
        lblCurrentView = binding.lblAll
        tvCurrentView = binding.tvAll
        currentView = binding.flAll
    }

    /**
     * Each tile shows one count from vehicleStatusCount. The "" + prefix turns the Int into text, because
     * setText(Int) would treat the number as a string resource id.
     */
    fun updateStatusCounts(){
        binding.apply {
            tvAll.setText("" + vehicleStatusCount.total)
            tvOverspeed.setText("" + vehicleStatusCount.overspeed)
            tvRunning.setText("" + vehicleStatusCount.running)
            tvIdle.setText("" + vehicleStatusCount.idle)
            tvStop.setText("" + vehicleStatusCount.stop)
            tvUnr.setText("" + vehicleStatusCount.unr)
            tvNodata.setText("" + vehicleStatusCount.noData)
            tvInactive.setText("" + vehicleStatusCount.inactive)
        }

    }

    override fun onToggle(isAdvancedMode: Boolean) {
       // Only records the mode in reportPending; nothing else here reacts to the toggle.
       reportPending = isAdvancedMode
    }

    override fun onVehicleDataUpdated(vehicleData: VehicleData?) {
        // A null update keeps the previously selected vehicle, and the bottom sheet opens either
        // way.
        vehicleData?.let {
            selectedVehicle = it
        }
        showBottomSheet()
    }

    override fun createAdapter(state: Boolean) {
        // Replaces the adapter, passing the state flag through unchanged to VehicleAdapter.
        vehicleListAdapter = VehicleAdapter(requireActivity(),state)
    }

    override fun showVehicles(vehicleList: List<VehicleData>) {
        super.showVehicles(vehicleList)
        // The cast requires the caller to pass an ArrayList at runtime. The counts are written to
        // the tiles only after doStateCount has filled them.
        vehicleStatusCount.doStateCount(vehicleList as ArrayList<VehicleData>)
        updateStatusCounts()
    }

    override fun onClick(v: View) {
        // A null filter means the All tile is selected. It is swapped for RUNNING here, so the
        // when below repaints the running strip in addition to the All strip.
        if (vehicleListAdapter.statusFilter == null) {
            vehicleListAdapter.statusFilter = VehicleStatus.RUNNING
        }

        // Restore the colour strip of the filter selected so far
        binding.allView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.all))
        // Only the strip of the filter named here is repainted; any other value leaves every strip
        // except the All strip untouched.
        when(vehicleListAdapter.statusFilter) {
            VehicleStatus.OVERSPEED -> {
                binding.overspeedView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.route_overspeed)
                )
            }

            VehicleStatus.RUNNING -> {
                binding.runningView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.running)
                )
            }

            VehicleStatus.IDLE -> {
                binding.idleView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.idle)
                )
            }

            VehicleStatus.STOPPED -> {
                binding.stopView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.stop)
                )
            }

            VehicleStatus.UNREACHABLE -> {
                binding.unrView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.unr)
                )
            }

            VehicleStatus.NEW -> {
                binding.nodataView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.nodata)
                )
            }

            VehicleStatus.INACTIVE -> {
                binding.inactiveView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.inactive)
                )
            }

            else -> {}

        }

        // Returns the selected tile to its unselected background and text colours before the
        // tapped tile is highlighted. If the same tile is tapped again, its branch below simply
        // highlights it once more.
        currentView.setBackgroundResource(R.drawable.status_all)
        lblCurrentView.setTextColor(ContextCompat.getColor(requireContext(), R.color.fltr_text_color))
        tvCurrentView.setTextColor(ContextCompat.getColor(requireContext(), R.color.fltr_text_color))

        // For example, with Idle selected, tapping Running first repaints the idle strip with
        // R.color.idle and gives the Idle tile its plain look. It then gives the Running tile its
        // clicked background and white text and strip, moves the three current references to it
        // and sets statusFilter to RUNNING.
        when(v.id) {
            R.id.fl_all -> {
                v.setBackgroundResource(R.drawable.fltr_all_clicked_bg)
                binding.lblAll.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvAll.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.allView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblAll
                tvCurrentView = binding.tvAll
                currentView = v
                // All clears both the listFiltered flag and the status filter. Each other tile
                // sets listFiltered to true with exactly one VehicleStatus.
                vehicleListAdapter.listFiltered = false
                vehicleListAdapter.statusFilter = null
            }
            R.id.fl_overspeed -> {
                v.setBackgroundResource(R.drawable.fltr_overspeed_clicked_bg)
                binding.lblOverspeed.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvOverspeed.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.overspeedView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                currentView = v
                lblCurrentView = binding.lblOverspeed
                tvCurrentView = binding.tvOverspeed
                vehicleListAdapter.listFiltered = true
                vehicleListAdapter.statusFilter = VehicleStatus.OVERSPEED
            }
            R.id.fl_running -> {
                v.setBackgroundResource(R.drawable.fltr_running_clicked_bg)
                binding.lblRunning.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvRunning.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.runningView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblRunning
                tvCurrentView = binding.tvRunning
                currentView = v
                vehicleListAdapter.listFiltered = true
                vehicleListAdapter.statusFilter = VehicleStatus.RUNNING

            }
            R.id.fl_idle -> {
                v.setBackgroundResource(R.drawable.fltr_idle_clicked_bg)
                binding.lblIdle.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvIdle.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.idleView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblIdle
                tvCurrentView = binding.tvIdle
                currentView = v
                vehicleListAdapter.listFiltered = true
                vehicleListAdapter.statusFilter = VehicleStatus.IDLE

            }
            R.id.fl_stop -> {
                v.setBackgroundResource(R.drawable.fltr_stop_clicked_bg)
                binding.lblStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvStop.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.stopView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblStop
                tvCurrentView = binding.tvStop
                currentView = v
                vehicleListAdapter.listFiltered = true
                vehicleListAdapter.statusFilter = VehicleStatus.STOPPED

            }
            R.id.fl_unr -> {
                v.setBackgroundResource(R.drawable.fltr_unr_clicked_bg)
                binding.lblUnr.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvUnr.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.unrView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblUnr
                tvCurrentView = binding.tvUnr
                currentView = v
                vehicleListAdapter.listFiltered = true
                vehicleListAdapter.statusFilter = VehicleStatus.UNREACHABLE

            }

            R.id.fl_nodata -> {
                v.setBackgroundResource(R.drawable.fltr_nodata_clicked_bg)
                binding.lblNodata.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvNodata.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.nodataView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblNodata
                tvCurrentView = binding.tvNodata
                currentView = v
                vehicleListAdapter.listFiltered = true
                // The no data tile maps to VehicleStatus.NEW.
                vehicleListAdapter.statusFilter = VehicleStatus.NEW

            }
            R.id.fl_inactive -> {
                v.setBackgroundResource(R.drawable.fltr_inactive_clicked_bg)
                binding.lblInactive.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.tvInactive.setTextColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                binding.inactiveView.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white_color))
                lblCurrentView = binding.lblInactive
                tvCurrentView = binding.tvInactive
                currentView = v
                vehicleListAdapter.listFiltered = true
                vehicleListAdapter.statusFilter = VehicleStatus.INACTIVE

            }
            else -> return
        }
        // Reached only after one of the tile branches above, so the adapter filters with the
        // listFiltered and statusFilter values just set. A click from any other view id returns
        // before this call.
        vehicleListAdapter.applyFilters()


    }
}
