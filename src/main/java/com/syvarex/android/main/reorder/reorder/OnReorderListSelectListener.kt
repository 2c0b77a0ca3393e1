/*
 * Callbacks a reorder row raises: reorder it, open it, or send a review for it.
 */
package com.syvarex.android.main.reorder.reorder

import com.syvarex.android.model.ReorderInfo

interface OnReorderListSelectListener {
    fun onReorderSelect(reorderInfo: ReorderInfo)
    fun onItemSelect(reorderInfo: ReorderInfo)
    fun onSendReview(reorderInfo: ReorderInfo)
}
