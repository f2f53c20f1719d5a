/*
 * Holds LiveData for a client report and a transporter report and starts each request in
 * viewModelScope on the IO dispatcher, so a pending request is cancelled when the view model is
 * cleared. Each loader first posts a loading state, then passes its LiveData and an apiHandler
 * call to fetchResponse. The screen observes the state through the getters.
 */
package com.renlavel.gps.tracker.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.SubscriptionExpiredReportData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionViewModel : RequestViewModel() {
    private var clientState = MutableLiveData<ViewModelsResponse<ApiResponseModel<Map<String, String>>>>()
    private var transporterState = MutableLiveData<ViewModelsResponse<ApiResponseModel<List<SubscriptionExpiredReportData>>>>()
    val status = MutableLiveData<Boolean>()
    fun getClientState(): MutableLiveData<ViewModelsResponse<ApiResponseModel<Map<String, String>>>> {
        return clientState
    }

    fun getTransporterState(): MutableLiveData<ViewModelsResponse<ApiResponseModel<List<SubscriptionExpiredReportData>>>> {
        return transporterState
    }

    fun loadClientReport(params: List<String>?) {
        viewModelScope.launch(Dispatchers.IO) {
            clientState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(clientState) {
                apiHandler.submitList(params)
            }
        }
    }

    /**
     * postValue is used because the coroutine runs off the main thread; transporterName is "all"
     * when the screen's "select all" entry is chosen.
     */
    fun loadTransporterReport(clientName: String?, transporterName: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            transporterState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(transporterState) {
                apiHandler.getDeviceRoutine(clientName, transporterName)
            }
        }
    }
}
