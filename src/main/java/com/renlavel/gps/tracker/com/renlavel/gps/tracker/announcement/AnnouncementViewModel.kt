/*
 * Four independent LiveData streams are each paired with one load method. Each method sets its
 * stream to a loading state on the main thread and then passes the stream, with a single
 * apiHandler call, to the inherited fetchResponse. No state is shared between the streams, so the
 * methods can be called in any order.
 */
package com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.AnnouncementData
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnnouncementViewModel : RequestViewModel() {
    val announcements = MutableLiveData<ViewModelsResponse<ApiResponseModel<AnnouncementData>>>()
    val transporterAnnouncements = MutableLiveData<ViewModelsResponse<ApiResponseModel<String>>>()
    val userAnnouncements = MutableLiveData<ViewModelsResponse<ApiResponseModel<Set<String>>>>()
    /**
     * Typed as Any, so this class does not fix the shape of the getVersion payload.
     */
    val allAnnouncements = MutableLiveData<ViewModelsResponse<ApiResponseModel<Any>>>()



    fun loadAllAnnouncements() {
        viewModelScope.launch(Dispatchers.Main) {
            allAnnouncements.value = ViewModelsResponse.Companion.loading()
            // allAnnouncements is filled from apiHandler.getVersion().
            fetchResponse(allAnnouncements) {
                apiHandler.getVersion()
            }

        }
    }

    /**
     * namespace may be null and is forwarded as-is to getAccountSetting.
     */
    fun loadTransporterAnnouncements(namespace: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            transporterAnnouncements.value = ViewModelsResponse.Companion.loading()
            fetchResponse(transporterAnnouncements) {
                apiHandler.getAccountSetting(namespace)
            }
        }
    }

    /**
     * Each call launches a new coroutine, so calling again before the first finishes starts a
     * second request writing to the same LiveData.
     */
    fun loadAnnouncements(){
        viewModelScope.launch(Dispatchers.Main) {
            announcements.value = ViewModelsResponse.Companion.loading()
            fetchResponse(announcements) {
                apiHandler.getDashboard()
            }
        }
    }

    fun loadUserAnnouncements() {
        viewModelScope.launch(Dispatchers.Main) {
            userAnnouncements.value = ViewModelsResponse.Companion.loading()
            fetchResponse(userAnnouncements) {
                // userAnnouncements is filled from apiHandler.getLogin(), and its result is typed
                // as a set of strings.
                apiHandler.getLogin()
            }

        }
    }
}
