/*
 * Shows the photos picked for a vendor, uploads them when the button is tapped, and closes the
 * page once the uploads finish. The vendor code and image URIs arrive as intent extras written by
 * starter. The same URI list feeds the adapter and later the upload call, so photos deleted from
 * the list are not sent. The view model queries stored upload records for this vendor and pushes
 * them through LiveData, and the activity forwards the progress of loading items to the adapter by
 * URI string. viewModel and vendorCode must already be set when onCreate starts the query.
 */
package com.syvarex.android.social.vendor.photo.add

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button

import com.syvarex.android.R
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.VendorUploadingImage
import com.syvarex.android.social.SocialBaseActivity

import javax.inject.Inject

class SocialAddVendorPhotoActivity : SocialBaseActivity() {
    override fun getPageTitle(): String = getString(R.string.add_photo)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Nullable and assigned in initializeViewModel; every use goes through ?., so calls made while
     * it is still null are skipped silently.
     */
    var viewModel: SocialAddVendorPhotoViewModel? = null
    private lateinit var vendorCode: String
    private lateinit var uris: ArrayList<Uri>
    private lateinit var adapter: SocialAddVendorPhotoAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_add_vendor_photo)
        // When viewModel is set, this reads the lateinit vendorCode, so a missing ARG_VENDOR_CODE
        // extra throws UninitializedPropertyAccessException here.
        viewModel?.getObservablePhotos(vendorCode)
        observeUploadingPhotos()
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialAddVendorPhotoViewModel::class.java)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        // A missing extra leaves the lateinit field unassigned instead of giving it a default, so
        // the first read of it throws.
        if (intent.hasExtra(ARG_VENDOR_CODE)) {
            vendorCode = intent.getStringExtra(ARG_VENDOR_CODE)
        }
        if (intent.hasExtra(ARG_URI_IMAGES)) {
            uris = intent.getParcelableArrayListExtra(ARG_URI_IMAGES)
        }
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setupRecyclerView()
        findViewById<Button>(R.id.act_socialAddVendorPhoto_btn).setOnClickListener {
            // Passes the same ArrayList instance the adapter removes items from, so only the
            // photos still listed are sent. Disabling the button afterwards stops a second tap
            // from starting the upload again.
            viewModel?.sendPhotos(vendorCode, uris)
            findViewById<Button>(R.id.act_socialAddVendorPhoto_btn).isEnabled = false
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.act_socialAddVendorPhoto_rcl).layoutManager = LinearLayoutManager(this)
        adapter = SocialAddVendorPhotoAdapter(this, uris)
        findViewById<RecyclerView>(R.id.act_socialAddVendorPhoto_rcl).adapter = adapter
        adapter.notifyDataSetChanged()
    }

    // Closes the page once every photo has been uploaded; updates progress of the ones still uploading.
    private fun observeUploadingPhotos() {
        viewModel?.observePhotos()?.observe(this, Observer<List<VendorUploadingImage>> { vendorUploadingImages ->
            var finish = true
            // A null or empty list leaves finish true, so such an emission closes the page. For
            // example, [SUCCESS, LOADING at 0.4] updates that row to 0.4 and keeps the page open,
            // while [SUCCESS, SUCCESS] finishes it. Any status other than SUCCESS or LOADING keeps
            // the page open without updating progress.
            if (vendorUploadingImages != null) {
                for (item in vendorUploadingImages) {
                    if (item.status != Resource.Status.SUCCESS) {
                        finish = false
                        if (item.status == Resource.Status.LOADING) {
                            adapter.setPercentage(item.uriString, item.percentage)
                        }
                    }
                }
            }
            if (finish) {
                this@SocialAddVendorPhotoActivity.finish()
            }
        })
    }

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_primary
    override fun getToolbarColor(): Int = Color.WHITE
    override fun getToolbarElevationInDp(): Float = 0f

    companion object {
        const val ARG_VENDOR_CODE = "ARG_VENDOR_CODE"
        const val ARG_URI_IMAGES = "ARG_URI_IMAGES"
        /**
         * Stores both values under the same keys that checkPassedData reads back.
         */
        fun starter(activity: Activity, vendorCode: String, uris: ArrayList<Uri>) {
            val bundle = Bundle()
            bundle.putString(ARG_VENDOR_CODE, vendorCode)
            bundle.putParcelableArrayList(ARG_URI_IMAGES, uris)
            IntentHelper.startActivity(activity, SocialAddVendorPhotoActivity::class.java, bundle)
        }
    }
}
