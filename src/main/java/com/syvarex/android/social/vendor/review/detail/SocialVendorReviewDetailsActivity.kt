/*
 * Shows one vendor review with its comments and lets the signed-in user like, dislike, share, open
 * attachments, follow the author and post comments. The review and vendor ids come from intent
 * extras or from a deep-link URI path. onCreate asks the view model for the user profile, the
 * review and its comment list, and then registers observers that fill the views as results arrive.
 * The loaded review is kept in one field that setupReviewViews, the send button and the
 * following-status update all read. Comments live in one list that is handed to the adapter:
 * fetched comments are appended at the end and newly posted ones are inserted at the top.
 */
package com.syvarex.android.social.vendor.review.detail

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.inputmethod.InputMethodManager

import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants.SOCIAL_BASE_CDN
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialReviewComment
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.social.SocialBaseActivity
import com.syvarex.android.social.profile.SocialBaseProfileActivity
import com.syvarex.android.social.vendor.review.SocialReviewCommentAdapter
import com.syvarex.android.social.vendor.review.detail.SocialVendorReviewDetailsViewModel.SocialSingleReviewInfo
import com.syvarex.android.social.widget.SocialLCSActionWidget
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.view.ThumbnailInARow

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_social_review_detail.*

import timber.log.Timber

/**
 * Screen for a single review. Its views come from the activity_social_review_detail layout through
 * synthetic accessors.
 */
class SocialVendorReviewDetailsActivity : SocialBaseActivity() {

    /**
     * Injected factory used only by initializeViewModel to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Every use goes through ?., so any call made while this is still null is skipped silently
     * rather than failing.
     */
    var viewModel: SocialVendorReviewDetailsViewModel? = null

    /**
     * Filled by checkPassedData or checkDeepLink. It stays empty if neither finds a value. It is
     * used for the first comment fetch and for retries.
     */
    private var reviewId: String = ""

    /**
     * The signed-in user's profile, set by observeUserProfile. It is attached to each newly posted
     * comment, so a comment posted before the profile arrives carries a null user.
     */
    var socialUser: SocialUser? = null

    /**
     * Sent with the review request and placed in the share link.
     */
    var vendorId: String = ""

    /**
     * The list handed to commentAdapter. Every change to it is followed by a matching notify call
     * so the RecyclerView stays in step.
     */
    val reviewComments = ArrayList<SocialReviewComment>()

    /**
     * Assigned in initializeUiComponent. Observers that touch it before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var commentAdapter: SocialReviewCommentAdapter

    /**
     * The review from the last successful load. It stays null until then, so posting a comment or
     * applying a follow status does nothing before it arrives.
     */
    private var review: SocialReview? = null

    companion object {
        /**
         * Share links append vendor and review ids to this base, e.g. vendor v1 and review r9 give
         * …/social/review/v1/r9.
         */
        const val SHARE_LINK_REVIEW = "https://app.example/social/review"

        /**
         * The bundle keys must match the strings read back by checkPassedData and
         * setupReviewViews. shouldOpenKeyboard makes the comment field take focus with the
         * keyboard up once the review loads.
         */
        fun starter(activity: Activity, vendorId: String, reviewId: String, shouldOpenKeyboard: Boolean = false) {
            val bundle = Bundle()
            bundle.putString("EXTRA_VENDOR_ID", vendorId)
            bundle.putString("EXTRA_REVIEW_ID", reviewId)
            bundle.putBoolean("extra_should_open_keyboard", shouldOpenKeyboard)
            IntentHelper.startActivity(activity, SocialVendorReviewDetailsActivity::class.java, bundle)
        }
    }

