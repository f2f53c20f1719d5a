/*
 * Base activity for a filter screen. Subclasses supply the current selection, the all-selected
 * flag and the list display. onFilterSelected picks a transporter, client or vehicle mode and
 * shows the matching list. applySelection then writes the selection to PrefUtils according to
 * userType and that mode, and finishes with RESULT_OK. The search field forwards every query
 * change to filterSource's adapter filter.
 */
package com.renlavel.gps.tracker.filter

import android.content.Intent
import android.view.Menu
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import app.base2.BaseActivity
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.util.PrefUtils

abstract class FilterActivity2 : BaseActivity(),
    BaseFilterFragment.FilterSelectionListener {
    abstract val isAllSelected: Boolean
    private var isTransporterFilter = false
    private var isClientFilter = false
    abstract fun showFilterList(type: String)
    abstract val selectedSet: Set<String>?
    var userType: String? = null
    var filterItem: UserFilterFragment? = null
    var filterSource: UserInfoFilterFragment? = null
    /**
     * The intent carries no extras. The chosen values are passed back only through PrefUtils.
     */
    private fun finishWithResult() {
        val returnIntent = Intent()
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * A null selection shows a toast and keeps the screen open.
     */
    private fun applyClientSelection() {
        if (selectedSet == null) {
            Toast.makeText(this, "Selected at least one client", Toast.LENGTH_SHORT).show()
        } else {
            PrefUtils.Companion.setSelectedClientSet(selectedSet)
            // A local copy is needed because Kotlin cannot smart-cast an abstract property. With
            // no filterSource, null is stored as the transporter keys.
            val selectedSet = selectedSet
            if (selectedSet != null) {
                PrefUtils.Companion.setSelectedTransporterKeys(
                    filterSource?.expandToTransporters(
                        selectedSet
                    ) as Set<String>?
                )
            }
            PrefUtils.Companion.setAllClientSelected(isAllSelected)
            finishWithResult()
        }
    }

    /**
     * Called with keys equal to selectedSet, so both null checks test the same value.
     */
    private fun applyTransporterSelection(
        keys: Set<String>?,
        isAllSelected: Boolean,
    ) {
        if (keys == null || selectedSet == null) {
            Toast.makeText(this, "Selected at least one transperter", Toast.LENGTH_SHORT).show()
        } else {
            PrefUtils.Companion.setAllTransporterSelected(isAllSelected)
            PrefUtils.Companion.setSelectedTransporterKeys(keys)
            finishWithResult()
        }
    }

    /**
     * Any userType other than "dashboard" stores the selection as report ouids. Execution then
     * still reaches the transporter and client branches. For "dashboard" with neither mode chosen,
     * nothing is saved.
     */
    fun applySelection() {
        if (this.userType != "dashboard") {
            if (selectedSet == null) {
                Toast.makeText(this, "Selected at least one vehicle", Toast.LENGTH_SHORT).show()
                return
            }
            PrefUtils.Companion.setSelectedOuidsForFilterReport(selectedSet as Set<String>)
            finishWithResult()
        }
        if (isTransporterFilter) {
            applyTransporterSelection(selectedSet, isAllSelected)
        }
        if (isClientFilter) {
            applyClientSelection()
        }
    }

    /**
     * Switching to transporters first stores the current client selection and its all-selected
     * flag. "vehicles" shows its list without changing either mode flag, and any other label is
     * ignored.
     */
    override fun onFilterSelected(user: String) {
        if (user == resources.getString(R.string.filter_transpoter)) {
            isTransporterFilter = true
            isClientFilter = false
            PrefUtils.Companion.setSelectedClientSet(selectedSet)
            PrefUtils.Companion.setAllClientSelected(isAllSelected)
        } else if (user == resources.getString(R.string.filter_Client)) {
            isTransporterFilter = false
            isClientFilter = true
        } else if (user != "vehicles") {
            return
        }
        showFilterList(user)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_activity_menu, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.queryHint = resources.getString(R.string.search_user)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Runs on every keystroke. It returns true whether or not an adapter filter exists.
            override fun onQueryTextChange(s: String): Boolean {
                val filter = filterSource?.adapter?.filter
                if (filter != null) {
                    filter.filter(s)
                    return true
                }
                return true
            }

            // Returning false leaves submit handling to the SearchView's default behaviour.
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }
}
