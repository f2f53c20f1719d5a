/*
 * A base RecyclerView adapter holds a full ticket list plus the filtered list that subclasses
 * display. setItems resets both and redraws, setItemsSilently swaps only the full list, and
 * filterByStatus rebuilds the filtered list and toggles the host activity's empty view. Per-row
 * popup menus forward choices to the ticket action listener.
 */
package app.ticket

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.listener.TicketActionHandler
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.TicketStatus
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.support.RaisedAnsweredTicketsActivity

abstract class BaseTicketAdapter(

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set before any popup, clipboard or filter call, and filterByStatus expects it to be
     * a RaisedAnsweredTicketsActivity.
     */
    lateinit var context: Context

    var items: MutableList<TicketDetailData?>? = null
        private set
    /**
     * This is what subclasses display, and it may be the same list object as items after setItems
     * or an unfiltered filter.
     */
    var filteredItems: List<TicketDetailData?>? = null
    var listener: TicketActionHandler? = null

    private fun handleMenuItemClick(
        data: TicketDetailData?,
        item: MenuItem
    ): Boolean {
        when (item.itemId) {
            // Menu ids 1, 2 and 3 map to reject, resolve and remark, and remark passes only the
            // ticket id.
            1 -> {
                listener?.onReject(data)
            }
            2 -> {
                listener?.onResolve(data)
            }
            3 -> {
                listener?.onRemark(data?.id)
            }
        }
        // Every item id counts as handled, even ones with no branch.
        return true
    }

    /**
     * Handles the click event of the popup button.
     *
     * @param popupMenu The PopupMenu instance associated with the button.
     * @param view The View that was clicked (the popup button).
     */
    private fun onPopupButtonClick(
        popupMenu: PopupMenu,
        view: View
    ) {
        popupMenu.show()
    }

    fun copyToClipboard(text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }


    fun filterByStatus(status: TicketStatus?) {
        var filteredList: MutableList<TicketDetailData?>? = mutableListOf()
        // Each known status keeps the tickets whose status equals that status's value. For
        // example, filtering CLOSED over three tickets with one closed leaves a one-item list.
        when (status) {
            TicketStatus.PENDING -> {
                items?.let { data ->
                    for (detail in data) {
                        if (detail?.status == TicketStatus.PENDING.value) {
                            filteredList?.add(detail)
                        }
                    }
                }
            }

            TicketStatus.ANSWERED -> {
                items?.let { data ->
                    for (detail in data) {
                        if (detail?.status == TicketStatus.ANSWERED.value) {
                            filteredList?.add(detail)
                        }
                    }
                }
            }

            TicketStatus.CLOSED -> {
                items?.let { data ->
                    for (detail in data) {
                        if (detail?.status == TicketStatus.CLOSED.value) {
                            filteredList?.add(detail)
                        }
                    }
                }
            }

            else -> {
                // A null or unmatched status shows everything by pointing at the items list
                // itself, so a null items list leaves the empty view hidden.
                filteredList = items
            }
        }
        // The empty view is shown only for an existing but empty result
        if (filteredList?.isEmpty() == true) {
            (context as RaisedAnsweredTicketsActivity).binding.noDataLayout.root.visibility = View.VISIBLE
        } else {
            (context as RaisedAnsweredTicketsActivity).binding.noDataLayout.root.visibility = View.GONE
        }
        filteredItems = filteredList
        notifyDataSetChanged()
    }

    fun showPopupMenu(imageView: ImageView, data: TicketDetailData?): PopupMenu {
        val popupMenu = PopupMenu(
            context,
            imageView,
            Gravity.END,
            0,
            R.style.MyPopupMenu
        )
        // The menu captures this row's ticket, so the listener gets the data the menu was built
        // for.
        popupMenu.setOnMenuItemClickListener { item ->
            handleMenuItemClick(data, item)
        }
        imageView.setOnClickListener { anchor ->
            onPopupButtonClick(popupMenu, anchor)
        }
        return popupMenu
    }

    fun setItems(items: MutableList<TicketDetailData?>?) {
        this.items = items
        this.filteredItems = items
        notifyDataSetChanged()
    }

    /**
     * Neither filteredItems nor the view changes, so the new list shows only after the next
     * filterByStatus call.
     */
    fun setItemsSilently(items: MutableList<TicketDetailData?>?) {
        this.items = items
    }
}
