/*
 * Holds product search results, mapping result to a food list and total to count, with page and
 * term.
 */
package com.syvarex.android.api.response

import com.google.gson.annotations.SerializedName
import com.syvarex.android.model.Food

class SuperMarketProductSearch {
    @SerializedName("result")
    var vendors: ArrayList<Food> = ArrayList()
    @SerializedName("total")
    var count = 0
    var page = 0
    var term = ""
}
