/*
 * Fetched fuel prices reach a shared adapter through the view model's update state. onCreate
 * builds the view model and adapter, then registers the observer, so the adapter exists before
 * results arrive. Loading shows the menu helper, success or error hides it, and errors go to the
 * hosting BaseActivity.
 */
package app.fuel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.base2.VehicleFragment
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.fuel.FuelViewModel
import com.renlavel.gps.tracker.model.FuelPriceDetailData

open class FuelPriceFragment : VehicleFragment() {

    lateinit var viewModel: FuelViewModel
    var adapter: FuelPriceAdapter? = null
        private set

    private fun observeViewModel() {
        viewModel.updateState.observe(this, Observer { response ->
            when (response.state) {
                State.LOADING -> {
                    menuHelper?.showInFragment()
                }
                State.SUCCESS -> {
                    menuHelper?.hide()
                    // A null data payload becomes an empty list, which clears the adapter instead
                    // of keeping older prices.
                    adapter?.setFuelPrices(response.apiResponseModel?.data as List<FuelPriceDetailData>? ?: listOf<FuelPriceDetailData>())
                    adapter?.notifyDataSetChanged()
                }
                State.ERROR -> {
                    menuHelper?.hide()
                    (activity as BaseActivity).handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Scoped to this fragment, so the view model survives configuration changes with it.
        viewModel = ViewModelProvider(this)[FuelViewModel::class.java]
        adapter = FuelPriceAdapter(context)
        observeViewModel()
    }

    fun getPopupOffset(): Int {
        val metrics = DisplayMetrics()
        (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.defaultDisplay?.getRealMetrics(metrics)
            } else {
                it.defaultDisplay.getMetrics(metrics)
            }
        }

        val scale = metrics.density
        // The density is multiplied by 0, so the result is 0 on every display.
        return (0 * scale).toInt()
    }
}
