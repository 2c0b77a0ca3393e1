/*
 * Runs a social search screen where a toolbar button switches between a list fragment and a map
 * fragment, and filter controls edit a search request held in SocialMainSearchViewModel. Every
 * method casts the shared viewModel field to that type, so initializeViewModel must assign it
 * before any of them run. Address updates from the base class write coordinates into the request
 * LiveData. A request with openNow set collapses the start-time picker. Both fragments are added
 * once under fixed tags and then only hidden or shown, so each keeps its state across toggles.
 */
package com.syvarex.android.social.search

import android.app.Activity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.databinding.DataBindingUtil
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.syvarex.android.R
import com.syvarex.android.activity.BaseAddressBarObservingActivity
import com.syvarex.android.databinding.ActSocialMainSearchBinding
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.social.search.fragment.SocialMainListFragment
import com.syvarex.android.social.search.fragment.SocialMainMapFragment
import com.syvarex.android.util.Utils
import com.syvarex.android.view.SocialFilterDrawer
import com.syvarex.android.view.SocialFilterText
import com.syvarex.android.view.SocialFilterTimePicker

import java.util.Calendar

class SocialMainSearchActivity : BaseAddressBarObservingActivity() {


    /**
     * Models
     * */

    var avdMapToList: AnimatedVectorDrawableCompat? = null
    /**
     * Stays null until the first map-to-list animation ends. If the user taps back before then,
     * the MODE_MAP branch skips the animation because of the safe calls.
     */
    var avdListToMap: AnimatedVectorDrawableCompat? = null

    /**
     * Activity
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActSocialMainSearchBinding>(this, R.layout.act_social_main_search)
        binding.lifecycleOwner = this
        // The binding takes whatever the viewModel field holds after super.onCreate, so the view
        // model must already be set at this point.
        binding.viewModel = viewModel
        setupToolbar()
        observeLogin()
    }

    /**
     * InitializationStrategy
     * */
    override fun initializeViewModel() {
        super.initializeViewModel()
        // ViewModelProviders scopes the instance to this activity, so the same view model and its
        // request survive configuration changes.
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(SocialMainSearchViewModel::class.java)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        val extras = intent.extras
        // With no extras or no cuisine key, the screen opens without a preset cuisine filter.
        if (extras == null || !extras.containsKey(ARG_CUISINE_ID)) return
        (viewModel as SocialMainSearchViewModel).cuisineIdClicked(extras.getString(ARG_CUISINE_ID))
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setupSearchObserver()
        // post defers closeView to a later turn of the message loop, after the drawer has been
        // attached, rather than closing it during setup.
        findViewById<SocialFilterDrawer>(R.id.act_socialMainSearch_socialFilterDrawer_cost).post {
            findViewById<SocialFilterDrawer>(R.id.act_socialMainSearch_socialFilterDrawer_cost).closeView()
        }

        findViewById<SocialFilterDrawer>(R.id.act_socialMainSearch_socialFilterDrawer_meal).post {
            findViewById<SocialFilterDrawer>(R.id.act_socialMainSearch_socialFilterDrawer_meal).closeView()
        }
        // The search action only hides the keyboard and returns true to consume the event. Any
        // other action returns false so the default handling still applies.
        findViewById<EditText>(R.id.act_socialMainSearch_edtSearch).setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun setupSearchObserver() {
        // The time picker starts collapsed. It is expanded only from startAtClicked.
        Utils.collapse(findViewById<SocialFilterTimePicker>(R.id.act_socialSearchNavigationFilter_timePicker))

        (viewModel as SocialMainSearchViewModel).socialSearchRequestLiveData.observe(this, Observer {
            handleSearchRequest(it)

        })
    }

    /**
     * A null request, or one with openNow false or null, leaves the start-time filter as it is.
     */
    private fun SocialMainSearchActivity.handleSearchRequest(it: SocialSearchRequest?) {
        if (it?.openNow == true) {
            resetStartAt()
        }
    }

    /**
     * Toggles the start-time filter. A selected open-at text clears it; otherwise the picker opens
     * seeded with the current time.
     */
    fun startAtClicked(view: View) {
        if (findViewById<SocialFilterText>(R.id.act_socialSearchNavigationFilter_sftOpenAt).select) {
            resetStartAt()
        } else {
            val now = Calendar.getInstance()
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val min = now.get(Calendar.MINUTE)
            findViewById<SocialFilterTimePicker>(R.id.act_socialSearchNavigationFilter_timePicker).setTime(hour, min)
            (viewModel as SocialMainSearchViewModel).setStartAt(hour, (min / 10) * 10, false)
            Utils.expand(findViewById<SocialFilterTimePicker>(R.id.act_socialSearchNavigationFilter_timePicker))
        }
    }

    private fun resetStartAt() {
        // The start time is cleared only while the picker is visible. If it is already GONE,
        // setStartAt is not called again.
        if (findViewById<SocialFilterTimePicker>(R.id.act_socialSearchNavigationFilter_timePicker).visibility != View.GONE) {
            Utils.collapse(findViewById<SocialFilterTimePicker>(R.id.act_socialSearchNavigationFilter_timePicker))
            (viewModel as SocialMainSearchViewModel).setStartAt(null, null, false)
        }
    }

    /**
     * Toolbar
     * */


    private fun setupToolbar() {
        // The mode is set to list before the button is built, so the first tap takes the MODE_LIST
        // branch and shows the map.
        firstButtonMode = MODE_LIST
        showListFragment()
        setupFirstMenuButton()
        setUpBackButton()
    }

    private fun setupFirstMenuButton() {
        // If create returns null, the later safe calls skip the icon animation, but the fragments
        // still switch.
        avdMapToList = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_map_to_list)
        setUpFirstMenuMultiModeButton(avdMapToList, View.OnClickListener {
            onFirstMenuButtonClick()
        })
    }


