/*
 * Checks under Robolectric how FcmBroadcastReceiver and the OneSignal NotificationExtender turn
 * incoming pushes into stored inbox messages, posted notifications with their tap intents,
 * JavaScript calls into an open web page, hand-offs to WebEngage, and a device registration for a
 * new token. Each test sets up the service with Robolectric.setupService, feeds it a RemoteMessage
 * built by push, and reads the result back through the shadow NotificationManager. Some effects
 * happen on other threads or as posted main-thread work. For those, the tests poll with short
 * sleeps, idle the main looper and stop waiting at a deadline.
 */
package com.syvarex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.syvarex.android.R;
import com.syvarex.android.StandIns;
import com.syvarex.android.activity.MainPageActivity;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.utils.OneSignal.NotificationExtender;
import com.webengage.sdk.android.WebEngage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.ApiStandIn;

/**
 * Pushes as Firebase delivers them to the messaging service (and OneSignal to its extender), and a
 * new push token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so code that checks the notification permission finds it granted.
     */
    @Before
    public void allowNotifications() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Pairs alternate key and value, so push("id", "p1") puts "p1" under "id". An odd count makes
     * the last key read past the array and throws ArrayIndexOutOfBoundsException.
     */
    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2)
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return new RemoteMessage(bundle);
    }

    /**
     * Every notification posted so far in this test, as recorded by the shadow of the system
     * NotificationManager.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void inboxMessageIsStoredNotifiedAndRelayedToTheOpenPage() throws Exception {
        // The web shell is started and its page reported as finished first, so that a loaded page
        // is open when the push arrives.
        WebViewActivity shell = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        WebView webView = shell.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        FcmBroadcastReceiver service = Robolectric.setupService(FcmBroadcastReceiver.class);

        // The message field holds the inbox item as a JSON string with id 5, which the tap intent
        // below must carry as ARG_MESSAGE_ID.
        service.onMessageReceived(push("id", "p1", "message", "{\"id\":5,\"title\":\"Sale\",\"text\":\"Half price\"}"));

        // Storing the message is asynchronous, so the inbox is re-read on an io thread every 20 ms
        // until it holds a row.
        while (service.inboxHelper.getSingleMessages().subscribeOn(Schedulers.io()).blockingGet().isEmpty())
            Thread.sleep(20);
        assertEquals("Sale", service.inboxHelper.getSingleMessages().subscribeOn(Schedulers.io()).blockingGet().get(0).title());
        // getSavedIntent reads the Intent wrapped inside the notification's PendingIntent.
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(5, tap.getIntExtra("ARG_MESSAGE_ID", 0));
        // Runs the work already posted to the main thread, which may include the call into the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        // For up to 5 s, it keeps running main-thread work until the last evaluated script is the
        // push callback. String.valueOf turns a null, seen before any script has run, into "null",
        // so startsWith does not throw.
        long end = System.currentTimeMillis() + 5000;
        while (!String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).startsWith("shellCallbacks.onPushReceived(") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the deadline passed first, the last script may be a different one and this check
        // fails.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("Half price"));
    }

    @Test
    public void titledDataPushOpensItsDeepLinkInThisApp() {
        FcmBroadcastReceiver service = Robolectric.setupService(FcmBroadcastReceiver.class);
        // This push has a title, body and deepLink but no message field, so it takes the plain
        // notification path rather than the inbox.
        service.onMessageReceived(push("id", "p2", "title", "Order", "body", "On its way", "deepLink", "https://psa.orders.example/fo/9"));

        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://psa.orders.example/fo/9", tap.getDataString());
        // The package is set so that the VIEW intent resolves only inside this app.
        assertEquals(application.getPackageName(), tap.getPackage());
        assertEquals("p2", tap.getStringExtra(FcmBroadcastReceiver.ARG_NOTIFICATION_ID));
    }

    @Test
    public void twoPushesStayAsTwoNotificationsEachOpeningItsOwnPage() {
        FcmBroadcastReceiver service = Robolectric.setupService(FcmBroadcastReceiver.class);
        service.onMessageReceived(push("id", "p3", "title", "Sale", "body", "Half price", "url", "https://psa.orders.example/sale"));
        service.onMessageReceived(push("id", "p4", "title", "Order", "body", "On its way", "url", "https://psa.orders.example/order"));

        // Keying by tickerText makes the check independent of the order of notifications(). A
        // notification that replaced the other, or a shared PendingIntent, would show as a missing
        // title or the same URL twice.
        Map<String, String> pageByTitle = new HashMap<>();
        for (Notification notification : notifications())
            pageByTitle.put(String.valueOf(notification.tickerText), shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("ARG_URL"));
        assertEquals(Map.of("Sale", "https://psa.orders.example/sale", "Order", "https://psa.orders.example/order"), pageByTitle);
    }

    @Test
    public void oneSignalPushWithADeepLinkButNoUrlOpensTheDeepLink() throws Exception {
        oneSignalProcesses("Order", "On its way", new JSONObject().put("deepLink", "https://psa.orders.example/fo/9"));

        assertEquals("https://psa.orders.example/fo/9", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void oneSignalPushWithoutCustomDataOpensTheMainPage() throws Exception {
        oneSignalProcesses("Hello", "Welcome back", null);

        assertEquals(MainPageActivity.class.getName(), shadowOf(notifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Builds a OneSignal result with the given payload and calls the extender's non-public
     * onNotificationProcessing through reflection. A null data stands for a push without custom
     * data. An exception thrown inside the method reaches the test wrapped in
     * InvocationTargetException.
     */
    private void oneSignalProcesses(String title, String body, JSONObject data) throws Exception {
        OSNotificationReceivedResult received = new OSNotificationReceivedResult();
        received.payload = new OSNotificationPayload();
        received.payload.title = title;
        received.payload.body = body;
        received.payload.additionalData = data;
        Method processing = NotificationExtender.class.getDeclaredMethod("onNotificationProcessing", OSNotificationReceivedResult.class);
        processing.setAccessible(true);
        processing.invoke(Robolectric.setupService(NotificationExtender.class), received);
    }

    @Test
    public void engagementPushGoesToItsSdkOnly() {
        FcmBroadcastReceiver service = Robolectric.setupService(FcmBroadcastReceiver.class);
        // A push whose source is webengage must go to the WebEngage SDK and nowhere else.
        service.onMessageReceived(push("source", "webengage", "title", "Hi", "body", "There"));
        // Reads the last push in the list that WebEngage.get() has recorded.
        assertEquals("webengage", WebEngage.get().receivedPushes.get(WebEngage.get().receivedPushes.size() - 1).get("source"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void newTokenIsRegisteredOnce() throws Exception {
        // try-with-resources closes the server when the test ends, even if an assertion fails.
        try (ApiStandIn server = StandIns.startServer()) {
            FcmBroadcastReceiver service = Robolectric.setupService(FcmBroadcastReceiver.class);
            service.onNewToken("token-1");
            long end = System.currentTimeMillis() + 10000;
            // Waits up to 10 s for the receiver to save the new token through userManager.
            while (!"token-1".equals(service.userManager.getFCMToken()) && System.currentTimeMillis() < end)
                Thread.sleep(20);
            // The register request is expected to carry the token as a form field, token=token-1.
            assertTrue(server.received("/mobile/v1/device/register").get(0).bodyText().contains("token=token-1"));

            // The same token arrives a second time. After a fixed 200 ms there must still be just
            // one register request, so an unchanged token is not sent again.
            service.onNewToken("token-1");
            Thread.sleep(200);
            assertEquals(1, server.received("/mobile/v1/device/register").size());
        }
    }
}
