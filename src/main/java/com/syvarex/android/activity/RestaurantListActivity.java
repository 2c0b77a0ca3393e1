/*
 * Shows restaurants in a two-page pager with a sliding bottom sheet of filter pages, all driven by
 * one search request held as live data in the view model. onCreate first resets that request, then
 * fills it from a deep link and the intent extra, then builds the UI, and finally starts observing
 * it to recolor the search icon. Address-bar updates, filter submit and filter clear change the
 * request object in place and then re-post it through refreshRequest so that observers run again.
 * Filter types come from the filter manager's cache or from a single view-model load. After that,
 * fillFiltersArray aligns the request's filter map with them and builds the filter pager.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerAdapterFilters;
import com.syvarex.android.adapter.ViewPagerRestaurantListAdapter;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.response.GetRestaurantFilterTypes;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.FilterPageFragment;
import com.syvarex.android.fragment.OrderRestaurantListFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.NoSwipeViewPager;
import com.syvarex.android.viewmodel.RestaurantListViewModel;

import io.karim.MaterialTabs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Receives location changes through the inherited onSuccess callback and copies them into the
 * shared search request.
 */
public class RestaurantListActivity extends BaseAddressBarObservingActivity {

    /**
     * Intent extra key; its string value becomes the request query in applyQueryFromIntent, after
     * any deep-link query has been set.
     */
    public static final String ARG_QUERY_TEXT = "ARG_QUERY_TEXT";
    @Inject
    ObservableOrderManager observableOrderManager;
    @Inject
    RestaurantFilterManager filterManager;
    private SlidingUpPanelLayout slidingPanel;
    private ViewPagerRestaurantListAdapter restaurantListAdapter;
    private NoSwipeViewPager filtersPager;
    private ViewGroup filtersContainer;
    private MaterialTabs materialTabs;
    private MaterialTabs vendorTabs;
    private ViewGroup clearFiltersButton;
    private ViewGroup submitFiltersButton;
    private ImageView closeFilterIcon;
    private ImageView searchFilterIcon;
    private ImageView searchBarIcon;
    private ViewPager restaurantPager;
    /**
     * Set only by a non-search deep link that carries a "noOrder" parameter. handleDeepLink runs
     * before initializeRestaurantsList, so the flag is already known when that method picks the
     * starting page.
     */
    private boolean noOrderMode;

    private ViewGroup overlay;


