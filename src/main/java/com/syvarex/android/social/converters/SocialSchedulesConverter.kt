/*
 * Keeps a list of SocialSchedule in one ObjectBox string column as JSON, using Gson for both
 * directions.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.model.social.SocialSchedule
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type

class SocialSchedulesConverter : PropertyConverter<ArrayList<SocialSchedule>,String>{

    private val gson = Gson()
    /**
     * The TypeToken keeps the element type, so decoded elements come back as SocialSchedule
     * objects.
     */
    var listType: Type = object : TypeToken<ArrayList<SocialSchedule>>() {}.type

    /**
     * Missing column text is parsed as [], which hands back an empty list instead of null.
     */
    override fun convertToEntityProperty(databaseValue: String?):ArrayList<SocialSchedule> = if (databaseValue == null){
        gson.fromJson("[]",listType)
    } else {
        gson.fromJson(databaseValue,listType)
    }

    override fun convertToDatabaseValue(entityProperty: ArrayList<SocialSchedule>?):String {
        return gson.toJson(entityProperty)
    }
}
