/*
 * Exposes welcome-screen slider images as LiveData that loads only when asked. plateImages
 * switches to the LiveData returned by SliderImageRepository.getSliderImages() each time
 * fetchTrigger receives a value, and fetchPlateImages supplies that value.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.repository.SliderImageRepository;

import java.util.ArrayList;

import javax.inject.Inject;

public class WelcomeViewModel extends ViewModel {

    public final LiveData<Resource<ArrayList<SliderImage>>> plateImages;
    public final MutableLiveData<Boolean> fetchTrigger = new MutableLiveData<>();

    @Inject
    public WelcomeViewModel(SliderImageRepository sliderImageRepository) {
        plateImages = Transformations.switchMap(fetchTrigger, trigger
                -> sliderImageRepository.getSliderImages());
    }

    public void fetchPlateImages() {
        // Must run on the main thread, as setValue requires; every call re-runs the switchMap
        // function, even when the value is already true.
        fetchTrigger.setValue(true);
    }

    public LiveData<Resource<ArrayList<SliderImage>>> observablePlateImages() {
        return plateImages;
    }
}
