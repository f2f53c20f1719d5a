/*
 * Exposes driver operations to the UI as observable LiveData: adding, listing, searching,
 * assigning, status changes and updates. Each public method launches a coroutine on the IO
 * dispatcher in viewModelScope, posts a loading value to its own LiveData, then hands that
 * LiveData and an apiHandler call to the inherited fetchResponse. Callers return at once and read
 * outcomes only by observing the fields.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.driver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.DriverAssignData
import com.renlavel.gps.tracker.model.DriverData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DriverViewModel : RequestViewModel() {
    /**
     * Each operation has its own LiveData, so one result never replaces another's. Values first
     * hold the loading state.
     */
    val drivers: MutableLiveData<ViewModelsResponse<ApiResponseModel<List<DriverData>>>> = MutableLiveData()
    val assignResult: MutableLiveData<ViewModelsResponse<ApiResponseModel<DriverAssignData>>> = MutableLiveData()
    val searchResults: MutableLiveData<ViewModelsResponse<ApiResponseModel<List<DriverData>>>> = MutableLiveData()
    val statusResult: MutableLiveData<ViewModelsResponse<ApiResponseModel<DriverData>>> = MutableLiveData()
    val saveResult: MutableLiveData<ViewModelsResponse<ApiResponseModel<DriverData>>> = MutableLiveData()
    val updateResult: MutableLiveData<ViewModelsResponse<ApiResponseModel<DriverData>>> = MutableLiveData()


    // Save a driver
    fun saveDriver(driverData: DriverData) {
        // postValue is needed because this block runs on an IO thread rather than the main thread,
        // and viewModelScope cancels the work once the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            saveResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(saveResult) { apiHandler.addDriver(driverData) }
        }
    }

    // Assign a driver
    fun assignDriver(assignData: DriverAssignData?) {
        // A null assignData is not checked here and is passed unchanged to
        // apiHandler.assignDriver.
        viewModelScope.launch(Dispatchers.IO) {
            assignResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(assignResult) { apiHandler.assignDriver(assignData) }
        }
    }

    // Fetch all drivers
    fun fetchDrivers() {
        // Calling this again while a request is running starts a second request. Both write into
        // drivers, so whichever finishes last sets the value observers keep.
        viewModelScope.launch(Dispatchers.IO) {
            drivers.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(drivers) { apiHandler.getDrivers() }
        }
    }

    // Search drivers
    fun searchDrivers(query: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            searchResults.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(searchResults) { apiHandler.getVehicleParamList(query) }
        }
    }

    // Update driver's status
    fun updateDriverStatus(vehicleOuid: String?, driverId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            statusResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(statusResult) { apiHandler.deleteDriver(driverId) }
        }
    }

    /**
     * Mirrors saveDriver but reports through updateResult, so a screen observing both can tell a
     * save outcome from an update outcome.
     */
    fun updateDriver(driverData: DriverData) {
        viewModelScope.launch(Dispatchers.IO) {
            updateResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(updateResult) { apiHandler.updateDriver(driverData) }
        }
    }
}
