/*
 * Wraps an image path, Uri and id as a Parcelable Image so it can be passed between Android
 * components. The parcel constructor and CREATOR rebuild an instance by reading the fields in the
 * same order that writeToParcel writes them.
 */
package com.syvarex.android.model.social

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.syvarex.android.model.Image

open class AndroidImage(
    private var path: String? = null,
    private var uri: Uri? = null,
    var id: String? = null
) : Image() {

    /**
     * Reads path, then Uri, then id; this order must match writeToParcel or the two strings are
     * swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString()
    )

    override fun getPathUrl(): String? {
        return path
    }

    override fun getUri(): Uri? {
        return uri
    }

    fun setPathUrl(path: String?) {
        this.path = path
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AndroidImage> {
        override fun createFromParcel(parcel: Parcel): AndroidImage {
            return AndroidImage(parcel)
        }

        override fun newArray(size: Int): Array<AndroidImage?> {
            return arrayOfNulls(size)
        }
    }
}
