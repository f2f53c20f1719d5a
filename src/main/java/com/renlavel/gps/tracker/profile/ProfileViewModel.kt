/*
 * Loads and updates the user profile and a vehicle's details, each on the IO dispatcher, with four
 * separate LiveData states so each observer sees only its own request. Every call posts a loading
 * value, then hands its state and API call to fetchResponse; only the vehicle fetch keeps a job so
 * it can cancel an earlier one.
 */
package com.renlavel.gps.tracker.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.MyProfileData
import com.renlavel.gps.tracker.model.VehicleProfileUpdate
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ProfileViewModel : RequestViewModel() {
    private val vehicleState = MutableLiveData<ViewModelsResponse<Any?>>()
    private val vehicleUpdateState = MutableLiveData<ViewModelsResponse<Any?>>()
    private val profileUpdateState = MutableLiveData<ViewModelsResponse<Any?>>()
    private val profileState = MutableLiveData<ViewModelsResponse<Any?>>()
    /**
     * Holds the coroutine of the last fetchVehicle call; it is null until the first call and is
     * replaced on each call.
     */
    private var vehicleJob: Job? = null

    fun getProfileState() = profileState
    fun getVehicleState() = vehicleState
    fun getVehicleUpdateState() = vehicleUpdateState
    fun getProfileUpdateState() = profileUpdateState

    fun fetchProfile() {
        viewModelScope.launch(Dispatchers.IO) {
            profileState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(profileState) { apiHandler.getUserProfileSetting() }
        }
    }

    fun fetchVehicle(vehicleId: String) {
        // If fetchVehicle("A") is still running when fetchVehicle("B") is called, A's coroutine is
        // cancelled first; on the first call the safe call skips cancel because the job is null.
        vehicleJob?.cancel()
        vehicleJob = viewModelScope.launch(Dispatchers.IO) {
            // Calls for different vehicle ids share this one state, so a newer call cancels the
            // previous one and observers keep the latest vehicle's response.
            vehicleState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(vehicleState) { apiHandler.getVehicleDetail(vehicleId) }
        }
    }

    /**
     * Unlike fetchVehicle, repeated profile updates are not cancelled, so overlapping calls all
     * run and write to the same profileUpdateState.
     */
    fun updateProfile(data: MyProfileData) {
        viewModelScope.launch(Dispatchers.IO) {
            profileUpdateState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(profileUpdateState) { apiHandler.updateMyProfile(data) }
        }
    }

    /**
     * Overlapping vehicle updates likewise all run and write to the shared vehicleUpdateState.
     */
    fun updateVehicle(update: VehicleProfileUpdate) {
        viewModelScope.launch(Dispatchers.IO) {
            vehicleUpdateState.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(vehicleUpdateState) { apiHandler.updateVehicleProfile(update) }
        }
    }
}
