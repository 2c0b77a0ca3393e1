/*
 * Serializes a SocialCLVCounters value to JSON for an ObjectBox string column and reads it back
 * through Gson reflection.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.SocialCLVCounters
import io.objectbox.converter.PropertyConverter

internal class SocialReviewCounterConverter : PropertyConverter<SocialCLVCounters, String> {
    /**
     * This Gson is internal and mutable, so code in this module may swap in one with other
     * settings for both directions.
     */
    internal var gson = Gson()

    override fun convertToEntityProperty(databaseValue: String):SocialCLVCounters {
        return gson.fromJson(databaseValue, SocialCLVCounters::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: SocialCLVCounters):String {
        return gson.toJson(entityProperty)
    }
}
