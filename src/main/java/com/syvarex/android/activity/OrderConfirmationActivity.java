/*
 * Runs the checkout screen, where the user picks cash or online payment, a bank, a voucher and
 * whether to spend account credit, then submits the order. User choices are written into the
 * injected order manager. Its change notifications re-render the invoice through updateInvoice.
 * The view model runs order submission, voucher application and credit refresh, and reports back
 * through ResourceObserver callbacks. A successful submission yields a Payable that is asked to
 * pay; an AsanPardakhtPayable is also kept and observed so its later states and the matching
 * activity result can reach it. The payment service binding exists only between onResume and
 * onPause, and its interface is handed to each submission.
 */
package com.syvarex.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.cyvirel.sdk.api.IPaymentService;
import com.cyvirel.sdk.api.PaymentService;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.api.response.AsanPardakhtPayable;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.Order;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.InvoiceLayout;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.viewmodel.OrderConformationViewModel;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import ir.telvotec.keplertracker.SAnalytics;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class OrderConfirmationActivity extends BaseActivity {

    /**
     * Injected factory that initializeViewModel uses to build the OrderConformationViewModel, so
     * injection must happen before that call.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Shared order state. Payment type, chosen bank, voucher discount and the use-credit flag are
     * written here, then read back when building the invoice and submitting.
     */
    @Inject
    ObservableOrderManager orderManager;
    @Inject
    NewObservableBasketManager basketManager;
    @Inject
    public UserManager userManager;
    /**
     * Set in initializeUiComponent. loadBanks and showTooltip both inflate with it, so they need
     * that method to have run first.
     */
    private LayoutInflater layoutInflater;
    private ViewGroup banksContainer;
    private ViewGroup onlineOptionsContainer;
    private ViewGroup useCreditContainer;
    private ViewGroup voucherContainer;
    private ViewGroup finishOrderContainer;
    private AppCompatEditText voucherCodeInput;
    private ScrollView scrollView;

    private LinearLayout mainContainer;
    private LinearLayout priceDetailsContainer;
    private ImageView toggleButton;
    private ViewGroup priceDetailsBoxContainer;

    private LocaleAwareTextView pageTitleText;
    private LocaleAwareTextView finishOrderText;
    private LocaleAwareTextView cashLabel;
    private LocaleAwareTextView onlineLabel;
    private LocaleAwareTextView userCreditText;
    private LocaleAwareTextView paymentTypeLabel;

    private SwitchCompat paymentTypeSwitch;
    private SwitchCompat useCreditSwitch;

    private ViewGroup paymentSwitchContainer;

    /**
     * Last keyboard state seen by checkKeyboardVisibility, so its scroll and tooltip actions run
     * only when the state flips.
     */
    private boolean isKeyboardOpen = false;

    private int blackColor;

    private InvoiceLayout invoiceLayout;

    /**
     * Receives every bank selection, including null when a touch lands outside all bank rows;
     * postValue delivers the value asynchronously.
     */
    private MutableLiveData<Bank> selectedBankLiveData = new MutableLiveData<>();

    /**
     * Position of the chosen bank view, or -1 for none. It is sent as text in the bank gateway
     * analytics event after a successful submit.
     */
    private int selectedBankIndex = -1;
    /**
     * Whole-unit credit, first read from the stored user and then replaced by each successful
     * credit refresh. Values below 1 hide the use-credit row.
     */
    private int userCredit;

    private OrderConformationViewModel viewModel;

    private LocaleAwareTextView voucherText;
    private SimpleTooltip tooltip;

    private int orangeColor;
    /**
     * Null until the bound service connects and again after it disconnects; createOrder passes
     * whatever it holds at that moment.
     */
    private IPaymentService paymentService;
    /**
     * Converts the binder into the payment interface on connect and drops it on disconnect. It is
     * bound in onResume and unbound in onPause, so it lives only while the screen is in the
     * foreground.
     */
    private final ServiceConnection paymentServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                paymentService = IPaymentService.Stub.asInterface(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            paymentService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmation_new);
        analyticsHelper.sendAdjustEvent("old checkout page", "");
        // The view model must already be set at this point, because this call also registers the
        // order manager and credit observers through it.
        observeSubmitOrder();
    }

    private void observeSubmitOrder() {
        viewModel.observeSubmitOrder().observe(this,new ResourceObserver(getResources()){

            @Override
            public void onLoading(@Nullable Object data) {
                // ResourceObserver hands over untyped data, so each callback casts it to Payable
                // before delegating.
                Payable payable = (Payable) data;
                showSubmitLoading(payable);
            }

            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                Payable payable = (Payable) data;
                handleSubmitError(payable, message);
            }

            @Override
            public void onSuccess(@Nullable Object data) {
                Payable payable = (Payable) data;
                handleSubmitSuccess(payable);
            }

            public void handleSubmitSuccess(@Nullable Payable payable) {
                // Each flow uses its own loading-dialog tag, here the Payable class name plus 1,
                // so hiding one flow's dialog does not touch another's.
                hideLoadingDialog(Payable.class.getSimpleName()+"1");
                analyticsHelper.setEvent("bank gateway", selectedBankIndex +"");
                // The AsanPardakhtPayable is stored and observed before pay is called. This way
                // its loading, error and success states are already watched, and onActivityResult
                // can reach it.
                if(payable instanceof AsanPardakhtPayable){
                    asanPardakhtPayable = (AsanPardakhtPayable)payable;
                    observeAsanPardakhtPayment();
                }
                // pay receives this activity so the payable can start its payment step from it.
                payable.pay(OrderConfirmationActivity.this);
                SAnalytics.sendAnalyticsEvents(100, -1);
            }

            public void showSubmitLoading(@Nullable Payable payable) {
                showLoadingDialog(Payable.class.getSimpleName()+"1");
            }

            // The message is a state code from the view model. A null message is matched as an
            // empty string and so falls to the default error dialog.
            public void handleSubmitError(@Nullable Payable payable, @Nullable String message) {
                hideLoadingDialog(Payable.class.getSimpleName()+"1");
                switch (message != null ? message : "") {
                    case "CREATION_STATE_CASH_PAYMENT_WARNING":
                        // Cash warning: the dialog shows the formatted payable price. Yes
                        // resubmits with both ignore flags false; no toggles the payment switch,
                        // which runs onPaymentTypeChanged.
                        new ConfirmDialog(OrderConfirmationActivity.this,
                                OrderConfirmationActivity.this.getString(R.string.yes),
                                OrderConfirmationActivity.this.getString(R.string.no),
                                String.format(
                                        OrderConfirmationActivity.this.getString(R.string.youShouldPayToCourier),
                                        NumberHelper.with().formattedPersianNumber(orderManager.getPayablePrice())
                                ),
                                new ConfirmDialog.Function() {
                                    @Override
                                    public void onYes() {
                                        createOrder(false, false);
                                    }

                                    @Override
                                    public void onNo() {
                                        paymentTypeSwitch.toggle();
                                    }
                                }).show();
                        break;

                    case "CREATION_STATE_APPLY_VOUCHER_QUESTION":
                        // Voucher question: yes resubmits with ignoreUnusedVoucher false and
                        // ignoreCashPayment true. No first empties the voucher input, so the
                        // resubmission carries an empty code with both flags true.
                        new ConfirmDialog(OrderConfirmationActivity.this, OrderConfirmationActivity.this.getString(R.string.yes), OrderConfirmationActivity.this.getString(R.string.no), OrderConfirmationActivity.this.getString(R.string.doYouWantToUseYourVoucherCode), new ConfirmDialog.Function() {
                            @Override
                            public void onYes() {
                                createOrder(false, true);
                            }

                            @Override
                            public void onNo() {
                                voucherCodeInput.setText("");
                                createOrder(true, true);
                            }
                        }).show();

                        break;

                    case "CREATION_STATE_SELECT_BANK_ERROR":
                        Toast.makeText(OrderConfirmationActivity.this, OrderConfirmationActivity.this.getString(R.string.chooseYourPaymentMethod), Toast.LENGTH_SHORT).show();
                        break;
                    case "CREATION_STATE_GET_PHONE_PERMISSION":
                    {
                        // If the permission is not yet granted, a request is raised and the
                        // resubmission waits for onPhonePermissionGrant. If it is already granted,
                        // this branch does nothing more.
                        boolean permissionGrant = checkPermissionAndRequest(8193, new String[]{Manifest.permission.READ_PHONE_STATE},
                                getString(R.string.apPhoneRuntimePermissionIsNotAvailableError));
                        if (!permissionGrant) return;
                    }
                    break;
                    default:
                        new ErrorDialog(OrderConfirmationActivity.this, message).show();
                        break;
                }
            }
        });
        observeOrderBasketManager();
        observeUserCredit();
    }

    private void observeUserCredit() {
        // Each state's data is cast to Credit. Only success changes any state here, and loading
        // shows nothing.
        viewModel.observableUserCredit().observe(this,new ResourceObserver(getResources()) {

            @Override
            public void onLoading(@Nullable Object data) {
                Credit credit = (Credit) data;
                showCreditLoading(credit);
            }

            @Override
            public void onError(@Nullable Object data, @Nullable String message) {
                Credit credit = (Credit) data;
                handleCreditError(credit, message);

            }

            @Override
            public void onSuccess(@Nullable Object data) {
                Credit credit = (Credit) data;
                handleCreditSuccess(credit);
            }

            public void handleCreditSuccess(@Nullable Credit credit) {
                if (credit != null) {
                    // Updating the field alone does not redraw. notifyDataChanged makes the order
                    // manager's observers run updateInvoice with the new value.
                    userCredit = credit.getCredit();
                    orderManager.notifyDataChanged();
                }
            }

            public void handleCreditError(@Nullable Credit data, @Nullable String message) {
                // A failed refresh only logs, so the last known credit stays in use and on screen.
                Timber.e("Refresh User Credit: %s", message);
            }

            public void showCreditLoading(@Nullable Credit credit) {
            }
        });
    }

    /**
     * Set only when a submission returns an AsanPardakhtPayable; observeAsanPardakhtPayment and
     * onActivityResult both read it.
     */
    private AsanPardakhtPayable asanPardakhtPayable;
    private void observeAsanPardakhtPayment() {
    // Watches the second stage of this payment under the plain Payable dialog tag, which differs
    // from the submit tag. On success, pay is called on the delivered payable.
    asanPardakhtPayable.observe(this,new ResourceObserver(getResources()) {
        @Override
        public void onLoading(@Nullable Object data) {
            Payable payable = (Payable) data;
            showPaymentLoading(payable);
        }

        @Override
        public void onError(@Nullable Object data, @Nullable String message) {
            Payable payable = (Payable) data;
            handlePaymentError(payable, message);

        }

        @Override
        public void onSuccess(@Nullable Object data) {
            Payable payable = (Payable) data;
            handlePaymentSuccess(payable);
        }

        public void handlePaymentSuccess(@Nullable Payable payable) {
            hideLoadingDialog(Payable.class.getSimpleName());
            payable.pay(OrderConfirmationActivity.this);
        }

        public void showPaymentLoading(@Nullable Payable payable) {
            showLoadingDialog(Payable.class.getSimpleName());
        }

        public void handlePaymentError(@Nullable Payable data, @Nullable String message) {
            hideLoadingDialog(Payable.class.getSimpleName());
            new ErrorDialog(OrderConfirmationActivity.this, message).show();
        }
    });

    }

    @Override
    public String getPageTitle() {
        return getString(R.string.pageOrderConfirmation);
    }

    @Override
    public void initializeViewModel() {
        // ViewModelProviders keeps one instance per activity scope, so the same view model is
        // returned across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OrderConformationViewModel.class);
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        scrollView = findViewById(R.id.scrollView);
        cashLabel = findViewById(R.id.txtCash);
        onlineLabel = findViewById(R.id.txtOnline);
        banksContainer = findViewById(R.id.lytBanksParent);
        onlineOptionsContainer = findViewById(R.id.lytOnlineOptions);
        useCreditContainer = findViewById(R.id.lytUseCredit);
        voucherContainer = findViewById(R.id.lytVoucherCode);
        finishOrderContainer = findViewById(R.id.lytFinishOrder);
        voucherCodeInput = findViewById(R.id.edtVoucherCode);
        userCreditText = findViewById(R.id.txtUserCredit);
        pageTitleText = findViewById(R.id.txtPageTitle);

        finishOrderText = findViewById(R.id.txtFinishOrder);

        paymentTypeSwitch = findViewById(R.id.swcPaymentType);
        useCreditSwitch = findViewById(R.id.swcUseCredit);

        voucherText = findViewById(R.id.txtVoucher);
        mainContainer = findViewById(R.id.lnlMainContainer);
        paymentTypeLabel = findViewById(R.id.txtChoosePaymentType);
        paymentSwitchContainer = findViewById(R.id.lytPaymentSwitchContainer);

        priceDetailsContainer = findViewById(R.id.lnlPriceDetailsContainer);
        toggleButton = findViewById(R.id.imgToggleButton);

        invoiceLayout = findViewById(R.id.lytInvoiceContainer);

        priceDetailsBoxContainer = findViewById(R.id.lnlPriceDetailsBoxContainer);
    }

    private void setupVoucherInput() {
        voucherCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit/remove button is shown only while the input holds text.
                if (s.length() > 0) {
                    voucherText.setVisibility(View.VISIBLE);
                } else {
                    voucherText.setVisibility(View.GONE);
                }
            }
        });
        // Setting empty text after the watcher is attached runs afterTextChanged, so the button
        // starts hidden.
        voucherCodeInput.setText("");
        voucherText.setOnClickListener(this::onVoucherClick);

        // Runs on every layout pass of the main container to detect the soft keyboard from the
        // visible window frame.
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(this::checkKeyboardVisibility);
    }

    private void onVoucherClick(View view) {
        // The same button removes an applied voucher. A positive discount in the order manager
        // means one is active, so the click clears it instead of applying.
        if (orderManager.getVoucherDiscountAmount() > 0) {
            clearVoucher();
            return;
        }
        String voucherCode = voucherCodeInput.getText().toString();
        // Codes rejected by isValidString only produce a toast; nothing is sent.
        if (!ValidatorHelper.isValidString(voucherCode)) {
            Toast.makeText(OrderConfirmationActivity.this, OrderConfirmationActivity.this.getString(R.string.insertVoucherCode), Toast.LENGTH_SHORT).show();
        } else {
            analyticsHelper.setEvent("submit voucher", "");
            applyVoucher(voucherCode);
        }
    }

    /**
     * The keyboard counts as open when the area hidden below the visible frame exceeds 15 percent
     * of the root height. For a 2000 px root with the visible bottom at 1200, the difference of
     * 800 exceeds 300, so it counts as open.
     */
    private void checkKeyboardVisibility() {
        Rect displayDimension = new Rect();
        mainContainer.getWindowVisibleDisplayFrame(displayDimension);

        int rootHeight = mainContainer.getRootView().getHeight();
        int heightDiff = rootHeight - displayDimension.bottom;
        if (heightDiff > rootHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.

            // Only on the change from closed to open is the tooltip dismissed and the scroll view
            // moved to its end.
            if (!isKeyboardOpen) {
                dismissTooltip();
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
            isKeyboardOpen = true;
        } else {
            // On the change from open to closed, only the tooltip is dismissed.
            if (isKeyboardOpen) {
                dismissTooltip();
            }

            isKeyboardOpen = false;
        }

    }

    private void showOnlinePaymentOnly() {
        // When the basket cannot be paid in cash, the switch is hidden and a fixed message
        // replaces the page title, leaving online as the only choice.
        if (!orderManager.isCashPaymentAvailable(getBasket())) {
            pageTitleText.setText(getString(R.string.youDoNotPayWithOnlinePayment));
            paymentTypeLabel.setVisibility(View.VISIBLE);
            paymentSwitchContainer.setVisibility(View.GONE);
        }
    }

    private void selectCashPayment() {
        // These warnings only inform. The switch to cash still goes ahead after the dialog is
        // shown.
        if (orderManager.getRestaurant().getDiscountValue()>0 && !orderManager.getRestaurant().getAllowedPaymentTypes().contains("CASH")) {
            showErrorDialog(getString(R.string.noDiscountOnCash), null);
        } else if(orderManager.containsVendorDiscount()){
            showErrorDialog(getString(R.string.noDiscountOnCash), null);
        }
        orderManager.setPaymentType("CASH");
        cashLabel.setTextColor(orangeColor);
        onlineLabel.setTextColor(blackColor);
        Utils.collapse(onlineOptionsContainer);
        // Credit is turned off through the switch, so its listener also updates the order manager.
        if (orderManager.isUseCredit()) {
            useCreditSwitch.toggle();
        }
        finishOrderText.setText(getString(R.string.submitOrder));
        // Moving to cash drops any applied voucher and empties the input.
        clearVoucher();
        voucherCodeInput.setText("");
    }

    private void selectOnlinePayment() {
        // Warns only when the restaurant has a discount and ONLINE is not among its allowed types;
        // the selection proceeds either way.
        if (orderManager.getRestaurant().getDiscountValue()>0) {
            if (!orderManager.getRestaurant().getAllowedPaymentTypes().contains("ONLINE")) {
                showErrorDialog(getString(R.string.noDiscountOnOnline), null);
            }
        }
        orderManager.setPaymentType("ONLINE");
        cashLabel.setTextColor(blackColor);
        onlineLabel.setTextColor(orangeColor);
        Utils.expand(onlineOptionsContainer);
        finishOrderText.setText(getString(R.string.onlinePayment));
    }

    private void setupUseCreditSwitch() {
        useCreditSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        useCreditSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
        useCreditSwitch.setOnCheckedChangeListener(this::onUseCreditChanged);

        // Hidden when credit is under 1. updateInvoice and selectBank can show the row again
        // later.
        if (userCredit < 1) {
            useCreditContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the switch drawables to match its state and logs an analytics event only when the
     * switch is turned on. The flag is stored in the order manager in both cases.
     */
    private void onUseCreditChanged(CompoundButton compoundButton, boolean checked) {
        if (!checked) {
            useCreditSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_bg);
            useCreditSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_tumb);
        } else {
            analyticsHelper.logKeplerEvent("credit", OrderConfirmationActivity.this::createCreditEvent);
            useCreditSwitch.setTrackResource(R.drawable.restaurant_introduce_switch_selected_bg);
            useCreditSwitch.setThumbResource(R.drawable.restaurant_introduce_switch_selected_tumb);
        }

        orderManager.setUseCredit(checked);
    }

    private KeplerEvent createCreditEvent() {
        // Carries the current credit as the event detail.
        return new KeplerEvent("checkout", "", new KeplerEvent.StringDetail(String.valueOf(userCredit)), "click", "-1", -1);
    }

    /**
     * Starts with online highlighted and cash plain. The labels are recoloured by
     * selectCashPayment and selectOnlinePayment on each switch change.
     */
    private void setupPaymentTypeSwitch() {
        onlineLabel.setTextColor(orangeColor);
        cashLabel.setTextColor(blackColor);

        showOnlinePaymentOnly();

        paymentTypeSwitch.setThumbResource(R.drawable.order_confirmation_payment_type_tumb);
        paymentTypeSwitch.setTrackResource(R.drawable.order_confirmation_payment_type_bg);
        // Checked means online and unchecked means cash.
        paymentTypeSwitch.setOnCheckedChangeListener(this::onPaymentTypeChanged);

        View.OnClickListener clickListener = this::onToggleClick;
        toggleButton.setOnClickListener(clickListener);
        priceDetailsBoxContainer.setOnClickListener(clickListener);
    }

    private void onPaymentTypeChanged(CompoundButton compoundButton, boolean isOnlinePayment) {
        if (!isOnlinePayment) {
            selectCashPayment();
        } else {
            selectOnlinePayment();
        }
    }

    /**
     * The arrow and the price box share this listener; any other view id is ignored.
     */
    private void onToggleClick(View view) {
        switch (view.getId()) {
            case R.id.imgToggleButton:
            case R.id.lnlPriceDetailsBoxContainer:
                togglePriceDetails();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void loadBanks() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // Every bank logo except the selected one is drawn through this filter, built from
        // getColorFilter, which renders it in gray.
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(getColorFilter());

        ArrayList<Bank> banks = userManager.getBanks();
        // Filters the list in place before any rows are built, so rows come only from the reduced
        // list.
        removeUnavailableBanks(banks);

        // With no banks left, the switch is forced to cash and locked. setChecked fires
        // onPaymentTypeChanged only when the state actually changes.
        if (banks.size() == 0) {
            paymentTypeSwitch.setChecked(false);
            paymentTypeSwitch.setEnabled(false);
        }

        for(int i = 0; i < banks.size(); i++) {
            // Each bank gets its own row view, tagged with its Bank so touches can be mapped back
            // to it.
            View bank = layoutInflater.inflate(R.layout.item_banks_list, null);

            RelativeLayout container = bank.findViewById(R.id.rltContainer);
            RTextView title = bank.findViewById(R.id.txtBankName);
            ImageView image = bank.findViewById(R.id.imgBankLogo);

            title.setText(banks.get(i).getBankTitle());
            Picasso.get().load(banks.get(i).getImage()).fit().into(image);

            bank.setTag(banks.get(i));

            image.setColorFilter(colorMatrixColorFilter);
            // Inserting at position 0 places each new row before the earlier ones. The children
            // therefore end in reverse list order, and the first bank of the list becomes the last
            // child.
            banksContainer.addView(bank, 0);

            // The first bank of the list starts selected, with a bold title, a highlighted border
            // and a logo without the gray filter.
            if (i == 0) {
                container.setBackgroundResource(R.drawable.shape_border_rectangle_selected);
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                title.setTextColor(ContextCompat.getColor(this, R.color.textColorDarkPrimary));

                image.clearColorFilter();

                selectBank((Bank) bank.getTag(), i);
            }
        }

        // Selection hit-tests the touch point against each child's bounds on every motion event,
        // including moves. The touched row is highlighted and selected, all others are reset to
        // the default look, and a touch on no row clears the selection. Returning true consumes
        // every event on the container.
        banksContainer.setOnTouchListener((view, motionEvent) -> {
            LinearLayout linearLayout = (LinearLayout) view;
            int bankCount = linearLayout.getChildCount();
            boolean hasChanged = false;

            for (int i = 0; i < bankCount; i++) {
                View child = linearLayout.getChildAt(i);

                RelativeLayout container = child.findViewById(R.id.rltContainer);
                RTextView title = child.findViewById(R.id.txtBankName);
                ImageView image = child.findViewById(R.id.imgBankLogo);

                Rect rect = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                if (rect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    container.setBackgroundResource(R.drawable.shape_border_rectangle_selected);
                    title.setTypeface(title.getTypeface(), Typeface.BOLD);
                    title.setTextColor(ContextCompat.getColor(this, R.color.textColorDarkPrimary));

                    image.clearColorFilter();

                    // Here i is the child position, counted from the top of the container.
                    selectBank((Bank) child.getTag(), i);
                    hasChanged = true;
                } else {
                    container.setBackgroundResource(R.drawable.shape_border_rectangle_default);
                    title.setTypeface(title.getTypeface(), Typeface.NORMAL);
                    title.setTextColor(ContextCompat.getColor(this, R.color.textColorDarkHint));

                    image.setColorFilter(colorMatrixColorFilter);
                }
            }

            if(!hasChanged) {
                selectBank(null, -1);
            }
            return true;
        });

    }

    /**
     * Records the choice in three places: index, live data and order manager. For a non-null bank
     * it then shows or hides the voucher and credit rows by what that bank supports; null changes
     * only the recorded values.
     */
    private void selectBank(Bank bank, int index) {
        selectedBankIndex = index;
        selectedBankLiveData.postValue(bank);
        orderManager.setSelectedBank(bank);

        if (bank != null) {
            // Banks without voucher support also lose any applied voucher.
            if (bank.isVoucherEnabled()) {
                if (voucherContainer.getVisibility() != View.VISIBLE) {
                    Utils.expand(voucherContainer);
                }
            } else {
                if (voucherContainer.getVisibility() == View.VISIBLE) {
                    Utils.collapse(voucherContainer);
                }
                clearVoucher();
            }

            if (bank.isCanUseCredit()) {
                // The credit row reappears only if the user has positive credit.
                if (useCreditContainer.getVisibility() == View.GONE && userCredit > 0) {
                    Utils.expand(useCreditContainer);
                }
            } else {
                if (useCreditContainer.getVisibility() == View.VISIBLE) {
                    Utils.collapse(useCreditContainer);
                }

                // Toggling the switch off goes through onUseCreditChanged, so the order manager
                // stops using credit for a bank that does not accept it.
                if (orderManager.isUseCredit()) {
                    useCreditSwitch.toggle();
                }
            }
        }
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();

        // Payment choices held by the shared order manager are reset before the controls are set
        // up.
        orderManager.resetPaymentData();
        userCredit = userManager.getUser().getIntegerCredit();

        blackColor = Color.parseColor("#000000");
        orangeColor = ContextCompat.getColor(this, R.color.colorOrange);
        layoutInflater = getLayoutInflater();

        // The payment switch listener is attached before loadBanks, so forcing cash for an empty
        // bank list runs selectCashPayment. userCredit is read above, before setupUseCreditSwitch
        // and selectBank use it.
        setupVoucherInput();
        setupPaymentTypeSwitch();
        loadBanks();
        setupUseCreditSwitch();
        finishOrderContainer.setOnClickListener(this::onFinishOrderClick);
    }

    private void onFinishOrderClick(View view) {
        // A plain submit passes true for both ignore flags. The calls with a false flag are the
        // resubmissions from handleSubmitError's dialogs and from onPhonePermissionGrant.
        createOrder(true, true);
    }

    private Basket getBasket() {
        return basketManager.getBasket(orderManager.getRestaurant());
    }

    public void observeOrderBasketManager() {
        // Every order manager change re-renders the invoice; the Order value itself is not read.
        orderManager.observe(this, this::updateInvoice);
    }

    private void updateInvoice(Order order) {
        OrderInvoice orderInvoice = orderManager.getOrderInvoice(null, getBasket());
        // Credit counts toward the invoice only while the switch is on, and negative credit is
        // clamped to 0. With credit of -500, the invoice gets 0 while the label still shows the
        // signed value.
        int mUserCredit = orderManager.isUseCredit() ? Math.max(userCredit, 0) : 0;
        invoiceLayout.setInvoice(orderInvoice, getBasket().getSelectedAddress() != null, mUserCredit);

        String persianUserCredit = NumberHelper.with().formattedPersianNumber(this.userCredit);
        // The text from formattedPersianNumber is passed through changeMinusPosition before it is
        // shown.
        String fixedPersianUserCredit = NumberHelper.with().changeMinusPosition(persianUserCredit);

        // Visibility is recomputed from the latest credit on each update, replacing whatever
        // collapse or expand set earlier.
        if (userCredit < 1) {
            this.useCreditContainer.setVisibility(View.GONE);
        } else {
            this.useCreditContainer.setVisibility(View.VISIBLE);
        }

        userCreditText.setText(fixedPersianUserCredit + " " + getString(R.string.toman));
    }

    /*
     * Removes AsanPardakht from the bank list when the SIM card state is not ready.
     *
     * */
    private void removeUnavailableBanks(ArrayList<Bank> banks) {
        if (!isSimStateReady()) {
            Timber.e("SimCard state is not ready.");
            // The list is changed in place, so the caller's list loses the matching entries.
            for (int i = 0; i < banks.size(); i++) {
                if ("AP".equals(banks.get(i).getBankCode())) {
                    Timber.e("removing AsanPardakht from the payment list.");
                    banks.remove(banks.get(i));
                }
            }
        }
    }


    /**
     * Returns a 4x5 ColorMatrix array. The first three rows give red, green and blue the same
     * weighted sum 0.213R + 0.715G + 0.072B, turning colors gray. The last row sets alpha to 0.7R
     * + 0.7G + 0.7B + 0.1A + 0.7. An opaque pure red pixel (255, 0, 0, 255) becomes gray about 54
     * with alpha about 205.
     */
    public float[] getColorFilter() {
        float[] matrix = {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, .7f, .7f, .7f, .1f, .7f};

        final float luminanceRed = 0.213f;
        final float luminanceGreen = 0.715f;
        final float luminanceBlue = 0.072f;

        // Only the color coefficients of the first three rows are replaced. Their offsets stay 0,
        // and the alpha row keeps its initial values.
        matrix[0] = luminanceRed;
        matrix[1] = luminanceGreen;
        matrix[2] = luminanceBlue;
        matrix[5] = luminanceRed;
        matrix[6] = luminanceGreen;
        matrix[7] = luminanceBlue;
        matrix[10] = luminanceRed;
        matrix[11] = luminanceGreen;
        matrix[12] = luminanceBlue;
        return matrix;
    }

    /**
     * Unlocks the input, resets the button label, empties the code and zeroes the discount in the
     * order manager. That discount is what onVoucherClick checks to choose between apply and
     * remove.
     */
    public void clearVoucher() {
        voucherCodeInput.setEnabled(true);
        voucherText.setText(getString(R.string.submitVoucher));
        voucherCodeInput.setText("");
        orderManager.setVoucherDiscountAmount(0);
    }

    private void expandPriceDetails() {
        // Analytics are logged only when the details open, not when they close.
        analyticsHelper.logKeplerEvent("factor_detail", OrderConfirmationActivity::createFactorDetailEvent);
        Utils.expand(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_down_gray);
    }

    @NonNull
    private static KeplerEvent createFactorDetailEvent() {
        return new KeplerEvent("checkout", "", new KeplerEvent.NoDetail(), "click", "-1", -1);
    }

    private void collapsePriceDetails() {
        Utils.collapse(priceDetailsContainer);
        toggleButton.setImageResource(R.drawable.svg_arrow_up_gray);
    }

    private void togglePriceDetails() {
        // The container's current visibility decides the direction.
        if (priceDetailsContainer.getVisibility() == View.VISIBLE) {
            collapsePriceDetails();
        } else {
            expandPriceDetails();
        }
    }

    /**
     * Each call registers a new observer, bound to this activity's lifecycle, on the LiveData
     * returned for this code.
     */
    private void applyVoucher(String voucherCode) {
        analyticsHelper.logKeplerEvent("voucher", () -> createVoucherEvent(voucherCode));

        viewModel.observeApplyVoucher(voucherCode)
                .observe(this,new ResourceObserver(getResources()){

                    @Override
                    public void onLoading(@Nullable Object data) {
                        ApplyVoucher voucher = (ApplyVoucher) data;
                        showVoucherLoading(voucher);
                    }

                    @Override
                    public void onError(@Nullable Object data, @Nullable String message) {
                        ApplyVoucher voucher = (ApplyVoucher) data;
                        handleVoucherError(voucher, message);
                    }

                    @Override
                    public void onSuccess(@Nullable Object data) {
                        ApplyVoucher voucher = (ApplyVoucher) data;
                        handleVoucherSuccess(voucher);
                    }

                    public void handleVoucherSuccess(@Nullable ApplyVoucher voucher) {
                        hideLoadingDialog(ApplyVoucher.class.getSimpleName());
                        // A positive amount shows a tooltip, locks the input and turns the button
                        // into remove. Otherwise the label is reset and the input stays editable.
                        if(voucher.getAmount() > 0){
                            String tooltipText = String.format(OrderConfirmationActivity.this.getString(R.string.voucherSubmitted), NumberHelper.with().format(voucher.getAmount()));
                            showTooltip(tooltipText);

                            voucherCodeInput.setEnabled(false);
                            voucherText.setText(OrderConfirmationActivity.this.getString(R.string.remove));
                        }
                        else{
                            voucherText.setText(OrderConfirmationActivity.this.getString(R.string.submitVoucher));
                        }
                        // A server message is shown even when the apply succeeded.
                        if(ValidatorHelper.isValidString(voucher.getMessage())){
                            showVoucherErrorDialog(voucher.getMessage());
                        }
                    }

                    public void showVoucherLoading(@Nullable ApplyVoucher voucher) {
                        showLoadingDialog(ApplyVoucher.class.getSimpleName());
                    }

                    public void handleVoucherError(@Nullable ApplyVoucher voucher, @Nullable String message) {
                        hideLoadingDialog(ApplyVoucher.class.getSimpleName());
                        showVoucherErrorDialog(message);
                    }

                    private void showVoucherErrorDialog(String message) {
                        ErrorDialog dialog = new ErrorDialog(OrderConfirmationActivity.this, message);
                        dialog.show();
                    }
                });

    }

    @NonNull
    private static KeplerEvent createVoucherEvent(String voucherCode) {
        // Carries the entered code as the event detail.
        return new KeplerEvent("checkout", "", new KeplerEvent.StringDetail(voucherCode), "click", "-1", -1);
    }

    /**
     * The dismiss listener is attached after show; every call in this class passes null.
     */
    private void showErrorDialog(String message, DialogInterface.OnDismissListener onDismissListener) {
        ErrorDialog dialog = new ErrorDialog(this, message);
        dialog.show();
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * The voucher code is read from the input at call time, so emptying the input first sends an
     * empty code.
     */
    public void createOrder(boolean ignoreUnusedVoucher, boolean ignoreCashPayment) {
        viewModel.submitOrder(getBasket(), voucherCodeInput.getText().toString(), ignoreUnusedVoucher, ignoreCashPayment,paymentService);
    }

    @Override
    public void onPhonePermissionGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Resubmits with both ignore flags false once the phone permission requested in
        // handleSubmitError is granted.
        createOrder(false, false);
    }

    @Override
    public void onPhonePermissionNotGrant(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.e("PHONE_READ_STATE permission is not granted by user");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This request code routes an OK result to the stored AsanPardakhtPayable; any other
            // result code shows a connection error.
            case 986:
                if (resultCode == RESULT_OK) {
                    asanPardakhtPayable.handleIntentData(data,this);
                } else {
                    ErrorDialog dialog = new ErrorDialog(this, getString(R.string.errorConnectingToAP));
                    dialog.show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Credit is refreshed on every resume. Its observer updates userCredit and triggers an
        // invoice redraw.
        viewModel.getUserCredit();
        // Bound here and released in onPause, so each resume creates a fresh connection.
        bindService(new Intent(this, PaymentService.class), paymentServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();
        unbindService(paymentServiceConnection);
    }

    private void showTooltip(String tooltipText) {
        // The text is passed through toPersianNumber and set on both the inflated view and the
        // builder.
        tooltipText = NumberHelper.with().toPersianNumber(tooltipText);
        View customView = layoutInflater.inflate(R.layout.tooltip, null);
        TextView customText = customView.findViewById(R.id.txtLabel);
        customText.setText(tooltipText);

        // Anchored above the voucher input, with the arrow in the primary color.
        tooltip = new SimpleTooltip.Builder(this)
                .anchorView(voucherCodeInput)
                .text(tooltipText)
                .gravity(Gravity.TOP)
                .animated(true)
                .contentView(customView, R.id.txtLabel)
                .margin(8)
                .arrowColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();

        tooltip.show();
    }

    private void dismissTooltip() {
        // Only a tooltip that is still showing is dismissed and released.
        if(tooltip != null) {
            if (tooltip.isShowing()) {
                tooltip.dismiss();
                tooltip = null;
            }
        }
    }

    @Override
    public void finishWithAnimation() {
        super.finishWithAnimation();

        // The voucher discount is zeroed in the shared order manager as the screen closes, so it
        // does not carry into later use of that manager.
        dismissTooltip();
        orderManager.setVoucherDiscountAmount(0);
    }
}
