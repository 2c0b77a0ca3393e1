/*
 * Groups a vendor's order limits, fees, budget, discount and voucher flags, average price,
 * capacity and status.
 */
package com.syvarex.android.model.social

data class SocialVendorStatics(
    val min_order_value: Int,
    val service_fee: Int,
    val budget: Int,
    val accept_discount: Boolean,
    val accept_voucher: Boolean,
    val avg_price: Int,
    val capacity: Int,
    val status: String,
)
