/*
 * Requests the idle report on the IO dispatcher and hands result, already marked as loading, to
 * fetchResponse.
 */
package com.renlavel.gps.tracker.PrireNor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ReportRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrireNorViewModel : RequestViewModel() {
    /**
     * The private setter lets other classes read and observe result, while only this class can
     * replace it.
     */
    var result = MutableLiveData<ViewModelsResponse<Any>>()
        private set

    fun requestSummary(requestData: ReportRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this code runs off the main thread, where setValue would
            // throw.
            result.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(result)
            { return@fetchResponse apiHandler.getIdleReport(requestData) }
        }
    }

}
