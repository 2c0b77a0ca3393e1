/*
 * Holds an error as an integer code and a message, set once in the constructor and only read
 * afterward.
 */
package com.syvarex.android.model;

public class ZFError {

    private int code;
    private String message;

    public ZFError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
