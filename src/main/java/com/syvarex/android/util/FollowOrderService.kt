/*
 * Runs a foreground service that keeps one notification per active order on screen, each with a
 * countdown, a progress bar and action buttons. It observes ObservableActiveOrders: each non-empty
 * emission replaces the tracked order list, cancels notifications for orders that dropped out,
 * redraws every notification and starts a one-second ticker that redraws again and refetches once
 * 30 minutes have passed since the last emission. A null or empty emission stops the service.
 * Buttons in the notifications send intents back to this service, and onStartCommand dispatches
 * them by a type extra. All visible text is drawn as bitmaps through ImageHelper.
 */
package com.syvarex.android.util

import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer

import com.squareup.picasso.Picasso
import com.syvarex.android.AppExecutors
import com.syvarex.android.R
import com.syvarex.android.activity.SplashActivity
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ImageHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableActiveOrders

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Dagger injects the fields in onCreate before super.onCreate, so they must not be read before
 * that point.
 */
class FollowOrderService : LifecycleService() {

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * Used both to create the channel before startForeground and for every builder.
     */
    private val channelId: String = "orders"
    /**
     * Orders currently shown, in emission order; the observer replaces its contents and
     * updateNotifications copies it, both under a lock on this list.
     */
    private val activeOrders = ArrayList<ActiveOrder>()
    /**
     * Holds the one-second tickers started by the observer; disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Wall-clock millis of the last non-empty emission; starting at 0 makes the first 30-minute
     * check in refreshActiveOrders pass.
     */
    private var lastActiveOrdersFetch: Long = 0

    @Inject
    lateinit var observableActiveOrders: ObservableActiveOrders

