/*
 * Carries the voucher code string for a set-voucher action.
 */
package com.syvarex.android.model

class SetVoucherActionModel (val voucher_code: String)
