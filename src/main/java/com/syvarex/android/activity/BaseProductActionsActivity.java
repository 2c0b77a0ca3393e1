package com.syvarex.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.R;
import com.syvarex.android.checkout.basket.NewBasketListActivity;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.fragment.BaseDialogFragment;
import com.syvarex.android.fragment.MenuToppingFragment;
import com.syvarex.android.fragment.PreOrderFragment;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.interfaces.OnPreOrderFragmentButtonClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceConsumer;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Used by activities that products are shown in them
 */

public abstract class BaseProductActionsActivity extends BaseAddressBarObservingActivity implements OnPreOrderFragmentButtonClickListener {

    /*
     * fragment for selection of toppings for a menu product
     * we hold this variable to allow dismissing fragment
     * */
    public BaseDialogFragment dialogFragment;

    /**
     * view container of basket bar
     */
    public ViewGroup lytBasketBarContainer;

    public LinearLayout basketBarLayout;

    /**
     * icon view of basket bar
     */
    public ImageView basketBarIcon;

    /**
     * label text view of basket bar
     */
    public LocaleAwareTextView basketBarLabel;

    /**
     * basket item count
     */
    public RTextView basketItemCount;

    public ProgressWheel progressWheel;

    @Inject
    public NewObservableBasketManager basketManager;

    @Inject
    public ObservableOrderManager orderManager;

    @Inject
    public AppExecutors executors;

    @Inject
    public PublishSubject<Resource<BasketAction>> productManager;

    public Basket basket;

    public Box<Basket> basketBox;
    @Inject
    public BoxStore boxStore;

    public CompositeDisposable disposables = new CompositeDisposable();

    public static final String BACK_TO_LAST_ORDER_RESTAURANT = "back_to_last_order_restaurant";

    public BasketAction currentBasketAction = null;

    /**
     * this flag is used to block show basketBar when vendor info is not fetched
     */
    public boolean vendorInfoFetched = true;

    /**
     * Binds the basket bar views. Layouts without a basket bar make findViewById return null, so
     * later code must tolerate null views.
     */
    @Override
    public void initUiFields() {
        super.initUiFields();

        // The outer LinearLayout takes clicks and background colour; lytBasketBarContainer below
        // is the view that is expanded and collapsed.
        basketBarLayout = findViewById(R.id.lnlBasketBarContainer);
        lytBasketBarContainer = findViewById(R.id.lytBasketBarContainer);
        basketBarIcon = findViewById(R.id.imgBasketBarIcon);
        basketBarLabel = findViewById(R.id.txtBasketBarLabel);
        basketItemCount = findViewById(R.id.txtBasketItemCount);
        // Layouts without prgNextStep leave this null, which is why setProgressWheelVisibility
        // checks for null.
        progressWheel = findViewById(R.id.prgNextStep);
    }

    // the method to initialize the UX of the UI:
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        // The basket must exist before observeBasket below, and before any click on the bar,
        // because both read it.
        basket = provideBasket();
        updatePreOrderLabel(orderManager.getRestaurant());

        /*
         * get the persisted baskets
         * */
        basketBox = boxStore.boxFor(Basket.class);

        // The click listener is only attached when the layout has a bar and this screen observes
        // the basket manager.
        if (basketBarLayout != null && shouldObserveBasketManager()) {

            basketBarLayout.setOnClickListener(this::onBasketBarViewClicked);
        }

