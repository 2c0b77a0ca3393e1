/*
 * Carries a type string; the companion defines daily_deal and normal.
 */
package com.syvarex.android.model

class SetTypeActionModel(val type: String) {
    companion object {
        const val DAILY_DEAL = "daily_deal"
        const val NORMAL = "normal"
    }
}
