/*
 * Runs a location-driven smart search screen that shows server-supplied product groups or
 * restaurant groups as tabbed pages in a collapsing scrollable layout. Control starts in onCreate,
 * which connects a Play services location client and checks location settings; on success, or
 * after the user accepts the settings dialog in onActivityResult, requestLocation waits for the
 * first fix and then calls loadSearchResults. A successful response replaces the group and address
 * lists and runs setupContent, which builds the pager adapters, tabs and scroll effects; otherwise
 * an empty-state message is shown. A filter fragment, opened from the address label, reports back
 * through the button callbacks, which update the selected address and filters and reload results.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.R;
import com.syvarex.android.Fragment.SmartProductListFragment;
import com.syvarex.android.Fragment.SmartRestaurantListFragment;
import com.syvarex.android.Fragment.SmartSearchFilterFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.Model.SmartProductGroup;
import com.syvarex.android.Model.SmartRestaurantGroup;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.RtlLinearLayoutManager;
import com.syvarex.android.adapters.RecyclerViewFilterLabelListAdapter;
import com.syvarex.android.adapters.ViewPagerSmartProductAdapter;
import com.syvarex.android.adapters.ViewPagerSmartRestaurantAdapter;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.requests.GetSmartSearchRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetSmartSearchResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.interfaces.OnSmartSearchFilterFragmentButtonClicked;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.utils.GooglePlayServicesHelper;
import com.syvarex.android.utils.MyLocationHandler;

import io.karim.MaterialTabs;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * Acts as its own Play services connection listener and as the listener for the filter fragment's
 * delete, hide and accept buttons.
 */
