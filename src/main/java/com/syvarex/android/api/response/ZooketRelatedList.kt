/*
 * Pairs a title with a non-null list of Food products.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.Food

import java.util.ArrayList

data class ZooketRelatedList(
    val title: String,
    val products: ArrayList<Food>
)
