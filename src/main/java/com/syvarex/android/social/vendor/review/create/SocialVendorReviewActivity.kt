/*
 * Lets the user rate a vendor and draft a text-and-photo review, then hands the draft to a preview
 * screen. The vendor is looked up in ObjectBox by the slug passed in the intent, and any review
 * already posted for it is fetched through the view model to prefill the text, rate and photos. A
 * rate tap is sent to the view model at once, while the text and photos only travel on to the
 * preview screen after both checks pass. The list reviewImages is shared by the grid adapter, the
 * image viewer and the saved state, and its index 0 is always an "add photo" placeholder, so every
 * position handed between them is offset by one.
 */
package com.syvarex.android.social.vendor.review.create

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.api.social.request.SocialVendorRateRequest
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendor_
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.AddPhotoBottomSheetDialogFragment
import com.syvarex.android.social.BaseUploadPhotoActivity
import com.syvarex.android.social.vendor.SocialVendorReviewImagesAdapter
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import com.syvarex.android.social.vendor.review.preview.SocialVendorReviewPreviewActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.ImageViewer
import com.syvarex.android.view.RtlGridLayoutManager

import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

import kotlinx.android.synthetic.main.activity_social_vendor_review.*

import javax.inject.Inject

class SocialVendorReviewActivity : BaseUploadPhotoActivity(), ImageViewerFragment.ImageViewerCallback {

    @Inject
    lateinit var boxStore: BoxStore
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Stays null until initializeViewModel runs, and every use goes through ?., so calls made
     * before then do nothing.
     */
    var viewModel: SocialVendorReviewViewModel? = null
    /**
     * 0 means no rate; it is only read once, to reset the rating widget when the UI is built.
     */
    private var selectedRate = 0
    /**
     * Slug from the intent, used for the ObjectBox lookup, the posted-review fetch, the rate
     * fallback and the preview screen.
     */
    var vendorCode = ""
    var vendor: SocialVendor? = null
    /**
     * Set on the first preview tap and never cleared; until then the character-count warning stays
     * hidden while typing.
     */
    private var previewClickedYet = false
    /**
     * The adapter holds this same list instance, so it is only ever changed in place and followed
     * by a notify call.
     */
    private var reviewImages: ArrayList<AndroidImage>? = ArrayList()

    private lateinit var adapter: SocialVendorReviewImagesAdapter

    override fun getToolbarElevationInDp(): Float {
        return 0F
    }

    override fun getToolbarColor(): Int {
        return -1
    }

    override fun getPageTitle(): String {
        return getString(R.string.add_review)
    }


