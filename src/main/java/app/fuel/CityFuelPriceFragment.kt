/*
 * The city tab of the fuel price screen. onCreateView binds the state price layout, which is
 * reused here for cities. onViewCreated fills its spinner from the cities string array and
 * connects the list to the adapter inherited from FuelHiltFragment. A selection past the first
 * entry calls the inherited menu helper's showInFragment and asks the inherited view model for
 * that city's prices.
 */
package app.fuel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StatePriceBinding
import com.evuegpstracking.gps.R

/**
 * City tab of the fuel price screen: a spinner of cities; picking one lists its prices through the
 * shared FuelPriceFragment observer. Position 0 is the prompt and asks for nothing.
 */
class CityFuelPriceFragment : FuelHiltFragment(), AdapterView.OnItemSelectedListener {

    lateinit var binding: StatePriceBinding
    private var cities: List<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatePriceBinding.bind(inflater.inflate(R.layout.state_fuel_price_fragment_layout, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // cities is kept so that a spinner position maps back to the same name the spinner shows.
        cities = listOf(*resources.getStringArray(R.array.cities))
        binding.spnrStates.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cities!!)
        binding.spnrStates.onItemSelectedListener = this
        binding.statePriceRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.statePriceRecyclerView.adapter = adapter
        binding.spnrStates.dropDownVerticalOffset = getPopupOffset()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A spinner reports its starting selection once it is laid out; returning on 0 keeps that
        // from sending a request.
        if (position == 0) {
            return
        }
        menuHelper?.showInFragment()
        viewModel.updateFuelPrice(cities?.get(position), null)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
