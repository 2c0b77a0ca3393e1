/*
 * Category grid section that passes 10 to ZooketItem, holding categories, a title and a per-row
 * count.
 */
package com.syvarex.android.zooket.model

class ZooketItemCategories(
    var data: ZooketItemCategoriesData
) : ZooketItem(10){

    inner class ZooketItemCategoriesData{
        var items: ArrayList<ZooketCategory>? = null
        var title: String = ""
            get() {
                return field
            }
        var perRow: Int = 3
            get() {
                // Zero or negative counts read as 3.
                if(field<=0)
                    return 3
                return field
            }
    }
}
