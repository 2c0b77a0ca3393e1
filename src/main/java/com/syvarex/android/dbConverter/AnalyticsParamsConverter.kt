/*
 * Saves a string-to-string map in an ObjectBox property as Gson JSON text and reads it back. When
 * the stored text fails ValidatorHelper.isValidString, it returns an empty map instead of parsing.
 */
package com.syvarex.android.dbConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.helper.ValidatorHelper
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type
import java.util.HashMap

class AnalyticsParamsConverter : PropertyConverter<HashMap<String, String>?, String?> {

    internal var gson = Gson()
    /**
     * TypeToken keeps the generic type, so Gson rebuilds a HashMap of strings.
     */
    val mapType: Type = object : TypeToken<HashMap<String, String>>() {}.type
    override fun convertToDatabaseValue(data: HashMap<String, String>?): String {
        return gson.toJson(data)
    }

    override fun convertToEntityProperty(databaseValue: String?): HashMap<String, String> {
        if (!ValidatorHelper.isValidString(databaseValue)) return HashMap()
        return gson.fromJson(databaseValue, mapType)
    }
}
