/*
 * Shows one social vendor's page: details, rating, the user's own review, popular reviews with
 * follow buttons, pictures, cuisines and a paged row of similar vendors, along with check-in,
 * bookmark, rate, share, call and add-photo actions. The vendor id comes from the launch extra or
 * from a deep-link path segment and is kept in vendorId, which the requests and child screens use.
 * onCreate asks the view model for the vendor details and the user's posted review, then attaches
 * one observer per stream, and each observer turns Resource loading, success and error states into
 * view changes. User actions send requests through the view model, and the matching observer
 * updates the flags and icons when the reply arrives. Photos picked through the upload base class
 * end in loadImagesFromUris, which opens the add-photo screen.
 */
package com.syvarex.android.social.vendor

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.squareup.picasso.Callback
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.api.ApiConstants.SOCIAL_BASE_CDN
import com.syvarex.android.api.social.request.SocialVendorRateRequest
import com.syvarex.android.api.social.response.CheckInResult
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.SocialVendorsListListener
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.Restaurant
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialSchedule
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendorListResponse
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.AddPhotoBottomSheetDialogFragment
import com.syvarex.android.social.BaseUploadPhotoActivity
import com.syvarex.android.social.profile.SocialBaseProfileActivity
import com.syvarex.android.social.search.SocialMainSearchActivity
import com.syvarex.android.social.vendor.photo.add.SocialAddVendorPhotoActivity
import com.syvarex.android.social.vendor.photo.list.SocialVendorPictureListActivity
import com.syvarex.android.social.vendor.photo.list.SocialVendorPictureListAdapter
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import com.syvarex.android.social.vendor.review.SocialVendorReviewAdapter
import com.syvarex.android.social.vendor.review.create.SocialVendorReviewActivity
import com.syvarex.android.social.vendor.review.detail.SocialVendorReviewDetailsActivity
import com.syvarex.android.social.vendor.review.list.SocialVendorReviewListActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import com.syvarex.android.util.getFirstPhone
import com.syvarex.android.util.create
import com.syvarex.android.utils.snap.GravitySnapHelper
import com.syvarex.android.view.RtlGridLayoutManager
import com.syvarex.android.view.ThumbnailInARow

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_social_vendor_detail.*

import timber.log.Timber

class SocialVendorDetailsActivity : BaseUploadPhotoActivity() {

    companion object {
        /**
         * A shared link is this base plus "/" plus the vendor slug, so its path reads
         * social/vendor/<slug> and checkDeepLink picks the slug out as path segment 2.
         */
        const val SHARE_LINK_ADDRESS = "https://app.example/social/vendor"

        const val ARG_VENDOR_CODE = "ARG_VENDOR_CODE"

        /**
         * Puts the vendor code into the bundle under ARG_VENDOR_CODE, where checkPassedData reads
         * it back.
         */
        fun start(activity: Activity, vendorCode: String) {
            val b = Bundle()
            b.putString(ARG_VENDOR_CODE, vendorCode)
            IntentHelper.startActivity(activity, SocialVendorDetailsActivity::class.java, b)
        }

        /**
         * Builds the same bundle as start; the two differ only in which IntentHelper call opens
         * the screen.
         */
        fun startClearTop(activity: Activity, vendorCode: String) {
            val b = Bundle()
            b.putString(ARG_VENDOR_CODE, vendorCode)
            IntentHelper.startActivityAndFinishThisByClearTopOnly(
                activity,
                SocialVendorDetailsActivity::class.java,
                b
            )
        }
    }

    /**
     * Stays null until initializeViewModel assigns it. Every use goes through ?., so a call made
     * while it is null is skipped without error.
     */
    var viewModel: SocialVendorDetailsViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var orderBasketManager: ObservableOrderManager

    @Inject
    lateinit var observableAddressBarState: ObservableAddressBarState

    /**
     * Starts empty. It is replaced by the intent extra in checkPassedData or by the deep-link
     * segment in checkDeepLink.
     */
    var vendorId: String = ""
    /**
     * Assigned in initViews once details arrive. Before that, the map buttons do nothing and the
     * order and share handlers read a null vendor.
     */
    private var selectedVendor: SocialVendor? = null
    /**
     * isCheckIn and isLike are first set from the loaded vendor, then from the check-in and like
     * observers. The click handlers send their negation, so the requested state always flips
     * whatever the server last reported.
     */
    var isCheckIn = false
    var isLike = false
    private lateinit var socialVendorCuisineAdapter: SocialVendorCuisineAdapter
    private var tooltip: SimpleTooltip? = null

    //region Review
    private var popularReviews: ArrayList<SocialReview>? = null
    private var reviewAdapter: SocialVendorReviewAdapter? = null
    //endregion

