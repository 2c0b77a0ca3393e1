/*
 * Feeds a RecyclerView with a profile screen: adapter position 0 is a user header, position 1 is a
 * row of timeline filter tabs, and every later position shows the timeline item at index position
 * minus 2. getItemViewType maps each position to a view type, onCreateViewHolder picks a holder
 * class for that type, and onBindViewHolder casts the holder back and binds it, so the three must
 * agree on this offset-by-two layout. The header reads the mutable socialUser field, which
 * updateSocialUser and setFollowingStatus change before refreshing only position 0. Taps on tabs,
 * the follow button, thumbnails and reviews are handed to the lambdas given to the constructor.
 */
package com.syvarex.android.social.profile

import android.app.Activity
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvarex.android.R
import com.syvarex.android.model.social.BaseTimelineItem
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendorPicture
import com.syvarex.android.model.social.TimelineTypes
import com.syvarex.android.social.profile.follow.SocialFollowingFollowerListActivity
import com.syvarex.android.social.vendor.SocialVendorDetailsActivity
import com.syvarex.android.social.widget.SocialReviewWidget
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.convertDate
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.RoundedUploadLayout
import com.syvarex.android.view.SocialVendorInfo
import com.syvarex.android.view.ThumbnailInARow
import java.text.SimpleDateFormat

/**
 * isFeed collapses the header row. followButtonClickListener may be null, in which case follow
 * taps do nothing. userOriginId is compared with the shown user's originId to decide whether the
 * follow button appears, and it is passed on when a profile is opened from a review.
 */
