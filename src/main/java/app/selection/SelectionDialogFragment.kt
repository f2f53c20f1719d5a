/*
 * Builds the picker in onCreateView and sends both of its outcomes to the caller's listener. The
 * adapter's single-pick callback is wrapped so the pick is passed on before the dialog closes, and
 * Apply copies the adapter's checked items. The list, listener, mode and title exist only as
 * constructor fields. An instance built by the no-argument constructor therefore gets an empty
 * list, a do-nothing listener, SINGLE mode and no title.
 */
package app.selection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.dashboard.AnalyticsFilterFragment
import app.selection2.SelectionListener
import app.selectionmode.SelectionMode
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.model.SelectionData

/**
 * A titled list to pick from: in SINGLE mode a tap picks the item (onItemSelected) and closes; in
 * MULTIPLE mode the checked items go to onListChanged on Apply. Closing clears the analytics
 * filter's dialog flag.
 */
class SelectionDialogFragment(
    private val list: List<SelectionData>,
    private val listener: SelectionListener,
    private val mode: SelectionMode = SelectionMode.SINGLE,
    private val title: String? = null
) : DialogFragment() {

    /**
     * Set in onCreateView; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SelectionAdapter

    // Lets the system restore the dialog after recreation, with nothing to choose from.
    constructor() : this(emptyList(), object : SelectionListener {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.selection_dialog, container, false)
        view.findViewById<TextView>(R.id.tv_selection_title).text = title
        // Only onItemSelected is overridden, so the adapter's other callbacks use
        // SelectionListener's default bodies.
        adapter = SelectionAdapter(mode, list, object : SelectionListener {
            override fun onItemSelected(selectedItem: SelectionData) {
                listener.onItemSelected(selectedItem)
                dismiss()
            }
        })
        view.findViewById<RecyclerView>(R.id.rv_selection).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this picks the fragment's adapter; a plain adapter inside apply would
            // mean the RecyclerView's own property.
            adapter = this@SelectionDialogFragment.adapter
        }
        val apply = view.findViewById<Button>(R.id.btn_selection_apply)
        apply.visibility = if (mode == SelectionMode.MULTIPLE) View.VISIBLE else View.GONE
        apply.setOnClickListener {
            // The selection is copied into a new ArrayList, so the listener gets its own list, not
            // the adapter's.
            listener.onListChanged(ArrayList(adapter.selectedItems))
            dismiss()
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, including a back press or an outside tap, not only after a pick
        // or Apply.
        AnalyticsFilterFragment.setDialogShowing(false)
    }
}
