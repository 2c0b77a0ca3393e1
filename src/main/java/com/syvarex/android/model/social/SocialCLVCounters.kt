/*
 * Comment, like and view tallies that can be passed between Android components inside a Parcel.
 */
package com.syvarex.android.model.social

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class SocialCLVCounters(
    val comment: Int,
    val like: Int,
    val view: Int

):Parcelable {
    /**
     * Reads three ints in the order comment, like, view, mirroring writeToParcel; changing the
     * order on either side would silently swap the counts.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readInt(), source.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.comment)
        dest.writeInt(this.like)
        dest.writeInt(this.view)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialCLVCounters> = object : Parcelable.Creator<SocialCLVCounters> {
            override fun createFromParcel(source: Parcel): SocialCLVCounters = SocialCLVCounters(source)
            override fun newArray(size: Int): Array<SocialCLVCounters?> = arrayOfNulls(size)
        }
    }
}
