package com.syvarex.android.social.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.util.convertDate
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.OverlayWidget
import com.syvarex.android.view.SocialRateNumber
import com.syvarex.android.view.ThumbnailInARow

/**
 * A widget displaying a review item.
 *
 * This class inflates @layout/custom_view_review.
 *
 */
class SocialReviewWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
                    : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Widget initialization.
     */
    init {
        View.inflate(context, R.layout.custom_view_review, this)
    }

    /**
     * Sets data to review detail and account view.
     *
     * @param review data to be set on widget.
     * @param userOriginId id of current user.
     * @param lcsActionsListener listener for like, comment and share actions.
     * @param widgetClickListener review widget click listener.
     * @param reviewImages list of local images to show.
     * @param thumbnailClickListener listener for image item clicked.
     * @param followBtnOnClickListener follow button click listener.
     * @param userOnClickListener review author click listener
     */
    fun setData(review: SocialReview,
                userOriginId: Long,
                lcsActionsListener: SocialLCSActionWidget.LCSActionsListener?,
                widgetClickListener: ((SocialReview) -> Unit)? = null,
                reviewImages: ArrayList<AndroidImage>?,
                thumbnailClickListener: ThumbnailInARow.OnThumbnailClicked,
                followBtnOnClickListener: ((username: String, userFollowing: Boolean?) -> Unit)? = null,
                userOnClickListener: ((username: String) -> Unit)? = null) {

        //Populate user widget
        setUserData(review.socialUser, userOriginId, followBtnOnClickListener, userOnClickListener)
        // Like state is pushed to the action widget even when that widget is about to be hidden.
        changeReviewLikeStatus(review.liked)

        //check if we need lcs widget for the review or not
        if (review.body.isNullOrEmpty() || review.body!!.isBlank() || lcsActionsListener == null){
            findViewById<SocialLCSActionWidget>(R.id.item_review_lcsActionWidget).visibility = View.GONE
        }
        else {
            findViewById<SocialLCSActionWidget>(R.id.item_review_lcsActionWidget).visibility = View.VISIBLE
            findViewById<SocialLCSActionWidget>(R.id.item_review_lcsActionWidget).setData(review.counters.like,
                    review.counters.comment,
                    review.liked,
                    lcsActionsListener)
        }
        findViewById<SocialRateNumber>(R.id.item_review_rate).customizeStyleForReview(review.rate)

        findViewById<LocaleAwareTextView>(R.id.item_review_txtTime).text = convertDate(review.timestamp)
        findViewById<LocaleAwareTextView>(R.id.item_review_txtReview).text = review.body
        // Percentage is null here, so no upload progress is shown when a review is first bound.
        setThumbnails(review, reviewImages, thumbnailClickListener, null)

        findViewById<OverlayWidget>(R.id.item_review_mainLayout).setOnClickListener {
            // Taps are forwarded only for reviews with a non-blank body, the same rule that
            // decides whether the action bar is shown.
            if (!(review.body.isNullOrEmpty() || review.body!!.isBlank())){
                widgetClickListener?.invoke(review)
            }
        }
    }

    /**
     * Changes like status of the review.
     *
     * @param isLike if user liked this review or not.
     */
    fun changeReviewLikeStatus(isLike : Boolean){
        findViewById<SocialLCSActionWidget>(R.id.item_review_lcsActionWidget).changeLikeStatus(isLike)
    }

    /**
     * Sets and customize thumbnails for a review list.
     *
     * @param review review whose attachments are shown.
     * @param reviewImages A list of local images shown after the attachments
     * @param thumbnailClickListener listener for image item clicked.
     * @param percentage image item progress
     * @param whichOneInProgress index of the local image in progress
     */
    fun setThumbnails(review: SocialReview?,
                      reviewImages: List<AndroidImage>?,
                      thumbnailClickListener: ThumbnailInARow.OnThumbnailClicked,
                      percentage : Float?,
                      whichOneInProgress : Int? = 0){
        // i is shared by both loops, so local images take the indices right after the attachments.
        // For example, with 2 attachments the first local image lands at index 2.
        var i = 0
        var counter = 0

        if (ValidatorHelper.listSize(review?.attachments) > 0){
            findViewById<ThumbnailInARow>(R.id.item_review_thumbnailImages).visibility = View.VISIBLE
            review?.attachments?.forEach {
                var shouldShow: String? = null
                if (i==3){
                    // At the fourth thumbnail (index 3), the count of thumbnails (attachments plus
                    // local images) beyond the fourth is passed as the overflow label. For example,
                    // 7 attachments give "3". Every other position passes null.
                    val total = (review.attachments?.size ?: 0) + (reviewImages?.size ?: 0)
                    if (total - 4 > 0){
                        shouldShow = "${total - 4}"
                    }
                }

                findViewById<ThumbnailInARow>(R.id.item_review_thumbnailImages).
                        setData(i, shouldShow, null, ApiConstants.SOCIAL_BASE_CDN +  it.thumb?.path, null, thumbnailClickListener, null)
                i++
            }
            // With 2 attachments and whichOneInProgress 1, the progress index passed below is 3. A
            // null whichOneInProgress leaves it at the attachment count.
            counter = i
        }

        // local images come after the attachments, so the one in progress is offset by their count
        counter += whichOneInProgress ?: 0

        if (ValidatorHelper.listSize(reviewImages) > 0){
            findViewById<ThumbnailInARow>(R.id.item_review_thumbnailImages).visibility = View.VISIBLE
            reviewImages?.forEach {
                findViewById<ThumbnailInARow>(R.id.item_review_thumbnailImages).setData(
                        i,
                        if (i==3){
                            // Here the overflow label counts attachments and local images together,
                            // checked at the shared index 3. For example, no attachments and 6 local
                            // images give "2".
                            if ((review?.attachments?.size ?: 0) + reviewImages.size - 4 > 0)
                                ((review?.attachments?.size ?: 0) + reviewImages.size - 4).toString()
                            else null
                        }else null,
                        it.uri, it.pathUrl, null,
                        thumbnailClickListener, percentage, counter
                )
                i++
            }
        }
        // The row is hidden only when both lists are empty; either non-empty list makes it visible
        // on its own.
        if (ValidatorHelper.listSize(review?.attachments) == 0 &&
                ValidatorHelper.listSize(reviewImages) == 0){
            findViewById<ThumbnailInARow>(R.id.item_review_thumbnailImages).visibility = View.GONE
        }
    }

    /**
     * Sets user name and image for a review.
     *
     * @param user SocialUser data model.
     * @param userOriginId current user origin id.
     * @param followBtnOnClickListener listener for follow button.
     * @param userOnClickListener user name and image click listener.
     */
    fun setUserData(user: SocialUser?,
                    userOriginId: Long,
                    followBtnOnClickListener: ((username: String, userFollowing: Boolean?) -> Unit)? = null,
                    userOnClickListener: ((username: String) -> Unit)? = null){

        // Without a user, the user area shows progress instead of name and image.
        if (user == null) {
            findViewById<OverlayWidget>(R.id.item_review_overlayWidgetUser).showProgress()
        }
        else {
            findViewById<OverlayWidget>(R.id.item_review_overlayWidgetUser).hideProgress()
            if (userOnClickListener != null) {
                findViewById<SocialUserWidget>(R.id.item_review_socialUserWidget).setOnClickListener {
                    userOnClickListener.invoke(user.username)
                }
            }
            findViewById<SocialUserWidget>(R.id.item_review_socialUserWidget).setData(user, userOriginId, followBtnOnClickListener)
        }
    }

    /**
     * Sets follow button state for review author.
     *
     * @param user SocialUser data model.
     * @param userOriginId current user origin id.
     * @param followBtnOnClickListener listener for follow button.
     */
    fun setUserFollowingButton(user: SocialUser,
                               userOriginId: Long,
                               followBtnOnClickListener: ((username: String, userFollowing: Boolean?) -> Unit)? = null){
        findViewById<SocialUserWidget>(R.id.item_review_socialUserWidget).setFollowingButton(user, userOriginId, followBtnOnClickListener)
    }

    /**
     * Hides the user widget.
     */
    fun hideUserWidget(){
        // Hides the whole user overlay, so both its progress state and the user widget disappear.
        findViewById<OverlayWidget>(R.id.item_review_overlayWidgetUser).visibility = View.GONE
    }

}
