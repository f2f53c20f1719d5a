package com.renlavel.gps.tracker.com.renlavel.gps.tracker.route

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.HistoryLocationRequestData
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds three independent LiveData streams. Each load posts loading, then fetchResponse posts the
 * outcome to that same stream.
 */
class RouteViewModel : RequestViewModel() {

    private val reportState = MutableLiveData<ViewModelsResponse>()

    fun getReportState(): MutableLiveData<ViewModelsResponse> = reportState

    fun getRouteState(): MutableLiveData<ViewModelsResponse> = routeState

    fun getHistoryState(): MutableLiveData<ViewModelsResponse> = historyState

    fun loadReport(routeFilterObject: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on Dispatchers.IO; setValue must be called on
            // the main thread.
            reportState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportState) { apiHandler.fetchReport(routeFilterObject) }
        }

    }

    /**
     * Declared after its getter. That is fine because the getter runs only after construction.
     */
    private val routeState = MutableLiveData<ViewModelsResponse>()

    fun loadRoute(vehicleId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            routeState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(routeState) { apiHandler.fetchRoute(vehicleId) }
        }

    }

    private val historyState = MutableLiveData<ViewModelsResponse>()

    fun loadHistory(requestData: HistoryLocationRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            historyState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(historyState) { apiHandler.fetchHistory(requestData) }
        }

    }

}
