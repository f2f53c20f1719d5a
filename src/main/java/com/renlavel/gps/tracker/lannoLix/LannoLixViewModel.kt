/*
 * Exposes two report requests as observable results: each loader marks its own LiveData as
 * loading, then passes the matching apiHandler call and that LiveData to the inherited
 * fetchResponse.
 */
package com.renlavel.gps.tracker.lannoLix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LannoLixViewModel : RequestViewModel(){


    val historyResult = MutableLiveData<ViewModelsResponse<Any>>()

    val summaryResult = MutableLiveData<ViewModelsResponse<Any>>()

    fun loadLannoLix(requestBody: ReportRequestData){

        viewModelScope.launch(Dispatchers.Main) {

            // Set on the main dispatcher, so observers see loading before the request starts.
            summaryResult.value = ViewModelsResponse.Companion.loading()

            fetchResponse(summaryResult) { apiHandler.getReportTripSummary(requestBody) }

        }

    }

    fun loadKmHistory(requestBody: ReportRequestData){

        viewModelScope.launch(Dispatchers.Main) {

            // Separate from summaryResult, so a distance request never overwrites the summary
            // state.
            historyResult.value = ViewModelsResponse.Companion.loading()

            fetchResponse(historyResult) { apiHandler.getDistanceReport(requestBody) }

        }

    }

}
