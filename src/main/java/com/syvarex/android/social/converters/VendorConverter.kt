/*
 * Stores a Restaurant property in ObjectBox as a JSON string, written with Gson on save and parsed
 * back on load.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.Restaurant
import io.objectbox.converter.PropertyConverter

class VendorConverter : PropertyConverter<Restaurant?, String?> {
    internal val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String?): Restaurant? {
        // A null column value is replaced by an empty string before parsing, so Gson never
        // receives null input.
        return gson.fromJson(databaseValue ?: "", Restaurant::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: Restaurant?): String {
        return gson.toJson(entityProperty)
    }
}
