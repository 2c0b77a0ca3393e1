/*
 * Robolectric tests that call WebViewActivity's JsClient bridge as a web page would and check the
 * JavaScript the shell evaluates back into its WebView. Each test calls open() for a fresh
 * activity and bridge, calls a bridge method, and reads the result from the shadow WebView.
 * Results that arrive later are awaited by callback, which runs the main looper's queued work and
 * polls for the expected text. Calls that a page makes off the main thread go through fromPage, so
 * their exceptions fail the test. Location tests set up the shadow LocationManager before calling
 * open().
 */
package com.syvarex.android.psa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.StandIns;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.ApiStandIn;

/**
 * The JsClient bridge, group by group, called as a page calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    /**
     * Set by open(); every test calls open() before using shell or page.
     */
    private WebViewActivity shell;
    /**
     * An inner-class instance, so it is bound to the shell it was created from.
     */
    private WebViewActivity.JsClient page;

    private void open() {
        // setup() takes the activity through create, start and resume, so the WebView exists
        // before lastJs looks it up.
        shell = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        page = shell.new JsClient();
    }

    private String lastJs() {
        // The shadow keeps only the latest evaluated script, so a later callback replaces an
        // earlier one before it is read.
        return shadowOf((WebView) shell.findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    /** Waits, as the page does, until the app calls back with the given text. */
    private String callback(String text) throws InterruptedException {
        // Wall-clock deadline of ten seconds; after that the wait fails rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Running the main looper's queued tasks lets work posted from background threads
            // reach evaluateJavascript.
            shadowOf(Looper.getMainLooper()).idle();
            // Matches on a substring of the latest script only, so the text must be specific
            // enough that an earlier callback still in place cannot satisfy it.
            if (lastJs() != null && lastJs().contains(text))
                return lastJs();
            // The short sleep gives worker threads time to post their results before the next
            // check.
            Thread.sleep(20);
        }
        throw new AssertionError("no " + text + " callback; last was " + lastJs());
    }

    /** Calls the bridge from another thread, as a page's calls arrive. */
    private static void fromPage(Runnable call) throws Throwable {
        // A one-element array lets the handler lambda store the failure; join() makes that write
        // visible to this thread.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(call);
        // Without the handler, an exception in the bridge call would end only its own thread and
        // the test would still pass.
        thread.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        thread.start();
        thread.join();
        if (failure[0] != null)
            throw failure[0];
    }

    /**
     * requestDeviceInfo answers asynchronously, so the test waits for the init callback;
     * getFCMToken is read right away, so its callback must be evaluated before the call returns.
     */
    @Test
    public void deviceInfo() throws Exception {
        open();
        page.requestDeviceInfo();
        String js = callback("shellCallbacks.init(");
        assertTrue(js, js.contains("\"client\":\"PSA_ANDROID\"") && js.contains("\"UDID\":\"" + MyApplication.UDID + "\""));
        page.getFCMToken();
        assertEquals("shellCallbacks.onFCMTokenReceived({});;", lastJs());
    }

    /**
     * userLoggedIn reads the user object from the JSON; idling the looper lets the posted login
     * and logout work finish before the user manager and cookie store are checked.
     */
    @Test
    public void signInAndOut() {
        open();
        page.userLoggedIn("{\"user\":{\"id\":42,\"username\":\"sara\",\"cellphone\":\"0912\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.getUserManager().isUserLogin());
        assertEquals(42, shell.getUserManager().getUser().getUserId());

        page.userLoggedOut();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shell.getUserManager().isUserLogin());
        // Signing out is expected to clear the login cookies as well as the user.
        assertTrue(shell.getMyCookieStore().getLoginCookies().isEmpty());
    }

    /**
     * No location permission is granted here; pressing No in the hint dialog must send
     * onLocationError with responseCode 3.
     */
    @Test
    public void locationDeclinedInTheHintIsReportedToThePage() throws Exception {
        open();
        page.requestLocationUpdates(1);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        hint.findViewById(R.id.btnNo).performClick();
        assertTrue(callback("shellCallbacks.onLocationError(").contains("\"responseCode\":3"));
    }

    /** The user has allowed location; the platform's GPS provider is on or off as given. */
    private LocationManager platformLocation(boolean gpsOn) {
        // Granting both permissions avoids any runtime prompt, and switching the network provider
        // off leaves GPS as the only provider that decides the outcome.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager platform = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(platform).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        shadowOf(platform).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        return platform;
    }

    /**
     * The fix is stamped with the current time; its elapsed-realtime value is left at its default
     * unless a test sets it.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /**
     * Permissions and the GPS state are set before open(), so the shell sees them when it first
     * asks.
     */
    @Test
    public void locationFixReachesThePageUntilItStops() throws Exception {
        LocationManager platform = platformLocation(true);
        open();
        page.requestLocationUpdates(1);
        shadowOf(Looper.getMainLooper()).idle();
        // simulateLocation delivers the fix to every listener the shell has registered.
        shadowOf(platform).simulateLocation(fix(35.7, 51.4));
        assertTrue(callback("shellCallbacks.onLocationReceived(").contains("{\"latitude\":35.7,\"longitude\":51.4}"));

        page.stopLocationUpdates();
        // Checked without idling the looper, so stopLocationUpdates must remove the listener
        // synchronously.
        assertTrue(shadowOf(platform).getLocationUpdateListeners().isEmpty());
    }

    /**
     * The first request asks for accuracy 3 and the second for accuracy 0, and only the second's
     * thresholds may remain in force.
     */
    @Test
    public void locationAskedAgainKeepsToTheNewAccuracy() throws Exception {
        LocationManager platform = platformLocation(true);
        open();
        page.requestLocationUpdates(3);
        shadowOf(Looper.getMainLooper()).idle();
        page.requestLocationUpdates(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(platform).simulateLocation(fix(35.7, 51.4));
        // Waits for the first fix to reach the page before the moved fix is sent.
        callback("{\"latitude\":35.7,");
        // Ten minutes and about 110 m on: past the 1 m of accuracy 0, short of the 3000 m of accuracy 3
        Location moved = fix(35.701, 51.4);
        // 10 × 60 × 10^9 ns is 600 s of elapsed time. Together with a move of 0.001 degrees of
        // latitude, the fix passes accuracy 0's limits, so it reaches the page only if the second
        // request replaced the first.
        moved.setElapsedRealtimeNanos(10 * 60 * 1000_000_000L);
        shadowOf(platform).simulateLocation(moved);
        // If the 3000 m limit of accuracy 3 were still in use, the moved fix would be filtered out
        // and this wait would time out.
        callback("{\"latitude\":35.701,\"longitude\":51.4}");
    }

    @Test
    public void singleLocationStopsAfterTheFirstFix() {
        LocationManager platform = platformLocation(true);
        // The fix is simulated before the shell opens; the single request is then expected to take
        // this fix as its value.
        shadowOf(platform).simulateLocation(fix(35.7, 51.4));
        open();
        shell.getObservableLocation().getSingleLocation(shell, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51.4, shell.getObservableLocation().getValue().getLongitude(), 0);
        // A single request must leave no location listener registered once it has its fix.
        assertTrue(shadowOf(platform).getLocationUpdateListeners().isEmpty());
    }

    /**
     * With GPS and network both off, the shell is expected to open the system location settings
     * for a result.
     */
    @Test
    public void locationWithTheProviderOffLeftOffIsReportedToThePage() throws Exception {
        platformLocation(false);
        open();
        page.requestLocationUpdates(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult resolution = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.intent.getAction());
        // The user comes back from the location settings without turning location on
        shadowOf(shell).receiveResult(resolution.intent, Activity.RESULT_CANCELED, null);
        assertTrue(callback("shellCallbacks.onLocationError(").contains("\"responseCode\":3"));
    }

    @Test
    public void galleryPhotoIsCompressedAndUploadedWithTheUploadToken() throws Exception {
        // try-with-resources shuts the API server down even when an assertion fails.
        try (ApiStandIn server = StandIns.startServer()) {
            open();
            // The gallery request carries an upload token that must be sent with the upload.
            page.requestImage(WebViewActivity.Companion.getIMAGE_REQUEST_TYPE_GALLERY(), "upload-token");
            Intent chooser = shadowOf(shell).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

            File photo = new File(shell.getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 3000 by 2000 JPEG is written into the cache directory and returned as the
                // chooser's result.
                Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(shell).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            String js = callback("shellCallbacks.onImgRecieved(");
            // The page receives status true and an image URL under the test server's /images/
            // path.
            assertTrue(js, js.contains("\"status\":true") && js.contains(server.url() + "/images/"));
            ApiStandIn.Request upload = server.received("/mobile/v1/user/images/upload").get(0);
            // The token from requestImage is sent as a Bearer Authorization header on the upload
            // request.
            assertEquals("Bearer upload-token", upload.headers.get("Authorization").get(0));
        }
    }

    /**
     * The camera request takes no upload token.
     */
    @Test
    public void cameraWritesThroughTheFileProvider() {
        open();
        page.requestImage(WebViewActivity.Companion.getIMAGE_REQUEST_TYPE_CAMERA());
        Intent camera = shadowOf(shell).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content URI whose authority is the package name followed by
        // .fileprovider.
        assertEquals(shell.getPackageName() + ".fileprovider", output.getAuthority());
    }

    @Test
    public void smsCodeReachesThePage() throws Exception {
        open();
        // The listener must be started before the receiver delivers the message.
        page.initSMSListener();
        // The receiver is called directly with a SUCCESS status, as the platform would deliver a
        // retrieved SMS.
        new SMSReceiver().onReceive(shell, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: 4321"));
        // The whole message body is passed to the page; no code is extracted from it.
        assertEquals("shellCallbacks.onSMSReceived({\"body\":\"Your code: 4321\"});;", callback("onSMSReceived"));
    }

    @Test
    public void inbox() throws Throwable {
        open();
        InboxMessage message = new InboxMessage();
        message.setId(7);
        message.setTitle("Hello");
        // getSingleMessages is polled on the io scheduler until it is non-empty, so the message is
        // stored before the page asks for it.
        shell.inboxHelper.putMessage(message);
        while (shell.inboxHelper.getSingleMessages().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isEmpty())
            Thread.sleep(20);

        fromPage(page::getUnReadCount);
        assertTrue(callback("onUnReadCountReceived").contains("\"count\":1"));
        fromPage(page::getInboxMessages);
        assertTrue(callback("onInboxMessagesReceived").contains("Hello"));
        // The wait is on "count":0 so that the earlier count 1 script cannot satisfy it; after
        // deletion, getInboxMessage for id 7 must report success false.
        fromPage(() -> page.setInboxMessageRead(7));
        fromPage(page::getUnReadCount);
        assertTrue(callback("\"count\":0").contains("\"success\":true"));
        fromPage(() -> page.deleteInboxMessageRead(7));
        fromPage(() -> page.getInboxMessage(7));
        assertTrue(callback("onInboxMessageReceived").contains("\"success\":false"));
    }

    @Test
    public void outboundActions() {
        open();
        // SMS opens an smsto: URI with the number; makeCall opens the dialer.
        page.SMS("0912", "hi");
        assertEquals("smsto:0912", shadowOf(shell).getNextStartedActivity().getDataString());
        page.makeCall("0211");
        assertEquals(Intent.ACTION_DIAL, shadowOf(shell).getNextStartedActivity().getAction());
        page.share("https://psa.orders.example/r/1", "Look");
        // share wraps the send intent in a chooser, so the text is read from the wrapped
        // EXTRA_INTENT.
        Intent share = shadowOf(shell).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://psa.orders.example/r/1", share.getStringExtra(Intent.EXTRA_TEXT));
        // openInBrowser with true also finishes the shell.
        page.openInBrowser("https://news.example/", true);
        assertEquals("https://news.example/", shadowOf(shell).getNextStartedActivity().getDataString());
        assertTrue(shell.isFinishing());
    }

    @Test
    public void shellControl() throws Exception {
        open();
        // A file is placed in the shell's cache directory first; clearCache must delete it before
        // returning, because the check does not wait.
        File cached = new File(WebViewActivity.Companion.cashesDir(shell), "app.js");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        page.clearCache();
        assertFalse(cached.exists());

        // The short-link result carries back the requestCode the page passed in, here 7.
        page.resolveShortLink("https://short.example/abc", 7);
        assertTrue(callback("onShortLinkResolved").contains("\"requestCode\":7"));
    }

    /**
     * Both events are sent from another thread; the test passes if neither call throws and the
     * shell is not finishing.
     */
    @Test
    public void analyticsEventsReachTheSdksWithoutFailing() throws Throwable {
        open();
        fromPage(() -> page.trackMetricaEvent("order placed", "{\"vendor\":\"12\"}"));
        fromPage(() -> page.trackAdjustEvent("login", "success"));
        assertFalse(shell.isFinishing());
    }

    @Test
    public void notificationPermission() {
        // The permission is granted before open(), and the answer is read without waiting, so it
        // is given synchronously.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        open();
        page.hasNotificationPermission();
        assertEquals("shellCallbacks.onNotificationPermission({\"hasNotificationPermission\":true});;", lastJs());
    }
}
