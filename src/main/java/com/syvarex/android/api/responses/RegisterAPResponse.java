/*
 * Holds a reply whose Data carries the host_ string values, an int htime and a secureToken string,
 * passed on as received with no checks or derivation. Status and error come from AbstractResponse,
 * and a Volley failure is only printed.
 */
package com.syvarex.android.api.responses;

import com.android.volley.VolleyError;
import com.syvarex.android.model.ZFError;

public class RegisterAPResponse extends AbstractResponse {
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
     * Prints the stack trace only; no field is changed.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

    public class Data {

        /**
         * Each String field stays null until its setter runs; no field is checked or computed from
         * another.
         */
        private String host_id;
        private String host_tran_id;
        private String host_request;
        private String host_request_sign;
        /**
         * An int, so it reads 0 when never set and cannot hold a value above Integer.MAX_VALUE.
         */
        private int htime;
        private String secureToken;

        public String getSecureToken() {
            return secureToken;
        }

        public void setSecureToken(String secureToken) {
            this.secureToken = secureToken;
        }

        public String getHost_id() {
            return host_id;
        }

        public void setHost_id(String host_id) {
            this.host_id = host_id;
        }

        public String getHost_tran_id() {
            return host_tran_id;
        }

        public void setHost_tran_id(String host_tran_id) {
            this.host_tran_id = host_tran_id;
        }

        public String getHost_request() {
            return host_request;
        }

        public void setHost_request(String host_request) {
            this.host_request = host_request;
        }

        public String getHost_request_sign() {
            return host_request_sign;
        }

        public void setHost_request_sign(String host_request_sign) {
            this.host_request_sign = host_request_sign;
        }

        public int getHtime() {
            return htime;
        }

        public void setHtime(int htime) {
            this.htime = htime;
        }
    }

}
