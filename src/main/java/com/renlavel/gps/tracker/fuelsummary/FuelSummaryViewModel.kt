/*
 * Fetches the fuel report for a request and exposes its state through one LiveData that the
 * activity observes. fetchReport posts LOADING from an IO coroutine in viewModelScope, then hands
 * the LiveData and the getVehicleFuel call to RequestViewModel's fetchResponse.
 */
package com.renlavel.gps.tracker.fuelsummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuelSummaryViewModel : RequestViewModel() {
    private val responseLiveData = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()

    fun getResponseLiveData(): MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>> {
        return responseLiveData
    }

    fun fetchReport(requestData: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses postValue rather than setValue because this runs on an IO thread.
            responseLiveData.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(responseLiveData) { apiHandler.getVehicleFuel(requestData) }
        }
    }
}
