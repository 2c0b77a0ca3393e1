/*
 * Shows restaurants near the device's position in a two-page pager, with a list on page 0 and a
 * map on page 1. onCreate reads optional filters from the intent's data URI, builds the views and
 * starts a Google Play services location-settings check. When the settings are satisfied, or the
 * user accepts the settings dialog, fetchUserLocation takes the first location fix and
 * requestNearRestaurants loads vendors into the shared restaurants list, which updateFragments
 * pushes to both pages. Typing in the search box filters that cached list locally by title, and a
 * filter overlay fragment replaces restaurantFilters and sends a new request.
 */
package com.syvarex.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hollowsoft.library.fontdroid.EditText;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.fragment.RestaurantFilterFragment;
import com.syvarex.android.Fragment.RestaurantListFragment;
import com.syvarex.android.Fragment.RestaurantMapFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.LocationHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapters.ViewPagerNearRestaurantAdapter;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.HttpClient;
import com.syvarex.android.api.requests.NearRestaurantsRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.NearRestaurantsResponse;
import com.syvarex.android.dialogs.ConfirmDialog;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.interfaces.OnRestaurantFilterButtonsClickListener;
import com.syvarex.android.utils.GooglePlayServicesHelper;
import com.syvarex.android.utils.Log;
import com.syvarex.android.utils.MyLocationHandler;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class NearRestaurantActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, OnRestaurantFilterButtonsClickListener {
    /**
     * Full result of the latest server response, cleared and refilled on each success; local
     * search reads from it but never changes it.
     */
    private ArrayList<Restaurant> restaurants = new ArrayList<>();
    /**
     * Maps each filter key to its selected values. It is null when the intent carries none, when
     * its JSON fails to parse, or after the filter overlay's delete button; it is passed unchanged
     * to the request and to the filter fragment.
     */
    private HashMap<String, ArrayList<String>> restaurantFilters;
    private ViewPagerNearRestaurantAdapter pagerAdapter;
    /**
     * Null unless the intent has a data URI, in which case a missing query parameter becomes an
     * empty string.
     */
    private String extraFilter;
    private GoogleApiClient googleApiClient;
    /**
     * Set only by the first non-null fix in fetchUserLocation; requestNearRestaurants sends
     * nothing while it is null.
     */
    private Location lastLocation;

    private TextView listTab;
    private TextView mapTab;
    private EditText searchInput;
    private ViewPager viewPager;

    private ImageView showcaseImage;
    private ViewGroup showcaseLayout;
    /**
     * Full-screen overlay behind the showcase tooltip; a touch anywhere on it closes the tooltip
     * and hides the overlay.
     */
    private ViewGroup showcaseParent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before any request can be sent, so the first request already carries the intent's
        // filters and extraFilter.
        showRestaurantsFromIntent();

        setContentView(R.layout.activity_near_restaurant);
        initViews();
        // Starts the chain that ends in fetchUserLocation and then requestNearRestaurants.
        checkLocationSettings();
        GooglePlayServicesHelper.isGooglePlayServicesAvailable(this);
    }

    /**
     * Reads the "filters" and "extraFilter" query parameters of the launching URI. For example,
     * filters={"type":["a","b"]} becomes a map with key type and the list [a, b]. Without a data
     * URI, both fields keep their defaults.
     */
    private void showRestaurantsFromIntent() {
        if (getIntent().getData() != null) {
            String filtersJson = getIntent().getData().getQueryParameter("filters");
            extraFilter = getIntent().getData().getQueryParameter("extraFilter");

            // The parameter is present in the URI but missing, so it is normalised to an empty
            // string rather than null.
            extraFilter = extraFilter == null ? "" : extraFilter;

            // When the helper rejects the string, restaurantFilters keeps its default of null.
            if (ValidatorHelper.isValidString(filtersJson)) {
                try {
                    // The anonymous TypeToken keeps the full generic type, so Gson builds
                    // HashMap<String, ArrayList<String>> instead of its own default map and list
                    // types.
                    restaurantFilters = new Gson().fromJson(filtersJson, new TypeToken<HashMap<String, ArrayList<String>>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    // Malformed JSON is treated the same as having no filters.
                    restaurantFilters = null;
                }
            }
        }
    }

    /**
     * Shows the overlay, animates showcaseLayout and opens a tooltip with the message below
     * imgShowcase. updateFragments calls this whenever ApplicationUtility says tips should be
     * shown, and a touch on the overlay undoes all of it.
     */
    public void handleShowCases(String message) {

        showcaseParent.setVisibility(View.VISIBLE);

        Activity activity = this;

        // Inflated without a parent because SimpleTooltip hosts the view, which is why the lint
        // warning is suppressed.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(activity).inflate(R.layout.tooltip, null);

        TextView txtLabel = (TextView) layout.findViewById(R.id.txtLabel);
        txtLabel.setText(message);

        showcaseLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.showcase_move);
        showcaseLayout.setAnimation(animation);

        // contentView receives the inflated layout and the txtLabel id, so the tooltip shows the
        // message inside that label.
        final SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(activity)
                .anchorView(this.findViewById(R.id.imgShowcase))
                .text(message)
                .gravity(Gravity.BOTTOM)
                .contentView(layout, R.id.txtLabel)
                .onDismissListener(new SimpleTooltip.OnDismissListener() {
                    @Override
                    public void onDismiss(SimpleTooltip tooltip) {

                    }
                })
                .arrowColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .arrowWidth(MyApplication.convertDpToPixel(10))
                .arrowHeight(MyApplication.convertDpToPixel(5))
                .build();


        // Each call replaces the previous touch listener, so the listener always dismisses the
        // tooltip built in this call.
        showcaseParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (simpleTooltip.isShowing()) {
                    simpleTooltip.dismiss();
                }

                showcaseLayout.clearAnimation();
                showcaseParent.setVisibility(View.GONE);

                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });


        simpleTooltip.show();
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageOrderNearRestaurant);
    }

    /**
     * Binds the views and routes the tab and search-icon clicks through one listener keyed by view
     * id. A page listener keeps the toggle in sync with swipes, the text watcher filters on every
     * edit, and the keyboard's search action reuses the icon's click.
     */
    private void initViews() {
        final ImageView imgSearch = (ImageView) findViewById(R.id.imgSearch);
        searchInput = (EditText) findViewById(R.id.edtSearch);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        listTab = (TextView) findViewById(R.id.txtListPage);
        mapTab = (TextView) findViewById(R.id.txtMapPage);

        showcaseImage = (ImageView) findViewById(R.id.imgShowcase);
        showcaseLayout = (ViewGroup) findViewById(R.id.lytShowcase);
        showcaseParent = (ViewGroup) findViewById(R.id.lytShowcaseParent);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.txtListPage:
                        setToggleState(true);
                        // Page 0 is the list and page 1 is the map, the same indices
                        // updateFragments and the other helpers pass to instantiateItem.
                        viewPager.setCurrentItem(0);
                        break;

                    case R.id.txtMapPage:
                        setToggleState(false);
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.imgSearch:
                        filterRestaurants(searchInput.getText().toString());
                        break;
                }
            }
        };

        listTab.setOnClickListener(onClickListener);
        mapTab.setOnClickListener(onClickListener);
        imgSearch.setOnClickListener(onClickListener);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping also updates the toggle, so it follows both tab taps and swipes.
                setToggleState(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is set here during onCreate, before the location flow can reach
        // updateFragments, which depends on it.
        pagerAdapter = new ViewPagerNearRestaurantAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit filters again from the full cached list. The setText("") in the
                // response handler also ends up here.
                filterRestaurants(s.toString());
            }
        });
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the search field hides the restaurant card on the map page.
                    hideMapRestaurantCard();
                }
            }
        });
        searchInput.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                boolean handleAction = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reuses the icon's click path, which filters by the current text; returning
                    // true marks the search action as handled.
                    imgSearch.performClick();
                    handleAction = true;
                }
                return handleAction;
            }
        });
    }

    /**
     * true highlights the left (list) tab and false highlights the right (map) tab, swapping both
     * backgrounds and text colours.
     */
    private void setToggleState(boolean isOnList) {
        int textColorActiveToggle = ContextCompat.getColor(this, R.color.textColorLightPrimary);
        int textColorInActiveToggle = ContextCompat.getColor(this, R.color.colorToggle);

        if (isOnList) {
            listTab.setBackgroundResource(R.drawable.shape_toggle_left_selected);
            mapTab.setBackgroundResource(R.drawable.shape_toggle_right_default);

            listTab.setTextColor(textColorActiveToggle);
            mapTab.setTextColor(textColorInActiveToggle);
        } else {
            listTab.setBackgroundResource(R.drawable.shape_toggle_left_default);
            mapTab.setBackgroundResource(R.drawable.shape_toggle_right_selected);

            mapTab.setTextColor(textColorActiveToggle);
            listTab.setTextColor(textColorInActiveToggle);
        }
    }

    /**
     * Tag given to the API call and used by cancelAll in the cancel callback and in onDestroy.
     */
    private static final String REQUEST_TAG = "REQUEST_TAG_NEARBY";

    /**
     * Does nothing until a location exists. Filter changes made before the first fix therefore
     * only update restaurantFilters, and the first request picks them up.
     */
    private void requestNearRestaurants() {
        if (lastLocation != null) {
            NearRestaurantsRequest nearRestaurantsRequest = new NearRestaurantsRequest(0, 500, lastLocation.getLatitude(), lastLocation.getLongitude(), restaurantFilters, extraFilter);
            ApiCallerClass apiCallerClass = new ApiCallerClass();
            apiCallerClass.call(nearRestaurantsRequest, new ApiCallerClass.MonResponse() {
                @Override
                public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                    // Results arriving after the activity starts finishing are dropped, so no view
                    // or dialog is touched.
                    if (!isFinishing()) {
                        // Assumes the caller returns a NearRestaurantsResponse for this request
                        // type.
                        NearRestaurantsResponse nearRestaurantsResponse = (NearRestaurantsResponse) result;

                        restaurants.clear();
                        restaurants.addAll(nearRestaurantsResponse.getData().getVendors());

                        // With zero vendors only the list fragment is told, by showing its empty
                        // holder; the map fragment receives nothing in this case.
                        if (restaurants.size() == 0) {
                            showEmptyList();
                        } else {
                            updateFragments(restaurants, true);
                        }

                        // Clearing the field passes through the text watcher to filterRestaurants,
                        // so the full list is pushed to the fragments again.
                        searchInput.setText("");
                    }
                }

                @Override
                public void onError(String message, int code) {
                    if (!isFinishing()) {
                        ErrorDialog errorDialog = new ErrorDialog(NearRestaurantActivity.this, message);
                        errorDialog.show();
                    }
                }
            }, new ApiCallerClass.OnCancel() {
                @Override
                public void onCancel(String requestTag) {
                    // Cancelling drops every queued request with this tag and then leaves through
                    // finishWithAnimation.
                    HttpClient.getInstance().getRequestQueue().cancelAll(REQUEST_TAG);
                    finishWithAnimation();
                }
            }, REQUEST_TAG, this);
        }
    }

    /**
     * Empty or invalid text restores the full list with lazy loading on. Otherwise it keeps titles
     * containing the text, case-sensitively, and turns lazy loading off. For example, with titles
     * "Roma Grill" and "Pizza Roma", the search "Roma" keeps both and "roma" keeps none.
     */
    private void filterRestaurants(String s) {
        if (!ValidatorHelper.isValidString(s)) {
            updateFragments(restaurants, true);
        } else {
            ArrayList<Restaurant> filteredRestaurants = new ArrayList<>();

            for (Restaurant restaurant : restaurants) {
                if (restaurant.getTitle().contains(s)) {
                    filteredRestaurants.add(restaurant);
                }
            }
            updateFragments(filteredRestaurants, false);
        }
    }

    /**
     * Takes the list and map fragments from the adapter's instantiateItem at positions 0 and 1 and
     * gives both the restaurants, with the map also receiving lastLocation. The tooltip check runs
     * on every call.
     */
    private void updateFragments(ArrayList<Restaurant> restaurants, boolean isLazyLoadEnable) {
        RestaurantListFragment restaurantListFragment = (RestaurantListFragment) pagerAdapter.instantiateItem(viewPager, 0);
        RestaurantMapFragment restaurantMapFragment = (RestaurantMapFragment) pagerAdapter.instantiateItem(viewPager, 1);

        if (restaurantListFragment != null)
            restaurantListFragment.refreshList(restaurants, isLazyLoadEnable);

        if (restaurantMapFragment != null)
            restaurantMapFragment.setRestaurant(restaurants, lastLocation);

        //handle showcases
        ApplicationUtility appUtility = ApplicationUtility.with(this);
        // Whether tips are shown is looked up under this activity's simple class name.
        if (appUtility.shouldShowToolTips(NearRestaurantActivity.class.getSimpleName())) {
            handleShowCases("رستوران های بیشتر را اینجا ببینید");
        }
    }

    /**
     * Used only when a response has no vendors.
     */
    private void showEmptyList() {
        RestaurantListFragment restaurantListFragment = (RestaurantListFragment) pagerAdapter.instantiateItem(viewPager, 0);
        if (restaurantListFragment != null) {
            restaurantListFragment.showEmptyHolder();
        }
    }

    private void hideMapRestaurantCard() {
        RestaurantMapFragment restaurantMapFragment = (RestaurantMapFragment) pagerAdapter.instantiateItem(viewPager, 1);
        if (restaurantMapFragment != null) {
            restaurantMapFragment.hideRestaurantCard();
        }
    }