    companion object {
        /**
         * Extra keys and type values for intents sent back to this service; the type values 10 to
         * 14 also serve as PendingIntent request codes, one per button kind.
         */
        private val keyType: String = "ORDER_NOTIFICATION_KEY_TYPE"
        private val keyOrderId: String = "ORDER_NOTIFICATION_KEY_ORDER_ID"
        private val valueDelivered: Int = 10
        private val valueNotDelivered: Int = 11
        private val valueFoodWasGood = 12
        private val valueFoodWasNotGood = 13
        private val valueMainIntent = 14

        /**
         * Compares this class name with every entry ActivityManager reports and returns true on
         * the first match.
         */
        fun isServiceRunning(context: Context): Boolean {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (FollowOrderService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * Skips the start when a match is found; after startForegroundService the service must
         * reach startForeground, which happens in updateNotifications once a non-empty order list
         * arrives.
         */
        fun start(context: Context) {

            if (!isServiceRunning(context)) {
                val service = Intent(context, FollowOrderService::class.java)
                ContextCompat.startForegroundService(context, service)
            }

        }

        fun stop(context: Context) {
            context.stopService(Intent(context, FollowOrderService::class.java))
        }

        /**
         * Read-only accessors exposing the private keys and type values to code outside the class.
         */
        val ORDER_NOTIFICATION_KEY_TYPE: String
            get() {
                return keyType
            }
        val ORDER_NOTIFICATION_VALUE_DELIVERED: Int
            get() {
                return valueDelivered
            }
        val ORDER_NOTIFICATION_VALUE_NOT_DELIVERED: Int
            get() {
                return valueNotDelivered
            }
        val ORDER_NOTIFICATION_VALUE_FOOD_WAS_GOOD: Int
            get() {
                return valueFoodWasGood
            }

        val ORDER_NOTIFICATION_KEY_ORDER_ID: String
            get() {
                return keyOrderId
            }

        val ORDER_NOTIFICATION_VALUE_FOOD_WAS_NOT_GOOD: Int get() {return valueFoodWasNotGood}
        val ORDER_NOTIFICATION_VALUE_MAIN_INTENT: Int get() {return valueMainIntent}

    }

    /**
     * Removes both the receiver's notification and the "sag"-tagged notification for each given
     * order id.
     */
    private fun cancelNotifications(list: ArrayList<ActiveOrder>) {
        list.


                forEach {
                    FcmBroadcastReceiver.cancel(this, it.orderId)
                    NotificationManagerCompat.from(this).cancel("sag", it.orderId)
                }
    }

    private fun refreshActiveOrders() {

        // duration is 30 * 60 * 1000 = 1,800,000 ms; with the last emission at t, the first tick
        // after t + 1,800,000 triggers a fetch.
        val now = System.currentTimeMillis()
        val duration = 30 * 60 * 1000.toLong()
        val hasLapsedDuration = now - lastActiveOrdersFetch > duration


        if (hasLapsedDuration) {
            observableActiveOrders.fetchActiveOrders()
        }
    }

    override fun onCreate() {
        // Injection has to come first because the observer registered below uses the injected
        // observableActiveOrders.
        AndroidInjection.inject(this)
        super.onCreate()


        // Because this is a LifecycleService, the observer is tied to the service's own lifecycle.
        observableActiveOrders.observe(this, Observer<Resource<List<ActiveOrder>>> {
            // A null resource, null data or an empty list all fall to stopSelf below.
            if (it != null && ValidatorHelper.listSize(it.data) > 0) {
                lastActiveOrdersFetch = System.currentTimeMillis()
                // removeAll leaves only the orders that are not in the new data, which is the set
                // whose notifications must go. Example: old [A, B, C], new [B, C, D] gives removed
                // [A] and the list becomes [B, C, D]; matching relies on ActiveOrder equality.
                val oldActiveOrders = synchronized(activeOrders) {
                    activeOrders.removeAll(it.data!!)
                    val removed = ArrayList<ActiveOrder>(activeOrders)

                    activeOrders.clear()
                    activeOrders.addAll(it.data!!)
                    removed
                }
                // New notifications are posted before the stale ones are cancelled.
                updateNotifications()
                cancelNotifications(oldActiveOrders)
                // interval emits every second after a one-second delay; each tick may refetch and
                // always rebuilds every notification so the countdown and progress move.
                disposables.add(Observable.interval(1, 1, TimeUnit.SECONDS).subscribe {
                    refreshActiveOrders()
                    updateNotifications()
                })
            } else {
                // No orders to follow, so the service ends itself.
                stopSelf()
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Tickers are disposed before the remaining orders' notifications are cancelled.
        disposables.dispose()
        cancelNotifications(activeOrders)
        Timber.e("Order Notification STOPPED")

    }

    /**
     * Deprecated callback, used here only for logging.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        Timber.e("Order Notification STARTED")
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // Missing extras give orderId 0 and type 0; type 0 matches no branch, so nothing but the
        // default return happens.
        val orderId = intent?.getIntExtra(keyOrderId, 0) ?: 0
        val type: Int? = intent?.getIntExtra(keyType, 0)
        if (type == valueDelivered) {
            observableActiveOrders.sendFoodIsDelivered(orderId, this.getString(R.string.happyToHaveYou))
        } else if (type == valueNotDelivered) {
            observableActiveOrders.sendFoodIsNotDelivered(orderId, this.getString(R.string.weAreFollowingUpYourOrder))
        } else if (type == valueFoodWasGood) {
            // If the order is no longer tracked, the rating is dropped and the default result
            // returned.
            val order = activeOrders.firstOrNull { it.orderId == orderId } ?: return super.onStartCommand(intent, flags, startId)
            observableActiveOrders.foodWasGood(this, order)
        } else if (type == valueFoodWasNotGood) {
            val order = activeOrders.firstOrNull { it.orderId == orderId } ?: return super.onStartCommand(intent, flags, startId)
            observableActiveOrders.foodWasNotGood(this, order)
        } else if (type == valueMainIntent) {
            // The splash screen opens only when the app is not in the foreground; NEW_TASK is
            // required to start an activity from a service, and CLEAR_TASK resets the existing
            // task.
            if (!MyLifecycleHandler.isApplicationInForeground()) {
                val splashIntent = Intent(this, SplashActivity::class.java)
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(splashIntent)
            }
        }



        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Each call rebuilds every order's notification from scratch.
     */
    private fun updateNotifications() {
        val notifications = ArrayList<Notification>()
        val notificationIds = ArrayList<Int>()
        // The lock is held only for the copy, so building notifications runs on the snapshot.
        val orders = synchronized(activeOrders) { ArrayList<ActiveOrder>(activeOrders) }
        for (i in 0 until orders.size) {
            val activeOrder = orders[i]
            // The first order becomes the foreground notification, with its orderId as the
            // notification id. The other orders are posted under the "sag" tag, each with its
            // own orderId as the notification id.
            if (i == 0) {
                // The channel has to exist before a notification using channelId can be shown on
                // Android O and later.
                FcmBroadcastReceiver.prepareChannel(this, channelId)
                // Clears any "sag" copy of this order left from when it was not first, so it is
                // not shown twice.
                NotificationManagerCompat.from(this).cancel("sag", activeOrder.orderId)
                // Calling startForeground again with the same id replaces the existing foreground
                // notification.
                startForeground(activeOrder.orderId, buildNotification(activeOrder))
            } else {
                notifications.add(buildNotification(activeOrder))
                notificationIds.add(activeOrder.orderId)
            }
        }


        val manager = NotificationManagerCompat.from(this)

        // the remaining orders use their orderIds as notification ids
        notifications.indices.forEach { index ->
            val notification = notifications[index]
            manager.notify("sag", notificationIds[index], notification)
        }


    }


    private fun buildNotification(activeOrder: ActiveOrder): Notification {
        val intent = Intent(this, SplashActivity::class.java)
        if (!MyLifecycleHandler.isApplicationInForeground()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        // Tapping the notification goes through onStartCommand with the main-intent type; every
        // order gets the same PendingIntent, since request code and intent are identical.
        val mainIntent = Intent(this, FollowOrderService::class.java)

        mainIntent.putExtra(keyType, valueMainIntent)
        val pIntent = PendingIntent.getService(this, valueMainIntent, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)


        // setOnlyAlertOnce keeps the per-second rebuilds from replaying sound and vibration for an
        // id already shown.
        val builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.svg_new_logo)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setTicker(this@FollowOrderService.getString(R.string.orderUpdate))
                .setOngoing(false)
                .setGroup("orders")
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setCustomContentView(buildCustomView(activeOrder))
                .setContentIntent(pIntent)

        return builder.build()

    }

    /**
     * Lays out the order's name, image, status, buttons and countdown in a custom view; it also
     * writes status fields back onto the order.
     */
    private fun buildCustomView(activeOrder: ActiveOrder): RemoteViews {
        val view = RemoteViews(packageName, R.layout.layout_order_notification)

        //we put vendor name as a picture to be able to format in a good way
        view.setImageViewBitmap(R.id.imgTxtRestaurant, ImageHelper.textAsBitmap(this,
                activeOrder.vendorName, resources.getDimension(R.dimen.font_size_5), Color.parseColor("#ff22282c"), R.font.iransansmobile_medium))


        try {
            // The logo is set first so it stays if the synchronous Picasso get() fails; failures
            // are caught and printed.
            view.setImageViewResource(R.id.imgRestaurant, R.drawable.svg_new_logo)
            val bitmap = Picasso.get().load(activeOrder.vendorImage).get()
            view.setImageViewBitmap(R.id.imgRestaurant, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The status change is made on the order object itself, so it stays in activeOrders across
        // ticks until a new emission replaces it.
        if (activeOrder.isTimeFinished) {
            view.setImageViewBitmap(R.id.imgTxtCountDownDigitalClock, ImageHelper.textAsBitmap(this,
                    "00:00:00",
                    resources.getDimension(R.dimen.font_size_3),
                    ContextCompat.getColor(this, R.color.colorOrange),
                    R.font.iransansmobile_medium))
            activeOrder.orderStatus = ActiveOrder.OrderStatus.SendingQuestion.value
            activeOrder.statusName = this@FollowOrderService.getString(R.string.didYouReceivedYourOrder)
        }

        // A loading state overrides any status text set above.
        if (activeOrder.hasLoading()) {
            activeOrder.statusName = this@FollowOrderService.getString(R.string.pleaseWait)
        }

        var text: String? = activeOrder.statusName
        if (ValidatorHelper.isValidString(text)) {
            // Replaces each three-character sequence of two backslashes and n with a real line
            // break before drawing.
            text = text!!.replace("\\\\n", "\n")
        }
        view.setImageViewBitmap(R.id.imgTxtState, ImageHelper.textAsBitmap(this,
                text,
                resources.getDimension(R.dimen.font_size_4),
                ContextCompat.getColor(this, R.color.colorOrange),
                R.font.iransansmobile_medium))

        // These run after the status fields are set, so the time-finished change above can already
        // affect which buttons show.
        setDeliveryButtons(activeOrder, view)
        updateCountdown(activeOrder, view)
        setFoodRatingButtons(view, activeOrder)

        // Rounded with radius 4 when an image is given; otherwise the app icon mipmap is shown.
        if (ValidatorHelper.isValidString(activeOrder.vendorImage)) {
            try {
                val bitmap = Picasso.get().load(activeOrder.vendorImage).transform(ImageLoader.getRoundedTransformation(4)).get()
                view.setImageViewBitmap(R.id.imgIcon, bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            view.setImageViewResource(R.id.imgIcon, R.mipmap.snapp_food_app_icon)
        }

        return view
    }

    /**
     * The review row shows only when hasReViewButton is true; both buttons are wired on every
     * call.
     */
    private fun setFoodRatingButtons(view: RemoteViews, activeOrder: ActiveOrder) {
        view.setViewVisibility(R.id.lytReview, if (activeOrder.hasReViewButton()) View.VISIBLE else View.GONE)

        view.setImageViewBitmap(R.id.imgTxtFoodWasGood, ImageHelper.textAsBitmap(this,
                this@FollowOrderService.getString(R.string.happy),
                resources.getDimension(R.dimen.font_size_3),
                ContextCompat.getColor(this@FollowOrderService, R.color.textColorDarkPrimary),
                R.font.iransansmobile_medium))

        val foodWasGoodIntent = Intent(this@FollowOrderService, FollowOrderService::class.java)
        foodWasGoodIntent.putExtra(keyType, valueFoodWasGood)
        foodWasGoodIntent.putExtra(keyOrderId, activeOrder.orderId)
        // The action includes the order id because PendingIntent matching ignores extras: with a
        // fixed request code, a distinct action keeps one PendingIntent per order, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        foodWasGoodIntent.action = "$keyOrderId:${activeOrder.orderId}"
        view.setOnClickPendingIntent(R.id.lytFoodWasGood, PendingIntent.getService(this@FollowOrderService, valueFoodWasGood, foodWasGoodIntent, PendingIntent.FLAG_UPDATE_CURRENT))


        view.setImageViewBitmap(R.id.imgTxtFoodWasNotGood, ImageHelper.textAsBitmap(this,
                this@FollowOrderService.getString(R.string.unHappy),
                resources.getDimension(R.dimen.font_size_3),
                ContextCompat.getColor(this@FollowOrderService, R.color.textColorDarkPrimary),
                R.font.iransansmobile_medium))

        val foodWasNotGoodIntent = Intent(this@FollowOrderService, FollowOrderService::class.java)
        foodWasNotGoodIntent.putExtra(keyType, valueFoodWasNotGood)
        foodWasNotGoodIntent.putExtra(keyOrderId, activeOrder.orderId)
        foodWasNotGoodIntent.action = "$keyOrderId:${activeOrder.orderId}"
        view.setOnClickPendingIntent(R.id.lytFoodWasNotGood, PendingIntent.getService(this@FollowOrderService, valueFoodWasNotGood, foodWasNotGoodIntent, PendingIntent.FLAG_UPDATE_CURRENT))
    }

    /**
     * The clock and bar are visible when either timer flag is set.
     */
    private fun updateCountdown(activeOrder: ActiveOrder, view: RemoteViews) {
        view.setViewVisibility(R.id.imgTxtCountDownDigitalClock, if (activeOrder.hasTimer() or activeOrder
                        .hasSecondaryTimer()) View.VISIBLE else View.GONE)

        view.setViewVisibility(R.id.progress_notification, if (activeOrder.hasTimer() or activeOrder
                        .hasSecondaryTimer()) View.VISIBLE else View.GONE)

        if (activeOrder.hasTimer() || activeOrder.hasSecondaryTimer()) {
            val endTime = activeOrder.deliveredAt.time
            val startTime = activeOrder.startedAt.time
            // diff is the time left until deliveredAt, shifted by activeOrder.defTime; at zero or
            // below nothing is drawn into the clock or bar.
            val diff = endTime - (System.currentTimeMillis() + activeOrder.defTime)

            if (diff > 0) {
                // Splits diff into hours, minutes and seconds. Example: 3,725,000 ms gives 1 h, 62
                // - 60 = 2 min and 3,725 - 3,720 = 5 s, so "01:02:05"; the colons are then padded
                // with spaces and passed through NumberHelper.toPersianNumber.
                val time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(diff),
                        TimeUnit.MILLISECONDS.toMinutes(+diff) - TimeUnit.HOURS.toMinutes
                        (TimeUnit.MILLISECONDS.toHours(+diff)),
                        TimeUnit.MILLISECONDS.toSeconds(+diff) - TimeUnit.MINUTES.toSeconds
                        (TimeUnit.MILLISECONDS.toMinutes(+diff)))

                view.setImageViewBitmap(R.id.imgTxtCountDownDigitalClock, ImageHelper.timerAsBitmap(this,
                        NumberHelper.with().toPersianNumber(time.replace(":", " : ")),
                        resources.getDimension(R.dimen.font_size_3),
                        ContextCompat.getColor(this, R.color.colorOrange),
                        R.font.iransansmobile_medium))

                // Progress is elapsed over total span in percent. Example: start 0, end 60 min,
                // now 15 min gives 25.
                val total = (endTime - startTime).toDouble()
                val progress = (System.currentTimeMillis() - startTime).toDouble()
                view.setProgressBar(R.id.progress_notification, 100, (progress / total * 100).toInt(), false)

            }
        }
    }


    /**
     * The yes/no row shows only when hasSendingQuestionButton is true; it uses request codes 10
     * and 11 with the same per-order action scheme as the rating buttons.
     */
    private fun setDeliveryButtons(activeOrder: ActiveOrder, view: RemoteViews) {
        view.setViewVisibility(R.id.lytIsFoodDelivered, if (activeOrder.hasSendingQuestionButton()) View.VISIBLE else View.GONE)
        val deliveredIntent = Intent(this@FollowOrderService, FollowOrderService::class.java)
        deliveredIntent.putExtra(keyType, valueDelivered)
        deliveredIntent.putExtra(keyOrderId, activeOrder.orderId)
        deliveredIntent.action = "$keyOrderId:${activeOrder.orderId}"
        view.setOnClickPendingIntent(R.id.lytDelivered, PendingIntent.getService(this@FollowOrderService, valueDelivered, deliveredIntent, PendingIntent.FLAG_UPDATE_CURRENT))

        view.setImageViewBitmap(R.id.imgTxtDelivered,
                ImageHelper.textAsBitmap(this,
                        this@FollowOrderService.getString(R.string.yes),
                        resources.getDimension(R.dimen.font_size_3),
                        ContextCompat.getColor(this, R.color.textColorDarkPrimary),
                        R.font.iransansmobile_medium))

        val notDeliveredIntent = Intent(this@FollowOrderService, FollowOrderService::class.java)
        notDeliveredIntent.putExtra(keyOrderId, activeOrder.orderId)
        notDeliveredIntent.putExtra(keyType, valueNotDelivered)
        notDeliveredIntent.action = "$keyOrderId:${activeOrder.orderId}"
        view.setOnClickPendingIntent(R.id.lytNotDelivered, PendingIntent.getService(this@FollowOrderService, valueNotDelivered, notDeliveredIntent, PendingIntent.FLAG_UPDATE_CURRENT))

        view.setImageViewBitmap(R.id.imgTxtNotDelivered, ImageHelper.textAsBitmap(this,
                this@FollowOrderService.getString(R.string.no),
                resources.getDimension(R.dimen.font_size_3),
                ContextCompat.getColor(this, R.color.textColorDarkPrimary),
                R.font.iransansmobile_medium))
    }
}
