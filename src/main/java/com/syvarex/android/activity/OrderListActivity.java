/*
 * Shows the signed-in user's order history as a paged list, and shows a login prompt to guests.
 * onCreate registers a single observer on the view model's orders stream before any request is
 * made, so every getOrders result reaches the same callback. That callback appends the page to
 * orderInfoList, records pageSize and totalCount from the first page, and advances currentPage.
 * Scrolling calls loadNextPage, which keeps requesting pages until the total is covered. Row taps
 * hand data to other screens, and a finished login or review comes back through onActivityResult.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewOrderListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.interfaces.OnOrderListSelectListener;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.OrdersListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrderListActivity extends BaseActivity {

    public LinearLayout emptyHolderView;
    public RelativeLayout contentContainer;
    public ThreeStateRecyclerView orderRecyclerView;
    public LinearLayout loginPromptLayout;
    public LinearLayout loginButton;
    /**
     * Passed to the adapter, and indexed by row position in every click callback, so positions
     * refer to this list; rows are only ever appended to it.
     */
    public ArrayList<OrderInfo> orderInfoList = new ArrayList<>();
    public RecyclerViewOrderListAdapter adapter;
    /**
     * Zero-based index of the next page to request. It stays 0 until the first successful
     * response, and both loadOrders and onSuccess treat 0 as the first load.
     */
    public int currentPage = 0;
    /**
     * Set only from the first page's response and 0 until then, which is why loadNextPage checks
     * pageSize before dividing by it.
     */
    public int pageSize = 0;
    public int totalCount = 0;
    public OrdersListViewModel viewModel;

    /**
     * Review requests are matched against this code in onActivityResult.
     */
    public static final int REQUEST_CODE_ORDER_REVIEW = 252;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public UserManager userManager;
    @Inject
    public ObservableOrderManager observableOrderBasketManager;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageOrderList);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        emptyHolderView = findViewById(R.id.llEmptyOrder);
        contentContainer = findViewById(R.id.rltContentContainer);
        loginPromptLayout = findViewById(R.id.llLoginPrompt);
        loginButton = findViewById(R.id.btnLoginOrder);
        orderRecyclerView = findViewById(R.id.orderListRecyclerView);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        loginButton.setOnClickListener(v -> onLoginButtonClick(v));
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each callback reads the order at the tapped position from orderInfoList.
        adapter = new RecyclerViewOrderListAdapter(this, orderInfoList, new OnOrderListSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Only title, vendor code and logo are filled. The restaurant is stored in the
                // injected order manager, and the details screen is started with no extras.
                Restaurant restaurant = new Restaurant();
                restaurant.setTitle(orderInfoList.get(position).getVendorTitle());
                restaurant.setVendorCode(orderInfoList.get(position).getVendorCode());
                restaurant.setLogo(orderInfoList.get(position).getVendorLogo());
                observableOrderBasketManager.setRestaurant(restaurant);
                IntentHelper.startActivity(OrderListActivity.this, RestaurantDetailsActivity.class);
            }

            @Override
            public void onFollowOrderSelect(int position) {
                analyticsHelper.setEvent("follow order", "menu");
                Bundle argumentBundle = new Bundle();
                argumentBundle.putString(WebViewActivity.Companion.getARG_URL(), orderInfoList.get(position).getFollowOrderLink());
                argumentBundle.putString(WebViewActivity.Companion.getARG_TITLE(), getString(R.string.followOrder));
                IntentHelper.startActivity(OrderListActivity.this, WebViewActivity.class, argumentBundle);
            }

            @Override
            public void onSendCommentSelect(int position) {
                analyticsHelper.setEvent("order review", "menu");
                Bundle argumentBundle = new Bundle();
                argumentBundle.putString(WebViewActivity.Companion.getARG_URL(), orderInfoList.get(position).getReviewLink());
                argumentBundle.putString(WebViewActivity.Companion.getARG_ORDER_CODE(), orderInfoList.get(position).getOrderCode());
                argumentBundle.putString(WebViewActivity.Companion.getARG_TITLE(), getString(R.string.review));
                // The order code goes out with the request so that onActivityResult can read it
                // back under the same key and find the order that was reviewed.
                IntentHelper.startActivityForResult(OrderListActivity.this, WebViewActivity.class, REQUEST_CODE_ORDER_REVIEW, argumentBundle);
            }
        });
        orderRecyclerView.setAdapter(adapter);
        // Scroll-triggered loading goes through loadNextPage, which decides whether another page
        // exists.
        orderRecyclerView.setOnLoadListener(this::loadNextPage);
    }

    // Loads the next page while pages remain, otherwise ends the load indicator
    private void loadNextPage() {
        // The pageSize check keeps the division from running before the first page sets it.
        // With 25 orders and 10 per page, pages 0, 1 and 2 are requested; with 20, pages 0 and 1.
        if (currentPage == 0 || (pageSize > 0 && currentPage < Math.ceil((double) totalCount / pageSize))) {
            loadOrders();
        } else {
            orderRecyclerView.finishLoading(true);
        }
    }

    @Override
    public void initializeViewModel() {
        // Scoped to this activity, so later calls with the same owner return the same view model.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(OrdersListViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // login request
            case 238:
                // A successful login swaps the prompt for the list and requests page 0. A
                // cancelled login leaves the prompt in place.
                if (resultCode == Activity.RESULT_OK) {
                    showContent();
                    loadOrders();
                }
                break;

            case REQUEST_CODE_ORDER_REVIEW:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    if (extras == null || orderInfoList == null || adapter == null)
                        return;

                    String orderCode = extras.getString(WebViewActivity.Companion.getARG_ORDER_CODE());

                    // Every order whose code matches is marked reviewed and the list is redrawn.
                    // If no order matches, nothing changes.
                    for (OrderInfo orderInfo : orderInfoList) {
                        if (orderInfo.getOrderCode().equals(orderCode)) {
                            orderInfo.setHasReview(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // The observer is registered before any request so the first response is not missed. A
        // guest gets only the login prompt, and no orders are requested.
        observeOrders();
        if (userManager.isUserLogin()) {
            loadOrders();
        } else {
            showLoginPrompt();
        }
    }

    private void onLoginButtonClick(View view) {
        if (view.getId() == R.id.btnLoginOrder) {
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_LAUNCHER_ACTIVITY", 4);
            // Request code 238 must match the login case in onActivityResult, or the list will not
            // load after login.
            IntentHelper.startLoginActivityForResult(this, 238, bundle);
        }
    }

    public final void showLoginPrompt() {
        contentContainer.setVisibility(View.GONE);
        emptyHolderView.setVisibility(View.GONE);
        loginPromptLayout.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        loginPromptLayout.setVisibility(View.GONE);
        emptyHolderView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
    }

    public final void showEmptyHolder() {
        // The null checks let this run even if the views were not found.
        if (emptyHolderView != null)
            emptyHolderView.setVisibility(View.VISIBLE);

        if (contentContainer != null)
            contentContainer.setVisibility(View.GONE);
    }

    public final void loadOrders() {
        // Only the first page shows the blocking loading dialog. Later pages use the list's own
        // load indicator, which the observer ends with finishLoading.
        if (currentPage == 0)
            showLoadingDialog(OrdersHistory.class.getSimpleName());

        viewModel.getOrders(currentPage);
    }

    public final void observeOrders() {
        viewModel.observableOrders().observe(this, new ResourceObserver<OrdersHistory>(getResources()) {
            @Override
            public void onSuccess(@Nullable OrdersHistory data) {
                // The dialog is hidden under the same tag it was shown with. For later pages no
                // dialog was shown.
                hideLoadingDialog(OrdersHistory.class.getSimpleName());
                orderRecyclerView.finishLoading(true);

                // Rows are appended before the first-page check, so the empty test counts this
                // page's rows. A page 0 with 0 orders shows the empty holder.
                orderInfoList.addAll(data.getOrdersInfo());
                if (currentPage == 0) {
                    pageSize = data.getPageSize();
                    totalCount = data.getCount();
                    if (orderInfoList.size() == 0) {
                        showEmptyHolder();
                    } else {
                        showContent();
                        notifyAdapterOf();
                    }
                } else {
                    notifyAdapterOf();
                }
                // currentPage advances only on success. After an error the same page is requested
                // again on the next load, e.g. a failure on page 2 retries page 2.
                currentPage++;
            }

            @Override
            public void onError(@Nullable OrdersHistory data, @Nullable String message) {
                hideLoadingDialog(OrdersHistory.class.getSimpleName());
                // false here versus true on success tells the list the load failed. currentPage is
                // left unchanged.
                orderRecyclerView.finishLoading(false);
                new ErrorDialog(OrderListActivity.this, message).show();
            }

            @Override
            public void onLoading(@Nullable OrdersHistory data) {
            }
        });
    }

    public final void notifyAdapterOf() {
        adapter.notifyDataSetChanged();
    }
}
