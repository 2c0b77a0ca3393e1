/*
 * A singleton LiveData holds the signed-in user's active orders as a Resource, and
 * SharedPreferences keep an order count, a last pull time and a last push time. refreshIfStale
 * uses those values to choose between publishing an empty list, reposting the in-memory list and
 * fetching from OrderRepository. An atomic flag stops fetchActiveOrders from overlapping itself,
 * and only the result callbacks clear it. Delivery answers change an order's status in place and
 * post the same list again. Repository calls subscribe on the network-IO executor and deliver on
 * disk-IO, so results go out through postValue.
 */
package com.syvarex.android.observable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Resource;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressWarnings("unchecked")
public class ObservableActiveOrders extends MutableLiveData<Resource<List<ActiveOrder>>> {


    /**
     * Mirrors KEY_ACTIVE_ORDERS_COUNT and is reloaded from it in refreshIfStale; comparing it with
     * orders.size() shows whether the cached list is complete.
     */
    public int orderCount = 0;
    /**
     * Every posted Resource carries this list, and status changes edit its elements in place;
     * reset, publishEmpty and a successful load replace it with a new list instead of clearing it.
     */
    public List<ActiveOrder> orders = new ArrayList<>();
    public final SharedPreferences mPreferences;
    public final OrderRepository orderRepository;
    public final Application application;
    /**
     * Set by compareAndSet in fetchActiveOrders and cleared only by a success or error result or
     * by onFetchError; a loading result leaves it set.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public final AppExecutors appExecutors;
    public final UserManager userManager;
    /**
     * Held in a field so the same observer instance is handed to observeForever.
     */
    private final Observer<Boolean> loginObserver = this::onLoginChanged;

    @VisibleForTesting
    static final String KEY_PULL_TIME = "KEY_PUll_TIME";
    @VisibleForTesting
    static final String KEY_PUSH_TIME = "KEY_PUSH_TIME";
    @VisibleForTesting
    static final String KEY_ACTIVE_ORDERS_COUNT = "KEY_ACTIVE_ORDERS_COUNT";


    @Inject
    public ObservableActiveOrders(SharedPreferences sharedPreferences, OrderRepository orderRepository, Application application, AppExecutors appExecutors, UserManager userManager) {
        this.mPreferences = sharedPreferences;
        this.application = application;
        this.orderRepository = orderRepository;
        this.appExecutors = appExecutors;
        this.userManager = userManager;

        // A new LiveData has no value, so this publishes an empty list at once and then lets
        // refreshIfStale decide whether to fetch.
        if (getValue() == null)
            resetAndRefresh();

    }

    /**
     * Example: if the last pull is at 1000 and this writes 5000, isPushNewer returns true and the
     * next refresh fetches.
     */
    public void resetPushTime() {
        mPreferences.edit().putLong(KEY_PUSH_TIME, System.currentTimeMillis()).apply();
    }


    @Override
    public void onActive() {
        super.onActive();

        // observeForever hands over the current login value if one is set, so this can start a
        // fetch before refreshIfStale runs; the fetching flag keeps the second call from starting
        // another request.
        userManager.getIsUserLoginLiveData().observeForever(loginObserver);

        refreshIfStale();
    }

