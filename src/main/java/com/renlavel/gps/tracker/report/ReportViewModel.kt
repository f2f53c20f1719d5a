/*
 * Exposes report, fuel, point-of-interest and search requests to the UI as LiveData streams of
 * ViewModelsResponse. Each load or search method starts a coroutine on Dispatchers.IO in
 * viewModelScope and posts a loading state to its target LiveData. It then hands that same target
 * and an apiHandler call to the inherited fetchResponse. Several methods share one target, so a
 * shared stream holds whichever response was posted last. Coroutines still running when the
 * ViewModel is cleared are cancelled along with viewModelScope.
 */
package com.renlavel.gps.tracker.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.FuelConsumptionReportDTO
import com.renlavel.gps.tracker.model.FuelFillReportData
import com.renlavel.gps.tracker.model.FuelReportRequestData
import com.renlavel.gps.tracker.model.PoiRequestModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportViewModel : RequestViewModel() {

    /**
     * Written by both loadTrips and loadStops, so its latest value comes from whichever of the two
     * requests posted last.
     */
    val tripReport = MutableLiveData<ViewModelsResponse<Any>>()
    val summaryReport = MutableLiveData<ViewModelsResponse<Any>>()
    /**
     * Shared target of loadReport, loadAlerts, loadAdasReport and loadDailyReport. No call cancels
     * an earlier one, so results can arrive out of order.
     */
    val reportList = MutableLiveData<ViewModelsResponse<Any>>()
    val alertList = MutableLiveData<ViewModelsResponse<Any>>()
    val vehicleSearch = MutableLiveData<ViewModelsResponse<Any>>()
    val distanceReport = MutableLiveData<ViewModelsResponse<Any>>()
    val placeSearch = MutableLiveData<ViewModelsResponse<Any>>()
    /**
     * Typed, unlike most sibling fields, so observers receive the list of FuelFillReportData
     * without casting from Any.
     */
    val fuelReport = MutableLiveData<ViewModelsResponse<ApiResponseModel<List<FuelFillReportData>>>>()
    val fuelSummary = MutableLiveData<ViewModelsResponse<Any>>()
    val poiList = MutableLiveData<ViewModelsResponse<Any>>()
    val geofenceReport = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadTrips(reportRequestData: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required off the main thread. LiveData delivers the value later on the
            // main thread, so if the result is posted before that happens, observers may see only
            // the result.
            tripReport.postValue(ViewModelsResponse.Companion.loading())
            // The lambda defers the network call so that it runs inside fetchResponse, which gets
            // the same LiveData as its target.
            fetchResponse(tripReport) { apiHandler.getTripDetail(reportRequestData) }
        }
    }

    fun loadStops(data: ReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            tripReport.postValue(ViewModelsResponse.Companion.loading())
            // The nullable request is forwarded unchanged, so handling a null falls to apiHandler.
            fetchResponse(tripReport) { apiHandler.getTemperatureReport(data) }
        }
    }

    fun loadReport(data: ReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportList.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportList) { apiHandler.getReportSQL(data) }
        }
    }

    fun loadAlerts(data: ReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportList.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportList) { apiHandler.getAlertReport(data) }
        }
    }

    fun loadReportSummary(requestModel: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            summaryReport.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(summaryReport) { apiHandler.getVehicleParamReport(requestModel) }
        }
    }

    /** The ADAS events of the request's vehicle and range (rest/v3/analysis/adas/report). */
    fun loadAdasReport(data: ReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportList.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportList) { apiHandler.getGeofenceReport(data) }
        }
    }

    fun loadDailyReport(data: ReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            reportList.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reportList) { apiHandler.getOverspeedReport(data) }
        }
    }

    fun loadDistance(data: ReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            distanceReport.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(distanceReport) { apiHandler.getLockReport(data) }
        }
    }

    /**
     * Unlike the other loaders, this takes three plain strings and passes them in the same order
     * to getDeviceHistory, nulls included.
     */
    fun loadGeofenceReport(distance: String?, startAt: String?, endAt: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            geofenceReport.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(geofenceReport) { apiHandler.getDeviceHistory(distance, startAt, endAt) }
        }
    }

    fun loadFuelReport(data: FuelReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            fuelReport.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(fuelReport) { apiHandler.getFuelReport(data) }
        }
    }

    fun loadFuelSummary(data: FuelReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            fuelSummary.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(fuelSummary) { apiHandler.getFuelFillReport(data) }
        }
    }

    /**
     * Like fuelReport, this carries a typed list, here of FuelConsumptionReportDTO.
     */
    val fuelConsumptionResponse = MutableLiveData<ViewModelsResponse<ApiResponseModel<List<FuelConsumptionReportDTO>>>>()

    fun fetchFuelConsumptionReport(data: FuelReportRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            fuelConsumptionResponse.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(fuelConsumptionResponse) { apiHandler.getFuelConsumptionReport(data) }
        }
    }

    fun loadPois(data: PoiRequestModel?) {
        viewModelScope.launch(Dispatchers.IO) {
            poiList.postValue(ViewModelsResponse.Companion.loading())
            // poiList receives the result of addPoi for the given model.
            fetchResponse(poiList) { apiHandler.addPoi(data) }
        }
    }

    fun searchVehicles(searchDTO: SearchDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleSearch.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(vehicleSearch) { apiHandler.searchVehicles(searchDTO) }
        }
    }

    fun searchPlaces(searchDTO: SearchDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            placeSearch.postValue(ViewModelsResponse.Companion.loading())
            // placeSearch receives the result of searchAlerts, called with the same SearchDTO type
            // that searchVehicles takes.
            fetchResponse(placeSearch) { apiHandler.searchAlerts(searchDTO) }
        }
    }
}
