/*
 * A single test walks the app by touch. It starts the test server with a config naming a latest
 * version, brings up the launch activity with the network removed and restores the network. It
 * touches through the splash's dialogs, opens WebViewActivity with the intent the splash started,
 * fails its page load and touches reload. Last, it sets a minimum supported version, launches
 * again and touches the forced-update button. touch() uses assertOnScreen and topmost() to check
 * each control before dispatching a tap at its centre.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.webkit.WebView;

import com.google.gson.JsonPrimitive;
import com.syvarex.android.psa.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import standin.ApiStandIn;

/**
 * Walks from the start by touch on a phone of 360 by 740 dp, through each way in that the app has: the
 * splash's network and update dialogs, the web shell and its error page, and the forced update. Each
 * control touched has a size, lies on the screen and takes the touch at its centre; each screen is
 * printed and pictured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void everyControlFromTheStartShowsAndTakesATouch() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored after the offline start.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        try (ApiStandIn server = StandIns.startServer()) {
            server.config.add("android_latest_version", new JsonPrimitive("5.4.0.0"));
            server.serveFixedHosts();
            // No active network while the first screen is set up, so the splash starts offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            // The first screen is the launcher activity from the manifest, whatever class that is.
            Class<? extends Activity> first = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(first, launch).setup().get();
            StartApp.show(splash, "walk-1");

            shadowOf(connectivity).setActiveNetworkInfo(online);
            // The network is back before Yes is touched, so the retry finds a connection.
            touch(dialog().findViewById(R.id.btnYes), dialog().findViewById(R.id.txtErrorDialogText));
            // No new screen yet: the splash stays, and its next dialog is pictured and touched
            // below.
            assertEquals(null, StartApp.waitForNextScreen(splash));
            StartApp.show(splash, "walk-2");
            touch(dialog().findViewById(R.id.btnNo), dialog().findViewById(R.id.btnYes), dialog().findViewById(R.id.txtErrorDialogText));

            // The intent the splash starts after No is opened by hand as WebViewActivity.
            Intent next = StartApp.waitForNextScreen(splash);
            Activity shell = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
            WebView webView = shell.findViewById(R.id.webView);
            String page = webView.getUrl();
            // The client is driven as the WebView would drive it for a failed load: page started,
            // a main-frame ERROR_HOST_LOOKUP error, then page finished.
            shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
            shadowOf(webView).getWebViewClient().onReceivedError(webView, new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(page); }
                public boolean isForMainFrame() { return true; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return null; }
            }, new WebResourceError() {
                public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                public CharSequence getDescription() { return "offline"; }
            });
            shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
            // Lets the work posted by these callbacks run before the screen is pictured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartApp.show(shell, "walk-3");
            int reloads = shadowOf(webView).getReloadInvocations();
            touch(shell.findViewById(R.id.act_webView_imgReload));
            // One touch on the reload image reloads the WebView exactly once.
            assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());

            // The server's config now sets the minimum supported version equal to the latest, and
            // the new launch below reads it.
            server.config.add("android_min_supported_version", new JsonPrimitive("5.4.0.0"));
            Activity forced = Robolectric.buildActivity(first, launch).setup().get();
            assertEquals(null, StartApp.waitForNextScreen(forced));
            StartApp.show(forced, "walk-4");
            touch(dialog().findViewById(R.id.btnErrorDialog), dialog().findViewById(R.id.txtErrorDialogText));
            // The update button opens the app's store page through a market link with the package
            // name.
            assertEquals("market://details?id=" + forced.getPackageName(), shadowOf(forced).getNextStartedActivity().getDataString());
        }
    }

    /**
     * Robolectric's most recently shown dialog, which here is the one the splash has just opened.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Touches the first view at its centre, after checking that it and the other views shown with it
     * have a size and lie on the screen.
     */
    private static void touch(View control, View... shownWithIt) {
        // The views shown with the control are checked first, then the control itself.
        for (View view : shownWithIt)
            assertOnScreen(view);
        assertOnScreen(control);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // Centre of the control in window coordinates, the same space as the events dispatched to
        // the root view.
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        View window = control.getRootView();
        View top = topmost(window, x, y);
        // Walks up from the view drawn at the centre; it reaches the control only if the control
        // or one of its children is on top, and ends at null if something else covers the point.
        while (top != null && top != control)
            top = top.getParent() instanceof View ? (View) top.getParent() : null;
        assertTrue(control.getResources().getResourceEntryName(control.getId()) + " is covered", top == control);
        long now = SystemClock.uptimeMillis();
        // Down, 100 ms of looper time, then up at the same point, so the touch reads as a tap well
        // under the long-press timeout.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling posted after the up event before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view drawn last at the point (in window coordinates): a leaf, or a layout with a background.
     */
    private static View topmost(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A hidden view, or a point outside its bounds (left and top inclusive, right and bottom
        // exclusive), gives null.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight())
            return null;
        if (!(view instanceof ViewGroup))
            return view;
        // Children are scanned from last to first, because later children are drawn over earlier
        // ones.
        for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            View hit = topmost(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null)
                return hit;
        }
        // A layout with no child at the point counts only if it draws a background; otherwise the
        // point falls through to the view beneath it.
        return view.getBackground() != null ? view : null;
    }

    private static void assertOnScreen(View view) {
        // getResourceEntryName throws for a view with no id, so every view checked here must have
        // one.
        String name = view.getResources().getResourceEntryName(view.getId());
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // The view must lie wholly inside the display in pixels, from its on-screen position and
        // size.
        assertTrue(name + " is off the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
    }
}
