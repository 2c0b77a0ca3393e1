/*
 * Displays a feed timeline in a RecyclerView and lets the user filter it by tab. The view model
 * comes from the injected factory, is asked in onCreate to fetch the feed, and its LiveData is
 * then observed. Each successful response appends vendor, picture and review entries to the shared
 * timelineItems list, which the adapter shows. Choosing a tab swaps the adapter's items for a
 * filtered copy, and tapping a review opens either an image viewer or the review details screen.
 */
package com.syvarex.android.social.profile.feed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.api.social.response.SocialTimelineResponse
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.BaseTimelineItem
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.TimelineTypes
import com.syvarex.android.social.profile.SocialActivityProfileAdapter
import com.syvarex.android.social.vendor.review.detail.SocialVendorReviewDetailsActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import timber.log.Timber
import javax.inject.Inject

class SocialFeedActivity : BaseActivity() {

    /**
     * Set by injection through the setter; it must be set before initializeViewModel runs, because
     * ViewModelProviders.of builds the view model with it.
     */
    @set:Inject
    var viewModelFactory: ViewModelProvider.Factory? = null

    private var viewModel: SocialFeedViewModel? = null
    private var feedAdapter: SocialActivityProfileAdapter? = null

    /**
     * Full, unfiltered list of entries. The adapter receives this same list at construction, so
     * addAll followed by notifyDataSetChanged shows new entries. Filtering builds copies and never
     * changes this list.
     */
    private val timelineItems = ArrayList<BaseTimelineItem>()

    override fun getPageTitle(): String = getString(R.string.feed)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_profile)

        // The fetch starts before the observer is attached. That still works because LiveData
        // hands its latest value to an observer once the observer becomes active.
        if (viewModel != null) {
            viewModel!!.getFeedInfo()
        }

        bindFeedObserver()
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialFeedViewModel::class.java)
    }


    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // The lambdas handle tab selection, taps on review images, and opening review details.
        feedAdapter = SocialActivityProfileAdapter(this, null, timelineItems, true,
                { typeId ->
                    when (typeId) {
                        // The all-items tab can restore the full list because filterByType never
                        // removes anything from timelineItems.
                        SocialActivityProfileAdapter.TAB_ALL -> feedAdapter?.setSocialActivityItems(timelineItems)
                        SocialActivityProfileAdapter.TAB_REVIEW -> filterByType(TimelineTypes.TIMELINE_REVIEW)
                        SocialActivityProfileAdapter.TAB_CHECKED_IN -> filterByType(TimelineTypes.TIMELINE_CHECKED_IN)
                        SocialActivityProfileAdapter.TAB_POSTED_IMAGE -> filterByType(TimelineTypes.TIMELINE_PICTURE)
                    }
                }, null,
                { socialReview: SocialReview, adapterPosition: Int ->
                    if (ValidatorHelper.listSize(socialReview.attachments) > 0) {
                        val images = ArrayList<AndroidImage>()
                        for (i in socialReview.attachments!!.indices) {
                            // Each URL is the CDN base prefix followed by the attachment's
                            // relative pathUrl. One AndroidImage is built per attachment, in
                            // attachment order.
                            val path = ApiConstants.SOCIAL_BASE_CDN + socialReview.attachments!![i].pathUrl
                            images.add(AndroidImage(path, null))
                        }
                        ImageViewerFragment.newInstance(images, adapterPosition, true)
                                .show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                    }
                },
                { socialReview -> SocialVendorReviewDetailsActivity.starter(this, socialReview.vendor_slug, socialReview._id) },
                0L)
    }

    private fun bindFeedObserver() {
        if (viewModel != null) {
            val feedInfo = viewModel!!.observeFeedInfo()
            feedInfo.observe(this, object : ResourceObserver<SocialTimelineResponse>(resources) {
                override fun onSuccess(response: SocialTimelineResponse?) {
                    // Groups are appended in a fixed order: vendors, then pictures, then reviews.
                    // A group is skipped when any link in its chain is null. Existing items are
                    // not cleared first, so every success adds to what is already there.
                    if (response?.lookup?.vendors?.values != null) {
                        timelineItems.addAll(response.lookup!!.vendors!!.values!!)
                    }
                    if (response?.lookup?.pictures?.values != null) {
                        timelineItems.addAll(response.lookup!!.pictures!!.values!!)
                    }
                    if (response?.lookup?.reviews?.values != null) {
                        timelineItems.addAll(response.lookup!!.reviews!!.values)
                    }
                    feedAdapter?.notifyDataSetChanged()
                }

                override fun onLoading(response: SocialTimelineResponse?) {
                    Timber.d("observeFeedInfo onLoading ")
                }

                override fun onError(response: SocialTimelineResponse?, message: String?) {
                    // The error message passed in is not shown; the user sees only the generic
                    // error string.
                    Toast.makeText(this@SocialFeedActivity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }
            })
        }

        // The RecyclerView is wired up even when viewModel is null, in which case it shows an
        // empty list.
        val socialActivityRecyclerView = findViewById<RecyclerView>(R.id.act_socialProfile_timelineRV)
        socialActivityRecyclerView.adapter = feedAdapter
        socialActivityRecyclerView.layoutManager = LinearLayoutManager(this)
        socialActivityRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    /**
     * Builds a new list with only the entries whose timelineType matches. For example, entries
     * typed review, picture, review filtered by TIMELINE_REVIEW give the two review entries in
     * their original order.
     */
    private fun filterByType(type: Int) {
        val filteredList = ArrayList<BaseTimelineItem>()
        for (item in timelineItems) {
            if (item.timelineType == type) {
                filteredList.add(item)
            }
        }
        feedAdapter?.setSocialActivityItems(filteredList)
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_primary
    }

    override fun getToolbarColor(): Int {
        return -1
    }

    override fun getToolbarElevationInDp(): Float {
        return 0f
    }
}
