/*
 * Hosts a two-page pager for one user, with followers on the first page and following on the
 * second. Base-class hooks do the setup: they build the view model from the injected factory, read
 * and check the intent extras, then build the pager from those values. The activity also serves as
 * the fragment injector, so hosted fragments get their dependencies from
 * dispatchingAndroidInjector. start launches the screen only when both username and originId are
 * present.
 */
package com.syvarex.android.social.profile.follow

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.syvarex.android.R
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.social.SocialBaseActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import kotlinx.android.synthetic.main.act_social_following_followers_list.*
import javax.inject.Inject

class SocialFollowingFollowerListActivity : SocialBaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Dagger uses this so fragments attached here are injected from dispatchingAndroidInjector.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    var viewModel: SocialFollowingFollowerListViewModel? = null
    private lateinit var pagerAdapter: SocialFollowingFollowerViewPagerAdapter
    private var username: String? = null
    private var originId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_social_following_followers_list)
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // The view model is scoped to this activity, so the same instance comes back after a
        // configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialFollowingFollowerListViewModel::class.java)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        username = intent.getStringExtra("ARG_USERNAME")
        // -1 is the default when the extra is absent. A real origin id of -1 is therefore also
        // treated as missing.
        originId = intent.getLongExtra("ARG_ORIGIN_ID", -1)

        // If either value is missing, the screen closes.
        if (username == null || originId == -1L)
            finishWithAnimation()
    }

    override fun initUiFields() {
        super.initUiFields()
        setupViewPager()
    }

    private fun setupViewPager() {
        pagerAdapter = SocialFollowingFollowerViewPagerAdapter(this, supportFragmentManager,
                createFragments())
        act_socialFollowingFollowersList_viewPager.adapter = pagerAdapter
        // Index 1 is the following list, the second fragment added in createFragments, so the
        // screen opens on following rather than followers.
        act_socialFollowingFollowersList_viewPager.currentItem = 1
        act_socialFollowingFollowersList_tab.setViewPager(act_socialFollowingFollowersList_viewPager)
    }

    private fun createFragments() = ArrayList<Fragment>().apply {
        // The !! assertions rely on checkPassedData having set both fields first. The add order
        // fixes the page indexes: 0 is followers and 1 is following.
        add(SocialFollowerListFragment.newInstance(username!!, originId!!))
        add(SocialFollowingListFragment.newInstance(username!!, originId!!))
    }

    override fun getToolbarElevationInDp(): Float = -1.0F

    companion object {
        fun start(activity: Activity, username: String?, originId: Long?) {
            // username not accepted as null
            if (username != null && originId != null)
                IntentHelper.startActivity(
                        activity,
                        SocialFollowingFollowerListActivity::class.java,
                        SocialFollowingFollowerListFragment.getBundle(username, originId)
                )
        }

    }
}
