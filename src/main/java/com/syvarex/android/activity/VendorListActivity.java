/*
 * Shows vendors matching a search query or tag passed in the starting intent, and loads further
 * pages as the list is scrolled. onCreate reads the arguments and builds the list, whose setup
 * ends by starting the first search. It then registers the observer that appends each page of
 * vendors and switches between the list, loading and empty views. A new address bar state restarts
 * the search, and the location callbacks either retry the settings check or close the screen.
 * Tapping a vendor sets the restaurant on the order manager, logs an analytics event and opens the
 * restaurant details screen.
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
import com.syvarex.android.adapter.VendorDetailsListAdapter;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.VendorListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class VendorListActivity extends BaseAddressBarObservingActivity {

    /**
     * Intent extra keys; start writes them and readArguments reads them back, so both must use the
     * same constants.
     */
    private static final String ARG_SEARCH_QUERY = "ARG_SEARCH_QUERY";
    private static final String ARG_IS_TAG       = "ARG_IS_TAG";

    public boolean isTagSearch;
    public String  searchQuery       = "";
    public ThreeStateRecyclerView vendorRecyclerView;

    public ArrayList<SearchResultProduct.Vendor>   vendors = new ArrayList<>();
    public VendorDetailsListAdapter            vendorAdapter;

    public ViewGroup           loadingView;
    public ImageView           loadingSpinner;
    public Animation           spinnerAnimation;
    public LinearLayout        emptyView;
    public LocaleAwareTextView emptyText;

    @Inject
    public ObservableOrderManager orderManager;

    /**
     * Opens the screen with the query and tag flag packed under the keys readArguments expects.
     */
    public static void start(Activity activity, String searchQuery, boolean isTagSearch) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SEARCH_QUERY, searchQuery);
        bundle.putBoolean(ARG_IS_TAG, isTagSearch);
        IntentHelper.startActivity(activity, VendorListActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be read before initializeUiComponent, since the list setup inside it
        // starts a search with searchQuery and isTagSearch.
        readArguments();
        setContentView(R.layout.activity_product_list);
        initializeUiComponent();
        observeVendorSearch();
    }

    @Override
    public String getPageTitle() {
        return "search result";
    }

    public final void readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras leave the defaults: an empty query and a non-tag search.
            searchQuery = extras.getString(ARG_SEARCH_QUERY, "");
            isTagSearch = extras.getBoolean(ARG_IS_TAG, false);
        }
    }

    public final void observeVendorSearch() {
        ((VendorListViewModel) viewModel).observeVendors().observe(this, new ResourceObserver<VendorSearch>(getResources()) {
            @Override
            public void onError(@Nullable VendorSearch vendorSearch, @Nullable String message) {
                loadingView.setVisibility(View.GONE);
                vendorRecyclerView.finishLoading(false);
                new ErrorDialog(VendorListActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable VendorSearch vendorSearch) {
                // Only the first page shows the full-screen loading view; later pages leave it
                // hidden.
                if (((VendorListViewModel) viewModel).getCurrentPage() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@Nullable VendorSearch vendorSearch) {
                loadingView.setVisibility(View.GONE);
                ((VendorListViewModel) viewModel).computePageCount(vendorSearch.getCount());
                vendors.addAll(vendorSearch.getVendors());
                vendorAdapter.notifyDataSetChanged();
                if (vendorRecyclerView != null) {
                    vendorRecyclerView.finishLoading(true);
                }
                // The empty state is judged on the accumulated list, so an empty later page does
                // not hide vendors already shown.
                if (ValidatorHelper.listSize(vendors) == 0) {
                    showEmptyHolder();
                } else {
                    showContent();
                }
            }
        });
    }

    public final void restartSearch() {
        // Resets the list's paging state and clears the old vendors first, because onSuccess only
        // appends. The adapter is notified of the cleared list right away.
        vendorRecyclerView.resetValues();
        vendors.clear();
        vendorAdapter.notifyDataSetChanged();
        ((VendorListViewModel) viewModel).getVendors(isTagSearch, searchQuery);
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
        // The analytics event is built by the lambda from the current searchQuery when the helper
        // invokes it.
        analyticsHelper.logKeplerEvent("back", () -> createSearchEvent());
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        vendorRecyclerView = (ThreeStateRecyclerView) findViewById(R.id.recyclerView);
        loadingView = (ViewGroup) findViewById(R.id.lytLoading);
        loadingSpinner = (ImageView) findViewById(R.id.circle);
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        emptyText = (LocaleAwareTextView) findViewById(R.id.emptyText);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // Start the spinner animation
        spinnerAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_full);
        loadingSpinner.startAnimation(spinnerAnimation);

        // initializeVendorsList ends by starting the first search, so the spinner is already
        // running when the loading view appears.
        initializeVendorsList();

        setUpBackButton();
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(VendorListViewModel.class);
    }

    public void initializeVendorsList() {
        vendorRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        vendorAdapter = new VendorDetailsListAdapter(this, vendors,
                new SearchFragmentController() {

            @Override
            public void onMoreVendorsClick() {

            }

            @Override
            public void onVendorClick(SearchResultProduct.Vendor vendor, int position) {
                // Only the vendor code is passed on, by setting a new Restaurant on the injected
                // order manager before the details screen starts; nothing is put in the intent.
                orderManager.setRestaurant(new Restaurant(vendor.getCode()));
                analyticsHelper.logKeplerEvent("restaurant",
                        () -> new KeplerEvent("search result",
                                vendor.getCode(),
                                new KeplerEvent.VendorDetail(vendor.getTitle(), vendor.getRating(), vendor.getDeliveryFee(), vendor.isHasCoupon(), vendor.getDiscount()),
                                "click",
                                "-1",
                                position));
                IntentHelper.startActivity(VendorListActivity.this, RestaurantDetailsActivity.class);
            }

            @Override
            public void onTagClick(SearchResultParent tag, int position) {

            }

            @Override
            public void onProductClick(SearchResultProduct product, int position) {
            }

            @Override
            public void onMoreProductsClick() {
            }

        });

        vendorRecyclerView.setAdapter(vendorAdapter);
        // Reaching the end of the list asks the view model for the next page through
        // loadMoreVendors.
        vendorRecyclerView.setOnLoadListener(() -> loadMoreVendors());

        // Starts the first search only after the adapter and load listener are attached.
        restartSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a screen destroyed before initializeUiComponent assigned the
        // animation.
        if (spinnerAnimation != null) {
            spinnerAnimation.cancel();
        }
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        Timber.e("location permission is not granted by user");
        // Without location permission the screen closes instead of searching.
        IntentHelper.finishActivityWithAnimation(VendorListActivity.this);
    }

    @Override
    public void onLocationSettingDisabled(int requestCode) {
        new ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), new ConfirmDialog.Function() {
            @Override
            public void onNo() {
                IntentHelper.finishActivityWithAnimation(VendorListActivity.this);
            }

            @Override
            public void onYes() {
                // Yes re-runs the settings check with the same request code; No closes the screen.
                checkLocationSettingsAndRequest(requestCode);
            }
        }).show();
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        super.onLocationSettingEnable(requestCode);
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        ErrorDialog errorDialog = new ErrorDialog(this, getString(R.string.location_setting_exception_error));
        // On dismiss, the screen closes only if the user is not logged in; a logged-in user stays
        // on the current results.
        errorDialog.setOnDismissListener(dialog -> finishIfNotLoggedIn(dialog));
        errorDialog.show();
    }

    @Override
    public void onSuccess(AddressBarState addressBarState) {
        super.onSuccess(addressBarState);
        // A null state is ignored; any other state clears the vendors and searches again into an
        // empty list.
        if (addressBarState != null) {
            restartSearch();
        }
    }

    private void finishIfNotLoggedIn(DialogInterface dialogInterface) {
        if (!userManager.isUserLogin()) {
            finishWithAnimation();
        }
    }

    public final void showEmptyHolder() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            // Both views are null-checked, and the text is set each time the empty state is shown.
            emptyText.setText(getString(R.string.notFound));
        }
        if (vendorRecyclerView != null) {
            vendorRecyclerView.setVisibility(View.GONE);
        }
    }

    private void loadMoreVendors() {
        // A false result from onLoadMore is taken to mean no further page, so the list's loading
        // state is ended here rather than in onSuccess.
        if (!((VendorListViewModel) viewModel).onLoadMore()) {
            vendorRecyclerView.finishLoading(true);
        }
    }

    public final void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (vendorRecyclerView != null) {
            vendorRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getAnalyticsTag() {
        return "productList";
    }

    @Override
    public void showAddressPicker() {
        super.showAddressPicker();
        analyticsHelper.setEvent("address picker", getAnalyticsTag());
        // The event object is built only when the helper calls the lambda, with the analytics tag
        // as its first value.
        analyticsHelper.logKeplerEvent("address", () -> createAddressEvent());
    }

    private KeplerEvent createAddressEvent() {
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.NoDetail(), "click", "0", 0);
    }

    private KeplerEvent createSearchEvent() {
        // Carries the current searchQuery as a string detail, read when the event is built rather
        // than when the screen opened.
        return new KeplerEvent(getAnalyticsTag(),
                "",
                new KeplerEvent.StringDetail(searchQuery),
                "click",
                "0",
                -1);
    }

}
