package com.renlavel.gps.tracker.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each call runs in viewModelScope on Dispatchers.IO, so it is cancelled with the ViewModel. It
 * uses postValue because setValue works only on the main thread. Posts made before the main thread
 * runs collapse into the last one.
 */
class SupportViewModel : RequestViewModel() {

    val openTickets = MutableLiveData<ViewModelsResponse>()
    val resolvedTickets = MutableLiveData<ViewModelsResponse>()
    val pendingTickets = MutableLiveData<ViewModelsResponse>()
    val ticketDetailState = MutableLiveData<ViewModelsResponse>()
    val ticketReplies = MutableLiveData<ViewModelsResponse>()
    val ticketAttachments = MutableLiveData<ViewModelsResponse>()
    val closedTickets = MutableLiveData<ViewModelsResponse>()

    fun loadTicketDetail(data: TicketDetailData) {
        viewModelScope.launch(Dispatchers.IO) {
            // Detail results are published through resolvedTickets, so detail observers must watch
            // that field.
            resolvedTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(resolvedTickets) {
                apiHandler.getTicketDetail(data)
            }
        }
    }

    fun loadTicketReplies(ticketId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Replies are published through ticketAttachments.
            ticketAttachments.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketAttachments) {
                apiHandler.getTicketReplies(ticketId)
            }
        }
    }

    fun replyToTicket(ticketId: String,ticketReply: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // loadTicketAttachments also uses closedTickets, so an observer there receives
            // whichever of the two posts comes last.
            closedTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(closedTickets) {
                apiHandler.replyToTicket(ticketId,ticketReply)
            }
        }
    }

    fun loadResolvedTickets(deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ticketReplies.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketReplies) {
                apiHandler.getResolvedTickets(deviceId)
            }
        }
    }

    fun loadPendingTickets(deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ticketDetailState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketDetailState) {
                apiHandler.getPendingTickets(deviceId)
            }
        }
    }

    fun loadOpenTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            pendingTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(pendingTickets) {
                apiHandler.getOpenTickets()
            }
        }
    }

    fun loadClosedTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            // Closed tickets are published through openTickets.
            openTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(openTickets) {
                apiHandler.getClosedTickets()
            }
        }
    }

    fun loadTicketAttachments(ticketId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            closedTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(closedTickets) {
                apiHandler.getTicketAttachments(ticketId)
            }
        }
    }
}
