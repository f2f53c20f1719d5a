/*
 * View model for stoppage screens: a RequestViewModel that adds only a private MutableLiveData
 * field.
 */
package com.renlavel.gps.tracker.stoppageSummary;

import androidx.lifecycle.MutableLiveData;

import app.base.RequestViewModel;

public final class StoppageViewModel extends RequestViewModel {
    private MutableLiveData liveData = new MutableLiveData();
}
