/*
 * Handles Firebase Cloud Messaging pushes and token changes for the app. Each push's data is first
 * published on the injected subject, then routed. WebEngage pushes go to that SDK. Pushes with a
 * "message" key become stored inbox entries and, unless silent, notifications. Other pushes carry
 * order status for the logged-in user or become plain title/body notifications. buildNotification
 * combines custom RemoteViews with a PendingIntent from createContentIntent, and notify creates
 * the channel before posting. A token that differs from the stored one is sent to analytics,
 * WebEngage, Adjust and the server, and is stored only once the server accepts it.
 */
package com.syvarex.android.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.webengage.sdk.android.WebEngage;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.RegisterDeviceRequest;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.psa.WebViewActivity;

import dagger.android.AndroidInjection;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

import unnamed.NotificationChannelFactory;

public class FcmBroadcastReceiver extends FirebaseMessagingService {

    /**
     * Extra keys that createContentIntent puts on the tap intent, and only when the push carries a
     * valid analytics id.
     */
    public static final String ARG_NOTIFICATION_ID = "ARG_NOTIFICATION_ID";
    public static final String ARG_NOTIFICATION_BODY = "ARG_NOTIFICATION_BODY";
    public static final String ARG_NOTIFICATION_EVENT_TYPE = "ARG_NOTIFICATION_EVENT_TYPE";
    public static final String ARG_NOTIFICATION_EVENT_VALUE = "ARG_NOTIFICATION_EVENT_VALUE";

    /**
     * Channel used for every notification this service builds and posts; prepareChannel creates it
     * on first use on Android O and later.
     */
    public final String channelId = "telvotec_channel";
    /**
     * Receives a PushNotificationData of type "TYPE_RECEIVED" for each incoming push before any
     * routing, so subscribers also see WebEngage, silent and other-user pushes.
     */
    @Inject
    public PublishSubject<PushNotificationData> notificationObservable;

    @Inject
    public Gson gson;

    @Inject
    public UserManager userManager;

    @Inject
    public InboxHelper inboxHelper;

    /**
     * Package-private, so the generated injector in this package can still assign it.
     */
    @Inject
    RxjavaTelvoTecService rxjavaTelvoTecService;

    @Inject
    AnalyticsHelper analyticsHelper;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so every @Inject field is set before any message
        // or token callback uses it.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    /**
     * Removes the notification posted with this tag and id; notify in this class posts without a
     * tag, so the untagged overload below matches those.
     */
    public static void cancel(Context context, int notificationId, String tag) {
        NotificationManagerCompat.from(context).cancel(tag, notificationId);
    }

    public static void cancel(Context context, int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }

    public static void cancelAll(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * NotificationManager.getActiveNotifications exists only from API 23, so callers must check
     * the version first.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StatusBarNotification[] getActiveNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager.getActiveNotifications();
    }

    @SuppressLint("MissingPermission")
    public static void notify(Notification notification, int notificationId, Context context, String channelId) {
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // On Android O and later a notification is not shown if its channel was never created, so
        // the channel is prepared before each post.
        prepareChannel(context, channelId);
        notificationManager.notify(
                notificationId, notification);
    }


    public static void prepareChannel(Context context, String id) {
        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String appName = context.getString(R.string.telvoTec);
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Returns early when the channel already exists, so repeated posts do not recreate it
            // and settings the user changed on it are kept; below O nothing happens.
            if (mNotificationManager.getNotificationChannel(id) != null) {
                return;
            }
            NotificationChannel notificationChannel = NotificationChannelFactory.create(id, appName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Builds a collapsed view and an expanded view from the same data. A null inboxMessage passes
     * empty image and banner urls, so the app icon is used and the banner is hidden. Auto-cancel
     * clears the notification on tap, and only-alert-once keeps an update under the same id
     * silent.
     */
    public Notification buildNotification(
            String analyticsId, String title, String text, String url, String deepLink, String webLink, boolean isModal,
            @Nullable InboxMessage inboxMessage, PushNotificationData pushNotificationData) {

        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.snapp_food_app_icon)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_MAX)
                .setTicker(title)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContent(createNotificationViews(title, text,
                        inboxMessage == null ? "" : inboxMessage.getImage(),
                        inboxMessage == null ? "" : inboxMessage.getBanner(), false))
                .setCustomBigContentView(createNotificationViews(title,
                        text,
                        inboxMessage == null ? "" : inboxMessage.getImage(),
                        inboxMessage == null ? "" : inboxMessage.getBanner(), true))
                .setContentIntent(createContentIntent(this, analyticsHelper, analyticsId, title, url, deepLink, webLink, isModal, inboxMessage,
                        pushNotificationData))
                .build();
    }

