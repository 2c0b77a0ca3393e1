/*
 * Fetches the slider images for the user's current city and exposes them as LiveData. createCall
 * reads the current city from CityRepository at the moment the call is built, uses id 0 when no
 * city is set, and sends the request with location parameters. loadData hands back only the image
 * list from the reply, and saveCallResult keeps nothing.
 */
package com.syvarex.android.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.requests.GetImageSlidersRequest;
import com.syvarex.android.api.response.GetImageSliders;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.SliderImage;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SliderImageRepository {
    public final TelvoTecService telvoTecService;
    public final AppExecutors appExecutors;
    public final CityRepository cityRepository;

    @Inject
    public SliderImageRepository(TelvoTecService telvoTecService, AppExecutors appExecutors, CityRepository cityRepository) {
        this.telvoTecService = telvoTecService;
        this.appExecutors = appExecutors;
        this.cityRepository = cityRepository;
    }

    public LiveData<Resource<ArrayList<SliderImage>>> getSliderImages() {

        return new LiveDataNetworkRequest<ArrayList<SliderImage>, GetImageSliders>(appExecutors) {


            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<GetImageSliders>>> createCall() {

                // The city is read inside createCall rather than when the request object is
                // created, so the id sent is the current city at call time. A null city sends 0.
                City currentCity = cityRepository.getCurrentCity();
                int cityId = currentCity == null ? 0 : currentCity.getCityId();

                GetImageSlidersRequest getImageSlidersRequest = new GetImageSlidersRequest(cityId);
                return telvoTecService.getImageSliders(getImageSlidersRequest.getParametersWithLocation());
            }

            @NonNull
            @Override
            public ArrayList<SliderImage> loadData(@NonNull GetImageSliders object) {
                return object.getSliderImages();
            }

            @Override
            public void saveCallResult(@NonNull GetImageSliders object) {

            }
        }.asLiveData();
    }
}