    private fun onFirstMenuButtonClick() {
        when (getFirstButtonMode()) {
            MODE_LIST -> {
                showMapFragment()
                firstButtonMode = MODE_MAP
                avdMapToList?.start()
                // When the animation ends, a fresh list-to-map drawable replaces the toolbar
                // image, so the next tap animates from the map icon back to the list icon.
                avdMapToList?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        avdListToMap = AnimatedVectorDrawableCompat.create(this@SocialMainSearchActivity, R.drawable.avd_list_to_map)
                        imgFirstToolbarMenu.setImageDrawable(avdListToMap)
                    }
                })
            }
            MODE_MAP -> {
                showListFragment()
                firstButtonMode = MODE_LIST
                avdListToMap?.start()
                avdListToMap?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        avdMapToList = AnimatedVectorDrawableCompat.create(this@SocialMainSearchActivity, R.drawable.avd_map_to_list)
                        imgFirstToolbarMenu.setImageDrawable(avdMapToList)
                    }
                })
            }
        }
    }

    /**
     * Fragments
     * */
    private fun showListFragment() {
        val oldMapFragment = supportFragmentManager.findFragmentByTag(TAG_MAP_FRAGMENT)
        if (oldMapFragment != null) {
            supportFragmentManager.beginTransaction().hide(oldMapFragment).commit()
        }
        // A new instance is built on every call but is only added when no fragment carries the
        // list tag.
        val newListFragmentChild = SocialMainListFragment()
        val oldListFragment = supportFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT)
        if (oldListFragment != null) {
            // Hide and show run as separate transactions committed in order, so the other fragment
            // is hidden before this one is shown.
            supportFragmentManager.beginTransaction().show(oldListFragment).commit()
        } else {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.act_socialMainSearch_frgMain, newListFragmentChild, TAG_LIST_FRAGMENT)
                    .commit()
        }
    }

    private fun showMapFragment() {
        val oldListFragment = supportFragmentManager.findFragmentByTag(TAG_LIST_FRAGMENT)
        if (oldListFragment != null) {
            supportFragmentManager.beginTransaction().hide(oldListFragment).commit()
        }
        // As in showListFragment, this instance is used only the first time the map is shown.
        val newMapFragment = SocialMainMapFragment()
        val oldMapFragment = supportFragmentManager.findFragmentByTag(TAG_MAP_FRAGMENT)
        if (oldMapFragment != null) {
            supportFragmentManager.beginTransaction().show(oldMapFragment).commit()
        } else {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.act_socialMainSearch_frgMain, newMapFragment, TAG_MAP_FRAGMENT)
                    .commit()
        }
    }


    /**
     * Listeners
     * */
    fun onMoreFiltersClicked(view: View) {
        // Opens the navigation drawer from the start edge. The view argument is not used.
        findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(Gravity.START)
    }

    /**
     * Overridden
     * */
    override fun onSuccess(addressBarState: AddressBarState?) {
        super.onSuccess(addressBarState)
        // The existing request is changed in place and re-posted only when either coordinate differs
        // from the new address. With no request yet, one is created from the address coordinates.
        val currentFilter = (viewModel as SocialMainSearchViewModel).socialSearchRequestLiveData.value
        if (currentFilter != null) {
            // A null addressBarState makes both sides null. A request that already has coordinates
            // then has them set to null and is re-posted.
            if (currentFilter.lat != addressBarState?.latitude || currentFilter.long != addressBarState?.longitude) {
                currentFilter.lat = addressBarState?.latitude
                currentFilter.long = addressBarState?.longitude
                (viewModel as SocialMainSearchViewModel).socialSearchRequestLiveData.postValue(currentFilter)
            }
        } else {
            // The new request carries only coordinates; every other filter field keeps its
            // default.
            val socialSearchRequest = SocialSearchRequest(lat = addressBarState?.latitude, long = addressBarState?.longitude)
            (viewModel as SocialMainSearchViewModel).socialSearchRequestLiveData.postValue(socialSearchRequest)
        }

    }

    private fun observeLogin() {
        (viewModel as SocialMainSearchViewModel).login.observe(this, Observer {
            handleLogin(it)
        })
    }

    /**
     * Shows the toast only when the login value is true. Null or false shows nothing.
     */
    private fun SocialMainSearchActivity.handleLogin(it: Boolean?) {
        if (it == true) {
            Toast.makeText(this@SocialMainSearchActivity, "Not login", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Overridden Info
     * */

    override fun getAnalyticsTag(): String {
        // Fixed tag used to report this screen to analytics.
        return "socialSearch"
    }

    override fun getPageTitle(): String {
        return ""
    }

    companion object {

        /**
         * Constants
         * 100 => MODE LIST
         * 101 => MODE MAP
         * */

        const val MODE_LIST = 100
        /**
         * These values are compared only in onFirstMenuButtonClick to pick which fragment and
         * animation come next.
         */
        const val MODE_MAP = 101


        /**
         * Const
         * */
        const val TAG_LIST_FRAGMENT = "tag_list_fragment"
        /**
         * Fragment tags used to find and reuse the existing list and map fragments.
         */
        const val TAG_MAP_FRAGMENT = "tag_map_fragment"

        /**
         * Bundle key written by startWithCuisine and read back by checkPassedData.
         */
        const val ARG_CUISINE_ID = "ARG_CUISINE_ID"
        fun start(activity: Activity) {
            IntentHelper.startActivity(activity, SocialMainSearchActivity::class.java)
        }

        /**
         * Puts the cuisine id under ARG_CUISINE_ID so that checkPassedData forwards it to
         * cuisineIdClicked. The plain start passes no bundle, so no cuisine is preselected.
         */
        fun startWithCuisine(activity: Activity, cuisineId: String) {
            val bundles = Bundle()
            bundles.putString(ARG_CUISINE_ID, cuisineId)
            IntentHelper.startActivityAndFinishThisByClearTopOnly(activity, SocialMainSearchActivity::class.java, bundles)
        }
    }
}