public class SmartSearchActivity
        extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
                    OnSmartSearchFilterFragmentButtonClicked
{
    /**
     * Outer collapsing container; its scroll position drives the tab offset, the top bar parallax
     * and the toolbar tint.
     */
    private ScrollableLayout scrollableLayout;
    /**
     * False until the first toggle; true means the pager shows product groups, false means
     * restaurant groups.
     */
    private boolean productMode;
    /**
     * Built once in setupLocationClient and disconnected in onDestroy.
     */
    private GoogleApiClient apiClient;
    private MaterialTabs tabs;
    private ViewPager viewPager;
    private ViewPagerSmartProductAdapter productAdapter;
    private ViewPagerSmartRestaurantAdapter restaurantAdapter;
    private TextView restaurantLabel, foodLabel, addressText, emptyLabel;
    private RecyclerView filterRecyclerView;
    private LinearLayout emptyHolder;
    private RelativeLayout topBarContainer;
    private SwitchCompat modeSwitch;
    /**
     * Both group lists are replaced, not mutated, on each successful response and are stored in
     * reverse of server order.
     */
    private ArrayList<SmartProductGroup> productGroups = new ArrayList<>();
    private ArrayList<SmartRestaurantGroup> restaurantGroups = new ArrayList<>();
    /**
     * Created on the thread that constructs the activity and used only to delay the mode toggle
     * after the switch flips.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until the first location fix; loadSearchResults reads it, so it may only run
     * after gotLocation has set it.
     */
    private Location location;
    /**
     * Passed to the filter fragment as the available options; nothing in this class adds to it.
     */
    private ArrayList<RestaurantFilter> filterOptions = new ArrayList<>();
    /**
     * Filled from the search response; onDeleteButtonClicked and the first response take element 0
     * as the default address, so both need a non-empty list.
     */
    private ArrayList<Address> addresses = new ArrayList<>();
    private ArrayList<RestaurantFilter> selectedFilters = new ArrayList<>();
    /**
     * Null until either the first response picks addresses.get(0) or the filter fragment returns
     * an address; null is sent to the server as address id 0.
     */
    private Address selectedAddress;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are looked up right after the layout is set, so initViews must follow
        // setContentView.
        setContentView(R.layout.activity_smart_choose);

        initViews();

        // Starts the whole load chain: location settings check, then location fix, then search
        // request.
        setupLocationClient();

        GooglePlayServicesHelper.isGooglePlayServicesAvailable(this);
    }

    /**
     * Supplies the fixed title text used by the base activity's toolbar.
     */
    @Override
    public String getPageTitle()
    {
        return "جستجوی هوشمند";
    }

    /**
     * Caches view references and sets the switch styling; the restaurant label starts highlighted,
     * matching the switch's unchecked state before setupContent checks it.
     */
    private void initViews()
    {
        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabs = (MaterialTabs) findViewById(R.id.materialTabs);
        addressText = (TextView) findViewById(R.id.txtAddress);
        TextView addressAndFilterLabel = (TextView) findViewById(R.id.txtAddressAndFilter);
        topBarContainer = (RelativeLayout) findViewById(R.id.lnlTopBarContainer);
        modeSwitch = (SwitchCompat) findViewById(R.id.switchCompat);
        restaurantLabel = (TextView) findViewById(R.id.txtRestaurantLabel);
        foodLabel = (TextView) findViewById(R.id.txtFoodLabel);
        emptyLabel = (TextView) findViewById(R.id.txtEmptyHolderLabel);
        filterRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyHolder = (LinearLayout) findViewById(R.id.lnlEmptyHolder);

        modeSwitch.setThumbResource(R.drawable.shape_swch_smart_choose_thumb);
        modeSwitch.setTrackResource(R.drawable.shape_swch_smart_choose_bg);
        foodLabel.setTextColor(ContextCompat.getColor(this, R.color.textColorLightPrimary));
        restaurantLabel.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // Only the address-and-filter label is routed here, so the switch has a single case that
        // opens the filter fragment.
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.txtAddressAndFilter:
                        showFilterFragment();
                        break;
                }
            }
        };

        addressAndFilterLabel.setOnClickListener(clickListener);
    }

    /**
     * Called after every successful search response, so each call installs a fresh switch
     * listener, builds new adapters from the current group lists and reapplies tab and scroll
     * setup.
     */
    private void setupContent()
    {
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unchecked highlights the restaurant label, checked highlights the food label;
                // only colors change here, the data swap happens in toggleMode.
                if(!isChecked)
                {
                    restaurantLabel.setTextColor(ContextCompat.getColor(SmartSearchActivity.this,
                            R.color.colorPrimary));
                    foodLabel.setTextColor(ContextCompat.getColor(SmartSearchActivity.this,
                            R.color.textColorLightPrimary));
                }
                else
                {
                    foodLabel.setTextColor(ContextCompat.getColor(SmartSearchActivity.this,
                            R.color.colorPrimary));
                    restaurantLabel.setTextColor(ContextCompat.getColor(SmartSearchActivity.this,
                            R.color.textColorLightPrimary));
                }

                // Disabling the switch until the delayed toggle runs keeps a quick second flip
                // from queuing another toggle before the first has swapped adapters.
                modeSwitch.setEnabled(false);

                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // toggleMode flips productMode rather than reading isChecked, so switch
                        // state and mode stay in step only while each change triggers exactly one
                        // toggle.
                        toggleMode();
                        modeSwitch.setEnabled(true);
                    }
                }, 250);
            }
        });

        // If the switch was unchecked this fires the listener, which after 250 ms flips
        // productMode from false to true and re-applies the product adapter with tab layout.
        modeSwitch.setChecked(true);

        productAdapter = new ViewPagerSmartProductAdapter(
                getSupportFragmentManager(),
                getSmartProductFragments(productGroups),
                productGroups
        );

        restaurantAdapter = new ViewPagerSmartRestaurantAdapter(
                getSupportFragmentManager(),
                getSmartRestaurantFragments(restaurantGroups),
                restaurantGroups
        );

        // Product pages are shown first; setCurrentItem(size - 1) opens the last page, which after
        // the reversal in loadSearchResults is the group the server listed first.
        viewPager.setAdapter(productAdapter);
        viewPager.setCurrentItem(productGroups.size() - 1);

        // Lets the outer layout ask the visible inner page, through the adapter of the current
        // mode, whether it can still scroll in the given direction before it scrolls itself.
        scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate()
        {
            @Override
            public boolean canScrollVertically(int direction)
            {
                return productMode ? productAdapter.canScrollVertically(viewPager.getCurrentItem(),
                        direction) : restaurantAdapter.canScrollVertically(viewPager.getCurrentItem(),
                        direction);
            }
        });

        tabs.setTypefaceSelected(Typeface.createFromAsset(getAssets(),
                "fonts/IRANSansMobile_Medium.ttf"));
        tabs.setTypefaceUnselected(Typeface.createFromAsset(getAssets(),
                "fonts/IRANSansMobile_Medium.ttf"));
        tabs.setTextColorSelected(ContextCompat.getColor(this, R.color.colorOrange));
        tabs.setTextColorUnselected(Color.parseColor("#000000"));
        tabs.setTextSize(MetricHelper.dpToPx(SmartSearchActivity.this, 11));
        tabs.setViewPager(viewPager);
        // Dragging the tab strip scrolls the outer layout.
        scrollableLayout.setDraggableView(tabs); // Enable scrolling by dragging the tabs

        scrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY)
            {
                float tabsTransitionY;

                // Example with maxY 300: y 150 gives tab offset 0, top bar 75 and ratio 0.5; y 320
                // gives tab offset 20 and ratio above 1.
                if(y < maxY)
                    tabsTransitionY = 0;
                else
                    tabsTransitionY = y - maxY;

                float ratio = (float) y / maxY;
                tabs.setTranslationY(tabsTransitionY);
                // y / 2 is integer division, so y 301 moves the top bar by 150.
                topBarContainer.setTranslationY(y / 2);
                updateToolbarTint(ratio);
            }
        });

        // Starts with a transparent toolbar background and full-white icons and title, matching an
        // unscrolled header.
        updateToolbarTint(0);

        // Relies on selectedAddress having been set by the response handler or the filter fragment
        // before setupContent runs.
        addressText.setText(selectedAddress.getAddress());

        // Horizontal filter label row using the right-to-left layout manager.
        filterRecyclerView.setLayoutManager(new RtlLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(new RecyclerViewFilterLabelListAdapter(this, buildFilterLabels()));
    }

    /**
     * Returns five filters that all share the same title, with values "0" through "4"; it does not
     * read selectedFilters or filterOptions.
     */
    private ArrayList<RestaurantFilter> buildFilterLabels()
    {
        ArrayList<RestaurantFilter> filters = new ArrayList<>();

        for (int i = 0; i < 5; i++)
        {
            RestaurantFilter filter = new RestaurantFilter();
            filter.setTitle("ایرانی");
            filter.setValue(String.valueOf(i));

            filters.add(filter);
        }

        return filters;
    }

    /**
     * Builds one list fragment per group in list order, so fragment index i matches groups.get(i)
     * in the adapter.
     */
    public ArrayList<BaseFragment> getSmartProductFragments(ArrayList<SmartProductGroup> groups)
    {
        ArrayList<BaseFragment> list = new ArrayList<>();

        for(SmartProductGroup smartProductGroup: groups)
        {
            list.add(SmartProductListFragment.newInstance(smartProductGroup));
        }

        return list;
    }

    public ArrayList<BaseFragment> getSmartRestaurantFragments(ArrayList<SmartRestaurantGroup> groups)
    {
        ArrayList<BaseFragment> list = new ArrayList<>();

        for(SmartRestaurantGroup smartRestaurantGroup: groups)
        {
            list.add(SmartRestaurantListFragment.newInstance(smartRestaurantGroup));
        }

        return list;
    }

    /**
     * Flips the mode, lazily creates either adapter if missing, then puts the matching adapter on
     * the pager and opens its last page.
     */
    private void toggleMode()
    {
        productMode = !productMode;

        if(productAdapter == null)
        {
            productAdapter = new ViewPagerSmartProductAdapter(
                    getSupportFragmentManager(),
                    getSmartProductFragments(productGroups),
                    productGroups
            );
        }

        if(restaurantAdapter == null)
        {
            restaurantAdapter = new ViewPagerSmartRestaurantAdapter(
                    getSupportFragmentManager(),
                    getSmartRestaurantFragments(restaurantGroups),
                    restaurantGroups
            );
        }

        if(productMode)
        {
            viewPager.setAdapter(productAdapter);
            // An empty group list gives setCurrentItem(-1).
            viewPager.setCurrentItem(productGroups.size() - 1);
        }
        else
        {
            viewPager.setAdapter(restaurantAdapter);
            viewPager.setCurrentItem(restaurantGroups.size() - 1);
        }

        updateTabLayout();
    }

    /**
     * Lays out the tab strip for the current mode: up to three groups share the width equally,
     * more than three are sized to content and aligned right.
     */
    private void updateTabLayout()
    {
        int tabHeight = MetricHelper.dpToPx(this, 50);

        final RelativeLayout.LayoutParams weightLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, tabHeight);
        final RelativeLayout.LayoutParams nonWeightLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, tabHeight);

        // -1 is the value of RelativeLayout.TRUE, enabling right alignment for the content-sized
        // case.
        nonWeightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

        if (productMode)
        {
            // Example: four product groups give non-equal tabs with WRAP_CONTENT width; three give
            // equal tabs with MATCH_PARENT width.
            tabs.setSameWeightTabs(productGroups.size() > 3 ?  false : true);
            tabs.setLayoutParams(productGroups.size() > 3 ? nonWeightLayoutParams : weightLayoutParams);
        }
        else
        {
            tabs.setSameWeightTabs(restaurantGroups.size() > 3 ? false : true);
            tabs.setLayoutParams(restaurantGroups.size() > 3 ? nonWeightLayoutParams : weightLayoutParams);
        }

        // Makes the tab strip rebuild its tabs from the pager's new adapter.
        tabs.notifyDataSetChanged();
    }

    /**
     * Adds the filter fragment over the content with the current options, addresses and selection;
     * the tag is the same one that hideFilterFragment and isSmartSearchFilterFragmentShowing look
     * up.
     */
    private void showFilterFragment()
    {
        hideKeyboard();

        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, SmartSearchFilterFragment.newInstance(filterOptions, addresses, selectedAddress, selectedFilters), "FILTER_FRAGMENT_TAG")
                .commitAllowingStateLoss();
    }

    /**
     * Removes the fragment found by tag, with the fade animation only when requested; callers
     * check that it is showing, except the delete and accept callbacks, which come from the
     * fragment itself.
     */
    private void hideFilterFragment(boolean hasAnimation)
    {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        if (hasAnimation)
            transaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);

        transaction.remove(supportFragmentManager.findFragmentByTag("FILTER_FRAGMENT_TAG")).commitAllowingStateLoss();
    }

    public boolean isSmartSearchFilterFragmentShowing()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FILTER_FRAGMENT_TAG");
        return fragment != null;
    }

    /**
     * Back navigation first closes an open filter fragment and only finishes the activity when
     * none is shown.
     */
    @Override
    public void finishWithAnimation()
    {
        if(isSmartSearchFilterFragmentShowing())
        {
            hideFilterFragment(true);
        }
        else
        {
            super.finishWithAnimation();
        }
    }

    /**
     * Clears the filters, resets the address to the first one from the last response and reloads
     * results for it.
     */
    @Override
    public void onDeleteButtonClicked()
    {
        hideFilterFragment(true);

        selectedFilters = new ArrayList<>();
        selectedAddress = addresses.get(0);
        addressText.setText(selectedAddress.getAddress());

        loadSearchResults();
    }

    @Override
    public void onHideButtonClicked(boolean hasAnimation)
    {
        if(isSmartSearchFilterFragmentShowing())
        {
            hideFilterFragment(hasAnimation);
        }
    }

    /**
     * Stores the chosen filters and address, updates the address label and closes the fragment
     * before reloading.
     */
    @Override
    public void onAcceptButtonClicked(ArrayList<RestaurantFilter> filters, Address address)
    {
        selectedFilters = filters;
        selectedAddress = address;
        addressText.setText(address.getAddress());
        hideFilterFragment(true);

        loadSearchResults();
    }

    /**
     * Sends the selected address id, or 0 when none is chosen, with the stored location's
     * coordinates; needs location to be non-null.
     */
    private void loadSearchResults()
    {
        GetSmartSearchRequest request = new GetSmartSearchRequest(selectedAddress == null ? 0 : selectedAddress.getAddressId(), location.getLatitude(), location.getLongitude());
        ApiCallerClass api = new ApiCallerClass();

        api.call(request, new ApiCallerClass.MonResponse()
        {
            @Override
            public void onResponse(AbstractResponse response, JSONObject jsonObject)
            {
                // The caller passes a GetSmartSearchResponse for this request, so the cast assumes
                // that response type.
                GetSmartSearchResponse searchResponse = (GetSmartSearchResponse) response;

                // isShowToUser decides between showing results and showing the server's message in
                // the empty state.
                if (searchResponse.getData().isShowToUser())
                {
                    restaurantGroups = searchResponse.getData().getSmartRestaurantGroups();
                    productGroups = searchResponse.getData().getSmartProductGroups();
                    addresses = searchResponse.getData().getAddresses();
                    // Reversed so that, with the pager opened on its last page, the first server
                    // group is the one shown first in the right-to-left tab order.
                    Collections.reverse(restaurantGroups);
                    Collections.reverse(productGroups);

                    // Only the first load picks a default address; later loads keep the user's
                    // choice.
                    if(selectedAddress == null)
                        selectedAddress = addresses.get(0);

                    emptyHolder.setVisibility(View.GONE);
                    setupContent();
                }
                else
                    showEmptyMessage(searchResponse.getData().getMessage());
            }

            @Override
            public void onError(String string, int retry)
            {
                // Cancelling the error dialog leaves the screen via finishWithAnimation, which
                // closes the filter fragment first if it is open.
                ErrorDialog dialog = new ErrorDialog(SmartSearchActivity.this, string);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialog)
                    {
                        finishWithAnimation();
                    }
                });
                dialog.show();
            }
        }, this);
    }

    /**
     * Maps the scroll ratio to toolbar colors: background alpha rises from 0 to 255 while icon and
     * title gray falls from 255 to a floor of 76.
     */
    private void updateToolbarTint(float ratio)
    {

        ImageView rightBackButton = (ImageView) getToolbar().findViewById(R.id.imgRightButton);
        ImageView firstMenuButton = (ImageView) getToolbar().findViewById(R.id.imgFirstMenuButton);
        ImageView secondMenuButton = (ImageView) getToolbar().findViewById(R.id.imgSecondMenuButton);
        LocaleAwareTextView titleLabel = (LocaleAwareTextView) getToolbar().findViewById(R.id.txtTitle);

        // Example: ratio 0.5 gives alpha 127 and gray 128; ratio 1 gives alpha 255 and gray max(0,
        // 76) = 76; ratio 0 gives a transparent background with white icons.
        int iconAlpha = (int) (ratio * 255);
        int textColorGradient = Math.max(255 - (int) (ratio * 255), 76);
        int iconColorGradient = Math.max(255 - (int) (ratio * 255), 76);
        int textColor = Color.argb(255, textColorGradient, textColorGradient, textColorGradient);
        int iconColor = Color.argb(255, iconColorGradient, iconColorGradient, iconColorGradient);
        int toolbarBackgroundColor = Color.argb(iconAlpha, 239, 239, 239);

        // The menu buttons are optional and null-checked; the back button and title are used
        // without checks, so the toolbar must contain them.
        if(firstMenuButton != null && firstMenuButton.getDrawable() != null)
            firstMenuButton.getDrawable().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        if(secondMenuButton != null && secondMenuButton.getDrawable() != null)
            secondMenuButton.getDrawable().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        rightBackButton.getDrawable().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        titleLabel.setTextColor(textColor);

        getToolbar().setBackgroundColor(toolbarBackgroundColor);
    }

    /**
     * Re-initializes the base toolbar, then reapplies the tint for the current scroll position.
     */
    private void refreshToolbar()
    {
        initializeToolbar();
        int maxY = scrollableLayout.getMaxScrollY();
        int y = scrollableLayout.getScrollY();
        // A maxY of 0 makes this float division give NaN or infinity rather than throw.
        float ratio = (float) y / maxY;
        updateToolbarTint(ratio);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The toolbar is checked first because onResume can run before the toolbar exists.
        if(getToolbar() != null) refreshToolbar();
    }

    @Override
    public void onDestroy()
    {
        // apiClient is always built in onCreate, so it is present here.
        apiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Forces a solid toolbar, since the empty state has no header to scroll.
     */
    private void showEmptyMessage(String message)
    {
        updateToolbarTint(1);
        emptyLabel.setText(message);
        emptyHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        // Do Nothing
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        // Do Nothing
    }

    /**
     * Guarded by the null check, so the client and the settings check are created only once per
     * activity.
     */
    private void setupLocationClient()
    {
        if (apiClient == null)
        {
            apiClient = new GoogleApiClient.Builder(this, this, this)
                    .addApi(LocationServices.API)
                    .build();

            // The settings check below is queued against the client right after connect is called.
            apiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // Balanced-power accuracy with a 30 s interval and 5 s fastest interval, used only to
            // check whether settings allow such requests.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Asks for the resolution dialog to be shown whenever settings need a change.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());

            result.setResultCallback(new ResultCallback()
            {
                @Override
                public void onResult(@NonNull Result result)
                {
                    handleSettingsResult((LocationSettingsResult) result);
                }

                public void handleSettingsResult(@NonNull LocationSettingsResult result)
                {
                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();
                    // Each status leads to at most one path: request a fix now, show the system
                    // settings dialog with code 1001, or do nothing.
                    switch (status.getStatusCode())
                    {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            requestLocation();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(SmartSearchActivity.this, 1001);
                            } catch (IntentSender.SendIntentException e) {
                                // The toast text is a fixed user-facing message shown when the
                                // settings dialog cannot be launched.
                                Toast.makeText(SmartSearchActivity.this, "خطا در دریافت مختصات جغرافیایی", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // In this case no location is requested, so no search is made.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            });
        }
    }

    /**
     * Handles only the settings dialog (code 1001): acceptance requests a fix, cancel leaves the
     * screen, other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1001:
                switch (resultCode)
                {
                    case Activity.RESULT_OK:
                        requestLocation();
                        break;
                    case Activity.RESULT_CANCELED:
                        IntentHelper.finishActivityWithAnimation(this);
                        break;
                }
                break;
        }
    }

    /**
     * Shows a loading dialog and asks for a location; only the first delivered fix is kept and
     * starts the search, later fixes leave the field and results unchanged.
     */
    private void requestLocation()
    {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        MyLocationHandler.LocationResult loc = new MyLocationHandler.LocationResult()
        {
            @Override
            public void gotLocation(Location location)
            {
                // The null check on the stored location is what limits the search to the first
                // fix.
                if (SmartSearchActivity.this.location == null)
                {
                    SmartSearchActivity.this.location = location;
                    // The dialog is dismissed only when it is still showing, because it may
                    // already have been closed.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    loadSearchResults();
                }
            }
        };
        MyLocationHandler myLocation = new MyLocationHandler();
        myLocation.getLocation(this, loc);
    }
}
