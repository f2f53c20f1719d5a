/*
 * Loads the device report: fetchReport posts a loading state to reportResult from an IO coroutine,
 * then lets the inherited fetchResponse fill it from apiHandler.getDevices().
 */
package com.renlavel.gps.tracker.simtrackingreport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimTackingReportViewModel : RequestViewModel() {
    val reportResult = MutableLiveData<ViewModelsResponse<Any>>()

    fun fetchReport() {
        viewModelScope.launch(Dispatchers.IO) {
            reportResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportResult) { apiHandler.getDevices() }
        }
    }
}