class SocialActivityProfileAdapter(
        val activity: Activity,
        private var socialUser: SocialUser?,
        allTimelineItems: List<BaseTimelineItem>,
        private val isFeed: Boolean = false,
        private val timeTabClickListener: (Int) -> Unit,
        private val followButtonClickListener: ((Boolean) -> Boolean)?,
        private val thumbnailOnClickListener: (SocialReview, Int) -> Unit,
        private val reviewClickListener: (SocialReview) -> Unit,
        private var userOriginId: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Kept apart from the constructor argument so setSocialActivityItems can swap it; the two
     * header rows are never part of this list.
     */
    private var timelineItems: List<BaseTimelineItem> = allTimelineItems

    /**
     * Example: with three timeline items, position 0 gives 10, position 1 gives 20, and position 4
     * gives the type of timelineItems[2]. The values 10 and 20 must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 10
            1 -> 20
            else -> timelineItems[position-2].timelineType
        }
    }

    /**
     * Two extra rows for the header and the tabs, so an empty timeline still yields a count of 2
     * and both rows still show.
     */
    override fun getItemCount(): Int {
        return timelineItems.size + 2
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder that matches the type
     * getItemViewType returned for this position; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> (holder as UserProfileViewHolder).bind(socialUser)
            1 -> (holder as TimelineTabsViewHolder).bind()
            else -> (holder as BaseViewHolder).bind(timelineItems[position-2])
        }
    }

    /**
     * Any type not listed here gets a UserActViewHolder built on the check-in layout, with the raw
     * viewType kept as its state.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TimelineTypes.TIMELINE_REVIEW -> ReviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_review, parent, false))
            TimelineTypes.TIMELINE_PICTURE -> PostedImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_posted_image, parent, false))
            TimelineTypes.TIMELINE_CHECKED_IN -> CheckInViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_checkin, parent, false))
            20 -> TimelineTabsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_timeline_tabs, parent, false))
            10 -> UserProfileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_info, parent, false))
            else -> UserActViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_checkin, parent, false), viewType)
        }
    }

    /**
     * Tab ids passed to timeTabClickListener and used by selectTab to pick the highlighted tab.
     */
    companion object {
        const val TAB_ALL = 1
        const val TAB_REVIEW = 2
        const val TAB_CHECKED_IN = 3
        const val TAB_POSTED_IMAGE = 4
    }

    /**
     * Replaces the whole timeline and rebinds every row, header and tabs included, since no finer
     * change notification is sent.
     */
    fun setSocialActivityItems(allTimelineItems: List<BaseTimelineItem>) {
        timelineItems = allTimelineItems
        notifyDataSetChanged()
    }

    /**
     * The follow flag from the previous user is carried over the server copy, so a local follow
     * toggle survives a profile refresh. If there was no earlier flag, the server's value is
     * kept.
     */
    fun updateSocialUser(serverSocialUser: SocialUser) {
        val followed = socialUser?.isFollowed
        socialUser = serverSocialUser
        if (followed != null) socialUser?.isFollowed = followed
        // Only the header at position 0 is rebound; timeline rows keep their current binding.
        notifyItemChanged(0)
    }

    /**
     * When socialUser is null the flag is not set, but the header is still rebound.
     */
    fun setFollowingStatus(isFollowed: Boolean) {
        socialUser?.isFollowed = isFollowed
        notifyItemChanged(0)
    }

    /**
     * Shared base for timeline rows. type picks the title string and icon, and subclasses call
     * super.bind first, then fill their own views. Both views are looked up by the same ids in
     * every row layout.
     */
    open inner class BaseViewHolder(itemView: View, val type: Int) : RecyclerView.ViewHolder(itemView) {

        val timelineTxtTitle = itemView.findViewById<LocaleAwareTextView>(R.id.item_timeline_txtTitle)
        val timelineImageIcon = itemView.findViewById<ImageView>(R.id.item_timeline_imgIcon)

        open fun bind(item: BaseTimelineItem) {

            // Types not named here fall to the generic user-activity title and icon; this is the
            // branch UserActViewHolder reaches for unlisted types.
            when (type) {
                TimelineTypes.TIMELINE_REVIEW -> {
                    timelineTxtTitle.text = activity.getString(R.string.posted_review)
                    timelineImageIcon.setImageResource(R.drawable.svg_timeline_review_orange)
                }
                TimelineTypes.TIMELINE_CHECKED_IN -> {
                    timelineTxtTitle.text = activity.getString(R.string.being_here)
                    timelineImageIcon.setImageResource(R.drawable.svg_timeline_checkin_primary)
                }
                TimelineTypes.TIMELINE_PICTURE -> {
                    timelineTxtTitle.text = activity.getString(R.string.posted_photo)
                    timelineImageIcon.setImageResource(R.drawable.svg_timeline_image_blue)
                }
                else -> {
                    timelineTxtTitle.text = activity.getString(R.string.user_activity)
                    timelineImageIcon.setImageResource(R.drawable.svg_express_color_primary)
                }
            }
        }

    }

    /**
     * The item bound here must be a SocialReview, since bind casts it.
     */
    inner class ReviewViewHolder(itemView: View) : BaseViewHolder(itemView, TimelineTypes.TIMELINE_REVIEW) {
        val itemTimelineReviewWidget = itemView.findViewById<SocialReviewWidget>(R.id.item_timelineSocialReview_reviewWidget)

        override fun bind(item: BaseTimelineItem) {
            super.bind(item)
            val review = item as SocialReview
            // Passes the profile owner's originId, or 0 when no user is set. Thumbnail taps are
            // forwarded with the review and the tapped index, and the trailing lambda opens
            // SocialBaseProfileActivity with the value the widget hands it.
            itemTimelineReviewWidget.setData(review, socialUser?.originId ?: 0, null, reviewClickListener, null, object : ThumbnailInARow.OnThumbnailClicked{
                override fun thumbnailClicked(pos: Int) {
                    thumbnailOnClickListener(review, pos)
                }
            }
            ) {
                SocialBaseProfileActivity.start(activity, it, socialUser?.originId, userOriginId)
            }
        }
    }

    inner class PostedImageViewHolder(itemView: View) : BaseViewHolder(itemView, TimelineTypes.TIMELINE_PICTURE) {

        val postedImageImg = itemView.findViewById<ImageView>(R.id.item_timelinePostedImage_imgVendor)
        val imageDescription = itemView.findViewById<LocaleAwareTextView>(R.id.item_timelinePostedImage_txtDescription)
        val imageTime = itemView.findViewById<LocaleAwareTextView>(R.id.item_timelinePostedImage_txtTime)

        override fun bind(item: BaseTimelineItem) {
            super.bind(item)
            val vendorPic = item as SocialVendorPicture
            // When files is null or empty, only the base title and icon are set and the
            // description, image and time views are left untouched. Only the first file is shown.
            vendorPic.files?.let {
                if (it.isNotEmpty()) {
                    imageDescription.text = vendorPic.desc
                    ImageLoader.loadSocialImage(activity, it[0].pathUrl, AppCompatResources.getDrawable(activity, R.drawable.svg_ph_food), postedImageImg)
                    // The pattern has no zone, so created_at is read in the device's default time
                    // zone and locale. A string that does not match makes parse throw, and the
                    // resulting epoch milliseconds go to convertDate.
                    val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(vendorPic.created_at).time
                    imageTime.text = time.convertDate()
                }
            }
        }
    }

    inner class CheckInViewHolder(itemView: View) : BaseViewHolder(itemView, TimelineTypes.TIMELINE_CHECKED_IN) {
        private val vendorInfo: SocialVendorInfo = itemView.findViewById(R.id.item_timelineCheckIn_vendorInfo)
        private val layoutMain: View = itemView.findViewById(R.id.item_socialCheckIn_lytMain)

        override fun bind(item: BaseTimelineItem) {
            super.bind(item)
            val vendor = item as SocialVendor
            vendorInfo.setupVendorView(vendor)
            // The listener is set again on every bind, so a recycled row opens the vendor it now
            // shows, by slug.
            layoutMain.setOnClickListener { SocialVendorDetailsActivity.start(activity, vendor.slug) }
        }
    }

    /**
     * userActivityState is the raw view type from onCreateViewHolder, so it also drives the base
     * title and icon.
     */
    inner class UserActViewHolder(itemView: View, private val userActivityState: Int) : BaseViewHolder(itemView, userActivityState) {
        val itemTimelineUserActTxtFollowInfo = itemView.findViewById<LocaleAwareTextView>(R.id.item_timelineUserAct_txtFollowInfo)
        override fun bind(item: BaseTimelineItem) {
            super.bind(item)
            val user = item as SocialUser
            // Only states 6 and 7 set the follow text, both using the item user's first name; any
            // other state leaves the text view as it was.
            when (userActivityState) {
                6 -> {
                    itemTimelineUserActTxtFollowInfo.text = activity.getString(R.string.user_activity_follower, user.firstname)
                }
                7 -> {
                    itemTimelineUserActTxtFollowInfo.text = activity.getString(R.string.user_activity_follower, user.firstname)
                }
            }
        }
    }

    /**
     * Header row for the profile, bound from the adapter's socialUser, which may be null.
     */
    inner class UserProfileViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val act_socialProfile_lytFollow = itemView.findViewById<ConstraintLayout>(R.id.act_socialProfile_lytFollow)
        val lytUserProfile = itemView.findViewById<ConstraintLayout>(R.id.lytUserProfile)
        val txtFirstLastName = itemView.findViewById<LocaleAwareTextView>(R.id.txtFirstLastName)
        val txtUsername = itemView.findViewById<LocaleAwareTextView>(R.id.txtUsername)
        val txtUserBio = itemView.findViewById<LocaleAwareTextView>(R.id.txtUserBio)
        val txtUserLocation = itemView.findViewById<LocaleAwareTextView>(R.id.txtUserLocation)
        val uploadLayout = itemView.findViewById<RoundedUploadLayout>(R.id.item_uploadAvatarLayout)
        val followBtn = itemView.findViewById<LocaleAwareTextView>(R.id.act_socialProfile_txtFollow)
        val followerCount = itemView.findViewById<LocaleAwareTextView>(R.id.act_socialProfile_txtFollowCount)
        val checkInCount = itemView.findViewById<LocaleAwareTextView>(R.id.act_socialProfile_txtCheckInCount)

        fun bind(user: SocialUser?) {
            // In feed mode the header collapses to zero size rather than being removed, so the
            // two-row offset used by every position still holds.
            if (isFeed) {
                setVisibility(false)
            } else {
                // Set before the null check, so a tap opens the follow list even when user is
                // null, passing a null username and originId.
                act_socialProfile_lytFollow.setOnClickListener { SocialFollowingFollowerListActivity.start(activity, user?.username, user?.originId) }
                setVisibility(true)
                user?.let {
                    txtFirstLastName.text = activity.getString(R.string.name_lname_format, it.firstname, it.lastname)
                    txtUsername.text = it.username
                    txtUserBio.text = it.description
                    txtUserLocation.text = it.city
                    // Text becomes null when counters is null.
                    followerCount.text = it.counters?.let { counters -> counters.follower.toString() }
                    val mockCheckInCount = "63" // hard-coded placeholder count
                    checkInCount.text = mockCheckInCount

                    loadUploadedPhoto(it.picture?.thumb?.path)
                    // The follow button shows only when the shown profile's originId differs from
                    // userOriginId.
                    if (userOriginId != it.originId) {
                        followBtn.visibility = View.VISIBLE
                    } else {
                        followBtn.visibility = View.GONE
                    }

                    // A null flag counts as not followed.
                    if (it.isFollowed == true)
                        followBtn.text = activity.getString(R.string.social_unfollow)
                    else
                        followBtn.text = activity.getString(R.string.social_follow)

                    // The callback receives the current followed state, with null passed as false.
                    // Only when it returns true is the button restyled, and the style is chosen
                    // from isFollowed as read after the callback returns, so it reflects any
                    // change the callback made to this user.
                    followBtn.setOnClickListener { _ ->
                        if (followButtonClickListener?.invoke(it.isFollowed == true) == true) {
                            if (it.isFollowed == false) {
                                followBtn.text = activity.getString(R.string.social_follow)
                                followBtn.background = ContextCompat.getDrawable(activity, R.drawable.background_follow)
                                followBtn.setTextColor(ContextCompat.getColor(activity, R.color.follow_color))
                            } else {
                                followBtn.text = activity.getString(R.string.social_unfollow)
                                followBtn.background = ContextCompat.getDrawable(activity, R.drawable.background_followed)
                                followBtn.setTextColor(Color.WHITE)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sets both visibility and size so a hidden row takes no space. Reassigning layoutParams
         * makes the view lay out again. The cast holds because the row was inflated against the
         * RecyclerView parent.
         */
        fun setVisibility(isVisible: Boolean) {
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            if (isVisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.visibility = View.VISIBLE
            } else {
                itemView.visibility = View.GONE
                params.height = 0
                params.width = 0
            }
            itemView.layoutParams = params
        }

        /**
         * The image view's current drawable, if there is one, serves as the placeholder, so a
         * rebind keeps the previous photo on screen until the new one loads. Only an empty view
         * falls back to the food placeholder.
         */
        private fun loadUploadedPhoto(url: String?) {
            ImageLoader.loadSocialImage(
                    activity,
                    url,
                    uploadLayout.imgUploadedPhoto.drawable
                            ?: AppCompatResources.getDrawable(activity, R.drawable.svg_ph_food),
                    uploadLayout.imgUploadedPhoto)
        }

    }

    /**
     * Tab strip at position 1. The highlighted tab lives only in these views' drawables and
     * colors, not in adapter state.
     */
    inner class TimelineTabsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val allItemLayout = itemView.findViewById<LinearLayout>(R.id.timelineTabs_allItemLyt)
        private val reviewItemLayout = itemView.findViewById<LinearLayout>(R.id.timelineTabs_reviewItemLyt)
        private val beingHereItemLayout = itemView.findViewById<LinearLayout>(R.id.timelineTabs_beingHereItemLyt)
        private val postedImageItemLayout = itemView.findViewById<LinearLayout>(R.id.timelineTabs_postedImageItemLyt)

        private val allItemImage = itemView.findViewById<ImageView>(R.id.timelineTabs_allItemImg)
        private val reviewItemImage = itemView.findViewById<ImageView>(R.id.timelineTabs_reviewItemImg)
        private val beingHereItemImage = itemView.findViewById<ImageView>(R.id.timelineTabs_beingHereItemImg)
        private val postedImageItemImage = itemView.findViewById<ImageView>(R.id.timelineTabs_postedImageItemImg)

        private val allItemText = itemView.findViewById<LocaleAwareTextView>(R.id.timelineTabs_allItemTxt)
        private val reviewItemText = itemView.findViewById<LocaleAwareTextView>(R.id.timelineTabs_reviewItemTxt)
        private val beingHereItemText = itemView.findViewById<LocaleAwareTextView>(R.id.timelineTabs_beingHereItemTxt)
        private val postedImageItemText = itemView.findViewById<LocaleAwareTextView>(R.id.timelineTabs_postedImageItemTxt)

        /**
         * Each tap first reports the tab to the listener, then highlights it here. bind itself
         * sets no initial highlight.
         */
        fun bind() {
            allItemLayout.setOnClickListener { timeTabClickListener(TAB_ALL); selectTab(TAB_ALL) }
            reviewItemLayout.setOnClickListener { timeTabClickListener(TAB_REVIEW); selectTab(TAB_REVIEW) }
            beingHereItemLayout.setOnClickListener { timeTabClickListener(TAB_CHECKED_IN); selectTab(TAB_CHECKED_IN) }
            postedImageItemLayout.setOnClickListener { timeTabClickListener(TAB_POSTED_IMAGE); selectTab(TAB_POSTED_IMAGE) }
        }

        /**
         * Every branch sets all four icons and text colors, so the tapped tab is the only one
         * drawn in colorPrimary. An id outside the four constants changes nothing.
         */
        private fun selectTab(state: Int) {
            when (state) {
                TAB_ALL -> {
                    allItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_allitem_primary))
                    reviewItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_review))
                    beingHereItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_checkin))
                    postedImageItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_image))

                    allItemText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    reviewItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    beingHereItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    postedImageItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                }

                TAB_REVIEW -> {
                    allItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_allitem_default))
                    reviewItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_review_pimary))
                    beingHereItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_checkin))
                    postedImageItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_image))

                    allItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    reviewItemText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    beingHereItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    postedImageItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                }

                TAB_CHECKED_IN -> {
                    allItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_allitem_default))
                    reviewItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_review))
                    beingHereItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_checkin_primary))
                    postedImageItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_image))

                    allItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    reviewItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    beingHereItemText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                    postedImageItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                }

                TAB_POSTED_IMAGE -> {
                    allItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_allitem_default))
                    reviewItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_review))
                    beingHereItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_checkin))
                    postedImageItemImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.svg_timeline_image_primary))

                    allItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    reviewItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    beingHereItemText.setTextColor(ContextCompat.getColor(activity, R.color.timeline_tab_default))
                    postedImageItemText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                }
            }
        }
    }


}
