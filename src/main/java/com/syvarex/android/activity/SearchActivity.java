/*
 * Runs a live search screen: each edit of the search field asks the SearchViewModel to search, and
 * each observed result refills three lists of products, tags and vendors that back three
 * RecyclerView adapters. Setup runs through base-class hooks: initUiFields binds the views,
 * initializeViewModel builds the model from the injected factory, and initializeUiComponent wires
 * the listeners, starts observing, creates the adapters and replays any deep-link query. Each
 * result sets section visibility, count labels, the "more" rows and the flexbox order of the
 * sections, then switches between the content and the empty holder. Clicks log analytics events
 * and open list or detail screens.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ProductSearchAdapter;
import com.syvarex.android.adapter.TagSearchAdapter;
import com.syvarex.android.adapter.VendorSearchAdapter;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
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
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.SearchViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchActivity extends BaseAddressBarObservingActivity implements SearchFragmentController, Injectable {

    public RecyclerView productsRecyclerView;
    public RecyclerView vendorsRecyclerView;
    public RecyclerView tagsRecyclerView;
    public AppCompatEditText searchEditText;
    public ProductSearchAdapter productAdapter;
    public TagSearchAdapter tagAdapter;
    public VendorSearchAdapter vendorAdapter;
    public ImageView searchBarIcon;
    public ImageView searchImage;
    public ScrollView scrollView;
    public LinearLayout emptyHolderLayout;
    public LocaleAwareTextView emptyHolderText;
    /**
     * Holds the "query" parameter from the launching intent's data URI until initializeUiComponent
     * writes it into the search field, after which it is reset to an empty string.
     */
    public String deepLinkQuery;
    public MaterialProgressBar progressBar;

    /**
     * Used in initializeViewModel to build the SearchViewModel that the rest of the class casts
     * viewModel to.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Passed to RestaurantDetailsActivity.start on a product click, and given a Restaurant built
     * from the vendor code on a vendor click.
     */
    @Inject
    public ObservableOrderManager orderBasketManager;

    public ViewGroup productVariationsLayout;
    public ViewGroup vendorsLayout;
    public ViewGroup tagsLayout;
    public ViewGroup moreProductsLayout;
    public ViewGroup moreVendorsLayout;

    public LocaleAwareTextView productCountText;
    public LocaleAwareTextView vendorCountText;

    /**
     * The observer never replaces these three list objects; it clears and refills them, then
     * notifies the adapter that was constructed with each one.
     */
    public ArrayList<SearchResultProduct> products = new ArrayList<>();
    public ArrayList<SearchResultParent> tags = new ArrayList<>();
    public ArrayList<SearchResultProduct.Vendor> vendors = new ArrayList<>();

    @Override
    public void checkDeepLink() {
        // The base handling runs first; an intent without a data URI leaves deepLinkQuery
        // unchanged.
        super.checkDeepLink();
        if (getIntent().getData() != null) {
            String query = getIntent().getData().getQueryParameter("query");
            // A query that ValidatorHelper rejects is ignored, so a blank parameter does not
            // overwrite an earlier value.
            if (ValidatorHelper.isValidString(query))
                deepLinkQuery = query;
        }
    }

    @Override
    public void finishWithAnimation() {
        hideKeyboard();
        // The back event reads the current search text, so it is logged before the activity is
        // finished.
        analyticsHelper.logKeplerEvent("back", this::createBackEvent);
        IntentHelper.finishActivityWithAnimationFadeOut(this);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        productsRecyclerView = findViewById(R.id.rclProducts);
        tagsRecyclerView = findViewById(R.id.rclTags);
        vendorsRecyclerView = findViewById(R.id.rclVendors);
        searchEditText = findViewById(R.id.edtSearch);
        productVariationsLayout = findViewById(R.id.lytProductVariations);
        vendorsLayout = findViewById(R.id.lytVendors);
        tagsLayout = findViewById(R.id.lytTags);
        productCountText = findViewById(R.id.txtProductCount);
        vendorCountText = findViewById(R.id.txtVendorCount);
        moreProductsLayout = findViewById(R.id.lytMoreProducts);
        moreVendorsLayout = findViewById(R.id.lytMoreVendors);
        searchBarIcon = findViewById(R.id.imgSearchBarIcon);
        scrollView = findViewById(R.id.scrollView);
        searchImage = findViewById(R.id.imgSearch);
        emptyHolderLayout = findViewById(R.id.lytEmptyHolder);
        emptyHolderText = findViewById(R.id.txtEmptyHolder);
        progressBar = findViewById(R.id.searchProgress);
        // SRC_IN keeps the shape of the indeterminate drawable and replaces its color with
        // colorPrimary.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Posting defers the focus request to the view's message queue, after the current setup
        // pass has finished.
        searchEditText.post(this::focusSearchField);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Send a screen view.
        sendScreenViewEvent();
        setUpBackButton();
        searchEditText.setHint(R.string.searchProductAndVendors);
        searchEditText.setOnEditorActionListener(this::handleEditorAction);
        // Observation starts before the adapters are created, which is why the observer
        // null-checks each adapter before notifying it.
        observeSearchResults();
        searchImage.setVisibility(View.INVISIBLE);
        setupSearchIcon();
        // Any touch on the results hides the keyboard; the listener does not consume the touch, so
        // scrolling still works.
        scrollView.setOnTouchListener(this::onScrollTouch);
        // Initialize Product Adapter.
        productAdapter = new ProductSearchAdapter(this, products, this, true, analyticsHelper);
        productsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productsRecyclerView.setAdapter(productAdapter);
        // Initialize Tag Adapter.
        tagAdapter = new TagSearchAdapter(this, tags, this, analyticsHelper);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Tags flow in reverse row direction and are packed at the main-start edge, so the
        // shortest tag (see the sort in the observer) sits at that edge.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tagsRecyclerView.setLayoutManager(flexboxLayoutManager);
        tagsRecyclerView.setAdapter(tagAdapter);
        // Initialize Vendor Adapter.
        vendorAdapter = new VendorSearchAdapter(SearchActivity.this, vendors, this, analyticsHelper);
        vendorsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vendorsRecyclerView.setAdapter(vendorAdapter);
        // Add text change listener on search edit text.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Unused method.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unused method.
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((SearchViewModel) viewModel).search(s.toString());
            }
        });
        moreVendorsLayout.setOnClickListener(this::onMoreVendorsButton);
        moreProductsLayout.setOnClickListener(this::onMoreProductsButton);
        // Setting the text fires the watcher above and so runs the search; the field is then
        // cleared so a later call does not replay the query.
        if (ValidatorHelper.isValidString(deepLinkQuery)) {
            searchEditText.setText(deepLinkQuery);
            deepLinkQuery = "";
        }
    }

    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
    }

    public final void observeSearchResults() {
        ((SearchViewModel) viewModel).searchResultObservable().observe(this, new ResourceObserver<SearchResult>(getResources()) {
            @Override
            public void onError(@Nullable SearchResult result, @Nullable String message) {
                SearchActivity.this.progressBar.setVisibility(View.GONE);
                // The message is nullable and is shown unchanged in the dialog.
                new ErrorDialog(SearchActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable SearchResult result) {
                SearchActivity.this.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@Nullable SearchResult data) {
                SearchActivity.this.progressBar.setVisibility(View.GONE);
                // A null result hides all three sections and shows the empty holder, whatever the
                // search text is.
                if (data == null) {
                    SearchActivity.this.productVariationsLayout.setVisibility(View.GONE);
                    SearchActivity.this.tagsLayout.setVisibility(View.GONE);
                    SearchActivity.this.vendorsLayout.setVisibility(View.GONE);
                    showEmptyHolder();
                    return;
                }
                // Products result.
                SearchActivity.this.products.clear();
                // A section is shown only when its result exists and has at least one item;
                // otherwise it is hidden and its list stays empty.
                if (data.getProductVariationResult() != null && ValidatorHelper.listSize(data.getProductVariationResult().getItems()) > 0) {
                    // The "more" row appears only when the server total exceeds the returned
                    // items: 5 items with a total of 12 shows the row and the label "(12)", while
                    // 12 of 12 hides it.
                    if (data.getProductVariationResult().getItems().size() == data.getProductVariationResult().getTotal())
                        SearchActivity.this.moreProductsLayout.setVisibility(View.GONE);
                    else
                        SearchActivity.this.moreProductsLayout.setVisibility(View.VISIBLE);
                    SearchActivity.this.productCountText.setText(String.format("(%s)", data.getProductVariationResult().getTotal()));
                    SearchActivity.this.productVariationsLayout.setVisibility(View.VISIBLE);
                    SearchActivity.this.products.addAll(data.getProductVariationResult().getItems());
                    ((FlexboxLayout.LayoutParams) SearchActivity.this.productVariationsLayout.getLayoutParams()).setOrder(data.getProductVariationResult().getOrder());
                } else
                    SearchActivity.this.productVariationsLayout.setVisibility(View.GONE);
                if (SearchActivity.this.productAdapter != null)
                    SearchActivity.this.productAdapter.notifyDataSetChanged();
                // Tags result.
                SearchActivity.this.tags.clear();
                if (data.getTagsResult() != null && ValidatorHelper.listSize(data.getTagsResult().getItems()) > 0) {
                    SearchActivity.this.tagsLayout.setVisibility(View.VISIBLE);
                    // Sort tags by title length.
                    Collections.sort(data.getTagsResult().getItems(), (o1, o2) -> o1.getTitle().length() - o2.getTitle().length());
                    SearchActivity.this.tags.addAll(data.getTagsResult().getItems());
                    ((FlexboxLayout.LayoutParams) SearchActivity.this.tagsLayout.getLayoutParams()).setOrder(data.getTagsResult().getOrder());
                } else
                    SearchActivity.this.tagsLayout.setVisibility(View.GONE);
                if (SearchActivity.this.tagAdapter != null)
                    SearchActivity.this.tagAdapter.notifyDataSetChanged();
                // Vendors result.
                SearchActivity.this.vendors.clear();
                if (data.getVendorListResult() != null && ValidatorHelper.listSize(data.getVendorListResult().getItems()) > 0) {
                    // Same rule as for products: the row is visible only when fewer items were
                    // returned than the total.
                    if (data.getVendorListResult().getItems().size() == data.getVendorListResult().getTotal())
                        SearchActivity.this.moreVendorsLayout.setVisibility(View.GONE);
                    else
                        SearchActivity.this.moreVendorsLayout.setVisibility(View.VISIBLE);
                    SearchActivity.this.vendorCountText.setText(String.format("(%s)", data.getVendorListResult().getTotal()));
                    SearchActivity.this.vendorsLayout.setVisibility(View.VISIBLE);
                    SearchActivity.this.vendors.addAll(data.getVendorListResult().getItems());
                    ((FlexboxLayout.LayoutParams) SearchActivity.this.vendorsLayout.getLayoutParams()).setOrder(data.getVendorListResult().getOrder());
                } else
                    SearchActivity.this.vendorsLayout.setVisibility(View.GONE);
                if (SearchActivity.this.vendorAdapter != null)
                    SearchActivity.this.vendorAdapter.notifyDataSetChanged();
                // Show the empty holder when nothing was found, otherwise the content.
                if (ValidatorHelper.listSize(SearchActivity.this.products) == 0 && ValidatorHelper.listSize(SearchActivity.this.tags) == 0 && ValidatorHelper.listSize(SearchActivity.this.vendors) == 0) {
                    if (ValidatorHelper.isValidString(SearchActivity.this.searchEditText.getText().toString()))
                        showEmptyHolder();
                } else
                    showContent();
            }
        });
    }

    /**
     * Sets the search icon.
     */
    public final void setupSearchIcon() {
        searchBarIcon.setImageResource(R.drawable.svg_filter_search_black);
        // Utils.dp8 is applied on all four sides of the icon.
        searchBarIcon.setPadding(Utils.dp8, Utils.dp8, Utils.dp8, Utils.dp8);
    }

    /**
     * Starts search activity.
     *
     * @param activity Calling activity.
     */
    public static void start(Activity activity) {
        // Opens this screen from the given activity with a fade-in.
        IntentHelper.startActivityFadeIn(activity, SearchActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies every view id looked up in initUiFields.
        setContentView(R.layout.activity_search);
    }

    @Override
    public void onMoreProductsClick() {
        analyticsHelper.setEvent("search more products", "");
        analyticsHelper.logKeplerEvent("more product", this::createMoreProductEvent);
        // Open product list.
        ProductListActivity.start(SearchActivity.this, searchEditText.getText().toString());
    }

    @Override
    public void onMoreVendorsClick() {
        analyticsHelper.setEvent("search more vendors", "");
        analyticsHelper.logKeplerEvent("more restaurant", this::createMoreVendorEvent);
        // Open vendor list.
        VendorListActivity.start(SearchActivity.this, searchEditText.getText().toString(), false);
    }

    @Override
    public void onProductClick(SearchResultProduct product, int position) {
        // The event detail reads the product's vendor, as does the routing below, so a product
        // here must carry a vendor.
        analyticsHelper.logKeplerEvent("product click", () -> {
                    KeplerEvent.ProductDetail productDetail = new KeplerEvent.ProductDetail(product.getTitle(),
                            product.getRating(), product.getVendor().getDeliveryFee(), String.valueOf(product.getPrice()), String.valueOf(product.getDiscount()), product.getDescription());
                    productDetail.setId(product.getId());
                    return new KeplerEvent("search", String.valueOf(product.getId()), productDetail, "click", "-1", position, product.getVendor().getCode());
                }
        );
        // Open product details.
        if ("SUPERMARKET_TEST".equals(product.getVendor().getChildType())) {
            ZooketDetailActivity.Companion.starter(SearchActivity.this, product);
        } else {
            RestaurantDetailsActivity.start(SearchActivity.this, orderBasketManager, product);
        }
    }

    @Override
    public void onSuccess(AddressBarState data) {
        // Base handling runs first; a null state skips the repeated search.
        super.onSuccess(data);
        if (data != null) {
            // Repeat the current search once an address bar state is available.
            if (searchEditText != null && ValidatorHelper.isValidString(searchEditText.getText().toString()))
                ((SearchViewModel) viewModel).search(searchEditText.getText().toString());
        }
    }

    @Override
    public void onTagClick(SearchResultParent tag, int position) {
        analyticsHelper.logKeplerEvent("tag", () -> createTagEvent(tag, position));
        // The tag title is sent as the query of the vendor list.
        VendorListActivity.start(SearchActivity.this, tag.getTitle(), true);
    }

    @Override
    public void onVendorClick(SearchResultProduct.Vendor vendor, int position) {
        // The restaurant is set on the order manager before either detail screen starts; the
        // RestaurantDetailsActivity start below passes no vendor data of its own.
        orderBasketManager.setRestaurant(new Restaurant(vendor.getCode()));
        analyticsHelper.logKeplerEvent("restaurant click", () -> new KeplerEvent("search", vendor.getCode(), new KeplerEvent.VendorDetail(vendor.getTitle(), vendor.getRating(), vendor.getDeliveryFee(), vendor.isHasCoupon(), vendor.getDiscount()), "click", "-1", position));
        // Open vendor details.

        if ("SUPERMARKET_TEST".equals(vendor.getChildType())){
            ZooketDetailActivity.Companion.starter(SearchActivity.this, vendor.getCode(), null, false);
        }else {
            IntentHelper.startActivity(SearchActivity.this, RestaurantDetailsActivity.class);
        }
    }

    @Override
    public void sendScreenViewEvent() {
        // The screen name is this class's simple name.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    @Override
    public void showAddressPicker() {
        super.showAddressPicker();
        // Both loggers use the "search" analytics tag, plus the event from createAddressEvent.
        analyticsHelper.setEvent("address picker", getAnalyticsTag());
        analyticsHelper.logKeplerEvent("address", this::createAddressEvent);
    }

    /**
     * Hides keyboard when the scroll view is touched.
     *
     * @param v     View that has this touch listener.
     * @param event Motion event.
     * @return Boolean indicating if this touch event is consumed or not.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the touch to the scroll view.
        return false;
    }

    /**
     * Focuses the search field.
     */
    private void focusSearchField() {
        searchEditText.requestFocus();
    }

    /**
     * Handles the edits action on the edit-text.
     *
     * @param v        Text view.
     * @param actionId Action id.
     * @param event    Key event.
     * @return Boolean indicating if the action is handled or not.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search button.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Searches already run on each text change, so the search key only hides the keyboard
            // and consumes the action; other actions return false for default handling.
            hideKeyboard();
            return true;
        }
        return false;
    }

    /**
     * Shows the content.
     */
    public final void showContent() {
        // showContent and showEmptyHolder are mirror images; each checks its views for null so
        // that it can be called before initUiFields has bound them.
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.GONE);
            // The holder text is reset to notFound here as well, so it is correct the next time
            // the holder is shown.
            emptyHolderText.setText(getString(R.string.notFound));
        }
        if (productsRecyclerView != null)
            productsRecyclerView.setVisibility(View.VISIBLE);
        if (tagsRecyclerView != null)
            tagsRecyclerView.setVisibility(View.VISIBLE);
        if (vendorsRecyclerView != null)
            vendorsRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty holder.
     */
    public final void showEmptyHolder() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);
            emptyHolderText.setText(getString(R.string.notFound));
        }
        if (productsRecyclerView != null)
            productsRecyclerView.setVisibility(View.GONE);
        if (tagsRecyclerView != null)
            tagsRecyclerView.setVisibility(View.GONE);
        if (vendorsRecyclerView != null)
            vendorsRecyclerView.setVisibility(View.GONE);
    }

    private KeplerEvent createBackEvent() {
        // The back, more-products and more-vendors events share one shape: the search text as
        // detail, an empty id and position -1 because no list item is involved.
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.StringDetail(searchEditText.getText().toString()), "click", "0", -1);
    }

    private KeplerEvent createMoreProductEvent() {
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.StringDetail(searchEditText.getText().toString()), "click", "0", -1);
    }

    private KeplerEvent createMoreVendorEvent() {
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.StringDetail(searchEditText.getText().toString()), "click", "0", -1);
    }

    private KeplerEvent createTagEvent(SearchResultParent tag, int position) {
        // The tag title is the event id and the adapter position is kept, unlike the other
        // text-based events.
        return new KeplerEvent(getAnalyticsTag(), tag.getTitle(), new KeplerEvent.StringDetail(searchEditText.getText().toString()), "click", "0", position);
    }

    private KeplerEvent createAddressEvent() {
        // The address event carries no detail and uses position 0.
        return new KeplerEvent(getAnalyticsTag(), "", new KeplerEvent.NoDetail(), "click", "0", 0);
    }


    //region On Button Click Functions
    private void onMoreVendorsButton(View sender) {
        // Bridges the layout's click listener to the SearchFragmentController callback, so a row
        // click and an interface call share one path.
        onMoreVendorsClick();
    }

    private void onMoreProductsButton(View sender) {
        onMoreProductsClick();
    }
    //endregion


    @Override
    public String getAnalyticsTag() {
        // This value is used as the first field of most events built above and in
        // showAddressPicker.
        return "search";
    }

    @Override
    public String getPageTitle() {
        // This screen supplies no page title to the base class.
        return null;
    }
}
