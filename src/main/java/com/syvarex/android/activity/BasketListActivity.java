/*
 * Runs the basket screen: a product list with quantities and coupon controls, an expandable
 * invoice, an optional pre-order line, an order-description row and a checkout button. onCreate
 * sets the order manager's basket context and restaurant, then subscribes to three sources. These
 * are the basket itself (refreshes the adapter and closes the screen when it empties), the shared
 * coupon subject (toggles the adapter's coupon controls) and the view model's basket state (fills
 * the invoice and the basketReady flag). basketReady gates checkout, so the button does nothing
 * while a state update is loading. The description is edited either through a picker fragment of
 * server suggestions or through OrderDescriptionActivity under request code 362, and only a
 * RESULT_OK from that activity writes it into the basket.
 */
package com.syvarex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewBasketProductListAdapter;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.checkout.CheckoutActivity;
import com.syvarex.android.checkout.description.OrderDescriptionActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.CommentPickerFragment;
import com.syvarex.android.fragment.CouponPickerFragment;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.OnBasketProductListClickListener;
import com.syvarex.android.interfaces.OnCommentPickerButtonsClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketCommand;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Topping;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.OnlineInvoiceLayout;
import com.syvarex.android.viewmodel.BasketListViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;

import javax.inject.Inject;

public class BasketListActivity extends BaseProductActionsActivity implements OnCommentPickerButtonsClickListener {

    /**
     * Factory passed to ViewModelProviders in initializeViewModel to build the
     * BasketListViewModel.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Carries every basket mutation made here (add, remove, coupon delete, clear, description
     * save) and supplies the current restaurant; onCreate points it at the basket's vendor.
     */
    @Inject
    public ObservableOrderManager observableOrderManager;

    /**
     * Built in initializeUiComponent; the coupon subscriber checks it for null before touching it.
     */
    public RecyclerViewBasketProductListAdapter productAdapter;

    @Inject
    public AppExecutors appExecutors;

    /**
     * Being a BehaviorSubject, it hands its latest coupon resource to observeCoupons as soon as it
     * subscribes, then every later one.
     */
    @Inject
    public BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;

    /**
     * Tapping this container runs validateAndCheckout.
     */
    public ViewGroup actionButtonContainer;

    @Inject
    public UserManager userManager;

    /**
     * Maps each basket food to its quantity; the basket observer replaces the whole map on every
     * emission, and validateAndCheckout sums prices from it.
     */
    public HashMap<Food, Integer> foodQuantities = new HashMap<>();

    public LinearLayout preOrderContainer;
    public LinearLayout priceDetailsContainer;

    public ViewGroup orderDescriptionLayout;

    public RelativeLayout priceDetailsBoxContainer;

    public LocaleAwareTextView actionButtonLabel;
    public LocaleAwareTextView preOrderDetails;
    public RTextView descriptionLabel;
    public ImageView actionButtonIcon;
    public OnlineInvoiceLayout invoiceLayout;
    public Address address;
    public ImageView toggleButton;
    public ProgressWheel progressWheel;
    public RecyclerView productList;
    /**
     * False while a basket state update is loading; proceedToCheckout returns early until it turns
     * true again.
     */
    public boolean basketReady;
    /**
     * Current description text; overwritten from the basket in initializeUiComponent, by a picked
     * suggestion, or by the OrderDescriptionActivity result.
     */
    public String orderDescription = "";
    /**
     * Deduplicated description suggestions from the server; while non-empty and no description is
     * set, tapping the description row opens the picker instead of the editor.
     */
    public ArrayList<String> commentOptions = new ArrayList<>();

    /**
     * Holds the coupon subscription so onDestroy can dispose it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Activity context) {
        IntentHelper.startActivity(context, BasketListActivity.class);
    }

    @Override
    public String getAnalyticsTag() {
        return "BasketList";
    }

    @Override
    public String getPageTitle() {
        // Title is the basket-list string, a space, then the current restaurant's title.
        Restaurant vendor = observableOrderManager.getRestaurant();
        return getString(R.string.pageBasketList) + " " + vendor.getTitle();
    }

    @Override
    public int getFirstMenuImageResource() {
        return R.drawable.svg_delete_dark;
    }

    @Override
    public boolean isInboxEnabled() {
        return false;
    }

    /**
     * Returns false; this screen subscribes to the basket itself in observeOrderBasketManager.
     */
    @Override
    public boolean shouldObserveBasketManager() {
        return false;
    }

