/*
 * Holds a list of city areas and builds a list of cities from it by taking the city of each area,
 * in order.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.City;
import com.syvarex.android.model.CityArea;

import java.util.ArrayList;

public class AllCities {

    public ArrayList<CityArea> cityAreas = new ArrayList<>();

    public AllCities() {
    }

    /**
     * Builds a new list on every call, one entry per area, without removing duplicates; an empty
     * area list gives an empty city list.
     */
    public ArrayList<City> getCities() {
        ArrayList<City> cities = new ArrayList<>();
        for (CityArea cityArea : cityAreas) {
            cities.add(cityArea.getCity());
        }
        return cities;
    }


    public ArrayList<CityArea> getCityAreas() {
        return cityAreas;
    }

    public void setCityAreas(ArrayList<CityArea> areas) {
        this.cityAreas = areas;
    }
}
