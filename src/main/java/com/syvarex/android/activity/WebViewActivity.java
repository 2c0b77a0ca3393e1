/*
 * Shows a web page inside the activity and connects it to the app. The target URL comes from a
 * deep link's query parameters or from intent extras. It is extended with app, locale and
 * selected-address parameters, and with the device position once the location permission and
 * settings checks succeed. In-page navigation is intercepted: phone links open the dialer, links
 * this app's own package can handle are sent as deep links, and every other load is reissued with
 * the same added parameters. Before the first load, login state is copied into the WebView cookie
 * store and request headers, and a JavaScript bridge lets the page log out, close the screen or
 * open external links.
 */
package com.syvarex.android.activity;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvarex.android.R;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The url field must be set from the deep link or the extras before initUiComponent runs, because
 * addParametersToUrl calls contains on it and a null URL would throw there.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Keys for the intent extras read in checkPassedData; ARG_ORDER_CODE is also the key of the
     * result extra set in finishWithAnimation.
     */
    public static final String ARG_TITLE = "ARG_TITLE";
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_ORDER_CODE = "ARG_ORDER_CODE";
    public static final String ARG_IS_LOCATION_REQUIRED = "ARG_IS_LOCATION_REQUIRED";
    public static final String ARG_DO_NOT_ADD_PARAMS = "ARG_DO_NOT_ADD_PARAMS";

    @Inject
    public UserManager userManager;

    @Inject
    public ObservableOrderManager orderBasketManager;

    @Inject
    public ObservableAddressBarState observableAddressBarState;

    @Inject
    public PersistentCookieStore myCookieStore;

    @Inject
    public SharedPreferences sharedPreferences;

    @Inject
    public ObservableActiveOrders observableActiveOrders;

    protected ViewGroup lytMain;
    private String pageTitle;
    private WebView webView;
    private String url;
    private boolean locationRequired;
    /**
     * Stays false unless an extra sets it; when true, URLs are loaded exactly as given.
     */
    private boolean doNotAddParams = false;
    /**
     * Set when the page navigates to the review-submit URL; it makes finishWithAnimation return
     * RESULT_OK with orderCode.
     */
    private boolean reviewSubmitted;
    private String orderCode;

    /**
     * When true and the WebView has history, finishWithAnimation steps back one page instead of
     * closing; deliberate closes set it to false first.
     */
    private boolean allowBack = true;
    /**
     * Stays null until the first location fix, and is used for the latitude and longitude
     * parameters.
     */
    private Location location;
    private ViewGroup loadingIndicator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating a layout that holds a WebView can throw when the device's WebView
        // implementation is unavailable; in that case the event is logged, a toast is shown and
        // the screen closes.
        try {
            setContentView(R.layout.activity_web_view);
        } catch (Exception e) {
            e.printStackTrace();
            analyticsHelper.setEvent("log", "Missing webView");
            Toast.makeText(this, getString(R.string.errorInitiatingWebview), Toast.LENGTH_SHORT).show();
            finishWithAnimation();
        }
    }


    @Override
    protected void checkDeepLink() {

        if (getIntent().getData() != null) {
            // The title is replaced only by a valid value, so an empty query parameter keeps the
            // current title.
            String title = getIntent().getData().getQueryParameter("title");
            if (ValidatorHelper.isValidString(title)) {
                pageTitle = title;
            }

            String mUrl = getIntent().getData().getQueryParameter("url");
            // A missing URL, or one whose host fails isOwnHost, falls back to the site home page;
            // for example a deep link pointing at another domain opens the home page instead.
            if (ValidatorHelper.isValidString(mUrl) && isOwnHost(mUrl)) {
                url = mUrl;
            } else {
                url = "https://www.mealhub.example";
            }

            // URLs containing the "/fo" path of either site host also trigger a refresh of the
            // active orders.
            if (url.contains("mealhub.example/fo") || url.contains("dinerline.example/fo")) {
                refreshActiveOrders();
            }
        }
    }

    @Override
    protected void checkPassedData() {
        super.checkPassedData();
        // Each key overwrites its field only when present, so absent keys keep their defaults or
        // any values taken from a deep link.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey(ARG_TITLE)) {
                pageTitle = b.getString(ARG_TITLE);
            }
            if (b.containsKey(ARG_URL)) {
                url = b.getString(ARG_URL);
            }
            if (b.containsKey(ARG_IS_LOCATION_REQUIRED)) {
                locationRequired = b.getBoolean(ARG_IS_LOCATION_REQUIRED);
            }
            if (b.containsKey(ARG_DO_NOT_ADD_PARAMS)) {
                doNotAddParams = b.getBoolean(ARG_DO_NOT_ADD_PARAMS);
            }

            if (b.containsKey(ARG_ORDER_CODE)) {
                orderCode = b.getString(ARG_ORDER_CODE);
            }
        }
    }

    @Override
    protected void initUiFields() {
        super.initUiFields();
        webView = findViewById(R.id.webView);
        loadingIndicator = findViewById(R.id.loadingIndicator);
        lytMain = findViewById(R.id.lytMain);

    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        // In the location path initUiComponent runs only after a fix arrives in
        // fetchCurrentLocation; otherwise the page loads at once.
        if (locationRequired)
            requestLocationPermission();
        else
            initUiComponent();
    }

    @Override
    protected void onSecondMenuClicked() {
        super.onSecondMenuClicked();
        // Clearing allowBack makes finishWithAnimation close the screen instead of stepping back
        // in the page history.
        allowBack = false;
        finishWithAnimation();
    }

    private void requestLocationPermission() {
        // Request code 4097 is carried through the whole permission and settings flow. When this
        // call returns true the settings check starts immediately; otherwise
        // onLocationPermissionGrant runs the same check later.
        if (checkPermissionAndRequest(4097,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                getString(R.string.nearRestaurantLocationRuntimePermissionHint))) {
            checkLocationSettingsAndRequest(4097);
        }
    }

    @Override
    public void onLocationPermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        checkLocationSettingsAndRequest(requestCode);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("location permission is not granted by user");
        // Without a location the page cannot load with position parameters, so each failure
        // callback closes the screen.
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        fetchCurrentLocation();
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        Timber.e("location setting disable");
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        Timber.e("location setting exception");
        IntentHelper.finishActivityWithAnimation(this);
    }

    private void fetchCurrentLocation() {
        // The loading dialog stays up until the first location state is delivered.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        LocationLiveData locationLiveData = new LocationLiveData(this);
        locationLiveData.observe(this, new Observer<LocationState>() {
            @Override
            public void onChanged(@Nullable LocationState locationState) {
                onLocationReceived(locationState);
            }

            public void onLocationReceived(@Nullable LocationState locationState) {
                // The observer removes itself on the first emission, so only one location state is
                // ever handled.
                locationLiveData.removeObserver(this);
                if (dialog.isShowing())
                    dialog.dismiss();
                // A null state or any state other than 1 closes the screen.
                if (locationState != null && locationState.getState() == 1) {
                    // This null check keeps initUiComponent from running a second time, which
                    // would append the parameters to url again.
                    if (location == null) {
                        location = locationState.getLocation();
                        initUiComponent();
                    }
                } else {
                    IntentHelper.finishActivityWithAnimation(WebViewActivity.this);
                }
            }
        });
    }

    protected void initUiComponent() {

        url = addParametersToUrl(url);
        Timber.e("URL: %s", url);

        if (locationRequired && location != null) {
            url = url + "&latitude=" + location.getLatitude() + "&longitude=" + location.getLongitude();
        }

        // Remote DevTools debugging is enabled only for debuggable builds on API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> openDownload(downloadUrl, userAgent, contentDisposition, mimetype, contentLength));

        // Captured once so the WebViewClient can ask which activities resolve a clicked link.
        PackageManager packageManager = getPackageManager();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String mUrl) {
                allowBack = true;
                // A failure to start the dialer is only logged, and the navigation is still
                // consumed.
                if(mUrl.startsWith("tel:"))
                {
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(mUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (!mUrl.endsWith("mealhub.example/") && !mUrl.endsWith("dinerline.example/") && !mUrl.endsWith("dinerline.example/?") && !mUrl.endsWith("mealhub.example/?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(mUrl));

                    List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                    for (ResolveInfo result : activities) {
                        if (result == null || result.activityInfo.packageName == null)
                            continue;

                        if (result.activityInfo.packageName.equals(getPackageName())) {

                            IntentHelper.sendDeepLink(WebViewActivity.this, mUrl);
                            return true;
                        }
                    }
                }
                // Review pages close once they navigate back to the site's root
                if (url.contains("landing/order-review") || url.contains("landing/review")) {
                    // The length cap of 25 characters matches only bare roots such as scheme plus
                    // host plus a slash, so deeper pages on the site keep the review screen open.
                    if ((mUrl.length() <= 25 && mUrl.contains("mealhub.example")) || (mUrl.length() <= 25 && mUrl.contains("dinerline.example"))) {
                        allowBack = false;
                        finishWithAnimation();
                        return true;
                    }
                }
                if (url.contains("landing/order-review") || url.contains("landing/review")) {
                    // Reaching the submit URL records the review for the activity result and
                    // blocks going back to the form.
                    if (mUrl.contains("landing/submit-review")) {
                        reviewSubmitted = true;
                        allowBack = false;
                    }
                }
                if (url.contains("landing/order-review") || url.contains("landing/review")) {
                    if (mUrl.contains("landing/submit-review")) {
                        reviewSubmitted = true;
                        allowBack = false;
                    }
                }

                // Each in-page navigation gets the parameters again; a link that already carries
                // them ends with a second "&app&locale=…" set.
                view.loadUrl(addParametersToUrl(mUrl));
                Timber.e("url: %s", addParametersToUrl(mUrl));
                return true;
            }
        });

        // The page reaches the bridge as the JavaScript object "JsClient".
        webView.addJavascriptInterface(new JsBridge(), "JsClient");
        Map<String, String> extraHeaders = new HashMap<>();
        boolean ownHost = isOwnHost(url);
        String oAuthToken = userManager.getOAuthToken();
        // The bearer token goes only to URLs whose host passes isOwnHost, and only when a valid
        // token exists.
        if (ownHost && ValidatorHelper.isValidString(oAuthToken)) {
            extraHeaders.put("Authorization", "Bearer " + oAuthToken);
        }
        HttpCookie loginCookie = myCookieStore.getLoginCookie();
        if (userManager.isUserLogin() && loginCookie != null) {

            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            // All existing WebView cookies are removed before the login cookie is written, so the
            // page starts from the app's session alone.
            cookieManager.removeAllCookie();

            // This string is taken before the domain changes, so the first pair of hosts and the
            // Cookie header get the cookie as stored.
            String cookieString = loginCookie.toString();
            loginCookie.setDomain("dinerline.example");

            cookieManager.setCookie("dinerline.example", cookieString);
            cookieManager.setCookie("www.dinerline.example", cookieString);

            // The cookie's domain is reset so the second pair of hosts gets a string naming its
            // own domain, each host with and without "www".
            loginCookie.setDomain("mealhub.example");
            String fooCookieString = loginCookie.toString();
            cookieManager.setCookie("mealhub.example", fooCookieString);
            cookieManager.setCookie("www.mealhub.example", fooCookieString);

            // The explicit sync pushes the cookies to storage on older platform versions that rely
            // on CookieSyncManager.
            CookieSyncManager.getInstance().sync();

            if (ownHost) {
                extraHeaders.put("Cookie", cookieString);
            }
            webView.loadUrl(url, extraHeaders);

        } else {
            webView.loadUrl(url, extraHeaders);
        }
    }

    private void openDownload(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Download requests are handed to whatever activity handles ACTION_VIEW for the URL; they
        // are not fetched in the app.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(downloadUrl));
        startActivity(intent);
    }

    private void refreshActiveOrders() {
        observableActiveOrders.fetchActiveOrders();
    }

    /**
     * Host matching is case-insensitive. It accepts either site domain, any subdomain of them, or
     * the host of the configured API base URL. A null URL or one without a host, such as "tel:…",
     * gives false, and a host that merely ends with the domain text without a preceding dot does
     * not match.
     */
    private boolean isOwnHost(String pageUrl) {
        if (pageUrl == null) return false;
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        if (host.equals("mealhub.example") || host.endsWith(".mealhub.example")
                || host.equals("dinerline.example") || host.endsWith(".dinerline.example")) {
            return true;
        }
        String baseHost = Uri.parse(ApiConstants.getBaseURL(sharedPreferences)).getHost();
        return baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    public String addParametersToUrl(String mUrl) {
        if (doNotAddParams)
            return mUrl;

        String startDetector = mUrl.contains("?") ? "&" : "?";
        mUrl += (startDetector + "app");
        String extraUrl = "";
        extraUrl += ("&locale=" + ApplicationUtility.with(this).getLocale());

        if (observableAddressBarState != null && observableAddressBarState.getAddressBarState() != null) {
            AddressBarState addressBarState = observableAddressBarState.getAddressBarState();
            extraUrl += ("&optLatitude=" + addressBarState.getLatitude());
            extraUrl += ("&optLongitude=" + addressBarState.getLongitude());
            if (addressBarState instanceof AddressBarStateAddress) {
                int addressId = ((AddressBarStateAddress) addressBarState).getAddressId();
                if (addressId > 0)
                    extraUrl += ("&selectedAddress=" + addressId);
            }
        }
        return mUrl + extraUrl;
    }

    @Override
    protected String getPageTitle() {
        return pageTitle;
    }

    @Override
    public void finishWithAnimation() {
        if (webView != null && webView.canGoBack() && allowBack) {
            webView.goBack();
        } else {
            if (reviewSubmitted) {
                Intent intent = new Intent();
                intent.putExtra(ARG_ORDER_CODE, orderCode);
                setResult(RESULT_OK, intent);
            }
            super.finishWithAnimation();
        }
    }

    @Override
    protected int getSecondMenuImageResource() {
        return 0;
    }

    class JsBridge
    {
        @JavascriptInterface
        public void onLogout()
        {
            userManager.logout(true);
            orderBasketManager.clearOrderData();
        }

        @JavascriptInterface
        public void onClose()
        {
            // Finishing touches views, so it is posted to the UI thread.
            runOnUiThread(this::finishWithoutGoingBack);
        }

        private void finishWithoutGoingBack() {
            allowBack = false;
            finishWithAnimation();
        }

        @JavascriptInterface
        public void openInBrowser(String path, boolean closeActivity)
        {
            IntentHelper.openInBrowser(WebViewActivity.this, ApiConstants.getBaseURL(sharedPreferences) + path);
            if (closeActivity)
            {
                onClose();
            }
        }

        @JavascriptInterface
        public void openLink(String url, boolean closeActivity)
        {
            IntentHelper.openInBrowser(WebViewActivity.this, url);
            if (closeActivity)
            {
                onClose();
            }
        }

        @JavascriptInterface
        public boolean isAndroidHappyHour()
        {
            // Always reports true to the page.
            return true;
        }
    }
}
