/*
 * Loads, searches and updates vehicle data on IO coroutines, each call posting a loading state and
 * then handing a LiveData and an apiHandler call to the inherited fetchResponse. Loading and
 * searching share vehicleList, so whichever finishes last decides what observers see; sensor saves
 * report only through sensorData.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.SensorDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleViewModel : RequestViewModel() {

    val vehicleList = MutableLiveData<ViewModelsResponse<Any>>()
    val sensorData = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadVehicles() {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleList.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(vehicleList) {
                apiHandler.fetchVehicles("")
            }
        }
    }

    fun searchVehicles(query: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleList.postValue(ViewModelsResponse.Companion.loading())
            // A null query is passed through unchanged to fetchVehicles.
            fetchResponse(vehicleList) {
                apiHandler.fetchVehicles(query)
            }
        }
    }

    fun saveSensor(dto: SensorDTO?) {
        viewModelScope.launch(Dispatchers.IO) {
            sensorData.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(sensorData) {
                apiHandler.updateSensor(dto)
            }
        }
    }
}
