/*
 * Runs the main screen: a bottom navigation bar switches among basket, home and orders fragments,
 * and the orders tab shows a badge fed by the active-orders observable. Tab changes go through
 * showTab, which finds each fragment by its class simple name as tag and hides or shows it, so
 * instances persist across switches. The screen also handles double-back-to-exit, opens
 * MessageViewActivity when a message id arrives in an intent, and plays tutorial showcases over
 * the address bar with a pulsing background animation. Location permission and setting failures
 * send logged-out users to WelcomeActivity.
 */
package com.syvarex.android.activity

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.florent37.tutoshowcase.TutoShowcase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.MainFragment
import com.syvarex.android.fragment.NavigationFragment
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.MainFragmentController
import com.syvarex.android.interfaces.OnHideButtonClickListener
import com.syvarex.android.main.basket.BasketFragment
import com.syvarex.android.main.reorder.navigator.ReorderNavigationFragment
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.observable.ObservableActiveOrders
import com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_main_new.*
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NewMainActivity : BaseAddressBarObservingActivity(), MainFragmentController, BottomNavigationView.OnNavigationItemSelectedListener, OnHideButtonClickListener {
    /**
     * Set in checkPassedData from the intent extra; showAddressHintShowcase returns early when it
     * is true.
     */
    var launchedFromFinishOrder: Boolean = false
    /**
     * Tab ids passed to showTab; only compared for equality, so their values matter only in being
     * distinct.
     */
    val TAB_ORDERS: Int = 1
    val TAB_HOME: Int = 2
    val TAB_BASKET: Int = 3
    /**
     * Debounce flag for bottom-bar taps: set on an accepted selection and cleared by a 300 ms
     * timer in onNavigationItemSelected.
     */
    var changeTabInProgress: Boolean = false
    var changeTabDisposable: Disposable? = null
    @Inject
    lateinit var observableActiveOrders : ObservableActiveOrders

    override fun getAnalyticsTag(): String {
        return "main"
    }

    override fun getPageTitle(): String? {
        return null
    }

    override fun checkPassedData() {
        super.checkPassedData()
        val intent = intent
        // Comparing with true turns a null intent into false rather than null.
        launchedFromFinishOrder = intent?.getBooleanExtra(ARG_IS_FROM_FINISH_ORDER_PAGE,false) == true
    }

    /**
     * The first back press shows a toast and sets the shared application flag; a second press
     * before the reset runnable clears it finishes the activity.
     */
    override fun finishWithAnimation() {
        if (MyApplication.doubleBackToExitPressedOnce) {
            super.finishWithAnimation();
            return;
        }

        Toast.makeText(getApplicationContext(), getString(R.string.pressBackButtonTwice), Toast.LENGTH_SHORT).show();

        MyApplication.doubleBackToExitPressedOnce = true;
        // The no-argument Handler posts to the calling thread's looper, so the flag resets 1500 ms
        // later on that thread.
        Handler().postDelayed(ExitResetRunnable, 1500);
    }
    /**
     * A singleton object holding no activity reference; it only clears the global flag.
     */
    private object ExitResetRunnable : Runnable {
        override fun run() {
            MyApplication.doubleBackToExitPressedOnce = false
        }
    }

    /**
     * Pulses the address bar background from white to #aaaaaa over 800 ms and back, repeating
     * forever, so it stops only when a caller ends or cancels it.
     */
    override fun hintColorAnimator(): ValueAnimator {
        val startColor = (ContextCompat.getColor(this@NewMainActivity, R.color.colorWhite));
        val endColor = Color.parseColor("#aaaaaa");

        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(800)
        colorAnimation.repeatCount = ValueAnimator.INFINITE
        colorAnimation.repeatMode = ValueAnimator.REVERSE
        // Each frame writes the evaluator's interpolated ARGB colour straight to the address
        // layout.
        colorAnimation.addUpdateListener { animator ->

            lytSearchByAddress.setBackgroundColor(animator.animatedValue as Int)
        }

        colorAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Ending or cancelling restores white so the bar never stays grey after the showcase
            // closes.
            override fun onAnimationEnd(animation: Animator) {
                lytSearchByAddress.setBackgroundColor(startColor)
            }

            override fun onAnimationCancel(animation: Animator) {
                lytSearchByAddress.setBackgroundColor(startColor)
            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        return colorAnimation;
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Selecting home before attaching the listener keeps this programmatic selection out of
        // the debounce logic; the home tab is then shown directly.
        act_main_bottomNavigation.selectedItemId = R.id.action_home

        act_main_bottomNavigation.setOnNavigationItemSelectedListener(this)

        // Show MainFragment by default
        showTab(TAB_HOME)
    }

    override fun initializeViewModel() {
        // isAddressSelected reads the address bar state through this view model.
        viewModel = ViewModelProvider(this, viewModelFactory)[BaseAddressBarObservingViewModel::class.java]
    }

    override fun navigationOnClickListener() {
        imgNavigationDrawer.setOnClickListener {
            analyticsHelper.setEvent("Hamberger button", "click")
            NavigationFragment.newInstance().show(supportFragmentManager, NavigationFragment::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        // Must follow setContentView because the synthetic view reference needs the inflated
        // layout.
        navigationOnClickListener()

        // Handle message
        handleMessageIntent(intent)
        // Registers the badge observer before requesting a fetch so the first result reaches the
        // badge.
        observeActiveOrders()
    }

    fun observeActiveOrders()
    {
        observableActiveOrders.observe(this, Observer {
            // The number of active orders becomes the badge count; zero or an empty list removes
            // the badge.
            updateOrdersBadge(ValidatorHelper.listSize(it.data))
        })
        observableActiveOrders.fetchActiveOrders()
    }

    override fun onHideButtonClick(isLoggedOut: Boolean) {
        if (isLoggedOut) {
            IntentHelper.startActivityAndFinishThis(this, WelcomeActivity::class.java)
        }
    }

    override fun onLocationPermissionNotGrant(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        // Logged-in users stay on this screen; only logged-out users are redirected.
        if(!userManager.isUserLogin())
            IntentHelper.startActivityAndFinishThis(this, WelcomeActivity::class.java)
    }

    override fun onLocationSettingDisabled(requestCode: Int) {
        // Yes retries the location settings check with the same request code; No redirects a
        // logged-out user.
        ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), object : ConfirmDialog.Function {
            override fun onYes() {
                checkLocationSettingsAndRequest(requestCode);
            }

            override fun onNo() {

                if (!userManager.isUserLogin())
                    IntentHelper.startActivityAndFinishThis(this@NewMainActivity, WelcomeActivity::class.java)
            }
        }).show();
    }

    override fun onLocationSettingException(requestCode: Int) {
        ErrorDialog(this, getString(R.string.location_setting_exception_error)).apply {
            // Redirecting on dismiss covers every way the error dialog can close.
            setOnDismissListener(object :DialogInterface.OnDismissListener{
                override fun onDismiss(dialog: DialogInterface?) {
                    if (!userManager.isUserLogin())
                        IntentHelper.startActivityAndFinishThis(this@NewMainActivity, WelcomeActivity::class.java)
                }
            })
            show();
        }
    }

    /**
     * Returning false rejects the tap so the bar keeps its current selection. Example: a tap on
     * Orders at 0 ms is accepted, a tap on Basket at 100 ms returns false, and taps work again
     * after the 300 ms timer clears the flag. An unknown item id is still accepted but shows no
     * tab.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        if (!changeTabInProgress) {
            changeTabInProgress = true
            // Observable.timer emits on RxJava's computation scheduler by default, so the flag is
            // cleared off the main thread.
            changeTabDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        changeTabInProgress = false
                        changeTabDisposable?.dispose()
                    }
            when (menuItem.itemId) {
                R.id.action_home -> {
                    showTab(TAB_HOME)
                }
                R.id.action_orders -> {
                    showTab(TAB_ORDERS)
                }
                R.id.action_basket -> {
                    showTab(TAB_BASKET)
                }
            }

            return true
        }

        return false
    }

    /**
     * Lets a message id arriving in a later intent open the message screen while this activity
     * already exists.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Handle message
        handleMessageIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The hint showcase runs only while the stored showAddressHint setting equals 1.
        if (ApplicationUtility.with(this).showAddressHint == 1) {
            showAddressHintShowcase();
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onSuccess(addressBarState: AddressBarState?) {
        super.onSuccess(addressBarState)

        // Keeps the stored state unless the new one is non-null and unequal to it.
        if (addressBarState != null && addressBarState != this.addressBarState)
            this.addressBarState = addressBarState;
    }

    override fun showAddressBarShowcase() {
        val isAddressSelected = isAddressSelected()
        shouldShowAddressShowcase(isAddressSelected)

        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray))
        val hintAnimator = hintColorAnimator()
        hintAnimator.start()
        // Hint text depends on whether a logged-in user has an address mode selected; dismissing
        // restores the status bar colour and stops the pulse.
        val showcase = TutoShowcase.from(this).setContentView(R.layout.show_case_main_page_address_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, if (isAddressSelected) {
                    getString(R.string.hintMainPage2Login)
                } else {
                    getString(R.string.hintMainPage2NonLogin)
                }).setTextContentView(R.id.txtContinue, getString(R.string.finishHintText)).setListener(object : TutoShowcase.Listener {
                    override fun onDismissed() {
                        changeStatusBarColor()
                        hintAnimator.end()
                    }
                }).on(lytSearchByAddress).addRoundRect().show()
        // Tapping the highlighted bar forwards the click to the real address layout, then closes
        // the showcase.
        showcase.onClickContentView(R.id.addressBar) { v ->
            lytSearchByAddress.performClick()
            showcase.dismiss()
        }
    }

    /**
     * Synchronized on the activity instance, so concurrent calls build transactions one at a time.
     */
    @Synchronized
    fun showTab(index: Int) {
        // All three tags start in the list; the selected tab's tag is removed so the loop below
        // hides only the others.
        val allTags = ArrayList<String>()
        allTags.add(BasketFragment::class.java.simpleName)
        allTags.add(MainFragment::class.java.simpleName)
        allTags.add(ReorderNavigationFragment::class.java.simpleName)
        var fragment: Fragment? = null
        var tag = ""
        // Becomes false when a new fragment is created, so it is added with its tag rather than
        // shown.
        var isFragmentExist = true
        if (index == TAB_BASKET) {
            tag = BasketFragment::class.java.simpleName
            fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = BasketFragment.newInstance()
                isFragmentExist = false
            }

            allTags.remove(tag)
        } else if (index == TAB_HOME) {
            tag = MainFragment::class.java.simpleName
            fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = MainFragment.newInstance()
                isFragmentExist = false
            }

            allTags.remove(tag)
        } else if (index == TAB_ORDERS) {
            tag = ReorderNavigationFragment::class.java.simpleName
            fragment = supportFragmentManager.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = ReorderNavigationFragment.newInstance()
                isFragmentExist = false
            }

            allTags.remove(tag)
        }

        // One transaction hides the other tabs and shows or adds the chosen one. Example: the
        // first showTab(TAB_ORDERS) finds no ReorderNavigationFragment, creates it, adds it under
        // its tag, and hides Basket and Main if present.
        val ft = supportFragmentManager.beginTransaction()
        for (t in allTags) {
            val f = supportFragmentManager.findFragmentByTag(t)
            if (f != null) ft.hide(f)
        }

        // An index matching no tab leaves fragment null, so all three tabs end up hidden.
        if (fragment != null) {
            if (isFragmentExist)
                ft.show(fragment)
            else
                ft.add(R.id.act_main_frameContainer, fragment, tag)
        }

        // Commits even after the state is saved, so this change can be lost if the activity is
        // later restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Copies only the message id into a fresh bundle; getInt returns 0 when the stored value is
     * not an int.
     */
    fun handleMessageIntent(intent: Intent) {
        // Handle message
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("ARG_MESSAGE_ID")) {
                val messageId = bundle.getInt("ARG_MESSAGE_ID")
                val arg = Bundle()
                arg.putInt("ARG_MESSAGE_ID", messageId)
                IntentHelper.startActivity(this@NewMainActivity, MessageViewActivity::class.java, arg)
            }
        }
    }

    fun updateOrdersBadge(unseenActiveOrdersCount: Int) {
        // Counts above zero show a numbered badge in the primary colour with white text; anything
        // else removes it.
        if (unseenActiveOrdersCount > 0) {
            val badge = act_main_bottomNavigation.getOrCreateBadge(R.id.action_orders)
            badge.number = unseenActiveOrdersCount
            badge.backgroundColor = ContextCompat.getColor(this, R.color.colorPrimary)
            badge.badgeTextColor = Color.parseColor("#ffffff")
        } else {
            act_main_bottomNavigation.removeBadge(R.id.action_orders)
        }
    }

    fun showAddressHintShowcase() {
        // if this activity was launched from the finish order page no need to show address hint showcase.
        if(this.launchedFromFinishOrder)
            return
         // shouldShowAddressShowcase(true) reduces to the tooltip check, so the showcase appears
         // when that check fails or no address is selected.
         if (!shouldShowAddressShowcase(true) || !isAddressSelected()) {
            // The setting is written before the showcase is displayed.
            ApplicationUtility.with(this).setShowAddressHint();
            changeStatusBarColor(ContextCompat.getColor(this@NewMainActivity, R.color.colorStatusBarPinkGray))
            val hintAnimator = hintColorAnimator()
            hintAnimator.start()
            val showcase = TutoShowcase.from(this@NewMainActivity).setContentView(R.layout.show_case_main_page_address_bar).setBackgroundColor(ContextCompat.getColor(this@NewMainActivity, R.color.colorOverlay))
                    .setTextContentView(R.id.txtText, this@NewMainActivity.getString(R.string.hintMainPageAddress))
                    .setTextContentView(R.id.txtContinue, this@NewMainActivity.getString(R.string.finishHintText)).onClickContentView(R.id.addressBar) { showAddressPicker() }.setListener(object : TutoShowcase.Listener {
                        override fun onDismissed() {
                            changeStatusBarColor();
                            hintAnimator.end()
                        }
                    }).on(lytSearchByAddress).addRoundRect().show()
            // Tapping the highlighted bar forwards the click to the real address layout, then
            // closes the showcase.
            showcase.onClickContentView(R.id.addressBar) { v ->
                lytSearchByAddress.performClick()
                showcase.dismiss()
            }
        }
    }

    /**
     * The tooltip key is the class simple name joined with no separator, giving
     * "NewMainActivityshow case address"; a false argument short-circuits to false without
     * consulting it.
     */
    fun shouldShowAddressShowcase(showShowCaseAddress: Boolean): Boolean {
        return showShowCaseAddress
                && com.syvarex.android.helper.ApplicationUtility.with(this).shouldShowToolTips(NewMainActivity::class.java.simpleName + "show case address")
    }

    /**
     * Returns false for a logged-out user. Otherwise it returns true only when the current address
     * bar mode is exactly MODE_ADDRESS. A missing view model or state also gives false.
     */
    fun isAddressSelected(): Boolean {
        if (!userManager.isUserLogin()) {
            return false
        }

        if (viewModel?.observableAddressBarState?.addressBarState != null) {
            val type = viewModel?.observableAddressBarState!!.addressBarState!!.mode
            if (AddressBarState.MODE_ADDRESS == type)
                return true
        }

        return false
    }

    companion object{
        /**
         * Intent extra key read in checkPassedData to set launchedFromFinishOrder.
         */
        val ARG_IS_FROM_FINISH_ORDER_PAGE = "ARG_IS_FROM_FINISH_ORDER_PAGE"
    }
}
