/*
 * Acts as the base screen that lists support tickets and reacts to ticket actions, while
 * subclasses decide how the list is drawn by implementing showTickets. The intent extra read in
 * onCreate selects which list is loaded: "raisedtickets" loads closed tickets and any other value,
 * including a missing extra, loads open tickets. Six LiveData streams from SupportViewModel are
 * observed, and all of them show the loader while loading and hide it on success or error. The two
 * list streams fill the adapter and call showTickets. The other four show a confirmation toast and
 * call refreshTickets, so every completed action reloads the current list.
 */
package com.renlavel.gps.tracker.support

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.evuegpstracking.gps.R
import com.renlavel.gps.tracker.enums.State
import app.base2.BaseActivity
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.util.AppConstants
import binding.RaisedAnsweredTicketsBinding as TicketListBinding
import app.ticket.BaseTicketAdapter

/**
 * Implements RaiseTicketFragment.TicketSubmitListener, so this activity can host that fragment,
 * whose onAttach casts its context to the listener.
 */
abstract class TicketListActivity : BaseActivity(), RaiseTicketFragment.TicketSubmitListener {

    lateinit var binding: TicketListBinding
    lateinit var viewModel: SupportViewModel
    /**
     * Not assigned in this class; a subclass must set it before a list load succeeds, otherwise
     * the SUCCESS branches throw UninitializedPropertyAccessException.
     */
    lateinit var ticketsAdapter: BaseTicketAdapter
    var listType: String? = null
        /**
         * Set once in onCreate from the launching intent; subclasses can read it but cannot change
         * it.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[SupportViewModel::class.java]
        listType = intent.getStringExtra(AppConstants.instance.fromKey)

        // Observers are attached once here, with the activity as lifecycle owner, so they stay
        // registered for the whole life of the activity.
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.openTickets.observe(this) { response ->

            when (response.state) {

                State.LOADING -> {

                    loadingAnimation.show()
                }

                State.SUCCESS -> {

                    loadingAnimation.hide()
                    // The payload is cast to a nullable list, so a response without data passes
                    // null to both setItems and showTickets.
                    val list =
                        response.apiResponseModel?.data as MutableList<TicketDetailData?>?
                    ticketsAdapter.setItems(list)
                    showTickets(list)
                }

                State.ERROR -> {

                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Carries the result of a ticket submitted through submitTicket; on success the list is
        // reloaded so the new ticket can appear.
        viewModel.ticketDetailState.observe(this) { response ->

            when (response.state) {

                State.LOADING -> {

                    loadingAnimation.show()
                }

                State.SUCCESS -> {

                    loadingAnimation.hide()
                    Toast.makeText(
                        this, resources.getString(R.string.ticket_raised),
                        Toast.LENGTH_SHORT
                    ).show()
                    refreshTickets()

                }

                State.ERROR -> {

                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        viewModel.closedTickets.observe(this) { response ->
            when (response.state) {

                State.LOADING -> {

                    loadingAnimation.show()
                }

                State.SUCCESS -> {

                    loadingAnimation.hide()
                    val list =
                        response.apiResponseModel?.data as MutableList<TicketDetailData?>?
                    ticketsAdapter.setItems(list)
                    showTickets(list)
                }

                State.ERROR -> {

                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Success here is reported to the user as a deleted ticket.
        viewModel.pendingTickets.observe(this) { response ->

            when (response.state) {

                State.LOADING -> {

                    loadingAnimation.show()
                }

                State.SUCCESS -> {

                    loadingAnimation.hide()
                    Toast.makeText(
                        this, resources.getString(R.string.ticket_deleted),
                        Toast.LENGTH_SHORT
                    ).show()
                    refreshTickets()
                }

                State.ERROR -> {

                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Success here is reported to the user as a completed ticket.
        viewModel.resolvedTickets.observe(this) { response ->
            when (response.state) {

                State.LOADING -> {

                    loadingAnimation.show()
                }

                State.SUCCESS -> {

                    loadingAnimation.hide()
                    Toast.makeText(
                        this, resources.getString(R.string.ticket_completed),
                        Toast.LENGTH_SHORT
                    ).show()
                    refreshTickets()
                }

                State.ERROR -> {

                    loadingAnimation.hide()

                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }

        // Success here is reported to the user as a reopened ticket.
        viewModel.ticketReplies.observe(this) { response ->

            when (response.state) {

                State.LOADING -> {

                    loadingAnimation.show()
                }

                State.SUCCESS -> {

                    loadingAnimation.hide()
                    Toast.makeText(
                        this, resources.getString(R.string.ticket_reopened),
                        Toast.LENGTH_SHORT
                    ).show()
                    refreshTickets()
                }

                State.ERROR -> {

                    loadingAnimation.hide()
                    handleApiError(response.apiErrorModel?.exception)
                }

                else -> {}
            }
        }
    }

    /**
     * Picks the list from listType: with "raisedtickets" it reloads closed tickets, and with any
     * other value, or null, it reloads open tickets.
     */
    protected fun refreshTickets() {

        if (listType == "raisedtickets") {
            viewModel.loadClosedTickets()
        } else {
            viewModel.loadOpenTickets()
        }
        // Shows the loader right away, before the LOADING state from the reload reaches the
        // observer.
        loadingAnimation.show()
    }

    /**
     * Called by RaiseTicketFragment with a ticket it has already checked; the outcome arrives
     * through the ticketDetailState observer.
     */
    override fun submitTicket(data: TicketDetailData?) {

        loadingAnimation.show()
        viewModel.loadTicketDetail(data)
    }

    override fun onRestart() {
        // The loader is shown before super.onRestart and the reload, so it is already visible
        // while the list request runs.
        loadingAnimation.show()
        super.onRestart()

        // Uses the same list choice as refreshTickets, so returning to a stopped activity reloads
        // the current list.
        if (listType == "raisedtickets") {
            viewModel.loadClosedTickets()
        } else {
            viewModel.loadOpenTickets()
        }
    }

    /**
     * Called with each successful open or closed list, right after the adapter has received the
     * same list.
     */
    abstract fun showTickets(data: List<TicketDetailData?>?)
}
