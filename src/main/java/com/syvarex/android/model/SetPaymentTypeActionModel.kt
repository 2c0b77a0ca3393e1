/*
 * Carries a payment type string; the companion defines ONLINE and CASH.
 */
package com.syvarex.android.model

class SetPaymentTypeActionModel (val payment_type: String) {

    companion object {
        const val ONLINE = "ONLINE"
        const val CASH = "CASH"
    }
}
