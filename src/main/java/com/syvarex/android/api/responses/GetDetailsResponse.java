/*
 * Holds a reply that carries one Restaurant and its list of menu categories in a Data object; the
 * outer object keeps the inherited status and error, and a Volley failure is only printed.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.ZFError;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDetailsResponse extends AbstractResponse {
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

    /**
     * Implements Serializable, so Data can go through Java object serialization when its field
     * types allow it too.
     */
    public class Data implements Serializable {
        Restaurant vendor;
        /**
         * Null until setMenus is called; the list is returned as given, not copied.
         */
        ArrayList<MenuCategory> menus;

        public Data() {

        }

        public Restaurant getVendor() {
            return vendor;
        }

        public void setVendor(Restaurant vendor) {
            this.vendor = vendor;
        }

        public ArrayList<MenuCategory> getMenus() {
            return menus;
        }

        public void setMenus(ArrayList<MenuCategory> menus) {
            this.menus = menus;
        }
    }
}
