/*
 * Stores an Address property in ObjectBox as a JSON string, written with Gson on save and parsed
 * back on load.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.Address
import io.objectbox.converter.PropertyConverter

class AddressConverter : PropertyConverter<Address?, String?> {
    internal val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String?): Address? {
        // A null column value is replaced by an empty string before parsing, so Gson never
        // receives null input.
        return gson.fromJson(databaseValue ?: "", Address::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: Address?): String {
        return gson.toJson(entityProperty)
    }
}