    //region Similar Vendors
    val similarVendor: ArrayList<SocialVendor> = arrayListOf()
    /**
     * Built at field initialisation with the similarVendor list it displays. onLoadMore asks the
     * view model for the next page, and a vendor click opens another instance of this screen for
     * that vendor's id.
     */
    private val similarVendorAdapter = SocialSimilarVendorListAdapter(this, similarVendor, object : SocialVendorsListListener {
        override fun onLoadMore() {
            viewModel?.onLoadMoreSimilarVendors()
        }

        override fun onVendorClick(vendor: SocialVendor) {
            start(this@SocialVendorDetailsActivity, vendor.id)
        }

    }, {
        start(this@SocialVendorDetailsActivity, it)
    })
    //endregion

    //region Vendor Picture
    private val pictures = arrayListOf<AndroidImage>()
    /**
     * Backed by the pictures list that showPictures fills. The first callback opens the full
     * picture list for vendorId, and the second opens the add-photo sheet through
     * onSocialActionClickListener.
     */
    private val pictureAdapter = SocialVendorPictureListAdapter(
        pictures,
        true,
        {
            SocialVendorPictureListActivity.start(this, vendorId)
        },
        {
            onSocialActionClickListener { showAddPhotoSheet() }
        }
    )
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated before anything else because the synthetic view references used
        // by the observers need it.
        setContentView(R.layout.activity_social_vendor_detail)

