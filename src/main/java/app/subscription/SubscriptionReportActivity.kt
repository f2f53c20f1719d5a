/*
 * Base activity that loads a string-to-string map from the view model and shows it as a two-column
 * table. Keys go under "Vehicle Number" and values under "Subscription Due Date". onCreate must
 * build the lists and headers before loadSubscriptions, because the observer appends to rowList
 * and rowHeaderList. On success, entries are sorted by their date value and turned into key and
 * value cells with a running number as row header, and the whole set is passed to tableAdapter.
 * Loading shows the animation; an error hides it and hands the exception to handleApiError.
 */
package app.subscription

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.base2.BaseActivity

import com.renlavel.gps.tracker.enums.State
import com.renlavel.gps.tracker.model.Cell
import com.renlavel.gps.tracker.model.ColumnHeader
import com.renlavel.gps.tracker.model.RowHeader
import com.renlavel.gps.tracker.model.ViewModelsResponse
import com.renlavel.gps.tracker.subscription.SubscriptionViewModel
import com.renlavel.gps.tracker.util.PrefUtils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList

abstract class SubscriptionReportActivity : BaseActivity() {
    /**
     * While null, rows are still built but not handed to any table.
     */
    var tableAdapter: TableViewAdapter? = null
    lateinit var rowList: MutableList<MutableList<Cell>>
    lateinit var columnHeaderList: MutableList<ColumnHeader>
    var rowHeaderList: MutableList<RowHeader>? = null
        private set
    lateinit var viewModel: SubscriptionViewModel
    /**
     * Filled in onCreate from PrefUtils; nothing here reads it.
     */
    var prefMap: Map<String?, String?>? = null
        private set

    private fun loadSubscriptions() {
        val liveData = viewModel.getClientState()
        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        liveData.observe(this) { response ->
            when (response.state) {
                State.LOADING -> loadingAnimation.show()
                State.SUCCESS -> {
                    loadingAnimation.hide()
                    // The response data must be a map of strings; any other type fails this cast
                    // with ClassCastException.
                    @Suppress("UNCHECKED_CAST") val state: MutableMap<String?, String?> =
                        response.apiResponseModel?.data as MutableMap<String?, String?>
                    // Row headers number from 1 in sorted order: three entries give "1", "2", "3".
                    var counter = 1
                    for (entry in sortEntriesByDate(state)) {
                        val rowData: MutableList<Cell> = ArrayList()
                        rowData.add(Cell(entry?.key))
                        rowData.add(Cell(entry?.value))
                        // Rows are appended and never cleared, so a second SUCCESS emission adds
                        // its rows after the existing ones.
                        rowList.add(rowData)
                        rowHeaderList?.add(RowHeader("" + counter))
                        counter++
                    }
                    tableAdapter?.setAllItems(
                        columnHeaderList,
                        rowHeaderList,
                        rowList
                    )
                }
                State.ERROR -> {
                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Sorts a copy of the entries, so the map itself is left as it was.
     */
    private fun sortEntriesByDate(state: MutableMap<String?, String?>?): MutableList<MutableMap.MutableEntry<String?, String?>?> {
        var list: LinkedList<MutableMap.MutableEntry<String?, String?>>? = null
        if (state != null) {
            list = LinkedList<MutableMap.MutableEntry<String?, String?>>(state.entries)
        }
        // Collections.sort is stable, so entries with equal dates keep the map's iteration order.
        list?.let { Collections.sort(it, DateEntryComparator()) }
        @Suppress("UNCHECKED_CAST")
        return list as MutableList<MutableMap.MutableEntry<String?, String?>?>
    }

    /**
     * Orders entries by their value parsed as dd/MM/yyyy, with blank or null values placed first;
     * keys are ignored.
     */
    class DateEntryComparator : Comparator<Map.Entry<String?, String?>?> {
        private var dateFormat: DateFormat? = SimpleDateFormat("dd/MM/yyyy")
        override fun compare(o1: Map.Entry<String?, String?>?, o2: Map.Entry<String?, String?>?): Int {
            try {
                // Entries without a date are ordered first
                if (o1?.value == "" || o1?.value == null) {
                    return if (o2?.value == "" || o2?.value == null) 0 else -1
                }
                if (o2?.value == "" || o2?.value == null) {
                    return 1
                }
                // Both values are non-blank here. The parsed Dates compare chronologically, and a
                // null parse result falls back to 0 (equal).
                return o1.value?.let { dateFormat?.parse(it)?.compareTo(o2.value?.let { value -> dateFormat?.parse(value) }) }
                    ?: 0
            } catch (e: ParseException) {
                // One unparseable value aborts the whole sort, wrapping the ParseException.
                throw IllegalArgumentException(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, so it outlives configuration changes.
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        rowHeaderList = ArrayList()
        columnHeaderList = ArrayList()
        rowList = ArrayList()
        // Header order matches the cell order in each row: key first, then value.
        columnHeaderList.add(ColumnHeader("Vehicle Number"))
        columnHeaderList.add(ColumnHeader("Subscription Due Date"))
        prefMap = PrefUtils.Companion.getKeysAndOuids()
        // Must run last, since the observer writes into the lists created above.
        loadSubscriptions()

    }
}
