/*
 * Exposes one LiveData per geofence request: list, options, add and update. Each method starts a
 * coroutine on the IO dispatcher in viewModelScope, posts a loading state and then passes the
 * matching apiHandler call to the inherited fetchResponse. The coroutines are cancelled when the
 * ViewModel is cleared. Repeated calls are not merged, so two requests can write to the same
 * LiveData.
 */
package com.renlavel.gps.tracker.geofence

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.GeoDetailData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeofenceViewModel : RequestViewModel() {

    val addResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val updateResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val geofenceOptionsResult = MutableLiveData<ViewModelsResponse<Any?>>()
    val geofencesResult = MutableLiveData<ViewModelsResponse<Any?>>()

    fun loadGeofences() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required because this runs off the main thread, where setting the value
            // directly would throw.
            geofencesResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(geofencesResult) { apiHandler.getList() }
        }
    }

    fun loadGeofenceOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            geofenceOptionsResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(geofenceOptionsResult) { apiHandler.getOrg() }
        }
    }

    fun addGeofence(geofenceData: GeoDetailData?) {
        viewModelScope.launch(Dispatchers.IO) {
            addResult.postValue(ViewModelsResponse.Companion.loading())
            // geofenceData is passed through unchecked, even when null.
            fetchResponse(addResult) { apiHandler.addGeofence(geofenceData) }
        }
    }

    fun updateGeofence(geofenceData: GeoDetailData?) {
        viewModelScope.launch(Dispatchers.IO) {
            updateResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(updateResult) { apiHandler.updateGeofence(geofenceData) }
        }
    }
}
