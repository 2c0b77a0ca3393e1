/*
 * Banner list section that passes 7 to ZooketItem; its inner data holds banners, a title and a
 * per-row count.
 */
package com.syvarex.android.zooket.model

import com.syvarex.android.model.ListBanner

class ZooketItemBannerList(
    var data: ZooketItemBannerListData
) : ZooketItem(7){

    inner class ZooketItemBannerListData{
        var items: ArrayList<ListBanner>? = null
        var title: String = ""
            get() {
                return field
            }
        var perRow: Int = 2
            get() {
                // Zero or negative counts read as 2, so perRow = -1 yields 2.
                if(field<=0)
                    return 2
                return field
            }
    }
}
