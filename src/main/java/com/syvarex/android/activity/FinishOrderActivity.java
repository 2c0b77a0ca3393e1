/*
 * Shows the receipt screen after an order is placed, then returns the user to the main screen. The
 * invoice figures come either from a data URI whose query carries the amounts and a status flag,
 * or from a Factor extra plus a payment-type extra. On success the screen logs analytics,
 * refreshes active orders, shows a popup and fills the price rows. On failure it shows a toast and
 * leaves. The keepBasket flag, set only on the failure path, decides in initializeUiComponent and
 * finishWithAnimation whether the order data and stored basket are cleared.
 */
package com.syvarex.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Factor;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.PopUp;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import javax.inject.Inject;

import timber.log.Timber;

public class FinishOrderActivity extends BaseActivity {

    /**
     * These are the intent extra keys that updateUiComponent reads when the activity was opened
     * without a data URI.
     */
    public static final String ARG_PAYMENT_TYPE = "PAYMENT_TYPE";
    public static final String ARG_PAYMENT_FACTOR = "PAYMENT_FACTOR";

    public Restaurant restaurant;
    public Basket basket;

    public LinearLayout orderFollowUpLayout;
    public LocaleAwareTextView subTotalText;
    public LocaleAwareTextView deliveryAmountText;
    public LocaleAwareTextView discountValueText;
    public LocaleAwareTextView foodDiscountText;
    public LocaleAwareTextView voucherAmountText;
    public LocaleAwareTextView paymentAmountText;
    public LocaleAwareTextView deliveryTypeText;
    public LocaleAwareTextView taxText;
    public LocaleAwareTextView containerPriceText;
    public ImageView homeImage;

    public ViewGroup foodDiscountLayout;
    public ViewGroup discountLayout;
    public ViewGroup creditLayout;

    /**
     * Starts as false and becomes true only when the invoice reports failure; while it is true,
     * neither clearOrderData nor deleteBasket runs, so the basket is left in place.
     */
    private boolean keepBasket;

