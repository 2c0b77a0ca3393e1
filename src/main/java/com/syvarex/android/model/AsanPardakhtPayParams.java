/*
 * Plain holder for six payment request parameters, with a getter and setter per field and no logic
 * or validation.
 */
package com.syvarex.android.model;

public class AsanPardakhtPayParams {
    /**
     * The fields carry no serialization annotations, so any name-based mapping, such as Gson's
     * default, depends on these exact underscored names, and renaming one would break it.
     */
    private String host_card_no;
    private int host_id;
    private String host_request;
    private String host_request_sign;
    private int host_tran_id;
    private String secureToken;

    public String getHost_card_no() {
        return host_card_no;
    }

    public int getHost_id() {
        return host_id;
    }

    public String getHost_request() {
        return host_request;
    }

    public String getHost_request_sign() {
        return host_request_sign;
    }

    public int getHost_tran_id() {
        return host_tran_id;
    }

    public String getSecureToken() {
        return secureToken;
    }

    public void setHost_card_no(String host_card_no) {
        this.host_card_no = host_card_no;
    }

    public void setHost_id(int host_id) {
        this.host_id = host_id;
    }

    public void setHost_request(String host_request) {
        this.host_request = host_request;
    }

    public void setHost_request_sign(String host_request_sign) {
        this.host_request_sign = host_request_sign;
    }

    public void setHost_tran_id(int host_tran_id) {
        this.host_tran_id = host_tran_id;
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }
}
