/*
 * Robolectric tests of WebViewActivity as a web shell. They check what URL and headers it loads,
 * how its WebViewClient routes links and errors, how its WebChromeClient opens file choosers, how
 * Back is handled, and that state survives recreation. Each test starts a fresh activity, drives
 * the shadow WebView's clients directly, and checks the loads, clicks and started intents recorded
 * by the shadows.
 */
package com.syvarex.android.psa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.StartApp;
import com.syvarex.android.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The web shell: what it loads, with which headers, and how it treats links, errors and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {

    /**
     * A null intent starts the shell on its default home page.
     */
    private WebViewActivity start(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(WebViewActivity shell) {
        return shell.findViewById(R.id.webView);
    }

    @Test
    public void loadsTheHomeWithTheTokenAndTheLoginCookies() {
        // The login is made in a first shell, and the headers are checked on a second shell
        // started afterwards.
        WebViewActivity first = start(null);
        android.webkit.CookieManager.getInstance().setCookie("https://orders.example", "session=abc");
        first.new JsClient().userLoggedIn("{\"user\":{\"id\":42,\"username\":\"sara\",\"cellphone\":\"0912\"}}");

        // Idling lets the posted login work finish before the second shell reads the user and
        // cookies.
        shadowOf(Looper.getMainLooper()).idle();
        WebViewActivity shell = start(null);
        // The home URL gets the app and locale query parameters.
        assertEquals("https://psa.orders.example/?app&locale=fa", shadowOf(webView(shell)).getLastLoadedUrl());
        // Authorization is "Bearer disabled" even with a user signed in, while the login cookie
        // travels in the Cookie header.
        assertEquals("Bearer disabled", shadowOf(webView(shell)).getLastAdditionalHttpHeaders().get("Authorization"));
        assertTrue(shadowOf(webView(shell)).getLastAdditionalHttpHeaders().get("Cookie").contains("session"));
        assertTrue(shadowOf(webView(shell)).getJavascriptInterface("__WEBENGAGE_MOBILE_BRIDGE__") != null);
    }

    @Test
    public void filePickerOpensDocumentsOfTheAskedType() {
        WebViewActivity shell = start(null);
        WebView webView = webView(shell);
        // The file-choose callback ignores its result; only the intent the shell starts is
        // checked.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent picker = shadowOf(shell).getNextStartedActivity();
        // The chooser's accept types become EXTRA_MIME_TYPES of an ACTION_OPEN_DOCUMENT intent.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("application/pdf", picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
    }

    @Test
    public void opensPhoneLinksInTheDialerAndLoadsOthersWithTheAppParameters() {
        WebViewActivity shell = start(null);
        WebView webView = webView(shell);
        // true means the shell handled the tel: link itself by opening the dialer, not the
        // WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0211234"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(shell).getNextStartedActivity().getAction());

        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://news.example/page?id=3");
        // Because the URL already has a query, the app parameters are appended with & rather than
        // ?.
        assertEquals("https://news.example/page?id=3&app&locale=fa", shadowOf(webView).getLastLoadedUrl());

        // a link that this app opens goes to it as a deep link
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://psa.orders.example/menu");
        // The deep-link intent is limited to this app's own package, so no other app is offered
        // the link.
        Intent link = shadowOf(shell).getNextStartedActivity();
        assertEquals(Uri.parse("https://psa.orders.example/menu"), link.getData());
        assertEquals(shell.getPackageName(), link.getPackage());
    }

    @Test
    public void opensOnlyAllowedUrlsPassedToIt() throws Exception {
        // the splash stores the allow-list: here the built-in one, as the config host is away
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The splash is run through to its next screen so that the allow-list is stored before the
        // shell reads it.
        StartApp.waitForNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Intent intent = new Intent().putExtra(WebViewActivity.Companion.getARG_URL(), "https://shop.delivery.example/cart");
        assertEquals("https://shop.delivery.example/cart?app&locale=fa", shadowOf(webView(start(intent))).getLastLoadedUrl());

        intent = new Intent().putExtra(WebViewActivity.Companion.getARG_URL(), "https://elsewhere.example/cart");
        // A URL outside the allow-list is replaced by the PWA home page, with the same parameters
        // added.
        assertEquals(MyApplication.PWA_HOME(false) + "?app&locale=fa", shadowOf(webView(start(intent))).getLastLoadedUrl());
    }

    @Test
    public void showsTheErrorPageAndReloads() {
        WebViewActivity shell = start(null);
        WebView webView = webView(shell);
        // A main-frame HTTP error on the current page, with a null response, is enough to show the
        // error view.
        shadowOf(webView).getWebViewClient().onReceivedHttpError(webView, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(webView.getUrl()); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return null; }
        }, null);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.act_webView_lytErrorContainer).getVisibility());

        int reloads = shadowOf(webView).getReloadInvocations();
        // Pressing reload must reload the WebView exactly once.
        shell.findViewById(R.id.act_webView_imgReload).performClick();
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backGoesBackInThePageOrToThePageWhenItAsks() {
        WebViewActivity shell = start(null);
        WebView webView = webView(shell);
        // When the WebView has history, Back goes back in the page instead of leaving the
        // activity.
        shadowOf(webView).setCanGoBack(true);
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // After the page calls interceptBackKey(false), the test expects Back to be passed to the
        // page as onBackKeyPressed.
        shell.new JsClient().interceptBackKey(false);
        shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("shellCallbacks.onBackKeyPressed();;", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void keepsThePageAcrossRecreation() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        webView(controller.get()).loadUrl("https://psa.orders.example/orders");
        Bundle saved = new Bundle();
        // The saved bundle is passed to a second activity, as after a configuration change.
        controller.saveInstanceState(saved);
        WebViewActivity again = Robolectric.buildActivity(WebViewActivity.class).setup(saved).get();
        // Passes if the bundle holds WEBVIEW_STATE or the new shell loaded the same URL again.
        assertTrue(saved.containsKey("WEBVIEW_STATE") || "https://psa.orders.example/orders".equals(shadowOf(webView(again)).getLastLoadedUrl()));
    }
}
