/*
 * Saves a SocialVendorStatics object as JSON in an ObjectBox string column and rebuilds it from
 * that text with Gson.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.social.SocialVendorStatics
import io.objectbox.converter.PropertyConverter

internal class SocialVendorStaticsConverter :PropertyConverter<SocialVendorStatics,String>{

    /**
     * Both methods use this shared Gson, so replacing it changes how existing and new values are
     * encoded and decoded.
     */
    internal var gson = Gson()

    override fun convertToEntityProperty(databaseValue: String):SocialVendorStatics {
        return gson.fromJson(databaseValue, SocialVendorStatics::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: SocialVendorStatics):String {
        return gson.toJson(entityProperty)
    }
}
