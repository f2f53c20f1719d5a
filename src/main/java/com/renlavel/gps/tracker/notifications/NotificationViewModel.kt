/*
 * Loads notifications for an id on the IO dispatcher and publishes each stage of the request
 * through one LiveData that the screen observes.
 */
package com.renlavel.gps.tracker.notifications

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationViewModel : RequestViewModel() {
    val responseData = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()

    fun loadNotifications(notificationId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Posts a loading state first, so observers can show progress before fetchResponse
            // delivers its outcome into the same LiveData.
            responseData.postValue(ViewModelsResponse.Companion.loading())

            fetchResponse(responseData) {
                apiHandler.getNotifications(notificationId)
            }
        }
    }
}
