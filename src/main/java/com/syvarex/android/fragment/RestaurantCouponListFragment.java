/*
 * Shows the coupons of the current restaurant on a tab, switching between a list layout and an
 * empty-state layout. onCreate gets the view model and starts its coupon loading. initUiFields
 * binds the views. initializeUiComponent looks up the basket and builds the adapter, seeding it
 * from the latest value of the shared coupons subject. observe then registers observeCoupons, so
 * each later result flows into setCoupons. The coupons list is handed to the adapter by reference,
 * so setCoupons refills it in place and only notifies the adapter.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewCouponListAdapter;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.BaseCouponObservingViewModel;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class RestaurantCouponListFragment extends BaseFragment implements Injectable {

    public static final String TAG = "tag.RestaurantCouponListFragment";
    public RecyclerViewCouponListAdapter adapter;
    /**
     * Shared with the adapter by reference in initRecyclerView; replacing this object instead of
     * mutating it would leave the adapter showing the old list.
     */
    public ArrayList<Coupon> coupons = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout contentLayout;
    public LocaleAwareTextView emptyText;
    public LocaleAwareTextView couponCountText;
    public LinearLayout emptyLayout;
    public BaseCouponObservingViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;

    @Inject
    public AppExecutors appExecutors;

    @Inject
    public ObservableOrderManager orderManager;

    @Inject
    public NewObservableBasketManager basketManager;

    /**
     * Looked up for the current restaurant in initializeUiComponent before the adapter is built,
     * because the adapter takes it as a constructor argument.
     */
    public Basket basket;

    public RestaurantCouponListFragment() {
        // Required empty public constructor
    }

    public static RestaurantCouponListFragment newInstance() {
        return new RestaurantCouponListFragment();
    }

    /**
     * Clears first, so null or empty input ends with an empty list and the empty state, e.g. three
     * coupons leave the list with three entries and the content layout visible. couponCountText is
     * used without a null check, so initUiFields must have run.
     */
    public final void setCoupons(@Nullable ArrayList<Coupon> coupons) {
        this.coupons.clear();
        if (coupons != null && ValidatorHelper.listSize(coupons) > 0) {
            showCouponList();
            couponCountText.setText(R.string.couponTabHint);
            this.coupons.addAll(coupons);
            // Before initRecyclerView the adapter is null; the coupons still land in the shared
            // list and the adapter sees them once it is created.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } else {
            showEmptyState();
        }
    }

    public final void observeCoupons() {
        // The fragment itself is passed as owner; ResourceObserver turns each resource into one of
        // the three callbacks below.
        viewModel.couponsObservable().observe(this, new ResourceObserver<ArrayList<Coupon>>(getResources()) {
            @Override
            public void onSuccess(@Nullable ArrayList<Coupon> data) {
                setCoupons(data);
            }

            // Loading states are ignored, so the current list stays on screen until success or
            // error.
            @Override
            public void onLoading(@Nullable ArrayList<Coupon> data) {

            }

            @Override
            public void onError(@Nullable ArrayList<Coupon> data, @Nullable String errorMessage) {
                // An error only shows a dialog; the list keeps its previous contents.
                new ErrorDialog(getActivity(), errorMessage).show();
            }
        });
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.coupon);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports false until initUiFields has bound the list.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    /**
     * Needs recyclerView from initUiFields and basket from initializeUiComponent.
     */
    public final void initRecyclerView() {
        adapter = new RecyclerViewCouponListAdapter(getContext(), coupons, orderManager, analyticsHelper, basket);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The subject has no value until something is emitted; its data may itself be null, which
        // setCoupons turns into the empty state.
        if (couponsSubject.getValue() != null) {
            setCoupons(couponsSubject.getValue().data);
        }
    }

    public final void showCouponList() {
        // These layouts are null before initUiFields, so the calls are skipped rather than
        // failing.
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.GONE);
        if (contentLayout != null)
            contentLayout.setVisibility(View.VISIBLE);
    }

    public final void showEmptyState() {
        if (emptyLayout != null)
            emptyLayout.setVisibility(View.VISIBLE);
        if (contentLayout != null)
            contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        contentLayout = (LinearLayout) view.findViewById(R.id.lytContainer);
        emptyLayout = view.findViewById(R.id.lytEmptyHolder);
        emptyText = view.findViewById(R.id.txtEmptyHolder);
        couponCountText = view.findViewById(R.id.txtCouponCount);
        // Needs orderManager to hold a restaurant, since its vendor type title is formatted into
        // the empty text.
        emptyText.setText(getString(R.string.noCouponForVendor, orderManager.getRestaurant().getVendorTypeTitle()));
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // Must come before initRecyclerView, which passes basket to the adapter.
        basket = basketManager.getBasket(orderManager.getRestaurant());
        initRecyclerView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_coupons_list, container, false);
    }

    @Override
    public void observe() {
        super.observe();
        observeCoupons();
    }

    @Override
    public void onPageAppear() {
        super.onPageAppear();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
        analyticsHelper.setEvent("restaurant detail", "coupons");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment, and viewModelFactory must already be injected
        // when onCreate runs.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BaseCouponObservingViewModel.class);
        viewModel.observeCoupons();

    }
}
