/*
 * Starts fuel-related API calls on the IO dispatcher inside viewModelScope and publishes their
 * progress into three LiveData fields. Each method first posts a loading state, then passes that
 * same state and an apiHandler call to the inherited fetchResponse. fetchFuelReport and
 * fetchReport share reportState, and addFuelPrice and updateFuelPrice share updateState, so
 * observers of one field see results from either caller.
 */
package com.renlavel.gps.tracker.fuel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FuelViewModel : RequestViewModel() {

    /**
     * postValue is used throughout because the updates come from Dispatchers.IO rather than the
     * main thread.
     */
    val reportState = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()
    val priceState =  MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()
    val updateState = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()


    fun fetchFuelReport(data:FuelReportRequestData){
        viewModelScope.launch(Dispatchers.IO) {
            // Loading goes out before the request starts. If postValue is called again before the
            // main thread runs, only the newest value reaches observers.
            reportState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportState){
                apiHandler.getFuelFillReport(data)
            }
        }

    }

    /**
     * The temperature report's readings of one vehicle over a date range, into reportState, the
     * state the chart screens observe.
     */
    fun fetchReport(ouid: String?, dateRange: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportState) { apiHandler.getDeviceMaintenance(ouid, dateRange) }
        }
    }

    fun fetchCityFuelPrices(){
        viewModelScope.launch(Dispatchers.IO) {
            priceState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(priceState) {
                apiHandler.getVehiclesList()
            }
        }
    }
    fun addFuelPrice(city:String?, price:String?){
        viewModelScope.launch(Dispatchers.IO) {
            updateState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(updateState){
                apiHandler.getDeviceSettings(city, price)
            }
        }

    }
    /**
     * Makes the same apiHandler call with the same arguments as addFuelPrice and writes to the
     * same updateState.
     */
    fun updateFuelPrice(city:String?, price:String? ){
        viewModelScope.launch(Dispatchers.IO) {
            updateState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(updateState){
                apiHandler.getDeviceSettings(city,price)
            }
        }
    }
}