    /**
     * If viewModel is still null here, the fetch and both observers are silently skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_vendor_review)

        viewModel?.getPostedReview(vendorCode)

        observeVendorRate()
        observePostedReview()
    }


    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialVendorReviewViewModel::class.java)
    }


    /**
     * starter always puts ARG_VENDOR_CODE; the value goes into a non-null String, so an intent
     * without it fails here.
     */
    override fun checkPassedData() {
        super.checkPassedData()

        vendorCode = intent.getStringExtra(ARG_VENDOR_CODE)

        val boxStore = boxStore
        // Exact, case-sensitive slug match; findFirst yields null when nothing matches, which
        // leaves the title and address fields empty.
        vendor = boxStore.boxFor(SocialVendor::class.java).query()
                .equal(SocialVendor_.slug, vendorCode, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().findFirst()
    }


    override fun initializeUiComponent() {
        super.initializeUiComponent()

        vendor_review_title_txt.setText(vendor?.title)
        vendor_review_address_txt.text = vendor?.info?.address
        act_socialVendorReview_socialRate.setSelectedRate(selectedRate)
        act_socialVendorReview_txtPreview.setOnClickListener { goToPreview() }

        setupImages()
        setupTextHint()
        setupCharacterCountWatcher()
    }

    /**
     * The flag is set before validating so the character-count warning starts tracking edits even
     * when this attempt fails.
     */
    private fun goToPreview() {
        previewClickedYet = true

        // && short-circuits, so with no rate selected the text is not checked and only the rate
        // toast appears.
        if (isRateSelected() && isReviewTextValid()) {
            // A shallow copy, so dropping the placeholder here leaves the adapter's list
            // untouched; only real photos reach the preview.
            val images = reviewImages?.clone() as ArrayList<AndroidImage>
            images.removeAt(0)

            SocialVendorReviewPreviewActivity.start(
                    this,
                    vendorCode,
                    act_socialVendorReview_edtReviewText.text.toString(),
                    act_socialVendorReview_socialRate.getSelectedRate(),
                    images
            )
        }
    }

    private fun isRateSelected(): Boolean {
        if (act_socialVendorReview_socialRate.getSelectedRate() == 0) {
            Toast.makeText(this, getString(R.string.social_review_does_not_have_rate), android.widget.Toast.LENGTH_SHORT).show()
        }

        return act_socialVendorReview_socialRate.getSelectedRate() != 0
    }

    /**
     * Example: a 79-character text shows the counter group and the toast and returns false, while
     * an 80-character text passes.
     */
    private fun isReviewTextValid(): Boolean {
        val text = act_socialVendorReview_edtReviewText.text.toString()

        val isNotEmpty = ValidatorHelper.isValidString(text)
        if (!isNotEmpty || text.length < REVIEW_CHARACTER_COUNT_LIMIT) {
            act_socialVendorReview_groupReviewCharacterCountLimit.visibility = View.VISIBLE
            updateCharacterCount()
            Toast.makeText(this, getString(R.string.social_review_character_count_limit_error), android.widget.Toast.LENGTH_SHORT).show()
        }

        return ValidatorHelper.isValidString(text) && text.length >= REVIEW_CHARACTER_COUNT_LIMIT
    }

    private fun setupImages() {
        // Three columns laid out right to left.
        act_socialVendorReview_rclImages.layoutManager = RtlGridLayoutManager(this, 3)
        // first item is the "add photo" placeholder
        reviewImages?.add(AndroidImage())
        // The first callback handles the placeholder cell by opening the add-photo sheet; camera
        // and gallery each call selectMode with its own request code.
        adapter = SocialVendorReviewImagesAdapter(this, reviewImages, {
            AddPhotoBottomSheetDialogFragment.newInstance(
                    object : AddPhotoBottomSheetDialogFragment.OnAddPhotoBottomSheetClickListener {
                        override fun cameraClicked() {
                            selectMode(8425)
                        }

                        override fun galleryClicked() {
                            selectMode(5903)
                        }

                        override fun deleteClicked() {
                            // do nothing
                        }
                    }
            ).show(supportFragmentManager, AddPhotoBottomSheetDialogFragment::class.java.canonicalName)
        }, object : SocialVendorReviewImagesAdapter.OnImageReviewClickListener {
            // pos counts the placeholder, so the viewer gets the list without it and index pos -
            // 1; tapping the first real photo (pos 1) opens viewer index 0. Nothing opens when
            // only the placeholder exists.
            override fun imageReviewClicked(pos: Int) {
                if (ValidatorHelper.listSize(reviewImages) > 1) {
                    val images = ArrayList<AndroidImage>()
                    for (i in 1 until reviewImages!!.size) {
                        images.add(reviewImages!![i])
                    }
                    ImageViewerFragment
                            .newInstance(
                                    images,
                                    pos - 1,
                                    true)
                            .show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                }
            }
        })
        act_socialVendorReview_rclImages.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun setupTextHint() {
        act_socialVendorReview_edtReviewText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The hint is cleared while any text is present and restored once the field is empty
            // again.
            override fun afterTextChanged(s: Editable?) {
                if (act_socialVendorReview_edtReviewText.text.toString().isNotEmpty()) {
                    act_socialVendorReview_edtReviewText.hint = ""
                } else {
                    act_socialVendorReview_edtReviewText.hint = getString(R.string.social_review_text_hint)
                }
            }
        })
    }

