/*
 * Product list section that passes 8 to ZooketItem; its inner data carries foods, title, colors
 * and three link forms. Through the Link interface it hands back its own link, deep link, web link
 * and title fields unchanged.
 */
package com.syvarex.android.zooket.model

import com.syvarex.android.model.Food
import com.syvarex.android.model.Link

class ZooketItemProductList(
    var data: ZooketItemProductListData
) : ZooketItem(8){

    inner class ZooketItemProductListData() : Link{
        var items: ArrayList<Food>? = null
        var title: String = ""
        val color: String? = null
        val backgroundColor: String? = null
        var link: String? = null
        var deepLink: String? = null
        val webLink: String? = null

        override fun link() = link
        override fun deepLink() = deepLink
        override fun webLink() = webLink
        override fun title() =title
    }
}
