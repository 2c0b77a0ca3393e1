/*
 * Shows the user's favourite restaurants in a list and opens a detail screen for the one that is
 * tapped. onCreate sets the layout and subscribes to the view model's restaurant stream. The
 * observer shows a loading dialog while loading and an error dialog on failure. On success it
 * stores the vendors and either reveals the empty placeholder or builds the RecyclerView. The
 * restaurants field is shared between that observer and the adapter's click callbacks, which look
 * up the tapped position in it and hand that restaurant to the injected order manager before
 * navigating.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CouponFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.FavouriteRestaurantsViewModel;
import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class FavouriteRestaurantsActivity extends BaseActivity {

    public RecyclerView restaurantList;
    public LinearLayout emptyHolder;
    /**
     * Holds the vendor list from the latest successful load; the click callbacks index into it by
     * adapter position, so it must match the list handed to the adapter.
     */
    public ArrayList<Restaurant> restaurants;
    @Inject
    public ObservableOrderManager observableOrderBasketManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public FavouriteRestaurantsViewModel favouriteRestaurantsViewModel;


    @Override
    public String getPageTitle() {
        return getString(R.string.pageFavouriteList);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();

        restaurantList = (RecyclerView) findViewById(R.id.favouriteRestaurantList);
        emptyHolder = (LinearLayout) findViewById(R.id.restaurant_empty_holder);

    }

    @Override
    public void initializeViewModel() {
        // The injected factory builds the view model; observeRestaurants dereferences this field,
        // so it has to be set before onCreate reaches that call.
        favouriteRestaurantsViewModel = new ViewModelProvider(this, viewModelFactory).get(FavouriteRestaurantsViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_restaurant_list);

        observeRestaurants();

    }

    /**
     * The null checks let this run even when initUiFields has not bound the views; it shows the
     * placeholder and hides the list.
     */
    public final void showEmptyHolder() {
        if (emptyHolder != null) {

            emptyHolder.setVisibility(View.VISIBLE);

        }


        if (restaurantList != null) {

            restaurantList.setVisibility(View.GONE);

        }
    }

    public final void observeRestaurants() {
        // The same loading-dialog key, the simple name of FavoriteRestaurants, is used for both
        // show and hide, so each hide call matches the earlier show.
        favouriteRestaurantsViewModel.observableRestaurants().observe(this, new ResourceObserver<FavoriteRestaurants>(getResources()) {
            @Override
            public void onError(@Nullable FavoriteRestaurants data, @Nullable String message) {
                hideLoadingDialog(FavoriteRestaurants.class.getSimpleName());
                new ErrorDialog(FavouriteRestaurantsActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable FavoriteRestaurants data) {
                showLoadingDialog(FavoriteRestaurants.class.getSimpleName());
            }

            @Override
            public void onSuccess(@Nullable FavoriteRestaurants data) {
                hideLoadingDialog(FavoriteRestaurants.class.getSimpleName());
                restaurants = data.getVendors();

                // An empty vendor list, for example zero favourites, shows the placeholder instead
                // of installing an adapter.
                if (restaurants.size() == 0) {
                    showEmptyHolder();
                } else {

                    initRecyclerView();
                }


            }
        });


    }

    public final void initRecyclerView() {

        // A new layout manager and adapter are installed on every successful load, replacing any
        // that were set before.
        restaurantList.setLayoutManager(new LinearLayoutManager(this));
        restaurantList.setAdapter(new RecyclerViewRestaurantAdapter(this, new OnRestaurantSelectListener() {
            @Override
            public void onItemSelect(int position) {

                // The order manager receives the chosen restaurant before either detail screen is
                // started.
                observableOrderBasketManager.setRestaurant(restaurants.get(position));

                // Vendors whose child type is exactly SUPERMARKET_TEST open ZooketDetailActivity
                // with their vendor code; every other type opens RestaurantDetailsActivity.
                if (restaurants.get(position).getChildType().equals("SUPERMARKET_TEST")){
                    ZooketDetailActivity.Companion.starter(FavouriteRestaurantsActivity.this, restaurants.get(position).getVendorCode(), null, false);
                }
                else {
                    IntentHelper.startActivity(FavouriteRestaurantsActivity.this, RestaurantDetailsActivity.class);
                }

            }

            @Override
            public void onCouponClick(String coupon) {

                CouponFragment.Companion.getInstance(coupon).show(getSupportFragmentManager(), FavouriteRestaurantsActivity.class.getSimpleName());

            }

            @Override
            public void onBannerSelect(ListBanner banner) {

            }

            @Override
            public void onBadgeSelect(int position, int index) {
                // Looks up the badge at the given index on the restaurant at the given position
                // and shows its description in an ErrorDialog.
                new ErrorDialog(FavouriteRestaurantsActivity.this, restaurants.get(position).getBadges().get(index).getDescription()).show();
            }
        }, restaurants));
    }
}
