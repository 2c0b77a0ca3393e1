/*
 * Shows a review's like, comment and share buttons with their counters. setData fills in the
 * counts, sets the initial like state and connects each button to the given listener. Clicks
 * change nothing here; the caller reports the result back through changeLikeStatus. The widget
 * keeps its own count and liked flag so that updateLikeUi can redraw the label, icon and counter
 * text together.
 */
package com.syvarex.android.social.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R
import kotlinx.android.synthetic.main.custom_view_lcs_actions.view.*

class SocialLCSActionWidget : ConstraintLayout {

    private var likeCount = 0
    private var liked = false

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        View.inflate(context, R.layout.custom_view_lcs_actions, this)
    }

    // Can be called again when rebinding: each call replaces the click listeners and resets the
    // count to like.
    fun setData(like: Int, comment: Int, isReviewLiked: Boolean, lcsActionsListener: LCSActionsListener) {

        changeLikeStatus(isReviewLiked)
        this.likeCount = like
        item_review_txtLikeInfo.text = context.getString(R.string.social_info_like,likeCount.toString())
        item_review_txtCommentInfo.text = context.getString(R.string.social_info_comment,comment.toString())

        item_review_lytShare.setOnClickListener {
            lcsActionsListener.onShareClicked()
        }

        // The callback is picked from the current liked flag, so tapping again before
        // changeLikeStatus is called sends the same event again.
        item_review_lytLike.setOnClickListener {
            if (liked)
                lcsActionsListener.onDislikeClicked()
            else
                lcsActionsListener.onLikeClicked()
        }
        item_review_lytComment.setOnClickListener {
            lcsActionsListener.onCommentClicked()
        }
    }

    // isNewLikeChange marks a toggle by the user and moves the count by one; for example, 4 likes
    // becomes 5 when isLiked is true. With false, only the flag and the UI change.
    fun changeLikeStatus(isLiked: Boolean, isNewLikeChange: Boolean = false) {
        liked = isLiked
        if (isNewLikeChange) {
                if(liked) {
                 likeCount++
                } else{
                 likeCount--
                }
        }
        updateLikeUi()

    }

    // The counter text is redrawn together with the label and icon, so the number shown always
    // matches likeCount.
    private fun updateLikeUi() {
        if (liked) {
            item_review_like_txt.text = context.getString(R.string.liked)
            item_review_like_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_social_like_selected))
        } else {
            item_review_like_txt.text = context.getString(R.string.like)
            item_review_like_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_social_like_default))
        }
        item_review_txtLikeInfo.text = context.getString(R.string.social_info_like,likeCount.toString())
    }

    interface LCSActionsListener {
        fun onLikeClicked ()
        fun onCommentClicked ()
        fun onShareClicked ()
        fun onDislikeClicked()
    }

}
