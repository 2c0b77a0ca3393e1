/*
 * Models a search result whose finalResult list mixes item kinds, with extra sections and a count.
 * Only entries typed VENDOR are exposed as restaurants.
 */
package com.syvarex.android.api.response

import com.google.gson.annotations.SerializedName
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Restaurant
import com.syvarex.android.model.VendorListFilterCategory
import com.syvarex.android.model.VendorListItem
import com.syvarex.android.model.VendorListVendor

data class RestaurantSearch(@SerializedName("finalResult")
                            var vendors: ArrayList<VendorListItem> = ArrayList(),
                            val extra_sections: VendorListFilterCategory,
                            val count: Int = 0) {
    /**
     * Rebuilt on every read, so it reflects later changes to vendors. An empty vendors list gives
     * an empty list.
     */
    val restaurants: ArrayList<Restaurant>
        get() {
            val list = ArrayList<Restaurant>()
            if (ValidatorHelper.listSize(vendors) > 0) {
                for (vendorListItem in vendors) {
                    if (vendorListItem.type == "VENDOR") {
                        // Any item typed VENDOR must be a VendorListVendor, or this cast throws.
                        list.add((vendorListItem as VendorListVendor).data)
                    }
                }
            }
            return list
        }
}
