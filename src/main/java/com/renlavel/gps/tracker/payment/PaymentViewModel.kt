/*
 * Verifies a payment signature on the IO dispatcher and exposes the outcome as LiveData, posting a
 * loading value before handing the request and the state to fetchResponse.
 */
package com.renlavel.gps.tracker.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.PaymentSignatureRequestModal
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentViewModel : RequestViewModel() {
    private val paymentState = MutableLiveData<ViewModelsResponse<Any?>>()

    fun getPaymentState() = paymentState

    fun submitPayment(modal: PaymentSignatureRequestModal) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed here because this coroutine runs off the main thread.
            paymentState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(paymentState) { apiHandler.verifyPaymentSignature(modal) }
        }
    }
}
