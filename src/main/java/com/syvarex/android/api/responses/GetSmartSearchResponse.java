/*
 * Holds a search reply that groups its results into addresses, restaurant groups and product
 * groups, plus a message and a flag saying whether to show it. The Gson SerializedName tags tie
 * each Data field to a fixed JSON key, so renaming a field does not change the key it is read
 * from. Status and error come from AbstractResponse, and a Volley failure is only printed.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.Address;
import com.syvarex.android.Model.SmartProductGroup;
import com.syvarex.android.Model.SmartRestaurantGroup;
import com.syvarex.android.model.ZFError;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSmartSearchResponse extends AbstractResponse {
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

    public class Data implements Serializable {
        @SerializedName("addresses")
        private ArrayList<Address> addresses;
        /**
         * Filled from the JSON key restaurantGroups even though the field is named
         * smartRestaurantGroups; productGroups below maps the same way onto smartProductGroups.
         */
        @SerializedName("restaurantGroups")
        private ArrayList<SmartRestaurantGroup> smartRestaurantGroups;
        @SerializedName("productGroups")
        private ArrayList<SmartProductGroup> smartProductGroups;
        /**
         * A primitive, so it is false whenever no value was set.
         */
        @SerializedName("showToUser")
        private boolean showToUser;
        /**
         * Starts as an empty string when Data is built through its constructor, so getMessage
         * returns non-null unless setMessage is given null.
         */
        @SerializedName("message")
        private String message = "";

        public ArrayList<Address> getAddresses() {
            return addresses;
        }

        public void setAddresses(ArrayList<Address> addresses) {
            this.addresses = addresses;
        }

        public ArrayList<SmartRestaurantGroup> getSmartRestaurantGroups() {
            return smartRestaurantGroups;
        }

        public void setSmartRestaurantGroups(ArrayList<SmartRestaurantGroup> smartRestaurantGroups) {
            this.smartRestaurantGroups = smartRestaurantGroups;
        }

        public ArrayList<SmartProductGroup> getSmartProductGroups() {
            return smartProductGroups;
        }

        public void setSmartProductGroups(ArrayList<SmartProductGroup> smartProductGroups) {
            this.smartProductGroups = smartProductGroups;
        }

        public boolean isShowToUser() {
            return showToUser;
        }

        public void setShowToUser(boolean showToUser) {
            this.showToUser = showToUser;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
