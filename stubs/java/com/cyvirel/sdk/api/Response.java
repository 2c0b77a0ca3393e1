/*
 * Stand-in for the payment SDK's result keys (the SDK is not served by any registry).
 */
package com.cyvirel.sdk.api;

public class Response {

    public static class General {
        public static final String STATUS_CODE = "status_code";
    }
}