    private fun setupCharacterCountWatcher() {
        act_socialVendorReview_edtReviewText.addTextChangedListener(object : TextWatcher {
            // Example: after a preview attempt, 50 characters keep the warning visible and
            // reaching 80 hides it; the counter text is refreshed on every change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                act_socialVendorReview_groupReviewCharacterCountLimit.visibility =
                        if (previewClickedYet && act_socialVendorReview_edtReviewText.text.toString().length < REVIEW_CHARACTER_COUNT_LIMIT) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                updateCharacterCount()
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    /**
     * Shows the current length next to the fixed minimum, formatted into the placeholder string.
     */
    private fun updateCharacterCount() {
        act_socialVendorReview_txtReviewCharacterCount.text =
                act_socialVendorReview_edtReviewText.text.toString().length.toString()
        act_socialVendorReview_txtReviewCharacterCountLimit.text =
                getString(R.string.social_review_character_count_limit_placeHolder, REVIEW_CHARACTER_COUNT_LIMIT.toString())
    }

    /**
     * The tapped view's tag must hold an integer string, since it is parsed with toInt for both
     * the widget and the request.
     */
    fun rateOnClick(view: View) {

        act_socialVendorReview_socialRate.setSelectedRate(view.tag.toString().toInt())

        // The rate is sent as soon as it is tapped, separately from the review text. If vendor is
        // null, the slug passed in the intent is sent.
        viewModel?.sendVendorRate(vendor?.slug ?: vendorCode, SocialVendorRateRequest(rate = view.tag.toString().toInt())
                , true, null)

    }

    /**
     * Only results with no data or flagged isUpdateRateOnly move the widget, and a null result
     * resets it to 0; every error marks the rate as failed.
     */
    private fun observeVendorRate() {
        viewModel?.observeVendorRate()?.observe(this, object : ResourceObserver<SocialReviewViewModel.UpdatableSocialVendorRate>(resources) {
            override fun onSuccess(data: SocialReviewViewModel.UpdatableSocialVendorRate?) {
                if (data == null || data.isUpdateRateOnly) {
                    act_socialVendorReview_socialRate.setSelectedRate(data?.socialReview?.rate
                            ?: 0)
                }
            }

            override fun onLoading(data: SocialReviewViewModel.UpdatableSocialVendorRate?) {
                if (data == null || data.isUpdateRateOnly) {
                    act_socialVendorReview_socialRate.loadingForRateResult()
                }
            }

            override fun onError(data: SocialReviewViewModel.UpdatableSocialVendorRate?, errorMessage: String?) {
                act_socialVendorReview_socialRate.failedRated()
            }
        })
    }

    /**
     * Prefills the form from a review already posted for this vendor, showing the layout's
     * progress while it loads.
     */
    private fun observePostedReview() {
        viewModel?.getObservablePostedReview()?.observe(this,
                object : ResourceObserver<SocialVendorRepository.PostedSocialReview?>(resources) {
                    override fun onSuccess(data: SocialVendorRepository.PostedSocialReview?) {
                        act_socialVendorReview_lytMain.hideProgress()

                        val postedReview = data?.observableSocialReview?.data
                        act_socialVendorReview_edtReviewText.setText(postedReview?.body)
                        act_socialVendorReview_socialRate.setSelectedRate(postedReview?.rate
                                ?: 0)

                        val files = postedReview?.attachments
                        // Attachments are appended after the placeholder, each with the CDN base
                        // prefixed to its thumbnail path and keeping its id.
                        if (ValidatorHelper.listSize(files) > 0) {
                            for (file in files!!) {
                                reviewImages?.add(AndroidImage(
                                        path = ApiConstants.SOCIAL_BASE_CDN + file.thumb?.path,
                                        id = file._id
                                ))
                            }
                            adapter.notifyDataSetChanged()

                        }

                        // Detaching after the first success stops later emissions from appending
                        // the same attachments again; loading and error keep the observer
                        // attached.
                        viewModel?.getObservablePostedReview()?.removeObserver(this)
                    }

                    override fun onLoading(data: SocialVendorRepository.PostedSocialReview?) {
                        act_socialVendorReview_lytMain.showProgress()
                    }

                    override fun onError(data: SocialVendorRepository.PostedSocialReview?, errorMessage: String?) {
                        act_socialVendorReview_lytMain.hideProgress()
                    }
                })
    }

    /**
     * The saved list includes the placeholder at index 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState?.putParcelableArrayList(REVIEW_IMAGES_URI, reviewImages)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        val restored = savedInstanceState?.getParcelableArrayList<AndroidImage>(REVIEW_IMAGES_URI)
        if (restored != null) {
            // Contents are replaced in place rather than by a new list, so the adapter still
            // shares it, and the restored placeholder takes the place of the one setupImages
            // added.
            reviewImages?.clear()
            reviewImages?.addAll(restored)
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Picked images go after the existing entries; a null uri is ignored.
     */
    override fun loadImageFromUri(uri: Uri?) {
        if (uri != null) {
            reviewImages?.add(AndroidImage(uri = uri))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty list is ignored, and the adapter is notified once after all uris are added.
     */
    override fun loadImagesFromUris(uris: ArrayList<Uri>) {
        if (ValidatorHelper.listSize(uris) > 0) {
            for (uri in uris) {
                reviewImages?.add(AndroidImage(uri = uri))
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBindOverlayView(position: Int, overlayView: View?) {
    }

    /**
     * Back closes the viewer; delete removes the shown photo from the grid and the viewer
     * together.
     */
    override fun onCreateOverlayView(imageViewerFragment: ImageViewerFragment, imageViewer: ImageViewer, position: Int) {
        imageViewer.setOverlayView(layoutInflater.inflate(R.layout.overlay_add_review_image, null))
        imageViewerFragment.setOnImageClickListener(R.id.overlayAddReviewImage_imgBack) {
            imageViewerFragment.dismiss()
        }
        imageViewerFragment.setOnImageClickListener(R.id.overlayAddReviewImage_imgDelete) { currentPosition ->
            if (currentPosition != null) {
                // offset by one for the "add photo" placeholder
                reviewImages?.removeAt(currentPosition + 1)
                // Example: deleting viewer image 0 removes list index 1, the first real photo, and
                // animates that grid cell away.
                adapter.notifyItemRemoved(currentPosition + 1)
                imageViewerFragment.removeCurrentImage()
            }
        }
    }

    override fun onLoadMore() {
    }

    companion object {
        const val ARG_VENDOR_CODE = "EXTRA_VENDOR_CODE"
        const val REVIEW_IMAGES_URI = "REVIEW_IMAGES_URI"
        /**
         * Minimum number of characters a review text needs before the preview screen opens.
         */
        const val REVIEW_CHARACTER_COUNT_LIMIT = 80

        /**
         * Puts the slug under ARG_VENDOR_CODE, the key checkPassedData reads back.
         */
        fun starter(activity: Activity, vendorCode: String) {
            val bundle = Bundle()
            bundle.putString(ARG_VENDOR_CODE, vendorCode)
            IntentHelper.startActivity(activity, SocialVendorReviewActivity::class.java,
                    bundle)
        }
    }
}
