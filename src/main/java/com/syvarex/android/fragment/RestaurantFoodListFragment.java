/*
 * Shows one menu page of a restaurant: the products of the menu at index position, out of count
 * pages. It routes add, remove, item and image clicks to the order manager and to analytics. On
 * the last page, while the activity's hint flag is set, it also shows the first coupon.
 * newInstance stores position and count as arguments, and checkPassedData reads them back.
 * initializeUiComponent loads the basket and the foods, builds the adapter, and performs a pending
 * scrollToProduct. onResume opens fresh subscriptions to basket actions, stock items and, on the
 * hinted last page, coupons; onPause disposes all of them.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.adapter.RecyclerViewFoodListAdapter;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.util.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class RestaurantFoodListFragment extends BaseFragment implements Injectable {
    public static final String TAG = "tag.RestaurantFoodListFragment";
    /**
     * Argument keys written by newInstance and read back in checkPassedData.
     */
    public static final String ARG_POSITION = "ARG_POSITION";
    public static final String ARG_COUNT = "ARG_COUNT";
    public RecyclerView recyclerView;
    /**
     * Index into the restaurant's menus for this page; compared with count - 1 to detect the last
     * page.
     */
    public int position;
    public int count;
    public RecyclerViewFoodListAdapter adapter;
    public ArrayList<Food> foods;

    @Inject
    public ObservableOrderManager orderManager;
    @Inject
    public NewObservableBasketManager basketManager;
    @Inject
    public PublishSubject<Resource<BasketAction>> basketActionSubject;

    @Inject
    public AppExecutors appExecutors;

    @Inject
    public BehaviorSubject<ArrayList<StockItem>> stockItemsSubject;

    @Inject
    public BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;

    /**
     * Replaced on every resume, because RxJava disposes anything added to a CompositeDisposable
     * that is already disposed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from disposables so closing the coupon hint can stop only the coupon stream.
     */
    public Disposable couponDisposable;

    /**
     * Zero or negative means no pending scroll; a positive product id is consumed once by
     * initializeUiComponent.
     */
    public int productIdToScroll;

    public RestaurantFoodListFragment() {
        // Required empty public constructor
    }

    /**
     * For example newInstance(2, 3) makes the third of three pages, which counts as the last page.
     */
    public static RestaurantFoodListFragment newInstance(int position, int count) {
        RestaurantFoodListFragment fragment = new RestaurantFoodListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_COUNT, count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_POSITION)) {
                position = getArguments().getInt(ARG_POSITION);
            }
            if (getArguments().containsKey(ARG_COUNT)) {
                count = getArguments().getInt(ARG_COUNT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_food_list, container, false);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return "";
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The basket is fetched before the adapter, which takes it; fillData must also run first
        // so foods is set.
        this.basket = basketManager.getBasket(orderManager.getRestaurant());
        fillData();

        // Seeds the adapter with a coupon only if this is the last page, the hint is still enabled
        // and at least one coupon is loaded; the first coupon is used.
        Resource<ArrayList<Coupon>> couponsResource = couponsSubject.getValue();

        Coupon coupon = null;

        if (isLastPositionWithHint() && couponsResource != null && ValidatorHelper.listSize(couponsResource.data) > 0) {
            coupon = couponsResource.data.get(0);
        }

        adapter = new RecyclerViewFoodListAdapter(
                (BaseActivity) getActivity(),
                foods,
                basket,
                orderManager,
                orderManager.getRestaurant().isVendorAvailable(), coupon, new OnFoodListClickListener() {
            @Override
            public void onAddButtonClick(Food food, int foodPosition) {
                // Adds the product with source "menu" and logs a "product" event through a lambda
                // that builds it with the vendor code.
                orderManager.putFood(basket, food, true, "menu");
                analyticsHelper.logKeplerEvent("product", () -> buildAddBasketEvent(food, foodPosition));
                hideKeyboard(recyclerView);
            }

            @Override
            public void onRemoveButtonClick(Food food, int foodPosition) {
                orderManager.removeFood(basket, food, false, "menu");
                analyticsHelper.logKeplerEvent("product", () -> buildRemoveBasketEvent(food, foodPosition));
                hideKeyboard(recyclerView);
            }

            @Override
            public void onItemClick(Food food, int foodPosition) {
                orderManager.putFood(basket, food, true, "menu");
                // A row click also adds the product, but logs under "basket_add" with the food id
                // in place of the vendor code.
                analyticsHelper.logKeplerEvent("basket_add", () -> new KeplerEvent(
                        "restaurant_detail",
                        String.valueOf(food.getId()),
                        new KeplerEvent.ProductDetail(food),
                        "click",
                        "-1", foodPosition));
                hideKeyboard(recyclerView);
            }

            @Override
            public void onImageClick(FoodVariationContainer variationContainer, Food food, int foodPosition) {
                // Image clicks only open the thumbnail view and log a click; the basket is
                // unchanged.
                orderManager.onThumbnailImageClick(getActivity(), variationContainer, null);
                analyticsHelper.logKeplerEvent("product", () -> buildClickEvent(food, foodPosition));
            }

            @Override
            public void onCloseCouponsClick() {
                // Stops the coupon stream so a later emission cannot bring the coupon back, clears
                // it from the adapter, and turns off the activity flag so resubscribe skips
                // coupons afterwards.
                disposeCouponSubscription();
                adapter.setCoupon(null);
                hideCouponHint();
            }

            @Override
            public void onMoreCouponsClick() {
                // Only RestaurantDetailsActivity can switch to the coupons tab; in any other host
                // the click does nothing.
                if (getActivity() != null && getActivity() instanceof RestaurantDetailsActivity) {
                    ((RestaurantDetailsActivity) getActivity()).openCouponsTab();
                }
            }

            private KeplerEvent buildAddBasketEvent(Food food, int foodPosition) {
                return new KeplerEvent("restaurant_detail",
                        orderManager.getRestaurant().getVendorCode(),
                        new KeplerEvent.ProductDetail(food),
                        "add_basket", "-1", foodPosition);
            }

            private KeplerEvent buildRemoveBasketEvent(Food food, int foodPosition) {
                return new KeplerEvent("restaurant_detail",
                        orderManager.getRestaurant().getVendorCode(),
                        new KeplerEvent.ProductDetail(food),
                        "remove_basket", "-1", foodPosition);
            }

            private KeplerEvent buildClickEvent(Food food, int foodPosition) {
                return new KeplerEvent("restaurant_detail",
                        orderManager.getRestaurant().getVendorCode(),
                        new KeplerEvent.ProductDetail(food),
                        "click", "-1", foodPosition);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Finds the container whose foods include the requested id and scrolls to that container's
        // index; if no container holds it, the list scrolls to index 0.
        if (productIdToScroll > 0) {
            ArrayList<FoodVariationContainer> productVariationContainers = adapter.getProductVariationContainers();
            int productIndexToScroll = 0;
            for (FoodVariationContainer variationContainer : productVariationContainers) {
                for (Food food : variationContainer.getFoods()) {
                    if (food.getId() == productIdToScroll) {
                        productIndexToScroll = productVariationContainers.indexOf(variationContainer);
                        break;
                    }
                }
            }
            recyclerView.scrollToPosition(productIndexToScroll);
            adapter.setAnimateItemId(productIdToScroll);
            // Reset so the scroll and animation happen only once, not on every rebuild.
            productIdToScroll = -1;
        }
    }

    public final void hideCouponHint() {
        // The flag lives on the activity, so clearing it hides the hint for every page that checks
        // it later.
        if (getActivity() instanceof RestaurantDetailsActivity) {
            ((RestaurantDetailsActivity) getActivity()).showCouponHint = false;
        }
    }

    public final boolean isLastPositionWithHint() {
        // With count 3, only position 2 qualifies, and only while the activity's flag is set.
        return position == count - 1 && isCouponHintShown();
    }

    public final boolean isCouponHintShown() {
        return getActivity() instanceof RestaurantDetailsActivity && ((RestaurantDetailsActivity) getActivity()).showCouponHint;
    }

    public final void subscribeCoupons() {
        // Subscribes on the disk executor and delivers on the main thread; because couponsSubject
        // is a BehaviorSubject, the latest coupons arrive right away.
        couponDisposable = couponsSubject
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<ArrayList<Coupon>>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable ArrayList<Coupon> coupons) {
                        // A non-empty list shows its first coupon; an empty or null list removes
                        // the coupon.
                        if (ValidatorHelper.listSize(coupons) > 0) {
                            Coupon coupon = coupons.get(0);
                            adapter.setCoupon(coupon);
                        } else {
                            adapter.setCoupon(null);
                        }
                    }

                    @Override
                    public void onError(@Nullable ArrayList<Coupon> coupons, @Nullable String errorMessage) {
                        new ErrorDialog(getActivity(), errorMessage).show();
                    }

                    @Override
                    public void onLoading(@Nullable ArrayList<Coupon> coupons) {

                    }
                });
    }

    public final void disposeCouponSubscription() {
        // Null until subscribeCoupons has run, e.g. on pages other than the hinted last one.
        if (couponDisposable != null)
            couponDisposable.dispose();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    public final void subscribeBasketActions() {
        // Both subscribe and observe use the main thread, so adapter updates happen on the UI
        // thread.
        disposables.add(basketActionSubject
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new ResourceConsumer<BasketAction>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable BasketAction basketAction) {
                        // Ignores actions for products that are not on this page, so only the page
                        // holding the product refreshes.
                        if (Food.checkContainingById(foods, basketAction.getFood())) {
                            adapter.notifyProductAction(basketAction);
                        }
                    }

                    @Override
                    public void onError(@Nullable BasketAction basketAction, @Nullable String errorMessage) {

                    }

                    @Override
                    public void onLoading(@Nullable BasketAction basketAction) {

                    }
                }));
    }

    public Basket basket;

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows to reflect basket changes made while paused, then resubscribes; the adapter
        // must already exist from initializeUiComponent.
        adapter.notifyDataSetChanged();
        resubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the basket and stock streams together; the coupon stream is stopped separately
        // below.
        if (disposables != null) {
            disposables.dispose();
        }
        disposeCouponSubscription();
    }

    public final void resubscribe() {
        // A new composite is needed because onPause disposed the previous one.
        this.disposables = new CompositeDisposable();
        subscribeBasketActions();
        subscribeStockItems();
        if (isLastPositionWithHint()) {
            subscribeCoupons();
        }
    }

    public void fillData() {
        Restaurant restaurant = orderManager.getRestaurant();
        // A position past the number of menus gives an empty page, e.g. two menus and position 2.
        if (restaurant.getMenus().size() > position) {
            foods = restaurant.getMenus().get(position).getProducts();
        } else {
            foods = new ArrayList<>();
        }
    }

    public final void subscribeStockItems() {

        // Any stock update redraws the whole list on the UI thread; errors and completion are
        // ignored.
        ResourceObserver<ArrayList<StockItem>> stockItemObserver = new ResourceObserver<ArrayList<StockItem>>() {
            @Override
            public void onNext(ArrayList<StockItem> stockItemArrayList) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(adapter::notifyDataSetChanged);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        stockItemsSubject.subscribe(stockItemObserver);

        // The observer is itself a Disposable, so adding it here lets onPause end the
        // subscription.
        disposables.add(stockItemObserver);


    }

    /**
     * Only records the id; the scroll happens on the next initializeUiComponent.
     */
    public void scrollToProduct(int productId) {
        productIdToScroll = productId;
    }
}
