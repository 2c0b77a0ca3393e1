/*
 * Abstract parcelable image exposing a path URL and an optional Android Uri.
 */
package com.syvarex.android.model;

import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public abstract class Image implements Parcelable {

    public abstract String getPathUrl();

    @Nullable
    public abstract Uri getUri();
}
