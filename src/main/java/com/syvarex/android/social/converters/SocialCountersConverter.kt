/*
 * Lets ObjectBox keep a Counters property in a single string column by turning it into JSON text
 * and back with Gson.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.Counters
import io.objectbox.converter.PropertyConverter

internal class SocialCountersConverter :PropertyConverter<Counters,String>{

    private val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String):Counters {
        // Gson matches JSON keys to the Counters fields by reflection.
        return gson.fromJson(databaseValue, Counters::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: Counters):String {
        return gson.toJson(entityProperty)
    }
}
