/*
 * Shows a detail page for the restaurant held by the injected order manager, with banners, status,
 * counts, photos, menu images, reviews, options and a map. Loading runs as a chain:
 * validateRestaurant asks for comments, the comments result stores them and asks for the vendor,
 * and the vendor result rebinds every view and then asks for user images, which fill the
 * thumbnails and banners. Each request's result arrives through a view-model observer set up in
 * observeViewModels. The restaurant object from orderManager is the shared state: views read it,
 * and the favorite, been-here and user-image handlers change its flags, counts and lists in place.
 * The MapView is created in onCreate, gets each lifecycle call forwarded, and is asked for its map
 * once comments arrive.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RestaurantBannerAdapter;
import com.syvarex.android.adapter.RestaurantOptionListAdapter;
import com.syvarex.android.adapter.RestaurantReviewListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.RestaurantScheduleFragment;
import com.syvarex.android.helper.ImageHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Image;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.model.VendorImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.ImageViewerFragment;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.ui.model.VendorDetailModel;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.AutoScrollViewPager;
import com.syvarex.android.view.DiscountBadge;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.ScalableLinearLayout;
import com.syvarex.android.viewmodel.NoOrderRestaurantViewModel;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * Implements OnMapReadyCallback so that onMapReady receives the map after handleComments calls
 * getMapAsync with this activity.
 */
