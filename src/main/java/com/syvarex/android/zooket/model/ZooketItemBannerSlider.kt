/*
 * Banner slider section that passes 6 to ZooketItem; its inner data holds banners and a display
 * ratio.
 */
package com.syvarex.android.zooket.model

import com.google.gson.annotations.SerializedName
import com.syvarex.android.model.ListBanner

class ZooketItemBannerSlider(
    var data: ZooketItemBannerSliderData
) : ZooketItem(6){

    inner class ZooketItemBannerSliderData{
        /**
         * Gson fills this from the JSON key "items", not "banners".
         */
        @SerializedName("items")
        var banners: ArrayList<ListBanner>? = null
        val ratio: Float = 0.33333334f
            get() {
                // A zero or negative ratio reads as the initial value.
                if(field<=0)
                    return 0.33333334f
                return field
            }
    }
}