        // Basket observation drives checkBasketBar on every change, so it keeps the bar in step
        // with the food count and vendor state.
        if (shouldObserveBasketManager()) {
            observeBasket();
        }
    }

    /**
     * checks for vendor state and then show dialog or basket bar
     */
    public void onBasketBarClicked() {

        // Any vendor state other than open, pre-order and not delivering makes a bar click do
        // nothing.
        switch (orderManager.getRestaurant().getVendorState()) {
            case Restaurant.VENDOR_STATE_OPEN:
                checkoutIfBasketNotEmpty();
                break;
            case Restaurant.VENDOR_STATE_PREORDER:

                // In the pre-order state checkout is only offered once a pre-order time is saved
                // for this basket.
                if (orderManager.isPreOrderSaved(basket)) {
                    showPreOrderChoice();
                } else {
                    onPreOrderTimeNotSelectedError();
                }
                break;
            case Restaurant.VENDOR_STATE_NOT_DELIVERING:
                showNotDeliveringConfirmDialog();
                break;
        }


    }

    public void updatePreOrderLabel(Restaurant restaurant) {

    }

    /**
     * check if basket has any items then
     * call default check out method
     */

    public final void checkoutIfBasketNotEmpty() {
        // With an empty basket the user only gets a toast and no stock check runs.
        if (basket.getFoodCount() > 0) {
            confirmPreOrderThenCheckStock();
        } else {
            Toast.makeText(BaseProductActionsActivity.this, getString(R.string.yourBasketIsEmpty), Toast.LENGTH_SHORT).show();
        }
    }

    public final void observeBasketActions() {
        // productManager is a PublishSubject, so actions emitted while paused, when disposables is
        // disposed, are lost and not replayed on resume.
        disposables.add(productManager.observeOn(Schedulers.from(executors.mainThread()))
                .subscribeOn(Schedulers.from(executors.mainThread()))
                .subscribe(new ResourceConsumer<BasketAction>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable BasketAction basketAction) {


                        // check if current product with toppings if yes dismiss show toppings dialog and add product to basket
                        if (ValidatorHelper.listSize(basketAction.getFood().getToppingGroups()) > 0) {
                            // A product with topping groups was added through the topping dialog,
                            // so a successful add closes that dialog first.
                            if (dialogFragment != null && dialogFragment.isShowing())
                                dialogFragment.dismiss();
                        }
                        // Subclasses see every successful action after any topping dialog has been
                        // dismissed.
                        onProductAction(basketAction);
                    }

                    @Override
                    public void onError(@Nullable BasketAction basketAction, @Nullable String resourceCodeValue) {
                        if (resourceCodeValue == null) return;
                        // Each product-add error code maps to one user message. Codes not listed
                        // here are ignored.
                        switch (resourceCodeValue) {
                            case "ADD_PRODUCT_MORE_THAN_CAP":
                                Toast.makeText(BaseProductActionsActivity.this, getString(R.string.moreThanCap), Toast.LENGTH_SHORT).show();
                                break;
                            case "ADD_PRODUCT_STATE_INVALID_TOPPINGS":
                                Toast.makeText(BaseProductActionsActivity.this, getString(R.string.pleaseObserveTheMinimumCount), Toast.LENGTH_SHORT).show();
                                break;
                            case "ADD_PRODUCT_STATE_VENDOR_IS_CLOSED":

                                new ErrorDialog(BaseProductActionsActivity.this, orderManager.getRestaurant().getVendorStateText()).show();
                                break;

                            case "ADD_PRODUCT_STATE_TOPPINGS_NOT_SELECTED":
                                // Opens the topping picker so the user can choose the required
                                // toppings and try again.
                                showToppingDialog(basketAction.getFood());
                                break;
                            case "ADD_PRODUCT_STATE_VENDOR_DOES_NOT_DELIVER":
                                onOutOfDeliveryAreaError();
                                break;
                            case "ADD_PRODUCT_STATE_ORDER_TIME_NOT_SELECTED":
                                onPreOrderTimeNotSelectedError();
                                break;
                            case "ADD_PRODUCT_OUT_OF_STOCK":
                                Toast.makeText(BaseProductActionsActivity.this, getString(R.string.weAreOutOfStock), Toast.LENGTH_SHORT).show();


                        }
                    }

                    @Override
                    public void onLoading(@Nullable BasketAction basketAction) {

                    }
                }));
    }

    /**
     * Observe basket and call default onChangeBasket method
     */
    public final void observeBasket() {
        /*
         * observer for basket updates
         * */
        basket.observe(this, this::onBasketChanged);
    }

    /***
     * Refresh basketBar state
     * @param basket observed basket
     */
    private void onBasketChanged(Basket basket) {
        checkBasketBar();
    }


    /**
     * stops showing the pre-order confirmation dialog when requested
     *
     * @param selected whether the pre-order confirmation dialog should not be shown again
     */
    private void onPreOrderConfirmDismissed(boolean selected) {
        if (selected) {
            ApplicationUtility.with(this).stopShowingPreOrderConfirmDialog();
        }
    }

    /*
     * check product available stock
     * */
    public abstract void checkProductsStock();

    /**
     * check if pre order confirmation has shown if true
     * <p>
     * Otherwise {@link #checkProductsStock()} method will be called
     */
    public final void confirmPreOrderThenCheckStock() {
        if (shouldShowPreOrderConfirmationDialog()) {
            showPreOrderConfirmationDialog();
        } else {
            checkProductsStock();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause disposed the previous CompositeDisposable. A disposed composite disposes
        // anything added to it at once, so a new one is needed before subscribing again.
        disposables = new CompositeDisposable();

        observeBasketActions();
        // Subclasses get null here on every resume, so onProductAction must accept a null action
        // and refresh without one.
        onProductAction(null);
    }

    /*
     * abstract method for handling product action such as adding to basket or removing from basket
     * and other actions
     * */
    public abstract void onProductAction(BasketAction basketAction);

    /**
     * delegate click event of basketBar to this method
     *
     * @param view
     * @see #onBasketBarClicked() for further actions on basket bar clicked
     */
    private void onBasketBarViewClicked(View view) {
        onBasketBarClicked();
    }

    /**
     * dispose all disposables here
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the productManager subscription while the screen is not visible; onResume
        // subscribes again.
        disposables.dispose();
    }

    public boolean shouldObserveBasketManager() {
        return true;
    }

    /**
     * Subclasses override this; the base answer is always FALSE.
     */
    public Boolean isFromZooket() {
        return Boolean.FALSE;
    }

    /**
     * call {@link #showBasketBar()} and
     * <p>
     * set  {@link #basketBarIcon} visible
     * <p>
     * set  {@link #basketItemCount} visible
     * <p>
     * and set item count value
     */
    public final void showBasketBarWithCount() {

        // Expands the container first, then restyles it as the active "go to basket" bar.
        showBasketBar();
        basketBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        basketBarIcon.setVisibility(View.VISIBLE);
        basketItemCount.setVisibility(View.VISIBLE);
        basketBarLabel.setText(getString(R.string.goToBasket));
        // Shows the food count with Persian digits, so a count of 3 is rendered in Persian
        // numerals rather than "3".
        basketItemCount.setText(NumberHelper.with().formattedPersianNumber(basket.getFoodCount()));
    }

    /**
     * call {@link #showBasketBar()} and
     * <p>
     * set  {@link #basketBarIcon} gone
     * <p>
     * set  {@link #basketItemCount} gone
     * <p>
     * and set the vendor state message
     */
    public final void showBasketBarClosed() {

        showBasketBar();
        String message;
        // Reached from checkBasketBar only when canOrderNow is false. So the open state never gets
        // here, and the pre-order state without a saved pre-order time shows the pre-order label.
        switch (orderManager.getRestaurant().getVendorState()) {
            case Restaurant.VENDOR_STATE_PREORDER:
                message = getString(R.string.preOrder);
                break;
            case Restaurant.VENDOR_STATE_NOT_DELIVERING:
                message = getString(R.string.outOfDeliveryArea);
                break;
            // Any other state is shown as closed, with the vendor type title in the message.
            default:
                message = getString(R.string.restaurantIsClosed, orderManager.getRestaurant().getVendorTypeTitle());
                break;
        }
        // A fixed grey background marks the bar as not usable for checkout.
        basketBarLayout.setBackgroundColor(Color.parseColor("#777777"));
        basketBarIcon.setVisibility(View.GONE);
        basketItemCount.setVisibility(View.GONE);
        basketBarLabel.setText(message);

    }

    public void showBasketBar() {
        // Expand only runs when the container is not already visible, so repeated basket updates
        // do not call it again.
        if (lytBasketBarContainer.getVisibility() != View.VISIBLE) {
            Utils.expand(lytBasketBarContainer);
        }
    }

    public void hideBasketBar() {
        // Collapse only runs when the container is not already gone.
        if (lytBasketBarContainer.getVisibility() != View.GONE) {
            Utils.collapse(lytBasketBarContainer);
        }
    }

    /**
     * display toppings for menu item
     *
     * @param food selected product
     */
    public final void showToppingDialog(Food food) {
        //clear previous toppings, if any.
        food.clearToppings();


        //show menu topping dialog view here
        dialogFragment = MenuToppingFragment.newInstance(food);
        // clearToppings above drops earlier selections so they do not carry into this dialog.
        // Keeping the fragment in dialogFragment lets a successful add dismiss it.
        dialogFragment.show(getSupportFragmentManager(), MenuToppingFragment.class.getSimpleName());
    }

    /**
     * display confirmation dialog if restaurant is pre-order date is selected
     */
    public
    void showPreOrderConfirmationDialog() {

        // Assumes the basket has both a pre-order date group and a date item set.
        String confirmMessage = String.format(getString(R.string.preOrderDeliveryTimeConfirmation), basket.getPreorderDateGroup().getGroupName(), basket.getPreorderDateItem().getLabel());
        // Yes continues to the stock check. No reopens the pre-order time picker so the user can
        // pick another time.
        new ConfirmDialog(BaseProductActionsActivity.this, getString(R.string.ok), getString(R.string.no), confirmMessage, new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                checkProductsStock();
            }

            @Override
            public void onNo() {
                showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));

            }

        }, this::onPreOrderConfirmDismissed).show();

    }

    /**
     * Recomputes the bar from vendor state and basket contents; basket changes call it.
     */
    public void checkBasketBar() {
        if (lytBasketBarContainer == null || basketBarLayout == null) return;
        // While vendor info is not fetched the bar stays hidden whatever the basket holds.
        if (vendorInfoFetched) {
            // A closed vendor shows the grey bar even when the basket is empty.
            if (!canOrderNow()) {
                showBasketBarClosed();
            } else if (basket.getFoodCount() > 0 && !basket.allDailyDealProductsRemoved()) {
                // A basket whose only items are removed daily deals counts as empty here.
                showBasketBarWithCount();
            } else {
                hideBasketBar();
            }
        } else {
            hideBasketBar();
        }
    }

    /**
     * && binds tighter than ||, so this is the open state, or the pre-order state with a saved
     * pre-order. The pre-order state without a saved time, or the not-delivering state, returns
     * false.
     */
    public final boolean canOrderNow() {
        return orderManager.getRestaurant().getVendorState() == Restaurant.VENDOR_STATE_OPEN ||
                orderManager.getRestaurant().getVendorState() == Restaurant.VENDOR_STATE_PREORDER && orderManager.isPreOrderSaved(basket);
    }

    /**
     * show basket view if basket has items and vendor is open or pre-order time is saved
     *
     * @return boolean
     * true if {@link #lytBasketBarContainer} should be visible
     */
    public boolean shouldShowBasketBar() {
        // Unlike canOrderNow, a saved pre-order passes here whatever the vendor state is, as long
        // as the basket has food.
        return basket.getFoodCount() > 0 && (orderManager.getRestaurant().getVendorState() == Restaurant.VENDOR_STATE_OPEN || orderManager.isPreOrderSaved(basket));
    }

    /**
     * get pre order confirmation status
     *
     * @return true restaurant is preOrderable and pre-order fragment confirmed
     */
    public boolean shouldShowPreOrderConfirmationDialog() {

        // Needs a saved pre-order and the user not having opted out through the dialog's checkbox.
        return orderManager.isPreOrderSaved(basket) && ApplicationUtility.with(this).shouldShowPreOrderConfirmDialog();
    }

    public void showPreOrderFragment(ArrayList<PreOrderDateGroup> preOrderDateGroupArrayList) {
        PreOrderFragment preOrderFragment = PreOrderFragment.newInstance(preOrderDateGroupArrayList);
        preOrderFragment.show(getSupportFragmentManager(), PreOrderFragment.class.getSimpleName());
    }

    public void showPreOrderMessageDialog() {
        new ErrorDialog(this, getString(R.string.restaurantPreOrderOnly, orderManager.getRestaurant().getVendorTypeTitle())).show();
    }

    public void showPreOrderMessageDialogWithOption() {
        // Yes opens the time picker. No leaves the saved pre-order untouched and only refreshes
        // the pre-order label.
        new ConfirmDialog(BaseProductActionsActivity.this, getString(R.string.selectDeliveryTime), getString(R.string.viewMenu), getString(R.string.restaurantPreOrderOnly, orderManager.getRestaurant().getVendorTypeTitle()), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
            }

            @Override
            public void onNo() {
                updatePreOrderLabel(orderManager.getRestaurant());
            }
        }).show();
    }

    public void navigateToNextPage() {
        NewBasketListActivity.Companion.start(this);
    }

    /**
     * observe basket state and navigate to next page on success
     */
    public void observeBasketState() {
        ((BaseBasketStateObserverViewModel) viewModel).getBasketStateLiveData().observe(this, new ResourceObserver<BasketState>(getResources()) {

            // The flag is reset before navigating, so a later delivery of the same BasketState
            // does not open the basket page twice. LiveData hands its latest value to new
            // observers.
            public void navigateOnSuccess(BasketState basketState) {
                if (basketState != null && basketState.getNavigateOnSuccess()) {
                    basketState.setNavigateOnSuccess(false);
                    navigateToNextPage();
                }
            }

            @Override
            public void onError(@Nullable BasketState basketState, @Nullable String message) {
                // Loading UI must be hidden on every outcome, or the dialog and wheel stay up
                // after a failed request.
                hideLoadingDialog(BasketState.class.getSimpleName());
                setProgressWheelVisibility(View.GONE);
                if (ValidatorHelper.isValidString(message)) {
                    new ErrorDialog(BaseProductActionsActivity.this, message).show();
                }
            }

            @Override
            public void onLoading(@Nullable BasketState basketState) {
                showLoadingDialog(BasketState.class.getSimpleName());
                setProgressWheelVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(@Nullable BasketState basketState) {
                hideLoadingDialog(BasketState.class.getSimpleName());
                setProgressWheelVisibility(View.GONE);
                // With a message, navigation waits until the user dismisses the message dialog.
                if (basketState != null && ValidatorHelper.isValidString(basketState.getMessage())) {
                    // navigate after the message dialog is dismissed
                    showError(basketState.getMessage(), dialog -> navigateOnSuccess(basketState));
                } else {
                    navigateOnSuccess(basketState);
                }
            }
        });
    }

    public abstract void onPreOrderTimeNotSelectedError();

    public abstract void onOutOfDeliveryAreaError();

    /**
     * Only the vendor's menu reacts to another pre-order day; the other product screens keep what
     * they show.
     */
    @Override
    public void onChangePreOrderTab(PreOrderDateGroup selectedDateGroup) {
    }

    /**
     * Runs the action only for a logged-in user. Otherwise it offers the login screen, and the
     * action is not run by this method after login.
     */
    public void onFavoriteButtonClicked(Runnable action) {

        if (userManager.isUserLogin()) {
            action.run();
        } else {

            new ConfirmDialog(this, getString(R.string.must_login_to_add_favorite_vendor_positive),
                    getString(R.string.must_login_to_add_favorite_vendor_negative),
                    getString(R.string.must_login_to_add_favorite_vendor_text, getString(R.string.twoFormattedStringWithOneSpace, orderManager.getRestaurant().getVendorTypeTitle(), orderManager.getRestaurant().getTitle())), new ConfirmDialog.Function() {
                @Override
                public void onYes() {
                    Bundle args = new Bundle();
                    args.putInt("ARG_LAUNCHER_ACTIVITY", 7);
                    IntentHelper.startActivityForResult(BaseProductActionsActivity.this, UserAuthenticationActivity.class, 238, args);
                }

                @Override
                public void onNo() {

                }
            }).show();
        }
    }

    public void setVendorInfoFetched(boolean vendorInfoFetched) {
        this.vendorInfoFetched = vendorInfoFetched;
    }

    public void onShareButtonClicked() {

        analyticsHelper.setEvent("restaurant share", "");

        String subject = getString(R.string.shareSubject);

        IntentHelper.share(this, String.format(getString(R.string.restaurantShareBody),
                orderManager.getRestaurant().getTitle(),
                orderManager.getRestaurant().getShareLink()), subject);
    }

    public void showNotDeliveringConfirmDialog() {
        new ConfirmDialog(this, getString(R.string.changeAddress), getString(R.string.viewMenu), orderManager.getRestaurant().getVendorStateText(), new ConfirmDialog.Function() {
            @Override
            public void onYes() {
                showAddressPicker();
            }

            @Override
            public void onNo() {

            }
        }).show();
    }

    public void showOutOfDeliveryAreaDialog() {
        new ErrorDialog(this, orderManager.getRestaurant().getVendorStateText()).show();

    }

    @Override
    public boolean onPreOrderFragmentDeleteButtonClicked() {
        // Read before clearing, because the return value and the follow-up dialog depend on
        // whether the restaurant is open now.
        boolean isOpen = orderManager.getRestaurant().isOpen();
        // Passing null for both group and item removes the saved pre-order time from this basket.
        orderManager.savePreOrder(null, null, basket);

        // A closed restaurant cannot take an immediate order, so the user is asked to pick a time
        // again or keep browsing.
        if (!isOpen)
            showPreOrderMessageDialogWithOption();
        return isOpen;
    }

    @Override
    public void onPreOrderFragmentAcceptButtonClicked(PreOrderDateGroup preOrderDateGroup, PreOrderDateItem preOrderDateItem) {
        analyticsHelper.setEvent("set pre-order time", "");
        orderManager.savePreOrder(preOrderDateGroup, preOrderDateItem, basket);


    }

    @Override
    public void onPreOrderFragmentDismissed() {

    }

    public final void showPreOrderChoice() {

        // With no pre-order date groups (null or empty) this method does nothing.
        boolean canShowPreOrderFragment = orderManager.getRestaurant().getPreOrderDateGroups(getResources()) != null && orderManager.getRestaurant().getPreOrderDateGroups(getResources()).size() > 0;
        if (canShowPreOrderFragment) {
            // Either a group or an item being set counts as an existing choice and goes straight
            // to checkout.
            if (basket.getPreorderDateGroup() != null || basket.getPreorderDateItem() != null) {
                checkoutIfBasketNotEmpty();
            } else {
                if (ApplicationUtility.with(BaseProductActionsActivity.this).mustShowCloseRestaurantDialog()) {

                    showPreOrderMessageDialogWithOption();
                } else {
                    showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));
                }
            }
        }
    }

    public boolean hasShownPreOrderOnlyMessage() {

        // In the not-delivering state the address dialog is shown, yet false is returned.
        if (orderManager.getRestaurant().getVendorState() == Restaurant.VENDOR_STATE_NOT_DELIVERING) {
            showNotDeliveringConfirmDialog();
            return false;
        } else if (ValidatorHelper.listSize(orderManager.getRestaurant().getPreOrderDateGroups(getResources())) > 0 && ((basket.getPreorderDateGroup() == null && basket.getPreorderDateItem() == null))) {
            // Only this path increments the close-restaurant dialog count; showPreOrderChoice
            // reads the same check without counting.
            if (ApplicationUtility.with(BaseProductActionsActivity.this).mustShowCloseRestaurantDialog()) {
                ApplicationUtility.with(BaseProductActionsActivity.this).incrementShowCloseRestaurantDialogCount();
                showPreOrderMessageDialogWithOption();
            } else {
                showPreOrderFragment(orderManager.getRestaurant().getPreOrderDateGroups(getResources()));

            }
            // True means a pre-order dialog or picker was opened, because the vendor has pre-order
            // dates and the basket has no chosen time.
            return true;
        } else {
            return false;
        }
    }

    /**
     * The basket is looked up per current restaurant, so switching restaurants before
     * initializeUiComponent gives another basket.
     */
    public Basket provideBasket() {

        return basketManager.getBasket(orderManager.getRestaurant());
    }

    public void setProgressWheelVisibility(int visibility) {
        if (progressWheel != null)
            progressWheel.setVisibility(visibility);
    }

}
