/*
 * Exposes seven LiveData holders and eight methods that each launch a coroutine on the IO
 * dispatcher, post a loading state to one holder, then pass that holder and one apiHandler call to
 * the inherited fetchResponse. Observers read the holders; the methods share no other state and
 * need no call order. Two methods, replyToTicket and loadTicketAttachments, post to the same
 * holder.
 */
package com.renlavel.gps.tracker.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.TicketDetailData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupportViewModel : RequestViewModel() {

    /**
     * Each holder is MutableLiveData so the IO coroutines can update it through postValue, which
     * delivers on the main thread; calling setValue from the IO thread would throw.
     */
    val openTickets = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()
    val resolvedTickets = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()
    val pendingTickets = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()
    val ticketDetailState = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()
    val ticketReplies = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()
    val ticketAttachments = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()
    val closedTickets = MutableLiveData<ViewModelsResponse<ApiResponseModel<*>>>()

    fun loadTicketDetail(data: TicketDetailData?) {
        // Dispatchers.IO keeps the request off the main thread, and viewModelScope cancels the job
        // when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted before fetchResponse runs so observers can show progress first;
            // postValue keeps only the newest pending value, so a quick later post can replace it
            // before observers see it.
            ticketDetailState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketDetailState) {
                // A null data reaches raiseTicket unchanged; no check happens here.
                apiHandler.raiseTicket(data)
            }
        }
    }

    fun submitRemark(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ticketReplies.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketReplies) {
                apiHandler.putDetail(ticketId)
            }
        }
    }

    fun replyToTicket(ticketId: String?,ticketReply: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // This is the holder loadTicketAttachments also posts to, so observers of
            // ticketAttachments see states from both requests.
            ticketAttachments.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketAttachments) {
                apiHandler.getDeviceServices(ticketId,ticketReply)
            }
        }
    }

    fun resolveTicket(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            resolvedTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(resolvedTickets) {
                apiHandler.getPoi(ticketId)
            }
        }
    }

    fun rejectTicket(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            pendingTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(pendingTickets) {
                apiHandler.getGeofence(ticketId)
            }
        }
    }

    fun loadOpenTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            // Observers must watch closedTickets for this call's result.
            closedTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(closedTickets) {
                apiHandler.getVehicleTypes()
            }
        }
    }

    fun loadClosedTickets() {
        viewModelScope.launch(Dispatchers.IO) {
            // Observers must watch openTickets for this call's result.
            openTickets.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(openTickets) {
                apiHandler.getMaintenanceAlerts()
            }
        }
    }

    fun loadTicketAttachments(ticketId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            ticketAttachments.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(ticketAttachments) {
                apiHandler.getStoppage(ticketId)
            }
        }
    }
}
