/*
 * Holds the fields of a user-registration reply: a host id, a host request with its signature, a
 * host transaction id, an int time value and a secure token. Each field is read and written
 * through a plain getter and setter.
 */
package com.syvarex.android.api.response;

public class RegisterAsanPardakhtUser {

    private String host_id;
    /**
     * The request and its signature are kept as received strings; nothing here checks that one
     * matches the other.
     */
    private String host_request;
    private String host_request_sign;
    private String host_tran_id;
    /**
     * Is an int, so it is 0 when not set and cannot hold a value beyond the int range.
     */
    private int htime;
    private String secureToken;

    public RegisterAsanPardakhtUser() {
    }

    public String getHost_id() {
        return host_id;
    }

    public String getHost_request() {
        return host_request;
    }

    public String getHost_request_sign() {
        return host_request_sign;
    }

    public String getHost_tran_id() {
        return host_tran_id;
    }

    public int getHtime() {
        return htime;
    }

    public String getSecureToken() {
        return secureToken;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }

    public void setHost_request(String host_request) {
        this.host_request = host_request;
    }

    public void setHost_request_sign(String host_request_sign) {
        this.host_request_sign = host_request_sign;
    }

    public void setHost_tran_id(String host_tran_id) {
        this.host_tran_id = host_tran_id;
    }

    public void setHtime(int htime) {
        this.htime = htime;
    }

    public void setSecureToken(String secureToken) {
        this.secureToken = secureToken;
    }
}
