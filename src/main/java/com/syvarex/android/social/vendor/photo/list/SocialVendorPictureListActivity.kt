/*
 * Shows a vendor's pictures in a three-column grid that grows page by page, and opens a
 * full-screen image viewer whose overlay shows the uploader, the upload time, the like and comment
 * counts, and a set of actions. The vendor id comes from an intent extra or a data URI. onCreate
 * asks the view model for the first page and the vendor, then observes three streams: vendor info
 * fills the header, picture pages append to two parallel lists, and a single picture opens a
 * one-image viewer. The overlay callbacks read the picture on screen through shownPicture, so
 * deepLinkPicture has to be cleared before the grid's viewer opens.
 */
package com.syvarex.android.social.vendor.photo.list

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvarex.android.R
import com.syvarex.android.api.ApiConstants
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialFile
import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.social.SocialBaseActivity
import com.syvarex.android.social.profile.SocialBaseProfileActivity
import com.syvarex.android.ui.ImageViewerFragment
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.convertDate
import com.syvarex.android.view.ImageViewer
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.RtlGridLayoutManager
import com.syvarex.android.view.ThreeStateRecyclerView

import io.objectbox.BoxStore

import javax.inject.Inject

import timber.log.Timber

/**
 * Serves as the viewer's callback, so the overlay it builds reads from this activity's lists and
 * view model.
 */
class SocialVendorPictureListActivity : SocialBaseActivity(), ImageViewerFragment.ImageViewerCallback {
    /**
     * Filled by the vendor observer. Its title feeds the header and the share text, and it stays
     * null until that load succeeds.
     */
    var vendor: SocialVendor? = null
    var viewModel: SocialVendorPictureListViewModel? = null
    @Inject
    lateinit var boxStore: BoxStore
    /**
     * Set from the extra or the deep link. While it is null, no page or vendor request is made and
     * onLoadMore does nothing.
     */
    var vendorId: String? = null
    private var pictureId: String? = null
    var pictureAdapter: SocialVendorPictureListAdapter? = null
    /**
     * Set when the single-picture stream delivers and cleared on a grid tap. While it is set, the
     * overlay shows this picture whatever position it is given.
     */
    private var deepLinkPicture: SocialPicture? = null

    val vendorPictureFromDeepLink: SocialPicture?
        get() = deepLinkPicture
    private var deepLinkFile: SocialFile? = null

    val vendorFileromDeepLink: SocialFile?
        get() = deepLinkFile

    override fun getPageTitle(): String = getString(R.string.pictures)
    override fun getNavigationImageResource(): Int = R.drawable.svg_back_primary

    override fun getToolbarElevationInDp(): Float = 0f

    @ColorInt
    override fun getToolbarColor(): Int = Color.WHITE

