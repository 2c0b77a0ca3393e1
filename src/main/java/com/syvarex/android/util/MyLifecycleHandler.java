/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks. Static counters
 * compare resumes with pauses and starts with stops, so isApplicationInForeground and
 * isApplicationVisible work without an instance. The instance counts activities that are resumed
 * and not yet paused. The first resume after a background period calls
 * lifeCycleHandler.appInForeground, and the last pause posts a delayed check that marks the app in
 * background. Resume and pause are also forwarded to Adjust.
 */
package com.syvarex.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.AppInForegroundHandler;
import com.syvarex.android.repository.ApplicationLifeCycleHandler;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Static totals that are never reset; three resumes and two pauses mean one activity is
     * resumed, so the app counts as in the foreground.
     */
    public static int resumedCount;
    public static int pausedCount;
    public static int startedCount;
    public static int stoppedCount;

    public int activityCount = 0;

    public Handler handler = new Handler();

    /**
     * Delaying the check lets a pause followed quickly by a resume, as when one activity replaces
     * another, cancel it.
     */
    public Runnable backgroundCheckRunnable = () -> MyLifecycleHandler.this.markAppInBackground();

    /**
     * Starts true so the very first resume reports the app as coming to the foreground.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean(true);

    public final ApplicationLifeCycleHandler lifeCycleHandler;
    /**
     * Simple class names of every created activity; onActivityDestroyed does not remove them.
     */
    public ArrayList createdActivities = new ArrayList();
    public AnalyticsHelper analyticsHelper;

    @Inject
    public MyLifecycleHandler(AppInForegroundHandler appInForegroundHandler, AnalyticsHelper analyticsHelper) {
        lifeCycleHandler = appInForegroundHandler;
        this.analyticsHelper = analyticsHelper;
    }

    /*
     * Counts resumed activities; when none is left, the app is marked as in background after a short delay.
     */
    public final void scheduleBackgroundCheck() {
        activityCount--;
        if (activityCount == 0) {
            // For example, A pauses (count 0, check posted in 700 ms) and B resumes within that
            // time (count 1). The flag is still false, so the check is removed and no foreground
            // event fires.
            handler.postDelayed(backgroundCheckRunnable, 700);
        }
    }

    public final void onFirstActivityResumed() {
        activityCount++;
        if (activityCount == 1) {
            if (inBackground.compareAndSet(true, false)) {
                lifeCycleHandler.appInForeground();
            } else {
                handler.removeCallbacks(backgroundCheckRunnable);
            }
        }
    }

    public final void markAppInBackground() {
        // The count is checked again because an activity may have resumed after the check was
        // posted.
        if (activityCount == 0) {
            inBackground.set(true);
        }
    }

    public static boolean isApplicationInForeground() {
        return resumedCount > pausedCount;
    }

    public static boolean isApplicationVisible() {
        return startedCount > stoppedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivities.add(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The instance count is updated before the static counter.
        scheduleBackgroundCheck();
        pausedCount++;

        Adjust.onPause();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        onFirstActivityResumed();
        resumedCount++;

        Adjust.onResume();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stoppedCount++;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

}
