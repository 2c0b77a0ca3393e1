/*
 * Counts activity lifecycle events in static counters so any code can ask whether an activity of
 * the app is started or resumed, and forwards each resume and pause to the Adjust SDK. Comparing
 * counts works because each activity adds one start and later one stop.
 */
package com.syvarex.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    // Separate counters for resume/pause and start/stop events.
    private static int resumeCount = 0;
    private static int pauseCount = 0;

    private static int startCount = 0;
    private static int stopCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumeCount;

        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++pauseCount;
        // Read after incrementing: with a single activity, resume 1 and pause 1 log false.
        Log.w("test", "application is in foreground: " + (resumeCount > pauseCount));

        Adjust.onPause();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopCount;
        Log.w("test", "application is visible: " + (startCount > stopCount));

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static boolean isApplicationVisible() {
        // True while some started activity is not yet stopped; for example A starts, B starts, A
        // stops gives 2 > 1.
        return startCount > stopCount;
    }

    public static boolean isApplicationInForeground() {
        return resumeCount > pauseCount;
    }
}
