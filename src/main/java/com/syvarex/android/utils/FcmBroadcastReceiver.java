/*
 * A Firebase messaging service that routes each incoming data message. Intercom pushes go to the
 * Intercom client. Otherwise, for a logged-in user whose message has a non-empty extra_info, that
 * JSON is checked for a matching userId and a statusCode, and any order update is saved and posted
 * on EventBus. Failing that, a message with a title and a body opens ActivityDialog directly if
 * the app is in the foreground. In the background it posts a system notification whose tap target
 * depends on deepLink, url, or neither.
 */
package com.syvarex.android.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syvarex.android.Activity.ActivityDialog;
import com.syvarex.android.Activity.MainPageActivity;
import com.syvarex.android.Activity.WebViewActivity;
import com.syvarex.android.Helper.ActiveOrdersManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.ActiveOrder;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FcmBroadcastReceiver extends FirebaseMessagingService {

    /**
     * One client per service instance, used both to recognise Intercom payloads and to handle
     * them.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> remoteMessageData = remoteMessage.getData();
        if (intercomPushClient.isIntercomPush(remoteMessageData)) {
            intercomPushClient.handlePush(getApplication(), remoteMessageData);
        } else {

            if (remoteMessageData != null) {
                for (String st : remoteMessageData.keySet()) {
                    // Every key and value of the payload is logged at error level before routing.
                    Log.e("pushNotification", st + ":" + remoteMessageData.get(st));
                }
                // This branch takes priority: for a logged-in user with non-empty extra_info, no
                // notification is shown, even when the JSON fails or belongs to another user.
                if (UserManager.isUserLogin() && remoteMessageData.containsKey("extra_info") && remoteMessageData.get("extra_info").length() > 0) {
                    try {
                        JSONObject activeOrderObj = new JSONObject(remoteMessageData.get("extra_info"));
                        // A missing or non-integer userId makes getInt throw, which the catch
                        // below handles. A message for a different user, or one without orderId,
                        // changes nothing.
                        if ((activeOrderObj.getInt("userId") == UserManager.getUser_2().getUserId()) &&
                                activeOrderObj.has("statusCode")) {
                            if (activeOrderObj.has("orderId")) {
                                onActiveOrderReceived(this,
                                        activeOrderObj.getInt("orderId"),
                                        activeOrderObj.getString("statusCode"));
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed extra_info is only printed; the message is dropped.
                        e.printStackTrace();
                    }
                } else if (ValidatorHelper.isValidString(remoteMessageData.get("title")) &&
                        ValidatorHelper.isValidString(remoteMessageData.get("body"))) {
                    // url and deepLink are optional; either may be null here.
                    String url = remoteMessageData.get("url");
                    String deepLink = remoteMessageData.get("deepLink");
                    String title = remoteMessageData.get("title");
                    String body = remoteMessageData.get("body");

                    // The notification is built before the foreground check but is used only in
                    // the background branch.
                    Notification noty = new android.support.v7.app.NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.app_icon)
                            .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                            .build();

                    // In the foreground no system notification is posted. NEW_TASK is required
                    // because the activity is started from a Service context.
                    if (MyLifecycleHandler.isApplicationInForeground()) {
                        Intent myIntent = new Intent(this, ActivityDialog.class);
                        myIntent.putExtra("notifMessage", body);
                        myIntent.putExtra("notifTitle", title);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                    } else {
                        Intent notificationIntent;

                        // A deep link wins when both are present: with both url and deepLink set,
                        // an ACTION_VIEW on the deep link is used.
                        if (ValidatorHelper.isValidString(url) || ValidatorHelper.isValidString(deepLink)) {
                            if (ValidatorHelper.isValidString(deepLink)) {
                                notificationIntent = new Intent(Intent.ACTION_VIEW);
                                notificationIntent.setData(Uri.parse(deepLink));
                                // Restricting the package ensures the deep link resolves only to
                                // this app's own activities.
                                notificationIntent.setPackage(getPackageName());
                            } else {
                                notificationIntent = new Intent(this, WebViewActivity.class);
                                notificationIntent.putExtra("ARG_URL", url);
                                notificationIntent.putExtra("ARG_TITLE", title);
                            }
                        } else {
                            // With neither link, the main page opens and receives the title and
                            // message as extras.
                            notificationIntent = new Intent(this, MainPageActivity.class);
                            notificationIntent.putExtra("notifTitle", title);
                            notificationIntent.putExtra("notifMessage", body);
                        }

                        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of the
                        // target at the top instead of stacking a new one.
                        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                        // Request code 0 with FLAG_UPDATE_CURRENT means a later notification for
                        // the same target replaces the earlier pending intent's extras.
                        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);

                        noty.contentIntent = contentIntent;
                        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                        // The fixed id means each new notification replaces the previous one
                        // instead of adding another.
                        manager.notify(1005, noty);
                    }
                }
            }
        }
    }

    /**
     * Saves the status through ActiveOrdersManager first, then posts an ActiveOrder carrying only
     * the id and status code on the default EventBus.
     */
    public void onActiveOrderReceived(Context context, int orderId, String statusCode) {
        Log.e("Orin", "onActiveOrderReceived | orderId = " + orderId + " - statusCode : " + statusCode);

        ActiveOrdersManager.with(context).saveActiveOrder(orderId, statusCode);
        ActiveOrder activeOrder = new ActiveOrder();
        activeOrder.setOrderId(orderId);
        activeOrder.setStatusCode(statusCode);
        EventBus.getDefault().post(activeOrder);
    }
}
