/*
 * Carries an expedition type string; the companion defines four named values for it.
 */
package com.syvarex.android.model

class SetExpeditionTypeActionModel(val expedition_type :String) {

    companion object {
        const val DELIVERY = "DELIVERY"
        const val PICKUP = "PICKUP"
        const val ZF_EXPRESS = "ZF_EXPRESS"
        const val PICK_MAN = "PICK_MAN"
    }
}
