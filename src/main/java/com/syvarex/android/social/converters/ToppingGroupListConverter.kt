/*
 * Stores a list of ToppingGroup in ObjectBox as one JSON array string, using Gson for both
 * directions.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.model.ToppingGroup
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type

class ToppingGroupListConverter : PropertyConverter<ArrayList<ToppingGroup>, String> {

    internal var gson: Gson = Gson()

    /**
     * The TypeToken keeps the generic element type at runtime, so Gson builds ToppingGroup objects
     * instead of untyped maps.
     */
    private val toppingGroupArrayType: Type = object : TypeToken<ArrayList<ToppingGroup>>(){}.type

    override fun convertToEntityProperty(databaseValue: String): ArrayList<ToppingGroup> {
        // Unlike the single-object converters, there is no null fallback here, because both sides
        // of this converter are non-null String.
        return gson.fromJson(databaseValue, toppingGroupArrayType)
    }

    override fun convertToDatabaseValue(entityProperty: ArrayList<ToppingGroup>): String {
        return gson.toJson(entityProperty)
    }

}
