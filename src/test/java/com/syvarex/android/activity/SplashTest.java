package com.syvarex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.syvarex.android.R;
import com.syvarex.android.StandIns;
import com.syvarex.android.StartApp;
import com.syvarex.android.psa.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void allowNotifications() {
        // Granted before every test so the permission is already held when the splash starts.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void withoutNetworkAsksToRetryAndGoesOnOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is read straight after setup, with no waiting.
        assertEquals(splash.getString(R.string.checkYourConnection), ((TextView) dialog.findViewById(R.id.txtErrorDialogText)).getText().toString());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network is restored before the tap, so the retry finds it and carries on to the web
        // shell.
        dialog.findViewById(R.id.btnYes).performClick();

        assertEquals(WebViewActivity.class.getName(), StartApp.waitForNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void withoutTheConfigHostFallsBackToTheBuiltInConfig() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StartApp.waitForNextScreen(splash);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView webView = shell.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://psa.app.example/"));
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() throws Exception {
        try (ApiStandIn server = StandIns.startServer()) {
            server.config.add("android_min_supported_version", new JsonPrimitive("5.4.0"));
            server.serveFixedHosts();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // null here means the wait stopped at a showing dialog rather than a started screen.
            assertNull(StartApp.waitForNextScreen(splash));

            Dialog dialog = ShadowDialog.getLatestDialog();
            // The forced dialog's only action is btnErrorDialog, labelled install.
            assertEquals(splash.getString(R.string.install), ((TextView) dialog.findViewById(R.id.btnErrorDialog)).getText().toString());
            dialog.findViewById(R.id.btnErrorDialog).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(splash).getNextStartedActivity();
            // The store link is built from the app's own package name.
            assertEquals("market://details?id=" + splash.getPackageName(), store.getDataString());
        }
    }

    @Test
    public void minimumVersionsAreComparedPartByPart() throws Exception {
        // the running app is 5.3.5.0, so 5.2.16.0 is older; forcedUpdateOffersOnlyTheStore's three-part 5.4.0 is newer
        try (ApiStandIn server = StandIns.startServer()) {
            // Compared part by part, 5 equals 5 and then 2 against 3 already makes this version
            // older than the running one, so the splash goes straight on.
            server.config.add("android_min_supported_version", new JsonPrimitive("5.2.16.0"));
            server.serveFixedHosts();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(WebViewActivity.class.getName(), StartApp.waitForNextScreen(splash).getComponent().getClassName());
        }
    }

    @Test
    public void optionalUpdateCanBePutOff() throws Exception {
        try (ApiStandIn server = StandIns.startServer()) {
            server.config.add("android_latest_version", new JsonPrimitive("5.4.0.0"));
            server.serveFixedHosts();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertNull(StartApp.waitForNextScreen(splash));

            Dialog dialog = ShadowDialog.getLatestDialog();
            // On the optional dialog the put-off action is btnNo, labelled later.
            assertEquals(splash.getString(R.string.later), ((TextView) dialog.findViewById(R.id.btnNo)).getText().toString());
            dialog.findViewById(R.id.btnNo).performClick();
            assertEquals(WebViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
