/*
 * Stores a Coupon property in ObjectBox as a JSON string, written with Gson on save and parsed
 * back on load.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.Coupon
import io.objectbox.converter.PropertyConverter

class CouponConverter : PropertyConverter<Coupon?, String?> {
    internal val gson = Gson()

    override fun convertToEntityProperty(databaseValue: String?): Coupon? {
        // A null column value is replaced by an empty string before parsing, so Gson never
        // receives null input.
        return gson.fromJson(databaseValue ?: "", Coupon::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: Coupon?): String {
        return gson.toJson(entityProperty)
    }
}
