/*
 * Lets the user choose a delivery address or switch to pickup for the current restaurant's basket,
 * shows the resulting delivery fee and invoice, and moves on to CheckoutActivity. onCreate sets
 * the basket context, loads the basket from basketManager and starts watching the selected
 * address. initializeUiComponent builds the pager pages, configures the delivery-type switch and
 * calls requestLocation. When the location observer fires, it detaches itself, optionally
 * refreshes the vendor details, requests per-address delivery fees and starts observing basket
 * state. Basket-state updates drive the invoice, the fee text, the switch position and the
 * dataLoaded flag, which gates proceedToCheckout.
 */
package com.syvarex.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.model.LatLng;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.adapter.ViewPagerAdapterAddressPicker;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.AddressPickerListFragment;
import com.syvarex.android.fragment.AddressPickerMapFragment;
import com.syvarex.android.fragment.BaseFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.ui.model.VendorDetailModel;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.NoSwipeViewPager;
import com.syvarex.android.view.OnlineInvoiceLayout;
import com.syvarex.android.view.Switch;
import com.syvarex.android.viewmodel.AddressPickerViewModelBase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class AddressPickerActivity extends BaseActivity {

    /**
     * Intent extra read in checkPassedData; when true, vendor details are reloaded before delivery
     * fees are requested.
     */
    public static final String ARG_SHOULD_REFRESH_VENDOR = "ARG_SHOULD_REFRESH_VENDOR";

    @Inject
    public NewObservableBasketManager basketManager;

    @Inject
    public ObservableOrderManager observableOrderManager;

    @Inject
    public ObservableAddressBarState observableAddressBarState;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public LocaleAwareTextView deliveryPriceText;
    public ImageView deliveryToggleImage;
    public ViewGroup deliveryFeeDescriptionContainer;
    public ImageView deliveryFeeImage;

    public LocaleAwareTextView deliveryFeeDescriptionText;
    public LocaleAwareTextView deliveryFeeLandingText;


    public ViewGroup mainButtonContainer;
    public OnlineInvoiceLayout invoiceLayout;
    public ProgressWheel progressWheel;
    public Switch deliveryTypeSwitch;
    public View fixBugSpace;
    public NoSwipeViewPager viewPager;

    /**
     * Stays false when the extra is absent. The location observer reads it to choose between the
     * vendor-refresh path and the direct fee request.
     */
    public boolean shouldRefreshVendor = false;
    /**
     * Starts false and is false again whenever basket state is loading or reports stillLoading;
     * proceedToCheckout silently does nothing until it becomes true.
     */
    public boolean dataLoaded;

    /**
     * Created anew on each requestLocation call; both the location observer and onStop remove this
     * activity's observers from it.
     */
    public LocationLiveData locationLiveData;

    public ViewGroup topDescriptionContainer;

    public AddressPickerViewModelBase viewModel;

    /**
     * Basket for the order manager's current restaurant, fetched in onCreate. The event builders,
     * the fee request and the basket commands all read it.
     */
    public Basket basket;

    public View.OnClickListener nextStepClickListener = this::onNextStepClick;

    public View.OnClickListener invoiceToggleClickListener = this::onInvoiceToggleClick;

    /**
     * Builds the analytics event logged on back navigation; vendor id and detail come from the
     * order manager's restaurant, and the last field is the basket's food count as text.
     */
    private KeplerEvent buildAddressPickerEvent() {
        return new KeplerEvent(
                "address picker",
                String.valueOf(observableOrderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basket.getFoodCount()));
    }

    private void onDeliveryTypeChanged(CompoundButton compoundButton, boolean isDelivery) {
        setDeliveryType(isDelivery, true);
    }

    private KeplerEvent buildCheckoutEvent() {
        return new KeplerEvent(
                "address picker",
                String.valueOf(observableOrderManager.getRestaurant().getId()),
                new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                String.valueOf(basket.getFoodCount()));
    }

    private void onNextStepClick(View view) {
        proceedToCheckout();
    }

    private void onInvoiceToggleClick(View view) {
        toggleInvoice();
    }

    /**
     * Opens a web page about the delivery fee. The coordinates start as the restaurant's location,
     * are replaced by the selected address when there is one, and otherwise by the address bar's
     * location when its state is set.
     */
    private void onDeliveryFeeClick(View view) {

        LatLng latLng = new LatLng(
                observableOrderManager.getRestaurant().getLat(),
                observableOrderManager.getRestaurant().getLon());

        if (viewModel.selectedAddress != null) {
            latLng = new LatLng(
                    viewModel.selectedAddress.getLatitude(),
                    viewModel.selectedAddress.getLongitude());
        } else if (observableAddressBarState.getAddressBarState() != null) {
            latLng = observableAddressBarState.getAddressBarState().getLatLng();
        }


        analyticsHelper.logKeplerEvent(
                "cost_info",
                () -> new KeplerEvent(
                        "address_pay", "",
                        new KeplerEvent.NoDetail(),
                        "click", "-1", -1));

        Restaurant restaurant = observableOrderManager.getRestaurant();

        // The URL format string receives, in order, the website link, the vendor code, the
        // latitude, the longitude and the express flag, each as text.
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.Companion.getARG_TITLE(), getString(R.string.deliveryFeeLanding));
        bundle.putString(WebViewActivity.Companion.getARG_URL(),

                getString(
                        R.string.deliveryFeeLandingUrl,
                        getString(R.string.websiteLink),
                        restaurant.getVendorCode(),
                        String.valueOf(latLng.latitude),
                        String.valueOf(latLng.longitude),
                        String.valueOf(restaurant.isZFExpress())
                ));

        IntentHelper.startActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * Shows the loading state, which also disables the delivery-type switch, then observes a fresh
     * LocationLiveData with 2000 ms passed as the deadline.
     */
    public final void requestLocation() {
        setLoading(true);
        locationLiveData = new LocationLiveData(this);
        locationLiveData.observeWithDeadline(this, locationObserver, 2000L);
    }

    public Observer<LocationState> locationObserver = new Observer<LocationState>() {

        @Override
        public void onChanged(@Nullable LocationState locationState) {
            // Detaching first means the rest of this method runs once per requestLocation call,
            // even if more location states arrive; the state itself is only logged.
            locationLiveData.removeObservers(AddressPickerActivity.this);
            Timber.e("LocationState is %s", locationState);
            // With the refresh flag set, the fee request waits until the vendor detail loads
            // successfully; otherwise it is issued at once.
            if (shouldRefreshVendor)
                observeVendorDetail();
            else
                getUserAddressesDeliveryFee();
            // Basket-state observation starts on both paths, so dataLoaded and the loading
            // indicator change only from here on.
            observeBasketState();
        }
    };

    /**
     * The loading dialog is keyed by VendorDetailModel's simple name, so show and hide match. On
     * success the delivery info is redrawn from the refreshed restaurant before fees are
     * requested.
     */
    public final void observeVendorDetail() {
        viewModel.observeRestaurant(basket)
                .observe(this, new ResourceObserver(getResources()) {
                    @Override
                    public void onSuccess(@Nullable Object model) {
                        hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                        updateDeliveryInfo();
                        getUserAddressesDeliveryFee();
                    }

                    @Override
                    public void onError(@Nullable Object recyclerModel, @Nullable String message, int code) {
                        // A redirect code hands off to getZooketDetail and returns without hiding
                        // the loading dialog or showing an error.
                        if (code == ApiConstants.ERROR_CODE_REDIRECT) {
                            viewModel.getZooketDetail(basket);
                            return;
                        }
                        hideLoadingDialog(VendorDetailModel.class.getSimpleName());
                        new ErrorDialog(AddressPickerActivity.this, message).show();
                    }

                    @Override
                    public void onLoading(@Nullable Object recyclerModel) {
                        showLoadingDialog(VendorDetailModel.class.getSimpleName());
                    }
                });
    }

    /**
     * While loading, the switch is disabled so the expedition type cannot change in the middle of
     * a request.
     */
    public final void setLoading(boolean isLoading) {
        if (!isLoading) {
            progressWheel.setVisibility(View.GONE);
            invoiceLayout.setLoading(false);
            deliveryTypeSwitch.setEnabled(true);
        } else {
            invoiceLayout.setLoading(true);
            progressWheel.setVisibility(View.VISIBLE);
            deliveryTypeSwitch.setEnabled(false);
        }
    }

    public final void collapseInvoice() {
        invoiceLayout.collapse();
        deliveryToggleImage.setImageResource(R.drawable.svg_arrow_up_gray);
    }

    /**
     * Picks the express or vendor-delivery description, colour and icon from the restaurant's
     * isZFExpress flag; the landing text is underlined in both cases.
     */
    public final void updateDeliveryInfo() {
        Restaurant restaurant = observableOrderManager.getRestaurant();
        if (restaurant.isZFExpress()) {
            deliveryFeeDescriptionText.setTextColor(getResources().getColor(R.color.colorPrimary));
            deliveryFeeImage.setImageResource(R.drawable.svg_express_color_primary);
            deliveryFeeDescriptionText.setText(R.string.snappExpressDeliveryText);
        } else {
            deliveryFeeDescriptionText.setTextColor(getResources().getColor(R.color.textColorDarkInput));
            deliveryFeeImage.setImageResource(R.drawable.svg_vendor_biker_color_black);
            deliveryFeeDescriptionText.setText(getString(R.string.vendorDeliveryText, restaurant.getVendorTypeTitle()));
        }

        Utils.drawTextViewUnderline(deliveryFeeLandingText);
    }

    public final void proceedToCheckout() {
        // An address is required unless the expedition type is PICKUP; a null expedition type also
        // requires one.
        if (viewModel.selectedAddress == null && !"PICKUP".equals(observableOrderManager.getExpeditionType())) {
            Toast.makeText(this, getString(R.string.selectAnAddressPlease), Toast.LENGTH_SHORT).show();
            return;
        }
        // Returns without feedback while basket data is still loading.
        if (!dataLoaded)
            return;
        analyticsHelper.logKeplerEvent("next", this::buildCheckoutEvent);
        IntentHelper.startActivity(this, CheckoutActivity.class);
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        // Extras are null when the activity starts without any; the flag then keeps its false
        // default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(ARG_SHOULD_REFRESH_VENDOR))
                shouldRefreshVendor = extras.getBoolean(ARG_SHOULD_REFRESH_VENDOR);
        }
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();
        analyticsHelper.logKeplerEvent("back", this::buildAddressPickerEvent);
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pagePickAddress);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        deliveryPriceText = findViewById(R.id.txtDeliveryPrice);
        deliveryToggleImage = findViewById(R.id.imgToggleButton);
        deliveryFeeDescriptionContainer = findViewById(R.id.lytDeliveryFeeDescription);
        deliveryFeeImage = findViewById(R.id.imgDeliveryFee);
        deliveryFeeDescriptionText = findViewById(R.id.txtDeliveryFeeDescription);
        deliveryFeeLandingText = findViewById(R.id.txtDeliveryFeeLanding);

        mainButtonContainer = findViewById(R.id.lytMainButton);
        invoiceLayout = findViewById(R.id.lytInvoiceContainer);
        progressWheel = findViewById(R.id.prgNextStep);
        deliveryTypeSwitch = findViewById(R.id.swhDeliveryType);
        fixBugSpace = findViewById(R.id.spaceFixBug);
        viewPager = findViewById(R.id.vpgAddressPicker);

        topDescriptionContainer = findViewById(R.id.lytTopDescription);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        List<BaseFragment> pagerFragments = new ArrayList<>();

        // Pages are added in a fixed order: the list for biker delivery first, then the map for
        // in-place delivery. This matches setDeliveryType, which uses page 0 for delivery and page
        // 1 for pickup.
        if (observableOrderManager.getRestaurant().hasDelivery())
            pagerFragments.add(AddressPickerListFragment.newInstance());

        if (observableOrderManager.getRestaurant().isInPlaceDelivery())
            pagerFragments.add(AddressPickerMapFragment.Companion.newInstance());


        // Swiping is turned off, so the page changes only through setDeliveryType.
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(new ViewPagerAdapterAddressPicker(getSupportFragmentManager(), pagerFragments));

        deliveryTypeSwitch.setConfig(Switch.Config
                .defaultConfig(this)
                .setSelectedThumbBackground(R.drawable.tumb_pink_filled)
                .setThumbBackground(R.drawable.tumb_pink_filled)
                .setSelectedTextColor(Color.WHITE)
                .setTextColor(ContextCompat.getColor(this, R.color.textColorDarkThird))
                .setRightOptionText(getString(R.string.inPlaceDelivery))
                .setLeftOptionText(getString(R.string.deliverByBiker))
        );
        deliveryTypeSwitch.setOnCheckedChangeListener(this::onDeliveryTypeChanged);

        // The switch and spacer show only when both pages exist. For example, a restaurant with
        // both delivery and in-place delivery gets two pages and a visible switch; with one page
        // both are hidden.
        if (ValidatorHelper.listSize(pagerFragments) > 1) {
            deliveryTypeSwitch.setVisibility(View.VISIBLE);
            fixBugSpace.setVisibility(View.VISIBLE);
        } else {
            deliveryTypeSwitch.setVisibility(View.GONE);
            fixBugSpace.setVisibility(View.GONE);
        }

        updateDeliveryInfo();

        bindClickListeners();

        // requestLocation comes last, because it starts the chain that requests fees and basket
        // state.
        viewModel.getBanks();
        requestLocation();
    }

    /**
     * sendAction is true when the user flips the switch and false when processData mirrors the
     * basket, so syncing from basket state never sends a SetExpeditionType command back. Delivery
     * selects page 0 and expands the top description; pickup selects page 1 and collapses it.
     */
    public final void setDeliveryType(boolean isDelivery, boolean sendAction) {
        // The non-notifying setter keeps this programmatic change from triggering
        // onDeliveryTypeChanged, which would call this method again.
        deliveryTypeSwitch.setCheckedWithoutNotifyingListeners(isDelivery);
        observableOrderManager.setExpeditionType(isDelivery ? "DELIVERY" : "PICKUP");
        viewPager.setCurrentItem(isDelivery ? 0 : 1, false);
        if (isDelivery)
            Utils.expand(topDescriptionContainer);
        else
            Utils.collapse(topDescriptionContainer);
        if (sendAction)
            observableOrderManager.sendActions(basket, false, BasketCommand.Companion.SetExpeditionType(isDelivery ? "DELIVERY" : "PICKUP"));
    }

    public final void bindClickListeners() {
        mainButtonContainer.setOnClickListener(nextStepClickListener);
        deliveryToggleImage.setOnClickListener(invoiceToggleClickListener);
        // The arrow and the invoice layout share one listener, so tapping either one toggles the
        // same invoice.
        invoiceLayout.setOnClickListener(invoiceToggleClickListener);
        deliveryFeeDescriptionContainer.setOnClickListener(this::onDeliveryFeeClick);
    }

    @Override
    public void initializeViewModel() {
        // Uses the injected factory, so viewModelFactory must be set before this runs.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AddressPickerViewModelBase.class);
    }

    public final void observe() {
        observeSelectedAddress();
    }

    public final void observeSelectedAddress() {
        viewModel.observableSetAddress().observe(this, new ResourceObserver<Address>(getResources()) {

            @Override
            public void onLoading(@Nullable Address data) {

            }

            @Override
            public void onSuccess(@Nullable Address data) {
                // Stores the address the view model reported, then asks the view model to apply
                // the selection.
                viewModel.selectedAddress = data;
                viewModel.setSelectedAddress();
            }

            @Override
            public void onError(@Nullable Address data, @Nullable String message) {
                // A null message becomes an empty string so the switch does not throw. Only the
                // ADDRESS_NOT_CONFIRM code shows a dialog, with a fixed message; other errors are
                // ignored.
                switch (message == null ? "" : message) {
                    case "ADDRESS_NOT_CONFIRM":
                        new ErrorDialog(AddressPickerActivity.this, "آدرس انتخاب شده تایید نشده است و قابل استفاده نمی باشد.").show();
                        break;
                }
            }
        });
    }

    public final void observeBasketState() {
        viewModel.getBasketStateLiveData().observe(this, new ResourceObserver<BasketState>(getResources()) {

            @Override
            public void onLoading(@Nullable BasketState model) {
                // Marks data as not loaded and shows the loading state, which blocks checkout and
                // the switch.
                dataLoaded = false;
                setLoading(!dataLoaded);
            }

            @Override
            public void onSuccess(@Nullable BasketState model) {
                processData(model);
            }

            @Override
            public void onError(@Nullable BasketState model, @Nullable String message) {
                // Error states can still carry basket data, so that data is processed before any
                // dialog appears; blank messages show no dialog.
                processData(model);
                if (ValidatorHelper.isValidString(message)) {
                    new ErrorDialog(AddressPickerActivity.this, message).show();
                }
            }

            public void processData(@Nullable BasketState model) {
                if (model != null) {
                    // Refreshes the invoice, adopts the basket's address as the selected one, and
                    // later sets the switch from the basket's expedition type without sending a
                    // command back.
                    showError(model.getMessage(), null);
                    invoiceLayout.setInvoice(model.getBasket().getVisiblePrices(), model.getBasket().getTotal());
                    viewModel.selectedAddress = model.getBasket().getAddress();
                    viewModel.setSelectedAddress();
                    invoiceLayout.setInvoice(model.getBasket().getVisiblePrices(), model.getBasket().getTotal());
                    // Shows the basket address's delivery fee, or the restaurant's service fee
                    // when the basket has no address. For example, a fee of 0 shows the free
                    // label, while 15000 is shown through formattedToman after
                    // formattedPersianNumber.
                    int fee = model.getBasket().getAddress() != null ? model.getBasket().getAddress().getDeliveryFee() : observableOrderManager.getRestaurant().getServiceFee();
                    if (fee == 0)
                        deliveryPriceText.setText(getString(R.string.free));
                    else
                        deliveryPriceText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(fee)));
                    setDeliveryType(!"PICKUP".equals(model.getBasket().getExpeditionType()), false);
                    // Loading stays on while the state reports stillLoading. A null model sets
                    // dataLoaded to true, so the screen is not left blocked.
                    dataLoaded = !model.getStillLoading();
                } else {
                    dataLoaded = true;
                }

                setLoading(!dataLoaded);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful add-or-edit result that carries extras; a result without the
        // created flag changes nothing.
        if (requestCode == AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (data.getBooleanExtra("ARG_IS_ADDRESS_CREATED", false)) {
                // The new address id, or -1 if absent, is stored on the view model before fees are
                // reloaded.
                viewModel.createdAddressId = data.getIntExtra("ARG_IS_ADDRESS_ID", -1);
                getUserAddressesDeliveryFee();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The basket context is set before the layout and basket load, and set again in onResume
        // each time the screen returns to the foreground.
        observableOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_ADDRESS_LIST);

        setContentView(R.layout.activity_address_picker);
        basket = basketManager.getBasket(observableOrderManager.getRestaurant());
        // Only the selected-address observer is registered here; the location and basket-state
        // observers start later, through initializeUiComponent.
        observe();
    }

    @Override
    public void sendScreenViewEvent() {
        if (MyApplication.applicationContext != null)
            analyticsHelper.setScreenName("AddressList");
    }

    @Override
    public void onResume() {
        super.onResume();
        observableOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_ADDRESS_LIST);
    }

    public final void expandInvoice() {
        analyticsHelper.logKeplerEvent(
                "factor_info",
                () -> new KeplerEvent(
                        "address_pay", "",
                        new KeplerEvent.NoDetail(),
                        "click",
                        "-1",
                        -1));
        invoiceLayout.expand();
        deliveryToggleImage.setImageResource(R.drawable.svg_arrow_down_gray);
    }

    public final void toggleInvoice() {
        // The arrow points down while the invoice is expanded and up while it is collapsed;
        // expanding also logs an analytics event, collapsing does not.
        if (invoiceLayout.isExpand())
            collapseInvoice();
        else
            expandInvoice();
    }

    /**
     * Sends the vendor code, plus the saved pre-order's date value when the basket has one;
     * otherwise the date is an empty string.
     */
    public void getUserAddressesDeliveryFee() {
        viewModel.getAddresses(
                new GetUserAddressDeliveryFeeRequest(
                        observableOrderManager.getRestaurant().getVendorCode(),
                        observableOrderManager.isPreOrderSaved(basket) ? basket.getPreorderDateItem().getValue() : ""));

    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes this activity's observers from the location source, so a late location result
        // cannot start the fee and basket requests after the screen stops.
        locationLiveData.removeObservers(this);
    }
}
