package com.syvarex.android.model;

import android.app.Activity;

import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;

/**
 * A titled link with web and deep-link forms that can be launched from an Activity.
 */
public interface Link {
    String title();

    String link();

    String webLink();

    String deepLink();

    /**
     * True when there is a deep link or a web link to open.
     */
    default boolean isLaunchable() {
        return ValidatorHelper.isValidString(deepLink()) || ValidatorHelper.isValidString(webLink());
    }

    /**
     * Opens the deep link in this app; when no screen takes it, opens the web link in the browser.
     */
    default void launch(Activity activity) {
        if (!IntentHelper.sendDeepLink(activity, deepLink()) && ValidatorHelper.isValidString(webLink()))
            IntentHelper.openInBrowser(activity, webLink());
    }
}
