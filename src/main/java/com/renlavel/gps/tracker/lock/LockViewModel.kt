/*
 * Sends lock requests and publishes their state: each method runs on the main thread, sets its
 * LiveData to loading, then passes the apiHandler call and that LiveData to the inherited
 * fetchResponse.
 */
package com.renlavel.gps.tracker.lock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.LockData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockViewModel : RequestViewModel(){

    val lockDataResult = MutableLiveData<ViewModelsResponse<Any>>()

    val lockResult = MutableLiveData<ViewModelsResponse<Any>>()

    fun sendLockCode(code:String){

        viewModelScope.launch(Dispatchers.Main) {

            lockResult.value = ViewModelsResponse.Companion.loading()

            // The code goes as the second argument, and the first is passed as null.
            fetchResponse(lockResult) { apiHandler.getLockStatus(null, code) }

        }

    }

    fun sendLockData(lockData: LockData){

        viewModelScope.launch(Dispatchers.Main) {

            lockDataResult.value = ViewModelsResponse.Companion.loading()

            fetchResponse(lockDataResult) { apiHandler.lockVehicle(lockData) }

        }
    }

}
