package com.syvarex.android.helper;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class ApplicationUtility {

    private static ApplicationUtility instance;

    private ApplicationUtility() { }

    public String getLocale() {
        return "fa";
    }

    /**
     * Creates one shared instance lazily; synchronized against racing first calls.
     */
    public static synchronized ApplicationUtility with() {
        if (instance == null) instance = new ApplicationUtility();

        return instance;
    }

    /**
     * Returns whole seconds, truncated: 1999 ms -> 1.
     */
    public static long unixTime() {
        return new Date().getTime() / 1000;
    }
}
