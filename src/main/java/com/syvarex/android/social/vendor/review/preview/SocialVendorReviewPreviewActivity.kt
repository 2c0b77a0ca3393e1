/*
 * Shows a preview of a vendor review before it is sent, built from the code, body, rate and images
 * that start places in the intent. The vendor and the current user come from the local ObjectBox
 * store. checkPassedData closes the screen when the code, body or rate is missing.
 * initializeUiComponent fills in the vendor header, the review item and its thumbnails. The send
 * action splits the images into URIs and ids, passes them with the review to the view model and
 * opens the vendor details screen straight away. Separately, onCreate asks for the user's profile
 * and updates the review item when it arrives.
 */
package com.syvarex.android.social.vendor.review.preview

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.social.request.SocialVendorRateRequest
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.SocialUser_
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendor_
import com.syvarex.android.social.vendor.SocialVendorDetailsActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.ThumbnailInARow
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_social_vendor_review_preview.*

class SocialVendorReviewPreviewActivity : BaseActivity() {

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var boxStore: BoxStore
    // Stays null until initializeViewModel runs, so every ?. call before that does nothing.
    var viewModel: SocialVendorReviewPreviewViewModel? = null

    private var vendorCode: String? = null
    private var reviewBody: String? = null
    // Zero means the rate is missing, so a rate of 0 passed to start also closes the screen.
    private var reviewRate: Int = 0
    private var vendor: SocialVendor? = null
    // Assigned only when extras are present. Reading it before that throws.
    private lateinit var reviewImages: ArrayList<AndroidImage>

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory)[SocialVendorReviewPreviewViewModel::class.java]
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // The bundle is null when there is no intent or it has no extras, and then the fields keep
        // their null or zero defaults.
        val bundle = if (intent != null) intent.extras else null
        if (bundle != null) {
            vendorCode = bundle.getString(ARG_VENDOR_CODE, null)
            reviewBody = bundle.getString(ARG_REVIEW_BODY, null)
            reviewRate = bundle.getInt(ARG_REVIEW_RATE, 0)
            reviewImages = bundle.getParcelableArrayList(ARG_REVIEW_IMAGES)
        }

        // For example, if ARG_REVIEW_RATE is absent, getInt returns 0 and the activity finishes
        // instead of loading the vendor.
        if (vendorCode == null || reviewBody == null || reviewRate == 0) {
            finishWithAnimation()
        } else {
            // Matches the slug exactly and is case sensitive. If no row matches, vendor stays null
            // and the header is skipped.
            vendor = boxStore.boxFor(SocialVendor::class.java).query().equal(SocialVendor_.slug, vendorCode!!, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
        }
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        vendor?.let { act_vendorReviewPreview_socialVendorInfo.setupVendorView(it) }

        // The user row is matched by originId against the current user id. It is null when the
        // store holds no such row.
        val me = boxStore.boxFor(SocialUser::class.java)
                .query()
                .equal(SocialUser_.originId, userManager.getUserId(0).toLong())
                .build()
                .findFirst()

        // Unix time in seconds
        val time = System.currentTimeMillis() / 1000
        // The time is computed in seconds, for example 1700000000123 ms becomes 1700000000.
        // vendorCode!! depends on checkPassedData having passed its checks.
        val reviewInfo = SocialReview(vendorCode!!, reviewBody, reviewRate, me, time)

        act_vendorReviewPreview_itemReview.setData(reviewInfo, userManager.getUserId(0).toLong(), null, null, reviewImages, object : ThumbnailInARow.OnThumbnailClicked {
            override fun thumbnailClicked(pos: Int) {
                // A non-empty image list is copied into a new list for the viewer, and pos from
                // the thumbnail row sets the first image shown.
                if (ValidatorHelper.listSize(reviewImages) > 0) {
                    val images = ArrayList<AndroidImage>()
                    for (i in reviewImages.indices) {
                        images.add(reviewImages[i])
                    }
                    ImageViewerFragment.newInstance(images, pos, true).show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                }
            }
        })

        act_vendorReviewPreview_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val uris = ArrayList<Uri>()
                val ids = ArrayList<String>()
                // An image that has a URI is sent only as a URI, even if it also has an id. An
                // image with neither is dropped.
                for (androidImage in reviewImages) {
                    if (androidImage.uri != null) {
                        uris.add(androidImage.uri!!)
                    } else if (androidImage.id != null) {
                        ids.add(androidImage.id!!)
                    }
                }
                // Ids go in the request's attachments and URIs are passed separately. The review
                // body and rate are the values read from the intent.
                viewModel?.sendVendorRate(vendorCode!!, SocialVendorRateRequest(body = reviewBody!!, rate = reviewRate, attachments = ids), false, uris)
                // Navigation does not wait for the send result.
                SocialVendorDetailsActivity.startClearTop(this@SocialVendorReviewPreviewActivity, vendorCode!!)
            }
        })
    }

    private fun bindUserProfile() {
        // The observer follows the activity's lifecycle. Error and loading states are ignored, so
        // the item keeps the user from the local store.
        viewModel?.observeUserProfile()?.observe(this, object : ResourceObserver<SocialUser>(resources) {
            override fun onSuccess(data: SocialUser?) {
                if (data != null) {
                    act_vendorReviewPreview_itemReview.setUserData(data, userManager.getUserId(0).toLong())
                }
            }

            override fun onError(data: SocialUser?, message: String?) {

            }

            override fun onLoading(data: SocialUser?) {

            }

        })
    }

    override fun getToolbarElevationInDp(): Float {
        return 0f
    }

    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_vendor_review_preview)

        // The observer is attached before the request, so the profile update is applied as soon as
        // it arrives.
        bindUserProfile()
        viewModel?.getUserProfile()
    }

    companion object {
        private val ARG_VENDOR_CODE = "ARG_VENDOR_CODE"
        private val ARG_REVIEW_BODY = "ARG_REVIEW_BODY"
        private val ARG_REVIEW_RATE = "ARG_REVIEW_RATE"
        private val ARG_REVIEW_IMAGES = "ARG_REVIEW_IMAGES"

        /**
         * The keys must match the ones checkPassedData reads, and reviewRate must be non-zero or
         * the preview closes at once.
         */
        fun start(activity: Activity, vendorCode: String, reviewBody: String, reviewRate: Int, reviewImages: ArrayList<AndroidImage>) {
            val bundle = Bundle()
            bundle.putString(ARG_VENDOR_CODE, vendorCode)
            bundle.putString(ARG_REVIEW_BODY, reviewBody)
            bundle.putInt(ARG_REVIEW_RATE, reviewRate)
            bundle.putParcelableArrayList(ARG_REVIEW_IMAGES, reviewImages)
            IntentHelper.startActivity(activity, SocialVendorReviewPreviewActivity::class.java, bundle)

        }
    }
}
