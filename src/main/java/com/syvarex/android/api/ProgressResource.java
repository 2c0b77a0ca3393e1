/*
 * Extends Resource with a percentage and a whichOne value so loading states can report progress.
 * success fixes percentage at 1 and error at 0, both with whichOne 0. Only loading passes caller
 * values through.
 */
package com.syvarex.android.api;

import androidx.annotation.Nullable;

import com.syvarex.android.model.Resource;

public class ProgressResource<T> extends Resource<T> {
    public float percentage;
    public int whichOne;

    public ProgressResource(int status, @Nullable T data, @Nullable String message, float percentage, int whichOne) {
        super(status, data, message);
        this.percentage = percentage;
        this.whichOne = whichOne;
    }

    // status 1: success
    public static <T> ProgressResource<T> success(@Nullable T data) {
        return new ProgressResource<>(Resource.SUCCESS, data, null, 1, 0);
    }

    // status 2: error
    public static <T> ProgressResource<T> error(String msg, @Nullable T data) {
        return new ProgressResource<>(Resource.ERROR, data, msg, 0, 0);
    }

    // status 3: loading
    public static <T> ProgressResource<T> loading(@Nullable T data, float percentage, int whichOne) {
        return new ProgressResource<>(Resource.LOADING, data, null, percentage, whichOne);
    }

    public float getPercentage() {
        return percentage;
    }

    public int getWhichOne() {
        return whichOne;
    }
}
