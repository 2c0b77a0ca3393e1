/*
 * Stand-in for fontdroid's StringUtility (com.hollowsoft.library.fontdroid), which no registry
 * serves.
 */
package com.hollowsoft.library.fontdroid;

public final class StringUtility {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
