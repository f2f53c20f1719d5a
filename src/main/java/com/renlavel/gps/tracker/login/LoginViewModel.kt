package com.renlavel.gps.tracker.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.LoginHistoryData
import com.renlavel.gps.tracker.model.LoginRequestData
import com.renlavel.gps.tracker.model.OtpRequestData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each request posts to its own LiveData, so the result of one call never reaches the observers of
 * another. Calls run in viewModelScope and are cancelled when this ViewModel is cleared.
 */
class LoginViewModel : RequestViewModel() {
    val loginResult = MutableLiveData<Any>()
    val otpResult = MutableLiveData<Any>()
    val gcmResult = MutableLiveData<Any>()
    val verifyOtpResult = MutableLiveData<Any>()
    val loginHistoryResult = MutableLiveData<Any>()
    val logoutResult = MutableLiveData<Any>()
    val refreshTokenResult = MutableLiveData<Any>()

    fun verifyOtp(otpRequestData: OtpRequestData) {
        // Work runs off the main thread, so every update below must use postValue; setValue would
        // throw here.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue keeps only the latest pending value, so a fast response can replace this
            // loading state before observers ever see it.
            verifyOtpResult.postValue(ViewModelsResponse.loading<Any>())
            fetchResponse(verifyOtpResult) {
                apiHandler.verifyOtp(otpRequestData)
            }
        }
    }

    fun saveLoginHistory(loginHistoryData: LoginHistoryData) {
        viewModelScope.launch(Dispatchers.IO) {
            loginHistoryResult.postValue(ViewModelsResponse.loading<ArrayList<String>>())
            fetchResponse(loginHistoryResult) {
                apiHandler.saveLoginHistory(loginHistoryData)
            }
        }
    }

    fun refreshToken(header: String) {
        viewModelScope.launch(Dispatchers.IO) {
            refreshTokenResult.postValue(ViewModelsResponse.loading<ArrayList<String>>())
            fetchResponse(refreshTokenResult) {
                apiHandler.refreshToken(header,true)
            }
        }
    }

    fun sendOtp(logoutInfoData: OtpRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            otpResult.postValue(ViewModelsResponse.loading<Any>())
            fetchResponse(otpResult) {
                apiHandler.sendOtp(logoutInfoData)
            }
        }
    }

    fun login(loginRequestData: LoginRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            loginResult.postValue(ViewModelsResponse.loading<Any>())
            fetchResponse(loginResult) {
                apiHandler.login(loginRequestData)
            }
        }
    }


    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            logoutResult.postValue(ViewModelsResponse.loading<Any>())
            fetchResponse(logoutResult) {
                apiHandler.logout()
            }
        }
    }

    fun registerGcm(gcmRegisterData: GcmRegisterData) {
        viewModelScope.launch(Dispatchers.IO) {
            gcmResult.postValue(ViewModelsResponse.loading<Any>())
            fetchResponse(gcmResult) {
                apiHandler.registerGcm(gcmRegisterData)
            }
        }
    }
}
