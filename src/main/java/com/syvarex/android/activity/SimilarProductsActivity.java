/*
 * Shows a two-column grid of products related to the key daily-deal product held by
 * VendorRepository, fetched from that product's side-dish URL through SimilarProductsViewModel.
 * onCreate sets the basket context, inflates the layout, builds the spinner and grid, requests the
 * list and then subscribes to the product, stock and basket-state streams. A successful load
 * appends to the products list the adapter was built with, pushes the deal product's stock into
 * the view model, binds the vendor to the order manager and basket, hands the deal product to
 * putFood and refreshes the grid after a delay. The basket bar opens the basket page, whose return
 * reloads the list, and onDestroy clears the basket.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.ProductActionsViewHolder;
import com.syvarex.android.adapter.SimilarProductsAdapter;
import com.syvarex.android.checkout.basket.NewBasketListActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.RtlGridLayoutManager;
import com.syvarex.android.viewmodel.SimilarProductsViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class SimilarProductsActivity extends BaseProductActionsActivity {

    @Inject
    public ObservableOrderManager orderManager;

    /**
     * Cleared and appended in place, never reassigned, because this same list object is handed to
     * the adapter in initializeProductsList.
     */
    public ArrayList<MainPageProduct> products = new ArrayList<>();
    public Animation rotateAnimation;
    public RecyclerView productsRecycler;
    public SimilarProductsAdapter adapter;
    public ViewGroup loadingContainer;
    public ImageView loadingCircle;

    @Inject
    public VendorRepository vendorRepository;

    /**
     * Static accessors through which the anonymous observer in observeProducts reaches the spinner
     * container, product list and adapter of the enclosing activity.
     */
    public static ViewGroup getLoadingContainer(SimilarProductsActivity activity) {
        return activity.loadingContainer;
    }

    public static ArrayList getProductList(SimilarProductsActivity activity) {
        return activity.products;
    }

    public static SimilarProductsAdapter getAdapter(SimilarProductsActivity activity) {
        return activity.adapter;
    }

    /**
     * Runs on each emission of the view model's stock stream and rebinds every item of the grid
     * with notifyDataSetChanged.
     */
    private void refreshAdapter(ArrayList<StockItem> value) {
        adapter.notifyDataSetChanged();
    }

    /**
     * The Bundle stays empty because this page reads everything it shows from the key daily-deal
     * product in VendorRepository, so that product must be set before the page is started.
     */
    public static void start(Activity activity) {
        Bundle args = new Bundle();
        IntentHelper.startActivity(activity, SimilarProductsActivity.class, args);
    }

    /**
     * Observes with this activity as lifecycle owner, so the callbacks stop once the activity is
     * destroyed; loading shows the spinner, and success or error hides it.
     */
    public final void observeProducts() {
        ((SimilarProductsViewModel) viewModel).observeProducts().observe(this, new ResourceObserver<MainPageItemProductCollection.MainPageItemProductCollectionData>(getResources()) {

            @Override
            public void onLoading(@Nullable MainPageItemProductCollection.MainPageItemProductCollectionData data) {
                getLoadingContainer(SimilarProductsActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@Nullable MainPageItemProductCollection.MainPageItemProductCollectionData data) {
                getLoadingContainer(SimilarProductsActivity.this).setVisibility(View.GONE);
                // Appends only a non-empty list; the clear in loadSimilarProducts keeps a reload
                // from duplicating items.
                if (ValidatorHelper.listSize(data.getProducts()) > 0)
                    getProductList(SimilarProductsActivity.this).addAll(data.getProducts());
                MainPageProduct mainPageProduct = vendorRepository.getKeyDailyDealProduct();
                // Wraps the deal product's id and stock in a one-element list and publishes it
                // through the view model's stock container.
                ArrayList<StockItem> stockItems = new ArrayList<>();
                stockItems.add(new StockItem(mainPageProduct.getId(), mainPageProduct.getStock()));
                ((SimilarProductsViewModel) viewModel).getStocksContainer().onNext(stockItems);
                // The vendor goes to the order manager before the two initialize calls and before
                // the basket receives it; onBasketBarClicked, provideBasket and the error dialogs
                // all read orderManager.getRestaurant(), so this must happen before the basket bar
                // is used.
                orderManager.setRestaurant(data.getVendor());
                orderManager.initializeVendor(basket);
                orderManager.initializePreOrderTime(basket);
                basket.setVendor(data.getVendor(), basketBox);
                orderManager.putFood(basket, vendorRepository.getKeyDailyDealProduct(), true, getAnalyticsTag());
                Handler handler = new Handler();
                // Refreshes the grid after twice the menu animation duration, for example 600 ms
                // if that duration is 300 ms; the no-argument Handler posts to the looper of the
                // current thread.
                handler.postDelayed(() -> notifyAdapterChanged(), ProductActionsViewHolder.MENU_ANIMATION_DURATION * 2);
            }

            @Override
            public void onError(@Nullable MainPageItemProductCollection.MainPageItemProductCollectionData data, @Nullable String message) {
                // The product list is left as it was; only the spinner is hidden and the message
                // is shown.
                getLoadingContainer(SimilarProductsActivity.this).setVisibility(View.GONE);
                new ErrorDialog(SimilarProductsActivity.this, message).show();
            }

            private void notifyAdapterChanged() {
                getAdapter(SimilarProductsActivity.this).notifyDataSetChanged();
            }

        });
    }

    public final void observeStocks() {
        ((SimilarProductsViewModel) viewModel).stockObservable().observe(this, stockItems -> refreshAdapter(stockItems));
    }

    /**
     * Subscribes to products, stocks and the inherited basket state; onCreate calls this after
     * loadSimilarProducts has already started the request.
     */
    public final void observe() {
        observeProducts();
        observeStocks();
        observeBasketState();
    }


    /**
     * Clears first so that a reload after returning from the basket page starts from an empty
     * list. When the side-dish URL fails ValidatorHelper.isValidString, no request is made and the
     * list stays empty.
     */
    public final void loadSimilarProducts() {
        products.clear();
        final String similarProductUrl = vendorRepository.getKeyDailyDealProduct().getSideDishUrl();
        if (ValidatorHelper.isValidString(similarProductUrl))
            ((SimilarProductsViewModel) viewModel).getProductsList(similarProductUrl, basket);
    }

    @Override
    public String getPageTitle() {
        return vendorRepository.getKeyDailyDealProduct().getVendorTitle();
    }

    /**
     * Binds the views from activity_similar_products; productsRecycler and loadingCircle must be
     * set before initializeUiComponent uses them.
     */
    @Override
    public void initUiFields() {
        super.initUiFields();
        productsRecycler = findViewById(R.id.rcvProducts);
        loadingContainer = findViewById(R.id.lytLoading);
        loadingCircle = findViewById(R.id.circle);
    }

    public void initializeProductsList() {
        RtlGridLayoutManager layoutManager = new RtlGridLayoutManager(this, 2);
        // the first item takes the full width of the grid
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans, position 0 fills a whole row and later items pair up: 1 and 2
                // share row two, 3 and 4 share row three.
                return (position == 0) ? 2 : 1;
            }
        });
        productsRecycler.setLayoutManager(layoutManager);
        // The adapter is given the live products list together with the order manager, the deal
        // product and the basket.
        adapter = new SimilarProductsAdapter(this, products, orderManager, vendorRepository.getKeyDailyDealProduct(), basket);
        productsRecycler.setAdapter(adapter);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The spinner rotation starts here and is cancelled in onDestroy.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_full);
        loadingCircle.startAnimation(rotateAnimation);
        initializeProductsList();
    }

    @Override
    public void initializeViewModel() {
        // Scoped to this activity, so the same view model survives configuration changes; the rest
        // of the class casts viewModel to SimilarProductsViewModel.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SimilarProductsViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The basket context is set before any basket work on this page, and the grid and adapter
        // are built before loadSimilarProducts because the success callback refreshes the adapter.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
        setContentView(R.layout.activity_similar_products);
        initializeUiComponent();
        loadSimilarProducts();
        observe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears this page's basket through the order manager; the null check covers a destroy
        // that comes before initializeUiComponent has created the animation.
        orderManager.clearBasket(basket);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only in onCreate, so the context is restored whenever the
        // page comes back to the foreground.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_RESTAURANT_DETAILS);
    }

    @Override
    public void checkProductsStock() {
        // Reached from onBasketBarClicked when the vendor is open; the three flags go to
        // createBasket unchanged.
        orderManager.createBasket(basket, true, true , false);
    }

    @Override
    public void navigateToNextPage() {
        // Request code 49 is matched in onActivityResult, where it reloads the product list.
        NewBasketListActivity.Companion.startForResult(this, 49);
    }

    @Override
    public String getAnalyticsTag() {
        // Also passed to putFood when the deal product is added after a load.
        return "similarProductList";
    }

    @Override
    public boolean shouldShowBasketBar() {
        // The bar needs both the base conditions and at least one unit of the deal product in the
        // basket.
        return super.shouldShowBasketBar() && orderManager.getCountByFoodId(vendorRepository.getKeyDailyDealProduct(), basket) > 0;
    }

    @Override
    public Basket provideBasket() {
        // Looks the basket up by the restaurant currently set on the order manager, which a
        // successful load assigns.
        return basketManager.getBasket(orderManager.getRestaurant());
    }

    @Override
    public void onBasketBarClicked() {
        // Only the open and not-delivering vendor states react; any other state leaves the click
        // without effect.
        switch (orderManager.getRestaurant().getVendorState()) {
            case Restaurant.VENDOR_STATE_OPEN:
                checkProductsStock();
                break;
            case Restaurant.VENDOR_STATE_NOT_DELIVERING:
                onOutOfDeliveryAreaError();
                break;
        }
    }

    @Override
    public void onProductAction(BasketAction basketAction) {
        adapter.notifyProductAction(basketAction);
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        super.onLocationSettingEnable(requestCode);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        // Yes re-runs the location check with the same request code; No finishes this page with
        // its exit animation.
        new ConfirmDialog(
                this,
                getString(R.string.iEnable),
                getString(R.string.iDoNotWantTo),
                getString(R.string.enableYourLocationPlease),
                new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        checkLocationSettingsAndRequest(requestCode);
                    }

                    @Override
                    public void onNo() {
                        IntentHelper.finishActivityWithAnimation(SimilarProductsActivity.this);
                    }
                }).show();
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denied location permission closes the page after logging.
        Timber.e("location permission is not granted by user");
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        final ErrorDialog errorDialog = new ErrorDialog(this, getString(R.string.location_setting_exception_error));
        // Dismissing the error finishes the page only for a user who is not logged in.
        errorDialog.setOnDismissListener(this::onErrorDialogDismissed);
        errorDialog.show();
    }

    private void onErrorDialogDismissed(DialogInterface dialogInterface) {
        if (!userManager.isUserLogin()) {
            finishWithAnimation();
        }
    }

    @Override
    public void onPreOrderTimeNotSelectedError() {
        // The pre-order message is formatted with the vendor's type title.
        new ErrorDialog(this, getString(R.string.restaurantPreOrderOnly, orderManager.getRestaurant().getVendorTypeTitle())).show();
    }

    @Override
    public void onOutOfDeliveryAreaError() {
        // Shows the vendor's own state text as the error message.
        new ErrorDialog(this, orderManager.getRestaurant().getVendorStateText()).show();
    }

    @Override
    public void onSuccess(AddressBarState state) {
        super.onSuccess(state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so the base handling of the result happens before the cases below.
        super.onActivityResult(requestCode, resultCode, data);
        // 49 returns from the basket page and reloads; PRODUCT_DETAIL_REQUEST_CODE retries the
        // basket-bar click only on RESULT_OK; other codes reach only super.
        switch (requestCode) {
            case 49:
                loadSimilarProducts();
                break;
            case ObservableOrderManager.PRODUCT_DETAIL_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Re-enters the vendor-state switch, which for an open vendor calls
                    // checkProductsStock.
                    onBasketBarClicked();
                }
                break;
        }
    }

}
