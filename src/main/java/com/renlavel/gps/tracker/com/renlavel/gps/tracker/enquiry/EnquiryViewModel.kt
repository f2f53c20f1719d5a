/*
 * Sends an enquiry on an IO coroutine and publishes its progress through enquiryResult: a loading
 * state first, then whatever the inherited fetchResponse posts for the sendEnquiry call.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.EnquiryData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnquiryViewModel : RequestViewModel() {

    val enquiryResult = MutableLiveData<ViewModelsResponse<Any>>()

    fun submitEnquiry(eData: EnquiryData) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this block runs off the main thread, where setValue
            // is not allowed.
            enquiryResult.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(enquiryResult) {
                apiHandler.sendEnquiry(eData)
            }
        }
    }
}