    /**
     * Overrides the base behaviour with an empty body.
     */
    @Override
    public void checkProductsStock() {
    }

    /**
     * Binds the view fields that initializeUiComponent, the click listener and the observers use
     * afterwards.
     */
    @Override
    public void initUiFields() {
        super.initUiFields();
        invoiceLayout = findViewById(R.id.lytInvoiceContainer);
        priceDetailsBoxContainer = findViewById(R.id.lnlPriceDetailsBoxContainer);
        actionButtonContainer = findViewById(R.id.lnlActionButtonContainer);
        preOrderContainer = findViewById(R.id.lnlPreOrderContainer);
        priceDetailsContainer = findViewById(R.id.lnlPriceDetailsContainer);
        orderDescriptionLayout = findViewById(R.id.lytOrderDescription);
        actionButtonLabel = findViewById(R.id.txtActionButtonLabel);
        preOrderDetails = findViewById(R.id.txtPreOrderDetails);
        descriptionLabel = findViewById(R.id.txtDescriptionLabel);
        actionButtonIcon = findViewById(R.id.imgActionButtonIcon);
        toggleButton = findViewById(R.id.imgToggleButton);
        productList = findViewById(R.id.rcvBasketProductList);
        progressWheel = findViewById(R.id.prgNextStep);
    }

