/*
 * Persists a SocialUserCounter in an ObjectBox string column as JSON and rebuilds it by Gson
 * reflection on the class fields.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.SocialUserCounter
import io.objectbox.converter.PropertyConverter

internal class SocialUserCounterConverter :PropertyConverter<SocialUserCounter,String>{

    private val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String):SocialUserCounter {
        // The column must hold JSON in the form written by convertToDatabaseValue below; malformed
        // text makes Gson throw.
        return gson.fromJson(databaseValue,SocialUserCounter::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: SocialUserCounter):String {
        return gson.toJson(entityProperty)
    }
}
