/*
 * Keeps a list of SocialCuisine in one ObjectBox string column as a JSON array, using Gson for
 * both directions.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.model.social.SocialCuisine
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type

internal class SocialCuisineConverter : PropertyConverter<ArrayList<SocialCuisine>,String>{
    private val gson = Gson()
    /**
     * Captures ArrayList<SocialCuisine> as a full generic Type, so Gson builds SocialCuisine
     * elements instead of untyped maps.
     */
    var listType: Type = object : TypeToken<ArrayList<SocialCuisine>>() {}.type

    /**
     * A null column is parsed as the JSON text [], so it becomes an empty list instead of null.
     */
    override fun convertToEntityProperty(databaseValue: String?):ArrayList<SocialCuisine> = if (databaseValue == null){
        gson.fromJson("[]",listType)
    } else {
        gson.fromJson(databaseValue,listType)
    }

    override fun convertToDatabaseValue(entityProperty: ArrayList<SocialCuisine>?):String {
        return gson.toJson(entityProperty)
    }
}
