/*
 * Shows fuel fill and eject events for one vehicle in a table with numbered rows, and opens an
 * event's location in a map app on tap. onFuelReportRequest passes the chosen date range and
 * report types through requestFuelReport to the view model. The fuelReport observer rebuilds
 * column headers, row headers and cells from each successful reply and hands all three to the
 * table adapter. onCreate inflates the binding and attaches the adapter before registering the
 * observer, which reads both.
 */
package com.renlavel.gps.tracker.report

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import databinding.FillAndEjectBinding
import app.ui.FuelReportFilterDialog
import app.ui.ReportFilterFragment
import app.branoza.CellAdapter
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.UnitLabels
import com.renlavel.gps.tracker.util.DateTimeUtils
import com.evuegpstracking.gps.R
import java.util.ArrayList

class FillAndEjectReportActivity : FillAndEjectReportBase(), ReportFilterFragment.FuelReportListener,
    ReportFilterFragment.ReportListener {

    lateinit var binding: FillAndEjectBinding
    private lateinit var fuelFilterView: FuelReportFilterDialog

    override fun onFuelReportRequest(data: FuelReportRequestData?) {
        // The date range is stored on the activity and also passed on to requestFuelReport.
        setDateRange(data?.dateRange)
        requestFuelReport(data?.dateRange, data)
    }

    override fun onReportRequest(data: ReportRequestData?) {}

    override fun openItemLocation(position: Int) {
        // Rows are built in list order, so a table position indexes this list directly; a null
        // entry gives a null location.
        val data = fuelReportDataList[position]
        openLocationInMaps(data?.location)
    }

    private fun openLocationInMaps(location: String?) {
        val uri = "http://maps.google.com/maps?q=loc:$location"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(intent)
    }

    private fun addColumnHeaders() {
        columnHeaders.add(ColumnHeader(getString(R.string.fuel_type)))
        columnHeaders.add(ColumnHeader(getString(R.string.start_date)))
        columnHeaders.add(ColumnHeader(getString(R.string.end_date)))
        columnHeaders.add(ColumnHeader(getString(R.string.fuel_l) + " (" + UnitLabels.getVolumeLabel(this) + ")"))
        columnHeaders.add(ColumnHeader(getString(R.string.loc)))
        columnHeaders.add(ColumnHeader(resources.getString(R.string.address)))
    }

    private fun observeViewModel() {
        viewModel.fuelReport.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    @Suppress("UNCHECKED_CAST")
                    setFuelReportDataList(response.apiResponseModel?.data as MutableList<FuelFillReportData?>? ?: mutableListOf())
                    Log.d("FuelFillReportData", "" + fuelReportDataList.size)
                    if (fuelReportDataList.isNotEmpty()) {
                        binding.noDataLayout.root.visibility = View.GONE
                        // Clearing first makes a new reply replace the table instead of appending
                        // to it; when rowHeaders or rowData is null, nothing is cleared or added
                        // there.
                        columnHeaders.clear()
                        rowHeaders?.clear()
                        rowData?.clear()
                        addColumnHeaders()

                        for ((index, data) in fuelReportDataList.withIndex()) {
                            // Each row gets six cells in the same order as the six headers from
                            // addColumnHeaders.
                            val cell = mutableListOf<Cell>()
                            cell.add(Cell(data?.reportType))
                            // With the twelve-hour setting the dates go through
                            // DateTimeUtils.convertDateTime; otherwise the raw strings from the
                            // reply are shown.
                            if (PrefUtils.Companion.isTweleveHourTimeFormat()) {
                                cell.add(
                                    Cell(
                                        DateTimeUtils.convertDateTime(
                                            data?.startDate
                                        )
                                    )
                                )
                                cell.add(
                                    Cell(
                                        DateTimeUtils.convertDateTime(
                                            data?.endDate
                                        )
                                    )
                                )
                            } else {
                                cell.add(Cell(data?.startDate))
                                cell.add(Cell(data?.endDate))
                            }
                            // Two decimals in the default locale, e.g. 12.5 becomes 12.50.
                            cell.add(Cell(String.format("%.2f", data?.fuelQuntity)))
                            cell.add(Cell(data?.location))

                            if (data?.address == null) {
                                cell.add(Cell("Not Found"))
                            } else {
                                cell.add(Cell(data.address))
                            }

                            rowData?.add(cell)
                            // Row labels are 1-based, so the first entry is labelled 1.
                            rowHeaders?.add(RowHeader("${index + 1}"))
                        }

                        tableAdapter.setAllItems(columnHeaders, rowHeaders, rowData)
                    } else {
                        // Empty lists remove any table left from an earlier reply before the
                        // no-data layout is shown.
                        tableAdapter.setAllItems(ArrayList(), ArrayList(), ArrayList())
                        binding.noDataLayout.root.visibility = View.VISIBLE
                    }
                    // Runs after both branches so the table redraws after setAllItems.
                    tableAdapter.notifyDataSetChanged()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }

        // Values the filter dialog posts to loadingState are copied into setLoading.
        loadingState.observe(this) { isLoading -> setLoading(isLoading) }
    }

    fun requestFuelReport(dateRange: String?, data: FuelReportRequestData?) {
        // A fresh request takes ouid from the activity, the given dateRange and only the report
        // types from data; no other field of data is copied.
        val requestData = FuelReportRequestData()
        requestData.setOuid(ouid)
        requestData.setDateRange(dateRange)
        requestData.setReportTypes(data?.reportTypes)
        viewModel.loadFuelReport(requestData)
        loadingAnimation.show()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "$vehicleName  ${resources.getString(R.string.fuel_fill_eject)}"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(R.drawable.back_action)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun showFilterDialog(isOpenFilterView: Boolean = false) {
        // The dialog opens only when isFiltered() is false, after setLoading(true). Because
        // isCancelable is false, back presses and outside taps do not close it.
        if (!isFiltered()) {
            setLoading(true)
            fuelFilterView = FuelReportFilterDialog(loadingState, vehicleName, isOpenFilterView)
            fuelFilterView.isCancelable = false
            fuelFilterView.show(supportFragmentManager, "date range filter view")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FillAndEjectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupTableView(binding.tableView)
        setTableAdapter(CellAdapter(this))
        tableAdapter.setItemClickListener(this)
        tableView?.setAdapter(tableAdapter)
        // At start the dialog opens with isOpenFilterView false, while the filter button opens it
        // with true.
        showFilterDialog()
        observeViewModel()
        binding.filterButton.setOnClickListener { showFilterDialog(true) }
    }
}
