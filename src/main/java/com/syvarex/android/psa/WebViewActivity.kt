/*
 * Hosts a web app in a WebView and bridges it to native features in both directions. setupWebView
 * configures the WebView, serves cached scripts and bundled fonts, seeds login cookies and an auth
 * header, and can load the start URL. Observers then turn LiveData results into shellCallbacks.*
 * JavaScript strings built by JSFunctions, which runJsOnPage runs on the UI thread. The page calls
 * back through JsClient for location, images, SMS, inbox messages, login, logout, caches and
 * permissions. Push notifications and an opened inbox message id are queued until onPageFinished
 * clears isPageLoading, then delivered in arrival order.
 */
package com.syvarex.android.psa

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.rudderstack.android.sdk.core.RudderClient
import com.webengage.sdk.android.bridge.WebEngageMobileBridge
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.api.PersistentCookieStore
import com.syvarex.android.api.response.LoginUser
import com.syvarex.android.extensions.checkStoreInstalled
import com.syvarex.android.extensions.openStoreFeedback
import com.syvarex.android.helper.ApplicationUtility
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper.isValidString
import com.syvarex.android.helper.ValidatorHelper.listSize
import com.syvarex.android.model.InboxMessage
import com.syvarex.android.model.LocalDeeplinkUrls
import com.syvarex.android.model.LocationState
import com.syvarex.android.model.ObservableLocation
import com.syvarex.android.model.PushNotificationData
import com.syvarex.android.model.Resource
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver
import com.syvarex.android.social.BaseUploadPhotoActivity
import com.syvarex.android.util.TelvoTecUtil
import com.syvarex.android.util.toHttpsUrl
import com.syvarex.android.util.withWebViewBaseUrl
import io.appmetrica.analytics.AppMetrica
import java.io.File
import java.io.FileInputStream
import java.io.FilenameFilter
import java.io.InputStream
import java.net.CookieManager
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

open class WebViewActivity : BaseUploadPhotoActivity() {

    /**
     * Null until initializeViewModel runs; every use goes through a safe call, so calls made
     * before then do nothing.
     */
    var viewModel: WebviewViewModel? = null

    @Inject
    lateinit var gson: Gson

    /**
     * Comes from the ARG_TITLE extra or a non-empty "title" query parameter; getPageTitle turns
     * null into an empty string.
     */
    private var webTitle: String? = null
    /**
     * The page to load, set by checkPassedData, checkDeepLink, openUrl and short-link resolution;
     * setupWebView uses PWA home when it is not a valid string.
     */
    private var url: String? = null
    private var webView: WebView? = null
    private var progressContainer: ViewGroup? = null
    var lytMain: ViewGroup? = null
    /**
     * Passed as shouldReplaceBaseUrl for the first load, so only deep-linked or external URLs are
     * rewritten by withWebViewBaseUrl.
     */
    private var isExternalUrl = false
    /**
     * Holds the WebView's file chooser callback from onShowFileChooser until openDocumentLauncher
     * returns; it is answered and then cleared so each callback is answered once.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    @Inject
    lateinit var cookieManager: CookieManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var myCookieStore: PersistentCookieStore

    /**
     * Set to false only by the second menu button, so finishWithAnimation closes the activity
     * instead of stepping back; every navigation sets it back to true.
     */
    private var canGoBackInWebView = true
    /**
     * Starts true, so anything queued before the first onPageFinished waits instead of running
     * against a page that isn't ready.
     */
    private var isPageLoading = true
    /**
     * FIFO queue: add appends at the tail and pop takes the head, so notifications reach the page
     * in arrival order.
     */
    private val pendingPushNotifications = LinkedList<PushNotificationData>()
    @Inject
    lateinit var observableLocation: ObservableLocation
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set by the page through requestLocationUpdates and used when location updates start after
     * settings are enabled.
     */
    private var locationAccuracy = 1
    /**
     * True means the back action moves through WebView history or closes; false hands it to the
     * page as onBackKeyPressed. Each navigation resets it to true.
     */
    private var interceptBackKey = true
    /**
     * -1 means no message. A value above zero is sent once as onMessageOpened on the next flush
     * and then reset, so 0 is treated as no message too.
     */
    private var inboxMessageId = -1

    /**
     * Keys are lowercase file names. A .ttf request is served from the matching font resource
     * instead of the network; the requested name is lowercased first, so "IRANSansMobile.ttf" also
     * matches.
     */
    private val fontResources = hashMapOf(
        "iransansmobile.ttf" to R.font.iransansmobile,
        "iransansmobile_bold.ttf" to R.font.iransansmobile_bold,
        "iransansmobile_light.ttf" to R.font.iransansmobile_light,
        "iransansmobile_ultralight.ttf" to R.font.iransansmobile_ultralight,
        "iransansmobile_medium.ttf" to R.font.iransansmobile_medium
    )