//<editor-fold desc="Location Settings">
    private void checkLocationSettings() {
        // Runs only while no client exists; onYes in onActivityResult nulls the client so the
        // check can run again.
        if (googleApiClient == null) {

            // This activity is passed as both connection callbacks, whose bodies are empty; the
            // flow continues only from the settings result below.
            googleApiClient = new GoogleApiClient.Builder(this, this, this)
                    .addApi(LocationServices.API)
                    .build();


            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            // These values describe the request whose settings are checked, with a 30 second
            // interval and a 5 second fastest interval. The fix itself comes from
            // MyLocationHandler in fetchUserLocation.
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                            builder.build());


            result.setResultCallback(new ResultCallback() {

                @Override
                public void onResult(@NonNull Result result) {
                    // The callback is raw, so the generic Result is cast to
                    // LocationSettingsResult.
                    handleLocationSettings((LocationSettingsResult) result);
                }

                public void handleLocationSettings(@NonNull LocationSettingsResult result) {

                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();

                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.SUCCESS:");

                                // Settings already allow location, so a fix is fetched at once.
                                fetchUserLocation();

                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.RESOLUTION_REQUIRED:");
                            // Request code 1001 is matched in onActivityResult, which continues
                            // the flow after the dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(NearRestaurantActivity.this, 1001);
                            } catch (IntentSender.SendIntentException e) {
                                // After this toast nothing else runs, so no location is fetched.
                                Toast.makeText(NearRestaurantActivity.this, "خطا در دریافت مختصات جغرافیایی", android.widget.Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:");
                            // This status only logs, so no fetch or request follows.
                            break;
                    }


                }


            });
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Handles the result of the settings dialog started with code 1001. RESULT_OK fetches a fix.
     * RESULT_CANCELED asks again: yes restarts the whole settings check and no closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    fetchUserLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    Log.e("TAG_LOCATION", "LocationSettingsStatusCodes.RESULT_CANCELED");

                    ConfirmDialog confirmDialog = new ConfirmDialog(this,
                            "فعال میکنم",
                            "مایل نیستم",
                            "جهت مشاهده رستوران های نزدیک خود، لطفاً دسترسی به موقعیت را روی تلفن همراه خود فعال کنید.",
                            new ConfirmDialog.Function() {
                                @Override
                                public void onYes() {
                                    if (googleApiClient != null) {
                                        googleApiClient.disconnect();
                                    }
                                    // checkLocationSettings only acts when the client is null, so
                                    // clearing it lets the check and dialog run again.
                                    googleApiClient = null;
                                    checkLocationSettings();
                                }

                                @Override
                                public void onNo() {
                                    IntentHelper.finishActivityWithAnimation(NearRestaurantActivity.this);
                                }
                            });

                    confirmDialog.show();

                    break;
            }

        }
    }

    /**
     * Shows a loading dialog; cancelling it leaves the screen. Only the first callback with
     * lastLocation still null is used: it stores the fix, sends the request, closes the dialog and
     * saves the coordinates. If that first callback brings null, the request does nothing, the
     * dialog closes and nothing is saved, but a later non-null fix is still accepted.
     */
    private void fetchUserLocation() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finishWithAnimation();
            }
        });

        MyLocationHandler.LocationResult locationResult = new MyLocationHandler.LocationResult() {
            @Override
            public void gotLocation(Location location) {
                //Got the location!
                if (lastLocation == null) {
                    lastLocation = location;

                    requestNearRestaurants();

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    if (lastLocation != null) {
                        LocationHelper.with(NearRestaurantActivity.this).saveLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                    }
                }
            }
        };
        MyLocationHandler myLocation = new MyLocationHandler();
        myLocation.getLocation(this, locationResult);
    }