    /**
     * Picasso's get() downloads synchronously on the calling thread, so this blocks until each
     * image arrives; onMessageReceived runs off the main thread, where that is allowed. A failed
     * download is printed and the image view keeps whatever the layout sets.
     */
    public final RemoteViews createNotificationViews(String title, String text, String imageUrl, String bannerUrl, boolean isBig) {
        RemoteViews notificationView = new RemoteViews(getPackageName(), isBig ? R.layout.layout_notification_big : R.layout.layout_notification);
        notificationView.setTextViewText(R.id.txtText, text);
        // The title is drawn into a bitmap with a fixed color, font and size rather than set as
        // text.
        notificationView.setImageViewBitmap(R.id.txtTitleImg, ImageHelper.textAsBitmap(FcmBroadcastReceiver.this, title, getResources().getDimension(R.dimen.font_size_4), Color.parseColor("#ff22282c"), R.font.iransansmobile_medium));
        if (ValidatorHelper.isValidString(imageUrl)) {
            try {
                // The icon's corners are rounded to 4 dp through ImageLoader's Picasso
                // transformation.
                notificationView.setImageViewBitmap(R.id.imgIcon, Picasso.get().load(imageUrl).transform(ImageLoader.getRoundedTransformation(4)).get());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            notificationView.setImageViewResource(R.id.imgIcon, R.mipmap.snapp_food_app_icon);
        }
        // Only the expanded layout has a banner: it is shown for a valid banner url and hidden
        // otherwise.
        if (isBig) {
            if (ValidatorHelper.isValidString(bannerUrl)) {
                try {
                    notificationView.setViewVisibility(R.id.imgBanner, View.VISIBLE);
                    notificationView.setImageViewBitmap(R.id.imgBanner, Picasso.get().load(bannerUrl).get());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                notificationView.setViewVisibility(R.id.imgBanner, View.GONE);
            }
        }
        return notificationView;
    }

    /**
     * Picks the tap target in a fixed priority: modal opens WebViewActivity for the inbox message,
     * then a deep link, then an in-app url, then an external web link, then a bare
     * WebViewActivity. event and value record the chosen kind and target, and stay empty for modal
     * and fallback. For example, an empty deepLink with a valid url takes the url branch and gives
     * event "url".
     */
    public final PendingIntent createContentIntent(Context context, AnalyticsHelper analyticsHelper, String analyticsId, String title, String url, String deepLink, String webLink,
                                              boolean isModal, InboxMessage inboxMessage, PushNotificationData pushNotificationData) {
        Intent intent;
        String event = "";
        String value = "";
        if (isModal) { //modal
            intent = new Intent(context, WebViewActivity.class);
            // Reads inboxMessage without a null check, so isModal may only be true when an inbox
            // message is passed; onMessageReceived passes false whenever it has none.
            intent.putExtra(WebViewActivity.Companion.getARG_INBOX_MESSAGE_ID(), inboxMessage.getId());
        }
        else if (ValidatorHelper.isValidString(deepLink)) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLink));
            // Limiting the deep link to this package means only this app's activities resolve it.
            intent.setPackage(context.getPackageName());
            value = deepLink;
            event = "deeplink";
        } else if (ValidatorHelper.isValidString(url)){
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.Companion.getARG_URL(), url);
            intent.putExtra(WebViewActivity.Companion.getARG_TITLE(), title);
            value = url;
            event = "url";
        } else if (ValidatorHelper.isValidString(webLink)) {
            intent = new Intent(Intent.ACTION_VIEW);
            // No package is set here, so any app that handles the link, such as a browser, can
            // open it.
            intent.setData(Uri.parse(webLink));
            value = webLink;
            event = "weblink";
        } else {
            intent = new Intent(context, WebViewActivity.class);
        }

        // Single top flag when application is not running
        if (!MyLifecycleHandler.isApplicationInForeground()) {
            intent .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The inbox message id is attached whichever target was chosen.
        if (inboxMessage != null) {
            intent.putExtra("ARG_MESSAGE_ID", inboxMessage.getId());
        }
        // The "on push received" event fires while the notification is built, not on tap, and only
        // pushes with an analytics id get it and the four extras.
        if (ValidatorHelper.isValidString(analyticsId)) {
            if(analyticsHelper != null) {
                analyticsHelper.setEvent("on push received", analyticsId);
            }
            intent.putExtra(ARG_NOTIFICATION_ID, analyticsId);
            intent.putExtra(ARG_NOTIFICATION_BODY, pushNotificationData);
            intent.putExtra(ARG_NOTIFICATION_EVENT_TYPE, event);
            intent.putExtra(ARG_NOTIFICATION_EVENT_VALUE, value);
        }
        // UPDATE_CURRENT lets a matching pending intent take the new extras; FLAG_IMMUTABLE exists
        // only from API 23, hence the version check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is the current time cast to int, keeping its low 32 bits, so
        // notifications built in different milliseconds get distinct pending intents.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis() /* Request code */, intent, flags);
    }

    /**
     * Hands the new token to analytics, WebEngage and Adjust, registers the device with the server
     * and stores the token once the registration succeeds.
     *
     * @param token The new token.
     */
    public final void registerPushToken(String token) {
        analyticsHelper.sendAdjustEvent("on push token set", token);
        WebEngage.get().setRegistrationID(token);
        Adjust.setPushToken(token, this);

        // The request carries the new token with the app-wide UDID and app id from MyApplication.
        RegisterDeviceRequest request = new RegisterDeviceRequest(token, MyApplication.UDID, MyApplication.AppID);
        rxjavaTelvoTecService
                .registerDevice(request.getParametersWithLocation())
                .subscribe(new SingleObserver<Result<?>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Result<?> response) {
                        Timber.e("Device registered  successfully");
                        // The token is stored only on success, so after a failure the same token
                        // still differs from the stored one and is registered again by the next
                        // onNewToken.
                        userManager.setFCMToken(token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Device is not registered");
                    }
                });
    }

    /**
     * Only logs the order id and status code.
     */
    public void onActiveOrderReceived(int orderId, String statusCode) {
        Timber.e("onActiveOrderReceived | orderId: %s", orderId + " - statusCode : " + statusCode);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // A notification-only push has an empty data map, so the map is rebuilt from the intent
        // extras. The "gcm.notification." prefix is stripped and "extra_info" is renamed "message"
        // so the inbox branch handles it. For example, "gcm.notification.title" becomes "title".
        if (data.size() == 0) {
            Bundle bundle = remoteMessage.toIntent().getExtras();
            for (String key : bundle.keySet()) {
                String cleanKey = key.replace("gcm.notification.", "");
                if (cleanKey.equals("extra_info")) {
                    cleanKey = "message";
                }
                data.put(cleanKey, remoteMessage.toIntent().getExtras().getString(key));
            }
        }
        // Published before the WebEngage check and the user filter below, as documented on the
        // field.
        notificationObservable.onNext(new PushNotificationData(gson.toJson(data), "TYPE_RECEIVED"));
        Timber.e("pushNotification: Received");
        for (String key : data.keySet()) {
            Timber.e("pushNotification: %s", key + ":" + data.get(key));
        }
        try {
            // WebEngage pushes are handed to its SDK and handled nowhere else. If that throws, the
            // error is printed and the push falls through to normal handling.
            if (data.containsKey("source") && "webengage".equals(data.get("source"))) {
                WebEngage.get().receive(data);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without an "id" key the analytics id is empty, so createContentIntent adds no analytics
        // event or extras.
        String analyticsId = data.containsKey("id") ? data.get("id") : "";
        if (data.containsKey("message")) {
            InboxMessage inboxMessage = gson.fromJson(data.get("message"), InboxMessage.class);
            if (inboxMessage != null) {
                // A positive userId targets one user: the push is dropped unless that user is
                // logged in. Zero or less goes to everyone.
                if (inboxMessage.getUserId() > 0) {
                    if (!userManager.isUserLogin() || inboxMessage.getUserId() != userManager.getUser().getUserId()) {
                        return;
                    }
                }
                // A message without a positive id gets one above every stored id, for example 42
                // when the largest is 41.
                if (inboxMessage.getId() <= 0) {
                    inboxMessage.setId(inboxHelper.getBiggestId() + 1);
                }
                inboxHelper.putMessage(inboxMessage);
                // Silent messages are stored in the inbox but never shown.
                if (!inboxMessage.isSilent()) {
                    Notification notification = buildNotification(analyticsId, inboxMessage.title(),
                            inboxMessage.getText(), inboxMessage.link(), inboxMessage.deepLink(), inboxMessage.webLink(),
                            inboxMessage.isModal(), inboxMessage,
                            new PushNotificationData(gson.toJson(data), "TYPE_CLICKED"));
                    // The notification id is the hash of the notification's string form with title
                    // and text appended. The same strings give the same id, and that post replaces
                    // the earlier notification.
                    notify(
                            notification,
                            (notification.toString() + inboxMessage.title() + inboxMessage.getText()).hashCode(), this, channelId);
                }
            }
        } else {

            // A push with no "message" may carry order info as JSON under "extra_info"; if parsing
            // fails, orderInfo stays null.
            JSONObject orderInfo = null;
            if (data.containsKey("extra_info")) {
                try {
                    orderInfo = new JSONObject(data.get("extra_info"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // For a logged-in user with order info, no notification is shown even if title and
            // body exist. The status is forwarded only when "userId" matches and both "orderId"
            // and "statusCode" are present; a missing "userId" makes getInt throw, which is caught
            // and printed.
            if (userManager.isUserLogin() && orderInfo != null) {
                try {
                    if (orderInfo.getInt("userId") == userManager.getUser().getUserId()) {
                        if (orderInfo.has("statusCode") && orderInfo.has("orderId")) {
                            onActiveOrderReceived(orderInfo.getInt("orderId"), orderInfo.getString("statusCode"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ValidatorHelper.isValidString(data.get("title")) && ValidatorHelper.isValidString(data.get("body"))) {
                // Map.get returns null for an absent key, and that null reaches
                // createContentIntent's link checks.
                String url = null;
                try {
                    url = data.get("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String deepLink = null;
                try {
                    deepLink = data.get("deepLink");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String webLink = null;
                try {
                    webLink = data.get("webLink");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isModal is false and no inbox message is passed, so the modal branch in
                // createContentIntent cannot run here.
                Notification notification = buildNotification(analyticsId, data.get("title"), data.get("body"), url, deepLink, webLink, false,
                        null, new PushNotificationData(gson.toJson(data), "TYPE_CLICKED"));
                notify(
                        notification,
                        (notification.toString() + data.get("title") + data.get("body")).hashCode(), this, channelId);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Invalid tokens are ignored, and a token equal to the stored one is not registered again.
        if (ValidatorHelper.isValidString(token)) {
            Timber.e("fcm token = %s", token);
            String lastToken = userManager.getFCMToken();
            if (!token.equals(lastToken)) {
                registerPushToken(token);
            }
        }
    }
}
