/*
 * Shows a list of SocialReview items as RecyclerView rows, each inflated from item_vendor_review
 * and drawn by a SocialReviewWidget. The adapter holds callbacks supplied by the screen. Each
 * ReviewViewHolder.bind wraps them in closures that capture the row's bound position and pass it
 * back out, so click handling stays with the caller. When isInVendorPage is true, the like,
 * dislike, comment and share listener is withheld, while the item, thumbnail, follow and profile
 * callbacks remain.
 */
package com.syvarex.android.social.vendor.review

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvarex.android.R
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.social.profile.SocialBaseProfileActivity
import com.syvarex.android.social.widget.SocialLCSActionWidget
import com.syvarex.android.social.widget.SocialReviewWidget
import com.syvarex.android.view.ThumbnailInARow

class SocialVendorReviewAdapter(val activity: Activity,
                                private val reviews: ArrayList<SocialReview>,
                                private val isInVendorPage:Boolean = false,
                                private val itemClickListener: (Int) -> Unit,
                                private val commentClickListener: ((Int) -> Unit)?,
                                private val shareClickListener: ((Int) -> Unit)?,
                                private val userId:Long,
                                private val onVendorReviewClickListener: SocialVendorReviewAdapter.OnVendorReviewClickListener,
                                var followBtnOnClickListener: ((String, Boolean?) -> Unit)? = null,
                                val likeReviewClickListener:((Int,Boolean) -> Boolean)? = null) : RecyclerView.Adapter<SocialVendorReviewAdapter.ReviewViewHolder>() {

    /**
     * Reports a tap on one of a review's thumbnails with the review itself and the thumbnail's
     * index within that review, which is not the adapter position.
     */
    interface OnVendorReviewClickListener {
        fun onThumbnailClicked(review: SocialReview, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves the attaching to RecyclerView.
        val view = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_vendor_review, parent, false)
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = reviews[position]
        holder.bind(review, position, itemClickListener)
    }

    override fun getItemCount() = reviews.size

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val reviewWidget: SocialReviewWidget = itemView.findViewById(R.id.item_VendorReview)
        fun bind(review: SocialReview, position: Int, itemClickListener: (Int) -> Unit) {

            // Every closure below captures the position passed to this bind call, so it reports
            // the row index as of the last bind.
            reviewWidget.setData(review, userId, if (isInVendorPage) null else object : SocialLCSActionWidget.LCSActionsListener {
                override fun onDislikeClicked() {
                    // The caller is notified first, then the widget's like state is switched at
                    // once, whether or not likeReviewClickListener is set.
                    likeReviewClickListener?.invoke(position, false)
                    reviewWidget.changeReviewLikeStatus(false)
                }

                override fun onLikeClicked() {
                    likeReviewClickListener?.invoke(position, true)
                    reviewWidget.changeReviewLikeStatus(true)
                }

                override fun onCommentClicked() {
                    commentClickListener?.invoke(position)
                }

                override fun onShareClicked() {
                    shareClickListener?.invoke(position)
                }
            }, { itemClickListener(position) }, null, object : ThumbnailInARow.OnThumbnailClicked {
                override fun thumbnailClicked(pos: Int) {
                    onVendorReviewClickListener.onThumbnailClicked(review, pos)
                }
            }, followBtnOnClickListener, { username ->
                SocialBaseProfileActivity.start(activity, username, review.socialUser?.originId, userId)
            })
        }
    }
}
