package com.syvarex.android.utils;

import com.syvarex.android.MyApplication;

/**
 * The app's log: writes to the platform log only when logging is enabled.
 */
public class Log {

    public static void e(String tag, String message) {
        if (MyApplication.isLogEnabled())
            android.util.Log.e(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (MyApplication.isLogEnabled())
            android.util.Log.w(tag, String.valueOf(message));
    }
}
