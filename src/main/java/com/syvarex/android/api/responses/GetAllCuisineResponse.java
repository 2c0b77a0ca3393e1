/*
 * Holds a reply with two separate lists of Cuisine objects inside Data, one for cuisines and one
 * for filters; the outer object exposes the inherited status and error, and a Volley failure is
 * only printed.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.Cuisine;
import com.syvarex.android.model.ZFError;

import java.util.ArrayList;

public class GetAllCuisineResponse extends AbstractResponse {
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
         * Null until setCuisines is called; it is read back through getCusines, which returns this
         * same field.
         */
        ArrayList<Cuisine> cuisines;
        /**
         * Holds the same element type as cuisines but is kept apart from it; null until setFilters
         * runs.
         */
        ArrayList<Cuisine> filters;

        public Data() {

        }

        public ArrayList<Cuisine> getFilters() {
            return filters;
        }

        public void setFilters(ArrayList<Cuisine> filters) {
            this.filters = filters;
        }

        public ArrayList<Cuisine> getCusines() {
            return cuisines;
        }

        public void setCuisines(ArrayList<Cuisine> cuisines) {
            this.cuisines = cuisines;
        }
    }
}
