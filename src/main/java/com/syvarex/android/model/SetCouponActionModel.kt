/*
 * Carries a nullable coupon id for a set-coupon action.
 */
package com.syvarex.android.model

class SetCouponActionModel (val coupon_id: Int?)
