package com.syvarex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.StandIns;
import com.syvarex.android.StartApp;
import com.syvarex.android.psa.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.ApiStandIn;

/**
 * Links into the app: any screen hands a link on to the web shell, which opens short links,
 * follow-order links and allowed urls.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private ApiStandIn server;

    @Before
    public void startTheStandIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        server = StandIns.startServer();
        server.serveFixedHosts();
    }

    /** The splash loads the config, and with it the allow-list. */
    private static void loadTheConfig() throws Exception {
        // The returned intent is discarded; only the waiting matters, since it idles the main
        // looper until the splash has moved on or shown a dialog.
        StartApp.waitForNextScreen(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @After
    public void stop() {
        server.close();
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    private static String loaded(WebViewActivity shell) {
        return shadowOf((WebView) shell.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Waits up to ten seconds, in 20 ms steps that idle the main looper, for the loaded URL to
     * differ from the one seen on entry. String.valueOf turns a missing first URL into "null" so
     * the comparison still works. After the deadline the unchanged URL is returned.
     */
    private static String loadedAfterWork(WebViewActivity shell) throws InterruptedException {
        String first = loaded(shell);
        long end = System.currentTimeMillis() + 10000;
        while (String.valueOf(first).equals(loaded(shell)) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loaded(shell);
    }

    @Test
    public void anyScreenHandsItsLinkToTheWebShell() {
        // Only create() runs: the splash hands the link on while being created, so the started
        // intent is already queued. The link's path and query, /restaurant/5?utm=x, are appended
        // to the PWA home.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link("https://psa.orders.example/restaurant/5?utm=x")).create();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MyApplication.PWA_HOME(true) + "/restaurant/5?utm=x", next.getStringExtra(WebViewActivity.Companion.getARG_URL()));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void followOrderLinkOpensAsGiven() {
        WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class, link("https://psa.orders.example/fo/123")).setup().get();
        // Without the config step the link keeps its path and gets the app and locale parameters
        // appended: /fo/123 becomes /fo/123?app&locale=fa.
        assertEquals("https://psa.orders.example/fo/123?app&locale=fa", loaded(shell));
    }

    @Test
    public void allowedUrlParameterOpensWithItsTitle() throws Exception {
        loadTheConfig();
        WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class,
                link("https://psa.orders.example/?title=Shop&url=https://shop.orders.example/x")).setup().get();
        // The url parameter's host is allowed by the loaded config, so its path /x is opened on
        // the shell's own host, and the title parameter becomes the page title.
        assertEquals("https://psa.orders.example/x?app&locale=fa", loaded(shell));
        assertEquals("Shop", shell.getPageTitle());

        shell = Robolectric.buildActivity(WebViewActivity.class, link("https://psa.orders.example/?url=https://elsewhere.example/x")).setup().get();
        // A url parameter whose host the allow-list lacks is dropped, leaving the home page with
        // only the app parameters.
        assertEquals("https://psa.orders.example/?app&locale=fa", loaded(shell));
    }

    @Test
    public void shortLinkIsResolvedThenOpened() throws Exception {
        WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class, link("https://short.example/menu")).setup().get();
        assertEquals("https://psa.orders.example/restaurant/12?title=Menu&app&locale=fa", loadedAfterWork(shell));
        assertEquals("Menu", shell.getPageTitle());
    }

    @Test
    public void newLinkWhileOpenIsOpenedInPlace() throws Exception {
        loadTheConfig();
        ActivityController<WebViewActivity> shell = Robolectric.buildActivity(WebViewActivity.class).setup();
        // The URL comes as an extra rather than as data, and the running shell loads it without a
        // new activity being built.
        shell.newIntent(new Intent().putExtra(WebViewActivity.Companion.getARG_URL(), "https://psa.orders.example/orders"));
        assertEquals("https://psa.orders.example/orders?app&locale=fa", loaded(shell.get()));
    }
}
