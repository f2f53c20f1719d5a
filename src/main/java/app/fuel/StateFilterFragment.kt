/*
 * A spinner of states drives fuel price requests. Display names and request values come from two
 * resource arrays read in the same order, so one spinner position indexes both. Picking any entry
 * but the first shows the menu helper and asks the inherited view model for that state's prices.
 * The inherited adapter then shows those prices in the list.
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

class StateFilterFragment : FuelHiltFragmentAlt(), AdapterView.OnItemSelectedListener {

    lateinit var binding: StatePriceBinding
    private var states: List<String>? = null
    private var stateValues:List<String>? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StatePriceBinding.bind(inflater.inflate(R.layout.state_fuel_price_fragment_layout,container,false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists must stay the same length and order, since the selected position is used in
        // each.
        states = listOf(*resources.getStringArray(R.array.states))
        stateValues = listOf(*resources.getStringArray(R.array.state_values))
        binding.spnrStates.setAdapter(
            ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_1, states as MutableList<String>
            )
        )
        binding.spnrStates.setOnItemSelectedListener(this)
        binding.statePriceRecyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.statePriceRecyclerView.setAdapter(adapter)
        binding.spnrStates.setDropDownVerticalOffset(getPopupOffset())
    }

    /**
     * Position 0 never starts a request, including the selection the spinner reports when it is
     * first attached.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (position == 0) {
            return
        }
        menuHelper?.showInFragment()
        viewModel.addFuelPrice(null, stateValues?.get(position))
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }


}