    override fun getPageTitle(): String = ""

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_primary
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_review_detail)
        // Each request is followed by registering its observer. This relies on viewModel and the
        // ids already being set; otherwise the calls are skipped or sent with empty ids.
        viewModel?.getUserProfile()
        observeUserProfile()
        viewModel?.getSingleReview(reviewId, vendorId)
        observeReviewDetails()
        viewModel?.getReviewCommentList(reviewId)
        observeCommentList()
        observeNewComment()
        observeReviewLikeStatus()
        observeFollowingStatus()
    }

    /**
     * Loading and success both apply the list, so any data delivered while loading is shown early.
     * Errors are ignored and the follow button keeps its current state.
     */
    private fun observeFollowingStatus() {
        viewModel?.observeFollowingStatusList()?.observe(this,
                object : ResourceObserver<List<SocialMyFollowing>>(resources) {
                    override fun onSuccess(data: List<SocialMyFollowing>?) {
                        data?.let { updateFollowingStatus(it) }
                    }

                    override fun onLoading(data: List<SocialMyFollowing>?) {
                        data?.let { updateFollowingStatus(it) }
                    }

                    override fun onError(data: List<SocialMyFollowing>?, message: String?) {
                    }
                })
    }

    /**
     * Finds entries whose username equals the review author's. Only when the follow state differs
     * does it update the model and rebind the button. For example, if author ana has isFollowed
     * false and the list holds ana with followStatus true, the author becomes followed and the
     * button is rebuilt. Entries with a null followStatus are skipped.
     */
    private fun updateFollowingStatus(list: List<SocialMyFollowing>) {
        for (item in list) {
            item.followStatus?.let { followStatus ->
                review?.let { review ->
                    review.socialUser?.let { socialUser ->
                        if (socialUser.getUsername() == item.username) {
                            if (socialUser.isFollowed != followStatus) {
                                this.review?.socialUser?.setFollowed(followStatus)
                                // The callback fires when the user toggles the button. A null
                                // state is ignored. The local author is updated only if the
                                // username matches, and then a follow or unfollow request is sent.
                                act_socialVendorReviewDetails_reviewWidget.setUserFollowingButton(socialUser, userManager.getUserId(0).toLong())
                                { username, followed ->
                                    followed?.let {
                                        this.review?.socialUser?.let {
                                            if (username == it.username)
                                                it.setFollowed(followed)
                                        }
                                        if (followed)
                                            viewModel?.followUser(username)
                                        else viewModel?.unFollowUser(username)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // A missing extra becomes an empty string rather than null.
        reviewId = intent.getStringExtra("EXTRA_REVIEW_ID") ?: ""
        vendorId = intent.getStringExtra("EXTRA_VENDOR_ID") ?: ""
    }

    override fun checkDeepLink() {
        super.checkDeepLink()
        val intent: Intent = intent
        // Assignments happen only when the intent carries a URI; without one, the ids keep their
        // earlier values.
        val data: Uri? = intent.data
        // Path segment 2 holds the vendor id, segment 3 the review id
        data?.let {
            // For …/social/review/v1/r9 the path segments are social, review, v1, r9, which gives
            // vendorId v1 and reviewId r9.
            reviewId = data.pathSegments[3]
            vendorId = data.pathSegments[2]
        }
    }

    private fun observeReviewDetails() {
        viewModel?.observeSingleReview()?.observe(this,
                object : ResourceObserver<SocialSingleReviewInfo>(resources) {
                    // Asks for the author's follow status, whose answer reaches
                    // updateFollowingStatus through observeFollowingStatus, then fills the header
                    // and binds the review.
                    override fun onSuccess(data: SocialSingleReviewInfo?) {
                        data?.let {
                            it.review?.socialUser?.let { user ->
                                user.username?.let { viewModel?.getFollowingStatus(arrayOf(it)) }
                            }
                        }
                        // If data or its vendor is null, both texts are set to null and so
                        // cleared.
                        act_reviewDetail_titleTxt.text = data?.vendor?.title
                        act_reviewDetail_addressTxt.text = data?.vendor?.info?.address
                        // The field must be set before setupReviewViews, which reads it rather
                        // than taking a parameter.
                        this@SocialVendorReviewDetailsActivity.review = data?.review
                        setupReviewViews()
                    }

                    override fun onLoading(data: SocialSingleReviewInfo?) {
                    }

                    override fun onError(data: SocialSingleReviewInfo?, message: String?) {
                        Toast.makeText(this@SocialVendorReviewDetailsActivity, message, android.widget.Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Binds the stored review to the widget with its action listeners, thumbnail handler and
     * username-click handler, then restores the like state. It runs after every successful load,
     * so the keyboard request below can repeat.
     */
    fun setupReviewViews() {
        review?.let {
            act_socialVendorReviewDetails_reviewWidget.setData(it,
                    userManager.getUserId(0).toLong(), object : SocialLCSActionWidget.LCSActionsListener {
                override fun onLikeClicked() {
                    // Like, dislike and comment actions are wrapped in the base class's
                    // onSocialActionClickListener; share is not.
                    onSocialActionClickListener {
                        // The widget changes at once instead of waiting for the request. A failure
                        // only shows the toast from observeReviewLikeStatus.
                        viewModel?.changeReviewLikeStatus(it.get_id(), true)
                        act_socialVendorReviewDetails_reviewWidget.changeReviewLikeStatus(true)
                    }
                }

                override fun onDislikeClicked() {
                    onSocialActionClickListener {
                        viewModel?.changeReviewLikeStatus(it.get_id(), false)
                        act_socialVendorReviewDetails_reviewWidget.changeReviewLikeStatus(false)
                    }
                }

                override fun onCommentClicked() {
                    onSocialActionClickListener {
                        showKeyboard()
                    }
                }

                override fun onShareClicked() {
                    analyticsHelper.setEvent("review share", "social")
                    val subject: String = getString(R.string.shareSubject)
                    // The body fills the string resource with the author's formatted first and
                    // last name and a link built like the one that checkDeepLink parses.
                    val body: String = getString(R.string.reviewShareBody, getString(R.string.name_lname_format,
                            it.socialUser?.getFirstname(), it.socialUser?.getLastname())
                            , "$SHARE_LINK_REVIEW/$vendorId/${it.get_id()}")
                    IntentHelper.share(this@SocialVendorReviewDetailsActivity, body, subject)
                }
            }, null, null, object : ThumbnailInARow.OnThumbnailClicked {
                override fun thumbnailClicked(pos: Int) {
                    // Every attachment URL is copied into the viewer list in order, prefixed with
                    // SOCIAL_BASE_CDN, so pos opens the viewer on the thumbnail that was tapped.
                    if (ValidatorHelper.listSize(it.attachments) > 0) {
                        val list = ArrayList<AndroidImage>()
                        for (i in 0 until it.attachments!!.size) {
                            list.add(AndroidImage(SOCIAL_BASE_CDN + it.attachments!![i].pathUrl, null))
                        }
                        val dialogFragment = ImageViewerFragment.newInstance(list, pos, true)
                        dialogFragment.show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                    }
                }
            }) { username: String ->
                SocialBaseProfileActivity.start(
                        this@SocialVendorReviewDetailsActivity,
                        username, it.socialUser?.getOriginId(), userManager.getUserId(0).toLong()
                )
            }
            // This runs after setData so the widget shows the loaded review's own like state.
            act_socialVendorReviewDetails_reviewWidget.changeReviewLikeStatus(it.liked)
        }
        if (intent.getBooleanExtra("extra_should_open_keyboard", false)) {
            Timber.d("ShowKeyboard")
            showKeyboard()
        }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // The view model is obtained through the injected factory and scoped to this activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SocialVendorReviewDetailsViewModel::class.java]
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        commentAdapter = SocialReviewCommentAdapter(this, reviewComments)
        act_reviewDetail_sendBtn.setOnClickListener {
            // Blank or whitespace-only text sends nothing and leaves the keyboard open.
            if (act_reviewDetail_commentEdt.text.toString().isNotBlank()) {
                // With no review loaded, no request is sent, but the keyboard is still hidden.
                review?.get_id()?.let { viewModel?.createReviewComment(it, act_reviewDetail_commentEdt.text.toString()) }
                val imm: InputMethodManager =
                        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
            }
        }
        act_reviewDetail_commentsRV.adapter = commentAdapter
        act_reviewDetail_commentsRV.layoutManager = LinearLayoutManager(this@SocialVendorReviewDetailsActivity)
        act_reviewDetail_commentsRV.addItemDecoration(DividerItemDecoration(this@SocialVendorReviewDetailsActivity,
                DividerItemDecoration.VERTICAL))

        // A retry fetches again, and the result is appended by observeCommentList.
        act_reviewDetail_btnCommentsRetry?.setOnClickListener {
            viewModel?.getReviewCommentList(reviewId)
        }
    }

    private fun showKeyboard() {
        // The field is focused before showSoftInput, since the IME attaches to the focused view.
        act_reviewDetail_commentEdt.requestFocus()
        act_reviewDetail_commentEdt.isFocusableInTouchMode = true
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(act_reviewDetail_commentEdt, InputMethodManager.SHOW_FORCED)
    }

    private fun observeNewComment() {
        viewModel?.observeReviewComment()?.observe(this, object : ResourceObserver<SocialReviewComment>(resources) {
            override fun onSuccess(data: SocialReviewComment?) {
                data?.let {
                    // The posted comment gets the current profile so the adapter can show its
                    // author.
                    it.user = socialUser
                    // The newest comment goes on top: inserting at 0 matches
                    // notifyItemInserted(0).
                    reviewComments.add(0, it)
                    commentAdapter.notifyItemInserted(0)
                    act_reviewDetail_reviewListTitle.visibility = android.view.View.VISIBLE
                    // The text is cleared only on success, so a failed comment stays in the field
                    // to resend.
                    act_reviewDetail_commentEdt.text.clear()
                }
            }

            override fun onLoading(data: SocialReviewComment?) {
            }

            override fun onError(data: SocialReviewComment?, message: String?) {
                Toast.makeText(this@SocialVendorReviewDetailsActivity, message, android.widget.Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * A color of 0 and an elevation of 0 are passed to the base class's toolbar setup.
     */
    override fun getToolbarColor(): Int = 0

    override fun getToolbarElevationInDp(): Float = 0f


    private fun observeUserProfile() {
        viewModel?.observeUserProfile()?.observe(this, object : ResourceObserver<SocialUser>(resources) {
            override fun onSuccess(data: SocialUser?) {
                // The profile is stored even when null, which clears any earlier one.
                socialUser = data
                data?.let {
                    // The thumbnail path comes through a chain of safe calls. The food placeholder
                    // drawable is passed along for when it is missing.
                    ImageLoader.loadSocialImage(this@SocialVendorReviewDetailsActivity, it.getPicture()?.getThumb()?.path,
                            AppCompatResources.getDrawable(this@SocialVendorReviewDetailsActivity, R.drawable.svg_ph_food), act_reviewDetail_userIcon)
                }
            }

            override fun onLoading(data: SocialUser?) {
            }

            override fun onError(data: SocialUser?, message: String?) {
            }

        })
    }

    /**
     * Only failures are acted on; success needs nothing, because the like and dislike handlers
     * already updated the widget.
     */
    private fun observeReviewLikeStatus() {
        viewModel?.reviewLikeStatusObservable()?.observe(this, object : ResourceObserver<Boolean>(resources) {
            override fun onSuccess(data: Boolean?) {
            }

            override fun onLoading(data: Boolean?) {
            }

            override fun onError(data: Boolean?, message: String?) {
                Toast.makeText(this@SocialVendorReviewDetailsActivity, message, android.widget.Toast.LENGTH_SHORT).show()
            }

        })
    }

    private fun observeCommentList() {
        viewModel?.observeCommentList()?.observe(this, object : ResourceObserver<ArrayList<SocialReviewComment>>(resources) {
            override fun onSuccess(data: ArrayList<SocialReviewComment>?) {

                // A null list changes nothing; views stay as they were.
                data?.let {
                    act_reviewDetail_btnCommentsRetry.toGone()
                    act_reviewDetail_txtCommentsError.toGone()
                    act_reviewDetail_commentsRV.toVisible()

                    reviewComments.addAll(it)
                    // The range starts at the old size: with 3 comments held and 5 fetched, the
                    // size becomes 8, so the insertion runs from position 3 with a count of 5.
                    commentAdapter.notifyItemRangeInserted(reviewComments.size - it.size, it.size)

                }
            }

            override fun onLoading(data: ArrayList<SocialReviewComment>?) {
            }

            override fun onError(data: ArrayList<SocialReviewComment>?, message: String?) {

                // On failure the list is hidden and the retry button and error text are shown; the
                // next success reverses this.
                act_reviewDetail_btnCommentsRetry.toVisible()
                act_reviewDetail_txtCommentsError.toVisible()
                act_reviewDetail_commentsRV.toGone()
            }
        })
    }

}