    /**
     * Stays null until the types are read from the filter manager or loaded. createFilterPages,
     * restoreCheckedFilters and saveCheckedFilters index entries 0 to 2, so they need at least
     * three types.
     */
    private ArrayList<RestaurantFilterType> filterTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The request must exist before handleDeepLink and applyQueryFromIntent, because both
        // change getValue() in place. Because the extra is applied after the deep link, a query
        // passed as an extra replaces one taken from the link.
        currentRequest().setValue(new RestaurantAdvancedSearchRequest.Builder().build());
        handleDeepLink();
        analyticsHelper.sendAdjustEvent("old restaurants list", "");
        applyQueryFromIntent();
        // The layout must be inflated before initializeUiComponent looks up and wires its views.
        setContentView(R.layout.activity_restaurant_list_new);
        initializeUiComponent();
        userManager.showPopup(this, PopUp.POP_UP_TYPE_MIDDLE);
        // Runs last so that searchFilterIcon is already assigned when the observer receives the
        // current request.
        observeSearchRequest();
    }

    @Override
    protected void initializeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(RestaurantListViewModel.class);
    }

    /**
     * Casts the base-class viewModel field. This is only valid because initializeViewModel always
     * creates a RestaurantListViewModel.
     */
    private MutableLiveData<RestaurantAdvancedSearchRequest> currentRequest() {
        return ((RestaurantListViewModel) viewModel).getCurrentRequest();
    }

    private void applyQueryFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(ARG_QUERY_TEXT)) {
            // getValue() is non-null here because onCreate set a freshly built request before
            // calling this method.
            currentRequest().getValue().setQuery(bundle.getString(ARG_QUERY_TEXT));
        }
    }

    public void observeSearchRequest() {
        currentRequest().observe(this, this::updateSearchIcon);
    }

    private void updateSearchIcon(RestaurantAdvancedSearchRequest restaurantAdvancedSearchRequest) {
        // Null requests are ignored. Otherwise the colored icon marks a query that ValidatorHelper
        // accepts, and the black icon marks any other query.
        if (restaurantAdvancedSearchRequest == null) return;

        if (ValidatorHelper.isValidString(restaurantAdvancedSearchRequest.getQuery())) {
            searchFilterIcon.setImageResource(R.drawable.svg_filter_search_color);
        } else {
            searchFilterIcon.setImageResource(R.drawable.svg_filter_search_black);
        }
    }

    protected void handleDeepLink() {
        // The base deep-link check runs first. This method then handles two URL forms: search and
        // near links, which are read from query parameters, and any other link, which is read from
        // its "mode" parameter and path.
        super.checkDeepLink();
        Uri data = getIntent().getData();
        if (data == null) return;

        String url = data.toString();
        if (isDeepLinkUrl(url)) {
            // A near link switches to nearby mode and reads no city, query or coordinates,
            // although filters are still parsed below.
            if (isNearbyUrl(url)) {
                viewModel.setToNearbyMode();
            } else {

                currentRequest().getValue().setCityCode(data.getQueryParameter("cityCode"));
                String query = data.getQueryParameter("query");
                // When the "query" parameter is not valid, the "areaName" parameter is used in its
                // place, and that value also names the area state.
                query = ValidatorHelper.isValidString(query) ? query : data.getQueryParameter("areaName");
                currentRequest().getValue().setQuery(query);
                String lat = data.getQueryParameter("lat");
                String lng = data.getQueryParameter("long");
                // An area state is set only when both coordinates are present and both parse. A
                // missing one falls back to nearby mode.
                if (ValidatorHelper.isValidString(lat) && ValidatorHelper.isValidString(lng)) {
                    // A non-numeric lat or long falls back to nearby mode.
                    try {
                        double latitude = Double.parseDouble(lat);
                        double longitude = Double.parseDouble(lng);
                        viewModel.setObservableAddressBarStateValue(Resource.success(new AddressBarStateArea(query, latitude, longitude)));
                    } catch (NumberFormatException e) {
                        viewModel.setToNearbyMode();
                    }
                } else {
                    viewModel.setToNearbyMode();
                }
            }
            String filters = data.getQueryParameter("filters");
            String extraFilter = data.getQueryParameter("extraFilter");
            // A missing parameter is stored as an empty string, so the request never holds a null
            // extra filter.
            extraFilter = extraFilter == null ? "" : extraFilter;
            currentRequest().getValue().setExtraFilter(extraFilter);
            if (ValidatorHelper.isValidString(filters)) {
                try {
                    // The parameter must be a JSON object that maps strings to string arrays, for
                    // example {"k":["a","b"]}. If parsing fails, the error is logged and the
                    // request keeps its current filters.
                    currentRequest().getValue().setFilters(new Gson().fromJson(filters, new TypeToken<HashMap<String, ArrayList<String>>>() {
                    }.getType()));
                } catch (JsonParseException e) {
                    Timber.e(e, "invalid filters parameter");
                }
            }
        } else {
            // Links outside the search and near forms. A missing mode means NEARBY, and any valid
            // "noOrder" value turns on noOrderMode.
            List<String> pathSegments = data.getPathSegments();
            String areaName = "";
            String mode;
            mode = data.getQueryParameter("mode");
            if (ValidatorHelper.isValidString(data.getQueryParameter("noOrder")))
                noOrderMode = true;
            mode = ValidatorHelper.isValidString(mode) ? mode : "NEARBY";
            switch (mode) {
                case "AREA":
                    // The area name is the path segment that follows "area". For example, the path
                    // /x/area/foo gives "foo". When "area" is the last segment, the name stays
                    // empty.
                    if (pathSegments.contains("area") && pathSegments.indexOf("area") + 1 < pathSegments.size()) {
                        areaName = pathSegments.get(pathSegments.indexOf("area") + 1);
                        areaName = ValidatorHelper.isValidString(areaName) ? areaName : "";
                    }
                    // Both stay -1 unless both coordinate parameters parse. If either one fails,
                    // the error is logged and the path's area name is kept.
                    double lat = -1;
                    double lng = -1;
                    String latitudeStr = data.getQueryParameter("lat");
                    String longitudeStr = data.getQueryParameter("long");
                    if (ValidatorHelper.isValidString(latitudeStr) && ValidatorHelper.isValidString(longitudeStr)) {
                        try {
                            double parsedLat = Double.parseDouble(latitudeStr);
                            double parsedLng = Double.parseDouble(longitudeStr);
                            lat = parsedLat;
                            lng = parsedLng;
                            // Parsed coordinates take over from the path name, so the area state
                            // and the request both get an empty area name.
                            areaName = "";
                        } catch (NumberFormatException e) {
                            Timber.e(e, "invalid lat or long parameter");
                        }
                    }
                    viewModel.setObservableAddressBarStateValue(Resource.success(new AddressBarStateArea(areaName, lat, lng)));

                    currentRequest().getValue().setAreaName(areaName);
                    break;

                case "ADDRESS":
                    String addressId = data.getQueryParameter("addressId");
                    viewModel.setToAddressModeById(addressId);
                    break;

                case "NEARBY":
                    viewModel.setToNearbyMode();
                    break;

                default:
                    // An unrecognised mode leaves the address bar state unchanged. The request is
                    // still rebuilt from the link below.
                    break;
            }

            // Replaces the request with a copy built from the link. Setting it here, before
            // observeSearchRequest, means the observer later receives this rebuilt value.
            currentRequest().setValue((currentRequest().getValue().newBuilder().fromDeepLink(data)).build());
        }
    }

    private boolean isDeepLinkUrl(String url) {
        // Plain substring checks. A URL that contains ".ir/search" or ".com/near" anywhere counts
        // as a deep link, whatever its host.
        return isNearbyUrl(url) || url.contains(".com/search") || url.contains(".ir/search");
    }

    private boolean isNearbyUrl(String url) {
        return url.contains(".com/near") || url.contains(".ir/near");
    }

    @Override
    protected void initUiFields() {
        super.initUiFields();
        materialTabs = findViewById(R.id.materialTabs);
        vendorTabs = findViewById(R.id.tabVendorMain);
        filtersPager = findViewById(R.id.filtersPager);
        clearFiltersButton = findViewById(R.id.lytClearFilters);
        submitFiltersButton = findViewById(R.id.lytSubmitFilters);
        slidingPanel = findViewById(R.id.slidingUpPanelLayout);
        closeFilterIcon = findViewById(R.id.imgCloseFilter);
        searchFilterIcon = findViewById(R.id.imgSearchFilter);
        filtersContainer = findViewById(R.id.lytFilters);
        searchBarIcon = findViewById(R.id.imgSearchBarIcon);
        restaurantPager = findViewById(R.id.restaurantPager);
        overlay = findViewById(R.id.lytOverlay);
    }

    @Override
    protected void initializeUiComponent() {
        super.initializeUiComponent();
        setUpBackButton();
        initializeRestaurantsList();
        initializeBottomSheet();

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initializeQuickSearch() {
        // Resets the icon to black with 8dp padding. The observer later recolors it if the request
        // has a query.
        styleQuickSearchIcon();
        searchFilterIcon.setOnClickListener(this::onQuickSearchClicked);
    }

    private void onQuickSearchClicked(View v) {
        showQuickSearch();

    }

    private void styleQuickSearchIcon() {
        searchFilterIcon.setImageResource(R.drawable.svg_filter_search_black);
        searchFilterIcon.setPadding(Utils.dp8, Utils.dp8, Utils.dp8, Utils.dp8);
    }


    public void showQuickSearch() {
        // Logs the click and opens SearchActivity. It does not change the current request.
        analyticsHelper.setEvent("search bar clicked", "vendorListPage");
        SearchActivity.start(this);
    }

    @Override
    protected void onSuccess(@Nullable AddressBarState addressBarState) {
        super.onSuccess(addressBarState);
        // Reacts only when the new state differs from the stored one, so a repeated identical
        // state does not re-post the request. The state is saved first, so the next call compares
        // against it.
        if (addressBarState != null && !addressBarState.equals(this.addressBarState)) {
            this.addressBarState = addressBarState;
            currentRequest().getValue().setLatitude(addressBarState.getLatitude());
            currentRequest().getValue().setLongitude(addressBarState.getLongitude());
            // Only an address state with a known city sets a real city id. Area and nearby states,
            // and addresses without a city, store -1.
            if (addressBarState instanceof AddressBarStateAddress) {
                Address address = ((AddressBarStateAddress) addressBarState).getAddress();
                if (address != null && address.getCity() != null) {
                    currentRequest().getValue().setCityId(address.getCity().getCityId());
                } else {
                    currentRequest().getValue().setCityId(-1);
                }
            } else {
                currentRequest().getValue().setCityId(-1);
            }
            // Re-posts the changed request so that its observers see the new location.
            refreshRequest();
        }
    }

    @Override
    public void onLocationSettingEnable(int requestCode) {
        super.onLocationSettingEnable(requestCode);
    }


    @Override
    public void onLocationSettingDisabled(int requestCode) {
        // Choosing to enable runs the settings check again with the same request code. Declining
        // closes the list.
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.iEnable), getString(R.string.iDoNotWantTo), getString(R.string.enableYourLocationPlease), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                checkLocationSettingsAndRequest(requestCode);
            }

            @Override
            public void onNo() {
                IntentHelper.finishActivityWithAnimation(RestaurantListActivity.this);
            }

        });
        dialog.show();
    }

    @Override
    public void onLocationSettingException(int requestCode) {
        final ErrorDialog dialog = new ErrorDialog(this, getString(R.string.location_setting_exception_error));
        // The activity closes after the dialog is dismissed only if the user is not logged in.
        dialog.setOnDismissListener(di -> onErrorDismissed(di));
        dialog.show();
    }

    private void onErrorDismissed(DialogInterface di) {
        if (!userManager.isUserLogin()) finishWithAnimation();
    }


    public void initializeRestaurantsList() {
        // Page 0 holds the fragment made with true and page 1 the one made with false. The list
        // starts on page 1 unless a deep link turned on noOrderMode.
        restaurantListAdapter = new ViewPagerRestaurantListAdapter(this, getSupportFragmentManager(), createFragmentList());
        restaurantPager.setAdapter(restaurantListAdapter);
        restaurantPager.setCurrentItem(!noOrderMode ? 1 : 0);
        vendorTabs.setViewPager(restaurantPager);
    }

    @Override
    public void finishWithAnimation() {
        // When the filter sheet is expanded, back simulates a tap on the overlay so that the sheet
        // closes first. Otherwise the activity finishes as usual.
        if (slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            overlay.callOnClick();
        } else {
            super.finishWithAnimation();
        }
    }

    private ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(OrderRestaurantListFragment.newInstance(true));
        fragments.add(OrderRestaurantListFragment.newInstance(false));
        return fragments;
    }

    private void refreshRequest() {
        // Sets the same object again. The request is changed in place elsewhere, and re-setting it
        // is what makes LiveData notify its observers.
        currentRequest().setValue(currentRequest().getValue());
    }


    //region Bottom Sheet
    @SuppressLint("ClickableViewAccessibility")
    public void initializeBottomSheet() {

        // Wires the filter sheet. The overlay, the close icon and touches on the restaurant pager
        // collapse it, while tab reselection and filter page changes expand it.
        initializeQuickSearch();
        overlay.setOnClickListener(v -> onSearchBarIconClicked(v));
        closeFilterIcon.setOnClickListener(v -> onCloseFilterClicked(v));
        restaurantPager.setOnTouchListener((v, event) -> onBottomSheetTouch(v, event));
        // Users cannot drag the panel, so it moves only through expandBottomSheet and
        // collapseBottomSheet.
        slidingPanel.setTouchEnabled(false);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // On collapse, each filter page is reset to the selections stored in the request,
                // which throws away checks that were never submitted.
                if (newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
                    materialTabs.setNonSelected(true);
                    searchFilterIcon.setVisibility(View.VISIBLE);
                    closeFilterIcon.setVisibility(View.GONE);
                    restoreCheckedFilters();
                }
                if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    materialTabs.setNonSelected(false);
                    searchFilterIcon.setVisibility(View.GONE);
                    closeFilterIcon.setVisibility(View.VISIBLE);
                }
                // A drag that starts from the collapsed state also reloads the stored selections
                // before the sheet opens.
                if (previousState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED) && newState.equals(SlidingUpPanelLayout.PanelState.DRAGGING))
                    restoreCheckedFilters();
                // The overlay is hidden or shown only when a drag ends in the collapsed or
                // expanded state.
                if (previousState.equals(SlidingUpPanelLayout.PanelState.DRAGGING) && newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
                    overlay.setVisibility(View.GONE);

                }
                if (previousState.equals(SlidingUpPanelLayout.PanelState.DRAGGING) && newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                    overlay.setVisibility(View.VISIBLE);
                }

            }
        });

        materialTabs.setOnTabReselectedListener(position -> onTabReselected(position));
        filtersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Choosing another filter page highlights its tab and opens the sheet.
                materialTabs.setNonSelected(false);
                expandBottomSheet();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Filter types are fetched at most once per activity instance. The manager's stored list
        // is used when it is available, and the network load is used otherwise.
        if (filterTypes == null)
            if (filterManager.isFiltersAvailable()) {
                filterTypes = filterManager.getFilters();
                fillFiltersArray();
            } else
                loadFilterTypes();

        materialTabs.setTabPaddingLeftRight(0);
        materialTabs.setNonSelected(true);
        clearFiltersButton.setOnClickListener(v -> onFilterClearClicked(v));
        submitFiltersButton.setOnClickListener(v -> onFilterOkClicked(v));
    }

    private void onSearchBarIconClicked(View v) {

        // The overlay hides itself. If the filter container is visible, the tap is passed to the
        // close-filter handler; otherwise it goes to the search bar icon's click listener.
        overlay.setVisibility(View.GONE);
        if (filtersContainer.getVisibility() == View.VISIBLE)
            closeFilterIcon.callOnClick();
        else
            searchBarIcon.callOnClick();
    }

    private void onCloseFilterClicked(View v) {
        // The event is supplied by a method reference, so it is built only when the analytics
        // helper asks for it.
        analyticsHelper.logKeplerEvent("filters", RestaurantListActivity::closeFilterEvent);
        collapseBottomSheet();
        overlay.setVisibility(View.GONE);

    }

    private static KeplerEvent closeFilterEvent() {
        return new KeplerEvent(
                "restaurant_list",
                "close",
                new KeplerEvent.NoDetail(),
                "click",
                -1,
                -1
        );
    }

    private boolean onBottomSheetTouch(View v, MotionEvent event) {
        // Returns false so the pager still handles the touch, for example a swipe, after the sheet
        // has been asked to collapse.
        collapseBottomSheet();
        return false;
    }


    private void onTabReselected(int position) {
        materialTabs.setNonSelected(false);
        expandBottomSheet();
    }


    private void onFilterClearClicked(View v) {
        analyticsHelper.logKeplerEvent("filters", RestaurantListActivity::clearFilterEvent);
        // Keys are kept and only emptied, so later map lookups by filter type still find a list.
        // Replacing a key's value while iterating keySet() is a structural no-op for a HashMap.
        for (String key : currentRequest().getValue().getFilters().keySet()) {
            currentRequest().getValue().getFilters().put(key, new ArrayList<>());
        }
        // The pages are reset to the now-empty selections before the sheet collapses, and the
        // cleared request is then re-posted.
        restoreCheckedFilters();
        collapseBottomSheet();
        refreshRequest();

    }

    private static KeplerEvent clearFilterEvent() {
        return new KeplerEvent(
                "restaurant_list",
                "remove",
                new KeplerEvent.NoDetail(),
                "click",
                -1,
                -1
        );
    }

    private void onFilterOkClicked(View v) {
        // Selections must be saved before the sheet collapses, because the COLLAPSED listener
        // calls restoreCheckedFilters and would overwrite the pages' checks with the older values
        // in the request.
        saveCheckedFilters();
        analyticsHelper.logKeplerEvent("filters", RestaurantListActivity::okFilterEvent);
        collapseBottomSheet();
        refreshRequest();

    }

    private static KeplerEvent okFilterEvent() {
        return new KeplerEvent(
                "restaurant_list",
                "ok",
                new KeplerEvent.NoDetail(),
                "click",
                -1,
                -1
        );
    }

    public void expandBottomSheet() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    public void collapseBottomSheet() {
        // The panel state is set only when it changes, so an already collapsed sheet does not fire
        // another state callback.
        if (!slidingPanel.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    private List<BaseFragment> createFilterPages() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        List<BaseFragment> pages = new ArrayList<>();
        // A fragment that the manager already holds under this tag, for example after the activity
        // is recreated, is reused. Otherwise a new page is created from the request's current
        // selection for that type.
        FilterPageFragment page1 = (FilterPageFragment) fragmentManager.findFragmentByTag("tag.FilterPageFragment" + filterTypes.get(0).getValue());
        if (page1 == null) {
            page1 = FilterPageFragment.newInstance((ArrayList) currentRequest().getValue().getFilters().get(filterTypes.get(0).getValue()),
                    filterTypes.get(0));
            page1.setPageName(filterTypes.get(0).getTitle());
            page1.setIconGray(R.drawable.svg_filter_filter_gray);
            page1.setIconBlack(R.drawable.svg_filter_filter_black);
            page1.setIconColor(R.drawable.svg_filter_filter_color);
        }
        FilterPageFragment page2 = (FilterPageFragment) fragmentManager.findFragmentByTag("tag.FilterPageFragment" + filterTypes.get(1).getValue());
        if (page2 == null) {
            page2 = FilterPageFragment.newInstance((ArrayList) currentRequest().getValue().getFilters().get(filterTypes.get(1).getValue()),
                    filterTypes.get(1));
            page2.setPageName(filterTypes.get(1).getTitle());
            page2.setIconGray(R.drawable.svg_filter_sort_gray);
            page2.setIconBlack(R.drawable.svg_filter_sort_black);
            page2.setIconColor(R.drawable.svg_filter_sort_color);
        }
        FilterPageFragment page3 = (FilterPageFragment) fragmentManager.findFragmentByTag("tag.FilterPageFragment" + filterTypes.get(2).getValue());
        if (page3 == null) {
            page3 = FilterPageFragment.newInstance((ArrayList) currentRequest().getValue().getFilters().get(filterTypes.get(2).getValue()),
                    filterTypes.get(2));
            page3.setPageName(filterTypes.get(2).getTitle());
            page3.setIconGray(R.drawable.svg_filter_service_gray);
            page3.setIconBlack(R.drawable.svg_filter_service_black);
            page3.setIconColor(R.drawable.svg_filter_service_color);
        }

        // The order is reversed: pager page 0 is filterTypes[2] and page 2 is filterTypes[0].
        // restoreCheckedFilters and saveCheckedFilters depend on this mapping.
        Collections.addAll(pages, page3, page2, page1);
        return pages;
    }


    //endregion

    private void restoreCheckedFilters() {
        // Does nothing until fillFiltersArray has set an adapter. instantiateItem returns the
        // page's existing fragment, so each page is given its type's list using the reversed
        // mapping.
        if (filtersPager == null || filtersPager.getAdapter() == null) return;
        ((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 0))
                .setCheckedFilters((ArrayList<String>) currentRequest().getValue().getFilters().get(filterTypes.get(2).getValue()));
        ((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 1))
                .setCheckedFilters((ArrayList<String>) currentRequest().getValue().getFilters().get(filterTypes.get(1).getValue()));
        ((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 2))
                .setCheckedFilters((ArrayList<String>) currentRequest().getValue().getFilters().get(filterTypes.get(0).getValue()));
        filtersPager.getAdapter().notifyDataSetChanged();
    }

    private void saveCheckedFilters() {
        if (filtersPager == null || filtersPager.getAdapter() == null) return;
        FilterPageFragment page = ((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 0));
        // Each page's checks are copied into a new list, so the request does not share a list with
        // the fragment that is still being edited.
        currentRequest().getValue().getFilters().put(filterTypes.get(2).getValue(), new ArrayList<>(page.getCheckedFilters()));
        page = ((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 1));
        currentRequest().getValue().getFilters().put(filterTypes.get(1).getValue(), new ArrayList<>(page.getCheckedFilters()));
        page = ((FilterPageFragment) filtersPager.getAdapter().instantiateItem(filtersPager, 2));
        currentRequest().getValue().getFilters().put(filterTypes.get(0).getValue(), new ArrayList<>(page.getCheckedFilters()));
        // Tells the adapter that page contents changed after the selections were written back.
        filtersPager.getAdapter().notifyDataSetChanged();

    }

    private void loadFilterTypes() {
        ((RestaurantListViewModel) viewModel).getFilterTypes().observe(this, new ResourceObserver<GetRestaurantFilterTypes>(getResources()) {
            @Override
            public void onLoading(@Nullable GetRestaurantFilterTypes data) {
                showFilterTypesLoading(data);
            }


            @Override
            public void onSuccess(@Nullable GetRestaurantFilterTypes data) {
                handleFilterTypes(data);
            }

            public void handleFilterTypes(@Nullable GetRestaurantFilterTypes data) {
                // Assumes a success result always carries data; the types are cached before they
                // are assigned.
                filterManager.saveFilters(data.getRestaurantFilterTypes());
                filterTypes = data.getRestaurantFilterTypes();
                fillFiltersArray();
            }

            @Override
            public void onError(@Nullable GetRestaurantFilterTypes data, @Nullable String message) {
                showFilterTypesError(data, message);
            }

            public void showFilterTypesError(@Nullable GetRestaurantFilterTypes data, @Nullable String message) {

                new ErrorDialog(RestaurantListActivity.this, message).show();
            }

            public void showFilterTypesLoading(@Nullable GetRestaurantFilterTypes data) {

            }
        });
    }


    public void fillFiltersArray() {
        // Copies the map before clearing it, because clear() would otherwise also empty the
        // source. The map is rebuilt with exactly one key per filter type, keeping known
        // selections. For example, {a:[x], z:[y]} with types a, b, c becomes {a:[x], b:[], c:[]}.
        HashMap<String, ArrayList<String>> filters = new HashMap<>(currentRequest().getValue().getFilters());
        currentRequest().getValue().getFilters().clear();

        for (RestaurantFilterType type :
                filterTypes) {
            if (filters.containsKey(type.getValue())) {
                currentRequest().getValue().getFilters().put(type.getValue(), filters.get(type.getValue()));
            } else
                currentRequest().getValue().getFilters().put(type.getValue(), new ArrayList<>());

        }

        // The pages are built only after the map has a list for every type, so each
        // FilterPageFragment receives its current selection.
        filtersPager.setAdapter(new ViewPagerAdapterFilters(getSupportFragmentManager(), getResources(), createFilterPages(), this));
        materialTabs.setViewPager(filtersPager);
    }

    @Override
    public void onLocationPermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the user refuses location permission, the error is logged and the list closes.
        Timber.e("location permission is not granted by user");
        IntentHelper.finishActivityWithAnimation(this);
    }

    @Override
    protected String getAnalyticsTag() {
        return "restaurantList";
    }

    @Nullable
    @Override
    protected String getPageTitle() {
        // A null title means this page sets no title of its own.
        return null;
    }


    public void handleShowCase2() {
        // Each tutorial step is shown once, as ApplicationUtility decides, using a key made from
        // the class name and the step. The status bar is tinted while the step is shown and reset
        // when it finishes.
        if (!ApplicationUtility.with(this).shouldShowToolTips(getClass().getSimpleName() + "show case 2"))
            return;
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        TutoShowcase.from(this)
                .setContentView(R.layout.show_case_restaurant_list_bottom)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, this.getString(R.string.hintRestaurantList2))
                .setListener(this::showCaseTwoFinished)
                .on(findViewById(R.id.materialTabs))
                .addRoundRect()
                .show();
    }

    /**
     * Finishing step two resets the status bar and then tries step three, so the steps always run
     * in order.
     */
    private void showCaseTwoFinished() {
        changeStatusBarColor();
        handleShowCase3();
    }

    public void handleShowCase3() {
        // Step three has its own key, so it can still appear after step two was shown earlier and
        // is now skipped.
        if (!ApplicationUtility.with(this).shouldShowToolTips(getClass().getSimpleName() + "show case 3"))
            return;
        changeStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBarPinkGray));
        TutoShowcase.from(this)
                .setContentView(R.layout.show_case_restaurant_list_page)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setTextContentView(R.id.txtText, this.getString(R.string.hintRestaurantList3))
                .setTextContentView(R.id.txtContinue, this.getString(R.string.finishHintText))
                .setListener(this::showCaseThreeFinished)
                .on(R.id.lytLeft)
                .addRoundRect()
                .show();
    }


    /**
     * The last step only resets the status bar color and starts no further step.
     */
    private void showCaseThreeFinished() {
        changeStatusBarColor();
    }

}
