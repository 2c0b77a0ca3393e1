/*
 * Decides how each incoming OneSignal push is handled, and always returns true so the SDK does not
 * show its own notification. If no user is logged in or the payload has no readable `extra_info`,
 * a push with a valid title and body is either shown as an in-app dialog (app in foreground) or
 * posted as a system notification that opens the main page, a deep link or a web view. Otherwise
 * `extra_info` is treated as an order status update for the current user. That update is saved
 * through `ActiveOrdersManager` and broadcast on the default EventBus.
 */
package com.syvarex.android.utils.OneSignal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.syvarex.android.activity.ActivityDialog;
import com.syvarex.android.activity.MainPageActivity;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.Helper.ActiveOrdersManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.utils.Log;
import com.syvarex.android.utils.MyLifecycleHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationExtender extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

        Log.e("NOTIFICATION",receivedResult.payload.toJSONObject().toString());
        JSONObject extraInfo = null;
        try {
            if (receivedResult.payload.additionalData != null) {
                // `extra_info` is itself a JSON string inside `additionalData`. A missing key or
                // malformed JSON throws `JSONException`, which is caught and leaves `extraInfo`
                // null, so the push falls into the generic display branch below.
                extraInfo = new JSONObject(receivedResult.payload.additionalData.getString("extra_info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The generic branch handles both logged-out users and pushes without order info, and it
        // ends with its own return, so the order-update code below runs only for a logged-in user
        // with parsed `extra_info`.
        if (!UserManager.getInstance().isUserLogin() || extraInfo == null) {
            // A push whose title or body fails `isValidString` shows nothing, yet still returns
            // true.
            if (ValidatorHelper.isValidString(receivedResult.payload.title) && ValidatorHelper.isValidString(receivedResult.payload.body)) {
                String url = null;
                String deepLink = null;
                if (receivedResult.payload.additionalData != null) {
                    try {
                        // url and deepLink are read separately, so a missing one leaves only
                        // itself null.
                        url = receivedResult.payload.additionalData.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        deepLink = receivedResult.payload.additionalData.getString("deepLink");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                String title = receivedResult.payload.title;
                String message = receivedResult.payload.body;

                // The notification is built up front but is only posted in the background branch;
                // in the foreground branch it is discarded.
                Notification notification = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.snapp_food_app_icon)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message)).build();

                if (MyLifecycleHandler.isApplicationInForeground()) {
                    // In the foreground the dialog activity replaces the system notification.
                    // `FLAG_ACTIVITY_NEW_TASK` is required because the activity is started from a
                    // service context.
                    Intent myIntent = new Intent(this, ActivityDialog.class);
                    myIntent.putExtra("notifMessage", message);
                    myIntent.putExtra("notifTitle", title);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(myIntent);

                } else {

                    Intent directorIntent;
                    // Target choice: with neither value set, open the main page carrying the title
                    // and message. A deep link wins over a url when both are present, e.g. `url`
                    // and `deepLink` both set gives an `ACTION_VIEW` on the deep link. Only a url
                    // on its own opens the web view.
                    if (!ValidatorHelper.isValidString(url) && !ValidatorHelper.isValidString(deepLink)) {
                        directorIntent = new Intent(this, MainPageActivity.class);
                        directorIntent.putExtra("notifTitle", title);
                        directorIntent.putExtra("notifMessage", message);
                    } else if (ValidatorHelper.isValidString(deepLink)) {
                        directorIntent = new Intent(Intent.ACTION_VIEW);
                        directorIntent.setData(Uri.parse(deepLink));
                        // Restricting the `VIEW` intent to this package keeps the deep link from
                        // resolving to another app.
                        directorIntent.setPackage(getPackageName());
                    } else {
                        directorIntent = new Intent(this, WebViewActivity.class);
                        directorIntent.putExtra("ARG_URL", url);
                        directorIntent.putExtra("ARG_TITLE",title);
                    }

                    directorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    // With request code 0 and `FLAG_UPDATE_CURRENT`, a later notification whose
                    // intent matches this one (same target and data) reuses the same PendingIntent
                    // with the newest extras.
                    PendingIntent intent = PendingIntent.getActivity(this, 0, directorIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    notification.contentIntent = intent;
                    NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id makes each new notification from this branch replace the
                    // previous one instead of stacking.
                    int m = 1005;
                    notificationManager.notify(m, notification);
                }
            }
            return true;
        }

        try {
            // The update is applied only when `userId` equals the logged-in user's id and both
            // `statusCode` and `orderId` exist. A missing `userId` throws `JSONException`, which
            // is caught, so nothing happens.
            if (extraInfo.getInt("userId") == UserManager.getCurrentUser().getUserId() && extraInfo.has("statusCode") && extraInfo.has("orderId")) {
                onActiveOrderReceived(this, extraInfo.getInt("orderId"),extraInfo.getString("statusCode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Persists the new status first and then posts an `ActiveOrder` event. This means the stored
     * status is already updated when EventBus subscribers receive the event.
     */
    public void onActiveOrderReceived(Context context, int orderId, String statusCode) {
        Log.e("OrderDebug", "onActiveOrderReceived | orderId = " + orderId + " - statusCode : " + statusCode);
        ActiveOrdersManager.with(context).saveActiveOrder(orderId, statusCode);

        ActiveOrder activeOrder = new ActiveOrder();
        activeOrder.setOrderId(orderId);
        activeOrder.setStatusCode(statusCode);

        EventBus.getDefault().post(activeOrder);
    }

}
