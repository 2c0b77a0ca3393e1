/*
 * Sets grid item offsets so that adjacent columns are separated by spacing pixels with no outer
 * margin at the grid edges, and every row after the first gets spacing above it. The column comes
 * from the adapter position modulo spanCount, and each side's inset is chosen so that columns
 * shrink by about equal amounts.
 */
package com.syvarex.android.zooket.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(mSizeGridSpacingPx: Int, mGridSize: Int) : RecyclerView.ItemDecoration() {

    val spacing: Int = mSizeGridSpacingPx
    val spanCount: Int = mGridSize
    /**
     * Set by the first column and cleared by the others; the offsets themselves follow from the
     * adapter position, so items may be measured in any order.
     */
    var pendingSpacing = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val itemWidth: Float = (parent.width.toFloat() - ((spanCount - 1) * spacing.toFloat())) / spanCount
        // With width 1000, three spans and spacing 30, itemWidth is 313.33, so this is 333 - 313 =
        // 20. The edge columns give 20 inward and the middle column gives 10 per side, which makes
        // each gap 30.
        val SpaceFinalSpacingLeft: Int = (parent.width / spanCount) - itemWidth.toInt()
        val SpaceFinalSpacingRight: Int = (parent.width / spanCount) - itemWidth.toInt()


        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        val adapterPosition = layoutParams.viewAdapterPosition

        if (adapterPosition < spanCount)
            outRect.top = 0
        else
            outRect.top = spacing  // item top

        if (adapterPosition % spanCount == 0) {
            outRect.left = 0
            outRect.right = SpaceFinalSpacingRight
            pendingSpacing = true
        } else if ((adapterPosition + 1) % spanCount == 0) {
            pendingSpacing = false
            outRect.right = 0
            outRect.left = SpaceFinalSpacingLeft
        } else if (adapterPosition % spanCount == 1) {
            pendingSpacing = false
            outRect.left = spacing - SpaceFinalSpacingLeft
            // With three columns the second column is also the second-to-last, so both of its
            // sides take the reduced inset.
            if ((adapterPosition + 2) % spanCount == 0)
                outRect.right = spacing - SpaceFinalSpacingRight
            else
                outRect.right = spacing / 2
        } else if ((adapterPosition + 2) % spanCount == 0) {
            pendingSpacing = false
            outRect.left = spacing / 2
            outRect.right = spacing - SpaceFinalSpacingRight
        } else {
            pendingSpacing = false
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }


        outRect.bottom = 0 // item bottom


    }

}
