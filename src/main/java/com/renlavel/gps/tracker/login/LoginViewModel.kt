/*
 * Runs each account request (OTP send and verify, login, login history, token refresh, logout,
 * push registration) in the background and reports its progress through a LiveData of its own.
 * Each public method launches a coroutine in viewModelScope on the IO dispatcher. It posts a
 * loading state to its LiveData, then passes that same LiveData and a lambda calling apiHandler to
 * the inherited fetchResponse.
 */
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

class LoginViewModel : RequestViewModel() {
    val loginResult = MutableLiveData<ViewModelsResponse<Any>>()
    val verifyOtpResult = MutableLiveData<ViewModelsResponse<Any>>()
    val gcmResult = MutableLiveData<ViewModelsResponse<Any>>()
    val sendOtpResult = MutableLiveData<ViewModelsResponse<Any>>()
    val loginHistoryResult = MutableLiveData<ViewModelsResponse<Any>>()
    val logoutResult = MutableLiveData<ViewModelsResponse<Any>>()
    /**
     * No two requests share a LiveData, so an observer of one never sees another's loading or
     * result states.
     */
    val refreshTokenResult = MutableLiveData<ViewModelsResponse<Any>>()

    fun sendOtp(otpRequestData: OtpRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue, not setValue, because this runs on an IO thread, where setValue would
            // throw; a quick following post may replace this loading value before observers see
            // it.
            sendOtpResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(sendOtpResult) {
                // The nullable request object is handed to apiHandler as is, with no check here.
                apiHandler.sendOtp(otpRequestData)
            }
        }
    }

    fun saveLoginHistory(loginHistoryData: LoginHistoryData?) {
        viewModelScope.launch(Dispatchers.IO) {
            loginHistoryResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(loginHistoryResult) {
                // The result of getLoginHistory is reported through loginHistoryResult.
                apiHandler.getLoginHistory(loginHistoryData)
            }
        }
    }

    fun refreshToken(header: String) {
        viewModelScope.launch(Dispatchers.IO) {
            refreshTokenResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(refreshTokenResult) {
                // The call is toggleAlert with the given header and true, and its outcome is
                // reported through refreshTokenResult.
                apiHandler.toggleAlert(header, true)
            }
        }
    }

    fun verifyOtp(otpRequestData: OtpRequestData?) {
        viewModelScope.launch(Dispatchers.IO) {
            verifyOtpResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(verifyOtpResult) {
                apiHandler.verifyOtp(otpRequestData)
            }
        }
    }

    fun login(loginRequestData: LoginRequestData) {
        viewModelScope.launch(Dispatchers.IO) {
            loginResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(loginResult) {
                apiHandler.login(loginRequestData)
            }
        }
    }


    /**
     * Takes no input, so the API call gets no credentials from this class.
     */
    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            logoutResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(logoutResult) {
                apiHandler.logout()
            }
        }
    }

    fun registerGcm(gcmRegisterData: GcmRegisterData) {
        viewModelScope.launch(Dispatchers.IO) {
            gcmResult.postValue(ViewModelsResponse.Companion.loading<Any>())
            fetchResponse(gcmResult) {
                apiHandler.registerGcm(gcmRegisterData)
            }
        }
    }
}
