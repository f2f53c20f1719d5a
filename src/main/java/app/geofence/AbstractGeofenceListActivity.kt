/*
 * Base screen for a searchable geofence list. Tapping a row opens GeofenceActivity with the
 * geofence passed as JSON. Typing in the menu's SearchView hides the header, filters `adapter` by
 * name, and on each result puts a new GeofenceNameAdapter2 of the matches into rvGeofenceDetails.
 * `binding` is lateinit, so it must be set before the search listeners run. `adapter` may stay
 * null, in which case search does nothing.
 */
package app.geofence

import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import app.base2.BaseActivity
import app.binding.GeofenceNameListBinding
import com.evuegpstracking.gps.R
import com.google.gson.Gson
import com.renlavel.gps.tracker.geofence.GeofenceActivity
import com.renlavel.gps.tracker.model.GeoDetailData
import android.util.Log

abstract class AbstractGeofenceListActivity : BaseActivity(), GeofenceNameAdapter.OnItemClickListener {

    var geofences: List<GeoDetailData>? = null
    var adapter: GeofenceNameAdapter? = null
    var selector: GeofenceNameAdapter2? = null
    var selectedGeofence: GeoDetailData? = null
    lateinit var binding: GeofenceNameListBinding

    /**
     * Stores the choice in selectedGeofence, then serializes it with Gson. GeofenceActivity has to
     * read the same extra key and parse it back as GeoDetailData. Subclasses can override this to
     * change what a selection does.
     */
    open fun openGeofence(geofence: GeoDetailData) {
        selectedGeofence = geofence
        val gson = Gson()
        val geoJson = gson.toJson(geofence, GeoDetailData::class.java)
        val i = Intent(this, GeofenceActivity::class.java)
        i.putExtra("selected geofence data", geoJson)
        startActivity(i)
    }

    /**
     * Returning false lets SearchView run its default close behaviour, which clears the query and
     * collapses the view. The header hidden while typing is shown again.
     */
    private fun showListView(activity: AbstractGeofenceListActivity): Boolean {
        activity.binding.headerView.visibility = View.VISIBLE
        return false
    }

    /**
     * Rows must deliver GeoDetailData; any other type throws ClassCastException here.
     */
    override fun onItemClick(item: Any) {
        openGeofence(item as GeoDetailData)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.geofencelist_menu, menu)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                Log.d("onQueryTextChange: ", newText)
                binding.headerView.visibility = View.GONE
                // Before the adapter is assigned, typing filters nothing. The serial column and
                // the no-data layout follow the names found.
                adapter?.filter?.filter(newText) {
                    // The listener runs after publishResults, so filteredData already holds the
                    // new matches. Each keystroke builds a fresh GeofenceNameAdapter2 from them.
                    val found = adapter?.filteredData ?: emptyList()
                    selector = GeofenceNameAdapter2(this@AbstractGeofenceListActivity, found)
                    binding.rvGeofenceDetails.adapter = selector
                    binding.noDataLayout.root.visibility = if (found.isEmpty()) View.VISIBLE else View.GONE
                }
                // Returning true marks the text change as handled.
                return true
            }
        })
        searchView.setOnCloseListener {
            showListView(this)
        }
        return true
    }


}
