/*
 * Named group of filter options, multiple choice by default, translation blank unless given.
 */
package com.syvarex.android.zooket.model

import java.io.Serializable

data class ZooketFilterGroup(
    val name : String,
    val multiple_choice : Boolean = true ,
    val translation : String = "",
    val filters : ArrayList<ZooketDataFilter>
) : Serializable