    public void sendFoodIsDelivered(final int orderId, final String message) {

        // The consumer's loading, success and error callbacks set the order's status and repost
        // the list; an error from the stream itself goes to onQuestionError.
        orderRepository.foodIsDelivered(orderId)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(new ResourceConsumer<Boolean>(application.getResources()) {


                    @Override
                    public void onError(@Nullable Boolean resource, @Nullable String message) {
                        // Puts the order back to SendingQuestion and posts an error that still
                        // carries the full list.
                        ActiveOrder order = findOrderById(orderId);
                        if (order != null)
                            order.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());

                        postValue(Resource.error(message, orders));
                    }

                    @Override
                    public void onSuccess(@Nullable Boolean resource) {
                        ActiveOrder order = findOrderById(orderId);
                        if (order != null) {
                            order.setOrderStatus(ActiveOrder.OrderStatus.EnjoyYourMeal.getValue());
                            order.setStatusName(message);
                        }

                        postValue(Resource.success(orders));

                        // The delivered order stays visible as EnjoyYourMeal for 4 seconds before
                        // it is removed. The delay runs on the disk-IO executor, like the other results.
                        Completable.complete()
                                .delay(4, TimeUnit.SECONDS, Schedulers.from(appExecutors.diskIO()))
                                .doOnComplete(() -> removeOrder(orderId))
                                .subscribe();
                    }

                    @Override
                    public void onLoading(@Nullable Boolean resource) {
                        ActiveOrder order = findOrderById(orderId);
                        if (order != null)
                            order.setOrderStatus(ActiveOrder.OrderStatus.Loading.getValue());

                        postValue(Resource.loading(orders));
                    }

                    // Example: with two orders, removing one sets the count to 1, and if the last
                    // pull was 60 s ago refreshIfStale reposts the cache without a fetch. If the
                    // list is empty, reset clears the stored keys and the refresh publishes an
                    // empty list.
                    private void removeOrder(int orderId) throws Exception {
                        ActiveOrder order = findOrderById(orderId);
                        if (order != null) {
                            orders.remove(order);
                            orderCount--;
                            mPreferences.edit().putInt(KEY_ACTIVE_ORDERS_COUNT, orderCount).apply();
                        }

                        if (orders.size() == 0)
                            reset();
                        refreshIfStale();

                    }

                }, (t) -> onQuestionError(orderId, t));

    }

    /**
     * On success, onStatusUpdated marks the order SendingDelayCheck, where a delivered answer
     * gives EnjoyYourMeal; the order is not removed.
     */
    public void sendFoodIsNotDelivered(final int orderId, final String message) {
        orderRepository.foodIsNotDelivered(orderId)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(resource -> onStatusUpdated(orderId, message, resource), (t) -> onStatusError(orderId, t));


    }

    public void fetchActiveOrders() {
        // If a fetch is already running, the call does nothing and posts nothing.
        if (fetching.compareAndSet(false, true)) {


            // Loading carries the current list so observers keep showing it during the request.
            postValue(Resource.loading(orders));
            orderRepository.getActiveOrders()
                    .observeOn(Schedulers.from(appExecutors.diskIO()))
                    .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                    .subscribe(resource -> onOrdersLoaded(resource), this::onFetchError);

        }
    }

    public void foodWasGood(Context context, ActiveOrder order) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.Companion.getARG_URL(), order.getReviewYes());
        bundle.putString(WebViewActivity.Companion.getARG_TITLE(), context.getString(R.string.review));

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            IntentHelper.startActivity(context, WebViewActivity.class, bundle);
        } else {
            IntentHelper.startActivity(context, WebViewActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }


    /**
     * Opens the order's review-no URL in the web view, titled with the review string.
     */
    public void foodWasNotGood(Context context, ActiveOrder order) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.Companion.getARG_URL(), order.getReviewNo());
        bundle.putString(WebViewActivity.Companion.getARG_TITLE(), context.getString(R.string.review));

        IntentHelper.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     * Checks run in this order: logged out, then a newer push, then a cached count, then an empty
     * publish. Example: logged in, no newer push, count 2, two orders in memory and a pull 30 s
     * ago, so it posts the cache as success.
     */
    public final void refreshIfStale() {
        orderCount = mPreferences.getInt(KEY_ACTIVE_ORDERS_COUNT, 0);

        if (!userManager.isUserLogin()) {
            publishEmpty();
        } else if (isPushNewer()) {
            fetchActiveOrders();
        } else if (orderCount > 0) {
            if (!isPullExpired() && orders.size() == orderCount) {
                postValue(Resource.success(orders));
            } else {
                fetchActiveOrders();
            }
        } else {
            publishEmpty();
        }


    }

    /**
     * Clears the flag so later refreshes can fetch again, and keeps the old list in the error.
     */
    private void onFetchError(Throwable t) throws Exception {

        fetching.set(false);
        postValue(Resource.error(t.getMessage(), orders));
    }

    private void onOrdersLoaded(Resource<List<ActiveOrder>> resource) throws Exception {
        // Statuses 3, 1 and 2 are loading, success and error; any other value posts nothing.
        switch (resource.status) {
            case 3: // loading
                postValue(Resource.loading(orders));
                break;
            case 1: // success

                // Null data counts as an empty list with a count of 0.
                orderCount = resource.data == null ? 0 : resource.data.size();
                orders = resource.data == null ? new ArrayList<>() : resource.data;
                savePullTime(System.currentTimeMillis());
                mPreferences.edit().putInt(KEY_ACTIVE_ORDERS_COUNT, orderCount).apply();

                for (int i = 0; i < orders.size(); i++) {
                    // Example: if an order's current date is five minutes ahead of the device
                    // clock, defTime is 300000 ms.
                    long defTime = orders.get(i).getCurrentDate().getTime() - System.currentTimeMillis();
                    orders.get(i).setDefTime(defTime);
                }

                // An empty result also removes the pull time saved just above, so later refreshes
                // see count 0 and publish an empty list.
                if (orders.size() == 0) {
                    reset();
                }

                // orders now is resource.data, so the posted list is the same list that later
                // status changes edit.
                postValue(resource);
                fetching.set(false);
                break;
            case 2: // error
                // Clears the list and the stored keys, then posts the repository's error resource
                // as it arrived.
                reset();
                postValue(resource);
                fetching.set(false);
                break;
        }

    }

    /**
     * Puts the order back to SendingQuestion and posts an error with the list.
     */
    private void onStatusError(int orderId, Throwable t) throws Exception {
        ActiveOrder order = findOrderById(orderId);
        if (order != null)
            order.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());

        postValue(Resource.error(t.getMessage(), orders));
    }

    private void onStatusUpdated(int orderId, String message, Resource<?> resource) throws Exception {

        switch (resource.status) {
            case 3: // loading
                ActiveOrder order = findOrderById(orderId);
                if (order != null)
                    order.setOrderStatus(ActiveOrder.OrderStatus.Loading.getValue());

                postValue(Resource.loading(orders));
                break;
            case 1: // success
                order = findOrderById(orderId);
                if (order != null) {
                    order.setOrderStatus(ActiveOrder.OrderStatus.SendingDelayCheck.getValue());
                    order.setStatusName(message);
                }
                postValue(Resource.success(orders));
                break;
            case 2: // error
                order = findOrderById(orderId);
                if (order != null)
                    order.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());

                postValue(Resource.error(resource.getMessage(application.getResources()), orders));
                break;
        }

    }

    @Nullable
    public final ActiveOrder findOrderById(int orderId) {
        // A null or empty list gives null, as an id with no match does.
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getOrderId() == orderId)
                    return orders.get(i);
            }
        }

        return null;
    }

    public final boolean isPullExpired() {
        // Find time that we're out of date by
        long lastPullTime = mPreferences.getLong(KEY_PULL_TIME, 0L);
        long diffFromNow = System.currentTimeMillis() - lastPullTime;
        // A missing pull time reads as 0, so the list counts as expired. Example: a pull 90 s ago
        // gives 90000, which is not over 120000, so it is not expired.
        return diffFromNow > 120 * 1000;
    }


    public final boolean isPushNewer() {
        long pull = mPreferences.getLong(KEY_PULL_TIME, 0L);
        long push = mPreferences.getLong(KEY_PUSH_TIME, 0L);
        // A missing push time (0) is never newer, even when no pull has been recorded.
        return push != 0L && push > pull;
    }

    /**
     * Handles stream errors from sendFoodIsDelivered in the same way onStatusError does.
     */
    private void onQuestionError(int orderId, Throwable t) throws Exception {

        ActiveOrder order = findOrderById(orderId);
        if (order != null)
            order.setOrderStatus(ActiveOrder.OrderStatus.SendingQuestion.getValue());

        postValue(Resource.error(t.getMessage(), orders));
    }

    public final void savePullTime(long currentTimeMillis) {
        mPreferences.edit().putLong(KEY_PULL_TIME, currentTimeMillis).apply();
    }

    /**
     * Posts an empty success but keeps the stored keys; reset does the opposite.
     */
    public final void publishEmpty() {
        orderCount = 0;
        orders = new ArrayList<>();
        postValue(Resource.success(orders));
    }

    /**
     * Posts nothing, so observers keep the last value until something else posts.
     */
    public final void reset() {
        orderCount = 0;
        orders = new ArrayList<>();
        mPreferences.edit().remove(KEY_ACTIVE_ORDERS_COUNT)
                .remove(KEY_PUSH_TIME)
                .remove(KEY_PULL_TIME)
                .apply();
    }

    public final void resetAndRefresh() {
        publishEmpty();
        refreshIfStale();

    }

    /**
     * A null login value is treated as logged out.
     */
    private void onLoginChanged(Boolean login) {
        if (login != null && login) {
            fetchActiveOrders();
        } else {
            reset();

        }
    }

    @Override
    public void setValue(Resource<List<ActiveOrder>> resource) {
        super.setValue(resource);
    }

}
