/*
 * Shows subscription-expired report rows for a client and transporter picked from two spinners,
 * and exports the loaded rows as Excel or PDF. Picking a client fills the transporter spinner from
 * the stored client/transporter data. Picking a transporter asks the view model for the report,
 * and the transporter-state observer either fills the list or shows the empty layout. Export first
 * records extension and fileName, then calls createFile; when the save result returns,
 * handleSaveResult reads those two fields and reportData, so all three must still hold the values
 * from that request.
 */
package com.renlavel.gps.tracker.subscription

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.subscription.SubscriptionExpiredAdapter
import app.binding.ReportBinding3
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.ReportExtension
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ClientTransporterData
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.PrefUtils
import com.renlavel.gps.tracker.util.ReportExporter
import java.util.Date

class SubscriptionExpiredReport : HiltSubscriptionExpiredReport() {

    lateinit var binding: ReportBinding3
    private lateinit var clientAdapter: ArrayAdapter<String?>
    private lateinit var clientNames: MutableList<String?>
    private lateinit var transporterAdapter: ArrayAdapter<String?>
    var clients: List<ClientTransporterData?>? = null
    var selectedClient: String? = null
    lateinit var transporters: MutableList<String?>
    lateinit var viewModel: SubscriptionViewModel

    private var extension: ReportExtension? = null
    lateinit var adapter: SubscriptionExpiredAdapter
    private var exporter: ReportExporter? = null
    private var fileName = ""
    var reportData: MutableList<SubscriptionExpiredReportData>? = null
    /**
     * Order matters: clientNames needs its placeholder before setupClientSpinner appends saved
     * clients, and the view model must exist before the adapter that receives it and before
     * observeViewModel subscribes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReportBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActionBar(binding.tl.myToolbar, resources.getString(R.string.subscription_expired_report))
        clientNames = ArrayList()
        // Position 0 is this placeholder, which the client listener treats as no selection.
        clientNames.add(resources.getString(R.string.select_client))
        clients = PrefUtils.Companion.getClientTransporterData()
        setupClientSpinner()
        viewModel = ViewModelProvider(this)[SubscriptionViewModel::class.java]
        adapter = SubscriptionExpiredAdapter(this, viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        exporter = ReportExporter(this, null)
        observeViewModel()
        // The save-file result is routed to handleSaveResult, which writes the report to the
        // returned URI.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleSaveResult(this, result)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.subscription_expired_report_menu, menu)
        // The search view comes from the menu, so filtering is wired only once the options menu is
        // created.
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        setupSearch(searchView)
        return true
    }

    /**
     * Each export branch sets extension before starting the save flow, because handleSaveResult
     * picks the writer from it; every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.download_excel -> {
                extension = ReportExtension.excel
                exportExcel()
            }

            R.id.download_pdf -> {
                extension = ReportExtension.pdf
                exportPdf()
            }

            else -> {}
        }
        return true
    }

    private fun setupClientSpinner() {
        // The spinner list is the placeholder followed by the saved client names, e.g. ["Select
        // client", "a", "b"], where position 2 selects "b".
        PrefUtils.Companion.getSelectedClientSet()?.let { clientNames.addAll(it) }
        clientAdapter = ArrayAdapter(this, R.layout.custom_spinner, clientNames)
        binding.clientSpinner.adapter = clientAdapter
        binding.clientSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Choosing the placeholder only hides the transporter spinner; selectedClient
                // keeps whatever client was picked before.
                if (position == 0) {
                    binding.transporterSpinner.visibility = View.GONE
                } else {
                    binding.transporterSpinner.visibility = View.VISIBLE
                    selectedClient = parent?.selectedItem.toString()
                    // Client names are matched ignoring case, and each match rebuilds the
                    // transporter list as placeholder, "select all", then that client's usernames,
                    // e.g. ["Select transporter", "Select all", "t1"].
                    clients?.forEach { data ->
                        if (data?.clientUsername.equals(selectedClient, ignoreCase = true)) {
                            transporters = ArrayList()
                            transporters.add(getString(R.string.select_transporter))
                            transporters.add(getString(R.string.select_all))
                            data?.transporterUsernames?.let {
                                transporters.addAll(it)
                            }
                            setupTransporterSpinner()
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupTransporterSpinner() {
        // A fresh adapter and listener replace the previous ones each time a client is matched.
        transporterAdapter =
            ArrayAdapter(this, R.layout.custom_spinner, transporters as List<String?>)
        binding.transporterSpinner.adapter = transporterAdapter
        binding.transporterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Position 0 is the placeholder and starts no request; position 1 is the "select
                // all" entry.
                if (position == 0) return
                loadingAnimation.show()
                // The "select all" entry requests the report for every transporter of the client
                val transporter =
                    if (parent?.selectedItem.toString() == getString(R.string.select_all)) {
                        "all"
                    } else {
                        parent?.selectedItem.toString()
                    }
                // selectedClient comes from the client spinner's last non-placeholder choice.
                viewModel.loadTransporterReport(selectedClient, transporter)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun observeViewModel() {
        viewModel.status.observe(this) {
            // A true status hides the empty layout, and false shows it.
            binding.noDataLayout.root.visibility = if (it) View.GONE else View.VISIBLE
        }
        viewModel.getTransporterState().observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The response data is cast unchecked to the report list; a null or empty list
                    // hides the recycler view and shows the empty layout instead.
                    reportData = (response.apiResponseModel as ApiResponseModel<*>?)?.data
                            as MutableList<SubscriptionExpiredReportData>?
                    if (reportData != null && reportData!!.isNotEmpty()) {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.noDataLayout.root.visibility = View.GONE
                        adapter.updateList(reportData)
                    } else {
                        binding.recyclerView.visibility = View.GONE
                        binding.noDataLayout.root.visibility = View.VISIBLE
                    }
                }

                State.ERROR -> {
                    loadingAnimation.hide()
                    // Errors stop the loading indicator and pass the exception, which may be null,
                    // to handleApiError.
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    private fun setupSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Every keystroke refilters the adapter; submit returns false so SearchView keeps its
            // default handling.
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return true
            }
        })
    }

    /**
     * A non-OK result only shows a toast; on OK, a missing intent or URI writes nothing, and the
     * writer gets a snapshot copy of reportData, or null when no report has loaded.
     */
    private fun handleSaveResult(activity: SubscriptionExpiredReport, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            when (activity.extension) {
                ReportExtension.excel -> result.data?.let { data ->
                    data.data?.let { uri ->
                        exporter?.writeSubscriptionExpiredReport(
                            activity.fileName, uri, reportData?.toList()
                        )
                    }
                }

                ReportExtension.pdf -> result.data?.let { data ->
                    data.data?.let { uri ->
                        exporter?.exportSubscriptionExpiredReport(
                            activity.fileName, uri, reportData?.toList()
                        )
                    }
                }
                else -> {}
            }
        } else {
            Toast.makeText(activity, "Please save file first", Toast.LENGTH_SHORT).show()
        }
    }

    private fun exportExcel() {
        // The Excel name is the current Date().toString(), the report title and the result of
        // getPreferredIdentifier; the PDF name instead ends in a literal ".pdf".
        fileName = Date().toString() + "-Subscription Expired Report" + getPreferredIdentifier()
        createFile(fileName, AppConstants.instance.excelMimeType)
    }

    private fun exportPdf() {
        fileName = Date().toString() + "-Subscription Expired Report.pdf"
        createFile(fileName, AppConstants.instance.pdfSubtype)
    }
}
