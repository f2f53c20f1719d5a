/*
 * Shows a dialog that picks clients, transporters, groups or vehicles from a searchable checkable
 * list, filling in fields inherited from AssigneeDialogFragment. onCreate starts an empty
 * selection, onCreateView binds the layout, and onViewCreated sets the title and options by
 * assigneeType, builds the CheckableListAdapter and routes all four buttons to the inherited click
 * handling. Text typed in the toolbar search view is passed to the adapter's filter. show stores
 * the title that onViewCreated checks for report mode.
 */
package com.renlavel.gps.tracker.geofence

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AssigneeDialogBinding
import app.geofence.CheckableListAdapter
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.util.AppLogger

class AssigneeSelectionFragment : AssigneeDialogFragment() {

    companion object {
        fun newInstance(): AssigneeSelectionFragment {
            return AssigneeSelectionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each new instance starts with an empty selection set.
        selection = HashSet()
        setContext(requireContext())
    }

    /**
     * Does nothing while adapter is null, which happens when selectedItems was null in
     * onViewCreated.
     */
    fun filterAssignees(text: String) {
        adapter?.filter?.filter(text)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Assumes geofencelist_menu has these three items; findItem returns null otherwise and the
        // property access throws.
        val search = menu.findItem(R.id.action_search)
        search.isVisible = true
        menu.findItem(R.id.geofence_title_save_btn).isVisible = false
        menu.findItem(R.id.geofence_title_cancel_btn).isVisible = false
        val searchView = search.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                val t = s
                AppLogger.INSTANCE.logError("==========st=====$t")

                filterAssignees(s)
                return true
            }

            // Filters on every keystroke; returning false leaves the SearchView's default handling
            // in place, unlike submit, which returns true.
            override fun onQueryTextChange(s: String): Boolean {
                val t = s
                filterAssignees(t)
                AppLogger.INSTANCE.logError("==========st=====$t")
                return false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.binding =
            AssigneeDialogBinding.bind(
                inflater.inflate(R.layout.vehicle_selection_layout, container, false)
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If every item is already selected, for example 5 of 5, the button starts as "deselect
        // all". A null selectedItems never matches, so the default button text stays.
        if (selectedItems?.size == dataList.size) {
            binding.selectAllButton.text = resources.getString(R.string.deselect_all)
            isAllSelected = false
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        if (assigneeType == AssigneeTypes.CLIENT) {
            binding.toolbar.title = resources.getString(R.string.client_Selection)
        } else if (assigneeType == AssigneeTypes.TRANSPORTER) {
            binding.toolbar.title = resources.getString(R.string.transporter_Selection)

        } else if (assigneeType == AssigneeTypes.GROUP) {
            // Only groups switch on multi-select, and they hide select-all; other types keep the
            // inherited isMultiSelect value.
            isMultiSelect = true
            binding.toolbar.title = resources.getString(R.string.group_Selection)
            binding.selectAllButton.visibility = View.GONE
        } else {
            binding.toolbar.title = resources.getString(R.string.vehicle_Selection)
        }
        // With selectedItems null there is no adapter, so the list stays empty and search does
        // nothing.
        adapter = selectedItems?.let {

            CheckableListAdapter(
                context,
                dataList, it, isMultiSelect
            )
        }
        binding.recyclerView.adapter = adapter
        binding.toolbar.inflateMenu(R.menu.geofencelist_menu)

        // The fragment itself is the listener, so clicks on all four buttons go to the inherited
        // onClick.
        binding.selectAllButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)

        // In report mode only the submit action is offered
        if (title != null && title == "report") {

            binding.saveButton.visibility = View.GONE
            binding.selectAllButton.visibility = View.GONE
            binding.submitButton.visibility = View.VISIBLE

        }

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setHasOptionsMenu(true)
    }

    override fun show(manager: FragmentManager, title: String?) {
        super.show(manager, title)
        // super.show only commits a transaction that runs later, so the title is set before
        // onViewCreated reads it.
        this.title = title
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the static GeofenceActivity.isInProgress flag on every dismissal.
        GeofenceActivity.isInProgress = false
    }

}
