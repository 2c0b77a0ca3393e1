/*
 * Stores one search query string as an ObjectBox entity; an id of 0 lets ObjectBox assign one on
 * put.
 */
package com.syvarex.android.zooket.model

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ZooketSearchQuery(@Id var id:Long = 0, val query:String)
