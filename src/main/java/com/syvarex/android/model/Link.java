package com.syvarex.android.model;

import android.app.Activity;

/**
 * A titled link with web and deep-link forms that can be launched from an Activity.
 */
public interface Link {
    String title();

    String link();

    String webLink();

    String deepLink();

    boolean isLaunchable();

    void launch(Activity activity);
}
