package com.renlavel.gps.tracker.vault

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.Vault
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loading and saving use separate LiveData, so each can be observed independently.
 */
class VaultViewModel : RequestViewModel() {

    private val detailState = MutableLiveData<ViewModelsResponse<Vault>>()
    private val saveState = MutableLiveData<ViewModelsResponse<Vault>>()

    fun fetchVault(v: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Loading is set before the request, so observers see it before the result.
            detailState.value = ViewModelsResponse.Companion.loading()
            fetchResponse(detailState) { apiHandler.fetchVault(v = v) }
        }
    }

    val readSaveState: MutableLiveData<ViewModelsResponse<Vault>>
        get() {
            return saveState
        }


    val readDetailState: MutableLiveData<ViewModelsResponse<Vault>>
        get() {
            return detailState
        }


    fun saveVault(v: Vault) {
        viewModelScope.launch(Dispatchers.Main) {
            // Same pattern as fetchVault, on saveState.
            saveState.value = ViewModelsResponse.Companion.loading()
            fetchResponse(saveState) { apiHandler.saveVault(v = v) }
        }
    }
}
