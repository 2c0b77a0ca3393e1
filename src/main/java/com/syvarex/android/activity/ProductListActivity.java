/*
 * Shows the products found for a search query as a paged list and opens a product's restaurant
 * when a row is tapped. The static start method passes the query in the intent under
 * ARG_SEARCH_QUERY, and onCreate reads it back before building the UI. initializeProductsList
 * wires the adapter to the shared products list and issues the first request through
 * reloadProducts. Results come back through the ProductListViewModel observer set up in
 * observeProducts2, and each page is appended to products. Scrolling further calls loadMore. A new
 * address-bar state starts the search over from the first page, and back or address-picker actions
 * are logged as analytics events.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.ProductSearchAdapter;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.ProductListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ProductListActivity extends BaseAddressBarObservingActivity {
    /**
     * Filled by readSearchQuery and sent on every reload, so it has to be read before the first
     * reloadProducts call.
     */
    public String searchQuery = "";
    public ThreeStateRecyclerView productsList;
    /**
     * The same list instance is handed to the adapter, so it is only cleared or appended to and
     * never replaced; a new list would not be seen by the adapter.
     */
    public ArrayList<SearchResultProduct> products = new ArrayList<>();
    public ViewGroup loadingLayout;
    public ImageView circleImage;
    public LinearLayout emptyHolder;
    public LocaleAwareTextView emptyText;
    public Animation rotateAnimation;
    public ProductSearchAdapter searchAdapter;

    @Inject
    public ObservableOrderManager orderBasketManager;

    /**
     * Static helpers like this one and the getters below are what the anonymous observer in
     * observeProducts2 uses to reach this activity's views and data.
     */
    public static void showEmptyHolderFor(ProductListActivity productListActivity) {
        productListActivity.showEmptyHolder();
    }

    public static void showContentFor(ProductListActivity productListActivity) {
        productListActivity.showContent();
    }

    /**
     * The back event carries the current search query as its detail and -1 as its position.
     */
    private KeplerEvent buildBackEvent() {
        KeplerEvent keplerEvent = new KeplerEvent(
                getAnalyticsTag(),
                "",
                new KeplerEvent.StringDetail(searchQuery),
                "click",
                "0",
                -1
        );
        return keplerEvent;
    }

    /**
     * Asks the view model for the next page. When it returns false there is nothing more to fetch,
     * so the list's loading state is closed at once; otherwise it stays open until the observer's
     * onSuccess or onError closes it.
     */
    private void loadMore() {
        boolean hasMore = ((ProductListViewModel)viewModel).onLoadMore();
        if (!hasMore)
            productsList.finishLoading(true);
    }

    /**
     * The dialog argument is not used; only the login state decides whether the screen closes.
     */
    private void finishIfNotLoggedIn(DialogInterface dialogInterface) {
        if (!userManager.isUserLogin())
            finishWithAnimation();
    }

    /**
     * The address event has no detail and uses position 0, unlike the back event's -1.
     */
    private KeplerEvent buildAddressEvent() {
        KeplerEvent keplerEvent = new KeplerEvent(
                getAnalyticsTag(),
                "",
                new KeplerEvent.NoDetail(),
                "click",
                "0",
                0
        );
        return keplerEvent;
    }

    /**
     * The query travels as a bundle extra under ARG_SEARCH_QUERY, the same key that
     * readSearchQuery reads.
     */
    public static void start(Activity activity, String searchQuery) {
        Bundle bundle = new Bundle();
        bundle.putString("ARG_SEARCH_QUERY", searchQuery);
        IntentHelper.startActivity(
                activity,
                ProductListActivity.class,
                bundle
        );
    }

    public static ViewGroup getLoadingLayout(ProductListActivity productListActivity) {
        return productListActivity.loadingLayout;
    }

    public static ArrayList getProducts(ProductListActivity productListActivity) {
        return productListActivity.products;
    }

    public static ProductSearchAdapter getSearchAdapter(ProductListActivity productListActivity) {
        return productListActivity.searchAdapter;
    }

    public static ThreeStateRecyclerView getProductsList(ProductListActivity productListActivity) {
        return productListActivity.productsList;
    }

    public final void readSearchQuery() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, searchQuery keeps its initial value. A bundle without the key
        // also yields the given default.
        if (bundle != null)
            searchQuery = bundle.getString("ARG_SEARCH_QUERY", "");
    }

    /**
     * Each result from the view model goes to one of the three callbacks below, which drive the
     * loading overlay, the list's loading state and whether the list or the empty holder is shown.
     */
    public final void observeProducts2() {
        ((ProductListViewModel)viewModel)
                .observeProducts()
                .observe(this, new ResourceObserver<ProductSearch>(getResources()) {
                    @Override
                    public void onError(@Nullable ProductSearch data, @Nullable String msg) {
                        // On error the overlay is hidden and the list's loading state is closed
                        // with false. The products already shown stay in place and the message
                        // goes to a dialog.
                        getLoadingLayout(ProductListActivity.this).setVisibility(View.GONE);
                        getProductsList(ProductListActivity.this).finishLoading(false);
                        new ErrorDialog(ProductListActivity.this, msg).show();
                    }

                    @Override
                    public void onLoading(@Nullable ProductSearch data) {
                        // The full-screen overlay is shown only for the first page (current page
                        // 0). Later pages rely on the list's own loading indicator.
                        if (((ProductListViewModel)viewModel).getCurrentPage() == 0)
                            getLoadingLayout(ProductListActivity.this).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(@Nullable ProductSearch data) {
                        getLoadingLayout(ProductListActivity.this).setVisibility(View.GONE);
                        ((ProductListViewModel)viewModel).computePageCount(data.getCount());
                        getProducts(ProductListActivity.this).addAll(data.getProducts());
                        getSearchAdapter(ProductListActivity.this).notifyDataSetChanged();
                        if (getProductsList(ProductListActivity.this) != null)
                            getProductsList(ProductListActivity.this).finishLoading(true);
                        // The empty check runs on the whole accumulated list, so the empty holder
                        // appears only when the first page brought no products.
                        if (ValidatorHelper.listSize(getProducts(ProductListActivity.this)) == 0)
                            showEmptyHolderFor(ProductListActivity.this);
                        else
                            showContentFor(ProductListActivity.this);
                    }
                });
    }

    /**
     * Starts a search from scratch: it resets the list's paging state, empties the shared products
     * list, refreshes the adapter so no old rows remain, and then requests products for
     * searchQuery.
     */
    public final void reloadProducts() {
        productsList.resetValues();
        products.clear();
        searchAdapter.notifyDataSetChanged();
        ((ProductListViewModel)viewModel).getProducts(searchQuery);
    }

    @Override
    public void finishWithAnimation() {
        // The back event is logged after the parent's finish has run; the builder is passed as a
        // method reference for the helper to call.
        super.finishWithAnimation();

        ProductListActivity.this.analyticsHelper.logKeplerEvent("back", this::buildBackEvent);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        productsList = findViewById(R.id.recyclerView);
        loadingLayout = findViewById(R.id.lytLoading);
        circleImage = findViewById(R.id.circle);
        emptyHolder = findViewById(R.id.emptySearchHolder);
        emptyText = findViewById(R.id.txtNotFound);
    }

    /**
     * Needs initUiFields to have run, since it uses productsList. It ends by calling
     * reloadProducts, which issues the first request for the current query.
     */
    public void initializeProductsList() {
        productsList.setLayoutManager(new LinearLayoutManager(this));

        searchAdapter = new ProductSearchAdapter(
                ProductListActivity.this,
                products,
                new SearchFragmentController() {
                    @Override
                    public void onProductClick(SearchResultProduct product, int position) {
                        // The event records the tapped product's details, vendor code and its
                        // position in the list. The detail's id is set separately, after
                        // construction.
                        analyticsHelper.logKeplerEvent("product", () -> {
                            KeplerEvent.ProductDetail productDetail = new KeplerEvent.ProductDetail(
                                    product.getTitle(),
                                    product.getRating(),
                                    product.getVendor().getDeliveryFee(),
                                    "" + product.getPrice(),
                                    "" + product.getDiscount(),
                                    product.getDescription()
                            );
                            productDetail.setId(product.getId());

                            return new KeplerEvent(
                                    "search result",
                                    "" + product.getId(),
                                    productDetail,
                                    "click",
                                    -1 + "",
                                    position,
                                    product.getVendor().getCode()
                            );
                        });

                        // Opens the restaurant screen for the tapped product together with the
                        // injected order manager.
                        RestaurantDetailsActivity.start(ProductListActivity.this, orderBasketManager, product);
                    }

                    @Override
                    public void onMoreVendorsClick() {
                        // empty because we have nothing to do here
                    }

                    @Override
                    public void onMoreProductsClick() {
                        // empty because we have nothing to do here
                    }

                    @Override
                    public void onVendorClick(SearchResultProduct.Vendor vendor, int position) {
                        // empty because we have nothing to do here
                    }

                    @Override
                    public void onTagClick(SearchResultParent tag, int position) {
                        // empty because we have nothing to do here
                    }
                },
                false,
                analyticsHelper
        );
        productsList.setAdapter(searchAdapter);
        // Further pages are requested through loadMore when the list asks for them.
        productsList.setOnLoadListener(this::loadMore);
        reloadProducts();
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        setUpBackButton();
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_full);
        // The loading circle keeps spinning while the overlay is visible. The animation is
        // cancelled in onDestroy.
        circleImage.startAnimation(rotateAnimation);
        initializeProductsList();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ProductListViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query must be read before initializeUiComponent, because that path calls
        // reloadProducts, which sends searchQuery.
        readSearchQuery();
        setContentView(R.layout.activity_product_list);
        initializeUiComponent();
        // The observer is attached after the first request has already been issued in
        // initializeUiComponent.
        observeProducts2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (rotateAnimation != null)
            rotateAnimation.cancel();
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("location permission is not granted by user");

        // Without location permission, the screen simply closes.
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        new ConfirmDialog(
                ProductListActivity.this,
                getString(R.string.iEnable),
                getString(R.string.iDoNotWantTo),
                getString(R.string.enableYourLocationPlease),
                new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        // Accepting the dialog repeats the settings check with the same request
                        // code; refusing closes the screen.
                        checkLocationSettingsAndRequest(requestCode);
                    }

                    @Override
                    public void onNo() {
                        IntentHelper.finishActivityWithAnimation(ProductListActivity.this);
                    }
                }
        ).show();
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        super.onLocationSettingEnable(requestCode);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        ErrorDialog errorDialog = new ErrorDialog(ProductListActivity.this, getString(R.string.location_setting_exception_error));
        // Once the error dialog is dismissed, the screen closes only for a user who is not logged
        // in.
        errorDialog.setOnDismissListener(dialogInterface -> {
            // if user is not login so finish activity
            finishIfNotLoggedIn(dialogInterface);
        });
        errorDialog.show();
    }

    @Override
    public void onSuccess(AddressBarState state) {
        super.onSuccess(state);
        // Any non-null address-bar state restarts the search from the first page, since the
        // results can depend on the chosen address.
        if (state != null)
            reloadProducts();
    }

    @Override
    public void showAddressPicker() {
        super.showAddressPicker();

        // Opening the address picker records a screen event and a Kepler event together.
        analyticsHelper.setEvent("address picker", getAnalyticsTag());
        analyticsHelper.logKeplerEvent("address", this::buildAddressEvent);
    }

    @Override
    public String getAnalyticsTag() {
        return "productList";
    }

    @Override
    public String getPageTitle() {
        return "search result";
    }

    public final void showContent() {
        if (emptyHolder != null)
            emptyHolder.setVisibility(View.GONE);

        if (productsList != null)
            productsList.setVisibility(View.VISIBLE);
    }

    public final void showEmptyHolder() {
        // The not-found text is only set while emptyHolder exists; both view fields are guarded
        // because the observer may call this for any result.
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.notFound));
        }

        if (productsList != null)
            productsList.setVisibility(View.GONE);
    }
}
