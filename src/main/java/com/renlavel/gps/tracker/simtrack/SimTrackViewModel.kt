/*
 * Backs the SIM tracking screens with three LiveData streams for sending SIM details, sending SIM
 * tracking data and loading vehicles. Each call starts a coroutine on the IO dispatcher and hands
 * a stream plus an apiHandler request to the inherited fetchResponse. The two submit calls first
 * post a loading state, but loadVehicles does not.
 */
package com.renlavel.gps.tracker.simtrack

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.SimDetail
import com.renlavel.gps.tracker.model.SimTrackData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimTrackViewModel : RequestViewModel() {
    val detailResult = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()
    val dataResult = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()
    val vehiclesResult = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()

    fun submitSimDetail(detail: SimDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used rather than setValue because this runs on an IO thread, where
            // setValue would throw.
            detailResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(detailResult) { apiHandler.addSimDetail(detail) }
        }
    }

    fun submitSimTrackData(data: SimTrackData) {
        viewModelScope.launch(Dispatchers.IO) {
            dataResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(dataResult) { apiHandler.trackSim(data) }
        }
    }

    /** The signed-in user's vehicles, from which the schedule screen lists the mobile ones. */
    fun loadVehicles() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchResponse(vehiclesResult) { apiHandler.getCompanyDetails(null) }
        }
    }
}
