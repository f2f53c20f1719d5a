/*
 * Holds three LiveData streams, one per request kind: trip detail, alert status and playback
 * history. Each load method starts a coroutine on the IO dispatcher, posts a loading state and
 * then hands its LiveData and API call to fetchResponse, which fills in the result.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.route

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.HistoryLocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RouteViewModel : RequestViewModel() {

    val reportState = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadReport(routeFilterObject: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread, and setValue throws
            // there.
            reportState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportState) { apiHandler.getTripDetail(routeFilterObject) }
        }

    }

    /**
     * Declared after loadReport. That is fine because the loads run only after construction.
     */
    val routeState = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadRoute(vehicleId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            routeState.postValue(ViewModelsResponse.Companion.loading())
            // vehicleId may be null and is passed to getAlertStatus unchanged.
            fetchResponse(routeState) { apiHandler.getAlertStatus(vehicleId) }
        }

    }

    val historyState = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadHistory(requestData: HistoryLocationRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            historyState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(historyState) { apiHandler.getPlayBack(requestData) }
        }

    }

}
