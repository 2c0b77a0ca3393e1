/*
 * Responds to the app reaching the foreground by logging the event and observing a fresh
 * LocationLiveData built on the application context. The observer detaches itself after the first
 * emitted state, whatever that state is.
 */
package com.syvarex.android.repository;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AppInForegroundHandler implements ApplicationLifeCycleHandler {

    public final Application applicationContext;

    @Inject
    public AppInForegroundHandler(Application application) {
        applicationContext = application;
    }

    @Override
    public void appInForeground() {
        Timber.e("app in foreground.");

        LocationLiveData locationLiveData = new LocationLiveData(applicationContext);
        // observeForever is not tied to a lifecycle, so the self-removal below is the only thing
        // that ends this observation. LiveData also requires this call to be made on the main
        // thread.
        locationLiveData.observeForever(new Observer<LocationState>() {
            @Override
            public void onChanged(LocationState locationState) {
                locationLiveData.removeObserver(this);
            }
        });
    }

}
