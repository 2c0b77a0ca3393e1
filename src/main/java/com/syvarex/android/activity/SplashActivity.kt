/*
 * Runs the splash screen: it checks connectivity, requests notification permission on newer
 * Android versions, then calls the view model's splashStarted and reacts to the version-check
 * result it publishes. A successful check leads to an update dialog, to the short-link handler
 * when the launching intent carries a path, or to the web view page. The short-link result then
 * either hands the link off and finishes, or falls back to the web view page. The observers are
 * registered in onCreate before the network check, so results triggered by that check reach them.
 * While resumed, an endless animator scrolls the background images.
 */
package com.syvarex.android.activity

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.syvarex.android.R
import com.syvarex.android.api.NetworkHelper
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.psa.WebViewActivity
import com.syvarex.android.ui.model.LatestVersionModel
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.viewmodel.SplashViewModel
import javax.inject.Inject

class SplashActivity : BaseActivity() {
    private lateinit var viewModel : SplashViewModel
    private var animator: ValueAnimator? = null

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A field initializer runs at construction, which satisfies the rule that result launchers are
     * registered before the activity starts.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    override fun getPageTitle(): String {
        return getString(R.string.pageSplash)
    }

    override fun checkDeepLink() {
        super.checkDeepLink()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        val scrollView = findViewById<ScrollView>(R.id.act_Splash_scrollView)
        // Consuming every touch stops the user from scrolling the background view, which only the
        // animator moves.
        scrollView.setOnTouchListener { view, event -> consumeTouch(view, event) }
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SplashViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideStatusBar()
        setContentView(R.layout.activity_splash)
        // These calls read the lateinit viewModel, so it must already be assigned by the time
        // super.onCreate returns.
        observeLatestVersion()
        observeShortLink()
        checkingNetworkConnection()
    }

    fun checkingNetworkConnection() {
        // Without a network, the dialog's retry calls this method again, so it loops until a
        // connection is found or the user exits.
        val isActive = networkHelper.isNetworkAvailable(this)
        if (isActive){
            checkNotificationPermission()
        }else{
            showNetworkErrorDialog()
        }
    }

    // Swallows touches so the background scroll view can't be scrolled by the user.
    private fun consumeTouch(view: View, event: MotionEvent): Boolean {
        return true
    }

    private fun finishOnDismiss(di: DialogInterface) {
        IntentHelper.finishActivityWithAnimation(this)
    }

    private fun hasDeepLink(): Boolean {
        // A URI with no path segments counts as having no deep link, as does a missing intent or
        // data.
        val size = intent?.data?.pathSegments?.size ?: 0
        return size > 0
    }

    private fun observeLatestVersion() {
        val observable: LiveData<Resource<LatestVersionModel>> = viewModel.latestVersionObservable()
        observable.observe(this, object : ResourceObserver<LatestVersionModel>(resources) {
            override fun onLoading(data: LatestVersionModel?) {

            }

            override fun onError(data: LatestVersionModel?, message: String?, code: Int) {
                onLatestVersionError(message)
            }

            override fun onSuccess(data: LatestVersionModel?) {
                onLatestVersionSuccess(data)
            }
        })
    }

    private fun observeShortLink() {
        val observable: LiveData<Resource<String>> = viewModel.observableshortLinkHandler()
        observable.observe(this, object : ResourceObserver<String>(resources) {
            override fun onLoading(data: String?) {
            }

            override fun onError(data: String?, message: String?) {
                startMainPage()
            }

            override fun onSuccess(data: String?) {
                // A handled link closes only the splash screen. Otherwise the web view page opens,
                // as it does on error.
                val sent: Boolean = IntentHelper.sendDeepLink(this@SplashActivity, data)
                if (sent) {
                    finish()
                } else {
                    startMainPage()
                }
            }

        })
    }

    fun onLatestVersionError(message: String?) {
        val dialog = ErrorDialog(this, message)
        dialog.setOnDismissListener { di: DialogInterface -> finishOnDismiss(di) }
        dialog.show()
    }

