/*
 * Caches a city list and a selected city as JSON in its own preferences store, and treats the list
 * as usable for 72 hours after it was last saved. saveCities first replaces the stored current
 * city with the entry of the same id from the incoming list, then writes the list and its save
 * time. getCurrentCity parses the selected city and deletes it when its getCityId is 0.
 * isCitiesAvailable needs both a parsed list and a fresh save time from isCacheFresh.
 */
package com.syvarex.android.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.helper.SharedPreferencesHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.City;

import java.util.ArrayList;

public class CityManager {

        private static CityManager instance;
        private SharedPreferencesHelper preferences;
        private static final String SHARED_PREFERENCES_NAME = "CityManager-SyvaRex";
        private Context context;

        private static final String KEY_CITIES = "KEY_CITIES";
        private static final String KEY_CURRENT_CITY = "KEY_CURRENT_CITY";
        private static final String KEY_SAVE_TIME = "KEY_SAVE_TIME";

        private CityManager(Context context) {
            this.context = context;
            preferences = new SharedPreferencesHelper(context, SHARED_PREFERENCES_NAME);
        }

        public static synchronized CityManager with(Context context) {
            if (instance == null) {
                instance = new CityManager(context);
            }

            return instance;
        }

        public void saveCities(ArrayList<City> cities) {
            City currentCity = getCurrentCity();
            if (currentCity != null) {
                // Every matching entry overwrites the current city in turn, so with duplicate ids
                // the last one in the list is kept.
                for (City city : cities) {
                    if (city.getId() == currentCity.getId()) {
                        setCurrentCity(city);
                    }
                }
            }

            Gson gson = new Gson();
            preferences.putString(KEY_CITIES, gson.toJson(cities));
            // The save time is what isCacheFresh measures the 72-hour window from.
            preferences.putLong(KEY_SAVE_TIME, System.currentTimeMillis());
        }

        public ArrayList<City> getCities() {
            ArrayList<City> cities = null;
            String citiesStringJson = preferences.getString(KEY_CITIES);

            if (ValidatorHelper.isValidString(citiesStringJson)) {
                Gson gson = new Gson();
                cities = gson.fromJson(citiesStringJson, new TypeToken<ArrayList<City>>(){}.getType());
            }

            return cities;
        }

        public void setCurrentCity(City city) {
            Gson gson = new Gson();
            preferences.putString(KEY_CURRENT_CITY, gson.toJson(city));
        }

        public City getCurrentCity() {
            City city = null;
            String cityStringJson = preferences.getString(KEY_CURRENT_CITY);

            if (ValidatorHelper.isValidString(cityStringJson)) {
                Gson gson = new Gson();
                city = gson.fromJson(cityStringJson, City.class);

                // A stored city whose getCityId is 0 is deleted from the store, so later calls
                // return null without parsing it again.
                if(city.getCityId()==0){
                    preferences.remove(KEY_CURRENT_CITY);
                    city = null;
                }
            }

            return city;
        }

        public boolean isCitiesAvailable() {
            ArrayList<City> cities = this.getCities();

            boolean isCitiesAvailable = false;

            // A stale list still makes this false, but nothing here deletes the stored list.
            if (cities != null && this.isCacheFresh()) {
                isCitiesAvailable = true;
            }

            return isCitiesAvailable;
        }


        public boolean isCurrentCityAvailable() {
            return getCurrentCity() != null;
        }

        private boolean isCacheFresh() {
            long saveTime = this.preferences.getLong(KEY_SAVE_TIME, 0);
            long currentTime = System.currentTimeMillis();

            long difference = currentTime - saveTime;

            boolean isCacheFresh = true;

            // 72 hours cache fresh
            if (saveTime == 0 || difference >= 1000 * 60 * 60 * 24 * 3) {
                // Cache is expired
                isCacheFresh = false;
            }

            return isCacheFresh;
        }
    }
