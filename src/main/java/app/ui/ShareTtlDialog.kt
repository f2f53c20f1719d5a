/*
 * Dialog fragment that lets the user pick how long a share lasts and hands that duration back
 * together with the vehicle's drivers. newInstance puts the vehicle id in the arguments and
 * onCreate reads it. onViewCreated wires the listeners, seeds ttlSeconds from the checked radio
 * button and starts a driver search, whose LiveData results fill drivers. OK passes ttlSeconds and
 * drivers to the listener, and both buttons dismiss the dialog.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.base2.BaseActivity
import app.binding.TtlDialogBinding
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver.DriverViewModel
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.util.LoadingOverlay

class ShareTtlDialog : HiltBaseFragment(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    interface TtlListener {
        fun onTtlSelected(ttlSeconds: Long, drivers: List<DriverData?>?)
    }

    /**
     * Set in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: TtlDialogBinding
    lateinit var viewModel: DriverViewModel
    var listener: TtlListener? = null
    var progressHelper: LoadingOverlay? = null
    private var vehicleId: String? = null
    /**
     * Follows the checked radio option, read once the listener is set (the layout checks the
     * first one).
     */
    private var ttlSeconds: Long = 0L
    var drivers: List<DriverData?>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_time_to_live_share, container, false)
        binding = TtlDialogBinding.bind(view)
        getDialog()?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.shareReportCancel.setOnClickListener(this)
        binding.shareReportOk.setOnClickListener(this)
        binding.radioGroup.setOnCheckedChangeListener(this)
        // Called by hand because the listener only fires on later changes; without it ttlSeconds
        // stays 0 until the user taps an option.
        onCheckedChanged(binding.radioGroup, binding.radioGroup.checkedRadioButtonId)
        progressHelper = LoadingOverlay(getActivity(), view)
        // The ViewModel is scoped to this fragment, so it is shared across its configuration
        // changes.
        viewModel = ViewModelProvider(this).get(DriverViewModel::class.java)
        viewModel.searchDrivers(vehicleId)
        observeDrivers()
    }

    private fun observeDrivers() {
        // Uses the fragment itself as lifecycle owner; each state shows or hides the overlay only
        // when it has been created.
        viewModel.searchResults
            .observe(this) { apiResponse ->
                when (apiResponse.getState()) {
                    State.LOADING -> if (progressHelper != null) {
                        progressHelper!!.showInFragment()
                    }

                    State.SUCCESS -> {
                        if (progressHelper != null) {
                            progressHelper!!.hide()
                        }
                        val response = (apiResponse.getApiResponseModel()
                            as ApiResponseModel<*>?)?.getData()
                        // drivers stays null until this branch runs, so OK pressed earlier sends
                        // null.
                        drivers = response as MutableList<DriverData?>?
                    }

                    State.ERROR -> {
                        if (progressHelper != null) {
                            progressHelper!!.hide()
                        }
                        // Errors go to the hosting activity's handleApiError; with no activity
                        // attached, nothing is reported.
                        val baseActivity = (getActivity() as BaseActivity?)
                        if (baseActivity != null) {
                            baseActivity.handleApiError(apiResponse.getApiErrorModel()
                                ?.getException())
                        }
                    }

                    else -> {}
                }
            }
    }

    /**
     * The argument i is ignored and the id is read from the group; for example radio_one_day gives
     * 24*60*60 = 86400 and radio_once gives 300. An unknown id leaves the value unchanged.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        when (radioGroup?.getCheckedRadioButtonId()) {
            R.id.radio_once -> ttlSeconds = (5 * 60).toLong()
            R.id.radio_twelve_hr -> ttlSeconds = (12 * 60 * 60).toLong()
            R.id.radio_one_hr -> ttlSeconds = (1 * 60 * 60).toLong()
            R.id.radio_one_day -> ttlSeconds = (24 * 60 * 60).toLong()
            R.id.radio_one_week -> ttlSeconds = (7 * 24 * 60 * 60).toLong()
            R.id.radio_two_week -> ttlSeconds = (14 * 24 * 60 * 60).toLong()
        }
    }

    override fun onClick(view: View?) {
        when (view?.getId()) {
            // Cancel calls no listener but still reaches dismiss; any other view id returns
            // without dismissing.
            R.id.share_report_ok -> listener?.onTtlSelected(ttlSeconds, drivers)
            R.id.share_report_cancel -> {}
            else -> return
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key written by newInstance; without arguments, vehicleId stays null.
        vehicleId = getArguments()?.getString("vehicleId")
    }

    companion object {
        /**
         * Keeping the id in the arguments bundle rather than a field lets it survive the fragment
         * being recreated.
         */
        fun newInstance(vehicleId: String?): ShareTtlDialog {
            val fragment: ShareTtlDialog = ShareTtlDialog()
            val bundle = Bundle()
            bundle.putString("vehicleId", vehicleId)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
