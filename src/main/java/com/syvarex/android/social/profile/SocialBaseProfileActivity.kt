/*
 * Shows a social user's profile timeline in a list and lets the viewer filter it by item type,
 * follow or unfollow the user, open a review's images or details, and share the profile.
 * checkDeepLink can take the username from the link's path. The view model is built from an
 * injected factory, asked for that user's timeline, and its result is observed. Successful
 * responses are appended to timelineList, the unfiltered source that the tab listener filters into
 * the adapter. Four inner listener classes are handed to the adapter as function values and call
 * back into the view model or open other screens.
 */
package com.syvarex.android.social.profile

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.api.social.response.SocialTimelineResponse
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.BaseTimelineItem
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.TimelineTypes
import com.syvarex.android.social.SocialBaseActivity
import com.syvarex.android.social.vendor.review.detail.SocialVendorReviewDetailsActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import kotlinx.android.synthetic.main.activity_social_profile.*
import timber.log.Timber
import javax.inject.Inject

/**
 * Open so that profile screens can extend it and share the toolbar setup, timeline loading and
 * list listeners.
 */
open class SocialBaseProfileActivity : SocialBaseActivity() {

    var user: SocialUser? = null
    var userName: String = ""
    /**
     * Filled by injection through the setter and read only in initializeViewModel; a null factory
     * reaches ViewModelProviders.of as it is.
     */
    var viewModelFactory: ViewModelProvider.Factory? = null
    @Inject
    set(viewModelFactory) {
        field = viewModelFactory
    }
    protected var viewModel: SocialProfileViewModel? = null
    /**
     * Holds every loaded timeline item across all types. Tab filters build new lists from it and
     * leave it unchanged.
     */
    val timelineList: ArrayList<BaseTimelineItem> = ArrayList()
    var timelineAdapter: SocialActivityProfileAdapter? = null


    companion object {
        const val ARG_USERNAME = "ARG_USERNAME"
        /**
         * Opens the own-profile screen only when a non-null userId equals myUserId; for example
         * userId 5 and myUserId 5 open SocialUserProfileActivity with no extras. A null userId
         * always opens SocialProfileActivity with the username under ARG_USERNAME.
         */
        fun start(activity: Activity, username: String, userId: Long?, myUserId: Long) {
            if (userId != null && userId == myUserId) {
                IntentHelper.startActivity(activity, SocialUserProfileActivity::class.java)
            } else {
                val bundle = Bundle()
                bundle.putString(ARG_USERNAME, username)
                IntentHelper.startActivity(activity, SocialProfileActivity::class.java, bundle)
            }
        }
    }

    override fun onFirstMenuClicked() {
        shareProfile()
    }

    override fun getFirstMenuImageResource(): Int {
        return R.drawable.svg_share_primary
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_primary
    }

