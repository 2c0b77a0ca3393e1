/*
 * Supplies the city list from the network and keeps the chosen city as JSON in shared preferences.
 * getAllCities wraps the service call in a network request whose result is passed straight through
 * as a success resource and is not saved. getCurrentCity and setCurrentCity share one preferences
 * key, with Gson converting between a City and its JSON text.
 */
package com.syvarex.android.repository;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.requests.GetAreasRequest;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.SharedPreferencesHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.adapter.rxjava2.Result;

@Singleton
public class CityRepository {
    public final AppExecutors appExecutors;
    public final RxjavaTelvoTecService telvoTecService;
    public final Gson gson;
    public SharedPreferencesHelper preferencesHelper;


    @Inject
    public CityRepository(Application application, AppExecutors appExecutors, RxjavaTelvoTecService telvoTecService, Gson gson) {
        this.appExecutors = appExecutors;
        this.gson = gson;
        this.telvoTecService = telvoTecService;
        // The preferences file name is fixed, so every instance reads and writes the same stored
        // city.
        this.preferencesHelper = new SharedPreferencesHelper(application, "CityManager-SyvaRex");
    }

    public Observable<Resource<AllCities>> getAllCities() {

        return new RxjavaNetworkRequest<AllCities, AllCities>(appExecutors) {

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<AllCities>>> createCall() {
                // Request parameters are built by GetAreasRequest.getParametersWithLocation().
                return telvoTecService.getAllCities(new GetAreasRequest().getParametersWithLocation());
            }

            @NonNull
            @Override
            public Resource<AllCities> loadData(@NonNull AllCities requestType) {
                return Resource.success(requestType);
            }

            @Override
            public void saveCallResult(@NonNull AllCities data) {

            }

        }.start().asObservable();

    }

    @Nullable
    public City getCurrentCity() {
        String jsonCurrentCity = preferencesHelper.getString("KEY_CURRENT_CITY");
        if (ValidatorHelper.isValidString(jsonCurrentCity)) {
            City city = gson.fromJson(jsonCurrentCity, City.class);
            // A parsed city with id 0 counts as no city, and removing the key means the next call
            // returns null without parsing again.
            if (city.getCityId() == 0) {
                //stored city has no id, drop it
                preferencesHelper.remove("KEY_CURRENT_CITY");
                return null;
            }else {
                return city;
            }
        } else {
            return null;
        }
    }

    public void setCurrentCity(City city) {
        // Overwrites whatever city was stored before.
        preferencesHelper.putString("KEY_CURRENT_CITY", gson.toJson(city));
    }
}
