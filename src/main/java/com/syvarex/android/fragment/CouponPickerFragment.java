/*
 * A dialog that slides up to list the user's earned coupons against the current basket. At UI
 * setup it reads the basket for the order manager's restaurant and binds an adapter over the
 * shared coupons list. Observing then asks the view model to start watching coupons and subscribes
 * to its resource LiveData. Each success refills the list with the earned coupons only, errors
 * open an ErrorDialog, and the hide and action buttons both dismiss.
 */
package com.syvarex.android.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewCouponPickerAdapter;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.viewmodel.BaseCouponObservingViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CouponPickerFragment extends BaseDialogFragment implements Injectable {

    /**
     * Created once and refilled in place; the adapter's constructor receives this same instance,
     * so onSuccess clears and adds rather than assigning a new list.
     */
    public ArrayList<Coupon> coupons = new ArrayList<>();
    public RecyclerView couponsRecyclerView;
    public LinearLayout actionButtonLayout;
    public ImageView hideImage;
    @Inject public ObservableOrderManager orderManager;
    @Inject public NewObservableBasketManager basketManager;
    @Inject public AppExecutors appExecutors;
    public Basket basket;

    @Inject public ViewModelProvider.Factory viewModelFactory;
    public BaseCouponObservingViewModel viewModel;

    public CouponPickerFragment() {
        // Required empty public constructor
    }

    public static CouponPickerFragment newInstance() {
        CouponPickerFragment fragment = new CouponPickerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The slide animation applies only when the dialog has a window; otherwise the dialog
            // is returned unchanged.
            dialog.getWindow().getAttributes().windowAnimations = R.style.FragmentDialogSlideInDownToUp;
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_coupon_picker, container, false);
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        getArguments();
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        couponsRecyclerView = view.findViewById(R.id.rclPickerList);
        actionButtonLayout = view.findViewById(R.id.lnlActionButton);
        hideImage = view.findViewById(R.id.imgHide);
        ViewGroup contentLayout = view.findViewById(R.id.lnlRootContainer);
        ViewGroup contentContainer = view.findViewById(R.id.lnlContentContainer);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        sendScreenViewEvent();
        // The basket is looked up once, for the restaurant the order manager holds at this moment,
        // and is handed to the adapter.
        basket = basketManager.getBasket(orderManager.getRestaurant());
        couponsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewCouponPickerAdapter couponPickerAdapter = new RecyclerViewCouponPickerAdapter(getContext(), coupons, orderManager, this, analyticsHelper, basket);
        couponsRecyclerView.setAdapter(couponPickerAdapter);
        hideImage.setOnClickListener(this::onHideClick);
        actionButtonLayout.setOnClickListener(this::onActionButtonClick);
    }

    @Override public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BaseCouponObservingViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();

        // The view model is told to observe coupons before its LiveData is subscribed to.
        viewModel.observeCoupons();
        subscribeToCoupons();
    }

    public void sendScreenViewEvent() {
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(this.getClass()));
    }

    private void onHideClick(View view){
        dismiss();
    }

    private void onActionButtonClick(View view){
        dismiss();
    }

    // region Coupons
    public final void subscribeToCoupons() {
        //noinspection ConstantConditions
        viewModel.couponsObservable().observe(this, new ResourceObserver<ArrayList<Coupon>>(getResources()) {
            // Shows the message in an ErrorDialog; the list and the data passed in are left
            // unchanged.
            @Override public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                new ErrorDialog(CouponPickerFragment.this.getContext(), message).show();
            }

            // Loading states are ignored, so the previous rows stay visible.
            @Override public void onLoading(@Nullable ArrayList<Coupon> data) {
            }

            // Keeps only what Coupon.getEarnedCoupons returns; five coupons with two earned leave
            // two rows. When none are earned the list stays empty, and the adapter is still
            // notified so old rows disappear. The adapter is the one set in initializeUiComponent.
            @Override public void onSuccess(@Nullable ArrayList<Coupon> data) {
                coupons.clear();
                ArrayList<Coupon> earnedCoupons = Coupon.getEarnedCoupons(data);
                if (ValidatorHelper.listSize(earnedCoupons) > 0) {
                    coupons.addAll(earnedCoupons);
                }
                couponsRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