    @Inject
    public NewObservableBasketManager basketManager;
    @Inject
    public ObservableActiveOrders observableActiveOrders;
    @Inject
    public ObservableOrderManager orderManager;
    @Inject
    public UserManager userManager;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the order manager into the finish-order context before the layout is set; onResume
        // repeats this each time the screen returns to the front.
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_FINISH_ORDER);
        setContentView(R.layout.activity_finish_order);

        // Looks up the basket for the order manager's current restaurant; this is the basket that
        // is later cleared or deleted.
        basket = basketManager.getBasket(orderManager.getRestaurant());

        trackAdjustTokens();
    }

    @Override
    public void onResume() {
        super.onResume();
        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_FINISH_ORDER);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();

        orderFollowUpLayout = findViewById(R.id.lnlOrderFollowUp);
        subTotalText = findViewById(R.id.txtSubTotal);
        deliveryAmountText = findViewById(R.id.txtDeliveryCost);
        discountValueText = findViewById(R.id.txtDiscount);
        foodDiscountText = findViewById(R.id.txtFoodDiscount);
        voucherAmountText = findViewById(R.id.txtCredit);
        deliveryTypeText = findViewById(R.id.txtDeliveryType);
        paymentAmountText = findViewById(R.id.txtMainTotalPrice);
        taxText = findViewById(R.id.txtTax);
        containerPriceText = findViewById(R.id.txtContainerPrice);
        homeImage = findViewById(R.id.imgHome);
        creditLayout = findViewById(R.id.lytCredit);
        discountLayout = findViewById(R.id.lytDiscount);
        foodDiscountLayout = findViewById(R.id.lytFoodDiscount);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // restaurant must be assigned before updateUiComponent runs, because on the extras path
        // that method calls isOnlineDeliveryEnabled on it.
        restaurant = orderManager.getRestaurant();

        setClickListeners();
        updateUiComponent();
        // updateUiComponent runs before this check, so a failed payment has already set keepBasket
        // by the time it is tested.
        if (!keepBasket) {
            orderManager.clearOrderData(basket);
        }
    }

    public final void fetchActiveOrders() {
        observableActiveOrders.fetchActiveOrders();
    }

    public void trackAdjustTokens() {
        analyticsHelper.sendAdjustEvent("old order", "");
        analyticsHelper.sendAdjustEvent("old unique order", "");
    }

    public final void setClickListeners() {
        View.OnClickListener onClickListener = this::onViewClick;
        homeImage.setOnClickListener(onClickListener);
        orderFollowUpLayout.setOnClickListener(onClickListener);
    }

    public void updateUiComponent() {
        // Starts as ONLINE, and that value is kept on the URI path, which never reads the
        // payment-type extra.
        String paymentType = "ONLINE";

        Invoice invoice;
        if (getIntent().getData() != null) {
            invoice = new Invoice(getIntent().getData());
        } else {
            // A missing or invalid extra falls back to CASH; for example, with no extra the type
            // is CASH, so onlineDeliveryEnabled below is false whatever the restaurant allows.
            if (ValidatorHelper.isValidString(getIntent().getStringExtra(ARG_PAYMENT_TYPE))) {
                paymentType = getIntent().getStringExtra(ARG_PAYMENT_TYPE);
            } else {
                paymentType = "CASH";
            }

            Factor submitResponse = getIntent().getParcelableExtra(ARG_PAYMENT_FACTOR);
            // Both conditions must hold: the payment is ONLINE and the restaurant has online
            // delivery enabled.
            boolean onlineDeliveryEnabled = "ONLINE".equals(paymentType) && restaurant.isOnlineDeliveryEnabled();
            invoice = new Invoice(submitResponse, onlineDeliveryEnabled);
        }

        // failStatus can only be true on the URI path, when its status parameter parses as true;
        // the Factor constructor always sets it to false.
        if (!invoice.failStatus) {
            analyticsHelper.setEvent("finish order", paymentType);
            Invoice finalInvoice = invoice;
            // The event is passed as a lambda, so buildKeplerEvent runs only if logKeplerEvent
            // invokes it.
            analyticsHelper.logKeplerEvent("finish order", () -> buildKeplerEvent(finalInvoice));

            fetchActiveOrders();
            userManager.showPopup(this, PopUp.POP_UP_TYPE_LAST);

            // Picks the paid delivery-fee label when online delivery is enabled and the payable
            // one otherwise.
            if (invoice.onlineDeliveryEnabled) {
                deliveryTypeText.setText(getString(R.string.paidDeliveryFee));
            } else {
                deliveryTypeText.setText(getString(R.string.payableDeliveryFee));
            }

            // The tax, container price, subtotal, delivery and total rows are always filled, each
            // as a formatted number followed by the toman string.
            taxText.setText(NumberHelper.with().formattedPersianNumber(invoice.tax) + " " + getString(R.string.toman));
            containerPriceText.setText(NumberHelper.with().formattedPersianNumber(invoice.containerPrice) + " " + getString(R.string.toman));
            subTotalText.setText(NumberHelper.with().formattedPersianNumber(invoice.subTotal) + " " + getString(R.string.toman));
            deliveryAmountText.setText(NumberHelper.with().formattedPersianNumber(invoice.deliveryAmount) + " " + getString(R.string.toman));
            paymentAmountText.setText(NumberHelper.with().formattedPersianNumber(invoice.paymentAmount) + " " + getString(R.string.toman));

            // The voucher, food discount and discount rows appear only for positive amounts; zero
            // or a negative value hides the row instead.
            if (invoice.voucherAmount > 0) {
                voucherAmountText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.voucherAmount)));
            } else {
                creditLayout.setVisibility(View.GONE);
            }

            if (invoice.foodDiscount > 0) {
                foodDiscountText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.foodDiscount)));
            } else {
                foodDiscountLayout.setVisibility(View.GONE);
            }
            if (invoice.discountValue > 0) {
                discountValueText.setText(getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(invoice.discountValue)));
            }else {
                discountLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, getString(R.string.unsuccessfulPayment), Toast.LENGTH_SHORT).show();
            // Set before finishWithAnimation is called, so that call skips deleting the basket.
            keepBasket = true;
            finishWithAnimation();
        }
    }

    @NonNull
    private KeplerEvent buildKeplerEvent(Invoice invoice) {
        // Reads the restaurant from the order manager when the event is built and tags the event
        // with the invoice code.
        return new KeplerEvent("finish order", orderManager.getRestaurant().getVendorCode(), new KeplerEvent.VendorDetail(orderManager.getRestaurant()), "load", "-1", -1, invoice.code);
    }

    @Override
    public void finishWithAnimation() {
        Bundle args = new Bundle();
        // Passes NewMainActivity a flag saying it was reached from this page; the helper starts it
        // with clear-top and finishes this activity.
        args.putBoolean(NewMainActivity.Companion.getARG_IS_FROM_FINISH_ORDER_PAGE(), true);
        IntentHelper.startActivityAndFinishThisByClearTop(this, NewMainActivity.class, args);
        if (!keepBasket) {
            basketManager.deleteBasket(basket);
        }
    }

    private void onViewClick(View view) {
        // The home image and the order follow-up row both lead to the same exit through
        // finishWithAnimation.
        switch (view.getId()) {
            case R.id.imgHome:
                finishWithAnimation();
                break;

            case R.id.lnlOrderFollowUp:
                finishWithAnimation();
                break;

        }
    }

    /**
     * Holds the amounts shown on the receipt; one of its two constructors fills them from either a
     * URI or a Factor.
     */
    public static class Invoice {

        public String code;
        public int paymentAmount;
        public int voucherAmount;
        public int deliveryAmount;
        public int containerPrice;
        public int subTotal;
        public int foodDiscount;
        public int discountValue;
        public int tax;
        public boolean failStatus;
        public boolean onlineDeliveryEnabled;

        /**
         * Each amount comes from the query parameter of the same name. For status,
         * Boolean.parseBoolean returns true only for the text true in any letter case, so
         * status=true selects the failure path and a missing or any other value counts as success.
         */
        public Invoice(@NonNull Uri data) {
            Timber.e("query is: %s", data.getQuery());
            // Uri.getQueryParameter returns null when the parameter is absent, so code may be null
            // here.
            code = data.getQueryParameter("code");
            paymentAmount = parseAmount(data.getQueryParameter("paymentAmount"));
            voucherAmount = parseAmount(data.getQueryParameter("voucherAmount"));
            deliveryAmount = parseAmount(data.getQueryParameter("deliveryAmount"));
            containerPrice = parseAmount(data.getQueryParameter("containerPrice"));
            subTotal = parseAmount(data.getQueryParameter("subTotal"));
            foodDiscount = parseAmount(data.getQueryParameter("foodDiscount"));
            discountValue = parseAmount(data.getQueryParameter("discountValue"));
            tax = parseAmount(data.getQueryParameter("tax"));
            failStatus = Boolean.parseBoolean(data.getQueryParameter("status"));
            onlineDeliveryEnabled = Boolean.parseBoolean(data.getQueryParameter("onlineDeliveryEnabled"));
        }

        /**
         * Built from a Factor: its totalCost fills paymentAmount and its discount fills
         * voucherAmount, and failStatus is always false.
         */
        public Invoice(Factor factor, boolean onlineDeliveryEnabled) {
            code = factor.getCode();
            paymentAmount = parseAmount(factor.getTotalCost());
            voucherAmount = parseAmount(factor.getDiscount());
            deliveryAmount = parseAmount(factor.getDeliveryFee());
            containerPrice = parseAmount(factor.getContainerPrice());
            subTotal = parseAmount(factor.getSubTotal());
            foodDiscount = parseAmount(factor.getFoodDiscount());
            discountValue = parseAmount(factor.getDiscountValue());
            tax = parseAmount(factor.getTax());
            failStatus = false;
            this.onlineDeliveryEnabled = onlineDeliveryEnabled;
        }

        /**
         * Delegates to ValidatorHelper.tryParse, passing 0 as the second argument.
         */
        public final int parseAmount(String amount) {
            return ValidatorHelper.tryParse(amount, 0);
        }
    }

}
