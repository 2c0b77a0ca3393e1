/*
 * Turns one SocialFile into JSON text for an ObjectBox column and parses it back with Gson, with
 * both directions accepting null.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.SocialFile
import io.objectbox.converter.PropertyConverter

class SocialFileConverter : PropertyConverter<SocialFile, String> {
    internal var gson = Gson()

    override fun convertToEntityProperty(databaseValue: String?): SocialFile? {
        // Gson returns null for null input, so an empty column gives a null SocialFile.
        return gson.fromJson(databaseValue, SocialFile::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: SocialFile?): String {
        return gson.toJson(entityProperty)
    }
}
