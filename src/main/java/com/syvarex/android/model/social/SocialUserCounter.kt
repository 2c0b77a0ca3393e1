/*
 * Holds a user's following and follower counts and makes them Parcelable, so instances can be
 * written into a Parcel and rebuilt from one through CREATOR.
 */
package com.syvarex.android.model.social

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class SocialUserCounter(
    val following: Int = 0,
    val follower: Int = 0
):Parcelable {
    /**
     * The read order must match writeToParcel, following then follower; swapping either side
     * silently swaps the two counts.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(following)
        dest.writeInt(follower)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialUserCounter> = object : Parcelable.Creator<SocialUserCounter> {
            override fun createFromParcel(source: Parcel): SocialUserCounter {
                return SocialUserCounter(source)
            }

            override fun newArray(size: Int): Array<SocialUserCounter?> {
                return arrayOfNulls(size)
            }
        }
    }

}
