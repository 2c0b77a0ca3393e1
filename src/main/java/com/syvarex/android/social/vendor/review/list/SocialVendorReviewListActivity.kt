/*
 * Shows the reviews of one vendor, found by the slug passed in the intent, with the vendor's title
 * and address read from the local ObjectBox store. Each successful page of reviews is appended to
 * a list that the adapter shares. Each page then triggers a following-status request for every
 * review author, and the replies update the authors' follow flags row by row. Adapter callbacks
 * open review details, share a review link, show attachments in an image viewer, and send follow
 * and like changes through the view model.
 */
package com.syvarex.android.social.vendor.review.list

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendor_
import com.syvarex.android.social.SocialBaseActivity
import com.syvarex.android.social.vendor.review.SocialVendorReviewAdapter
import com.syvarex.android.social.vendor.review.detail.SocialVendorReviewDetailsActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LocaleAwareTextView

import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

import javax.inject.Inject

class SocialVendorReviewListActivity : SocialBaseActivity() {

    @Inject
    lateinit var boxStore: BoxStore

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable, and every use goes through a safe call, so observing and requests are silently
     * skipped while it is unset.
     */
    var viewModel: SocialVendorReviewListViewModel? = null
    /**
     * Slug used for the case-sensitive ObjectBox lookup and as a path segment in detail navigation
     * and share links.
     */
    var vendorId: String = ""

    /**
     * The adapter holds this same list, so any change here must be followed by a matching adapter
     * notify call.
     */
    val reviewList = ArrayList<SocialReview>()
    var reviewAdapter: SocialVendorReviewAdapter? = null

    var vendor: SocialVendor? = null

