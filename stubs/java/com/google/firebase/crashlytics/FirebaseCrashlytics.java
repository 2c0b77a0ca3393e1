/*
 * Stand-in for Firebase Crashlytics, a crash-reporting service: the app only tells it which user
 * is signed in, and the stand-in keeps that id in memory and reports nothing.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