    fun onLatestVersionSuccess(data: LatestVersionModel?) {
        if (data == null) {
            // A null payload is treated like a server error: the dialog is shown and the activity
            // finishes when it is dismissed.
            onLatestVersionError(getString(R.string.errorConnectingServer))
            return
        }
        if (data.isNewUpdateExist) {
            showUpdateDialog(data.isForceUpdate, data.updateMessage)
        }else if (hasDeepLink()){
            // The non-null assertion relies on hasDeepLink having found intent data, so dataString
            // exists.
            val link = intent.dataString!!
            viewModel.handleShortLink(link)
        } else {
            startMainPage()
        }
    }

    override fun onPause() {
        // Cancelling on pause stops background updates. onResume builds a new animator each time.
        if (animator != null) {
            if (animator!!.isRunning) {
                animator!!.cancel()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each cycle runs from 0 to 1 over 35 seconds at constant speed and restarts forever.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 35000L
        }
        animator!!.addUpdateListener { animation -> updateBackgroundOffset(animation) }
        animator!!.start()
        startAppCenter()
    }

    fun showNetworkErrorDialog(){
        val dialog = ConfirmDialog(this, getString(R.string.retry), getString(R.string.exit),
            getString(R.string.checkYourConnection), object : ConfirmDialog.Function {
                override fun onNo() {
                    IntentHelper.finishActivityWithAnimation(this@SplashActivity)
                }

                override fun onYes() {
                    checkingNetworkConnection()
                }
            })
        dialog.show()
    }

    fun showUpdateDialog(forceUpdate: Boolean, message: String?) {
        // An update message that ValidatorHelper rejects is replaced with the default text.
        val text = if (!ValidatorHelper.isValidString(message)) getString(R.string.updateMessage) else message
        // A forced update has no path to startMainPage: every dismissal of the dialog calls
        // updateApplication.
        if (forceUpdate) {
            val dialog = ErrorDialog(this, text, getString(R.string.install))
            dialog.setOnDismissListener { di: DialogInterface -> updateOnDismiss(di) }
            dialog.show()
        } else {
            val dialog = ConfirmDialog(this, getString(R.string.install), getString(R.string.later),
                    text, object : ConfirmDialog.Function {
                        override fun onNo() {
                            // "Later" continues into the app without updating.
                            startMainPage()
                        }

                        override fun onYes() {
                            IntentHelper.updateApplication(this@SplashActivity)
                        }
                    })
            dialog.show()
        }
    }

    private fun startAppCenter() {
        AppCenter.start(application, "<APP_CENTER_APP_SECRET>",
                Analytics::class.java, Crashes::class.java)
    }

    fun startMainPage() {
        IntentHelper.startActivityAndFinishThis(this, WebViewActivity::class.java)
    }

    // Scrolls the two stacked background images upward in a seamless loop.
    private fun updateBackgroundOffset(animation: ValueAnimator) {
        // Example: with a height of 1000 px and a value of 0.25, the first image sits at −250 and
        // the second at 750, directly below it. At a value of 1 the second reaches 0, matching the
        // first image's start position, so the restart at 0 shows the same frame.
        val value = animation.animatedValue as Float
        val y = findViewById<ImageView>(R.id.act_Splash_backgroundOne).height.toFloat()
        findViewById<ImageView>(R.id.act_Splash_backgroundOne).translationY = -value * y
        findViewById<ImageView>(R.id.act_Splash_backgroundTwo).translationY = y - value * y
    }


    private fun checkNotificationPermission(){
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions go straight
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) {
                viewModel.splashStarted()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            viewModel.splashStarted()
        }
    }

    private fun onPermissionResult(granted: Boolean) {
        // The answer is ignored, so the splash proceeds whether or not permission was granted.
        viewModel.splashStarted()
    }

    private fun updateOnDismiss(di: DialogInterface) {
        IntentHelper.updateApplication(this)
    }
}
