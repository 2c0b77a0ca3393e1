/*
 * Converts a Location to JSON text for ObjectBox storage and back, so the whole object fits in one
 * string column.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.Location
import io.objectbox.converter.PropertyConverter

internal class SocialVendorLocationConverter : PropertyConverter<Location,String>{

    private val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String):Location {
        // Malformed stored text makes Gson throw instead of returning a Location.
        return gson.fromJson(databaseValue, Location::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: Location):String {
        return gson.toJson(entityProperty)
    }
}
