/*
 * Edits one geofence or POI on a map. The user picks a place type, a shape and who the fence is
 * assigned to, draws on the map and saves. onCreate wires the views, spinners and observers,
 * starts loading the group options and then attaches the map, whose ready callback is this
 * activity. Shared state such as geometryType, center, points, radius, assigneeType and
 * selectedIds lives in GeofenceActivityBase and is changed here by the spinners, the seek bar and
 * the assignee picker. Add and update results share one handler, which closes the screen on
 * success.
 */
package com.renlavel.gps.tracker.geofence

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.GeofenceActivityBinding
import app.geofence.GeofenceSpinnerAdapter
import com.evuegpstracking.gps.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.AssigneeTypes
import com.renlavel.gps.tracker.enums.GeoJsonTypes
import com.renlavel.gps.tracker.enums.PlaceType
import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.model.ViewModelsResponse

/**
 * The geofence / POI editor: a new shape from the list's add button, or the shape picked in the
 * list ("selected geofence data", Gson JSON). Draws on the map, then saves (new) or edits (with id).
 */
class GeofenceActivity : GeofenceActivityBase() {

    /**
     * The flag lives in the companion, so it is shared by every instance of this screen and
     * outlives any single one of them.
     */
    companion object {
        /** Set while the assignee dialog is open, so a second tap does not open another. */
        @JvmStatic
        var isInProgress = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GeofenceActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.geofences)
        viewModel = ViewModelProvider(this)[GeofenceViewModel::class.java]
        // Without the extra, detailData stays null, which marks a new shape; with it, the JSON is
        // parsed into the fence being edited.
        detailData = intent.getStringExtra("selected geofence data")
            ?.let { Gson().fromJson(it, GeoDetailData::class.java) }

        // The spinners and controls are wired only after the binding, view model and detailData
        // exist, because their listeners read and change that shared state.
        setupSpinners()
        setupControls()
        // Registered before any picker can open, so the picker's closing always restores this
        // screen's toolbar; false limits the callback to this manager's own fragments, not their
        // children.
        supportFragmentManager.registerFragmentLifecycleCallbacks(restoreToolbar, false)
        observeResults()
        viewModel.loadGeofenceOptions()

