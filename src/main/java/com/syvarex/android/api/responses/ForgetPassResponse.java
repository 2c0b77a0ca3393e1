package com.syvarex.android.api.responses;

/**
 * Volley-era response of a forgotten-password request: where the reset code was sent.
 */
public class ForgetPassResponse extends AbstractResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String email;
        private String cellphone;

        public String getEmail() {
            return email;
        }

        public String getCellphone() {
            return cellphone;
        }
    }
}