    /** Requests the notification permission; the result is not used. */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->

    }

    /** Delivers the picked document to the WebView file chooser. */
    private val openDocumentLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) {
        // A cancelled picker gives null, and the page then receives null, which ends its file
        // input request.
        fileCallback?.onReceiveValue(if (it != null) arrayOf(it) else null)
        // Cleared so a later chooser call doesn't answer this callback a second time.
        fileCallback = null
    }

    /**
     * On API 33 and later this checks the runtime POST_NOTIFICATIONS grant; earlier versions have
     * no such permission, so it reports whether notifications are enabled for the app.
     */
    private val canSendNotification: Boolean
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else {
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            }
        }

    override fun getPageTitle(): String = webTitle.orEmpty()

    private fun evaluateJs(js: String) {
        // The trailing ";" ends the snippet; the result callback is null, so any return value from
        // the page is dropped.
        webView?.evaluateJavascript("$js;", null)
    }

    private fun reloadWebView() {
        webView?.reload()
    }

    private fun hideErrorContainer() {
        findViewById<LinearLayout>(R.id.act_webView_lytErrorContainer)?.visibility = View.GONE
    }

    private fun showErrorContainer() {
        findViewById<LinearLayout>(R.id.act_webView_lytErrorContainer).visibility = View.VISIBLE
    }

    /**
     * Only the URL is used: it goes to whichever app handles ACTION_VIEW. If none does, the
     * exception is logged and the download is dropped.
     */
    private fun openDownloadUrl(downloadUrl: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(downloadUrl)
            })
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Measures the bundle by flattening it into a Parcel; the parcel is recycled in finally even
     * when writing throws.
     */
    private fun bundleSize(bundle: Bundle): Int {
        val parcel = Parcel.obtain()
        return try {
            bundle.writeToParcel(parcel, 0)
            parcel.dataSize()
        } finally {
            parcel.recycle()
        }
    }

    private fun sendLocationPermissionError() {
        // Every permission or location-settings failure reaches the page as error code 3 with this
        // reason.
        runJsOnPage(JSFunctions.onLocationError(3, "permission not grant"))
    }

    /**
     * Safe to call from any thread. JsClient methods run on a WebView background thread, but
     * evaluateJavascript needs the UI thread, so the call is posted with runOnUiThread.
     */
    fun runJsOnPage(js: String) {
        Timber.e("JSFunctions: $js")
        runOnUiThread {
            evaluateJs(js)
        }
    }

    private fun observeSms() {
        // A null SMS value is ignored; otherwise only the message body is forwarded.
        viewModel?.smsLiveData?.observe(this, Observer {
            if (it != null) {
                runJsOnPage(JSFunctions.onSMSReceived(it.body))
            }
        })
    }

    private fun observeInboxMessages() {
        viewModel?.observableMessageCount?.observe(this, Observer {
            // A negative count is sent with success false, along with that negative count.
            runJsOnPage(JSFunctions.onUnReadCountReceived(it >= 0, it))
        })
        viewModel?.observableMessage?.observe(this, Observer {
            // A null message gives success false, and Gson serializes it as the string "null".
            runJsOnPage(JSFunctions.onInboxMessageReceived(it != null, it, gson))
        })
        viewModel?.observableMessageList?.observe(this, Observer {
            runJsOnPage(JSFunctions.onInboxMessagesReceived(it != null, it, gson))
        })
    }

    private fun observeLocation() {
        // Any emission other than SUCCESS, including null, becomes onLocationError with the state
        // (or -1) and the message (or "").
        observableLocation.observe(this, Observer {
            if (it != null && it.state == LocationState.SUCCESS) {
                runJsOnPage(JSFunctions.onLocationReceived(it.latitude, it.longitude))
            } else {
                runJsOnPage(JSFunctions.onLocationError(it?.state ?: -1, it?.stateMessage ?: ""))
            }
        })
    }

    private fun observePushNotifications() {
        // Queued first and then flushed; if the page is still loading the item stays queued until
        // onPageFinished flushes it.
        viewModel?.pushNotifiactionObservable()?.observe(this, Observer {
            pendingPushNotifications.add(it)
            flushPendingNotifications()
        })
    }

    private fun observePictures() {
        viewModel?.observablePicture?.observe(this, ObservePictureObserver(this, resources))
    }

    /**
     * Tells the page an image pick failed, with empty fileName and url and status false.
     */
    fun sendImageFailure() {
        runJsOnPage(JSFunctions.onImgReceived("", "", false))
    }

    override fun initUiFields() {
        super.initUiFields()
        webView = findViewById(R.id.webView)
        progressContainer = findViewById(R.id.lnlProgressContainer)
        lytMain = findViewById(R.id.lytMain)
    }

    /** Hides the toolbar's back button. */
    fun hideBackButton() {
        imgRightButton?.visibility = View.GONE
    }

    override fun initializeViewModel() {
        // Created through the injected factory and scoped to this activity, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[WebviewViewModel::class.java]
    }

    /**
     * Reuses this instance for a new link. A data URI that is a short link takes priority and is
     * loaded through its https form. If not, the ARG_URL extra is used, and last the data URI's
     * "url" query parameter; openUrl ignores null or invalid values. inboxMessageId is then
     * replaced (missing means -1) and delivery is attempted.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        val extras = intent.extras
        val uri = intent.data
        if (uri != null && isShortLink(uri.toString())) {
            openUrl(uri.toHttpsUrl())
        } else if (extras?.containsKey(ARG_URL) == true) {
            openUrl(intent.getStringExtra(ARG_URL))
        } else {
            openUrl(uri?.getQueryParameter("url"))
        }
        inboxMessageId = extras?.getInt(ARG_INBOX_MESSAGE_ID, -1) ?: -1
        flushPendingNotifications()
    }

    override fun onSecondMenuClicked() {
        super.onSecondMenuClicked()
        // Disables the history step so finishWithAnimation below closes the activity.
        canGoBackInWebView = false
        finishWithAnimation()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // onCreate skips the first load when there is saved state, so this is what brings the page
        // back: the full WebView state if it was stored, otherwise a plain reload of the saved
        // URL. The saved title is not read.
        super.onRestoreInstanceState(savedInstanceState)

        val savedWebView = savedInstanceState.getBundle("WEBVIEW_STATE")
        if (savedWebView != null) {
            webView?.restoreState(savedWebView)
        } else {
            val url = savedInstanceState.getString("WEBVIEW_URL")
            if (url != null) {
                webView?.loadUrl(url)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val webViewBundle = Bundle()
        // saveState returns null when nothing was saved, so a non-null result counts as success;
        // any throwable counts as failure.
        val webViewSaved = try {
            webView?.saveState(webViewBundle) != null
        } catch (e: Throwable) {
            false
        }
        // Only a WebView state bundle under 250,000 bytes is kept whole. A 300,000-byte state
        // falls back to URL and title strings, so the back history is lost on restore.
        if (webViewSaved && bundleSize(webViewBundle) < 250_000) {
            outState.putBundle("WEBVIEW_STATE", webViewBundle)
        } else {
            outState.putString("WEBVIEW_URL", webView?.url)
            outState.putString("WEBVIEW_TITLE", webView?.title)
        }
    }

    override fun onResume() {
        super.onResume()
        runJsOnPage(JSFunctions.onResume())
    }

    override fun finishWithAnimation() {
        // Three outcomes: step back in WebView history; close when there is no history or history
        // was disabled; or, when the page has taken the back key, only notify the page.
        if (interceptBackKey) {
            if (webView?.canGoBack() == true && canGoBackInWebView) {
                webView?.goBack()
            } else {
                super.finishWithAnimation()
            }
        } else {
            runJsOnPage(JSFunctions.onBackKeyPressed())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    private fun setupWebView(shouldLoadUrl: Boolean) {
        // With no valid URL from extras or a deep link, the PWA home page is used.
        if (!isValidString(url)) {
            url = "https://feature-psa.orders.example/"
            url = MyApplication.PWA_HOME(false)
        }
        toolbar.visibility = View.GONE

        findViewById<ImageView>(R.id.act_webView_imgReload).setOnClickListener {
            reloadWebView()
        }

        Timber.e("URL: %s", addParametersToUrl(url))
        // Remote debugging is on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        // support third party cookies
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.setGeolocationEnabled(true)

        webView?.isFocusable = true
        webView?.isFocusableInTouchMode = true
        // Clears disk files as well as memory when local caching is disabled.
        if (MyApplication.disableLocalCache) {
            webView?.clearCache(true)
        }

        webView?.requestFocus(View.FOCUS_DOWN)
        // Appends a marker to the default user agent, so every request from this WebView carries
        // it.
        webView?.settings?.userAgentString = webView?.settings?.userAgentString + "~~PSAANDROID"
        webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
        webView?.settings?.domStorageEnabled = true
        webView?.settings?.databaseEnabled = true

        webView?.settings?.useWideViewPort = true

        webView?.settings?.allowFileAccess = true

        webView?.settings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webView?.settings?.setSupportZoom(true)
        webView?.isHorizontalScrollBarEnabled = false

        //Download form webview
        webView?.setDownloadListener { downloadUrl, userAgent, contentDisposition, mimeType, contentLength ->
            openDownloadUrl(downloadUrl, userAgent, contentDisposition, mimeType, contentLength)
        }

        // Captured for the intent queries in shouldOverrideUrlLoading.
        val pm = packageManager

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // Returning false tells the WebView that no chooser was shown.
                if (filePathCallback == null) return false
                // Cancel any pending callback from a previous invocation
                fileCallback?.onReceiveValue(null)
                fileCallback = filePathCallback
                val acceptedTypes = fileChooserParams?.acceptTypes
                val mimeType = if (!acceptedTypes.isNullOrEmpty()) acceptedTypes[0] else "*/*"
                return try { openDocumentLauncher.launch(arrayOf(mimeType)); true } catch (e: Throwable) { false }
            }
        }

        webView?.webViewClient = object : WebViewClient() {
            // The caches folder under filesDir, resolved once when this client is created; .js
            // requests are answered from files in it.
            val directory = File(cashesDir(this@WebViewActivity))

            // Each history change resets both back flags; the parameterized URL is only logged.
            override fun doUpdateVisitedHistory(view: WebView?, nullableUrl: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, nullableUrl, isReload)
                val url = addParametersToUrl(nullableUrl)
                Timber.e("url: %s", url)
                interceptBackKey = true
                canGoBackInWebView = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The tag holds the URL of a failed load. The error view is hidden only when the
                // finished URL differs, so a failure on X followed by onPageFinished(X) keeps it
                // visible. Clearing the tag lets the next success hide it.
                if (view?.tag != url) {
                    hideErrorContainer()
                }
                view?.tag = null
                isPageLoading = false
                progressContainer?.visibility = View.GONE
                // The page is ready now, so queued notifications and the opened message id are
                // sent.
                flushPendingNotifications()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                isPageLoading = true
                progressContainer?.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // isForMainFrame exists from API 23; errors in subresources such as images are
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request?.isForMainFrame == true) {
                    showErrorContainer()
                    view?.tag = request.url.toString()
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, error)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only an HTTP error for the current page URL shows the error view; failing
                    // subresources don't.
                    if (request?.url?.toString() == view?.url) {
                        showErrorContainer()
                        view?.tag = view?.url
                    }
                }
            }

            // Wraps a local stream as a 200 OK UTF-8 response with a wildcard
            // Access-Control-Allow-Origin header, so scripts and fonts can be read from any page
            // origin.
            fun WResponse(mimeType: String, inputStream: InputStream): WebResourceResponse {
                val headers = hashMapOf("Access-Control-Allow-Origin" to "*")
                return WebResourceResponse(mimeType, "UTF-8", HttpURLConnection.HTTP_OK, "OK", headers, inputStream)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                try {
                    url?.also {
                        // A .js URL whose extracted file name exactly matches a file in the caches
                        // folder is served from that file; if nothing matches, the request goes to
                        // the network.
                        val fileName = HttpDownloadUtility.extractFilenameFromUrl(it)
                        if (isValidString(fileName) && it.endsWith(".js")) {
                            directory.listFiles(FilenameFilter { _, name -> name == fileName })?.takeIf { it.isNotEmpty() }?.first()?.let {
                                Timber.e("PSA-Cache $fileName cached")
                                return WResponse("application/javascript", FileInputStream(it))
                            }
                        } else if (it.endsWith(".ttf")) {
                            if (fontResources.containsKey(fileName.lowercase(Locale.getDefault()))) {
                                Timber.e("PSA-Cache $fileName cached")
                                val inputStream = resources.openRawResource(fontResources[fileName.lowercase(Locale.ROOT)]!!)
                                return WResponse("font/ttf", inputStream)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return super.shouldInterceptRequest(view, url)
            }

            // Always returns true and loads the URL itself, so the app query parameters are
            // appended. tel: links open the dialer. Other URLs are sent as deep links when one of
            // this package's own activities handles them, and otherwise are loaded here.
            override fun shouldOverrideUrlLoading(view: WebView?, nullableUrl: String?): Boolean {
                val url = nullableUrl ?: ""
                interceptBackKey = true
                canGoBackInWebView = true
                if (url.startsWith("tel:")) {
                    try {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                } else if (!url.endsWith("orders.example/") && !url.endsWith("delivery.example/") && !url.endsWith("delivery.example/?") && !url.endsWith("orders.example/?")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    val resInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    for (resInfo in resInfos) {
                        // A match is made by package name, so only this app's own activities turn
                        // a link into a deep link.
                        if (resInfo != null && resInfo.activityInfo.packageName != null && resInfo.activityInfo.packageName.equals(packageName)) {
                            IntentHelper.sendDeepLink(this@WebViewActivity, url)
                            return true
                        }
                    }
                }
                view?.loadUrl(addParametersToUrl(url, false))
                Timber.e("url: %s", addParametersToUrl(url))
                return true
            }
        }

        // The page reaches these methods as window.JsClient; only methods marked
        // @JavascriptInterface are visible.
        webView?.addJavascriptInterface(JsClient(), "JsClient")

        webView?.addJavascriptInterface(WebEngageMobileBridge(this), "__WEBENGAGE_MOBILE_BRIDGE__")

        val headers: MutableMap<String, String> = HashMap()
        // The Bearer header goes only with the first loadUrl below, not with later navigations.
        val xOAuth = userManager.getOAuthToken()
        if (isValidString(xOAuth)) {
            headers["Authorization"] = "Bearer $xOAuth"
        }

        val cookies = myCookieStore.getLoginCookies()

        // Cookies are copied only for a logged-in user whose cookie store has at least one login
        // cookie.
        if (userManager.isUserLogin && listSize(cookies) > 0) {
            CookieSyncManager.createInstance(this)
            val cookieManager = android.webkit.CookieManager.getInstance()
            // Starts empty and gains "; " before every cookie after the first; cookies a=1 and b=2
            // give "a=1; b=2".
            headers["Cookie"] = ""
            for (cook in cookies) {
                val cookStr = cook.toString()
                cookieManager.setCookie("orders.example", cookStr)

                if ("orders.example".contains("www.")) {
                    cookieManager.setCookie("orders.example".replace("www.", ""), cookStr)
                } else {
                    cookieManager.setCookie("www." + "orders.example", cookStr)
                }
                if (isValidString(headers["Cookie"])) {
                    headers["Cookie"] = headers["Cookie"] + "; "
                }
                headers["Cookie"] = headers["Cookie"] + cookStr

            }
            // Writes the cookies set above to storage before the first load.
            CookieSyncManager.getInstance().sync()
        }
        // False when the activity is recreated with saved state, leaving the load to
        // onRestoreInstanceState.
        if (shouldLoadUrl) {
            webView?.loadUrl(addParametersToUrl(url, isExternalUrl), headers)
        }
    }

    fun addParametersToUrl(url: String?, shouldReplaceBaseUrl: Boolean = true): String {
        var urlParam = url
        if (shouldReplaceBaseUrl) {
            urlParam = url.withWebViewBaseUrl(userManager)
        }
        var builder = ""
        builder += if (urlParam?.contains("?") == true) {
            "&"
        } else {
            "?"
        }
        builder += "app"

        builder += "&locale=" + ApplicationUtility.with().locale
        return urlParam + builder
    }

    /**
     * Short links are resolved asynchronously and then checked; other URLs are checked at once.
     * URLs that fail checkUrlIsValid are dropped, and the current page stays.
     */
    private fun openUrl(newUrl: String?) {
        if (!isValidString(newUrl)) return
        newUrl?.takeIf { it.isNotEmpty() }?.let {
            if (isShortLink(it)) {
                resolveShortLink(it) { resolvedUrl ->
                    val resolved = resolvedUrl?.takeIf { isValidString(it) }
                    if (resolved != null && viewModel?.checkUrlIsValid(resolved) == true) {
                        url = resolved
                        webView?.loadUrl(addParametersToUrl(url))
                    }
                }
            } else if (viewModel?.checkUrlIsValid(it) == true) {
                url = it
                webView?.loadUrl(addParametersToUrl(url))
            }
        }
    }

    private fun isShortLink(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // A match is a substring test against each known short-link pattern, not a host
        // comparison.
        return LocalDeeplinkUrls.SHORT_LINKS.any { url.contains(it) }
    }

    /**
     * A link that can't be resolved falls back to PWA home. A non-empty "title" query parameter
     * becomes the page title. If parsing fails, url is set to PWA home but nothing loads.
     */
    private fun openShortLink(shortUrl: String) {
        resolveShortLink(shortUrl) { resolvedUrl ->
            val finalUrl = resolvedUrl?.takeIf { isValidString(it) } ?: MyApplication.PWA_HOME(false)
            val uri = try { Uri.parse(finalUrl) } catch (e: Exception) { url = MyApplication.PWA_HOME(false); return@resolveShortLink }
            uri.getQueryParameter("title")?.let { if (isValidString(it)) webTitle = it }
            url = finalUrl
            if (isUserCameFromFollowOrderDeepLink()) {
                url = finalUrl
            }
            webView?.loadUrl(addParametersToUrl(url))
        }
    }

    /**
     * Each call observes a new LiveData with this activity's lifecycle, so results arrive only
     * while the activity is active. With no viewModel or appExecutors, nothing resolves and
     * onResult is never called.
     */
    private fun resolveShortLink(url: String, onResult: (String?) -> Unit) {
        runOnUiThread {
            val liveData = MutableLiveData<Resource<String>>()
            liveData.observe(this, ResolveShortLinkObserver(onResult, resources))
            viewModel?.appExecutors?.let {
                TelvoTecUtil.resolveShortLink(url, liveData, it)
            }
        }
    }

    private fun hasPathSegments(): Boolean {
        val uri = intent.data ?: return false
        val pathSegments = uri.pathSegments ?: return false
        return pathSegments.size > 0
    }

    /**
     * True when the first path segment of the launching URI equals "fo", compared in lowercase.
     */
    internal fun isUserCameFromFollowOrderDeepLink(): Boolean {
        if (hasPathSegments()
            && intent.data?.pathSegments?.get(0)?.lowercase(Locale.getDefault()) == FOLLOW_ORDER_PATH) {
            return true
        }
        return false
    }

    /**
     * Short links are resolved and loaded straight away. Otherwise a valid "url" query parameter,
     * or PWA home, becomes the URL. Follow-order links use the whole data string instead. The URL
     * is marked external so the first load rewrites its base.
     */
    override fun checkDeepLink() {
        val uri = intent.data ?: return
        val httpsUrl = uri.toHttpsUrl()
        if (isShortLink(httpsUrl)) {
            openShortLink(httpsUrl)
            return
        }
        uri.getQueryParameter("title")?.let { if (isValidString(it)) webTitle = it }
        val viewModelUrl = uri.getQueryParameter("url")?.takeIf { isValidString(it) && viewModel?.checkUrlIsValid(it) == true }
        url = viewModelUrl ?: MyApplication.PWA_HOME(false)
        if (isUserCameFromFollowOrderDeepLink()) {
            url = intent.dataString
        }
        isExternalUrl = true
    }

    /**
     * ARG_URL is accepted only when checkUrlIsValid passes, so a null viewModel rejects it. The
     * external flag counts only together with an accepted URL.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        intent.extras?.let {
            inboxMessageId = it.getInt(ARG_INBOX_MESSAGE_ID, -1)
            if (it.containsKey(ARG_TITLE)) {
                webTitle = it.getString(ARG_TITLE)
            }
            if (it.containsKey(ARG_URL)) {
                val passedUrl = it.getString(ARG_URL)
                if (passedUrl != null && viewModel?.checkUrlIsValid(passedUrl) == true) {
                    url = passedUrl
                    if (it.getBoolean(ARG_IS_EXTERNAL_URL, false)) {
                        isExternalUrl = true
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the layout can't be inflated, the activity is finishing and no WebView exists, so
        // setup and observers are skipped; forceSwitch only logs.
        if (setupContentView()) {
            JsClient().forceSwitch()
            return
        }
        setupWebView(savedInstanceState == null)
        observePushNotifications()
        observeLocation()
        observeSms()
        observePictures()
        observeInboxMessages()
    }

    /** Returns true when the layout with the WebView could not be inflated. */
    private fun setupContentView(): Boolean {
        return try {
            setContentView(R.layout.activity_web_view)
            false
        } catch (e: Exception) {
            e.printStackTrace()
            analyticsHelper.setEvent("log", "Missing webView")
            Toast.makeText(this, getString(R.string.errorInitiatingWebview), Toast.LENGTH_SHORT).show()
            // webView is still null here, so canGoBack isn't true and the base finish path runs.
            finishWithAnimation()
            true
        }
    }


    override fun onPushClicked(data: PushNotificationData?) {
        super.onPushClicked(data)
        // A null payload is not queued, but a flush is still attempted.
        data?.let { pendingPushNotifications.add(it) }
        flushPendingNotifications()
    }

    private fun flushPendingNotifications() {
        // Nothing is sent while a page loads. After that the opened message goes first, then each
        // push in order: received pushes as onPushReceived, all others as onPushClicked.
        if (isPageLoading) return
        if (inboxMessageId > 0) {
            runJsOnPage(JSFunctions.onMessageOpened(inboxMessageId))
            inboxMessageId = -1
        }
        while (!pendingPushNotifications.isEmpty()) {
            val pendingPushNotification = pendingPushNotifications.pop()
            if (pendingPushNotification.isTypeReceived) {
                runJsOnPage(JSFunctions.onPushReceived(pendingPushNotification.data))
            } else {
                runJsOnPage(JSFunctions.onPushClicked(pendingPushNotification.data))
            }
        }
    }

    /** Called after location permissions are granted. */
    override fun onLocationPermissionGrant(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Settings are checked next; enabled settings lead to onLocationSettingEnable, which
        // starts updates.
        checkLocationSettingsAndRequest(requestCode)
    }

    /** Called after location permissions are not granted. */
    override fun onLocationPermissionNotGrant(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        Timber.e("location permission is not granted by user")
        sendLocationPermissionError()
    }

    /** Called after location setting was disabled. */
    override fun onLocationSettingDisabled(requestCode: Int) {
        Timber.e("location setting disable")
        sendLocationPermissionError()
    }

    /** Called after location setting was enabled. */
    override fun onLocationSettingEnable(requestCode: Int) {
        // Uses the accuracy the page last asked for, 1 by default.
        observableLocation.startLocationUpdates(this, locationAccuracy)
    }

    /** Called after there is an exception in location setting. */
    override fun onLocationSettingException(requestCode: Int) {
        Timber.e("location setting exception")
        sendLocationPermissionError()
    }

    private fun requestLocationPermission() {
        // Skips the request while the activity is finishing or destroyed; the settings check runs
        // directly only when checkPermissionAndRequest returns true.
        if (!isFinishing && !isDestroyed) {
            if (checkPermissionAndRequest(LOCATION_PERMISSION_REQUEST_CODE, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
                checkLocationSettingsAndRequest(LOCATION_PERMISSION_REQUEST_CODE)
            }
        }
    }

    override fun onActivityResultErrorOnGallery() {
        super.onActivityResultErrorOnGallery()
        sendImageFailure()
    }

    override fun onActivityResultErrorOnCamera() {
        super.onActivityResultErrorOnCamera()
        sendImageFailure()
    }

    override fun loadImageFromUri(imageUri: Uri?) {
        Timber.d("Photo Upload loadImageFromUri [%s]", imageUri)
        // A null URI returns with no callback to the page.
        if (imageUri == null) return
        var isSuccess = false
        (viewModel as WebviewViewModel).compressImage(baseContext, imageUri)?.let { file ->
            viewModel?.let {
                it.uploadImage(Uri.fromFile(file))
                isSuccess = true
            }
        }
        if (!isSuccess) {
            Timber.e("Image compression failed for uri: $imageUri")
        }
    }

    fun storeReview() {
        // Opens the store feedback screen only when the store app is installed; otherwise nothing
        // happens.
        if (checkStoreInstalled()) {
            openStoreFeedback()
        }
    }

    override fun getSecondMenuImageResource(): Int = 0

    /**
     * The WebView calls these methods on its own background thread, which is why UI work here is
     * wrapped in runOnUiThread. Both requestImage overloads are exposed.
     */
    inner class JsClient {
        @JavascriptInterface
        fun forceSwitch() {
            Timber.e("JsClient: forceSwitch")
        }

        @JavascriptInterface
        fun SMS(phone: String, body: String) {
            Timber.e("JsClient: SMS")
            IntentHelper.sms(this@WebViewActivity, phone, body)
        }

        @JavascriptInterface
        fun requestLocationUpdates(accuracy: Int) {
            Timber.e("JsClient: requestLocationUpdates")
            // Stored before the permission flow starts, so the later start of location updates
            // uses it.
            locationAccuracy = accuracy
            runOnUiThread {
                requestLocationPermission()
            }
        }

        @JavascriptInterface
        fun stopLocationUpdates() {
            Timber.e("JsClient: stopLocationUpdates")
            observableLocation.stopLocationUpdates()
        }

        @JavascriptInterface
        fun makeCall(phone: String) {
            Timber.e("JsClient: makeCall")
            IntentHelper.call(this@WebViewActivity, phone)
        }

        @JavascriptInterface
        fun requestImage(pickerType: Int) {
            Timber.e("JsClient: requestImage")
            // Only IMAGE_REQUEST_TYPE_CAMERA (0) takes the first branch; 1 or any other value
            // takes the other.
            if (pickerType == IMAGE_REQUEST_TYPE_CAMERA) {
                selectMode(8425)
            } else {
                selectMode(7445)
            }
        }

        @JavascriptInterface
        fun requestImage(pickerType: Int, token: String) {
            Timber.e("JsClient: requestImage")
            // The token is stored in userManager before the picker opens.
            userManager.setUploadImageToken(token)
            if (pickerType == IMAGE_REQUEST_TYPE_CAMERA) {
                selectMode(8425)
            } else {
                selectMode(7445)
            }
        }

        @JavascriptInterface
        fun onClose() {
            Timber.e("JsClient: onClose")
            runOnUiThread {
                try {
                    // finishAffinity closes this task's stack of activities; if it throws, only
                    // this activity finishes.
                    finishAffinity()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }

            }
        }

        @JavascriptInterface
        fun onOrderStateChanged() {
            Timber.e("JsClient: onOrderStateChanged")
        }

        @JavascriptInterface
        fun onLogout() {
            Timber.e("JsClient: onLogout")
            userLoggedOut()
        }

        @JavascriptInterface
        fun openInBrowser(url: String, shouldClose: Boolean) {
            Timber.e("JsClient: openInBrowser")
            IntentHelper.openInBrowser(this@WebViewActivity, url)
            // The browser is opened first, then the app closes when asked.
            if (shouldClose) {
                onClose()
            }
        }

        @JavascriptInterface
        fun share(shareUrl: String, subject: String? = "") {
            Timber.e("JsClient: share")
            IntentHelper.share(this@WebViewActivity, shareUrl, subject)

        }

        @JavascriptInterface
        fun trackMetricaEvent(eventName: String, params: String?) {
            Timber.e("JsClient: trackMetricaEvent")
            // params is passed as a raw string.
            AppMetrica.reportEvent(eventName, params)
        }

        @JavascriptInterface
        fun trackAdjustEvent(eventName: String, action: String) {
            Timber.e("JsClient: trackAdjustEvent")
            analyticsHelper?.sendAdjustEvent(eventName, action)
        }

        @JavascriptInterface
        fun initSMSListener() {
            Timber.e("JsClient: initSMSListener")

            SMSReceiver.startListeningForSMS(this@WebViewActivity)
        }

        @JavascriptInterface
        fun interceptBackKey(shouldIntercept: Boolean) {
            Timber.e("JsClient: interceptBackKey => $shouldIntercept")
            // false hands the back key to the page until the next navigation resets it.
            interceptBackKey = shouldIntercept
        }

        @JavascriptInterface
        fun requestDeviceInfo() {
            Timber.e("JsClient: requestDeviceInfo")
            // Replies with the device and app details built by JSFunctions.init.
            runJsOnPage(JSFunctions.init())
        }

        @JavascriptInterface
        fun getFCMToken() {
            Timber.e("JsClient: getFCMToken")
            // Replies with an empty JSON object.
            runJsOnPage(JSFunctions.onFCMTokenReceived())
        }

        @JavascriptInterface
        fun storeReview() {
            Timber.e("JsClient: storeReview")
            analyticsHelper.setEvent("show popup of store review", "Myket")
            this@WebViewActivity.storeReview()
        }

        @JavascriptInterface
        fun resolveShortLink(url: String, requestCode: Int) {
            runOnUiThread {
                val liveData = MutableLiveData<Resource<String>>()
                liveData.observe(this@WebViewActivity, JsClientShortLinkObserver(this@WebViewActivity, requestCode, resources))
                viewModel?.appExecutors?.let {
                    TelvoTecUtil.resolveShortLink(url, liveData, it)
                }
            }
        }

        @JavascriptInterface
        fun getInboxMessages() {
            viewModel?.getMessages()
        }

        @JavascriptInterface
        fun deleteInboxMessageRead(messageId: Int) {
            viewModel?.deleteMessage(messageId)
        }

        @JavascriptInterface
        fun setInboxMessageRead(messageId: Int) {
            viewModel?.readMessage(messageId)
        }

        @JavascriptInterface
        fun getInboxMessage(messageId: Int) {
            viewModel?.getMessage(messageId)
        }

        @JavascriptInterface
        fun getUnReadCount() {
            viewModel?.getUnreadMessageCount()
        }

        @JavascriptInterface
        fun clearCache() {
            Timber.e("JsClient: clearCache")
            // The WebView cache is cleared on the UI thread, while the cached files are deleted on
            // this bridge thread.
            runOnUiThread { webView?.clearCache(true) }
            val folder = File(cashesDir(this@WebViewActivity))
            val children = folder.list()
            for (child in children) {
                Timber.e("PSA-Cache $child deleted")
                File(folder, child).delete()
            }
        }

        // Bridge for a login made inside the web app
        @JavascriptInterface
        fun userLoggedIn(userData: String) {
            Timber.e("JsClient: userLoggedIn")
            val res: LoginUser? = try {
                gson.fromJson(userData, LoginUser::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (res != null) {
                userManager.login(res.user, res.vipDiscountPlans, res.nested_jwt, null, analyticsHelper)
                val rClient = RudderClient.getInstance()
                //Rudder Stack
                rClient?.identify("${res.user.userId}", null, null)
            }


            // Copies the web login cookies into the app's cookie store

            val cookieString = android.webkit.CookieManager.getInstance().getCookie("orders.example")
            if (isValidString(cookieString)) {
                // The app cookie store is emptied before copying. The cookie header is split on
                // ";", and each part is re-scoped with path "/" to the API host, so "a=1; b=2"
                // adds two cookies.
                cookieManager.cookieStore.removeAll()
                cookieString.split(";").forEach { cookieStringList ->
                    val cookieList: List<HttpCookie> = HttpCookie.parse(cookieStringList)
                    for (cookie in cookieList) {
                        cookie.path = "/"
                        // With the scheme removed, the domain is "newapi.delivery.example".
                        cookie.domain = "https://newapi.delivery.example".replace("https://", "")
                        cookieManager.cookieStore.add(URI.create("https://newapi.delivery.example"), cookie)
                    }
                }
            }
        }

        @JavascriptInterface
        fun userLoggedOut() {
            Timber.e("JsClient: userLoggedOut")
            // Logs out first; a failure while clearing cookies is only logged.
            userManager.logout()
            try {
                viewModel?.clearCookies(this@WebViewActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun hasNotificationPermission() {
            runOnUiThread {
                // Sends the current permission state back to the page as onNotificationPermission.
                runJsOnPage(JSFunctions.onNotificationPermission(canSendNotification))
            }
        }

        @JavascriptInterface
        fun requestNotificationPermission() {
            runOnUiThread {
                // Below API 33, this opens the app's notification settings in a new task. On 33
                // and later it asks for the runtime permission, and that result is not sent back.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Builds the JavaScript calls into the page's shellCallbacks. Object arguments are Gson
     * JsonObjects, so values are escaped JSON; onPushReceived and onPushClicked insert their data
     * raw, so it must already be valid JavaScript. For example onLocationReceived(1.5, 2.0) gives
     * shellCallbacks.onLocationReceived({"latitude":1.5,"longitude":2.0});.
     */
    object JSFunctions {
        fun onPushReceived(data: String): String {
            return "shellCallbacks.onPushReceived($data);"
        }

        fun onImgReceived(fileName: String, url: String, status: Boolean): String {
            val body = JsonObject()
            body.addProperty("url", url)
            body.addProperty("status", status)
            body.addProperty("fileName", fileName)
            // Calls shellCallbacks.onImgRecieved with that spelling, so the page must define that
            // exact name.
            return "shellCallbacks.onImgRecieved($body);"
        }

        fun onImgProgress(fileName: String, uploadProgress: Double): String {
            val body = JsonObject()
            body.addProperty("uploadProgress", uploadProgress)
            body.addProperty("fileName", fileName)
            return "shellCallbacks.onImgProgress($body);"
        }

        fun onPushClicked(data: String?): String {
            return "shellCallbacks.onPushClicked($data);"
        }

        fun onLocationReceived(latitude: Double, longitude: Double): String {
            val body = JsonObject()
            body.addProperty("latitude", latitude)
            body.addProperty("longitude", longitude)
            return "shellCallbacks.onLocationReceived($body);"
        }

        fun onLocationError(errorCode: Int, reason: String): String {
            val body = JsonObject()
            body.addProperty("responseCode", errorCode)
            body.addProperty("reason", reason)
            return "shellCallbacks.onLocationError($body);"
        }

        fun init(): String {
            val body = JsonObject()
            // "local" is always "fa", whatever the app locale is.
            body.addProperty("local", "fa")
            body.addProperty("client", "PSA_ANDROID")
            body.addProperty("optionalClient", "PSA_ANDROID")
            body.addProperty("appVersion", MyApplication.VersionName)
            body.addProperty("versionCode", MyApplication.VersionCode)
            body.addProperty("optionalVersion", MyApplication.VersionName)
            body.addProperty("optionalStore", MyApplication.STORE_NAME)
            body.addProperty("UDID", MyApplication.UDID)
            body.addProperty("deviceType", MyApplication.Model)
            body.addProperty("packageName", MyApplication.PackageName)
            body.addProperty("sdkLevel", MyApplication.SDKLevel)
            body.addProperty("google_ad_id", MyApplication.googleAdId)
            return "shellCallbacks.init($body);"
        }

        fun onInboxMessagesReceived(success: Boolean, messages: List<InboxMessage>?, gson: Gson): String {
            val body = JsonObject()
            body.addProperty("success", success)
            // The message list is stored as a JSON string inside the object, not as a nested
            // array, so the page must parse it again.
            body.addProperty("messages", gson.toJson(messages))
            return "shellCallbacks.onInboxMessagesReceived($body);"
        }

        fun onInboxMessageReceived(success: Boolean, message: InboxMessage?, gson: Gson): String {
            val body = JsonObject()
            body.addProperty("success", success)
            // Like the list, the message is nested as a JSON string; a null message becomes the
            // string "null".
            body.addProperty("message", gson.toJson(message))
            return "shellCallbacks.onInboxMessageReceived($body);"
        }

        fun onUnReadCountReceived(success: Boolean, count: Int): String {
            val json = JsonObject()
            json.addProperty("success", success)
            json.addProperty("count", count)
            return "shellCallbacks.onUnReadCountReceived($json);"
        }

        fun onMessageOpened(id: Int): String {
            val json = JsonObject()
            json.addProperty("messageId", id)
            return "shellCallbacks.onMessageOpened($json);"
        }

        fun onSMSReceived(body: String): String {
            val json = JsonObject()
            json.addProperty("body", body)
            return "shellCallbacks.onSMSReceived($json);"
        }

        fun onResume(): String {
            return "shellCallbacks.onResume();"
        }

        fun onBackKeyPressed(): String {
            return "shellCallbacks.onBackKeyPressed();"
        }

        fun onFCMTokenReceived(): String {
            val body = JsonObject()
            return "shellCallbacks.onFCMTokenReceived($body);"
        }

        fun onShortLinkResolved(url: String?, requestCode: Int): String {
            val body = JsonObject()
            // A null url is written as JSON null.
            body.addProperty("url", url)
            body.addProperty("requestCode", requestCode)
            return "shellCallbacks.onShortLinkResolved($body);"
        }

        fun onNotificationPermission(hasNotificationPermission: Boolean): String {
            val body = JsonObject()
            body.addProperty("hasNotificationPermission", hasNotificationPermission)
            return "shellCallbacks.onNotificationPermission($body);"
        }
    }

    companion object {
        /**
         * Values the page passes to requestImage; only the camera value is checked.
         */
        val IMAGE_REQUEST_TYPE_CAMERA = 0
        val IMAGE_REQUEST_TYPE_GALLERY = 1
        val ARG_TITLE = "ARG_TITLE"
        val ARG_URL = "ARG_URL"
        val ARG_IS_EXTERNAL_URL = "ARG_IS_EXTERNAL_URL"
        val ARG_ORDER_CODE = "ARG_ORDER_CODE"
        val ARG_INBOX_MESSAGE_ID = "ARG_INBOX_MESSAGE_ID"
        /**
         * Computed once, when the companion is initialized, from the PWA home URL.
         */
        val ARG_DEEP_LINK_PREFIX = MyApplication.PWA_HOME(true)
        private val LOCATION_PERMISSION_REQUEST_CODE = 4097
        private val FOLLOW_ORDER_PATH = "fo"

        /**
         * Resolves to "<filesDir>/caches", the folder that script interception reads and
         * clearCache empties.
         */
        fun cashesDir(context: Context): String = context.filesDir.toString() + File.separator + "caches"
    }
}
