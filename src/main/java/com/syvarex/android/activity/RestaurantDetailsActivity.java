/*
 * Drives a vendor's detail screen. It takes the vendor code and an optional basket from a deep
 * link or from extras, asks RestaurantDetailsViewModel to load the vendor, and redraws the header,
 * delivery, pre-order and favorite views after each successful load. A load that a pre-order
 * change did not trigger builds a three-page pager of coupon, comment and menu fragments, applies
 * any deep-link basket items and may queue tutorial showcases. Coupons arrive through an injected
 * BehaviorSubject observed on the main thread; a non-empty list shows a near-coupon message that
 * hides itself after 8500 ms. Most views read the order manager's current restaurant, whose vendor
 * code start or checkDeepLink place there first.
 */
package com.syvarex.android.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.squareup.picasso.Picasso;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerAdapter;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.RestaurantCommentListFragment;
import com.syvarex.android.fragment.RestaurantCouponListFragment;
import com.syvarex.android.fragment.RestaurantMenuCategoryFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketFood;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.ui.model.VendorDetailModel;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.NoSwipeViewPager;
import com.syvarex.android.view.Rate;
import com.syvarex.android.viewmodel.RestaurantDetailsViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import io.karim.MaterialTabs;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.noties.scrollable.ScrollableLayout;

public class RestaurantDetailsActivity extends BaseProductActionsActivity {
    /**
     * Length of the Lottie progress sweep that runs while the coupon message is visible.
     * showCouponMessage posts its hide timeout with the same 8500 literal, so the two values move
     * together only if both are changed.
     */
    private static final long couponAnimationDuration = 8500;

    public ViewGroup topBarContainer;
    public ScrollableLayout scrollableLayout;
    public NoSwipeViewPager viewPager;
    public Rate ratingView;
    public LocaleAwareTextView discountText, preOrderText, notDeliveringText;
    public RTextView restaurantNameText;
    public RTextView closedText;
    public ImageView logoImage, coverImage;
    public CardView searchFab;
    public ViewGroup mainTabsParent;
    public ViewGroup couponMessageContainer, closeCouponsContainer, deliveryFeeContainer;
    public LocaleAwareTextView couponMessageText, deliveryFeeText, deliveryFeeTitleText;
    public ImageView deliveryFeeIcon;
    public ImageView informationImage;
    public SimpleRatingBar ratingBar;
    public MaterialTabs tabs;
    public LottieAnimationView animationView;
    public LinearLayout exclusiveContainer;

    public ValueAnimator hideCouponAnimator;
    public ViewPagerAdapter viewPagerAdapter;

    /**
     * Page index of the menu fragment. createTabFragments adds coupon, comment and menu in that
     * order, so the menu sits at 2. onPageSelected allows swiping only away from this page, and
     * toggleSearch fetches the menu fragment by this index.
     */
    public int defaultPageIndex = 2;
    /**
     * Matches the coupon fragment's place as the first page built by createTabFragments.
     */
    public int couponsPageIndex = 0;
    /**
     * Page to select the next time the pager is built. -1 means no pager has been built yet.
     * setupPagerAndTabs turns a negative value into defaultPageIndex and then resets it to the
     * default, so the value is never negative after the first build. onSuccess(AddressBarState)
     * relies on that to store the current page only once a pager exists.
     */
    public int pendingPageIndex = -1;
    /**
     * Comes from the ARG_PRODUCT_VARIATION_ID extra, or -1 when the key is missing. It stays 0
     * when the intent has no extras at all. createTabFragments hands it to a new menu fragment.
     */
    public int productVariationId;

    @Inject
    public BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    @Inject
    public AppExecutors appExecutors;
    @Inject
    public NewObservableBasketManager newBasketManager;

    @Inject
    public VendorRepository vendorRepository;

    /**
     * Flipped by each search-fab click. finishWithAnimation reads it and, while search is open,
     * closes search instead of leaving the screen.
     */
    public Boolean searchOpen = Boolean.FALSE;

    /**
     * Holds the coupon subscription so that onDestroy can dispose it together with the activity.
     */
    public CompositeDisposable couponDisposables = new CompositeDisposable();

    /**
     * Created while the activity is constructed, so it posts to the looper of the constructing
     * thread. It schedules the coupon-message timeout.
     */
    public Handler handler = new Handler();

    /**
     * Basket items parsed from the deep link. The first successful vendor load applies them and
     * then sets this field to null.
     */
    public ArrayList<BasketFood> deepLinkBasketFoods;

    /**
     * Set to false once the pre-order picker has opened. showTooltipsIfNeeded then skips the
     * pre-order showcase.
     */
    public boolean shouldShowPreOrderHint = true;

    public boolean showCouponHint = true;

    /**
     * Kept as one instance because removeCallbacks matches by identity. A new method reference on
     * each post would never be removed.
     */
    public Runnable hideCouponRunnable = this::onCouponMessageTimeout;

