/*
 * ObjectBox converter that writes a PreOrderDateItem as Gson JSON text and parses it back with the
 * same class.
 */
package com.syvarex.android.dbConverter

import com.google.gson.Gson
import com.syvarex.android.model.PreOrderDateItem
import io.objectbox.converter.PropertyConverter

class PreOrderDateItemConverter : PropertyConverter<PreOrderDateItem?, String?> {
  internal val gson = Gson()
  override fun convertToDatabaseValue(entityProperty: PreOrderDateItem?): String {
    return gson.toJson(entityProperty)
  }

  override fun convertToEntityProperty(databaseValue: String?): PreOrderDateItem? {
    // A null column is parsed as empty text, which Gson turns into null.
    return gson.fromJson(databaseValue ?: "", PreOrderDateItem::class.java)
  }
}
