/*
 * Loads a daily speed-versus-distance report for one vehicle and shows it as a list and as a pie
 * chart. Subclasses provide the chart and the screen, while this base class runs the data flow.
 * onCreate reads the vehicle key, the key-to-uid map and the view model, then starts observing. A
 * completed route filter calls loadReport with the chosen date range. The view model's result
 * feeds both the adapter and updatePieChart.
 */
package app.branoza

import analytics.dashboard.FloatValueFormatter
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.evuegpstracking.gps.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.RouteFilterObject
import com.renlavel.gps.tracker.model.SpeedVsDistanceReport
import com.renlavel.gps.tracker.report.ReportViewModel
import com.renlavel.gps.tracker.util.AppConstants
import com.renlavel.gps.tracker.util.PrefUtils
import app.base2.BaseActivity
import app.ui.RouteFilterDialog
import kotlin.math.roundToInt

abstract class SpeedVsDistanceActivity : BaseActivity() , RouteFilterDialog.OnFilterCompleteListener{

    /**
     * Created in onCreate. The private setter means subclasses can read it but not replace it.
     */
    var adapter : SpeedVsDistanceReportAdapter? = null
        private set
    lateinit var viewModel: ReportViewModel
    var filterDialog : RouteFilterDialog? = null
    /**
     * Must be assigned before any successful result reaches updatePieChart, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pieChart: PieChart
    /**
     * Rebuilt together with colors on every chart update, so colour i always belongs to slice i.
     */
    private var entries : ArrayList<PieEntry>? = null
    private var colors : ArrayList<Int>? = null


    /**
     * Maps a vehicle key to the uid the report request needs. It is filled from preferences in
     * onCreate.
     */
    private var vehicleMap : Map<String, String>? = null
    var vehicleKey : String? = null
        private set

    /**
     * Mirrors loadingLiveData through the observer set up in observeViewModel.
     */
    var isLoading = false
    val loadingLiveData = MutableLiveData<Boolean>()


    /**
     * Sends a report request for the current vehicle over the given date range and shows the
     * loading animation until the observer hides it.
     */
    private fun loadReport(dateString : String?){
        val reportRequestData = ReportRequestData()
        val uids = ArrayList<String>()

        // If the key or the map is missing, no uid is found and the request still goes out with an
        // empty ouids list.
        val uid = vehicleMap?.get(vehicleKey)
        uid?.let {
            uids.add(it)
        }
        reportRequestData.ouids = uids
        reportRequestData.dateRange = dateString
        loadingAnimation.show()
        viewModel.loadDailyReport(reportRequestData)
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeViewModel(){
        // Each state change toggles the loading animation, so LOADING, SUCCESS and ERROR must each
        // show or hide it.
        viewModel.reportList.observe(this){
            when(it.state){
                State.LOADING -> {
                    loadingAnimation.show()
                }
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    Log.d("SpeedVsDistance", "${(it.apiResponseModel as ApiResponseModel<*>?)?.data}" )
                    // A null payload becomes an empty list, so the adapter always gets a non-null
                    // list.
                    adapter?.setReports(((it.apiResponseModel as ApiResponseModel<*>?)?.data as MutableList<SpeedVsDistanceReport>?) ?: mutableListOf())
                    adapter?.notifyDataSetChanged()
                    // The chart gets the raw payload, which may be null. updatePieChart handles
                    // null the same as empty.
                    updatePieChart((it.apiResponseModel as ApiResponseModel<*>?)?.data as MutableList<SpeedVsDistanceReport>?)

                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(it.apiErrorModel?.exception)

                }
            }
        }

        loadingLiveData.observe(this) {
            isLoading = it
        }
    }
    /**
     * Draws one slice per speed band from the first report only. Its total distance, rounded, goes
     * in the centre text.
     */
    fun updatePieChart(list: List<SpeedVsDistanceReport>?) {
        // The early return also makes every get(0) below safe.
        if (list.isNullOrEmpty()) {
            pieChart.setCenterText("0")
            pieChart.data = null
            pieChart.invalidate()
            return
        }
        // Sums the four bands; for example 12.4, 20.3, 0.0 and 5.1 give 37.8, shown as "38".
        val totalDistance = (list?.get(0)?.let { it.zeroToForty + it.eightyPlus } ?: 0.0) +  (list?.get(0)?.fortyToSixty?: 0.0) + (list?.get(0)?.sixtyToEighty?: 0.0)
        pieChart.setCenterText(totalDistance.roundToInt().toString())
        entries = ArrayList()
        colors =  ArrayList()
        // Only speed bands with a positive distance get a slice
       if(list?.get(0)?.zeroToForty?: 0.0 > 0.0){
           entries?.add(PieEntry((list?.get(0)?.zeroToForty?: 0.0).toFloat(),resources.getString(R.string.normal)))
           colors?.add(ContextCompat.getColor(this, R.color.n_green_dot))
       }
        if(list?.get(0)?.fortyToSixty?: 0.0 > 0.0){
            entries?.add(PieEntry((list?.get(0)?.fortyToSixty?: 0.0).toFloat(), resources.getString(R.string.Within_Normal)))
            colors?.add(ContextCompat.getColor(this, R.color.n_yellow_dot))
        }
        if(list?.get(0)?.sixtyToEighty?: 0.0 > 0.0){
            entries?.add(PieEntry((list?.get(0)?.sixtyToEighty?: 0.0).toFloat(), resources.getString(R.string.speed_text)))
            colors?.add(ContextCompat.getColor(this, R.color.n_orange_dot))
        }
        if(list?.get(0)?.eightyPlus?: 0.0 > 0.0){
            entries?.add(PieEntry((list?.get(0)?.eightyPlus ?: 0.0).toFloat(),resources.getString(R.string.speed_plus)))
            colors?.add(ContextCompat.getColor(this, R.color.n_red_dot))
        }
        // The empty label keeps the data set name out of the legend. Slice names come from the
        // entry labels.
        val dataSet = PieDataSet(entries, "")
        dataSet.valueTextColor = getColor(R.color.title_color)
        dataSet.valueTypeface = Typeface.DEFAULT_BOLD
        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.valueTextSize = 10f
        dataSet.colors = colors
        pieChart.setCenterTextColor(ContextCompat.getColor(this, R.color.title_color))
        pieChart.setCenterTextSize(20f)
        pieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD)

        val pieData = PieData(dataSet)
        pieChart.data = pieData

        // The formatter is set on the PieData after it is attached to the chart, and it applies to
        // every value label.
        pieData.setValueFormatter(FloatValueFormatter())
        val l: Legend = pieChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.textSize = 13f
        l.isWordWrapEnabled = true
        l.xEntrySpace = 20f

        pieChart.invalidate()
    }

    /**
     * Only the date range from the filter is used; the vehicle stays the one taken from the
     * intent.
     */
    override fun onFilterComplete(routeFilterObject: RouteFilterObject?) {
        loadReport(routeFilterObject?.dateRange)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = SpeedVsDistanceReportAdapter(this)

        // If the extra is absent, vehicleKey is null and later requests carry no uid.
        vehicleKey = intent.getStringExtra(AppConstants.vehicleNoExtra)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
        vehicleMap = PrefUtils.Companion.getKeysAndOuids()
        // Runs after viewModel is assigned, because observeViewModel reads its LiveData.
        observeViewModel()
    }
}