    @Override
    public void initializeViewModel() {
        // The view model lands in the inherited viewModel field and is later cast to
        // BasketListViewModel and BaseBasketStateObserverViewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BasketListViewModel.class);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        productList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the current quantity map and selected coupon; its callbacks change the
        // basket only through observableOrderManager and then log analytics.
        productAdapter = new RecyclerViewBasketProductListAdapter(this, foodQuantities, new OnBasketProductListClickListener() {
            @Override
            public void onAddButtonClick(int position, Food food) {
                // Adds one unit of the tapped food with the source label "basket"; the row
                // position is not used.
                observableOrderManager.putFood(basket, food, false, "basket");
                // The event is passed as a lambda, so the KeplerEvent object is only built when
                // the helper calls it.
                analyticsHelper.logKeplerEvent(
                        "product",
                        () -> new KeplerEvent(
                                "basket",
                                String.valueOf(food.getId()),
                                new KeplerEvent.ProductDetail(food),
                                "add_basket",
                                "-1",
                                -1,
                                String.valueOf(food.getId())
                        )
                );
            }

            @Override
            public void onRemoveButtonClick(int position, Food food) {
                // Mirror of the add callback, removing one unit of the food.
                observableOrderManager.removeFood(basket, food, true, "basket");
                analyticsHelper.logKeplerEvent(
                        "product",
                        () -> new KeplerEvent(
                                "basket",
                                String.valueOf(food.getId()),
                                new KeplerEvent.ProductDetail(food),
                                "remove_basket",
                                "-1",
                                -1,
                                String.valueOf(food.getId())
                        )
                );
            }

            @Override
            public void onCouponChange() {
                analyticsHelper.setEvent("coupon edit button", "");
                // Opens the coupon picker as a dialog fragment tagged with its class name.
                CouponPickerFragment.newInstance()
                        .show(getSupportFragmentManager(), CouponPickerFragment.class.getSimpleName());
            }

            @Override
            public void onCouponRemove() {
                analyticsHelper.setEvent("coupon delete button", "basket");
                // The user sees the removal toast before the coupon is deleted from the basket.
                Toast.makeText(
                        BasketListActivity.this,
                        getString(R.string.couponRemovedFromBasket),
                        Toast.LENGTH_LONG,
                        20
                ).show();
                observableOrderManager.deleteCoupon(basket);
            }

        }, basket.getSelectedCoupon());
        productList.setAdapter(productAdapter);
        // One listener serves four views and dispatches on the clicked view's id.
        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.lnlActionButtonContainer:
                    validateAndCheckout();
                    break;
                case R.id.lnlPriceDetailsBoxContainer:
                // The price box and the arrow both toggle the invoice.
                case R.id.imgToggleButton:
                    toggleInvoice();
                    break;
                case R.id.lytOrderDescription:
                    analyticsHelper.logKeplerEvent(
                            "description",
                            () -> new KeplerEvent(
                                    "basket",
                                    String.valueOf(observableOrderManager.getRestaurant().getId()),
                                    new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                                    "click",
                                    "-1",
                                    -1,
                                    String.valueOf(basket.getFoodCount())
                            )
                    );
                    // Chooses the picker or the editor. Example: with suggestions and an empty
                    // description, the picker opens; with the description "extra sauce", the
                    // editor opens pre-filled with that text.
                    if (commentOptions.size() > 0 && !ValidatorHelper.isValidString(orderDescription)) {
                        // Without this check a second tap would add another picker fragment under
                        // the same tag.
                        if (!isCommentPickerFragmentShowing()) {
                            showCommentPicker(commentOptions);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(OrderDescriptionActivity.Companion.getARG_DESCRIPTION(), orderDescription);
                        // Request code 362 is the one onActivityResult reacts to.
                        IntentHelper.startActivityForResult(this, OrderDescriptionActivity.class, 362, bundle);
                    }
                    break;
            }
        };
        actionButtonContainer.setOnClickListener(clickListener);
        toggleButton.setOnClickListener(clickListener);
        orderDescriptionLayout.setOnClickListener(clickListener);
        priceDetailsBoxContainer.setOnClickListener(clickListener);
        // Logged-in users are sent on to address selection; guests see a sign-in or register
        // label. onResume repeats this so the label follows a login made elsewhere.
        if (userManager.isUserLogin()) {
            actionButtonLabel.setText(getString(R.string.chooseAddress));
            actionButtonIcon.setImageResource(R.drawable.svg_location_white);
        } else {
            actionButtonLabel.setText(getString(R.string.enter) + " / " + getString(R.string.registerAndContinue));
            actionButtonIcon.setImageResource(R.drawable.svg_user_white);
        }
        // When a pre-order is saved, the line shows the prefix string, the date group name, " - "
        // and the time item label.
        if (observableOrderManager.isPreOrderSaved(basket)) {
            preOrderContainer.setVisibility(View.VISIBLE);
            preOrderDetails.setText(getString(R.string.deliveryTimePrefix)
                    + basket.getPreorderDateGroup().getGroupName() + " - " + basket.getPreorderDateItem().getLabel());
        } else {
            preOrderContainer.setVisibility(View.GONE);
        }
        // Starts from the description already stored in the basket; a non-empty one turns the row
        // label into edit.
        orderDescription = basket.getOrderDescription();
        if (ValidatorHelper.isValidString(orderDescription)) {
            descriptionLabel.setText(getString(R.string.edit));
        }
    }

    /**
     * Checks the minimum order before checkout. Each food adds price × quantity, and each selected
     * topping adds its own price × the same quantity. Example: a 50000 food ×2 with one 5000
     * topping gives 100000 + 10000 = 110000. An empty map only shows the empty-basket toast.
     */
    public final void validateAndCheckout() {
        if (foodQuantities.size() > 0) {
            int total = 0;
            for (Food food : foodQuantities.keySet()) {
                total += food.getPrice() * foodQuantities.get(food);
                for (Topping topping : food.getSelectedToppings()) {
                    total += topping.getPrice() * foodQuantities.get(food);
                }
            }
            // The restaurant's minimum order is a string parsed with Integer.parseInt, so a
            // non-numeric value throws NumberFormatException here.
            if (total >= Integer.parseInt(observableOrderManager.getRestaurant().getMinOrder())) {
                proceedToCheckout();
            } else {
                // The error shows the computed total, the vendor type title and the minimum order.
                new ErrorDialog(this, getString(R.string.minimumOrderPriceError, String.valueOf(total), observableOrderManager.getRestaurant().getVendorTypeTitle(), observableOrderManager.getRestaurant().getMinOrder())).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.yourBasketIsEmpty), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(AddressBarState state) {
        super.onSuccess(state);

        // Only an address-carrying state replaces the stored address; any other state leaves the
        // previous one in place.
        if (state instanceof AddressBarStateAddress) {
            this.address = ((AddressBarStateAddress) state).getAddress();
        }

        // The kept address takes the current restaurant's delivery fee.
        if (address != null)
            address.setDeliveryFee(observableOrderManager.getRestaurant().getDeliveryFee());
    }

    @Override
    public void onBasketBarClicked() {
    }

    @Override
    public void onFirstMenuClicked() {
        super.onFirstMenuClicked();
        // Logs the delete tap with the food count before asking for confirmation.
        BasketListActivity.this.analyticsHelper.logKeplerEvent(
                "delete",
                () -> new KeplerEvent(
                        "basket",
                        observableOrderManager.getRestaurant().getId(),
                        new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                        "click",
                        "-1",
                        -1,
                        String.valueOf(basket.getFoodCount())
                )
        );

        new ConfirmDialog(this, getString(R.string.yes), getString(R.string.no), getString(R.string.areYouSureClearBasket), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                // Clearing the basket is followed directly by closing the screen.
                observableOrderManager.clearBasket(basket);
                finishWithAnimation();
            }

            @Override
            public void onNo() {
            }
        }).show();
    }

    @Override
    public void finishWithAnimation() {
        // Back first closes an open comment picker and only otherwise finishes and logs. The
        // empty-basket observer and the clear dialog also come through here, so with the picker
        // open they only close the picker.
        if (isCommentPickerFragmentShowing())
            hideCommentPicker(true);
        else {
            super.finishWithAnimation();
            analyticsHelper.logKeplerEvent("back",
                    () -> new KeplerEvent(
                            "basket",
                            String.valueOf(observableOrderManager.getRestaurant().getId()),
                            new KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                            "click",
                            "-1",
                            -1,
                            String.valueOf(basket.getFoodCount())
                    )
            );
        }
    }

    public final void proceedToCheckout() {
        // Ignores taps while the basket state is still loading.
        if (!basketReady)
            return;
        analyticsHelper.logKeplerEvent(
                "next",
                () -> new KeplerEvent(
                        "basket",
                        "",
                        new KeplerEvent.NoDetail(),
                        "click",
                        "-1",
                        -1
                )
        );
        // Logged-in users go straight to CheckoutActivity. Guests have their selected coupon
        // finalized, then the login screen opens with ARG_LAUNCHER_ACTIVITY set to 2.
        if (userManager.isUserLogin())
            openCheckout();
        else {
            observableOrderManager.finalizeSelectedCoupon(basket);
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_LAUNCHER_ACTIVITY", 2);
            IntentHelper.startLoginActivity(this, bundle);
        }

    }

    public final void openCheckout() {
        IntentHelper.startActivity(BasketListActivity.this, CheckoutActivity.class);
    }

    public final void observeCoupons() {
        // Subscribes on the disk IO executor but delivers on the main thread, because the
        // callbacks show dialogs and update the adapter.
        disposables.add(couponsSubject
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<ArrayList<Coupon>>(getResources()) {
                    @Override
                    public void onError(@Nullable ArrayList<Coupon> data, @Nullable String errorMessage) {
                        // Errors surface as a dialog with the server message.
                        new ErrorDialog(BasketListActivity.this, errorMessage).show();
                    }

                    @Override
                    public void onLoading(@Nullable ArrayList<Coupon> data) {
                    }

                    @Override
                    public void onSuccess(@Nullable ArrayList<Coupon> data) {
                        if (productAdapter != null) {
                            // Coupon changing is enabled only when more than one earned coupon
                            // exists, for example two or more; the adapter is then redrawn with
                            // the basket's selected coupon.
                            productAdapter.setChangeCouponEnabled(Coupon.getEarnedCoupons(data).size() > 1);
                            productAdapter.setSelectedCoupon(basket.getSelectedCoupon());
                            productAdapter.notifyDataSetChanged();
                        }
                    }
                })
        );
    }

    @Override
    public void observeBasketState() {
        ((BaseBasketStateObserverViewModel) viewModel).getBasketStateLiveData()
                .observe(this, new ResourceObserver<BasketState>(getResources()) {
                    // Shared by success and error. It shows any message, then clears the message
                    // and navigateOnSuccess on the state object, so LiveData re-delivering the
                    // same object to a new observer does not show it again.
                    public void processData(@Nullable final BasketState data) {
                        if (data != null) {
                            BasketListActivity.this.showError(data.getMessage(), null);
                            data.setMessage("");
                            data.setNavigateOnSuccess(false);

                            // The invoice gets the basket's visible prices and total; the basket
                            // counts as ready unless the state reports it is still loading.
                            invoiceLayout.setInvoice(data.getBasket().getVisiblePrices(), data.getBasket().getTotal());
                            basketReady = !data.getStillLoading();
                        } else {
                            // A null state counts as ready, which unblocks checkout.
                            basketReady = true;
                        }
                        updateLoadingState();
                    }

                    @Override
                    public void onSuccess(@Nullable BasketState data) {
                        processData(data);
                    }

                    @Override
                    public void onError(@Nullable BasketState data, @Nullable String errorMessage) {
                        // The error path still applies whatever state came with it before showing
                        // a dialog, and only for a non-empty message.
                        processData(data);
                        if (ValidatorHelper.isValidString(errorMessage)) {
                            new ErrorDialog(BasketListActivity.this, errorMessage).show();
                        }
                    }

                    @Override
                    public void onLoading(@Nullable BasketState data) {
                        // Blocks checkout and shows the spinner until the next success or error.
                        basketReady = false;
                        updateLoadingState();
                    }


                    // Keeps the progress wheel and the invoice's loading look in step with
                    // basketReady.
                    public final void updateLoadingState() {
                        if (BasketListActivity.this.basketReady) {
                            progressWheel.setVisibility(View.GONE);
                            invoiceLayout.setLoading(false);
                        } else {
                            invoiceLayout.setLoading(true);
                            progressWheel.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the basket context before anything else on the screen runs; onResume sets it again
        // whenever the screen returns.
        observableOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST);
        setContentView(R.layout.activity_basket_list);
        // Points the manager at the basket's vendor, so every later getRestaurant call in this
        // class refers to that vendor.
        observableOrderManager.setRestaurant(basket.getVendor());
        observeOrderBasketManager();
        // Suggestions are requested only for logged-in users; guests keep an empty list and always
        // get the editor.
        if (userManager.isUserLogin()) {
            loadOrderDescriptions();
        }
        observeCoupons();
        observeBasketState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the coupon subscription; the LiveData observers end with the lifecycle.
        disposables.dispose();
    }

    public void observeOrderBasketManager() {
        // Each basket emission swaps in the new quantity map and passes it to the adapter, so
        // productAdapter must already exist by the first emission.
        basket.observe(this, basket -> {
            this.foodQuantities = basket.getItems();
            productAdapter.notifySelectFoodsChanged(foodQuantities);
            // An empty basket, or one whose daily-deal products are all gone, closes the screen.
            if (foodQuantities.keySet().size() == 0 || basket.allDailyDealProductsRemoved()) {
                finishWithAnimation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        observableOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST);
        // The null check covers the case where the views have not been bound yet.
        if (actionButtonLabel != null) {
            if (userManager.isUserLogin()) {
                actionButtonLabel.setText(getString(R.string.chooseAddress));
                actionButtonIcon.setImageResource(R.drawable.svg_location_white);
            } else {
                actionButtonLabel.setText(getString(R.string.enter) + " / " + getString(R.string.registerAndContinue));
                actionButtonIcon.setImageResource(R.drawable.svg_user_white);
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.colorStatusBar);
    }

    @Override
    public void onPreOrderTimeNotSelectedError() {
    }

    @Override
    public void onOutOfDeliveryAreaError() {
    }

    @Override
    public void onProductAction(BasketAction action) {
        if (action == null)
            return;

        int foodCount = 0;
        if (basket.getItems().containsKey(action.getFood()))
            foodCount = basket.getItems().get(action.getFood());

        ((BasketListViewModel) viewModel).getOrderManager().sendActions(basket, false, BasketCommand.Companion.SetProduct(
                action.getFood(),
                foodCount,
                observableOrderManager));
    }

    public final void toggleInvoice() {
        // The visibility of the price details container decides which way to toggle.
        if (priceDetailsContainer.getVisibility() == View.VISIBLE) {
            collapseInvoice();
        } else {
            expandInvoice();
        }
    }

    /**
     * Opening the invoice hides the description row, flips the arrow down and logs the tap.
     */
    public final void expandInvoice() {

        invoiceLayout.expand();
        Utils.expand(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_down_gray);
        orderDescriptionLayout.setVisibility(View.GONE);
        analyticsHelper.logKeplerEvent("factor_detail", () -> new KeplerEvent(
                "basket",
                "",
                new KeplerEvent.NoDetail(),
                "click",
                "-1",
                -1
        ));
    }

    /**
     * Reverses expandInvoice, showing the description row again and flipping the arrow up; nothing
     * is logged.
     */
    public final void collapseInvoice() {
        invoiceLayout.collapse();
        Utils.collapse(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_up_gray);
        orderDescriptionLayout.setVisibility(View.VISIBLE);
    }

    public final void loadOrderDescriptions() {
        // The basket's food ids are sent as a JSON string together with the restaurant's vendor
        // code.
        String foodIds = new Gson().toJson(basket.getFoodIds());
        String vendorCode = observableOrderManager.getRestaurant().getVendorCode();
        GetOrderDescriptionRequest request = new GetOrderDescriptionRequest(foodIds, vendorCode);
        ((BasketListViewModel) viewModel).getUserOrderDescriptions(request).observe(this, new ResourceObserver<ArrayList<String>>(getResources()) {
            @Override
            public void onSuccess(@Nullable ArrayList<String> data) {
                // Keeps a reference to the returned list and deduplicates that same list in place.
                commentOptions = data;
                // Drop duplicate descriptions while keeping their order
                LinkedHashSet<String> hashSet = new LinkedHashSet<>();
                // Example: [no onion, extra sauce, no onion] becomes [no onion, extra sauce].
                hashSet.addAll(commentOptions);
                commentOptions.clear();
                commentOptions.addAll(hashSet);
            }

            @Override
            public void onError(@Nullable ArrayList<String> data, @Nullable String errorMessage) {
            }

            @Override
            public void onLoading(@Nullable ArrayList<String> data) {
            }
        });
    }

    /**
     * Hides the keyboard, then adds the picker into fragmentContainer under the tag that
     * isCommentPickerFragmentShowing and hideCommentPicker look up. commitAllowingStateLoss lets
     * this run even after the state has been saved.
     */
    public final void showCommentPicker(ArrayList<String> comments) {
        hideKeyboard();
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups)
                .add(R.id.fragmentContainer, CommentPickerFragment.newInstance(comments), "COMMENT_PICKER_FRAGMENT_TAG")
                .commitAllowingStateLoss();
    }

    /**
     * Removes the picker found by its tag, with the fade animation only when asked.
     */
    public final void hideCommentPicker(boolean animated) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (animated) {
            transaction.setCustomAnimations(R.anim.fade_in_pop_ups, R.anim.fade_out_pop_ups);
        }
        Fragment fragment = manager.findFragmentByTag("COMMENT_PICKER_FRAGMENT_TAG");
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    public boolean isCommentPickerFragmentShowing() {
        return getSupportFragmentManager()
                .findFragmentByTag("COMMENT_PICKER_FRAGMENT_TAG") != null;
    }

    /**
     * Closes the picker without animation and opens the editor with the current description.
     */
    @Override
    public void onNewCommentButtonClick() {
        onHideCommentPickerRequest(false);
        Bundle bundle = new Bundle();
        bundle.putString(OrderDescriptionActivity.Companion.getARG_DESCRIPTION(), orderDescription);
        IntentHelper.startActivityForResult(this, OrderDescriptionActivity.class, 362, bundle);
    }

    @Override
    public void onPickComment(String selectedComment) {
        orderDescription = selectedComment;
        onHideCommentPickerRequest(false);
        Bundle bundle = new Bundle();
        bundle.putString(OrderDescriptionActivity.Companion.getARG_DESCRIPTION(), orderDescription);
        IntentHelper.startActivityForResult(this, OrderDescriptionActivity.class, 362, bundle);
    }

    @Override
    public void onHideCommentPickerRequest(boolean hasAnimation) {
        hideCommentPicker(hasAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 362) {
            if (resultCode == Activity.RESULT_OK) {
                orderDescription = data.getExtras().getString(OrderDescriptionActivity.Companion.getARG_DESCRIPTION(), "");
                basket.setOrderDescription(orderDescription);
                observableOrderManager.saveOrderDescription(basket);
                if (ValidatorHelper.isValidString(orderDescription)) {
                    descriptionLabel.setText(getString(R.string.edit));
                } else {
                    descriptionLabel.setText(getString(R.string.description));
                }
            }
        }
    }

}
