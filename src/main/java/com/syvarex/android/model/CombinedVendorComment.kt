/*
 * Pairs the vendor's comments with the user's own comment in one immutable value.
 */
package com.syvarex.android.model

import com.syvarex.android.api.response.RestaurantComments

data class CombinedVendorComment(val vendorComments: RestaurantComments, val userComment: RestaurantComments)