    @Override
    public void checkDeepLink() {
        // The base class handles its own deep-link work first; this override only adds the vendor
        // code and the basket.
        super.checkDeepLink();
        if (getIntent().getData() != null) {
            if (getIntent().getData().getPathSegments() != null) {
                // The vendor code is the third path segment, taken only when there are more than
                // two. For example, segments [a, b, v1] give the vendor code v1.
                if (getIntent().getData().getPathSegments().size() > 2) {
                    String vendorCode = getIntent().getData().getPathSegments().get(2);
                    orderManager.setRestaurant(new Restaurant(vendorCode));
                }
            }

            String basketDeepLink = getIntent().getData().getQueryParameter("basket");
            if (ValidatorHelper.isValidString(basketDeepLink)) {
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would otherwise drop, so Gson builds BasketFood items rather than plain maps.
                Type listType = new TypeToken<ArrayList<BasketFood>>() {
                }.getType();
                // A basket value that is not a JSON array of BasketFood is ignored. A valid list
                // is applied after the vendor loads.
                try {
                    deepLinkBasketFoods = new Gson().fromJson(basketDeepLink, listType);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String getAnalyticsTag() {
        return "restaurant_detail";
    }

    @Override
    public void checkPassedData() {
        // Reads the extras after the base class has read its own.
        super.checkPassedData();
        if (getIntent().getExtras() != null) {
            productVariationId = getIntent().getExtras().getInt("ARG_PRODUCT_VARIATION_ID", -1);
        }
    }

    /**
     * Passes the stock check to createBasket on the view model's order manager with the first flag
     * true. The post-load call in observeRestaurant passes false in that position.
     */
    @Override
    public void checkProductsStock() {
        ((RestaurantDetailsViewModel) viewModel).getOrderManager().createBasket(basket, true, false, false);
    }

    /**
     * Sets the menu index to 2 in either layout direction, so the page order built by
     * createTabFragments stays the same for both.
     */
    @Override
    public void directionDependentStuff() {
        defaultPageIndex = 2;
    }

    @Override
    public void initUiFields() {
        // Binds every view field. Each update method below uses these fields directly, so they all
        // depend on this running first.
        super.initUiFields();

        topBarContainer = findViewById(R.id.lytTopBar);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        viewPager = findViewById(R.id.viewPager);
        ratingView = findViewById(R.id.rate);
        discountText = findViewById(R.id.txtDiscount);
        restaurantNameText = findViewById(R.id.txtRestaurantName);
        preOrderText = findViewById(R.id.txt_pre_order);
        closedText = findViewById(R.id.txtCloseOverlay);
        logoImage = findViewById(R.id.imgRestaurantLogo);
        coverImage = findViewById(R.id.imgCover);
        searchFab = findViewById(R.id.fabSearch);
        mainTabsParent = findViewById(R.id.mainTabsParent);
        deliveryFeeContainer = findViewById(R.id.lytDeliveryFee);
        deliveryFeeText = findViewById(R.id.txtDeliveryFee);
        deliveryFeeTitleText = findViewById(R.id.txtDeliveryFeeTitle);
        notDeliveringText = findViewById(R.id.txtRestaurantNotDelivering);
        deliveryFeeIcon = findViewById(R.id.imgDeliveryFee);
        ratingBar = findViewById(R.id.simpleRatingBar);
        tabs = findViewById(R.id.materialTabs);
        couponMessageText = findViewById(R.id.txtCouponMessage);
        couponMessageContainer = findViewById(R.id.lytCouponMessage);
        closeCouponsContainer = findViewById(R.id.lytCloseCoupons);
        informationImage = findViewById(R.id.imgInformation);
        animationView = findViewById(R.id.animationView);
        exclusiveContainer = findViewById(R.id.ltyContainer_justInTelvotec);
    }

    @Override
    public void initializeViewModel() {
        // ViewModelProvider returns the same instance to this activity across configuration
        // changes. The inherited field has a base type, so every use below casts it to
        // RestaurantDetailsViewModel.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RestaurantDetailsViewModel.class);
    }

    /**
     * Registers every observer. onCreate calls it once, after the layout is set and the vendor is
     * initialized.
     */
    public void observe() {
        observeRestaurant();
        observeFavorite();
        observeBasketForBar();
        observeCoupons();
        observeBasketState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The basket context is set before the layout and the observers, so basket work triggered
        // during creation runs under the restaurant-details context.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
        setContentView(R.layout.activity_restaurant_details);
        sendAnalyticsInfo();
        orderManager.initializeVendor(basket);
        // Marks the vendor as not yet fetched. Both onSuccess and onError of the restaurant
        // observer set it back to true.
        setVendorInfoFetched(false);
        observe();
    }

    public void sendAnalyticsInfo() {
        analyticsHelper.sendAdjustEvent("old restaurant page", "");
        // Hands over a method that builds the event rather than an event already built.
        analyticsHelper.logKeplerEvent("view", this::buildViewEvent);
    }

    public final void observeRestaurant() {
        ((RestaurantDetailsViewModel) viewModel).observeRestaurant().observe(this, new ResourceObserver<VendorDetailModel>(getResources()) {
            @Override
            public void onSuccess(@Nullable VendorDetailModel data) {
                setVendorInfoFetched(true);
                hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                // Stays true when the load came from a pre-order change, because then the pager is
                // left untouched and hasShownPreOrderOnlyMessage is not consulted.
                boolean shouldShowShowCases = true;
                if (data != null) {
                    showRemovedItemsError(data.getUnAvailableFoodDetails());
                }
                updateAllViews();
                // Deep-link items and a rebuilt pager follow only loads that a pre-order change
                // did not cause. A pre-order reload keeps the pager and fragments the user already
                // has.
                if (!((RestaurantDetailsViewModel) viewModel).isPreOrderChanged()) {
                    if (ValidatorHelper.listSize(deepLinkBasketFoods) > 0) {
                        orderManager.handleDeepLinkFoods(basket, deepLinkBasketFoods, orderManager.getRestaurant().getMenus());
                        // Cleared so that a later reload, such as one after an address change,
                        // does not add the same items to the basket again.
                        deepLinkBasketFoods = null;
                    }
                    setupPagerAndTabs();
                    shouldShowShowCases = !hasShownPreOrderOnlyMessage();
                }
                checkBasketBar();
                if (shouldShowShowCases) {
                    handleShowCases();
                }
                // createBasket is called only when the basket holds at least one food. Its flags
                // are all false here.
                if (basket.getFoodCount() > 0) {
                    orderManager.createBasket(basket, false, false, false);
                }
                // The freshly loaded restaurant is attached to the basket as the last step, after
                // the views and the basket bar have been updated.
                basket.setVendor(orderManager.getRestaurant(), basketBox);
            }

            @Override
            public void onError(@Nullable VendorDetailModel data, @Nullable String message, int code) {
                setVendorInfoFetched(true);
                // On the redirect code the loading dialog is not hidden. This activity finishes,
                // and ZooketDetailActivity starts with the same vendor code.
                if (code == ApiConstants.ERROR_CODE_REDIRECT) {
                    finish();
                    ZooketDetailActivity.Companion.starter(RestaurantDetailsActivity.this, orderManager.getRestaurant().getVendorCode(), null, false);
                } else {
                    hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                    new ErrorDialog(RestaurantDetailsActivity.this, message).show();
                }
            }

            @Override
            public void onLoading(@Nullable VendorDetailModel data) {
                showLoadingDialog(VendorDetailModel.class.getSimpleName());
            }
        });
    }

    public final void observeFavorite() {
        ((RestaurantDetailsViewModel) viewModel).observeFavorite().observe(this, new ResourceObserver<VendorFavorite>(getResources()) {
            @Override
            public void onSuccess(@Nullable VendorFavorite data) {
                updateFavoriteIcon();
            }

            @Override
            public void onError(@Nullable VendorFavorite data, @Nullable String message) {
                updateFavoriteIcon();
                new ErrorDialog(RestaurantDetailsActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable VendorFavorite data) {
                // While the favorite request is pending, the icon plays this animated drawable in
                // a loop. Each end callback restarts it as long as it is still the image on the
                // button.
                AnimatedVectorDrawableCompat favoriteAnimation = AnimatedVectorDrawableCompat.create(RestaurantDetailsActivity.this, R.drawable.avd_favorite);
                favoriteAnimation.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        // On success or error, updateFavoriteIcon puts a static resource on the
                        // button. The next end callback then finds a different drawable,
                        // unregisters itself and stops the loop.
                        if (imgFirstToolbarMenu.getDrawable() != favoriteAnimation) {
                            favoriteAnimation.unregisterAnimationCallback(this);
                            return;
                        }
                        // The restart is posted to the view rather than called inside the end
                        // callback.
                        imgFirstToolbarMenu.post(() -> favoriteAnimation.start());
                    }
                });
                imgFirstToolbarMenu.setImageDrawable(favoriteAnimation);
                favoriteAnimation.start();
            }
        });
    }

    private void observeBasketForBar() {
        // The basket is observed with this activity as lifecycle owner, so the basket bar is
        // checked again on every change while the screen is active. The lambda parameter hides the
        // basket field.
        basket.observe(this, basket -> onBasketChangedForBar(basket));
    }

    private void onBasketChangedForBar(Basket basket) {
        checkBasketBar();
    }

    public final void observeCoupons() {
        // The subscription starts on the disk-IO executor, and results are delivered on the
        // main-thread executor, where views can be touched.
        couponDisposables.add(couponsSubject
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<ArrayList<Coupon>>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable ArrayList<Coupon> data) {
                        updateCouponCount(data);
                        // A non-empty list shows the nearest-coupon message built by
                        // getCouponNearMessage. An empty or missing list hides any message on
                        // screen.
                        if (ValidatorHelper.listSize(data) > 0) {
                            showCouponMessage(ObservableOrderManager.getCouponNearMessage(data));
                        } else {
                            hideCouponMessage();
                        }
                        checkBasketBar();
                        // An active coupon's own near message then replaces the text and restarts
                        // the timeout. It is shown once, blanked and saved back through setCoupon,
                        // so a later emission does not show it again.
                        if (orderManager.hasActiveCoupon(basket)) {
                            Coupon coupon = basket.getSelectedCoupon();
                            if (ValidatorHelper.isValidString(coupon.getNearMessage())) {
                                showCouponMessage(coupon.getNearMessage());
                                coupon.setNearMessage("");
                                orderManager.setCoupon(basket, coupon, coupon.isSelectedByUser());
                            }
                        }
                    }

                    @Override
                    public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                        hideCouponMessage();
                    }

                    // Loading emissions are ignored, so any message already on screen stays until
                    // a result arrives.
                    @Override
                    public void onLoading(@Nullable ArrayList<Coupon> data) {

                    }
                }));

    }

    private void invokeFavoriteClick() {
        ((RestaurantDetailsViewModel) viewModel).favoriteClicked();
    }

    private void onFavoriteButtonClick(View view) {
        // The view-model call is handed to onFavoriteButtonClicked as a Runnable instead of being
        // called directly. That override also logs the like event.
        onFavoriteButtonClicked(this::invokeFavoriteClick);
    }

    private void onShareClick(View view) {
        onShareButtonClicked();
    }

    public final void setupMenuButtons() {
        // The favorite button starts in its off state. updateFavoriteIcon swaps in the right image
        // once the vendor is known.
        setUpFirstMenuButton(R.drawable.svg_favorite_off, this::onFavoriteButtonClick);
        setUpSecondMenuButton(R.drawable.svg_share_white, this::onShareClick);
        setUpBackButton();
    }

    public final void trackVendorPageView() {
        // Picks the analytics label from the discount value meant for display, the same value that
        // decides whether updateDiscount shows its text.
        if (orderManager.getRestaurant().getDiscountValueForView() > 0) {
            analyticsHelper.setEvent("vendor page", "discount");
        } else {
            analyticsHelper.setEvent("vendor page", "normal");
        }
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupScrolling();
        setupListeners();
        updateAllViews();
        trackVendorPageView();
        setupMenuButtons();
    }

    public final void updateDiscount() {
        // Prefers getDiscountValue when it is positive and otherwise shows the display value. For
        // example, a discount value of 0 with a display value of 15 shows 15. INVISIBLE keeps the
        // badge's layout space when there is no discount.
        if (orderManager.getRestaurant().getDiscountValueForView() > 0) {
            discountText.setText(getString(R.string.txtDiscount,
                    NumberHelper.percentFormatter(orderManager.getRestaurant().getDiscountValue() > 0 ? orderManager.getRestaurant().getDiscountValue() : orderManager.getRestaurant().getDiscountValueForView()),
                    getString(R.string.percentage)));
            discountText.setVisibility(View.VISIBLE);
        } else {
            discountText.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateFavoriteIcon() {
        // Reads the favorite flag of the current restaurant. Both the success path and the error
        // path of observeFavorite call this, which also ends the loading animation.
        imgFirstToolbarMenu.setImageResource(orderManager.getRestaurant().isFavorite() ? R.drawable.svg_favorite_bg : R.drawable.svg_favorite_off);
    }

    private void onSearchFabClick(View view) {
        // Flips the stored state before toggling, so toggleSearch always receives the new state.
        searchOpen = !searchOpen;
        toggleSearch(searchOpen);
    }

    private void onPreOrderClick(View view) {
        // Opens the picker with the restaurant's current pre-order groups. showPreOrderFragment
        // also turns off the pre-order hint.
        showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
    }

    public final void setupListeners() {
        preOrderText.setOnClickListener(this::onPreOrderClick);
        searchFab.setOnClickListener(this::onSearchFabClick);
        // The info image and the restaurant name share this one handler, because
        // onInformationClick forwards with callOnClick. Both therefore log the info event and open
        // the description screen.
        informationImage.setOnClickListener(new DelayedOnClickListener() {
            @Override
            public void onSingleClick(@NotNull View v) {
                analyticsHelper.logKeplerEvent("info", () -> buildInfoEvent());
                RestaurantDescriptionActivity.start(RestaurantDetailsActivity.this);
            }
        });
        restaurantNameText.setOnClickListener(this::onInformationClick);
    }

    private void onInformationClick(View view) {
        informationImage.callOnClick();
    }

    public final void setupPagerAndTabs() {
        // A new adapter is built on each call. createTabFragments reuses fragments the fragment
        // manager already holds, so a rebuild does not stack duplicate fragments.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getResources(), createTabFragments(), this);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swiping is allowed only away from the menu page, so from the menu the user
                // changes pages through the tabs. For supermarket vendors the search fab shows
                // only on the menu page.
                if (i != defaultPageIndex) {
                    viewPager.setPagingEnabled(true);
                    if ("SUPERMARKET".equals(orderManager.getRestaurant().getVendorType())) {
                        searchFab.setVisibility(View.GONE);
                    }
                } else {
                    viewPager.setPagingEnabled(false);
                    if ("SUPERMARKET".equals(orderManager.getRestaurant().getVendorType())) {
                        searchFab.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The scrollable header asks the page on screen whether it can still scroll, through
        // canPageScrollVertically.
        scrollableLayout.setCanScrollVerticallyDelegate(this::canPageScrollVertically);
        tabs.setViewPager(viewPager);

        // On the first build, -1 becomes the menu page. After an address change it holds the page
        // that was on screen, so the rebuilt pager reopens there.
        if (pendingPageIndex < 0) {
            pendingPageIndex = defaultPageIndex;
        }

        viewPager.setCurrentItem(pendingPageIndex);
        pendingPageIndex = defaultPageIndex;
        // updateCouponCount does nothing until an adapter exists, so the count is set here from
        // the subject's latest value.
        updateCouponCount(couponsSubject.getValue().data);

        tabs.setOnTabSelectedListener(this::logTabEvent);
    }

    private void logTabEvent(int position) {
        // Tab positions follow the fragment order: 0 coupon, 1 comment, 2 menu. Any other position
        // logs an empty tag.
        String tag = "";
        switch (position) {
            case 0:
                tag = "coupon";
                break;
            case 1:
                tag = "comment";
                break;
            case 2:
                tag = "menu";
                break;
        }
        String finalTag = tag;
        analyticsHelper.logKeplerEvent(finalTag, () -> buildNextEvent());
    }

    private boolean canPageScrollVertically(int direction) {
        // Asks the adapter about the fragment on the current page. The delegate is set only after
        // viewPagerAdapter has been assigned.
        return viewPagerAdapter.canScrollVertically(viewPager.getCurrentItem(), direction);
    }

    public final List<BaseFragment> createTabFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<BaseFragment> fragments = new ArrayList<>();

        // Fragments that the fragment manager restored under these tags are reused. A new instance
        // is created only when none is found.
        RestaurantCommentListFragment commentFragment = (RestaurantCommentListFragment) fragmentManager.findFragmentByTag("tag.RestaurantCommentListFragment");
        if (commentFragment == null) {
            commentFragment = RestaurantCommentListFragment.newInstance(false);
        }

        RestaurantCouponListFragment couponFragment = (RestaurantCouponListFragment) fragmentManager.findFragmentByTag("tag.RestaurantCouponListFragment");
        if (couponFragment == null) {
            couponFragment = RestaurantCouponListFragment.newInstance();
        }

        RestaurantMenuCategoryFragment menuFragment = (RestaurantMenuCategoryFragment) fragmentManager.findFragmentByTag("tag.RestaurantMenuCategoryFragment");
        if (menuFragment == null) {
            menuFragment = RestaurantMenuCategoryFragment.newInstance(productVariationId);
        }

        // This order fixes the page indexes used by couponsPageIndex, defaultPageIndex and
        // logTabEvent.
        Collections.addAll(fragments,
                couponFragment,
                commentFragment,
                menuFragment);
        return fragments;
    }

    public final void updateTitle() {
        setPageTitle();
        restaurantNameText.setText(orderManager.getRestaurant().getTitle());
    }

    public final void updateRating() {
        ratingView.setText(orderManager.getRestaurant().getRating());
        ratingView.setVisibility(View.VISIBLE);
        // The bar shows half of the rating. For example, a rating of 8.4 fills 4.2 stars.
        ratingBar.setRating(orderManager.getRestaurant().getRating() / 2.0F);
        ratingBar.setVisibility(View.VISIBLE);
    }

    public final void updateCouponCount(ArrayList<Coupon> list) {
        // Does nothing until setupPagerAndTabs has created the adapter. That method then applies
        // the count itself.
        if (viewPagerAdapter == null) {
            return;
        }
        if (ValidatorHelper.listSize(list) < 0) {
            viewPagerAdapter.setCouponCount(0);
        }
        // The tab badge counts only the coupons that Coupon.getEarnedCoupons returns from the
        // list, not the whole list.
        viewPagerAdapter.setCouponCount(ValidatorHelper.listSize(Coupon.getEarnedCoupons(list)));
    }

    public final void updateImages() {
        loadLogo();
        loadCover();
        updateOpenState();
    }

    public final void updateOpenState() {
        // A closed vendor with at least one pre-order group shows the pre-order label on the
        // overlay. Otherwise it shows the closed text with the vendor type title.
        if (orderManager.getRestaurant().isOpen()) {
            closedText.setVisibility(View.GONE);
        } else {
            closedText.setVisibility(View.VISIBLE);
            if (orderManager.getRestaurant().getPreOrderDateGroups(getResources()) != null
                    && orderManager.getRestaurant().getPreOrderDateGroups(getResources()).size() > 0) {
                closedText.setText(getString(R.string.preOrder));
            } else {
                closedText.setText(getString(R.string.restaurantIsClosed, orderManager.getRestaurant().getVendorTypeTitle()));
            }
        }
    }

    /**
     * Runs from initializeUiComponent and after each successful load. It ends with
     * setupRestaurantAnimator, so the coupon animator exists only after this has run once.
     */
    public final void updateAllViews() {
        updateTitle();
        updateDiscount();
        updateRating();
        updateExclusiveBadge();
        updateDeliveryViews();
        updateImages();
        updateFavoriteIcon();
        updatePreOrderLabel(orderManager.getRestaurant());
        updateSupermarketTab();
        setupRestaurantAnimator();
    }

    @Override
    public void updatePreOrderLabel(Restaurant restaurant) {
        // The label is hidden when pre-order is OFF or the vendor has no date groups.
        if ("OFF".equals(restaurant.getPreOrderStatus()) || ValidatorHelper.listSize(restaurant.getPreOrderDateGroups(getResources())) <= 0) {
            preOrderText.setVisibility(View.GONE);
        } else {
            preOrderText.setVisibility(View.VISIBLE);

            // A basket with both a group and an item chosen is first updated by updateKeyPreOrder
            // against the vendor's current groups and saved through saveBasketState. Then the
            // label shows "group - item" with Persian digits.
            if (basket.getPreorderDateGroup() != null && basket.getPreorderDateItem() != null) {
                basket.updateKeyPreOrder(restaurant.getPreOrderDateGroups(getResources()), this::saveBasketState);
                preOrderText.setText(NumberHelper.with().toPersianNumber(
                        basket.getPreorderDateGroup().getGroupName() + " - " + basket.getPreorderDateItem().getLabel())
                );
            } else {
                preOrderText.setText(getString(R.string.preOrder));
            }
        }
    }

    public final void updateDeliveryViews() {
        // The state check runs last, so a not-delivering vendor hides the fee container even when
        // updateDeliveryVisibility has just made it visible.
        updateDeliveryVisibility();
        updateDeliveryFee();
        updateDeliveryType();
        updateDeliveryState();
        setupDeliveryFeeClick();
    }

    public final void setupDeliveryFeeClick() {
        deliveryFeeContainer.setOnClickListener(this::onDeliveryFeeClick);
    }

    private void onDeliveryFeeClick(View view) {
        // Opens a web page whose URL is formatted from the site link, the vendor code, the current
        // address latitude and longitude, and the express flag.
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.Companion.getARG_TITLE(), getString(R.string.deliveryFeeLanding));
        bundle.putString(WebViewActivity.Companion.getARG_URL(), getString(R.string.deliveryFeeLandingUrl,
                getString(R.string.websiteLink),
                orderManager.getRestaurant().getVendorCode(),
                String.valueOf(addressBarState.getLatitude()),
                String.valueOf(addressBarState.getLongitude()),
                String.valueOf(orderManager.getRestaurant().isZFExpress())));
        IntentHelper.startActivity(this, WebViewActivity.class, bundle);
        analyticsHelper.logKeplerEvent("delivery_price", () -> buildDeliveryFeeEvent());
    }

    public final void updateDeliveryState() {
        if (orderManager.getRestaurant().getVendorState() == Restaurant.VENDOR_STATE_NOT_DELIVERING) {
            notDeliveringText.setVisibility(View.VISIBLE);
            deliveryFeeContainer.setVisibility(View.INVISIBLE);
        } else {
            notDeliveringText.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateDeliveryFee() {
        // 0 shows the free text and a positive fee shows the formatted amount. A negative fee
        // leaves the text unchanged, and for -1 updateDeliveryVisibility hides the container.
        if (orderManager.getRestaurant().getDeliveryFee() == 0) {
            deliveryFeeText.setText(R.string.free);
        } else if (orderManager.getRestaurant().getDeliveryFee() > 0) {
            deliveryFeeText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(orderManager.getRestaurant().getDeliveryFee())));
        }
    }

    public final void updateDeliveryType() {
        // Express vendors get the express title and icon. All others get the vendor-delivery
        // title, which includes the vendor type title, and the biker icon.
        if (orderManager.getRestaurant().isZFExpress()) {
            deliveryFeeTitleText.setText(R.string.snappExpressDeliveryTextSmall);
            deliveryFeeIcon.setImageResource(R.drawable.svg_express_color_white);
        } else {
            deliveryFeeTitleText.setText(getString(R.string.vendorDeliveryTextSmall, orderManager.getRestaurant().getVendorTypeTitle()));
            deliveryFeeIcon.setImageResource(R.drawable.svg_vendor_biker_color_white);
        }
    }

    public final void updateDeliveryVisibility() {
        // -1 marks a missing fee. The container turns INVISIBLE, which keeps its space. A shown
        // fee is underlined to mark it as tappable.
        if (orderManager.getRestaurant().getDeliveryFee() != -1) {
            deliveryFeeContainer.setVisibility(View.VISIBLE);
            Utils.drawTextViewUnderline(deliveryFeeText);
        } else {
            deliveryFeeContainer.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateExclusiveBadge() {
        if (orderManager.getRestaurant().getExclusive()) {
            exclusiveContainer.setVisibility(View.VISIBLE);
        } else {
            exclusiveContainer.setVisibility(View.GONE);
        }
    }

    public final void updateSupermarketTab() {
        // The search fab appears only for vendors whose type is SUPERMARKET.
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getVendorType()) && "SUPERMARKET".equals(orderManager.getRestaurant().getVendorType())) {
            searchFab.setVisibility(View.VISIBLE);
        } else {
            searchFab.setVisibility(View.GONE);
        }
    }

    public final void setupScrolling() {
        // Dragging the tabs moves the scrollable header.
        scrollableLayout.setDraggableView(tabs);
        scrollableLayout.setOnScrollChangedListener(this::onScrollChanged);
    }

    private void onScrollChanged(int y, int oldY, int maxY) {
        // The tabs stay in place until y reaches maxY and then shift by the overshoot. For
        // example, with maxY 400 and y 450 they shift by 50. The top bar moves at half the scroll
        // with integer division, so y 301 moves it by 150.
        float translationPosition = y < maxY ? 0 : y - maxY;
        tabs.setTranslationY(translationPosition);
        topBarContainer.setTranslationY(y / 2);
    }

    public final void loadCover() {
        // Without a valid path the cover keeps whatever it showed before, because no placeholder
        // is set.
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getCoverPath())) {
            Picasso.get()
                    .load(orderManager.getRestaurant().getCoverPath())
                    .into(coverImage);
        }
    }

    public final void loadLogo() {
        // Shows a placeholder while loading and rounds the logo with a transformation of 2.
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getLogo())) {
            Picasso.get()
                    .load(orderManager.getRestaurant().getLogo())
                    .placeholder(AppCompatResources.getDrawable(this, R.drawable.svg_ph_telvotec))
                    .transform(ImageLoader.getRoundedTransformation(2))
                    .into(logoImage);
        }
    }

    public final void showRemovedItemsError(@Nullable String unavailableFoods) {
        if (ValidatorHelper.isValidString(unavailableFoods)) {
            // The message depends on the cause: a time change when the reload came from a
            // pre-order change, and a menu change otherwise. The unavailable items are inserted
            // into either message.
            new ErrorDialog(this, getString(((RestaurantDetailsViewModel) viewModel).isPreOrderChanged() ? R.string.removedFromBasketBecauseTimeChange : R.string.removedFromBasketBecauseMenuChange,
                    unavailableFoods)).show();
        }
    }

    public final void toggleSearch(Boolean isSearching) {
        if (isSearching) {
            searchFab.setVisibility(View.GONE);
            mainTabsParent.setVisibility(View.GONE);
            // An open search hides the tabs and fab, and the bottom padding drops from 100 dp to
            // 50 dp. Closing search restores both.
            viewPager.setPadding(0, 0, 0, MyApplication.convertDpToPixel(50));
            openKeyboard();
        } else {
            searchFab.setVisibility(View.VISIBLE);
            mainTabsParent.setVisibility(View.VISIBLE);
            viewPager.setPadding(0, 0, 0, MyApplication.convertDpToPixel(100));
            hideKeyboard();
        }
        // instantiateItem returns the menu fragment already attached at defaultPageIndex, so the
        // search bar and close listener act on the visible fragment. It needs the adapter from
        // setupPagerAndTabs.
        RestaurantMenuCategoryFragment restaurantMenuCategoryFragment = (RestaurantMenuCategoryFragment) viewPagerAdapter.instantiateItem(viewPager, defaultPageIndex);
        restaurantMenuCategoryFragment.setOnCloseListener(this::onCloseRequested);
        restaurantMenuCategoryFragment.showSearchBar(isSearching);
    }

    private void onCloseRequested() {

        // finishWithAnimation closes an open search first, so a close request leaves the screen
        // only when search is already closed.
        finishWithAnimation();
    }

    @Override
    public String getPageTitle() {
        return orderManager.getRestaurant().getTitle();
    }

    public void openCouponsTab() {
        // Does nothing before the views are bound. Otherwise it scrolls smoothly to the coupon
        // page.
        if (viewPager != null) {
            viewPager.setCurrentItem(couponsPageIndex, true);
        }
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        new ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                // Yes asks again with the same request code. No leaves the screen, because the
                // page cannot continue without location.
                checkLocationSettingsAndRequest(requestCode);
            }

            @Override
            public void onNo() {
                finishWithAnimation();
            }
        }).show();
    }

    @Override
    public void showAddressPicker() {
        super.showAddressPicker();
        analyticsHelper.logKeplerEvent("address", () -> buildAddressEvent());
    }

    private void saveBasketState() {
        // Passed to updateKeyPreOrder as its callback, so a refreshed pre-order choice is saved to
        // the basket store.
        basketManager.saveBasket(basket);
    }

    @Override
    public void onProductAction(BasketAction basketAction) {
    }

    @Override
    public void onBasketBarClicked() {
        super.onBasketBarClicked();
        analyticsHelper.logKeplerEvent("next", () -> buildBasketEvent());
    }

    public final void setupRestaurantAnimator() {
        // Builds a new 0-to-1 animator on every updateAllViews. Its fraction drives the Lottie
        // progress over couponAnimationDuration, and the close button hides the message by hand.
        hideCouponAnimator = ValueAnimator.ofFloat(0f, 1f);
        hideCouponAnimator.setDuration(couponAnimationDuration);
        hideCouponAnimator.addUpdateListener(this::updateCouponProgress);
        closeCouponsContainer.setOnClickListener(this::onCouponMessageClosed);
    }

    private void updateCouponProgress(ValueAnimator valueAnimator) {
        animationView.setProgress(valueAnimator.getAnimatedFraction());
    }

    private void onCouponMessageClosed(View view) {
        // A manual close and a timeout differ only in the analytics label they log before hiding.
        analyticsHelper.setEvent("close coupon near message", "manual");
        hideCouponMessage();
    }

    private void onCouponMessageTimeout() {
        analyticsHelper.setEvent("close coupon near message", "timeout");
        hideCouponMessage();
    }

    public void hideCouponMessage() {
        // Hides only a message that is showing, and stops its progress animation. The posted
        // timeout is left scheduled.
        if (couponMessageContainer.getVisibility() == View.VISIBLE) {
            couponMessageContainer.setVisibility(View.GONE);
            hideCouponAnimator.cancel();
        }
    }

    public void showCouponMessage(String message) {
        // Empty or invalid messages are ignored. A new message removes the pending timeout before
        // posting another, so each call restarts the full 8500 ms window and the progress
        // animation.
        if (ValidatorHelper.isValidString(message)) {
            couponMessageText.setText(message);
            handler.removeCallbacks(hideCouponRunnable);
            handler.postDelayed(hideCouponRunnable, 8500);
            couponMessageContainer.setVisibility(View.VISIBLE);
            hideCouponAnimator.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the coupon subscription and removes a pending coupon timeout, so neither
        // reaches the views after destruction.
        if (couponDisposables != null) couponDisposables.dispose();
        handler.removeCallbacks(hideCouponRunnable);
    }

    public static void start(Activity context, ObservableOrderManager orderManager, SearchResultProduct product) {
        // Sets the vendor code on the passed order manager before launching. The new screen loads
        // that vendor, and the menu fragment receives the product's variation id.
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_PRODUCT_VARIATION_ID", product.getId());
        orderManager.setRestaurant(new Restaurant(product.getVendor().getCode()));
        IntentHelper.startActivity(context, RestaurantDetailsActivity.class, bundle);
    }

    @Override
    public boolean isInboxEnabled() {
        return false;
    }

    @Override
    public void onChangePreOrderTab(PreOrderDateGroup preOrderDateGroup) {
        analyticsHelper.logKeplerEvent("day", () -> buildDayEvent(preOrderDateGroup));
    }

    @Override
    public void finishWithAnimation() {
        // While search is open, back and close requests click the search fab. That flips
        // searchOpen and closes search instead of finishing.
        if (searchOpen) {
            searchFab.performClick();
        } else {
            super.finishWithAnimation();
        }
    }

    @Override
    public int getSecondMenuImageResource() {
        // The colored share icon is used only when the restaurant has a valid share link.
        return ValidatorHelper.isValidString(orderManager.getRestaurant().getShareLink()) ? R.drawable.svg_share : super.getSecondMenuImageResource();
    }

    @Override
    public void onSuccess(AddressBarState addressBarState) {
        super.onSuccess(addressBarState);
        // Reloads only when a non-null address differs from the stored one. Once a pager exists,
        // the page on screen is remembered so the rebuild after the reload returns to it.
        if (addressBarState != null && !addressBarState.equals(this.addressBarState)) {
            this.addressBarState = addressBarState;
            ((RestaurantDetailsViewModel) viewModel).getVendor(basket, false);
            if (pendingPageIndex >= 0) {
                pendingPageIndex = viewPager.getCurrentItem();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the same context as onCreate again each time the screen returns to the foreground.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
        lytBasketBarContainer.invalidate();
    }

    @Override
    public void onPreOrderTimeNotSelectedError() {
        showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
    }

    @Override
    public boolean onPreOrderFragmentDeleteButtonClicked() {
        // The label refresh and vendor reload happen only when super returns true. The delete
        // event is logged in every case, and true is always returned.
        if (super.onPreOrderFragmentDeleteButtonClicked()) {
            updatePreOrderLabel(orderManager.getRestaurant());
            ((RestaurantDetailsViewModel) viewModel).getVendor(basket, true);
        }
        analyticsHelper.logKeplerEvent("delete", () -> buildDeleteEvent());
        return true;
    }

    @Override
    public void onPreOrderFragmentAcceptButtonClicked(PreOrderDateGroup preOrderDateGroup, PreOrderDateItem preOrderDateItem) {
        super.onPreOrderFragmentAcceptButtonClicked(preOrderDateGroup, preOrderDateItem);
        // Refreshes the label before the reload. The reload passes true, as the delete path does,
        // while the address and login paths pass false.
        updatePreOrderLabel(orderManager.getRestaurant());
        ((RestaurantDetailsViewModel) viewModel).getVendor(basket, true);
        analyticsHelper.logKeplerEvent("accept", () -> buildAcceptEvent(preOrderDateGroup, preOrderDateItem));
    }

    @Override
    public void showPreOrderFragment(ArrayList<PreOrderDateGroup> preorderDateGroups) {
        // Opening the picker in any way turns off the pre-order showcase for the rest of this
        // activity's life.
        shouldShowPreOrderHint = false;
        analyticsHelper.logKeplerEvent("pre_order", () -> buildPreOrderEvent());
        super.showPreOrderFragment(preorderDateGroups);
    }

    @Override
    public void onShareButtonClicked() {
        super.onShareButtonClicked();
        analyticsHelper.logKeplerEvent("share", () -> buildShareEvent());
    }

    @Override
    public void onFavoriteButtonClicked(Runnable action) {
        super.onFavoriteButtonClicked(action);
        analyticsHelper.logKeplerEvent("like", () -> buildLikeEvent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 238 the vendor is refetched only if the user is logged in now. For
        // PRODUCT_DETAIL_REQUEST_CODE the basket bar click is replayed.
        if (requestCode == 238 && resultCode == RESULT_OK && userManager.isUserLogin()) {
            ((RestaurantDetailsViewModel) viewModel).getVendor(basket, false);
        } else if (requestCode == ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE && resultCode == RESULT_OK) {
            onBasketBarClicked();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A true back_to_last_order_restaurant extra starts a fresh instance of this activity and
        // finishes the current one.
        if (intent.hasExtra("back_to_last_order_restaurant") && intent.getBooleanExtra("back_to_last_order_restaurant", false)) {
            IntentHelper.startActivityAndFinishThis(this, RestaurantDetailsActivity.class);
            finish();
        }
    }

    @Override
    public void onOutOfDeliveryAreaError() {
        showNotDeliveringConfirmDialog();
    }

    /**
     * Every builder uses the screen name restaurant_detail, the vendor code, "-1" and -1. Only the
     * view event uses "load", and only this info event uses NoDetail instead of VendorDetail. The
     * last argument varies: the vendor code for the address, delivery-fee and pre-order events,
     * the food count for the basket event, the week day for the day event, and an empty string for
     * delete and next.
     */
    private KeplerEvent buildInfoEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.NoDetail(), "click", "-1", -1);
    }

    private KeplerEvent buildViewEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "load", "-1", -1);
    }

    private KeplerEvent buildAddressEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, orderManager.getRestaurant().getVendorCode());
    }

    private KeplerEvent buildBasketEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, String.valueOf(basket.getFoodCount()));
    }

    private KeplerEvent buildDeliveryFeeEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, orderManager.getRestaurant().getVendorCode());
    }

    private KeplerEvent buildDayEvent(PreOrderDateGroup preOrderDateGroup) {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, preOrderDateGroup.getWeekDay());
    }

    private KeplerEvent buildLikeEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1);
    }

    private KeplerEvent buildShareEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1);
    }

    private KeplerEvent buildPreOrderEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, orderManager.getRestaurant().getVendorCode());
    }

    private KeplerEvent buildAcceptEvent(PreOrderDateGroup preOrderDateGroup, PreOrderDateItem preOrderDateItem) {
        // Week day and label are joined with no separator. For example, "x" and "y" give "xy".
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, preOrderDateGroup.getWeekDay() + preOrderDateItem.getLabel());
    }

    private KeplerEvent buildDeleteEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, "");
    }

    private KeplerEvent buildNextEvent() {
        return new KeplerEvent("restaurant_detail", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "click", "-1", -1, "");
    }

    public void expandTabsParent(final View v, final int targetHeight) {
        // The view starts at a height of 1 and grows linearly. The last frame sets targetHeight
        // exactly, so rounding never leaves it short.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? targetHeight
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Two milliseconds per dp, cast to int before doubling. For example, 301 px at density 2.0
        // gives 150.5, which becomes 150 and then 300 ms.
        int duration = (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) * 2;
        a.setDuration(duration);
        v.startAnimation(a);
    }

    public static void collapseTabsParent(final View view) {
        // Shrinks from the measured height, so the view must have been measured. At the last frame
        // the view becomes GONE and keeps its last shrunk height; expandTabsParent sets its own
        // starting height.
        final int initialHeight = view.getMeasuredHeight();
        Animation collapseAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        int duration = (int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density) * 2;
        collapseAnimation.setDuration(duration);
        view.startAnimation(collapseAnimation);
    }

    public void scrollToTop() {
        if (scrollableLayout != null) {
            // Scrolls the layout to its maximum scroll position and does nothing before the view
            // is bound.
            scrollableLayout.scrollTo(0, scrollableLayout.getMaxScrollY());
        }
    }

    private void showTooltipsIfNeeded() {
        // Keys are checked in order: base, coupon, info and preorder1. Only the first key that
        // returns true leads to a showcase, and the menu and coupon showcases call handleShowCases
        // again when they end, so the next pending hint follows. When the base key is true, the
        // coupon and info keys are also queried and their results discarded. The pre-order hint
        // also needs at least one group and shouldShowPreOrderHint. Any exception is printed, and
        // no showcase appears.
        try {
            if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName())) {
                ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "coupon");
                ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "info");
                showShowcases();
            } else {
                if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "coupon")) {
                    showCouponShowcases();
                } else {
                    if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "info")) {
                        showInfoShowcase();
                    } else {
                        if (orderManager.getRestaurant().getPreOrderDateGroups(getResources()) != null) {
                            if (orderManager.getRestaurant().getPreOrderDateGroups(getResources()).size() > 0) {
                                if (ApplicationUtility.with(this).shouldShowToolTips(RestaurantDetailsActivity.class.getSimpleName() + "preorder1")) {
                                    if (shouldShowPreOrderHint) {
                                        ShowPreOrderShowCase();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowPreOrderShowCase() {
        // Highlights the pre-order label. Its end listener only restores the status bar, so the
        // chain of hints stops after it.
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        TutoShowcase.from(this).setContentView(R.layout.show_case_main_page)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, getString(R.string.preOrderHint))
                .setListener(this::onPreOrderShowcaseDone)
                .on(findViewById(R.id.txt_pre_order))
                .addRoundRect()
                .show();
    }

    public void handleShowCases() {
        // Runs showTooltipsIfNeeded 500 ms later on a new Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(this::showTooltipsIfNeeded, 500);
    }

    public void showShowcases() {
        // Highlights the menu area with a swiping-hand view and tints the status bar to match the
        // overlay.
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        TutoShowcase.from(this).setContentView(R.layout.show_case_restaurant_page)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, getString(R.string.viewOtherPartsOfMenu))
                .setListener(this::onMenuShowcaseDone)
                .on(findViewById(R.id.lytMenuShowCaseParent))
                .displaySwipableHorizontal(getLayoutInflater().inflate(R.layout.layout_show_case_hand, null), MyApplication.convertDpToPixel(20))
                .on(findViewById(R.id.lytMenuShowCaseParent))
                .addRoundRect()
                .show();
    }

    private void onMenuShowcaseDone() {
        // Restores the status bar and runs the hint check again, so a pending coupon, info or
        // pre-order hint appears next.
        changeStatusBarColor();
        handleShowCases();
    }

    private void onPreOrderShowcaseDone() {
        changeStatusBarColor();
    }

    private void onCouponShowcaseDone() {
        changeStatusBarColor();
        handleShowCases();
    }

    private void onInfoShowcaseDone() {
        changeStatusBarColor();
    }

    public void showCouponShowcases() {
        // Highlights the coupon area. When it ends, the hint check runs again.
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        TutoShowcase.from(this).setContentView(R.layout.show_case_restaurant_page)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, getString(R.string.couponHintText))
                .setListener(this::onCouponShowcaseDone)
                .on(findViewById(R.id.lytCouponShowCaseParent))
                .addRoundRect()
                .show();
    }

    public void showInfoShowcase() {
        // Highlights the information icon. Its end listener only restores the status bar and does
        // not check for further hints.
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        TutoShowcase.from(this).setContentView(R.layout.show_case_main_page)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, getString(R.string.couponHintInfo))
                .setListener(this::onInfoShowcaseDone)
                .on(findViewById(R.id.imgInformation))
                .addRoundRect()
                .show();
    }
}
