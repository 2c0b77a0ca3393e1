/*
 * Shows the user's favourite restaurants fetched from the server, or an empty-state panel when the
 * server returns none. onCreate looks up the views first and then starts the request. The
 * RecyclerView gets its layout manager and adapter only in the success callback, once the
 * restaurants field is filled, so both click callbacks index into that same list. The request uses
 * the tag "REQUEST_TAG_FAVORITE", which lets both the cancel callback and onDestroy drop pending
 * favourite requests from HttpClient's shared queue. Errors are shown in an ErrorDialog.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter;
import com.syvarex.android.api.ApiCallerClass;
import com.syvarex.android.api.HttpClient;
import com.syvarex.android.api.requests.FavoriteRestaurantsRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.FavoriteRestaurantsResponse;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.ListBanner;

import java.util.ArrayList;

import org.json.JSONObject;

public class FavouriteRestaurantListActivity extends BaseActivity {

    //region Fields
    private RecyclerView restaurantRecyclerView;
    /**
     * Null until the favourites response arrives. The adapter and the selection callbacks read
     * from it by position, so adapter positions follow this list's order.
     */
    private ArrayList<Restaurant> restaurants;
    private LinearLayout emptyHolder;
    //endregion

    //region Activity Life Cycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_restaurant_list);

        // Views are looked up before the request starts because the response callback uses these
        // fields through showEmptyState or setupRecyclerView.
        initViews();
        loadFavoriteRestaurants();
    }
    //endregion

    //region Base Activity
    @Override
    public String getPageTitle() {
        return getString(R.string.pageFavouriteList);
    }
    //endregion

    //region Functions
    private void initViews() {
        restaurantRecyclerView = (RecyclerView) findViewById(R.id.favouriteRestaurantList);
        emptyHolder = (LinearLayout) findViewById(R.id.lnlEmptyHolder);
    }

    /**
     * Called only after a non-empty response. It builds a vertical list whose adapter gets the
     * loaded restaurants plus a listener that turns taps into navigation or dialogs.
     */
    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        restaurantRecyclerView.setLayoutManager(layoutManager);

        RecyclerViewRestaurantAdapter adapter = new RecyclerViewRestaurantAdapter(this, new OnRestaurantSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Go to restaurant details
                Bundle bundle = new Bundle();
                // The tapped Restaurant is passed as a Serializable under "ARG_RESTAURANT" for the
                // details screen.
                bundle.putSerializable("ARG_RESTAURANT", restaurants.get(position));
                IntentHelper.startActivity(FavouriteRestaurantListActivity.this, RestaurantDetailsActivity.class, bundle);
            }

            // A badge tap gives two indexes: first the restaurant in restaurants, then the badge
            // in that restaurant's getBadges(). For example, (2, 0) shows the description of the
            // third restaurant's first badge in an ErrorDialog.
            @Override
            public void onBadgeSelect(int restaurantPosition, int badgePosition) {
                // Show badge dialog
                ErrorDialog errorDialog = new ErrorDialog(FavouriteRestaurantListActivity.this, restaurants.get(restaurantPosition).getBadges().get(badgePosition).getDescription());
                errorDialog.show();
            }

            @Override
            public void onCouponClick(String coupon) {
            }

            @Override
            public void onBannerSelect(ListBanner banner) {
            }
        }, restaurants);

        restaurantRecyclerView.setAdapter(adapter);
    }

    /**
     *  برای لود کردن لیست رستوران های محبوب
     */
    private void loadFavoriteRestaurants() {
        ApiCallerClass apiCallerClass = new ApiCallerClass();

        // call receives the request, the response handler, the cancel handler, the tag that the
        // later cancelAll calls use, and this activity.
        apiCallerClass.call(
                new FavoriteRestaurantsRequest(),
                new ApiCallerClass.MonResponse() {
                    @Override
                    public void onResponse(AbstractResponse result, JSONObject rawResponse) {
                        // The cast assumes the result produced for FavoriteRestaurantsRequest is a
                        // FavoriteRestaurantsResponse.
                        FavoriteRestaurantsResponse restaurantsResponse = (FavoriteRestaurantsResponse) result;
                        restaurants = restaurantsResponse.getData().getVendors();
                        // With zero vendors no adapter is ever created; the empty holder is shown
                        // and the list is hidden instead.
                        if (restaurants.size() == 0) {
                            showEmptyState();
                        } else {
                            setupRecyclerView();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        ErrorDialog errorDialog = new ErrorDialog(FavouriteRestaurantListActivity.this, message);
                        errorDialog.show();
                    }
                },
                new ApiCallerClass.OnCancel() {
                    @Override
                    public void onCancel(String requestTag) {
                        // Cancelling clears every queued request with this tag, then closes the
                        // screen with its exit animation.
                        HttpClient.getInstance().getRequestQueue().cancelAll("REQUEST_TAG_FAVORITE");
                        finishWithAnimation();
                    }
                }, "REQUEST_TAG_FAVORITE", FavouriteRestaurantListActivity.this);
    }

    /**
     * متود برای کنسل کردن ریکوئست
     * زمانی که اکتیویتی دسترو خورد
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any request with this tag still pending in the shared queue once the screen is
        // destroyed, since the response callback works on this activity's views.
        HttpClient.getInstance().getRequestQueue().cancelAll("REQUEST_TAG_FAVORITE");
    }
    //endregion

    //region Views
    /**
     * متود برای نمایش نمای خالی
     */
    private void showEmptyState() {
        // Each view is null-checked, so a layout lacking either id skips only that part.
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.VISIBLE);
        }

        if (restaurantRecyclerView != null) {
            restaurantRecyclerView.setVisibility(View.GONE);
        }
    }
    //endregion

}
