/*
 * Runs the welcome screen, which is a full-screen, auto-scrolling image slider fed by the view
 * model, plus two entry points: online ordering and sign-in. onCreate registers the image observer
 * and asks the view model to fetch. It then hides the status bar, inflates the layout, and builds
 * the slider and the click handlers. Fetched images are copied into sliderImages, the list the
 * slider adapter was built with, and the adapter is then told to redraw.
 */
package com.syvarex.android.activity

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.syvarex.android.R
import com.syvarex.android.adapter.ViewPagerImageSliderAdapter
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.interfaces.OnItemSelectListener
import com.syvarex.android.model.SliderImage
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.CircularViewPagerTransformer
import com.syvarex.android.view.AutoScrollViewPager
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.viewmodel.WelcomeViewModel
import javax.inject.Inject

class WelcomeActivity : BaseActivity() {

    /**
     * Shared by the adapter and the observer. It starts empty, so the slider has no pages until
     * the first successful fetch.
     */
    val sliderImages: ArrayList<SliderImage> = ArrayList()
    private lateinit var viewPagerImageSliderAdapter: ViewPagerImageSliderAdapter

    /**
     * Taps on slider pages are ignored.
     */
    object NoOpItemSelectListener : OnItemSelectListener {
        override fun onItemSelect(position: Int) {
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: WelcomeViewModel
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )
            .get(WelcomeViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView and setUpViewPager. It needs viewModel already set by
        // initializeViewModel, and its onSuccess needs the adapter that setUpViewPager creates.
        observePlateImages()
        hideStatusBar()
        setContentView(R.layout.activity_welcome)
        setUpViewPager()
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        findViewById<ConstraintLayout>(R.id.lytOnlineOrder)
            .setOnClickListener {
                // Empty extras are passed, and this activity finishes as the main screen starts.
                val bundle = Bundle()
                IntentHelper.startActivityAndFinishThis(this@WelcomeActivity, NewMainActivity::class.java, bundle)
            }

        findViewById<LocaleAwareTextView>(R.id.txtSignIn)
            .setOnClickListener {
                // Passes 1 under ARG_LAUNCHER_ACTIVITY to the login screen.
                val bundle = Bundle().apply {
                    putInt("ARG_LAUNCHER_ACTIVITY", 1)
                }
                IntentHelper.startLoginActivity(this@WelcomeActivity, bundle)
            }
    }

    private fun setUpViewPager() {
        viewPagerImageSliderAdapter = ViewPagerImageSliderAdapter(this, null, sliderImages, NoOpItemSelectListener)
        findViewById<AutoScrollViewPager>(R.id.viewPager)
            .apply {
                setPageTransformer(false, CircularViewPagerTransformer())
                setInterval(3000)
                setAutoScrollDurationFactor(10.0)
                setSwipeScrollDurationFactor(2.0)
                startAutoScroll()
                setAdapter(viewPagerImageSliderAdapter)
            }

    }

    override fun getPageTitle(): String {
        return ""
    }

    private fun observePlateImages() {
        viewModel.observablePlateImages().observe(this, object : ResourceObserver<ArrayList<SliderImage>>(resources) {
            override fun onSuccess(data: ArrayList<SliderImage>?) {
                // A null payload leaves the current images in place. Otherwise the list is cleared
                // and refilled in one step and the adapter redraws. Error and loading states
                // change nothing.
                data?.apply {
                    sliderImages.clear()
                    sliderImages.addAll(data)
                    viewPagerImageSliderAdapter.notifyDataSetChanged()
                }

            }
            override fun onError(data: ArrayList<SliderImage>?, message: String?) {

            }

            override fun onLoading(data: ArrayList<SliderImage>?) {

            }
        })
        viewModel.fetchPlateImages()
    }

}
