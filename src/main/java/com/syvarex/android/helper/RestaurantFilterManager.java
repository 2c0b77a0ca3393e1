/*
 * Caches a list of restaurant filter types as JSON in its own preferences file, with a save
 * timestamp, and treats the cache as fresh for 24 hours. saveFilters writes both values,
 * getFilters parses the JSON back, isCacheValid checks the timestamp, and isFiltersAvailable needs
 * both checks to pass.
 */
package com.syvarex.android.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.model.RestaurantFilterType;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton

public class RestaurantFilterManager {

  public SharedPreferencesHelper preferences;

  @Inject
  public RestaurantFilterManager(Context context) {
    preferences =
            new SharedPreferencesHelper(context, "RestaurantFilterManager-SyvaRex");
  }


  /**
   * each restaurant filter is valid for 24 hours.
   * This function checks if it has been more than 24 hours from last save.
   * @return time expiration status
   */
  public final boolean isCacheValid(){
    long savedTime = preferences.getLong("KEY_SAVE_TIME",0);
    long cachedTime = System.currentTimeMillis() - savedTime;
    // 24*60*60*1000 is 86,400,000 ms; a save 3 hours ago gives 10,800,000, which is below it, so
    // the cache is valid. A stored time of 0 means nothing was saved yet.
    return (savedTime != 0 && cachedTime<24*60*60*1000);
  }

  public ArrayList<RestaurantFilterType> getFilters() {
    // Returns null, not an empty list, when the stored string fails ValidatorHelper's check, so
    // callers must handle null.
    String restaurantsFilterJson = preferences.getString("KEY_FILTERS");
    if (ValidatorHelper.isValidString(restaurantsFilterJson))
        return new Gson().fromJson(restaurantsFilterJson,
        new TypeToken<ArrayList<RestaurantFilterType>>() {
        }.getType());
    return null;
  }

  public boolean isFiltersAvailable(){
    // The JSON is parsed before the expiry check, so an expired cache is still parsed on every
    // call.
    return (getFilters()!=null && isCacheValid());
  }
  public void saveFilters(ArrayList<RestaurantFilterType> restaurantFilters) {
    // The JSON and the timestamp are two separate writes, with the timestamp second, so the
    // 24-hour window starts from this call.
    preferences.putString("KEY_FILTERS", new Gson().toJson(restaurantFilters));
    preferences.putLong("KEY_SAVE_TIME", System.currentTimeMillis());
  }


}
