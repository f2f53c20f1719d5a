/*
 * Runs three device requests on background coroutines and exposes each result through its own live
 * data holder. Each request first posts a loading state to its holder. It then passes that holder
 * and a lambda that calls apiHandler to fetchResponse from RequestViewModel. Observers therefore
 * see loading before whatever fetchResponse delivers.
 */
package com.renlavel.gps.tracker.maintenance

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.RequestViewModel
import com.renlavel.gps.tracker.model.MaintenanceAlertData
import com.renlavel.gps.tracker.model.ViewModelsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MaintenanceViewModel : RequestViewModel() {
    private val reminders = MutableLiveData<ViewModelsResponse<Any>>()
    private val alerts = MutableLiveData<ViewModelsResponse<Any>>()
    private val maintenance = MutableLiveData<ViewModelsResponse<Any>>()

    fun fetchMaintenance(deviceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used instead of setValue because this runs on Dispatchers.IO, and
            // postValue queues the loading state for the main thread.
            maintenance.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(maintenance) {
                apiHandler.getVehicleStatus(deviceId)
            }
        }
    }

    fun fetchReminders(deviceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            reminders.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(reminders) {
                apiHandler.getDeviceRemaindar(deviceId)
            }
        }
    }

    fun getMaintenance(): MutableLiveData<ViewModelsResponse<Any>> {
        return maintenance
    }

    fun getReminders(): MutableLiveData<ViewModelsResponse<Any>> {
        return reminders
    }

    /**
     * This holder is fed by saveAlert rather than by a fetch method.
     */
    fun getAlerts(): MutableLiveData<ViewModelsResponse<Any>> {
        return alerts
    }

    fun saveAlert(data: MaintenanceAlertData?) {
        viewModelScope.launch(Dispatchers.IO) {
            alerts.postValue(ViewModelsResponse.Companion.loading())
            fetchResponse(alerts) {
                apiHandler.addMaintenanceAlert(data)
            }
        }
    }
}