        val mapFragment = SupportMapFragment.newInstance()
        // commitNow attaches the map fragment at once, so getMapAsync can be called on it right
        // away; the map then arrives through this activity's ready callback.
        supportFragmentManager.beginTransaction().replace(R.id.myMap, mapFragment).commitNow()
        mapFragment.getMapAsync(this)
    }

    private fun setupSpinners() {
        val info = binding.infoLayout
        // Both lists follow enum order, so a spinner position is the constant's ordinal; the
        // geometry listener depends on this when it indexes GeoJsonTypes.values().
        info.placeTypeSpinner.adapter =
            GeofenceSpinnerAdapter(this, PlaceType.values().map { getString(it.uiValue) }, true)
        info.geometryTypeSpinner.adapter =
            GeofenceSpinnerAdapter(this, GeoJsonTypes.values().map { it.name }, false)
        val assigneeNames = getAssigneeTypeNames()
        info.assigneeTypeSpinner.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, assigneeNames)
        // Start on the type readIntentExtras picks for this user, when the spinner lists it.
        val loadedIndex = assigneeNames.indexOf(getString(assigneeType.resourceId))
        // This is true only when the loaded type is not listed: the spinner then shows position 0,
        // and its first selection event must not replace the loaded type. For example, a
        // loadedIndex of -1 gives true and a selection of 0.
        var keepLoadedType = loadedIndex < 0
        info.assigneeTypeSpinner.setSelection(
            loadedIndex.coerceAtLeast(0)
        )

        info.geometryTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val type = GeoJsonTypes.values()[position]
                // Choosing another shape starts it afresh; re-selecting the loaded one keeps it.
                if (type != geometryType) {
                    geometryType = type
                    // Clearing the map, the centre and the points drops everything drawn for the
                    // previous shape; the radius is kept.
                    map?.clear()
                    center = null
                    points = ArrayList()
                    // Only a circle uses the radius seek bar.
                    binding.radiusSeekBar.visibility =
                        if (type == GeoJsonTypes.CIRCLE) View.VISIBLE else View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        info.assigneeTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A loaded type this user's list lacks stays; the spinner's first, automatic selection is ignored.
                if (position !in assigneeNames.indices) return
                if (keepLoadedType) {
                    keepLoadedType = false
                    return
                }
                val type = AssigneeTypes.Companion.getTypeByValue(this@GeofenceActivity, assigneeNames[position])
                // Changing the type empties selectedIds, because ids chosen for one type do not
                // belong to another; picking the same type again keeps them.
                if (type != assigneeType) {
                    assigneeType = type
                    selectedIds.clear()
                }
                // Visibility and the label are refreshed even when the type is unchanged, as on
                // the first automatic event for a loaded type that is listed.
                updateAssigneeVisibility()
                updateSelectionLabel()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupControls() {
        // The bar is set from radius before its listener exists, and the listener ignores changes
        // made in code, so only a user drag changes radius and re-zooms the circle.
        binding.radiusSeekBar.progress = radius
        binding.radiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                radius = progress
                zoomToCircle()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.searchButton.setOnClickListener {
            // The keyboard is hidden first, and the query is trimmed before searchAddress, so
            // surrounding spaces are never sent.
            hideKeyboard()
            searchAddress(binding.searchField.text.toString().trim())
        }
        binding.infoLayout.assigneeSelectorView.setOnClickListener { openAssigneeSelection() }
    }

    /** Vehicles are offered by number, groups by name; the ids are mapped back on selection. */
    private fun openAssigneeSelection() {
        // Returns at once while a picker is already open, so repeated taps open only one.
        if (isInProgress) return
        // These are what the picker lists: vehicle numbers (vehicleMap's keys), group names
        // (groupMap's values), or, for any other type, the selected ids themselves.
        val names: Set<String> = when (assigneeType) {
            AssigneeTypes.VEHICLE -> vehicleMap.keys
            AssigneeTypes.GROUP -> groupMap.values.toSet()
            else -> selectedIds
        }
        // Maps the selected ids to the names the picker shows as checked; for example, vehicleMap
        // {"AB-12" to "7"} with selectedIds {"7"} gives {"AB-12"}.
        val shown: HashSet<String> = when (assigneeType) {
            AssigneeTypes.VEHICLE -> HashSet(vehicleMap.filterValues { selectedIds.contains(it) }.keys)
            AssigneeTypes.GROUP -> HashSet(groupMap.filterKeys { selectedIds.contains(it) }.values)
            else -> HashSet(selectedIds)
        }
        isInProgress = true
        listener = AssigneeSelectionFragment.newInstance().apply {
            // The names are sorted before they go into the LinkedHashSet, so the picker shows them
            // in alphabetical order.
            dataList = LinkedHashSet(names.sorted())
            selectedItems = shown
            setAssigneeType(this@GeofenceActivity.assigneeType)
            setListener(this@GeofenceActivity)
        }
        listener?.show(supportFragmentManager, "assignee")
    }

    /** The picker makes its own toolbar the action bar; the screen's comes back when it closes. */
    private val restoreToolbar = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            // Only the assignee picker's closing triggers this; other fragments, such as the map,
            // leave the action bar alone.
            if (f is AssigneeSelectionFragment) {
                setSupportActionBar(binding.toolbar.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun observeResults() {
        // One handler serves both add and update. LOADING shows the loading animation; SUCCESS
        // toasts the server's message, or the save label when there is none, and closes the
        // screen. ERROR hands the exception to handleApiError, and a null response does nothing.
        val done = { response: ViewModelsResponse<Any?>? ->
            when (response?.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    val message = (response.apiResponseModel as ApiResponseModel<*>?)?.message
                    Toast.makeText(this, message ?: getString(R.string.save), Toast.LENGTH_SHORT).show()
                    finish()
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {}
            }
        }
        viewModel.addResult.observe(this) { done(it) }
        viewModel.updateResult.observe(this) { done(it) }
        // Only a successful options result is used: its data replaces groupMap, whose keys are
        // group ids and whose values are names, as openAssigneeSelection reads them. Loading and
        // error results leave groupMap as it was.
        viewModel.geofenceOptionsResult.observe(this) { response ->
            if (response?.state == State.SUCCESS) {
                @Suppress("UNCHECKED_CAST")
                (response.apiResponseModel as ApiResponseModel<*>?)?.data
                    ?.let { groupMap = it as Map<String, String> }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The list screen's menu is reused here, with search hidden and save shown.
        menuInflater.inflate(R.menu.geofencelist_menu, menu)
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.geofence_title_save_btn).isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Saving always goes through validateAndSave.
            R.id.geofence_title_save_btn -> {
                validateAndSave()
                true
            }
            // Up closes the editor without saving.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
