/*
 * A horizontal row of four Thumbnail slots inflated from one layout. Each setData call targets a
 * single slot by position 0 to 3. It works out that slot's progress from the slot's place relative
 * to whichOneInARow and forwards the data to the Thumbnail. It then attaches a click listener that
 * reports the position back through OnThumbnailClicked and makes the slot visible. This class only
 * ever sets slots to VISIBLE. Filling the row takes one setData call per slot.
 */
package com.syvarex.android.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import com.syvarex.android.R

class ThumbnailInARow : LinearLayout {
    private lateinit var firstThumbnail: Thumbnail
    private lateinit var secondThumbnail: Thumbnail
    private lateinit var thirdThumbnail: Thumbnail
    private lateinit var fourthThumbnail: Thumbnail
    /**
     * Filled in initViews with the four slots in position order, capacity matching IMAGES_COUNT.
     */
    private val thumbnails = ArrayList<Thumbnail>(4)
    constructor(context: Context?) : super(context) {
        initViews()
    }

    /**
     * Called from every constructor, so the four slot fields are set before setData. The ids must
     * exist in the inflated layout or findViewById returns null into a non-null field.
     */
    private fun initViews() {
        val inflaterView = View.inflate(context, R.layout.custom_view_thumbnail_in_row, this)
        firstThumbnail = inflaterView.findViewById(R.id.thumbnailFirst)
        secondThumbnail = inflaterView.findViewById(R.id.thumbnailSecond)
        thirdThumbnail = inflaterView.findViewById(R.id.thumbnailThird)
        fourthThumbnail = inflaterView.findViewById(R.id.thumbnailForth)
        thumbnails.add(firstThumbnail)
        thumbnails.add(secondThumbnail)
        thumbnails.add(thirdThumbnail)
        thumbnails.add(fourthThumbnail)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    @TargetApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }

    /**
     * A position outside 0 to 3 matches no branch below, so the call changes nothing.
     * whichOneInARow defaults to 0, meaning the first slot is the one uploading.
     */
    fun setData(position: Int, txt: String?, imgUri: Uri?, imgPath: String?, placeholder: Drawable?, onThumbnailClicked: OnThumbnailClicked, percentage: Float?, whichOneInARow: Int = 0) {
        // Only the thumbnail being uploaded shows real progress; later ones show a minimal one, earlier ones none
        val percentForView = if (percentage != null) {
            // Example with percentage 0.4 and whichOneInARow 1: slot 0 gets null and shows
            // STATE_CLEAR, slot 1 gets 0.4, and slots 2 and 3 get 0.01. A null percentage gives
            // null for every slot.
            when {
                position == whichOneInARow -> {
                    percentage
                }
                position > whichOneInARow -> {
                    0.01f
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
        when (position) {
            0 -> {
                firstThumbnail.setData(txt, imgUri, imgPath, placeholder, percentForView)
                // Each call sets a new listener, replacing the previous one. The position it
                // reports equals this slot's index.
                firstThumbnail.setOnClickListener(FirstThumbnailClickListener(onThumbnailClicked, position))
                firstThumbnail.visibility = View.VISIBLE
            }
            1 -> {
                secondThumbnail.setData(txt, imgUri, imgPath, placeholder, percentForView)
                secondThumbnail.setOnClickListener(SecondThumbnailClickListener(onThumbnailClicked, position))
                secondThumbnail.visibility = View.VISIBLE
            }
            2 -> {
                thirdThumbnail.setData(txt, imgUri, imgPath, placeholder, percentForView)
                thirdThumbnail.setOnClickListener(ThirdThumbnailClickListener(onThumbnailClicked, position))
                thirdThumbnail.visibility = View.VISIBLE
            }
            3 -> {
                fourthThumbnail.setData(txt, imgUri, imgPath, placeholder, percentForView)
                fourthThumbnail.setOnClickListener(FourthThumbnailClickListener(onThumbnailClicked, position))
                fourthThumbnail.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Implemented by the caller to learn which slot, 0 to 3, was tapped.
     */
    interface OnThumbnailClicked {
        fun thumbnailClicked(pos: Int)
    }

    /**
     * All four listener classes behave the same: each holds the callback and a fixed position and
     * forwards that position on click.
     */
    class FirstThumbnailClickListener(private val clicked: OnThumbnailClicked, val position: Int) : OnClickListener {
        override fun onClick(view: View) {
            clicked.thumbnailClicked(position)
        }
    }

    class SecondThumbnailClickListener(private val clicked: OnThumbnailClicked, val position: Int) : OnClickListener {
        override fun onClick(view: View) {
            clicked.thumbnailClicked(position)
        }
    }

    class ThirdThumbnailClickListener(private val clicked: OnThumbnailClicked, val position: Int) : OnClickListener {
        override fun onClick(view: View) {
            clicked.thumbnailClicked(position)
        }
    }

    class FourthThumbnailClickListener(private val clicked: OnThumbnailClicked, val position: Int) : OnClickListener {
        override fun onClick(view: View) {
            clicked.thumbnailClicked(position)
        }
    }

    companion object {
        /**
         * Equals the number of slots the row holds and the positions setData accepts.
         */
        const val IMAGES_COUNT = 4
    }

}
