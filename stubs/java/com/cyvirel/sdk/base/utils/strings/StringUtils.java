/*
 * Stand-in for the payment SDK's string helpers (the SDK is not served by any registry).
 */
package com.cyvirel.sdk.base.utils.strings;

public class StringUtils {

    // Drops every character that is not a digit: "1234-56" gives "123456"
    public static String keepNumbersOnly(String value) {
        return value.replaceAll("[^0-9]", "");
    }
}
