/*
 * Callback contract for code that runs when the app comes to the foreground.
 */
package com.syvarex.android.repository;

public interface ApplicationLifeCycleHandler {
    void appInForeground();
}
