/*
 * A ConstraintLayout whose first child, a SocialFilter, acts as a toggle that opens and closes a
 * row of SocialFilterDrawerItem views. closeView appends one item per comma-separated name from
 * the items attribute, chains them leftward from the toggle, hides them and shrinks the drawer to
 * the toggle's width. Clicks on the toggle animate the drawer's width between the toggle's width
 * and the sum of all children's widths. setFilterClicked drives the selected look from a bit mask,
 * and item clicks go to the listener by index. closeView reads laid-out widths and adds items on
 * each call.
 */
package com.syvarex.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import android.util.AttributeSet
import com.syvarex.android.R
import com.syvarex.android.util.allApiGenerateViewId
import com.syvarex.android.util.toInvisible
import com.syvarex.android.util.toVisible

class SocialFilterDrawer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr)
{
    interface SocialFilterDrawerItemListener
    {
        fun onItemClicked(index: Int)
    }

    /**
     * Holds whether the last mask had any bit set; the toggle gets this look back when the drawer
     * collapses.
     */
    private var selected = false
    private var open = false
    /**
     * Id of the view the next added item attaches its right edge to; closeView starts it at the
     * toggle's id.
     */
    private var previousItemId = 0
    private val animationDuration= 300L
    private var items: Array<String>  = arrayOf()
    private var listener: SocialFilterDrawerItemListener? = null

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SocialFilterDrawer, 0, 0).apply {
                // For "a,b," split gives a, b and an empty string, and dropLastWhile removes the
                // trailing empty entry; an absent attribute gives "", which splits to one empty
                // string and ends as an empty array.
                items = (getString(R.styleable.SocialFilterDrawer_items) ?: "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                recycle()
            }
        }
    }

    fun closeView()
    {
        val filterIconView= getChildAt(0)
        previousItemId= filterIconView.id

        items.forEachIndexed { index,item ->   addItem(item, index) }

        getChildAt(0).setOnClickListener {
            if(open) collapse() else expand()
        }

        // Uses the toggle's current laid-out width, so before layout this can set the drawer's
        // width to zero.
        layoutParams= layoutParams.apply { width= getChildAt(0).width }
    }

    private fun collapse()
    {
        open= false

        // Shrinks from the current measured width to the toggle's width, rewriting layoutParams
        // each frame so the drawer relayouts as it animates.
        val collapseWidth= ValueAnimator.ofInt(measuredWidth, getChildAt(0).width)
        collapseWidth.addUpdateListener { valueAnimator ->
            layoutParams = layoutParams.apply { width= valueAnimator.animatedValue as Int }
        }
        collapseWidth.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) { }
            override fun onAnimationCancel(animation: Animator?) { }
            override fun onAnimationStart(animation: Animator?) { }

            override fun onAnimationEnd(animation: Animator?) {
                // Items are hidden only after the shrink finishes, then the toggle takes back the
                // selected look from the last mask.
                for (index in 1..childCount - 1)
                    getChildAt(index).toInvisible()

                getChildAt(0).let {
                    (it as SocialFilter).setCustomSelect(selected)
                }
            }
        })
        collapseWidth.duration=  animationDuration
        collapseWidth.start()
    }

    private fun expand()
    {
        open= true

        // Grows to the combined width of the toggle and every item; calculateChildrenWidth runs
        // once, when the animation is created.
        val expandWidth= ValueAnimator.ofInt(measuredWidth, calculateChildrenWidth())
        expandWidth.addUpdateListener { valueAnimator ->
            layoutParams = layoutParams.apply { width= valueAnimator.animatedValue as Int }
        }
        expandWidth.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) { }
            override fun onAnimationCancel(animation: Animator?) { }
            override fun onAnimationEnd(animation: Animator?) { }

            // Items are shown as the growth starts, and the toggle is forced to its unselected
            // look while the drawer is open.
            override fun onAnimationStart(animation: Animator?) {
                for (index in 1..childCount - 1)
                    getChildAt(index).toVisible()

                getChildAt(0).let {
                    (it as SocialFilter).setCustomSelect(false)
                }
            }
        })
        expandWidth.duration=  animationDuration
        expandWidth.start()
    }

    private fun calculateChildrenWidth(): Int
    {
        var absWidth= 0

        // For example, a toggle of 48 px with items of 80 px and 60 px gives 188 px.
        for (index in 0..childCount-1)
            absWidth += getChildAt(index).width

        return absWidth
    }

    private fun addItem(string: String, index: Int)
    {
        val filterDrawerItem= SocialFilterDrawerItem(context)
        filterDrawerItem.run {
            filterName= string
            // The !! makes this throw if the id helper returns null.
            id = allApiGenerateViewId()!!

            // Only the item for the last name gets the dedicated last-item selected background.
            if(index == items.size - 1)
                selectedBackgroundResource = R.drawable.background_social_filter_drawer_last_item_selected

            setOnClickListener {
                // index is the item's position in items, which matches bit index of the mask in
                // setFilterClicked.
                listener?.onItemClicked(index)
            }

            // Appending keeps each item at child index position + 1, which setFilterClicked relies
            // on to pair children with mask bits.
            this@SocialFilterDrawer.addView(this, this@SocialFilterDrawer.childCount)

            // each item sits to the left of the previous one and fills the drawer's height
            ConstraintSet().run {
                clone(this@SocialFilterDrawer)
                constrainWidth(filterDrawerItem.id, ConstraintSet.WRAP_CONTENT)
                constrainHeight(filterDrawerItem.id, ConstraintSet.MATCH_CONSTRAINT)
                connect(filterDrawerItem.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(filterDrawerItem.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(filterDrawerItem.id, ConstraintSet.RIGHT, previousItemId, ConstraintSet.LEFT)
                applyTo(this@SocialFilterDrawer)
            }

            // The next item chains to this one, so later names sit further left.
            previousItemId= id
            toInvisible()
        }
    }

    // each bit of the mask marks the drawer item at that position as selected
    fun setFilterClicked(fuck: Int)
    {
        // Any positive mask counts as selected; a mask with the sign bit set counts as not
        // selected.
        selected= fuck>0

        // The toggle shows selection only while the drawer is closed; when open, expand has
        // already unselected it.
        getChildAt(0).let {
            (it as SocialFilter).setCustomSelect(selected && !open)
        }

        // For mask 5 (binary 101), child 1 checks bit 0 and is selected, child 2 checks bit 1 and
        // is not, and child 3 checks bit 2 and is selected.
        for (index in 1..childCount - 1) {
            getChildAt(index).let {
                (it as SocialFilterDrawerItem).setCustomSelect((fuck and (1 shl (index-1)))>0)
            }
        }
    }

    fun setSocialFilterDrawerListener(socialFilterDrawerItemListener: SocialFilterDrawerItemListener)
    {
        listener= socialFilterDrawerItemListener
    }
}
