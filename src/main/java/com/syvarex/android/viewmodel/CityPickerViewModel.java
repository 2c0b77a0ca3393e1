/*
 * Loads the full city list from CityRepository into citiesLiveData. getCities subscribes on the
 * disk executor and delivers on the main-thread executor, which is why both the success and error
 * paths can use setValue. Subscriptions are held in disposable until onCleared clears it.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.CityRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CityPickerViewModel extends ViewModel {

    public final CityRepository cityRepository;
    public final AppExecutors appExecutors;
    public final CompositeDisposable disposable = new CompositeDisposable();
    public final MutableLiveData<Resource<AllCities>> citiesLiveData = new MutableLiveData<>();

    @Inject
    public CityPickerViewModel(CityRepository cityRepository, AppExecutors appExecutors) {
        this.cityRepository = cityRepository;
        this.appExecutors = appExecutors;
    }

    /**
     * Each call adds a new subscription, and every result replaces the previous value in
     * citiesLiveData.
     */
    public void getCities() {
        disposable.add(cityRepository.getAllCities()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(citiesLiveData::setValue, this::onGetCitiesError));
    }

    public LiveData<Resource<AllCities>> observeAllCities() {
        return citiesLiveData;
    }

    /**
     * Posts an error Resource with null data, so observers lose any earlier city list.
     */
    private void onGetCitiesError(Throwable throwable) throws Exception {
        citiesLiveData.setValue(Resource.error(throwable.getMessage(), null));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // clear() disposes the current subscriptions but leaves the container usable.
        disposable.clear();
    }
}
