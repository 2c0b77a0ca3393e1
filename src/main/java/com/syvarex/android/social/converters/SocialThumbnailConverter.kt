/*
 * Maps a nullable SocialThumbnail to and from JSON text for an ObjectBox column using one Gson
 * instance.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.SocialThumbnail
import io.objectbox.converter.PropertyConverter

internal class SocialThumbnailConverter : PropertyConverter<SocialThumbnail,String>{

    private val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: SocialThumbnail?):String {
        return gson.toJson(entityProperty)
    }

    /**
     * Gson yields null for null text, so a missing column restores as a null thumbnail.
     */
    override fun convertToEntityProperty(databaseValue: String?):SocialThumbnail? {
        return gson.fromJson(databaseValue,SocialThumbnail::class.java)
    }
}
