/*
 * Keeps one LiveData for fetching a Vault and one for saving it, and fills each through the
 * inherited fetchResponse with an apiHandler call. Each request first sets a loading state and
 * then passes the same LiveData on, so observers see loading before anything fetchResponse
 * publishes.
 */
package com.renlavel.gps.tracker.vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.ApiResponseModel
import com.renlavel.gps.tracker.model.Vault
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VaultViewModel : RequestViewModel() {

    private val detailState = MutableLiveData<ViewModelsResponse<ApiResponseModel<Vault>>>()
    private val saveState = MutableLiveData<ViewModelsResponse<ApiResponseModel<Vault>>>()

    fun fetchVault(v: String) {
        // Running on viewModelScope cancels the request when the ViewModel is cleared. Main is
        // needed because LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            detailState.value = ViewModelsResponse.Companion.loading()
            fetchResponse(detailState) { apiHandler.getSimDetail(v) }
        }
    }

    /**
     * The mutable object itself is returned, so callers can also write to it.
     */
    val readSaveState: MutableLiveData<ViewModelsResponse<ApiResponseModel<Vault>>>
        get() {
            return saveState
        }


    val readDetailState: MutableLiveData<ViewModelsResponse<ApiResponseModel<Vault>>>
        get() {
            return detailState
        }


    fun saveVault(v: Vault) {
        viewModelScope.launch(Dispatchers.Main) {
            saveState.value = ViewModelsResponse.Companion.loading()
            fetchResponse(saveState) { apiHandler.updateVault(v) }
        }
    }
}