//</editor-fold>

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for this screen are cancelled so their callbacks do not run, and the
        // location client is disconnected.
        HttpClient.getInstance().getRequestQueue().cancelAll(REQUEST_TAG);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

//<editor-fold desc="Restaurant Filters">
    @Override
    public int getFirstMenuImageResource() {
        // Counts the selected values across all filter keys; a null list adds nothing. For
        // example, {"a":["x","y"],"b":[]} gives 2 and the "on" icon, while an empty or null map
        // gives the gray icon.
        int selected = 0;
        if (restaurantFilters != null && restaurantFilters.size() > 0) {
            ArrayList<String> keys = new ArrayList<>(restaurantFilters.keySet());
            for (String key : keys) {
                ArrayList<String> subKey = restaurantFilters.get(key);
                if (subKey != null)
                    selected += subKey.size();
            }
        }
        return selected > 0 ?
                R.drawable.ic_restaurant_filter_on :
                R.drawable.ic_restaurant_filter_gray;
    }

    @Override
    protected void onFirstMenuClicked() {
        super.onFirstMenuClicked();
        // The tag lookup prevents a second filter fragment from being stacked on an open one.
        if (!isRestaurantFilterFragmentShowing()) {
            showRestaurantFilter();
        }
    }

    /**
     * Shared by show, hide and the showing check, so all three refer to the same fragment.
     */
    private static final String RESTAURANT_FILTER_FRAGMENT_TAG = "RESTAURANT_FILTER_FRAGMENT_TAG";

    /**
     * Hides the keyboard and adds the filter fragment over fragmentContainer with the current
     * filters. commitAllowingStateLoss lets the commit go through even after the activity's state
     * has been saved.
     */
    private void showRestaurantFilter() {
        hideKeyboard();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, RestaurantFilterFragment.newInstance(restaurantFilters), RESTAURANT_FILTER_FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Calls initializeToolbar first, then removes the fragment found under the tag, with or
     * without the fade animation.
     */
    private void hideRestaurantFilter(boolean isAnimationAllowed) {
        initializeToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (isAnimationAllowed)
            fragmentTransaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);

        Fragment restaurantFilterFragment = fragmentManager.findFragmentByTag(RESTAURANT_FILTER_FRAGMENT_TAG);
        fragmentTransaction.remove(restaurantFilterFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * True while a fragment with the filter tag is present in the fragment manager.
     */
    public boolean isRestaurantFilterFragmentShowing() {
        Fragment mainRouteFragment = getSupportFragmentManager().findFragmentByTag(RESTAURANT_FILTER_FRAGMENT_TAG);
        return mainRouteFragment != null;
    }

    @Override
    public void onHideButtonClick(boolean isAnimationAllowed) {
        hideRestaurantFilter(isAnimationAllowed);
    }

    @Override
    public void onDeleteButtonClick() {
        // Clears the filters before re-requesting, so the new request is sent without filters;
        // without a location nothing is sent.
        restaurantFilters = null;
        hideRestaurantFilter(true);
        requestNearRestaurants();
    }

    @Override
    public void onAcceptButtonClick(HashMap<String, ArrayList<String>> checkedRestaurantFilters) {
        // Keeps the map passed in by the filter fragment and re-requests with it.
        restaurantFilters = checkedRestaurantFilters;
        hideRestaurantFilter(true);
        requestNearRestaurants();
    }
//</editor-fold>

    @Override
    public void finishWithAnimation() {
        if (isRestaurantFilterFragmentShowing()) {
            hideRestaurantFilter(true);
        } else {
            super.finishWithAnimation();
        }
    }
}
