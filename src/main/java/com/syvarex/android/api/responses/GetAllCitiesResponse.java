/*
 * Holds a reply listing city areas and derives a list of cities from them on demand; status and
 * error come from AbstractResponse, and a Volley failure is only printed.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.City;
import com.syvarex.android.model.CityArea;
import com.syvarex.android.model.ZFError;

import java.util.ArrayList;

public class GetAllCitiesResponse extends AbstractResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public boolean isStatus() {
        return status;
    }

    @Override
    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public ZFError getError() {
        return error;
    }

    @Override
    public void setError(ZFError error) {
        this.error = error;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    public class Data {
        /**
         * Starts as an empty list, so getCities returns an empty list when nothing was set.
         */
        ArrayList<CityArea> cityAreas = new ArrayList<CityArea>();

        public ArrayList<CityArea> getCityAreas() {
            return cityAreas;
        }

        public void setCityAreas(ArrayList<CityArea> cityAreas) {
            this.cityAreas = cityAreas;
        }

        /**
         * Builds a new list on each call with one City per area, in area order; entries are not
         * deduplicated, so two areas A1 and A2 in the same city give that city twice. A null list
         * passed to setCityAreas makes the loop throw NullPointerException.
         */
        public ArrayList<City> getCities() {
            ArrayList<City> cities = new ArrayList<>();
            for (CityArea ca : cityAreas) {
                cities.add(ca.getCity());
            }

            return cities;
        }
    }

}
