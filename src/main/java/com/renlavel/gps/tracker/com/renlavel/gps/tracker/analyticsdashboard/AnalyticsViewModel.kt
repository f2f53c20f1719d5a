/*
 * Each load method starts a coroutine in viewModelScope on the main dispatcher and first puts a
 * loading state into its own LiveData. It then hands that LiveData and one apiHandler call to the
 * inherited fetchResponse. analyticsData is filled from getNearBy, and transporterData from
 * getCompanyDetails.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.analyticsdashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.SearchDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnalyticsViewModel : RequestViewModel() {
    val analyticsData = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()
    val transporterData = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()

    fun loadAnalytics(searchDTO: SearchDTO) {
        // The main dispatcher is needed because LiveData.value may only be assigned on the main
        // thread; setting it from a background thread would throw.
        viewModelScope.launch(Dispatchers.Main) {
            analyticsData.value = ViewModelsResponse.Companion.loading()
            fetchResponse(analyticsData) {
                apiHandler.getNearBy(searchDTO)
            }
        }
    }

    /**
     * transporterName is passed unchanged to getCompanyDetails.
     */
    fun loadTransporterData(transporterName: String) {
        viewModelScope.launch(Dispatchers.Main) {
            transporterData.value = ViewModelsResponse.Companion.loading()
            fetchResponse(transporterData) {
                apiHandler.getCompanyDetails(transporterName)
            }
        }
    }
}