    override fun getPageTitle(): String = getString(R.string.comments)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vendor_review_list)

        // If viewModel is still null here, no observers are registered and no request is sent.
        observeVendorReviewList()
        viewModel?.getVendorReviewList(vendorId)
        observeReviewLikeStatus()
        observeFollowingStatus()
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // Reads the key that starter writes.
        vendorId = intent.getStringExtra("ARG_VENDOR_ID")
        // findFirst yields null when no stored vendor has this slug, and the title and address
        // views are then left with null text.
        vendor = boxStore.boxFor(SocialVendor::class.java).query().equal(SocialVendor_.slug, vendorId, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialVendorReviewListViewModel::class.java)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // The first two callbacks both open the details screen for the tapped review; the second
        // passes an extra true flag.
        reviewAdapter = SocialVendorReviewAdapter(this, reviewList, false, { position ->
            SocialVendorReviewDetailsActivity.starter(this, vendorId, reviewList[position]._id)
        }, { position ->
            SocialVendorReviewDetailsActivity.starter(this, vendorId, reviewList[position]._id, true)
        }, { position ->
            analyticsHelper.setEvent("review share", "social")
            val subject = getString(R.string.shareSubject)
            // The link ends with the vendor slug and then the review id; for slug s and id 7 the
            // path is social/review/s/7.
            val body = getString(R.string.reviewShareBody, getString(R.string.name_lname_format, reviewList[position].socialUser?.firstname, reviewList[position].socialUser?.lastname), "https://foodapp.example/social/review/${vendorId}/${reviewList[position]._id}")
            IntentHelper.share(this, body, subject)
        },
                userManager.getUserId(0).toLong(),

                object : SocialVendorReviewAdapter.OnVendorReviewClickListener {
                    override fun onThumbnailClicked(review: SocialReview, position: Int) {
                        if (ValidatorHelper.listSize(review.attachments) > 0) {
                            val list = ArrayList<AndroidImage>()
                            // Each attachment's pathUrl is prefixed with the CDN base to form a
                            // full image URL; the received position becomes the viewer's start
                            // index.
                            for (i in 0 until review.attachments!!.size) {
                                val image = ApiConstants.SOCIAL_BASE_CDN + review.attachments!![i].pathUrl
                                list.add(AndroidImage(image, null))
                            }
                            val imageViewerFragment = ImageViewerFragment.newInstance(list, position, true)
                            imageViewerFragment.show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                        }
                    }
                }, { username, follow ->
            follow?.let {
                // Updates the follow flag on every review by that author before the server call; a
                // null follow value changes nothing.
                reviewList.forEach { userReview ->
                    if (username == userReview.socialUser?.username) {
                        userReview.socialUser?.isFollowed = follow
                    }
                }
                if (it) viewModel?.followUser(username) else viewModel?.unFollowUser(username)
            }
        }, {position, isLike ->
            onSocialActionClickListener {
                // The like request is made inside the base activity's social-action wrapper.
                viewModel?.changeReviewLikeStatus(reviewList[position]._id, isLike)
            }
        })
        val vendorTitle = findViewById<LocaleAwareTextView>(R.id.act_reviewDetail_titleTxt)
        vendorTitle.text = vendor?.title
        val vendorAddressTxt = findViewById<LocaleAwareTextView>(R.id.act_reviewDetail_addressTxt)
        vendorAddressTxt.text = vendor?.info?.address
        val vendorReviewRv = findViewById<RecyclerView>(R.id.activity_vendor_review_rv)
        vendorReviewRv.adapter = reviewAdapter
        vendorReviewRv.layoutManager = LinearLayoutManager(this)
        vendorReviewRv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    private fun observeVendorReviewList() {
        viewModel?.observeVendorReviewList()?.observe(this, object : ResourceObserver<SocialPageResponse<SocialReview>>(resources) {
            override fun onLoading(data: SocialPageResponse<SocialReview>?) {

            }

            override fun onSuccess(data: SocialPageResponse<SocialReview>?) {
                // The insert range starts at the current row count; with 10 rows and a page of 5,
                // rows 10 to 14 are announced. This holds only while itemCount matches
                // reviewList.size.
                val insertStart = reviewAdapter?.itemCount ?: 0
                data?.list?.forEach { socialReview ->
                    reviewList.add(socialReview)
                }
                reviewAdapter?.notifyItemRangeInserted(insertStart, data?.list?.size ?: 0)
                // Asks for the status of all authors loaded so far, not just this page.
                requestFollowingStatus()
            }

            override fun onError(data: SocialPageResponse<SocialReview>?, message: String?) {

            }
        })
    }

    private fun requestFollowingStatus() {
        // Sized to all reviews and prefilled with empty strings. i advances only on a found
        // username, so reviews without one leave empty entries at the end; for three reviews where
        // the middle one lacks a user, the result is a, c, and an empty string.
        val usernameList = Array(reviewList.size) { "" }
        var i = 0
        reviewList.forEach { review ->
            review.socialUser?.username?.let { username ->
                usernameList[i] = username
                i++
            }
        }
        viewModel?.getFollowingStatus(usernameList)
    }

    private fun observeReviewLikeStatus() {
        viewModel?.reviewLikeStatusObservable()?.observe(this, object : ResourceObserver<Boolean>(resources) {
            override fun onSuccess(data: Boolean?) {

            }

            override fun onLoading(data: Boolean?) {

            }

            override fun onError(data: Boolean?, message: String?) {
                // Only failures are surfaced; a successful like result changes nothing on screen
                // here.
                Toast.makeText(this@SocialVendorReviewListActivity, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun observeFollowingStatus() {
        viewModel?.observeFollowingStatusList()?.observe(this, object : ResourceObserver<List<SocialMyFollowing>>(resources) {
            override fun onSuccess(data: List<SocialMyFollowing>?) {
                data?.let {
                    applyFollowingStatus(it)
                }
            }

            // Data that arrives with a loading state is applied as well.
            override fun onLoading(data: List<SocialMyFollowing>?) {
                data?.let {
                    applyFollowingStatus(it)
                }
            }

            override fun onError(data: List<SocialMyFollowing>?, message: String?) {

            }
        })
    }

    /**
     * Compares every status entry with every review. A row is updated and redrawn only when the
     * author matches and the stored flag differs, and entries with a null followStatus are
     * skipped.
     */
    private fun applyFollowingStatus(followingList: List<SocialMyFollowing>) {
        followingList.forEach { socialFollowingStatus ->
            if (socialFollowingStatus.followStatus != null) {
                reviewList.forEachIndexed { index, socialReview ->
                    if (socialReview.socialUser?.username == socialFollowingStatus.username && socialReview.socialUser?.isFollowed != socialFollowingStatus.followStatus) {
                        reviewList[index].socialUser?.isFollowed = socialFollowingStatus.followStatus
                        reviewAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_primary

    override fun getToolbarColor(): Int = Color.WHITE

    override fun getToolbarElevationInDp() = 0f

    companion object {
        /**
         * Passes the vendor slug under the key that checkPassedData reads.
         */
        fun starter(activity: Activity, vendorId: String) {
            val bundle = Bundle()
            bundle.putString("ARG_VENDOR_ID", vendorId)
            IntentHelper.startActivity(activity, SocialVendorReviewListActivity::class.java, bundle)
        }
    }
}
