/*
 * Holds a parsed product-variation response: variations, categories and meta data, each of which
 * may be null; listId defaults to 0 and can be reassigned.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.Food
import com.syvarex.android.zooket.model.ZooketCategory
import com.syvarex.android.zooket.model.ZooketInfoMeta

import java.util.ArrayList

data class ZooketProductVariantResponse(
        val product_variations: ArrayList<Food>?,
        val categories: ArrayList<ZooketCategory>?,
        val meta: ZooketInfoMeta?,
        var listId: Int = 0
)
