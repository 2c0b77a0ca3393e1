/*
 * One filter option with a mutable enabled flag, off by default.
 */
package com.syvarex.android.zooket.model

import java.io.Serializable

data class ZooketDataFilter(
    val name : String,
    var enabled : Boolean = false,
    val translation : String?,
    val icon : String
) : Serializable
