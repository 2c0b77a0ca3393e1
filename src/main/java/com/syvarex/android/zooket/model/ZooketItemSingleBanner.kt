/*
 * Single banner section that passes 2 to ZooketItem, with nullable data holding one optional
 * banner and a ratio.
 */
package com.syvarex.android.zooket.model

import com.syvarex.android.model.ListBanner

class ZooketItemSingleBanner(
    var data : ZooketItemSingleBannerData?
) : ZooketItem(2){

    inner class ZooketItemSingleBannerData() {
        var banner: ListBanner? = null
        val ratio: Float = 0.33333334f
            get() {
                // Non-positive ratios read as the initial value.
                if(field<=0)
                    return 0.33333334f
                return field
            }
    }
}