public class NoOrderRestaurantActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Intent extra key. When its value equals the simple name of RestaurantDetailsActivity,
     * cameFromDetails is set, and the order button then closes this page instead of opening the
     * details page.
     */
    public static final String ARG_CALLING_ACTIVITY = "ARG_CALLING_ACTIVITY";
    /**
     * Offset sent with each user-images request. handleUserImages treats 0 as the first page,
     * which replaces the stored list, and any other value as a later page, which is appended.
     */
    private int userImagesOffset = 0;
    /**
     * Number of full 20-image pages in the server's total count, for example 45 images gives
     * floor(2.25) = 2.
     */
    private int userImagesPageCount = 0;

    /**
     * Third path segment of the deep-link URI. When set, it replaces the restaurant's own vendor
     * code for loading comments and lets validateRestaurant go on without a restaurant.
     */
    private String deepLinkVendorCode = "";
    /**
     * Deep-link path, sent in the analytics event when the page cannot find a vendor.
     */
    private String deepLinkPath = "";

    // BANNERS
    private ArrayList<String> banners;
    private AutoScrollViewPager bannerPager;
    private LocaleAwareTextView bannerCountText;
    private ImageView leftArrow;
    private ImageView rightArrow;

    private ScrollView scrollView;
    private DiscountBadge discountBadge;

    private ImageView scheduleInfoImage;
    private LocaleAwareTextView restaurantNameText;
    private LocaleAwareTextView restaurantAreaText;
    private Rate ratingView;
    private LocaleAwareTextView isOpenText;
    private LocaleAwareTextView todayScheduleText;
    private LocaleAwareTextView onlineOrderText;
    private LocaleAwareTextView phoneText;

    //BOTTOM ACTIONS
    private ScalableLinearLayout addPhotoLayout;
    private ScalableLinearLayout addReviewLayout;
    private ScalableLinearLayout bookMarkLayout;
    private ImageView bookMarkImage;
    private ScalableLinearLayout beenHereLayout;
    private ImageView beenHereImage;
    private ScalableLinearLayout callLayout;
    private ImageView callImage;

    private RTextView reviewsCountText;
    private Rate commentsRate;
    private ViewGroup reviewsCountContainer;
    private ViewGroup schedulesContainer;
    private View photoLabel;
    private ViewGroup imageContainer;
    /**
     * Filled in initUiFields in screen order, so list index equals slot position. Index 3, the
     * last of the four slots, gets the open-all-photos handler.
     */
    private ArrayList<ImageView> thumbnailImages = new ArrayList<>(4);
    private LocaleAwareTextView imageCountText;
    private LocaleAwareTextView capturePhotoText;
    private ViewGroup menuImagesContainer;
    /**
     * Five menu thumbnail slots, filled in screen order in initUiFields.
     */
    private ArrayList<ImageView> menuThumbnailImages = new ArrayList<>(5);
    private LocaleAwareTextView menuCountText;
    @Inject
    ObservableOrderManager orderManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    UserManager userManager;
    private NoOrderRestaurantViewModel viewModel;
    /**
     * True when the caller passed RestaurantDetailsActivity's simple name. It changes both the
     * order button's label and its click action.
     */
    private boolean cameFromDetails;

    @Override
    public String getPageTitle() {
        return orderManager.getRestaurant().getTitle();
    }

    private LocaleAwareTextView addressText;
    /**
     * Comments from the last successful comments result. bindRestaurantDetails shows at most the
     * first three.
     */
    private ArrayList<RestaurantComment> comments;

    private MapView mapView;
    private ImageView transparentImageView;
    private LocaleAwareTextView commentsCountText;
    private LocaleAwareTextView discountsText;
    private LocaleAwareTextView paymentMethodsText;
    private LocaleAwareTextView priceClassText;
    private LocaleAwareTextView allCommentsText;
    private LocaleAwareTextView newReviewText;
    private LinearLayout userReviewContainer;
    private RecyclerView userReviewRecyclerView;
    private RecyclerView vendorOptionsRecyclerView;
    private LinearLayout optionsContainer;
    private LinearLayout allCommentsContainer;
    private ViewGroup paymentMethodsContainer;
    private ViewGroup discountsContainer;
    private ViewGroup navigationContainer;


    /**
     * Null until onMapReady runs. handleComments asks for the map only while this is still null.
     */
    private GoogleMap googleMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_order_restaurant);
        initializeMapView(savedInstanceState);
        validateRestaurant();
        observeViewModels();
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(ARG_CALLING_ACTIVITY))
            cameFromDetails = RestaurantDetailsActivity.class.getSimpleName().equals(getIntent().getStringExtra(ARG_CALLING_ACTIVITY));
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        bannerPager = findViewById(R.id.autoScrollViewPager);
        bannerCountText = findViewById(R.id.txtBannerCount);
        leftArrow = findViewById(R.id.imgLeftArrow);
        rightArrow = findViewById(R.id.imgRightArrow);
        scrollView = findViewById(R.id.scrollView);
        discountBadge = findViewById(R.id.discountBadge);
        scheduleInfoImage = findViewById(R.id.imgScheduleInfo);
        restaurantNameText = findViewById(R.id.txtRestaurantName);
        restaurantAreaText = findViewById(R.id.txtRestaurantArea);
        ratingView = findViewById(R.id.rate);
        onlineOrderText = findViewById(R.id.txtOnlineOrder);
        phoneText = findViewById(R.id.txtPhone);
        isOpenText = findViewById(R.id.txtIsOpen);
        todayScheduleText = findViewById(R.id.txtTodaySchedule);
        reviewsCountContainer = findViewById(R.id.lytReviewsCount);
        reviewsCountText = findViewById(R.id.txtReviewsCount);
        commentsRate = findViewById(R.id.txtRateComments);
        schedulesContainer = findViewById(R.id.lytSchedules);

        thumbnailImages.add(((ImageView) findViewById(R.id.imgFirstThumbnail)));
        thumbnailImages.add(((ImageView) findViewById(R.id.imgSecondThumbnail)));
        thumbnailImages.add(((ImageView) findViewById(R.id.imgThirdThumbnail)));
        thumbnailImages.add(((ImageView) findViewById(R.id.imgForthThumbnail)));

        menuThumbnailImages.add(((ImageView) findViewById(R.id.imgFirstMenuThumbnail)));
        menuThumbnailImages.add(((ImageView) findViewById(R.id.imgSecondMenuThumbnail)));
        menuThumbnailImages.add(((ImageView) findViewById(R.id.imgThirdMenuThumbnail)));
        menuThumbnailImages.add(((ImageView) findViewById(R.id.imgFourthMenuThumbnail)));
        menuThumbnailImages.add(((ImageView) findViewById(R.id.imgFifthMenuThumbnail)));
        imageContainer = findViewById(R.id.lnlImageContainer);
        photoLabel = findViewById(R.id.txtPhoto);
        menuImagesContainer = findViewById(R.id.lytMenuImages);
        capturePhotoText = findViewById(R.id.txtCapturePhoto);
        imageCountText = findViewById(R.id.txtImageCount);
        menuCountText = findViewById(R.id.txtMenuCountNoOrder);

        mapView = findViewById(R.id.mapView);
        transparentImageView = findViewById(R.id.transparent_image);
        addressText = findViewById(R.id.txtAddress);

        discountsText = findViewById(R.id.txtDiscounts);
        discountsContainer = findViewById(R.id.lytDiscounts);
        paymentMethodsContainer = findViewById(R.id.lytPaymentMethods);
        paymentMethodsText = findViewById(R.id.txtPaymentMethods);
        priceClassText = findViewById(R.id.txtPriceClass);
        navigationContainer = findViewById(R.id.lytNavigation);
        allCommentsText = findViewById(R.id.txtAllComments);
        newReviewText = findViewById(R.id.txtNewReview);
        userReviewContainer = findViewById(R.id.lnlUserReviewContainer);
        allCommentsContainer = findViewById(R.id.lytAllComments);
        optionsContainer = findViewById(R.id.lnlOptionsContainer);
        commentsCountText = findViewById(R.id.txtCommentsCount);
        userReviewRecyclerView = findViewById(R.id.userReviewRecyclerView);
        vendorOptionsRecyclerView = findViewById(R.id.vendorOptionsRecyclerView);
        addPhotoLayout = findViewById(R.id.sclAddPhoto);
        addReviewLayout = findViewById(R.id.sclAddReview);
        bookMarkImage = findViewById(R.id.imgBookMark);
        bookMarkLayout = findViewById(R.id.sclBookMark);
        beenHereImage = findViewById(R.id.imgBeenHere);
        beenHereLayout = findViewById(R.id.sclBeenHere);
        callImage = findViewById(R.id.imgCall);
        callLayout = findViewById(R.id.sclCall);
    }

    @Override
    public void initializeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NoOrderRestaurantViewModel.class);
    }

    @Override
    public void checkDeepLink() {
        super.checkDeepLink();
        if (getIntent().getData() != null) {
            if (ValidatorHelper.isValidString(getIntent().getData().getPath()))
                deepLinkPath = getIntent().getData().getPath();
            if (getIntent().getData().getPathSegments() != null && getIntent().getData().getPathSegments().size() > 2)
                deepLinkVendorCode = getIntent().getData().getPathSegments().get(2);
        }
    }

    /**
     * Runs on each successful vendor result, through refreshVendorViews. It rebinds the phone,
     * banners, discount badge, name, area, rating, toolbar and order button from the current
     * restaurant.
     */
    protected void initUiComponent() {
        bindActionButtons();
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getPhone())){
            phoneText.setText(orderManager.getRestaurant().getPhone());
        }else {
            phoneText.setText("-");
        }
        // Scroll position drives the toolbar fade through onScrollChanged.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::onScrollChanged);
        banners = orderManager.getRestaurant().getBanners();
        // refreshTopBanner later clears and refills this banners list and then notifies the
        // pager's adapter.
        bannerPager.setAdapter(new RestaurantBannerAdapter(this, banners, NoOrderRestaurantActivity::emptyHandler));

        bannerPager.setInterval(5000);
        bannerPager.startAutoScroll();
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateBannerIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the first banner and sets the counter and arrows directly, without waiting for
        // a page-change callback.
        bannerPager.setCurrentItem(0);
        updateBannerIndicator();
        View.OnClickListener bannerArrowHandler = this::onBannerArrowClicked;

        leftArrow.setOnClickListener(bannerArrowHandler);
        rightArrow.setOnClickListener(bannerArrowHandler);

        // The badge shows the discount value when it is positive, and otherwise the view value.
        // For example, value 0 and view value 15 show 15. The badge is hidden when the view value
        // is not positive.
        if (orderManager.getRestaurant().getDiscountValueForView() > 0) {
            discountBadge.setText(orderManager.getRestaurant().getDiscountValue() > 0 ? orderManager.getRestaurant().getDiscountValue() : orderManager.getRestaurant().getDiscountValueForView());
            discountBadge.setVisibility(View.VISIBLE);
        } else {
            discountBadge.setVisibility(View.GONE);
        }

        restaurantNameText.setText(orderManager.getRestaurant().getTitle());
        restaurantAreaText.setText(orderManager.getRestaurant().gerAreaAndCityName());
        restaurantAreaText.setOnClickListener(this::openDirections);


        ratingView.setText(orderManager.getRestaurant().getRating());
        commentsRate.setText(orderManager.getRestaurant().getRating());

        // A fraction of 0 makes the toolbar background fully transparent at the top of the page.
        updateToolbarColors(0f);
        updateOrderButton();
    }

    private void onScrollChanged() {
        // The formula reduces to scrollY / triggerPoint. With a 280 px trigger point, a scroll of
        // 70 px gives 0.25 and 560 px gives 2.0, which updateToolbarColors clamps to 1.
        int scrollY = this.scrollView.getScrollY();
        int triggerPoint = MyApplication.convertDpToPixel(140);
        float amount = 1f - (float) (triggerPoint - scrollY) / triggerPoint;
        updateToolbarColors(amount);
    }


    /**
     * Moves one banner per arrow tap and never goes below index 0 or past the last banner index.
     */
    private void onBannerArrowClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftArrow:
                if (bannerPager.getCurrentItem() != 0)
                    bannerPager.setCurrentItem(bannerPager.getCurrentItem() - 1);
                break;
            case R.id.imgRightArrow:
                if (banners != null && bannerPager.getCurrentItem() != banners.size()-1)
                    bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1);
                break;
        }
    }


    private void openDirections(View view) {
        IntentHelper.direction(this, orderManager.getRestaurant().getLat(), orderManager.getRestaurant().getLon());
    }

    /**
     * Registers all five observers, one for each kind of result the view model publishes.
     */
    private void observeViewModels() {
        observeVendor();
        observeBeenHere();
        observeFavorites();
        observeUserImages();
        observeComments();
    }

    public void getUserImages() {
        // Asks for 20 images per page, the same page size handleUserImages divides the total count
        // by.
        viewModel.getUserImages(orderManager.getRestaurant().getId(), userImagesOffset, 20);
    }

    public void getComments() {
        // A deep-link vendor code takes priority over the restaurant's own code. Offset is 0, and
        // the last argument is true.
        viewModel.getComments(ValidatorHelper.isValidString(deepLinkVendorCode) ? deepLinkVendorCode : orderManager.getRestaurant().getVendorCode(), 0, true);
    }

    private void onFavoriteClicked() {
        // A click reaches the view model only when no favorite result is held yet or the held
        // status is not LOADING.
        Resource<VendorFavorite> value = viewModel.favoriteObservable().getValue();
        if (value == null || value.status != Resource.LOADING) {
            viewModel.favoriteClicked(orderManager.getRestaurant());
        }
    }

    /**
     * Toggles the flag and count locally before the request. observeBeenHere's error branch
     * toggles them back.
     */
    private void onBeenHereClicked() {
        toggleBeenHere();
        viewModel.setBeenHere(orderManager.getRestaurant().getId());
    }

    private void observeComments() {
        // Only the success branch does work here; the error and loading handlers are empty.
        viewModel.restaurantCommentsObservable().observe(this, new ResourceObserver<RestaurantComments>(getResources()) {

            @Override
            public void onSuccess(@Nullable RestaurantComments comments) {
                handleComments(comments);
            }

            @Override
            public void onError(@Nullable RestaurantComments comments, @Nullable String error) {
                handleCommentsError(comments, error);
            }

            @Override
            public void onLoading(@Nullable RestaurantComments data) {
                handleCommentsLoading(data);
            }

            public void handleCommentsError(@Nullable RestaurantComments comments, @Nullable String error) {

            }

            public void handleCommentsLoading(@Nullable RestaurantComments comments) {

            }

            /**
             * Stores the loaded comments, requests the vendor and prepares the map
             *
             * @param comments the comments model
             */
            public void handleComments(@Nullable RestaurantComments comments) {
                // Comments are stored before the vendor is requested, so bindRestaurantDetails,
                // which runs when the vendor arrives, can show them.
                NoOrderRestaurantActivity.this.comments = comments.getComments();
                // Starts the next step of the chain; a vendor success goes on to rebind the views
                // and load user images.
                NoOrderRestaurantActivity.this.viewModel.getVendor(null);
                if (googleMap == null)
                    mapView.getMapAsync(NoOrderRestaurantActivity.this);
            }
        });
    }

    private void observeUserImages() {
        this.viewModel.userImagesObservable().observe(this, new ResourceObserver<VendorUserImages>(getResources()) {

            @Override
            public void onSuccess(@Nullable VendorUserImages userImages) {
                handleUserImages(userImages);
            }

            @Override
            public void onError(@Nullable VendorUserImages vendor, @Nullable String error) {
                handleUserImagesError(vendor, error);
            }

            @Override
            public void onLoading(@Nullable VendorUserImages userImages) {
                handleUserImagesLoading(userImages);
            }

            public void handleUserImagesError(@Nullable VendorUserImages userImages, @Nullable String error) {
            }

            public void handleUserImagesLoading(@Nullable VendorUserImages userImages) {
            }

            /**
             * Stores the loaded user images and refreshes thumbnails, image viewer and banners
             *
             * @param userImages the userImages model
             */
            public void handleUserImages(@Nullable VendorUserImages userImages) {
                // First page: replaces the restaurant's images and total count and rebuilds both
                // thumbnail rows. Later pages are appended and pushed to an open image viewer.
                if (userImagesOffset == 0) {
                    // For example, a total of 45 images gives a page count of 2.
                    userImagesPageCount = (int) Math.floor(userImages.getCount() / 20.0);
                    orderManager.getRestaurant().setUserImages(userImages.getUserImages());
                    orderManager.getRestaurant().setCountOfUserImages(userImages.getCount());
                    initializeThumbnailImages();
                    initializeMenuThumbnailImages();
                } else {
                    (orderManager.getRestaurant()).getUserImages().addAll(userImages.getUserImages());
                    refreshImageViewer(userImages.getUserImages());
                }
                // Banners are reloaded from the restaurant after either branch.
                refreshTopBanner();
            }
        });
    }

    private void observeFavorites() {
        // After a favorite request succeeds, the favorites count and bookmark icon are updated
        // from the restaurant's current favorite flag.
        viewModel.favoriteObservable().observe(this, new ResourceObserver<VendorFavorite>(getResources()) {
            @Override
            public void onSuccess(@Nullable VendorFavorite favorite) {
                handleFavorite(favorite);
            }

            @Override
            public void onError(@Nullable VendorFavorite favorite, @Nullable String error) {
                handleFavoriteError(favorite, error);
            }

            @Override
            public void onLoading(@Nullable VendorFavorite data) {
                handleFavoriteLoading(data);
            }

            /**
             * Handles the favorite error
             *
             * @param favorite the favorite model
             */
            public void handleFavoriteError(@Nullable VendorFavorite favorite, @Nullable String error) {
                new ErrorDialog(NoOrderRestaurantActivity.this, error).show();
            }

            public void handleFavoriteLoading(@Nullable VendorFavorite favorite) {

            }

            /**
             * Updates the favorites count and the action buttons
             *
             * @param favorite the favorite model
             */
            public void handleFavorite(@Nullable VendorFavorite favorite) {
                // The count moves one step in the direction of the flag and is floored at 0. For
                // example, flag true and count 3 gives 4, while flag false and count 0 stays 0.
                if (orderManager.getRestaurant().isFavorite()) {
                    orderManager.getRestaurant().setCountFavorites(orderManager.getRestaurant().getCountFavorites() + 1);
                } else {
                    orderManager.getRestaurant().setCountFavorites(Math.max(0, orderManager.getRestaurant().getCountFavorites() - 1));
                }
                updateCountsText();
                bindActionButtons();
            }
        });
    }

    private void observeBeenHere() {
        // Success needs no work because the state was already changed when the button was tapped.
        viewModel.beenHereObservable().observe(this, new ResourceObserver<Object>(getResources()) {
            @Override
            public void onSuccess(@Nullable Object data) {
            }

            @Override
            public void onError(@Nullable Object data, @Nullable String error) {
                // Reverts the change made in onBeenHereClicked before showing the error.
                toggleBeenHere();
                new ErrorDialog(NoOrderRestaurantActivity.this, error).show();
            }

            @Override
            public void onLoading(@Nullable Object data) {

            }
        });
    }

    private void observeVendor() {
        // The loading dialog is keyed by VendorDetailModel's simple name, and success and error
        // hide it with the same key.
        viewModel.vendorObservable().observe(this, new ResourceObserver<VendorDetailModel>(getResources()) {

            @Override
            public void onSuccess(@Nullable VendorDetailModel vendor) {
                handleVendor(vendor);
            }

            @Override
            public void onError(@Nullable VendorDetailModel vendor, @Nullable String error) {
                handleVendorError(vendor, error);
            }

            @Override
            public void onLoading(@Nullable VendorDetailModel vendor) {
                handleVendorLoading(vendor);
            }

            public void handleVendorLoading(@Nullable VendorDetailModel vendor) {
                showLoadingDialog(VendorDetailModel.class.getSimpleName());
            }

            public void handleVendor(@Nullable VendorDetailModel vendor) {
                hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                refreshVendorViews();
                // User images are requested only after the vendor views are bound, so
                // refreshTopBanner runs after initUiComponent has set the banners list.
                getUserImages();
            }

            public void handleVendorError(@Nullable VendorDetailModel vendor, @Nullable String error) {
                hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                new ErrorDialog(NoOrderRestaurantActivity.this, error).show();
            }
        });
    }

    /**
     * Needs transparentImageView and mapView already bound. mapView.onCreate must come before the
     * lifecycle calls forwarded from onStart through onDestroy.
     */
    public void initializeMapView(Bundle savedInstanceState) {
        // Disable parent scroll-view
        transparentImageView.setOnTouchListener(this::handleOverlayTouch);

        /*
         * Set up map
         */
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Handles touches on the overlay laid over the map. On down and move, the parent ScrollView
     * may not intercept, so drags pan the map instead of the page. Returning false lets those
     * events reach the map underneath. Other actions are consumed and leave the flag unchanged.
     */
    private boolean handleOverlayTouch(View overlay, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Disallow ScrollView to intercept touch events.
                scrollView.requestDisallowInterceptTouchEvent(true);
                // Disable touch on transparent view
                return false;

            case MotionEvent.ACTION_UP:
                // Allow ScrollView to intercept touch events.
                scrollView.requestDisallowInterceptTouchEvent(false);
                // Consumes the up event after handing vertical drags back to the ScrollView.
                return true;

            case MotionEvent.ACTION_MOVE:
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;

            default:
                return true;
        }
    }


    /**
     * Goes ahead when either a restaurant or a deep-link vendor code is present. Otherwise it logs
     * the deep-link path and closes the page once the error dialog is dismissed.
     */
    private void validateRestaurant() {

        // show an error and close the page if no vendor is available
        if (orderManager.getRestaurant() == null && !ValidatorHelper.isValidString(deepLinkVendorCode)) {
            try {
                // Exceptions here are caught so that the analytics event and the error dialog
                // still happen, for example when getCallingActivity returns null because the page
                // was not started for a result.
                deepLinkPath = deepLinkPath + " >> " + getCallingActivity().getClassName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            analyticsHelper.setEvent("log", "Restaurant deep link : " + deepLinkPath);
            ErrorDialog errorDialog = new ErrorDialog(this, "فروشنده مورد نظر یافت نشد");
            errorDialog.show();
            errorDialog.setOnDismissListener(this::finishOnDismiss);
        } else {
            getComments();
        }
    }


    /**
     * Closes the page when the vendor-not-found dialog is dismissed.
     */
    private void finishOnDismiss(DialogInterface dialogInterface) {
        finishWithAnimation();
    }

    /**
     * Builds one line from the comment, check-in and favorite counts, skipping counts of zero. For
     * example, counts 0, 2 and 5 give the check-in text, then the separator, then the favorite
     * text. The container is shown only when isValidString accepts the built text.
     */
    private void updateCountsText() {
        StringBuilder reviewsText = new StringBuilder();
        boolean hasText = appendCount(reviewsText, false, orderManager.getRestaurant().getCommentCount(), R.string.userReviewsCount);
        hasText = appendCount(reviewsText, hasText, orderManager.getRestaurant().getCheckInsCount(), R.string.userCheckInCount);
        appendCount(reviewsText, hasText, orderManager.getRestaurant().getCountFavorites(), R.string.userFavoriteCount);
        String reviewsTextValue = reviewsText.toString();
        if (ValidatorHelper.isValidString(reviewsTextValue)) {
            reviewsCountContainer.setVisibility(View.VISIBLE);
            reviewsCountText.setText(reviewsTextValue);
        } else {
            reviewsCountContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a formatted count only when the count is positive. The separator goes first only
     * when append is true. Returns whether it appended, which the caller passes on as the next
     * call's append flag.
     */
    private boolean appendCount(StringBuilder reviewsText, boolean append, int count, @StringRes int counterTitle) {
        if (count > 0) {
            if (append) {
                reviewsText.append(getString(R.string.reviewsSpace));
            }

            reviewsText.append(getString(R.string.reviewsCounter, count, getString(counterTitle)));
            return true;
        }

        return false;
    }

    /**
     * Rebuilds the whole page from the restaurant, then refreshes the counts line.
     */
    private void refreshVendorViews() {
        initUiComponent();
        bindRestaurantDetails();
        updateCountsText();
    }

    private void bindRestaurantDetails() {

        // Shows the comment count when positive, and the no-comment text otherwise.
        commentsCountText.setText(orderManager.getRestaurant().getCommentCount() > 0 ? getString(R.string.commentsCount, orderManager.getRestaurant().getCommentCount()+ "") : getString(R.string.noComment));
        // budget class
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getBudgetClass())) {
            priceClassText.setVisibility(View.VISIBLE);
            priceClassText.setText(getString(R.string.budgetClassPlaceHolder, orderManager.getRestaurant().getBudgetClass()));
        } else {
            priceClassText.setVisibility(View.GONE);
        }

        // payment methods
        String paymentMethods = orderManager.getRestaurant().getPaymentTypesInStringForm(getResources());
        if (ValidatorHelper.isValidString(paymentMethods)) {
            paymentMethodsContainer.setVisibility(View.VISIBLE);
            paymentMethodsText.setText(getString(R.string.paymentMethodsPlaceHolder, paymentMethods));
        } else {
            paymentMethodsContainer.setVisibility(View.GONE);
        }

        // discount offer
        if (orderManager.getRestaurant().getDiscountValueForView() > 0) {
            discountsContainer.setVisibility(View.VISIBLE);
            // Uses the same pick as the badge: the discount value when positive, and otherwise the
            // view value, formatted as a percent.
            discountsText.setText(getString(R.string.discountPlaceHolder, NumberHelper.percentFormatter(orderManager.getRestaurant().getDiscountValue() > 0 ? orderManager.getRestaurant().getDiscountValue() : orderManager.getRestaurant().getDiscountValueForView())));
        } else {
            discountsContainer.setVisibility(View.GONE);
        }

        // options
        updateOrderButton();
        // Options are listed only when the list is non-null and non-empty. Otherwise the whole
        // options section is hidden.
        if (orderManager.getRestaurant().getOptions() != null && !orderManager.getRestaurant().getOptions().isEmpty()) {
            vendorOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            vendorOptionsRecyclerView.setAdapter(new RestaurantOptionListAdapter(this, orderManager.getRestaurant().getOptions()));
        } else {
            optionsContainer.setVisibility(View.GONE);
        }


        // user comments
        View.OnClickListener onCommentsClickListener = this::onNavigationClicked;
        newReviewText.setOnClickListener(onCommentsClickListener);
        navigationContainer.setOnClickListener(onCommentsClickListener);
        allCommentsText.setOnClickListener(onCommentsClickListener);
        addressText.setText(orderManager.getRestaurant().getAddress());
        if (this.comments == null || this.comments.isEmpty()) {
            userReviewContainer.setVisibility(View.GONE);
        } else {
            // Copies at most the first three comments. For example, 5 loaded comments give 3, and
            // 2 give 2.
            ArrayList<RestaurantComment> threeComments = new ArrayList<>(this.comments.subList(0, Math.min(this.comments.size(), 3)));
            // The all-comments link depends on the restaurant's total comment count, not on the
            // loaded list. It is shown only when that total is above 3.
            if (orderManager.getRestaurant().getCommentCount() <= 3) {
                allCommentsContainer.setVisibility(View.GONE);
            } else {
                allCommentsContainer.setVisibility(View.VISIBLE);
            }

            userReviewRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            userReviewRecyclerView.setAdapter(new RestaurantReviewListAdapter(this, threeComments, orderManager.getRestaurant(), true, 0));
            userReviewRecyclerView.setFocusable(false);
        }

        updateOpenStatus();
    }

    /**
     * Navigation opens directions to the restaurant's coordinates. All comments opens
     * CommentListActivity. Writing a review needs a logged-in user; without one, the login prompt
     * appears.
     */
    private void onNavigationClicked(View view) {
        switch (view.getId()) {
            case R.id.lytNavigation:
                IntentHelper.direction(NoOrderRestaurantActivity.this, orderManager.getRestaurant().getLat(), orderManager.getRestaurant().getLon());
                break;
            case R.id.txtAllComments:
                IntentHelper.startActivity(this, CommentListActivity.class);
                break;
            case R.id.txtNewReview:
                if (userManager.isUserLogin()) {
                    IntentHelper.startActivity(this, AddCommentForRestaurantActivity.class);
                } else {
                    showLoginError();
                }
                break;
        }
    }

    /**
     * Picks one of three button states. A no-order restaurant gets the call label on blue at full
     * opacity, an open one gets online ordering on green, and a closed one gets pre-order on gray
     * at half opacity.
     */
    private void updateOrderButton() {
        if (orderManager.getRestaurant().isNoOrder()) {
            setActionButton(onlineOrderText, 1f, R.string.call, R.drawable.shape_blue_rectangle);
        } else {
            if (orderManager.getRestaurant().isOpen()) {
                setActionButton(onlineOrderText, 1f, R.string.onlineOrderTitle, R.drawable.shape_green_rectangle);
            } else {
                setActionButton(onlineOrderText, 0.5f, R.string.preOrder, R.drawable.shape_gray_rectangle);
            }
        }
        onlineOrderText.setOnClickListener(this::onOnlineOrderClicked);
    }

    /**
     * No-order restaurants always dial the phone, even when cameFromDetails is set. Otherwise,
     * coming from the details page closes this page to go back, and anything else opens the
     * details page.
     */
    private void onOnlineOrderClicked(View view) {
        if (orderManager.getRestaurant().isNoOrder()) {
            IntentHelper.call(this, orderManager.getRestaurant().getPhone());

        } else if (cameFromDetails) {
            this.finishWithAnimation();

        } else {
            IntentHelper.startActivity(this, RestaurantDetailsActivity.class);
        }
    }

    private void setActionButton(LocaleAwareTextView textView, float alpha, @StringRes int text, @DrawableRes int background) {
        textView.setAlpha(alpha);
        // When coming from the details page, the return-to-menu label replaces every state's
        // label, but the state's opacity and background are kept.
        textView.setText(cameFromDetails ? R.string.returnToVendorMenu : text);
        textView.setBackgroundResource(background);
    }

    /**
     * Clamps the fraction to [0, 1] and scales it to an alpha of 0–255. The icon gray goes from
     * 255 down to a floor of 76. For example, 0.5 gives alpha 127 and icon gray 128, and 1.0 gives
     * alpha 255 and icon gray 76. The toolbar background and title fade in with that alpha.
     */
    private void updateToolbarColors(float scrollFraction) {
        int colorAlpha = (int) (Math.max(Math.min(scrollFraction, 1), 0) * 255);
        int foreground = Math.max(255 - colorAlpha, 76);

        int inverseForeground = Color.argb(0xFF, foreground, foreground, foreground);
        int transparentBackground = Color.argb(colorAlpha, 0xef, 0xef, 239);
        int gray = Color.argb(colorAlpha, 0x4c, 0x4c, 0x4c);
        if (imgFirstMenuButton != null && imgFirstMenuButton.getDrawable() != null) {
            // Calls mutate() before the color filter so the tint is applied to this view's own
            // copy of the drawable state.
            imgFirstMenuButton.getDrawable().mutate().setColorFilter(inverseForeground, PorterDuff.Mode.SRC_IN);
        }
        if (imgSecondMenuButton != null && imgSecondMenuButton.getDrawable() != null) {
            imgSecondMenuButton.getDrawable().mutate().setColorFilter(inverseForeground, PorterDuff.Mode.SRC_IN);
        }
        imgRightButton.getDrawable().mutate().setColorFilter(inverseForeground, PorterDuff.Mode.SRC_IN);
        txtTitle.setTextColor(gray);
        getToolbar().setBackgroundColor(transparentBackground);
    }

    @DrawableRes
    @Override
    public int getFirstMenuImageResource() {
        // The first toolbar menu button shows a share icon, and onFirstMenuClicked shares the
        // restaurant.
        return R.drawable.svg_share;
    }

    @Override
    protected void onFirstMenuClicked() {
        super.onFirstMenuClicked();
        // Shares a localized sentence with the restaurant title and its share link.
        IntentHelper.share(this, orderManager.getRestaurant().getTitle() + " را در Example Eats ببین :\n" + orderManager.getRestaurant().getShareLink(), "Example Eats | سفارش آنلاین");
    }

    /**
     * Banner click handler that does nothing.
     */
    private static void emptyHandler(int i) {
    }

    /**
     * Shows position as current/total. For example, 3 banners at item 0 show 1/3 with the left
     * arrow hidden, and item 2 shows 3/3 with the right arrow hidden. With no banners, both arrows
     * are hidden and the text is 0/0.
     */
    private void updateBannerIndicator() {
        int bannerCount = banners != null ? banners.size() : 0;
        int currentBanner = bannerCount == 0 ? 0 : bannerPager.getCurrentItem() + 1;
        bannerCountText.setText(currentBanner + "/" + bannerCount);

        leftArrow.setVisibility(bannerPager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
        rightArrow.setVisibility(currentBanner == bannerCount ? View.GONE : View.VISIBLE);
    }

    /**
     * The schedules row always opens the full schedule. When the restaurant is open, the status
     * text is green and today's hours are shown. When closed, the status text is red and the info
     * icon is hidden.
     */
    private void updateOpenStatus() {
        schedulesContainer.setOnClickListener(this::openSchedules);

        if (orderManager.getRestaurant().isOpen()) {
            scheduleInfoImage.setVisibility(View.VISIBLE);
            isOpenText.setText(getString(R.string.vendorIsOpen, orderManager.getRestaurant().getVendorTypeTitle()));
            isOpenText.setTextColor(Color.parseColor("#39b54a"));
            ArrayList<Schedule> todaySchedules = getTodaySchedule(orderManager.getRestaurant().getSchedules());
            if (todaySchedules.size() > 0) {
                todayScheduleText.setVisibility(View.VISIBLE);

                String scheduleText = "";
                // Joins each of today's time ranges with a connector word. The text is set on
                // every pass, so after the loop it holds all ranges, passed through NumberHelper's
                // toPersianNumber.
                for (Schedule todaySchedule : todaySchedules) {
                    if (scheduleText.length() > 0) {
                        scheduleText += " و ";
                    }

                    scheduleText += "از " + todaySchedule.getStartHour() + " تا " + todaySchedule.getStopHour();
                    todayScheduleText.setText(NumberHelper.with().toPersianNumber(scheduleText));
                }

            } else {
                todayScheduleText.setVisibility(View.GONE);
            }
        } else {
            scheduleInfoImage.setVisibility(View.GONE);
            todayScheduleText.setOnClickListener(null);
            isOpenText.setText("بسته است");
            isOpenText.setTextColor(Color.parseColor("#d50000"));
        }
    }

    /**
     * Opens the schedule sheet only when the restaurant has at least one schedule.
     */
    private void openSchedules(View view) {
        if (orderManager.getRestaurant().getSchedules().size() > 0) {
            RestaurantScheduleFragment fragment = RestaurantScheduleFragment.newInstance(orderManager.getRestaurant().getSchedules());
            fragment.show(getSupportFragmentManager(), RestaurantScheduleFragment.class.getSimpleName());
        }
    }

    /**
     * Changes Calendar's numbering (Sunday = 1 … Saturday = 7) to one that starts on Saturday. For
     * example, Saturday 7 % 7 + 1 = 1, Sunday becomes 2, and Friday becomes 7. Returns an empty
     * list when schedules is null.
     */
    public ArrayList<Schedule> getTodaySchedule(ArrayList<Schedule> schedules) {
        int thisDay = ((Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) % 7) + 1;
        ArrayList<Schedule> todaySchedules = new ArrayList<>();

        if (schedules == null)
            return todaySchedules;

        for (Schedule schedule : schedules) {
            if (schedule.getWeekday() == thisDay) {
                todaySchedules.add(schedule);
            }
        }
        return todaySchedules;
    }

    /**
     * Runs initializeToolbar, then reapplies the fade for the current scroll offset, using the
     * same formula as onScrollChanged.
     */
    private void updateScrollState() {
        initializeToolbar();
        int scrollY = scrollView.getScrollY();
        int triggerPoint = MyApplication.convertDpToPixel(140);
        float amount = 1f - (float) (triggerPoint - scrollY) / triggerPoint;
        updateToolbarColors(amount);
        updateToolbarColors(amount);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Toolbar colors are reapplied only when a toolbar exists.
        if (getToolbar() != null) {
            updateScrollState();
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * Refills the banner list from the restaurant, tells the adapter, and refreshes the counter.
     * The list must already have been set by initUiComponent.
     */
    public void refreshTopBanner() {
        banners.clear();
        banners.addAll(orderManager.getRestaurant().getBanners());
        bannerPager.getAdapter().notifyDataSetChanged();
        updateBannerIndicator();
    }

    /**
     * Shows up to five menu images. Unused slots are made INVISIBLE, so they keep their layout
     * space. The count label shows how many are left, for example 8 images show 5 thumbnails and a
     * count of 3.
     */
    public void initializeMenuThumbnailImages() {
        int countThumbnails = Math.min(5, ValidatorHelper.listSize(orderManager.getRestaurant().getMenuImages()));
        if (ValidatorHelper.listSize(orderManager.getRestaurant().getMenuImages()) > 0) {
            menuImagesContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < countThumbnails; i++) {
                loadThumbnail(i, (orderManager.getRestaurant()).getMenuImages().get(i).getImageThumbnailSrc(), menuThumbnailImages, orderManager.getRestaurant().getMenuImages());
            }
        } else {
            menuImagesContainer.setVisibility(View.GONE);
        }

        for (int i = 0; i < 5; i++) {
            if (countThumbnails - 1 < i) {
                menuThumbnailImages.get(i).setVisibility(View.INVISIBLE);
            } else {
                menuThumbnailImages.get(i).setVisibility(View.VISIBLE);
            }
        }

        int annotationCount = Math.max((ValidatorHelper.listSize(orderManager.getRestaurant().getMenuImages())) - 5, 0);
        if (annotationCount > 0) {
            menuCountText.setText(getString(R.string.moreMenus, String.valueOf(annotationCount)));
            menuCountText.setVisibility(View.VISIBLE);
        } else {
            menuCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to four user images from the loaded list, but counts the rest from the server
     * total. For example, a total of 30 with 20 loaded shows 4 thumbnails and a count of 26.
     */
    public void initializeThumbnailImages() {
        int countThumbnails = Math.min(4, ValidatorHelper.listSize(orderManager.getRestaurant().getUserImages()));
        if (ValidatorHelper.listSize(orderManager.getRestaurant().getUserImages()) > 0) {
            imageContainer.setVisibility(View.VISIBLE);
            photoLabel.setVisibility(View.VISIBLE);
            for (int i = 0; i < countThumbnails; i++) {
                loadThumbnail(i, (orderManager.getRestaurant()).getUserImages().get(i).getThumbNailSource(), thumbnailImages, orderManager.getRestaurant().getUserImages());

                // Runs after loadThumbnail, so on the fourth slot the open-all-photos handler
                // replaces the viewer click listener.
                if (i == 3) {
                    thumbnailImages.get(i).setOnClickListener(this::openUserImages);
                }
            }
        } else {
            imageContainer.setVisibility(View.GONE);
            photoLabel.setVisibility(View.GONE);
        }


        for (int i = 0; i < 4; i++) {
            if (countThumbnails - 1 < i) {
                thumbnailImages.get(i).setVisibility(View.INVISIBLE);
            } else {
                thumbnailImages.get(i).setVisibility(View.VISIBLE);
            }
        }

        int annotationCount = Math.max(orderManager.getRestaurant().getCountOfUserImages() - 4, 0);
        if (annotationCount > 0) {
            imageCountText.setText(getString(R.string.morePhotos, String.valueOf(annotationCount)));
            imageCountText.setVisibility(View.VISIBLE);
        } else {
            imageCountText.setVisibility(View.GONE);
        }
    }

    private void openUserImages(View view) {
        IntentHelper.startActivity(this, UserImagesActivity.class);
    }

    /**
     * Loads the image with a food placeholder. Tapping the slot opens the viewer at this index
     * over the whole list the thumbnails came from.
     */
    private void loadThumbnail(int index, String source, ArrayList<ImageView> imageViews, ArrayList<? extends Image> images) {
        ImageLoader.loadImage(this, source, AppCompatResources.getDrawable(this, R.drawable.svg_ph_food), imageViews.get(index),2, null);
        imageViews.get(index).setOnClickListener(view -> this.openImageViewerAt(index, images, view));
    }

    private void openImageViewerAt(int index, ArrayList images, View view) {
        showImageViewer(index, images);
    }

    /**
     * Tags the fragment with its simple class name, which is the tag refreshImageViewer looks up.
     */
    public void showImageViewer(int index, ArrayList<? extends Image> images) {
        ImageViewerFragment fragment = ImageViewerFragment.Companion.newInstance(images, index, false);
        fragment.show(getSupportFragmentManager(), ImageViewerFragment.class.getSimpleName());
    }

    /**
     * Appends a later page of images to an image viewer that is already open. Nothing happens when
     * no viewer is showing.
     */
    public void refreshImageViewer(ArrayList<VendorImage> userImages) {
        ImageViewerFragment fragment = (ImageViewerFragment) getSupportFragmentManager().findFragmentByTag(ImageViewerFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.appendImages(userImages);
        }
    }

    /**
     * Flips the been-here flag and moves the check-in count one step the same way, floored at 0.
     * Then it refreshes the counts line and the action icons. Used both for the change on tap and
     * for reverting it on error.
     */
    public void toggleBeenHere() {
        orderManager.getRestaurant().setBeenHere(!orderManager.getRestaurant().isBeenHere());
        if (orderManager.getRestaurant().isBeenHere()) {
            orderManager.getRestaurant().setCheckInsCount(orderManager.getRestaurant().getCheckInsCount() + 1);
        } else {
            orderManager.getRestaurant().setCheckInsCount(Math.max(0, orderManager.getRestaurant().getCheckInsCount() - 1));
        }
        updateCountsText();
        bindActionButtons();
    }

    /**
     * Attaches the bottom-bar handlers and sets the icons from the restaurant's state. Without a
     * phone number, the call icon is grayed and its press scale is 0. With one, the filter is
     * cleared and the press scale is 0.2.
     */
    private void bindActionButtons() {
        int disabledIconColor = Color.parseColor("#cacaca");

        capturePhotoText.setOnClickListener(this::onAddPhotoClicked);
        addPhotoLayout.setOnScalableViewClickListener(this::onPhotoTap);
        addReviewLayout.setOnScalableViewClickListener(this::onReviewTap);
        bookMarkLayout.setOnScalableViewClickListener(this::onBookmarkTap);
        beenHereLayout.setOnScalableViewClickListener(this::onBeenHereTap);
        callLayout.setOnScalableViewClickListener(this::callRestaurant);

        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getPhone())) {
            callImage.clearColorFilter();
            callLayout.setScaleValueOnPressed(0.2f);
        } else {
            callImage.setColorFilter(disabledIconColor);
            callLayout.setScaleValueOnPressed(0);
        }

        if (orderManager.getRestaurant().isFavorite()) {
            bookMarkImage.setImageResource(R.drawable.svg_favorite_red);
        } else {
            bookMarkImage.setImageResource(R.drawable.svg_favorite_tp);
        }
        bookMarkLayout.setScaleValueOnPressed(0.2f);

        if (orderManager.getRestaurant().isBeenHere()) {
            beenHereImage.setImageResource(R.drawable.svg_been_here_red);
        } else {
            beenHereImage.setImageResource(R.drawable.svg_been_here_tp);
        }
        beenHereLayout.setScaleValueOnPressed(0.2f);
    }

    private void onAddPhotoClicked(View view) {
        startPhotoUpload();
    }

    private float onPhotoTap() {
        startPhotoUpload();
        return 0;
    }

    /**
     * Writing a review needs a logged-in user. Otherwise the login prompt appears, and closing it
     * starts the login screen.
     */
    private float onReviewTap() {
        if (userManager.isUserLogin()) {
            IntentHelper.startActivity(this, AddCommentForRestaurantActivity.class);
        } else {
            showLoginError();
        }
        return 0;
    }

    /**
     * Bookmarking needs a logged-in user and then goes through onFavoriteClicked.
     */
    private float onBookmarkTap() {
        if (userManager.isUserLogin()) {
            onFavoriteClicked();
        } else {
            showLoginError();
        }
        return 0;
    }

    private float onBeenHereTap() {
        if (userManager.isUserLogin()) {
            onBeenHereClicked();
        } else {
            showLoginError();
        }
        return 0;
    }

    /**
     * Dials only when the phone string passes isValidString, which matches the grayed-out call
     * icon.
     */
    private float callRestaurant() {
        if (ValidatorHelper.isValidString(orderManager.getRestaurant().getPhone())) {
            IntentHelper.call(this, orderManager.getRestaurant().getPhone());
        }
        return 0;
    }

    /**
     * Passes the vendor id and a formatted type-and-title name to the first photo upload step.
     * Needs a logged-in user.
     */
    private void startPhotoUpload() {
        if (userManager.isUserLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_VENDOR_ID", orderManager.getRestaurant().getId());
            bundle.putString(UploadPhotoActivityStep1.ARG_VENDOR_NAME, getString(R.string.vendor_title_and_name, orderManager.getRestaurant().getVendorTypeTitle(), orderManager.getRestaurant().getTitle()));
            IntentHelper.startActivity(this, UploadPhotoActivityStep1.class, bundle);
        } else {
            showLoginError();
        }
    }

    /**
     * Dismissing the prompt starts the login flow.
     */
    private void showLoginError() {
        ErrorDialog errorDialog = new ErrorDialog(this, "لطفا به حساب کاربری خود وارد شوید");
        errorDialog.show();
        errorDialog.setOnDismissListener(this::startLoginFlow);
    }

    private void startLoginFlow(DialogInterface dialogInterface) {
        Bundle b = new Bundle();
        b.putInt("ARG_LAUNCHER_ACTIVITY", 7);
        // Request code 238 is the value onActivityResult checks for.
        IntentHelper.startActivityForResult(this, UserAuthenticationActivity.class, 238, b);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the page starts its own intent again and finishes, so the
        // whole loading chain runs again for the logged-in user.
        if (requestCode == 238 && resultCode == RESULT_OK) {
            //restart current activity
            startActivity(getIntent());
            this.finishWithAnimation();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map, which stops handleComments from asking for it again. Map taps open
        // directions, and the map toolbar and compass are turned off.
        this.googleMap = googleMap;
        this.googleMap.setOnMapClickListener(this::openDirectionsFromMap);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        // Marker icon is resized to 30 × 40 dp, and the camera animates to the restaurant at zoom
        // level 12.
        Bitmap markerBitmap = ImageHelper.resize(this, R.mipmap.pin_restaurant_open, MyApplication.convertDpToPixel(30), MyApplication.convertDpToPixel(40));
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        LatLng latLng = new LatLng(orderManager.getRestaurant().getLat(), orderManager.getRestaurant().getLon());
        this.googleMap.addMarker(new MarkerOptions().position(latLng).icon(markerIcon).title(orderManager.getRestaurant().getTitle()));
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

        this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default info window frame and fills it with the layout
                // from getInfoContents, which shows the marker title.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                View v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_marker, null);
                ((LocaleAwareTextView) v.findViewById(R.id.txtLabel)).setText(marker.getTitle());
                return v;
            }
        });
    }

    /**
     * Ignores the tapped point and always routes to the restaurant's coordinates.
     */
    private void openDirectionsFromMap(LatLng latLng) {
        IntentHelper.direction(this, orderManager.getRestaurant().getLat(), orderManager.getRestaurant().getLon());
    }
}
