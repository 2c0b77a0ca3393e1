package com.syvarex.android.social.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.makeramen.roundedimageview.RoundedImageView
import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.LocaleAwareTextView

/**
 * A widget displaying user name, user image and user followers.
 *
 * This class inflates @layout/custom_view_social_user.
 *
 */
class SocialUserWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0)
                    : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Widget initialization.
     */
    init {
        View.inflate(context, R.layout.custom_view_social_user, this)
    }

    /**
     * Sets data to user widget
     *
     * @param user user to be represented on this widget.
     * @param userOriginId current user origin id.
     * @param followBtnOnClickListener follow button click listener.
     */
    fun setData(user : SocialUser,
                userOriginId : Long,
                followBtnOnClickListener: ((String, Boolean?) -> Unit)? = null){
        setImage(user)
        setName(user)
        setFollowCounter(user)
        setFollowingButton(user, userOriginId, followBtnOnClickListener)
    }

    /**
     * Sets user name text.
     *
     * @param user user to be represented on this widget.
     */
    private fun setName(user: SocialUser){
        // Missing first or last names become empty strings in the format.
        findViewById<LocaleAwareTextView>(R.id.item_review_txtUserName)
                .text = context.getString(R.string.name_lname_format, (user.firstname ?: ""), (user.lastname ?: ""))
    }

    /**
     * Sets follower and following counters for user.
     *
     * @param user user to be represented on this widget.
     */
    private fun setFollowCounter(user: SocialUser){
        // If counters is null, both slots get an empty string.
        findViewById<LocaleAwareTextView>(R.id.item_review_txtUserSocialInfo)
                .text = context.getString(R.string.social_user_info, user.counters?.follower?.toString() ?: "", user.counters?.following?.toString() ?: "")
    }

    /**
     * Loads and sets user image.
     *
     * @param user user to be represented on this widget.
     */
    private fun setImage(user: SocialUser){
        // Falls back to the app icon when picture, its thumb or the thumb path is null. Otherwise
        // the path is appended to the CDN base.
        if (user.picture != null && user.picture?.thumb != null && user.picture?.thumb!!.path != null)
            ImageLoader.loadImage(context, ApiConstants.SOCIAL_BASE_CDN + user.picture!!.thumb!!.path
                    , null, findViewById<RoundedImageView>(R.id.item_review_imgUser))
        else
            findViewById<RoundedImageView>(R.id.item_review_imgUser).setImageResource(R.mipmap.snapp_food_app_icon)
    }

    /**
     * Sets follow button state.
     *
     * @param user user to be represented on this widget.
     * @param userOriginId current user origin id.
     * @param followBtnOnClickListener follow button click listener.
     */
    fun setFollowingButton(user: SocialUser,
                           userOriginId: Long,
                           followBtnOnClickListener: ((String, Boolean?) -> Unit)? = null){
        // The follow button is shown only when the author is not the current user; on the current
        // user's own content it is hidden.
        if (user.originId != userOriginId){
            findViewById<SocialFollowWidget>(R.id.item_review_follow).toVisible()
            findViewById<SocialFollowWidget>(R.id.item_review_follow).setFollowState(user.isFollowed ,false)
            findViewById<View>(R.id.item_review_btnFollow).setOnClickListener {
                // The shown state is flipped before the listener runs, so the listener receives
                // the state after the tap. A null follow stays null, since ?.not() on null yields
                // null.
                findViewById<SocialFollowWidget>(R.id.item_review_follow).setFollowState(findViewById<SocialFollowWidget>(R.id.item_review_follow).follow?.not(), true)
                followBtnOnClickListener?.invoke(user.username, findViewById<SocialFollowWidget>(R.id.item_review_follow).follow)
            }
        }
        else{
            findViewById<SocialFollowWidget>(R.id.item_review_follow).toGone()
        }
    }
}
