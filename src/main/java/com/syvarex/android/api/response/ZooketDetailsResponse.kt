/*
 * Pairs a vendor with its list of sections as a value type.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.Restaurant
import com.syvarex.android.zooket.model.ZooketItem

data class ZooketDetailsResponse(val vendor: Restaurant, val sections: ArrayList<ZooketItem>)
