/*
 * Stores an Info object as JSON in an ObjectBox string column, writing it with Gson.toJson and
 * restoring it with Gson.fromJson on the Info class.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.Info
import io.objectbox.converter.PropertyConverter

internal class SocialVendorInfoConverter : PropertyConverter<Info,String>{

    private val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String):Info {
        return gson.fromJson(databaseValue, Info::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: Info):String {
        return gson.toJson(entityProperty)
    }


}