    @Inject
   lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Parallel to socialVendorFiles: the picture at index i here owns the first file at index i
     * there, which lets one grid index serve as both viewer index and overlay index.
     */
    var socialVendorPictures = ArrayList<SocialPicture>()
    /**
     * The adapter's backing list, holding only each picture's first file. Every append to it has
     * to be followed by notifyItemRangeInserted so the grid stays in step.
     */
    val socialVendorFiles  = ArrayList<SocialFile>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_picture_list)
        // The requests run only if vendorId and viewModel are already set once super.onCreate
        // returns. A null view model makes the safe calls skip both requests without any error.
        val id = vendorId
        if (id != null) {
            viewModel?.getPictureListByPage(id)
            viewModel?.getVendor(id)
        }
        observeVendor()
        observePictureList()
        observePicture()
    }

    override fun checkPassedData() {
        super.checkPassedData()
        vendorId = intent.getStringExtra(EXTRA_VENDOR_ID)
    }

    override fun checkDeepLink() {
        super.checkDeepLink()
        val uri = intent.data
        // Without a data URI, the vendor id read by checkPassedData is left as it was.
        if (uri != null) {
            // path segments 2 and 3 hold the vendor id and the picture id
            vendorId = uri.pathSegments[2]
            pictureId = uri.pathSegments[3]
        }
    }


    override fun initializeViewModel() {
        super.initializeViewModel()
        // Depends on the injected factory, so this has to run after injection; the provider
        // returns the same view model across configuration changes of this activity.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialVendorPictureListViewModel::class.java)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // A tap opens the viewer when at least one picture is loaded. Each
        // viewer image is SOCIAL_BASE_CDN followed by the path of that picture's first file, and
        // the tapped index becomes the starting page.
        pictureAdapter = SocialVendorPictureListAdapter(socialVendorFiles, false, { index: Int ->
            if (ValidatorHelper.listSize(socialVendorPictures) > 0) {
                // Clearing the deep-link picture makes shownPicture fall back to
                // socialVendorPictures, so each overlay matches the grid viewer's current page.
                deepLinkPicture = null
                val res = ArrayList<AndroidImage>()
                for (i in socialVendorPictures.indices) {
                    res.add(AndroidImage(ApiConstants.SOCIAL_BASE_CDN + socialVendorPictures[i].files[0].pathUrl, null))
                }
                val fragment: ImageViewerFragment = ImageViewerFragment.Companion.newInstance(res, index, true)
                fragment.show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
            }
        })
        val recyclerView: ThreeStateRecyclerView = findViewById(R.id.act_vendorPictureList_rvPictures)
        // Three columns per row.
        recyclerView.setLayoutManager(RtlGridLayoutManager(this, 3))
        recyclerView.setAdapter(pictureAdapter)
        // Reaching the load point asks for the next page; the results come back through
        // observePictureList.
        recyclerView.setOnLoadListener { onLoadMore() }
    }

    private fun observeVendor() {
        if (viewModel != null) {
            viewModel!!.observeVendor()
                    ?.observe(this, object : ResourceObserver<SocialVendor>(resources) {
                        // Only a non-null vendor replaces the current one. Errors and loading
                        // states leave the header as it is.
                        override fun onSuccess(data: SocialVendor?) {
                            if (data != null) {
                                vendor = data
                                bindVendorInfo()
                            }
                        }

                        override fun onError(data: SocialVendor?, message: String?) {

                        }

                        override fun onLoading(data: SocialVendor?) {
                        }

                    })
        }
    }

    private fun bindVendorInfo() {
        val vendorTitle: LocaleAwareTextView = findViewById(R.id.act_reviewDetail_titleTxt)
        vendorTitle.setText(vendor?.title)
        val vendorAddress: LocaleAwareTextView = findViewById(R.id.act_reviewDetail_addressTxt)
        vendorAddress.setText(vendor?.info?.address)
    }

    private fun observePictureList() {
        if (viewModel != null) {
            viewModel!!.observeVendorPictureList()
                    ?.observe(this, object : ResourceObserver<SocialPageResponse<SocialPicture>>(resources) {
                        override fun onSuccess(data: SocialPageResponse<SocialPicture>?) {
                            if (data != null) {
                                // Each new picture adds its first file to the adapter list, and
                                // the whole page is then appended to the picture list, so both
                                // lists grow by the same count in the same order.
                                data.list.forEach {
                                    socialVendorFiles.add(it.files[0])
                                }
                                socialVendorPictures.addAll(data.list)
                                // The inserted range starts at the old size. For example, 12 cells
                                // plus a page of 6 gives size 18, so 6 items are inserted starting
                                // at 12.
                                pictureAdapter?.notifyItemRangeInserted(socialVendorFiles.size - data.list.size,
                                       data.list.size)
                            }
                        }

                        override fun onError(data: SocialPageResponse<SocialPicture>?, message: String?) {
                            // Errors are only logged, and the grid keeps what it already shows.
                            Timber.d("observeVendorPictureList onError [%s]", message)
                        }

                        override fun onLoading(data: SocialPageResponse<SocialPicture>?) {
                        }

                    })
        }
    }

    private fun observePicture() {
        if (viewModel != null) {
            viewModel!!.observePicture()?.observe(this, object : ResourceObserver<SocialPicture>(resources) {
                override fun onSuccess(data: SocialPicture?) {
                    if (data != null) {
                        // Storing the picture before the viewer opens means the overlay callbacks,
                        // which ignore position while it is set, describe this picture.
                        deepLinkPicture = data
                        val res = ArrayList<AndroidImage>()
                        res.add(AndroidImage(ApiConstants.SOCIAL_BASE_CDN + data.files[0].pathUrl, null))
                        // The list holds one image, so the viewer starts at page 0.
                        val fragment: ImageViewerFragment = ImageViewerFragment.Companion.newInstance(res, 0, true)
                        fragment.show(supportFragmentManager, ImageViewerFragment::class.java.simpleName)
                    }
                }

                override fun onError(data: SocialPicture?, message: String?) {

                }

                override fun onLoading(data: SocialPicture?) {
                }

            })
        }
    }

    override fun onLoadMore() {
        val id = vendorId
        if (id != null) {
            // The view model decides which page comes next; only the vendor id is passed here.
            viewModel?.onLoadPictureList(id)
        }
    }

    /**
     * The picture on screen: the one-image viewer shows deepLinkPicture, the grid's viewer the grid's
     * picture at position.
     */
    private fun shownPicture(position: Int): SocialPicture = deepLinkPicture ?: socialVendorPictures[position]

    override fun onBindOverlayView(position: Int, overlayView: View?) {
        // A missing user picture, or one with no path, gets the food placeholder. Otherwise the
        // thumbnail path is loaded, with the same drawable passed as the placeholder.
        if (shownPicture(position).user.picture == null
                || shownPicture(position).user.picture.pathUrl == null) {
            val overlayImage: ImageView? = overlayView?.findViewById(R.id.overlayImageAction_imgUserPicture)
            overlayImage?.setImageResource(R.drawable.svg_ph_food)
        } else {
            val overlayImage: ImageView? = overlayView?.findViewById(R.id.overlayImageAction_imgUserPicture)
            ImageLoader.loadSocialImage(this,
                    shownPicture(position).user.picture?.thumb?.path,
                    AppCompatResources.getDrawable(this, R.drawable.svg_ph_food),
                    overlayImage)
        }
        if (overlayView != null) {
            val username: TextView?
            username = overlayView.findViewById(R.id.overlayImageAction_txtUsername)
            if (username != null) {
                // A missing first or last name becomes an empty string, so the format resource
                // never receives null. A user with only a first name fills the second slot with
                // "".
                username.setText(getString(R.string.name_lname_format,
                        if (shownPicture(position).user.firstname != null) shownPicture(position).user.firstname else "",
                        if (shownPicture(position).user.lastname != null) shownPicture(position).user.lastname else ""))
            }
        }
        if (overlayView != null) {
            val timeing: TextView?
            timeing = overlayView.findViewById(R.id.overlayImageAction_txtWhenUploaded)
            if (timeing != null) {
                // With no timestamp, the text is set to null instead of a converted date.
                timeing.setText(shownPicture(position).timestamp?.let { convertDate(it) })
            }
        }
        if (overlayView != null) {
            val like: TextView?
            like = overlayView.findViewById(R.id.overlayImageAction_txtLikesCount)
            if (like != null) {
                // The like and comment counts go through string resources as text, not as numbers.
                like.setText(getString(R.string.social_info_like_count, shownPicture(position).counters?.like.toString()))
            }
        }
        if (overlayView != null) {
            val commentFood: TextView?
            commentFood = overlayView.findViewById(R.id.overlayImageAction_txtCommentsCount)
            if (commentFood != null) {
                commentFood.setText(getString(R.string.social_info_comment_count, shownPicture(position).counters?.comment.toString()))
            }
        }
    }

    override fun onCreateOverlayView(imageViewerFragment: ImageViewerFragment, imageViewer: ImageViewer, position: Int) {
        // A fresh overlay is inflated for each viewer, then actions are wired by view id.
        // Listeners receive a nullable position and act only when it is present.
        imageViewer.setOverlayView(getLayoutInflater().inflate(R.layout.overlay_image_action, null))
        // Back, comment and both count views only dismiss the viewer.
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_imgBack, { _: Int? -> imageViewerFragment.dismiss() })
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_imgUserPicture, { pos: Int? ->
            if (pos != null) {
                // pos indexes the list the viewer images were built from, so it identifies the
                // uploader of the picture on screen.
                SocialBaseProfileActivity.start(this@SocialVendorPictureListActivity,
                        shownPicture(pos).user.username,
                        shownPicture(pos).user.originId,
                        userManager.getUserId(0).toLong())
            }
        })
        // Does the same as the user picture, so either target opens the uploader's profile.
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_txtUsername, { pos: Int? ->
            if (pos != null) {
                SocialBaseProfileActivity.start(this@SocialVendorPictureListActivity,
                        shownPicture(pos).user.username,
                        shownPicture(pos).user.originId,
                        userManager.getUserId(0).toLong())
            }
        })
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_lytLike, { pos: Int? ->
            if (pos != null) {
                // Sends the shown picture's id. The overlay counts are not rebound here.
                viewModel?.likePicture(shownPicture(pos)._id)
            }
        })
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_imgComment, { _: Int? -> imageViewerFragment.dismiss() })
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_imgShare, { pos: Int? ->
            if (pos != null) {
                val subject = getString(R.string.shareSubject)
                // The link is the share address constant followed by "/" + vendorCode + "/" + _id.
                // For example, vendorCode v1 and id p9 end the link with /v1/p9.
                val text = String.format(getString(R.string.pictureShareBody),
                        vendor?.title, SHARE_LINK_ADDRESS + "/" + shownPicture(pos).vendorCode + "/" + shownPicture(pos)._id)
                IntentHelper.share(this@SocialVendorPictureListActivity, text, subject)
            }
        })
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_txtLikesCount, { _: Int? -> imageViewerFragment.dismiss() })
        imageViewerFragment.setOnImageClickListener(R.id.overlayImageAction_txtCommentsCount, { _: Int? -> imageViewerFragment.dismiss() })
        // Binds the overlay once for the starting position, right after the actions are wired.
        onBindOverlayView(position, imageViewer.overlayView)
    }

    companion object {
        const val EXTRA_VENDOR_ID = "extra_vendor_id"
        const val SHARE_LINK_ADDRESS = "https://vendor.example/social/picture"
        /**
         * Launches with the vendor id as the only extra, which checkPassedData reads back.
         */
        fun start(activity: Activity, vendorId: String) {
            val extras = Bundle()
            extras.putString(EXTRA_VENDOR_ID, vendorId)
            IntentHelper.startActivity(activity, SocialVendorPictureListActivity::class.java, extras)
        }
    }
}
