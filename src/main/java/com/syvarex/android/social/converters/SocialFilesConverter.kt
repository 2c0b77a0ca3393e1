/*
 * Stores a list of SocialFile as a JSON array in an ObjectBox string column, mapping null to an
 * empty array on both the write and the read path.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.model.social.SocialFile
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type

internal class SocialFilesConverter :PropertyConverter<List<SocialFile>,String>{

    internal var gson = Gson()
    /**
     * The token names ArrayList, so reads produce an ArrayList even though the property is
     * declared as List.
     */
    var listType: Type = object : TypeToken<ArrayList<SocialFile>>() {}.type

    override fun convertToEntityProperty(databaseValue: String?):List<SocialFile> {
        return if (databaseValue == null){
            gson.fromJson("[]",listType)
        } else {
            gson.fromJson(databaseValue,listType)
        }
    }

    override fun convertToDatabaseValue(entityProperty: List<SocialFile>?):String {
        return if (entityProperty == null){
            // Writing [] rather than Gson's null text means a later read returns an empty list.
            gson.toJson(ArrayList<SocialFile>())
        } else {
            gson.toJson(entityProperty)
        }
    }
}
