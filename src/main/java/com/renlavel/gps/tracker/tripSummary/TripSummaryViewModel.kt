/*
 * Fetches a trip summary off the main thread and reports loading and the outcome through one
 * LiveData, which getStateLiveData exposes.
 */
package com.renlavel.gps.tracker.tripSummary

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TripSummaryViewModel : RequestViewModel() {

    private val state = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadTripSummary(data: ReportRequestData) {
        viewModelScope.launch (Dispatchers.IO){
            // postValue is used instead of setValue because this runs on the IO dispatcher, and
            // loading is posted before the request starts.
            state.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(state, {
                apiHandler.getTripSummary(data)
            })
        }
    }

    fun getStateLiveData(): MutableLiveData<ViewModelsResponse<Any>> {
        return state
    }
}
