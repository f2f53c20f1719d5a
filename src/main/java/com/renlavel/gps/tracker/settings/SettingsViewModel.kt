/*
 * Runs four settings requests (profile settings, password, display name, push registration)
 * through apiHandler, each paired with its own LiveData so observers of one action see only that
 * action's states. Every public method launches a coroutine in viewModelScope on the IO
 * dispatcher, posts a loading value first, then hands the same LiveData and the API call to
 * fetchResponse.
 */
package com.renlavel.gps.tracker.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.MyProfileData
import com.renlavel.gps.tracker.model.PasswordData
import com.renlavel.gps.tracker.model.UserProfileSettingDTO
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsViewModel : RequestViewModel() {
    val profileState = MutableLiveData<ViewModelsResponse<*>?>()
    val passwordState = MutableLiveData<ViewModelsResponse<*>?>()
    val nameState = MutableLiveData<ViewModelsResponse<*>?>()
    val gcmState = MutableLiveData<ViewModelsResponse<*>?>()


    fun updateProfile(userProfileSettingDTO: UserProfileSettingDTO) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed instead of setValue because this runs on an IO thread, where
            // setValue would throw.
            profileState.postValue(ViewModelsResponse.Companion.loading<Any?>())
            fetchResponse(profileState) {
                apiHandler.updateUserProfileSetting(userProfileSettingDTO)
            }
        }
    }

    fun changePassword(passwordData: PasswordData) {
        viewModelScope.launch(Dispatchers.IO) {
            passwordState.postValue(ViewModelsResponse.Companion.loading<Any?>())
            fetchResponse(passwordState) {
                apiHandler.changePassword(passwordData)
            }
        }
    }

    fun updateName(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            nameState.postValue(ViewModelsResponse.Companion.loading<Any?>())
            fetchResponse(nameState) {
                // Only the name is passed, so every other MyProfileData field keeps its
                // constructor default.
                apiHandler.updateMyProfile(MyProfileData(myProfileName = name))
            }
        }
    }

    fun registerGcm(gcmKey: String,deviceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            gcmState.postValue(ViewModelsResponse.Companion.loading<Any?>())
            // The registration payload is built by setting fields on an empty GcmRegisterData
            // before the request runs.
            val data= GcmRegisterData()
            data.gcmKey=gcmKey
            data.deviceId=deviceId
            fetchResponse(gcmState) {
                apiHandler.registerGcm(data)
            }
        }
    }




}
