/*
 * ObjectBox converter that writes a PreOrderDateGroup as Gson JSON text and parses it back with
 * the same class.
 */
package com.syvarex.android.dbConverter

import com.google.gson.Gson
import com.syvarex.android.model.PreOrderDateGroup
import io.objectbox.converter.PropertyConverter

class PreOrderDateGroupConverter : PropertyConverter<PreOrderDateGroup?, String?> {
  internal val gson = Gson()
  override fun convertToDatabaseValue(entityProperty: PreOrderDateGroup?): String {
    return gson.toJson(entityProperty)
  }

  override fun convertToEntityProperty(databaseValue: String?): PreOrderDateGroup? {
    // A null column is parsed as empty text, which Gson turns into null.
    return gson.fromJson(databaseValue ?: "", PreOrderDateGroup::class.java)
  }
}
