/*
 * Holds a reply carrying a list of user addresses plus its own flag inside Data, while the
 * inherited status and error report the outcome of the call; a Volley failure is only printed.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.ZFError;

import java.util.ArrayList;

public class DeleteAddressResponse extends AbstractResponse {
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

    /**
     * Prints the stack trace and changes no field.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    public class Data {
        /**
         * Null until setUserAddresses runs; the getter hands back the same list object it was
         * given, so changes made by a caller show up here.
         */
        private ArrayList<Address> userAddresses;
        /**
         * Independent of the outer status flag; false until set.
         */
        private boolean stat;

        public boolean isStat() {
            return stat;
        }

        public void setStat(boolean stat) {
            this.stat = stat;
        }

        public ArrayList<Address> getUserAddresses() {
            return userAddresses;
        }

        public void setUserAddresses(ArrayList<Address> userAddresses) {
            this.userAddresses = userAddresses;
        }
    }
}
