/*
 * Callbacks for a tap on an active order row: open the row, report it delivered or not delivered,
 * or review it.
 */
package com.syvarex.android.main.reorder.active

import com.syvarex.android.model.ActiveOrder

interface OnAcitveOrderItemClickListener {
    fun onActiveOrderClick(activeOrder: ActiveOrder)
    fun onActiveOrderFoodIsDeliveredClick(activeOrder: ActiveOrder)
    fun onActiveOrderFoodIsNotDeliveredClick(activeOrder: ActiveOrder)
    fun onActiveOrderReviewClick(activeOrder: ActiveOrder)
}