    override fun getToolbarElevationInDp(): Float {
        return 0f
    }

    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_profile)
        // The timeline request uses whatever userName holds at this point, and its result is
        // picked up by the observer registered next.
        viewModel?.getTimeline(userName)
        observeTimelineResponse()
    }

    override fun checkDeepLink() {
        super.checkDeepLink()
        val data = intent.data
        if (data != null) {
            // With fewer than three path segments the username is left as it was. Otherwise the
            // value replaces any username set before.
            userName = data.pathSegments.getOrNull(2) ?: userName
        }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialProfileViewModel::class.java)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        // The listeners are fresh instances bound to this activity. The adapter gets the user as
        // it is at this moment, so a user set later is not passed to it here.
        timelineAdapter = SocialActivityProfileAdapter(this, user, timelineList, false,
                FilterTabListener(),
                FollowToggleListener(),
                ReviewImagesListener(),
                ReviewClickListener(),
                userManager.getUserId(0).toLong())
        act_socialProfile_timelineRV.adapter = timelineAdapter
        act_socialProfile_timelineRV.layoutManager = LinearLayoutManager(this)
        act_socialProfile_timelineRV.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

    }

    private inner class FilterTabListener : (Int) -> Unit {
        override fun invoke(filterIndex: Int) {
            handleTabSelected(filterIndex)
        }

        // Tab 1 shows the whole timeline, the other tabs filter it by item type
        fun handleTabSelected(filterIndex: Int) {
            when (filterIndex) {
                SocialActivityProfileAdapter.TAB_ALL -> timelineAdapter?.setSocialActivityItems(timelineList)
                SocialActivityProfileAdapter.TAB_REVIEW -> filterTimelineByType(TimelineTypes.TIMELINE_REVIEW)
                SocialActivityProfileAdapter.TAB_CHECKED_IN -> filterTimelineByType(TimelineTypes.TIMELINE_CHECKED_IN)
                SocialActivityProfileAdapter.TAB_POSTED_IMAGE -> filterTimelineByType(TimelineTypes.TIMELINE_PICTURE)
            }
        }
    }

    /**
     * Keeps the items whose timelineType equals sectionType and hands that new list to the
     * adapter. An empty result gives the adapter an empty list.
     */
    private fun filterTimelineByType(sectionType: Int) {
        val filteredList = timelineList.filter { it.timelineType == sectionType }
        timelineAdapter?.setSocialActivityItems(filteredList)
    }

    private inner class FollowToggleListener : (Boolean) -> Boolean {
        override fun invoke(isFollowed: Boolean): Boolean {
            return onFollowToggled(isFollowed)
        }

        /**
         * The flag is the current state, so true sends an unfollow for userName and false sends a
         * follow. The returned Boolean is whatever onSocialActionClickListener returns for the
         * wrapped action.
         */
        fun onFollowToggled(isFollowed: Boolean): Boolean {
            return onSocialActionClickListener {
                if (isFollowed) {
                    viewModel?.unFollowUser(userName)
                } else {
                    viewModel?.followUser(userName)
                }
            }
        }
    }

    private inner class ReviewImagesListener : (SocialReview, Int) -> Unit {
        override fun invoke(review: SocialReview, startIndex: Int) {
            showReviewImages(review, startIndex)
        }

        /**
         * Each attachment's pathUrl is prefixed with the social CDN base. The viewer opens only
         * when there is at least one attachment; for example 3 attachments with startIndex 1 open
         * a 3-image viewer at the second image.
         */
        fun showReviewImages(review: SocialReview, startIndex: Int) {
            var imageList = ArrayList<AndroidImage>()
            if (ValidatorHelper.listSize(review.attachments) > 0) {
                review.attachments?.indices?.forEach {
                    val imageUrl = ApiConstants.SOCIAL_BASE_CDN + review.attachments!![it].pathUrl
                    imageList.add(AndroidImage(imageUrl, null))
                }

                val imageViewerFragment = ImageViewerFragment.newInstance(imageList, startIndex, true)
                imageViewerFragment.show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
            }
        }
    }

    private inner class ReviewClickListener : (SocialReview) -> Unit {
        override fun invoke(it: SocialReview) {
            openReviewDetails(it)
        }

        fun openReviewDetails(it: SocialReview) {
            // Passes the review's vendor slug and id to the details screen.
            SocialVendorReviewDetailsActivity.starter(this@SocialBaseProfileActivity, it.vendor_slug, it._id)
        }
    }

    private fun shareProfile() {
        analyticsHelper.setEvent("profile share", "")
        val extraSubject = getString(R.string.shareSubject)
        // The display name fills the share body, and the user's username is appended to the
        // profile link inside it.
        val extraText = getString(R.string.profileShareBody, getString(R.string.name_lname_format, user?.firstname, user?.lastname), "https://shop.example/social/profile/" + user?.username)
        IntentHelper.share(this, extraText, extraSubject)
    }

    private fun observeTimelineResponse() {
        // The observer is tied to this activity's lifecycle. Loading only logs, and errors show a
        // short toast.
        viewModel?.observeTimeline()?.observe(this, object : ResourceObserver<SocialTimelineResponse>(resources) {
            override fun onSuccess(data: SocialTimelineResponse?) {
                // Adds vendors, then pictures, then reviews, and skips any section that is null.
                // New items are added after those already in the list.
                data?.lookup?.vendors?.values?.let { timelineList.addAll(it) }
                data?.lookup?.pictures?.values?.let { timelineList.addAll(it) }
                data?.lookup?.reviews?.values?.let { timelineList.addAll(it) }
                // Notifies only the item at position 2, with the new list size as the payload.
                timelineAdapter?.notifyItemChanged(2, timelineList.size)
            }

            override fun onLoading(data: SocialTimelineResponse?) {
                Timber.d("observeTimeline onLoading ")
            }

            override fun onError(data: SocialTimelineResponse?, message: String?) {
                Toast.makeText(this@SocialBaseProfileActivity, getString(R.string.error_loading_timeline), Toast.LENGTH_SHORT).show()
            }
        })
    }

}