        // Both requests are issued before the observers below are attached. Their results reach
        // the observers when observation starts, because observe is called with this activity as
        // lifecycle owner.
        viewModel?.getSocialVendorDetails(vendorId)
        viewModel?.getPostedReview(vendorId)
        observeVendorDetail()
        observePostedReview()
        observeVendorRate()
        observeVendorLikeStatus()
        observeCheckIn()
        observeSimilarVendors()
        // Similar vendors are not requested here. observeAddressBar triggers that request once an
        // address state with coordinates arrives.
        observeAddressBar()
        observeFollowingStatus()
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // The provider is scoped to this activity and uses the injected factory, so the same view
        // model instance is returned across configuration changes.
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(SocialVendorDetailsViewModel::class.java)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // vendorId is only overwritten when the extra is present, so an intent without it keeps
        // the previous value.
        if (intent.hasExtra(ARG_VENDOR_CODE)) {
            vendorId = intent.getStringExtra(ARG_VENDOR_CODE)
        }
    }

    override fun checkDeepLink() {
        super.checkDeepLink()
        intent.data?.let {
            // Takes the third path segment as the vendor id, for example the segments social,
            // vendor, abc yield "abc".
            vendorId = it.pathSegments[2]
        }
    }

    @SuppressLint("RtlHardcoded")
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setupPictureList()
        setupCuisineList()
        setupFloatingButtons()

        act_socialVendorDetail_btnOnlineOrder.setOnClickListener {
            // The basket manager receives a Restaurant built from the vendor's slug before the
            // restaurant details screen opens. The button's container is only visible for ACTIVE
            // vendors, as set in initViews.
            orderBasketManager.setRestaurant(Restaurant(selectedVendor?.slug))
            IntentHelper.startActivity(
                this, RestaurantDetailsActivity::class.java
            )
        }
        activity_social_vendor_reviews.setOnClickListener {
            onSocialActionClickListener {
                SocialVendorReviewActivity.starter(this, vendorId)
            }
        }
        // This listener is intentionally a no-op; the menu button consumes clicks without an
        // action.
        activity_social_vendor_menu_btn.setOnClickListener { }
        activity_social_vendor_map_btn.setOnClickListener {
            selectedVendor?.let { vendor ->
                openMap(vendor.slug)
            }
        }
        activity_social_vendor_add_review_btn.setOnClickListener {
            onSocialActionClickListener {
                openAddReview()
            }
        }
        // The body is formatted from the shared string resource with the vendor title and the
        // share link. If tapped before details load, both parts are built from a null vendor.
        activity_social_vendor_share.setOnClickListener {
            analyticsHelper.setEvent("restaurant share", "social")
            val shareSubject = getString(R.string.shareSubject)
            val shareBody =
                String.format(
                        getString(R.string.restaurantShareBody), selectedVendor?.title,
                        SHARE_LINK_ADDRESS + "/" + selectedVendor?.slug)
            IntentHelper.share(this, shareBody, shareSubject)
        }

        activity_social_vendor_checkIn.setOnClickListener {
            // The check-in toggle runs through onSocialActionClickListener instead of calling the
            // view model directly.
            onSocialActionClickListener {
                // The opposite of the flag is what gets sent. The flag and the icon change only
                // when observeCheckIn receives SUCCESSFUL_CHECKIN or REMOVED_CHECKIN.
                viewModel?.changeCheckInStatus(vendorId, !isCheckIn)
            }
        }

        activity_social_vendor_bookmark.setOnClickListener {
            onSocialActionClickListener {
                // The opposite of the flag is what gets sent. The flag and the bookmark icon follow
                // the isLiked value returned through observeVendorLikeStatus.
                viewModel?.changeVendorLikeStatus(vendorId, !isLike)
            }
        }

        activity_social_vendor_gallery.setOnClickListener {
            onSocialActionClickListener {
                showAddPhotoSheet()
            }
        }

        // The similar-vendor row is horizontal and reversed, so the first item sits at the right
        // edge. The snap helper aligns items to the right, and the view's load listener requests
        // the next page the same way the adapter's onLoadMore does.
        act_socialVendorDetail_similarRV.let {
            it.adapter = similarVendorAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
            it.setOnLoadListener { viewModel?.onLoadMoreSimilarVendors() }
            GravitySnapHelper(Gravity.RIGHT, true).attachToRecyclerView(it)
        }

        activity_social_vendor_map_iv.setOnClickListener {
            selectedVendor?.let { vendor ->
                openMap(vendor.slug)
            }
        }
    }

    private fun setupPictureList() {
        // Pictures are shown in a four-column grid, with one cell per entry in the pictures list.
        act_socialVendor_rvPictureList.layoutManager = RtlGridLayoutManager(this, 4)
        act_socialVendor_rvPictureList.adapter = pictureAdapter
    }

    private fun showScheduleTooltip(vendor: SocialVendor) {
        // No tooltip is built when the vendor has no schedules. The value computed next is the
        // screen width minus 32dp of margins, and it is passed to setWidth.
        if (ValidatorHelper.listSize(vendor.schedules) > 0) {
            val height = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(32f)
            tooltip = SimpleTooltip.Builder(this)
                .anchorView(act_socialVendorDetail_lytSchedule)
                .gravity(Gravity.BOTTOM)
                .highlightShape(1)
                .animated(false)
                .contentView(R.layout.tooltip_schedule)
                .showHighlight(false)
                .setWidth(height.toFloat())
                .arrowColor(ContextCompat.getColor(this, android.R.color.white))
                .transparentOverlay(false)
                .build()

            // The schedule list lives inside the tooltip's own content layout. It is found through
            // the tooltip after build, then given a vertical layout manager and a schedule
            // adapter.
            val tooltipTime = tooltip?.findViewById<RecyclerView>(R.id.tooltip_schedule_rcl)
            tooltipTime?.layoutManager = LinearLayoutManager(this)
            tooltipTime?.adapter = SocialRecyclerViewScheduleAdapter(this, vendor.schedules!!)
            tooltip!!.show()
        }
    }

    private fun setupCuisineList() {
        val layoutManager = FlexboxLayoutManager(this)
        // ROW_REVERSE lays cuisine chips from right to left, and FLEX_START keeps them packed at
        // the row's start.
        layoutManager.flexDirection = FlexDirection.ROW_REVERSE
        layoutManager.justifyContent = JustifyContent.FLEX_START
        // The adapter starts with an empty list, and initViews replaces its cuisines once details
        // load. Tapping a chip opens the search screen filtered by that cuisine name.
        socialVendorCuisineAdapter = SocialVendorCuisineAdapter(this, arrayListOf(), cuisineClickListener = { name ->
            SocialMainSearchActivity.startWithCuisine(this, name)
        })
        act_socialVendorDetail_rclCuisine.adapter = socialVendorCuisineAdapter
        act_socialVendorDetail_rclCuisine.layoutManager = layoutManager
    }

    private fun setupFloatingButtons() {
        setupFabActions()
        setupFabLabels()
    }

    private fun setupFabActions() {
        vendor_add_photo_fbtn.setOnClickListener {
            onSocialActionClickListener {
                // Each floating action closes the floating menu first, with animation, then starts
                // its action.
                vendor_menu_fbtn.toggle(true)
                showAddPhotoSheet()
            }
        }
        vendor_add_review_fbtn.setOnClickListener {
            onSocialActionClickListener {
                vendor_menu_fbtn.toggle(true)
                openAddReview()
            }
        }
    }

    private fun setupFabLabels() {
        // Each floating button must carry a TextView under the fab_label tag; the cast throws when
        // none is stored there.
        val addPhotoFbTxt = vendor_add_photo_fbtn.getTag(R.id.fab_label) as TextView
        val addReviewFbTxt = vendor_add_review_fbtn.getTag(R.id.fab_label) as TextView

        val iranSansMobileTypeface = Typeface.createFromAsset(assets, "iransansmobile.ttf")
        addPhotoFbTxt.typeface = iranSansMobileTypeface
        addReviewFbTxt.typeface = iranSansMobileTypeface

        // The label size is given in raw pixels, computed from 5dp, so TypedValue.COMPLEX_UNIT_PX
        // avoids a second density scaling.
        addPhotoFbTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.convertDpToPixel(5f).toFloat())
        addReviewFbTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyApplication.convertDpToPixel(5f).toFloat())

        vendor_add_photo_fbtn.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.svg_picture_white
            )
        )
        vendor_add_review_fbtn.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.svg_reviews_white
            )
        )
    }

    private fun showAddPhotoSheet() {
        val addPhotoFragment = AddPhotoBottomSheetDialogFragment.newInstance(object :
            AddPhotoBottomSheetDialogFragment.OnAddPhotoBottomSheetClickListener {
            // The vendor page has nothing to delete here, so the sheet's delete choice does
            // nothing.
            override fun deleteClicked() {
            }

            override fun galleryClicked() {
                // The gallery and camera choices pass different mode codes to selectMode, which
                // starts the matching picker in the upload base class.
                selectMode(5903)
            }

            override fun cameraClicked() {
                selectMode(8425)
            }
        })
        addPhotoFragment.show(
            supportFragmentManager,
            AddPhotoBottomSheetDialogFragment::class.java.canonicalName
        )
    }

    private fun openMap(slug: String) {
        SocialVendorMapActivity.starter(this, slug)
    }

    private fun openAddReview() {
        SocialVendorReviewActivity.starter(this, vendorId)
    }

    private fun openReviewList() {
        SocialVendorReviewListActivity.starter(this, vendorId)
    }

    /**
     * The view's tag must hold the rate as integer text; a non-numeric tag throws
     * NumberFormatException. The chosen rate is selected in the rate layout at once, before the
     * server replies, and observeVendorRate then shows the loading, final or failed state.
     */
    fun rateOnClick(view: View) {
        onSocialActionClickListener {
            activity_social_vendor_rate_layout.setSelectedRate(view.tag.toString().toInt())
            viewModel?.sendVendorRate(vendorId, SocialVendorRateRequest(rate = view.tag.toString().toInt()), true, null)
        }
    }

    private fun observeVendorDetail() {
        viewModel?.observeVendorDetail()?.observe(this, object : ResourceObserver<SocialVendorDetailsModel>(
            resources
        ) {
            override fun onSuccess(data: SocialVendorDetailsModel?) {
                // The progress shown in onLoading is hidden in both onSuccess and onError, so it
                // cannot stay on after a reply.
                act_socialVendorDetail_lytMain.hideProgress()

                data?.vendor?.let {
                    // initViews runs before the flags are set and sets the icons from the same
                    // vendor fields, so flags and icons start out matching.
                    initViews(it)
                    // A null checked_in or liked counts as false.
                    isCheckIn = it.checked_in == true
                    isLike = it.liked == true
                }
                data?.mostPopularReviews?.let {
                    showPopularReviews(it)
                }
                data?.pictures?.let {
                    showPictures(it)
                }
            }

            override fun onLoading(data: SocialVendorDetailsModel?) {
                act_socialVendorDetail_lytMain.showProgress()
            }

            override fun onError(data: SocialVendorDetailsModel?, message: String?) {
                act_socialVendorDetail_lytMain.hideProgress()
                ErrorDialog(this@SocialVendorDetailsActivity, message).show()
            }

        })
    }

    /**
     * Binds every vendor-level view from one SocialVendor and stores it in selectedVendor first,
     * because updateAvgPrice and setupPhone read the field rather than the parameter.
     */
    fun initViews(data: SocialVendor) {
        selectedVendor = data

        val vendorStatus = selectedVendor?.statics?.status
        val onlineOrderButton = act_socialVendorDetail_lytOnlineOrder
        // The online-order button's container is shown only when statics.status is exactly
        // "ACTIVE"; a null status or statics hides it.
        if (vendorStatus == "ACTIVE") {
            onlineOrderButton.toVisible()
        } else {
            onlineOrderButton.toGone()
        }

        updateAvgPrice()

        // The adapter's cuisines are replaced, then the whole adapter is refreshed, because it was
        // created empty in setupCuisineList.
        socialVendorCuisineAdapter.apply { cuisines = data.cuisines }.also {
            socialVendorCuisineAdapter.notifyDataSetChanged()
        }

        // The rating is doubled before display, so 4.5 shows as 9.0; a missing rating shows 0.
        activity_social_vendor_rate_txt.setText((data.getRate() ?: 0F) * 2)
        activity_social_vendor_title_txt.text = data.title
        activity_social_vendor_address_txt.text = data.info?.address
        activity_social_vendor_description_txt.text = data.getCuisinesListText()
        SocialSchedule.setTodayScheduleIntoTextView(data.schedules, activity_social_vendor_scheduler_txt)
        act_socialVendorDetail_lytSchedule.setOnClickListener { showScheduleTooltip(data) }
        vendor_menu_fbtn.setClosedOnTouchOutside(true)

        // The logo is loaded into the cover image with a food placeholder. The gradient overlay is
        // shown only when the load succeeds and hidden when it fails.
        ImageLoader.loadImage(
            this, data.staticLogo,
            AppCompatResources.getDrawable(this, R.drawable.svg_ph_food),
            activity_social_vendor_cover_iv,
            0, object : Callback {
                override fun onSuccess() {
                    Timber.d("Picasso onSuccess")
                    activity_social_vendor_gradiant_iv.visibility = View.VISIBLE
                }

                override fun onError(e: Exception?) {
                    Timber.d("Picasso onError")
                    activity_social_vendor_gradiant_iv.visibility = View.GONE
                }
            })

        if (data.isOpen) {
            activity_social_vendor_isopen_txt.text = "${getString(R.string.restaurant_is_open)}"
            activity_social_vendor_isopen_txt.setTextColor(ContextCompat.getColor(this, R.color.open_restaurant))
        } else {
            activity_social_vendor_isopen_txt.text = "${getString(R.string.restaurant_is_close)}"
            activity_social_vendor_isopen_txt.setTextColor(ContextCompat.getColor(this, R.color.close_restaurant))
        }

        activity_social_vendor_review_btn.let {
            // The review count is converted with toString on a nullable value, so a missing
            // counter is formatted as the text "null".
            it.text = getString(R.string.review_count, data.counters?.review.toString())
            it.setOnClickListener { openReviewList() }
        }

        activity_social_vendor_photo_btn.let {
            // A missing picture counter counts as 0. With 0, the button opens the add-photo sheet
            // instead of the picture list.
            val counter = data.counters?.picture ?: 0
            it.text = getString(R.string.photo_count, counter.toString())
            it.setOnClickListener {
                if (counter > 0) {
                    SocialVendorPictureListActivity.start(this, data.id)
                } else {
                    onSocialActionClickListener { showAddPhotoSheet() }
                }
            }
        }

        //region Review
        activity_social_vendor_review_counter.let {
            it.text = getString(R.string.all_reviews, data.counters?.review.toString())
            it.setOnClickListener {
                openReviewList()
            }
        }
        //endregion Review

        setupPhone()

        // region Info
        activity_social_vendor_address_info_txt.text = data.info?.address
        // endregion

        //region low layer properties
        // check in
        setCheckInIcon(data.checked_in)
        // liked status
        setBookmarkState(data.liked)
        //endregion
    }

    /**
     * Shows the average-price row only when avg_price is present, dividing it by 1000 before it
     * fills the placeholder.
     */
    private fun updateAvgPrice() {
        val statics = selectedVendor?.statics
        val avgPrice = statics?.avg_price

        if (avgPrice != null) {
            act_socialVendorDetails_lytAvgPrice.visibility = View.VISIBLE
            act_socialVendorDetails_txtAvgPrice.text =
                    getString(R.string.average_price_placeholder, "${(avgPrice / 1000)}")
        } else {
            act_socialVendorDetails_lytAvgPrice.visibility = View.GONE
        }
    }

    /**
     * Both the phone text and the phone icon dial the same number.
     */
    private fun setupPhone() {
        activity_social_vendor_phone_txt.text =
            selectedVendor?.info?.phone?.getFirstPhone()
        activity_social_vendor_phone_iv.setOnClickListener {
            callVendor()
        }
        activity_social_vendor_phone_txt.setOnClickListener {
            callVendor()
        }
    }

    private fun callVendor() {
        // Dials whatever text the phone view holds, which is the first phone that getFirstPhone
        // extracted in setupPhone.
        IntentHelper.call(this, activity_social_vendor_phone_txt.text.toString())
    }

    //region Review

    private fun showPopularReviews(reviews: ArrayList<SocialReview>) {
        // The field is set before refreshFollowingStatus runs, because that method and the follow
        // callbacks read popularReviews and not the parameter. The same list reference is also
        // handed to the adapter.
        popularReviews = reviews
        refreshFollowingStatus()
        reviewAdapter = SocialVendorReviewAdapter(
            this,
            reviews,
            true,
            {
                // The adapter reports a position, which is used as an index into reviews to open
                // that review's details.
                SocialVendorReviewDetailsActivity.starter(this, vendorId, reviews[it]._id)
            },
            null,
            null,
            userId = userManager.getUserId(0).toLong(),
            onVendorReviewClickListener = object : SocialVendorReviewAdapter.OnVendorReviewClickListener {
                override fun onThumbnailClicked(
                    review: SocialReview,
                    selectedPosition: Int
                ) {
                    // Builds a viewer list from every attachment of the clicked review and opens
                    // the viewer at the clicked thumbnail position. A review without attachments
                    // opens nothing.
                    if (ValidatorHelper.listSize(review.attachments) > 0) {
                        val list: ArrayList<AndroidImage> = arrayListOf()
                        for (i in review.attachments!!.indices) {
                            // Attachment paths are prefixed with SOCIAL_BASE_CDN, as in the
                            // posted-review widgets.
                            list.add(AndroidImage(SOCIAL_BASE_CDN + review.attachments!![i].pathUrl, null))
                        }
                        ImageViewerFragment.newInstance(list, selectedPosition, true)
                            .show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                    }
                }
            },
            followBtnOnClickListener = { username, status ->
                status?.let {
                    // A null status is ignored. Otherwise every popular review by the same
                    // username gets the new isFollowed value first, then the follow or unfollow
                    // request is sent.
                    popularReviews?.forEach { review ->
                        if(username == review.socialUser?.username) {
                            review.socialUser?.isFollowed = status
                        }
                    }

                    if (status) {
                        viewModel?.followUser(username)
                    } else {
                        viewModel?.unFollowUser(username)
                    }
                }
            }
        )

        activity_social_vendor_review_rv.adapter = reviewAdapter
        activity_social_vendor_review_rv.layoutManager = LinearLayoutManager(this)
        activity_social_vendor_review_rv.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
    }

    private fun refreshFollowingStatus() {
        // one slot per popular review; reviews without a username leave an empty slot at the end
        val usernames = Array(popularReviews?.size ?: 0) { "" }
        // For example, reviews by a, by nobody, then by c give the array ["a", "c", ""].
        var index = 0
        popularReviews?.forEach { review ->
            review.socialUser?.username?.let {
                usernames[index++] = it
            }
        }
        // The answer comes back through observeFollowingStatus and applyFollowingStatus.
        viewModel?.getFollowingStatus(usernames)
    }

    //endregion

    //region Pictures
    private fun showPictures(list: ArrayList<SocialPicture>) {
        // An empty list hides the pictures section and leaves the previous pictures in the list.
        if (list.isNotEmpty()) {
            pictures.clear()
            act_socialVendorDetails_lytPictures.visibility = View.VISIBLE

            for (pic in list) {
                if (!pic.files.isNullOrEmpty()) {
                    // Only the first file of each picture is shown, and pictures without files are
                    // skipped. Three pictures, one of them empty, give two thumbnails.
                    pictures.add(pic.files[0])
                }
            }
            // An empty AndroidImage is appended after the real thumbnails, giving the adapter one
            // extra cell beyond the pictures.
            pictures.add(AndroidImage())
            // The whole grid set up in setupPictureList is refreshed.
            pictureAdapter.notifyDataSetChanged()
        } else {
            act_socialVendorDetails_lytPictures.visibility = View.GONE
        }
    }
    //endregion

    //region Vendor Rate

    private fun observeVendorRate() {
        // Reports the result of sendVendorRate: success shows the returned rate, loading and error
        // move the rate layout into its waiting and failed states.
        viewModel?.observeVendorRate()?.observe(this, object : ResourceObserver<SocialReviewViewModel.UpdatableSocialVendorRate>(resources) {
            override fun onSuccess(data: SocialReviewViewModel.UpdatableSocialVendorRate?) {
                showUserRate(data?.socialReview?.rate)
            }

            override fun onLoading(data: SocialReviewViewModel.UpdatableSocialVendorRate?) {
                activity_social_vendor_rate_layout.loadingForRateResult()
            }

            override fun onError(
                data: SocialReviewViewModel.UpdatableSocialVendorRate?,
                message: String?
            ) {
                activity_social_vendor_rate_layout.failedRated()
            }

        })
    }

    private fun showAddReviewButton() {
        val addReviewBtn = activity_social_vendor_add_review_btn
        // Animates only when the button is gone, so repeated calls from showUserRate and
        // showEditReviewButton fade it in once over 500 ms and then only leave it visible.
        if (addReviewBtn != null && addReviewBtn.visibility == View.GONE) {
            addReviewBtn.visibility = View.VISIBLE
            addReviewBtn.alpha = 0f
            addReviewBtn.animate()
                .setDuration(500)
                .alpha(1f)
        }
    }

    //endregion

    //region Bookmark
    private fun observeVendorLikeStatus() {
        // Applies the server's like result: isLike and the bookmark icon both follow isLiked, and
        // a null value counts as not liked. Errors are shown as a short toast.
        viewModel?.observeVendorLikeStatus()?.observe(this, object : ResourceObserver<SocialVendorDetailsViewModel.VendorLikeStatus>(resources) {
            override fun onSuccess(data: SocialVendorDetailsViewModel.VendorLikeStatus?) {
                val liked = data?.isLiked
                isLike = liked == true
                setBookmarkState(liked)
            }

            override fun onLoading(data: SocialVendorDetailsViewModel.VendorLikeStatus?) {
                Timber.e("liked loading")
            }

            override fun onError(data: SocialVendorDetailsViewModel.VendorLikeStatus?, message: String?) {
                Timber.e("liked error message: %s", message)
                Toast.makeText(this@SocialVendorDetailsActivity, message, Toast.LENGTH_SHORT)
                    .show();
            }

        })
    }

    /**
     * Any value other than true, including null, shows the default bookmark icon and label.
     */
    private fun setBookmarkState(liked: Boolean?) {
        if (liked == true) {
            activity_social_vendor_bookmark_iv?.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.svg_social_bookmark_selected)
            )
            activity_social_vendor_bookmark_txt.text = getString(R.string.bookmarked)
        } else {
            activity_social_vendor_bookmark_iv?.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.svg_social_bookmark_default)
            )
            activity_social_vendor_bookmark_txt.text = getString(R.string.bookmark)
        }
    }
    //endregion

    //region Check in

    private fun setCheckInIcon(checkedIn: Boolean?) {
        // Only true selects the checked-in icon; false and null both show the default one.
        activity_social_vendor_checkIn_icon?.setImageDrawable(
            ContextCompat.getDrawable(this, if (checkedIn == true) R.drawable.svg_checkin_selected else R.drawable.svg_checkin_default)
        )
    }

    private fun observeCheckIn() {
        // Check-in replies are told apart by result code rather than by the sent value, and errors
        // appear as a short toast.
        viewModel?.observeCheckInStatus()?.observe(this, object : ResourceObserver<CheckInResult>(resources) {
            override fun onSuccess(data: CheckInResult?) {
                // Any other code, or null data, leaves the icon and the flag as they are.
                when (data?.code) {
                    CheckInResult.SUCCESSFUL_CHECKIN -> {
                        isCheckIn = true
                        setCheckInIcon(true)
                    }
                    CheckInResult.REMOVED_CHECKIN -> {
                        isCheckIn = false
                        setCheckInIcon(false)
                    }
                }
            }

            override fun onLoading(data: CheckInResult?) {
                Timber.e("check in loading")
            }

            override fun onError(data: CheckInResult?, message: String?) {
                Timber.e("liked error message: %s", message)
                Toast.makeText(this@SocialVendorDetailsActivity, message, Toast.LENGTH_SHORT)
                    .show();
            }

        })
    }
    //endregion

    //region Similar vendors
    private fun observeSimilarVendors() {
        viewModel?.observeSimilarVendorList()?.observe(this, object : ResourceObserver<SocialVendorListResponse>(resources) {
            override fun onSuccess(data: SocialVendorListResponse?) {
                // finishLoading releases the list's load-more state so the next scroll to the end
                // can ask for another page.
                act_socialVendorDetail_similarRV.finishLoading()
                similarVendorAdapter.setLoading(false)
                similarVendorAdapter.setError(false)

                data?.vendors?.let {
                    // Page 0 marks a new first page, so the list and the scroll paging state are
                    // reset before adding. Any later page is appended, so pages 0, 1 and 2 of ten
                    // vendors each leave thirty entries.
                    if (data.page == 0) {
                        act_socialVendorDetail_similarRV.resetValues()
                        similarVendor.clear()
                    }
                    similarVendor.addAll(it)
                    similarVendorAdapter.notifyDataSetChanged()
                }
                Timber.d("observeSimilarList onSuccess [%s]", data)

            }

            override fun onLoading(data: SocialVendorListResponse?) {
                similarVendorAdapter.setLoading(true)
                Timber.d("observeSimilarList onLoading [%s]", data)
            }

            override fun onError(data: SocialVendorListResponse?, message: String?) {
                act_socialVendorDetail_similarRV.finishLoading()
                similarVendorAdapter.setError(true)
                similarVendorAdapter.setLoading(false)
                Timber.d("observeSimilarList onError [%s]", data)
                act_socialVendorDetail_similarRV.finishLoading()
            }

        })
    }
    //endregion

    private fun observeAddressBar() {
        // Each address state with data requests the first similar-vendor page near its latitude
        // and longitude, so a new address reloads the row.
        viewModel?.observableAddressBarState?.observe(this, object : ResourceObserver<AddressBarState>(resources) {
            override fun onSuccess(data: AddressBarState?) {
                data?.let {
                    viewModel?.getSimilarVendorList(
                        currentLocation = Location("").create(data.latitude, data.longitude)
                    )
                }
            }

            override fun onLoading(data: AddressBarState?) {}
            override fun onError(data: AddressBarState?, message: String?) {}

        })
    }

    private fun observePostedReview() {
        viewModel?.getObservablePostedReview()?.observe(this, object: ResourceObserver<SocialVendorRepository.PostedSocialReview?>(resources) {
            override fun onSuccess(data: SocialVendorRepository.PostedSocialReview?) {
                // Picks one of three displays. With no review and no images, only the rate layout
                // is shown. A review whose body is not a valid string is treated as a bare rating.
                // Anything else is shown in the posted-review widget.
                if (data?.observableSocialReview?.data == null && data?.observableVendorReviewImages == null) {
                    Timber.e("without review")
                    activity_social_vendor_rate_layout.visibility = View.VISIBLE
                } else if (!ValidatorHelper.isValidString(data?.observableSocialReview?.data?.body)) {
                    Timber.e("review rate is: %s", data?.observableSocialReview?.data?.rate.toString())
                    showUserRate(data?.observableSocialReview?.data?.rate)

                } else {
                    loadReviewToReviewWidget(data?.observableSocialReview?.data)
                }

            }

            override fun onLoading(data: SocialVendorRepository.PostedSocialReview?) {
                // During a photo upload the review is shown at once, and the widget's thumbnails
                // are given the uploading images along with their percentage and position.
                Timber.e("uploading photo %s", data?.observableVendorReviewImages?.percentage.toString())
                loadReviewToReviewWidget(data?.observableSocialReview?.data)
                act_socialVendorDetails_reviewWidgetPostedReview.setThumbnails(data?.observableSocialReview?.data,
                    data?.observableVendorReviewImages?.data,
                    object :ThumbnailInARow.OnThumbnailClicked {
                        override fun thumbnailClicked(pos: Int) {
                            val socialReview = data?.observableSocialReview?.data
                            val list = socialReview?.attachments
                            if (ValidatorHelper.listSize(list) > 0) {
                                val images: ArrayList<AndroidImage> = arrayListOf()
                                // Each attachment path gets the SOCIAL_BASE_CDN prefix, and the
                                // viewer opens at the tapped thumbnail.
                                for (i in data?.observableSocialReview?.data?.attachments!!.indices) {
                                    images.add(
                                            AndroidImage(SOCIAL_BASE_CDN + data.observableSocialReview?.data?.attachments!![i].pathUrl, null)
                                    )
                                }
                                ImageViewerFragment.newInstance(images, pos, true)
                                        .show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                            }
                        }
                    },
                    data?.observableVendorReviewImages?.percentage,
                    data?.observableVendorReviewImages?.whichOne)
            }

            override fun onError(data: SocialVendorRepository.PostedSocialReview?, message: String?) {
                // On error the rate layout is shown so the user can still rate.
                activity_social_vendor_rate_layout.visibility = View.VISIBLE
            }

            // Swaps the rate layout for the posted-review widget, relabels the add-review button
            // as edit and sets the rating title. A null review changes nothing.
            fun loadReviewToReviewWidget(review: SocialReview?) {
                review?.let { socialReview ->
                    Timber.e("review with body")
                    activity_social_vendor_rate_layout.visibility = View.GONE
                    showEditReviewButton()
                    act_socialVendorDetails_txtRatingTitle.text = getString(R.string.yourRating)
                    // Returns early when the widget is absent from the layout, after the rate
                    // layout and button have already been updated.
                    val vendorPostedReviewWidget = act_socialVendorDetails_reviewWidgetPostedReview ?: return
                    vendorPostedReviewWidget.hideUserWidget()
                    vendorPostedReviewWidget.visibility = View.VISIBLE
                    // The widget receives the current user id, and its user click opens that
                    // reviewer's profile with the review's social user origin id.
                    vendorPostedReviewWidget.setData(socialReview, userManager.getUserId(0).toLong(), null, null, null, thumbnailClickListener = object :ThumbnailInARow.OnThumbnailClicked {
                        override fun thumbnailClicked(pos: Int) {
                            if (ValidatorHelper.listSize(socialReview.attachments) > 0) {
                                val images: ArrayList<AndroidImage> = arrayListOf()
                                for (i in socialReview.attachments!!.indices) {
                                    images.add(
                                        AndroidImage(SOCIAL_BASE_CDN + socialReview.attachments!![i].pathUrl, null)
                                    )
                                }
                                ImageViewerFragment.newInstance(images, pos, true)
                                    .show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                            }
                        }
                    }, userOnClickListener = {
                        SocialBaseProfileActivity.start(this@SocialVendorDetailsActivity, it, socialReview.socialUser?.originId, userManager.getUserId(0).toLong())
                    })
                }
            }
        })
    }

    private fun observeFollowingStatus() {
        // Following states are applied both while loading and on success, so statuses already in
        // hand show before the request finishes. Errors are ignored.
        viewModel?.observeFollowingStatusList()?.observe(this, object : ResourceObserver<List<SocialMyFollowing>>(resources) {
            override fun onSuccess(data: List<SocialMyFollowing>?) {
                data?.let {
                    applyFollowingStatus(it)
                }
            }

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
     * Entries with a null followStatus are skipped. For the rest, each popular review whose author
     * matches the username takes the new status.
     */
    private fun applyFollowingStatus(data: List<SocialMyFollowing>) {
        data.forEach {
            if (it.followStatus != null) {
                popularReviews?.let { reviewList ->
                    reviewList.indices.forEach { index ->
                        if (reviewList[index].socialUser?.username == it.username && reviewList[index].socialUser?.isFollowed != it.followStatus) {
                            reviewList[index].socialUser?.isFollowed = it.followStatus
                            reviewAdapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    private fun showEditReviewButton() {
        val addReviewBtn = activity_social_vendor_add_review_btn
        // The label changes to edit before the button is shown, so it appears with the edit text.
        addReviewBtn.text = getString(R.string.editYourReview)
        showAddReviewButton()
    }

    /**
     * A null rate shows as 0 selected. The add-review button is revealed alongside the rate.
     */
    private fun showUserRate(rate: Int?) {
            activity_social_vendor_rate_layout.visibility = View.VISIBLE
            activity_social_vendor_rate_layout.setSelectedRate(rate ?: 0)
            showAddReviewButton()

    }

    override fun loadImageFromUri(uri: Uri?) {
        // A null uri is ignored. Otherwise the single uri is wrapped in a list and takes the same
        // path as multi-picks.
        uri?.let {
            val uriList: ArrayList<Uri> = arrayListOf<Uri>().apply {
                add(it)
            }
            loadImagesFromUris(uriList)
        }
    }

    override fun loadImagesFromUris(uris: ArrayList<Uri>) {
        // All picked uris go to the add-photo screen together with vendorId.
        SocialAddVendorPhotoActivity.starter(this, vendorId, uris)
    }

    override fun getNavigationImageResource(): Int {
        // The toolbar uses a white back icon, an empty title, color 0 and no elevation.
        return R.drawable.svg_back_white
    }

    override fun getPageTitle(): String = ""

    override fun getToolbarColor(): Int = 0

    override fun getToolbarElevationInDp(): Float = 0f
}
