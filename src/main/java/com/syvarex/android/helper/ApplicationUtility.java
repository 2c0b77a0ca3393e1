package com.syvarex.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvarex.android.MyApplication;

import java.util.Date;

/**
 * App-wide user choices kept in one preference file: the language, which tooltips were shown,
 * and how often the pre-order and address hints were shown.
 */
@SuppressWarnings("WeakerAccess")
public class ApplicationUtility {

    private static final String PREFERENCES_NAME = "ApplicationUtility";
    private static final String KEY_LOCALE = "KEY_LOCALE";
    private static final String KEY_TOOLTIP_PREFIX = "KEY_TOOLTIP_";
    private static final String KEY_SHOW_PRE_ORDER_CONFIRM = "KEY_SHOW_PRE_ORDER_CONFIRM";
    private static final String KEY_CLOSE_RESTAURANT_DIALOG_COUNT = "KEY_CLOSE_RESTAURANT_DIALOG_COUNT";
    private static final String KEY_SHOW_ADDRESS_HINT = "KEY_SHOW_ADDRESS_HINT";
    private static final String KEY_RELOAD_ADDRESS_AFTER_CONFIRM = "KEY_RELOAD_ADDRESS_AFTER_CONFIRM";

    private static ApplicationUtility instance;

    private SharedPreferences preferences;

    private ApplicationUtility() { }

    /**
     * Without a stored choice the language is Persian.
     */
    public String getLocale() {
        SharedPreferences preferences = preferences();
        return preferences == null ? "fa" : preferences.getString(KEY_LOCALE, "fa");
    }

    public void setLocale(String locale) {
        preferences().edit().putString(KEY_LOCALE, locale).apply();
    }

    /**
     * True the first time it is asked for a key, false after that.
     */
    public boolean shouldShowToolTips(String key) {
        if (preferences().getBoolean(KEY_TOOLTIP_PREFIX + key, false))
            return false;
        preferences().edit().putBoolean(KEY_TOOLTIP_PREFIX + key, true).apply();
        return true;
    }

    public boolean shouldShowPreOrderConfirmDialog() {
        return preferences().getBoolean(KEY_SHOW_PRE_ORDER_CONFIRM, true);
    }

    public void stopShowingPreOrderConfirmDialog() {
        preferences().edit().putBoolean(KEY_SHOW_PRE_ORDER_CONFIRM, false).apply();
    }

    /**
     * The closed-restaurant dialog is shown as many times as the server's alert count allows.
     */
    public boolean mustShowCloseRestaurantDialog() {
        return preferences().getInt(KEY_CLOSE_RESTAURANT_DIALOG_COUNT, 0) < MyApplication.showPreOrderAlertCount;
    }

    public void incrementShowCloseRestaurantDialogCount() {
        int count = preferences().getInt(KEY_CLOSE_RESTAURANT_DIALOG_COUNT, 0);
        preferences().edit().putInt(KEY_CLOSE_RESTAURANT_DIALOG_COUNT, count + 1).apply();
    }

    /**
     * Counts the requests for the address hint: it is due while the count is 1.
     */
    public int getShowAddressHint() {
        return preferences().getInt(KEY_SHOW_ADDRESS_HINT, 0);
    }

    public void setShowAddressHint() {
        preferences().edit().putInt(KEY_SHOW_ADDRESS_HINT, getShowAddressHint() + 1).apply();
    }

    public void setShouldReloadAddressAfterConfirm(boolean reload) {
        preferences().edit().putBoolean(KEY_RELOAD_ADDRESS_AFTER_CONFIRM, reload).apply();
    }

    /**
     * Creates one shared instance lazily; synchronized against racing first calls.
     */
    public static synchronized ApplicationUtility with() {
        if (instance == null) instance = new ApplicationUtility();

        return instance;
    }

    public static synchronized ApplicationUtility with(Context context) {
        ApplicationUtility utility = with();
        if (utility.preferences == null)
            utility.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return utility;
    }

    private SharedPreferences preferences() {
        if (preferences == null && MyApplication.applicationContext != null)
            with(MyApplication.applicationContext);
        return preferences;
    }

    /**
     * Returns whole seconds, truncated: 1999 ms -> 1.
     */
    public static long unixTime() {
        return new Date().getTime() / 1000;
    }
}
