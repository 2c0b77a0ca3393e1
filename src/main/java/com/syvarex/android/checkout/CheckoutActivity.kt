/*
 * Runs the checkout screen for the order manager's current restaurant. It shows the delivery or
 * pickup choice, the address, payment type, bank gateways, credit, voucher and total, and turns
 * each user choice into a BasketCommand sent through the view model's order manager against
 * mBasket. Server replies arrive as BasketState on basketStateLiveData, and processData redraws
 * every section from them. During that redraw, switches are set without notifying listeners and
 * helpers get sendToServer=false, so drawing a state never sends a command back. The confirm
 * button calls submitOrder; a Payable result is paid, while CREATION_STATE_ codes open dialogs
 * that may resubmit with one check turned off. The embedded map view is forwarded each lifecycle
 * call the activity overrides and shows a static vendor pin.
 */
package com.syvarex.android.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.response.Credit
import com.syvarex.android.checkout.address.CheckoutAddressFragment
import com.syvarex.android.checkout.bank.CheckoutBanksAdapter
import com.syvarex.android.checkout.bank.OnBankClickListener
import com.syvarex.android.checkout.invoice.InvoiceCheckoutFragment
import com.syvarex.android.checkout.takeaway.TakeawayMapFragment
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ImageHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.Payable
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Bank
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketCommand
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.util.Utils
import com.syvarex.android.view.CustomSwitch

import ir.telvotec.keplertracker.SAnalytics

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_checkout.*

import timber.log.Timber

/**
 * Hosts the map view and receives the GoogleMap through onMapReady, which getMapAsync in onCreate
 * requests.
 */
class CheckoutActivity : BaseActivity(), OnMapReadyCallback {
    /**
     * Assigned only in onMapReady; as a lateinit it throws if read before the map is ready.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Last location carried by an address bar state; showVendorMap does nothing while it is null.
     */
    private var userLocation: LatLng? = null
    /**
     * Replaced by a new adapter on every showBanks call; processData marks the basket's bank on
     * whichever adapter is current.
     */
    var banksAdapter: CheckoutBanksAdapter? = null
    /**
     * Balance from the last successful credit fetch, 0 until then; processData uses it when a
     * basket state carries no credit of its own.
     */
    private var userCredit = 0
    lateinit var mViewModel: CheckoutViewModel

    /**
     * Fetched in onCreate for the order manager's restaurant; every BasketCommand from this screen
     * is sent against it.
     */
    private lateinit var mBasket: Basket

    @Inject
    lateinit var mBasketManager: NewObservableBasketManager

    @Inject
    lateinit var mOrderManager: ObservableOrderManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A single instance is opened by both address buttons and also receives forwarded activity
     * results.
     */
    private val addressFragment = CheckoutAddressFragment.newInstance()

    /**
     * -1 means no gateway chosen yet: showBanks then picks the first gateway, and processData only
     * maps basket.bank to an index while it is negative, so a bank the user picked is not
     * overwritten by later states.
     */
    var selectedBankIndex = -1

    /**
     * Kept so resetVoucher can detach the previous watcher before adding a new one; otherwise each
     * reset would stack another listener on the field.
     */
    private var voucherWatcher: TextWatcher? = null

    override fun getPageTitle(): String {
        return "\u062a\u0627\u06cc\u06cc\u062f \u0648 \u0646\u0647\u0627\u06cc\u06cc \u067e\u0631\u062f\u0627\u062e\u062a"
    }

    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the restaurant and basket are read below; onResume sets the same context
        // again.
        mOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_ORDER_CONFIRMATION)

        setContentView(R.layout.activity_checkout)
        analyticsHelper.sendAdjustEvent("old checkout page", "")

        // Reads the restaurant from the order manager, so the basket context above must already be
        // in place.
        mBasket = mBasketManager.getBasket(mOrderManager.restaurant)

        // MapView must receive onCreate with the saved state before getMapAsync; the map arrives
        // later in onMapReady.
        with(checkout_staticMap) {
            onCreate(savedInstanceState)
            getMapAsync(this@CheckoutActivity)
        }
    }

    override fun initUiFields() {
        super.initUiFields()
        // Only sets the switches' look and initial checked state; their listeners are attached per
        // basket state in setupPaymentSwitch and setupCreditSwitch.
        setupSwitches()
    }

    private fun setupSwitches() {
        paymentOnlineSwitch.apply {
            setConfig(CustomSwitch.Config.create()
                .withChecked(true)
                .withLayoutBackground(R.drawable.filter_switch_unselect_bg)
                .withSelectedLayoutBackground(R.drawable.filter_switch_select_bg)
                .withThumbBackground(R.drawable.svg_cross_filters)
                .withSelectedThumbBackground(R.drawable.svg_tick_filters))
        }

        paymentCreditSwitch.apply {
            setConfig(CustomSwitch.Config.create()
                .withChecked(true)
                .withLayoutBackground(R.drawable.filter_switch_unselect_bg)
                .withSelectedLayoutBackground(R.drawable.filter_switch_select_bg)
                .withThumbBackground(R.drawable.svg_cross_filters)
                .withSelectedThumbBackground(R.drawable.svg_tick_filters))
        }
    }


    override fun initializeViewModel() {
        // Creates or reuses the activity-scoped CheckoutViewModel through the injected factory.
        mViewModel =
            ViewModelProvider(this, viewModelFactory).get(CheckoutViewModel::class.java)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()

        // Observers are registered before setupDeliveryType, which sends an expedition-type
        // command at once, so the state it produces has somewhere to go.
        setupObservers()
        setupDeliveryType()

        // Initial total from the order manager's payable price; showPrices replaces it with
        // basket.total when the first basket state arrives.
        txtTotalPrice.text =
            getString(
                R.string.formattedToman,
                NumberHelper.with()
                    .formattedPersianNumber(mOrderManager.payablePrice)
            )

        // Default button; the address bar observer switches it to the select-address button when
        // no address is set.
        showConfirmButton()

    }

    private fun setupObservers() {
        observeAddressBar()
        observeSubmitOrder()
        observeBasketState()
        observeUserCredit()
    }

    /**
     * Both save overloads pass the bundle to the map view so it can restore its own state.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        checkout_staticMap?.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        checkout_staticMap?.onSaveInstanceState(outState)
    }

    /**
     * Redraws the checkout from each BasketState and gates submission through nextStepEnabled.
     */
    fun observeBasketState() {
        mViewModel.basketStateLiveData.observe(this, object :
            ResourceObserver<BasketState>(resources) {
            override fun onError(data: BasketState?, message: String?) {
                // The dialog opens only for a non-empty message, but the returned state is still
                // drawn so the screen matches what the server sent.
                if (ValidatorHelper.isValidString(message)) {
                    ErrorDialog(this@CheckoutActivity, message).show()
                }
                processData(data)
            }

            private fun showLoadingState() {
                showLoading()
            }

            override fun onLoading(data: BasketState?) {
                // While loading, submitOrder returns at once, so taps on confirm are dropped until
                // a state with stillLoading false arrives.
                nextStepEnabled = false
                showLoadingState()
            }

            override fun onSuccess(data: BasketState?) {
                processData(data)
            }

            // Order matters here: credit is filled in before prices and credit text are drawn,
            // payment type is applied before the bank list, and the bank list is rebuilt before
            // its selected bank is marked.
            private fun processData(data: BasketState?) {

                if (data != null) {

                    showError(data.message, null)

                    // When the server sends no credit, the fetched balance is used, and the credit
                    // section is hidden only in that case: credit null with userCredit 0 sets
                    // show_credit false and collapses paymentCreditLyt.
                    if (data.basket.credit == null) {
                        data.basket.credit = userCredit

                        if (userCredit <= 0) {
                            data.show_credit = false
                        }
                    }
                    showPrices(data.basket)

                    applyVoucher(data.basket.voucher_code, data.basket.voucherPrice)
                    applyPaymentType(data)

                    setupCreditSwitch(data.basket.use_credit)

                    val gateways = data.gateways

                    // Any payment type other than "CASH", including null, leaves the online switch
                    // checked.
                    val isCash = "CASH" == data.basket.payment_type

                    paymentOnlineSwitch.setCheckedWithoutNotifyingListeners(!isCash)

                    if (ValidatorHelper.listSize(gateways) > 0) {
                        // indexOfFirst gives -1 when no gateway matches, which makes showBanks
                        // select the first gateway; gateways [A, B] with basket.bank equal to B's
                        // code gives index 1.
                        if (selectedBankIndex < 0 && ValidatorHelper.isValidString(data.basket.bank)) {
                            selectedBankIndex = gateways.indexOfFirst { it.bankCode == data.basket.bank }
                        }
                        showBanks(gateways)
                    }

                    if (ValidatorHelper.isValidString(data.basket.bank)) {
                        // Runs after showBanks so the mark lands on the freshly built adapter;
                        // with no gateways the adapter may still be null and nothing is marked.
                        data.basket.bank?.let { bank ->
                            banksAdapter?.selectedBank(bank)
                        }
                    }

                    // This is either the server's credit or the userCredit fallback set above.
                    data.basket.credit?.let {
                        showCredit(it.toInt())
                    }


                    if (data.show_credit) {
                        Utils.expand(paymentCreditLyt)
                    } else {
                        Utils.collapse(paymentCreditLyt)
                    }

                    if (data.show_voucher_field) {
                        Utils.expand(voucherCodeLyt)
                    } else {
                        Utils.collapse(voucherCodeLyt)
                    }

                    // Submission stays blocked while the server reports the state as still
                    // loading.
                    nextStepEnabled = !data.stillLoading

                } else {
                    // A null state does not block submission.
                    nextStepEnabled = true
                }

                hideLoading()
            }
        })
    }

    /**
     * Fetched on every onResume; errors are only logged and leave userCredit unchanged.
     */
    private fun observeUserCredit() {
        mViewModel.observableUserCredit().observe(this, object : ResourceObserver<Credit>(resources) {
            override fun onError(data: Credit?, message: String?) {
                Timber.e("Refresh User Credit: %s", message)
            }

            override fun onLoading(data: Credit?) {
            }

            override fun onSuccess(data: Credit?) {
                // Stores the balance for processData's fallback and writes the credit label
                // directly with the new amount.
                data?.let { credit ->
                    userCredit = credit.credit

                    mOrderManager.notifyDataChanged()

                    (getString(R.string.paidByCredit) + " ( " + getString(
                        R.string.formattedToman,
                        NumberHelper.with().formattedPersianNumber(userCredit)
                    ) + " ) ").also { paymentCreditTxt.text = it }

                }
            }
        })
    }


    private fun observeAddressBar() {

        // Any state updates userLocation; only an AddressBarStateAddress sends SetAddress and
        // enables confirmation, and every other state asks the user to pick an address.
        mViewModel.addressBarState.observe(this, object : ResourceObserver<AddressBarState>(resources) {
            override fun onLoading(data: AddressBarState?) {
            }

            override fun onError(data: AddressBarState?, message: String?) {
                super.onError(data, message)
            }

            override fun onSuccess(data: AddressBarState?) {
                data?.let { state ->

                    userLocation = state.latLng

                    when (state) {
                        is AddressBarStateAddress -> {
                            deliveryAddressTxt.text = state.address?.address
                            deliveryAddressLabel.visibility = View.GONE

                            mViewModel.orderManager.sendActions(
                                mBasket,
                                false,
                                BasketCommand.SetAddress(state.addressId)
                            )

                            showConfirmButton()
                        }
                        else -> {
                            deliveryAddressTxt.text = getString(R.string.selectAnAddressPlease)
                            deliveryAddressLabel.visibility = View.GONE

                            showSelectAddressButton()
                        }
                    }
                }
            }

        })

    }

    /**
     * Written by the basket state observer and read only by submitOrder; starts false, so nothing
     * can be submitted before the first state arrives.
     */
    private var nextStepEnabled = false

    private fun observeSubmitOrder() {
        // Handles the result of submitOrder: a Payable is paid, known CREATION_STATE_ codes are
        // handled locally, and other messages are shown as errors.
        mViewModel.observeSubmitOrder().observe(this, object :
            ResourceObserver<Payable>(resources) {
            override fun onLoading(data: Payable?) {
                // The dialog tag must match the one used in onSuccess and onError so the same
                // dialog is hidden.
                showLoadingDialog(Payable::class.java.simpleName + "1")
            }

            override fun onSuccess(data: Payable?) {
                data?.let { payable ->
                    hideLoadingDialog(Payable::class.java.simpleName + "1")
                    analyticsHelper.setEvent(
                        "bank gateway",
                        selectedBankIndex.toString()
                    )

                    // Hands control to the Payable, which completes payment from this activity.
                    payable.pay(this@CheckoutActivity)

                    SAnalytics.sendAnalyticsEvents(100, -1)

                    // The event detail is the basket's food count, built when the helper asks for
                    // it.
                    analyticsHelper.logKeplerEvent(
                        "next", object : AnalyticsHelper.EventCreator {
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent(
                                    "checkout",
                                    "${mOrderManager.restaurant.id}",
                                    KeplerEvent.VendorDetail(mOrderManager.restaurant),
                                    "click",
                                    "-1",
                                    -1,
                                    mBasket.foodCount.toString()
                                )
                            }
                        }
                    )
                }
            }

            override fun onError(data: Payable?, message: String?) {
                hideLoadingDialog(Payable::class.java.simpleName + "1")
                var reportToKepler = true
                // Each local code suppresses the error dialog; the cash and voucher dialogs let
                // the user resubmit with that particular check turned off.
                when (message) {
                    "CREATION_STATE_SELECT_BANK_ERROR" -> {
                        reportToKepler = false
                        Toast.makeText(
                            this@CheckoutActivity,
                            getString(R.string.chooseYourPaymentMethod),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    "CREATION_STATE_CASH_PAYMENT_WARNING" -> {
                        reportToKepler = false
                        ConfirmDialog(
                            this@CheckoutActivity,
                            this@CheckoutActivity.getString(R.string.yes),
                            this@CheckoutActivity.getString(R.string.no),
                            String.format(
                                getString(R.string.youShouldPayToCourier),
                                NumberHelper.with()
                                    .formattedPersianNumber(mOrderManager.payablePrice)
                            ),
                            object :
                                ConfirmDialog.Function {
                                override fun onYes() {
                                    // Submits with both checks off: the cash warning has just been
                                    // accepted.
                                    submitOrder(false, false)
                                }

                                override fun onNo() {
                                    // Declining cash switches the order to online payment and does
                                    // not resubmit.
                                    setPaymentOnline(true)
                                }
                            }).show()
                    }
                    "CREATION_STATE_APPLY_VOUCHER_QUESTION" -> {
                        reportToKepler = false
                        ConfirmDialog(
                            this@CheckoutActivity,
                            getString(R.string.yes),
                            getString(R.string.no),
                            getString(R.string.doYouWantToUseYourVoucherCode),
                            object : ConfirmDialog.Function {
                                override fun onYes() {
                                    // Keeps the voucher and skips the voucher question but still
                                    // allows the cash warning.
                                    submitOrder(false, true)
                                }

                                override fun onNo() {
                                    // Clears the voucher text first, because submitOrder reads the
                                    // field, then submits with both checks on again.
                                    voucherCodeEdt.setText("")
                                    submitOrder(true, true)
                                }
                            }
                        ).show()
                    }
                    else -> {
                    }
                }

                // Unhandled messages are logged with a "server," prefix and shown in a dialog;
                // local codes are logged with the prefix removed, so
                // CREATION_STATE_SELECT_BANK_ERROR becomes "local,SELECT_BANK_ERROR".
                if (reportToKepler){
                    analyticsHelper.logKeplerEvent(
                        "error", object : AnalyticsHelper.EventCreator {
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent(
                                    "checkout",
                                    "${mOrderManager.restaurant.id}",
                                    KeplerEvent.VendorDetail(mOrderManager.restaurant),
                                    "click",
                                    "-1",
                                    -1,
                                    "server,${message!!}"
                                )
                            }
                        })

                    ErrorDialog(this@CheckoutActivity, message).show()
                }else{
                    analyticsHelper.logKeplerEvent(
                        "error", object : AnalyticsHelper.EventCreator {
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent(
                                    "checkout",
                                    "${mOrderManager.restaurant.id}",
                                    KeplerEvent.VendorDetail(mOrderManager.restaurant),
                                    "click",
                                    "-1",
                                    -1,
                                    "local,${message!!.replace("CREATION_STATE_","")}"
                                )
                            }
                        })
                }
            }
        })
    }

    /**
     * The two flags tell the view model whether to ask about the voucher and whether to warn about
     * cash payment; the dialogs in observeSubmitOrder turn them off one by one.
     */
    private fun submitOrder(shouldCheckVoucherSubmission: Boolean, shouldShowCashPaymentAlert: Boolean) {

        if (!nextStepEnabled) {
            return
        }

        // The voucher is read from the field at call time, not from the last basket state.
        mViewModel.submitOrder(
            mBasket,
            voucherCodeEdt.text.toString(),
            shouldCheckVoucherSubmission,
            shouldShowCashPaymentAlert
        )
    }

    /**
     * sendToServer is false when drawing a server state, so only user actions send SetPaymentType;
     * the layout change happens either way.
     */
    fun setPaymentOnline(sendToServer: Boolean) {
        if (sendToServer) {
            mViewModel.orderManager.sendActions(
                mBasket,
                false,
                BasketCommand.SetPaymentType("ONLINE")
            )
        }

        Utils.expand(bankLyt)
    }

    /**
     * Cash payment hides the bank list and also clears the voucher, and with sendToServer true the
     * clear is sent as SetVoucher("").
     */
    fun setCashPayment(sendToServer: Boolean) {
        if (sendToServer) {
            mViewModel.orderManager.sendActions(
                mBasket,
                false,
                BasketCommand.SetPaymentType("CASH")
            )
        }

        Utils.collapse(bankLyt)

        resetVoucher(sendToServer)
    }

    /**
     * With sendToServer false nothing happens; only user toggles of the credit switch log the
     * event and send UseCredit.
     */
    fun setUseCredit(isChecked: Boolean, sendToServer: Boolean) {

        if (sendToServer) {

            analyticsHelper.logKeplerEvent(
                "credit", object : AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent(
                            "checkout",
                            "",
                            KeplerEvent.StringDetail(userCredit.toString()),
                            "click",
                            "-1",
                            -1
                        )
                    }
                })

            mViewModel.orderManager.sendActions(
                mBasket,
                false,
                BasketCommand.UseCredit(isChecked)
            )
        }

    }

    /**
     * Each call replaces the click listener, so whichever of this and showSelectAddressButton ran
     * last decides what the button does.
     */
    fun showConfirmButton() {
        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_purple_rectangle)
        confirmation_button.isEnabled = true
        confirmation_button.text = getString(R.string.pageOrderConfirmation)

        confirmation_button.setOnClickListener {
            submitOrder(true, true)
        }
    }

    /**
     * The button keeps a disabled-looking background but stays enabled, so tapping it opens the
     * address picker.
     */
    fun showSelectAddressButton() {
        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_disable_rectangle)
        confirmation_button.isEnabled = true
        confirmation_button.text = getString(R.string.selectAddress)

        confirmation_button.setOnClickListener {
            addressFragment.show(supportFragmentManager, CheckoutAddressFragment::class.java.simpleName)
        }
    }

    /**
     * Hides the total and disables the button while a basket state loads.
     */
    fun showLoading() {
        progressWheelLyt.visibility = View.VISIBLE
        totalPriceLyt.visibility = View.GONE

        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_disable_rectangle)
        confirmation_button.isEnabled = false
    }

    /**
     * Restores the total, the purple background and the enabled state; the label and click
     * listener are left as they were.
     */
    fun hideLoading() {
        progressWheelLyt.visibility = View.GONE
        totalPriceLyt.visibility = View.VISIBLE

        confirmation_button.background = ContextCompat.getDrawable(this, R.drawable.shape_purple_rectangle)
        confirmation_button.isEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showBanks(banks: ArrayList<Bank>) {
        if (banks.size == 0) {
            return
        }

        // Auto-selects and sends the first gateway when none is chosen, which also sets
        // selectedBankIndex to 0 so later states skip this.
        if (selectedBankIndex < 0) {
            selectBank(banks[0], 0, true)
        }

        with(banksList) {
            // The synthetic view reference is nullable, so a missing list ends the call after the
            // selection above.
            if (this == null) {
                return
            }

            layoutManager = LinearLayoutManager(this@CheckoutActivity)

            isNestedScrollingEnabled = false

            banksAdapter = CheckoutBanksAdapter(banks, object : OnBankClickListener {
                override fun onItemSelect(bank: Bank, position: Int) {
                    selectBank(bank, position, true)
                }
            })

            adapter = banksAdapter
        }
    }

    /**
     * The choice row appears only when the restaurant both hasDelivery and isInPlaceDelivery;
     * otherwise in-place delivery alone forces pickup and every other case forces delivery.
     */
    private fun setupDeliveryType() {
        val hasDelivery =
            mOrderManager.restaurant.hasDelivery() && mOrderManager.restaurant.isInPlaceDelivery()

        if (!hasDelivery) {
            deliveryTypeLyt.visibility = View.GONE

            if (mOrderManager.restaurant.isInPlaceDelivery()) {
                showPickupMode()
            } else {
                showDeliveryMode()
            }

        } else {
            showDeliveryTypeOptions()
        }
    }

    /**
     * Delivery is the default whenever both options are offered.
     */
    private fun showDeliveryTypeOptions() {
        deliveryTypeLyt.visibility = View.VISIBLE

        showDeliveryMode()

        pickUpBtn.setOnClickListener { showPickupMode() }
        deliveryBtn.setOnClickListener { showDeliveryMode() }
    }

    /**
     * The index is stored even for a null bank; the analytics event and SetBank are sent only for
     * a real bank.
     */
    private fun selectBank(bank: Bank?, bankIndex: Int, sendToServer: Boolean) {
        selectedBankIndex = bankIndex

        if (bank != null) {
            analyticsHelper.logKeplerEvent(
                "change payment", object : AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent(
                            "checkout",
                            mOrderManager.restaurant.id,
                            KeplerEvent.VendorDetail(mOrderManager.restaurant),
                            "click",
                            "-1",
                            -1,
                            bank.bankCode
                        )
                    }
                }
            )

            if (sendToServer) {
                mViewModel.orderManager.sendActions(
                    mBasket,
                    false,
                    BasketCommand.SetBank(bank.bankCode)
                )
            }
        }
    }

    /**
     * Shows the delivery address section, styles delivery as the selected option and sends
     * SetExpeditionType("DELIVERY").
     */
    private fun showDeliveryMode() {
        with(deliveryAddressLyt) { this?.visibility = View.VISIBLE }
        with(pickupAddressLyt) { this?.visibility = View.GONE }

        deliveryBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle_green)
        pickUpBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle)

        deliveryImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_tic_checkout_green))
        pickUpImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_svg_tic_place))

        // Sends the command only once mBasket has been assigned.
        if (::mBasket.isInitialized) {
            mViewModel.orderManager.sendActions(
                mBasket,
                false,
                BasketCommand.SetExpeditionType("DELIVERY")
            )
        }

        deliveryAddressChange.setOnClickListener {
            addressFragment.show(supportFragmentManager, CheckoutAddressFragment::class.java.simpleName)
        }
    }

    /**
     * Mirror of showDeliveryMode for pickup, but it reads mBasket without the initialization
     * check.
     */
    private fun showPickupMode() {
        with(pickupAddressLyt) { this?.visibility = View.VISIBLE }
        with(deliveryAddressLyt) { this?.visibility = View.GONE }

        pickUpBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle_green)
        deliveryBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_border_rectangle)

        pickUpImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.svg_tic_checkout_green))
        deliveryImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_svg_tic_place))

        mViewModel.orderManager.sendActions(
            mBasket,
            false,
            BasketCommand.SetExpeditionType("PICKUP")
        )

        // Pickup shows the vendor's address; the link below opens a map with the vendor and user
        // locations.
        pickupAddressTxt.text = mBasket.vendor?.address

        pickupAddressShow.setOnClickListener {
            showVendorMap()
        }
    }

    private fun showCredit(credit: Int) {
        val creditNumberPersian = NumberHelper.with().formattedPersianNumber(credit)
        // Passes the formatted number through changeMinusPosition before it goes into the label.
        val minusPosition = NumberHelper.with().changeMinusPosition(creditNumberPersian)
        paymentCreditTxt.text =
            getString(R.string.paidByCredit) + " (  " + getString(
                R.string.formattedToman,
                minusPosition
            ) + " ) "
    }

    private fun setupCreditSwitch(useCredit: Boolean) {
        // Sets the switch from the server state silently; the listener below is attached again on
        // every state, and only user toggles reach setUseCredit with sendToServer true.
        paymentCreditSwitch.setCheckedWithoutNotifyingListeners(useCredit)
        setUseCredit(useCredit, false)

        paymentCreditSwitch.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
            override fun onChange(checked: Boolean) {
                setUseCredit(checked, true)
            }
        })
    }

    private fun showPrices(basket: BasketState.Basket) {
        // The listener captures this state's prices and total, and is replaced on every state so
        // the invoice always shows the latest figures.
        totalPriceLyt.setOnClickListener {
            InvoiceCheckoutFragment.newInstance(
                basket.prices, basket.total
            ).show(supportFragmentManager, InvoiceCheckoutFragment::class.java.simpleName)
        }

        txtTotalPrice.text =
            getString(
                R.string.formattedToman,
                NumberHelper.with().formattedPersianNumber(basket.total)
            )
    }

    private fun setupPaymentSwitch(payment_types: ArrayList<Int?>) {

        // The listener is installed before the forced setChecked calls below.
        paymentOnlineSwitch.setOnCheckedChangeListener(object : CustomSwitch.OnCheckedChangeListener {
            override fun onChange(checked: Boolean) {
                if (checked) {
                    setPaymentOnline(true)
                } else {
                    setCashPayment(true)
                }
            }
        })

        // 3 allows cash payment, 1 allows online payment; with only one of them the switch is locked
        if (!payment_types.contains(3) && payment_types.contains(
                1
            )
        ) {
            paymentOnlineSwitch.isEnabled = false
            paymentOnlineSwitch.setChecked(true)
        } else if (payment_types.contains(3) && !payment_types.contains(
                1
            )
        ) {
            paymentOnlineSwitch.isEnabled = false
            paymentOnlineSwitch.setChecked(false)
        }
    }

    /**
     * Syncs the switch and the bank list with the server's payment type without sending anything
     * back.
     */
    private fun applyPaymentType(data: BasketState) {

        if (data.basket.payment_type == "ONLINE") {
            paymentOnlineSwitch.setCheckedWithoutNotifyingListeners(true)
        } else if (data.basket.payment_type == "CASH") {
            paymentOnlineSwitch.setCheckedWithoutNotifyingListeners(false)
        }

        setupPaymentSwitch(data.payment_types)

        val isCash = "CASH" == data.basket.payment_type
        if (isCash) {
            setCashPayment(false)
        } else {
            setPaymentOnline(false)
        }
    }

    /**
     * The click behaviour is bound to this state's voucher: with a code applied, a tap removes it;
     * otherwise a tap sends the typed code, or shows a toast when the field is empty.
     */
    private fun applyVoucher(voucherCode: String?, voucherAmount: Int) {

        if (ValidatorHelper.isValidString(voucherCode)) {

            voucherCodeEdt.setText(voucherCode)
            voucherCodeEdt.isEnabled = false
            voucherCodeBtn.text = getString(R.string.removeCode)
            voucherCodeBtn.background = ContextCompat.getDrawable(this, R.drawable.shape_new_green_rectangle)
            lineUnderVoucher.background = ContextCompat.getDrawable(this, R.color.greyish_brown)

            // The amount banner appears only for a positive voucher value; a valid code with a
            // zero amount only locks the field.
            if (voucherAmount > 0) {
                alertVoucherLyt.visibility = View.VISIBLE
                alertVoucherTxt.text =
                    getString(
                        R.string.voucheAmountSubmit,
                        NumberHelper.with().formattedPersianNumber(voucherAmount)
                    )
            }

        } else {
            resetVoucher(false)
        }

        voucherCodeBtn.setOnClickListener {

            if (ValidatorHelper.isValidString(voucherCode)) {
                resetVoucher(true)
            } else {
                val vCode = voucherCodeEdt.text.toString()

                if (!ValidatorHelper.isValidString(vCode)) {
                    Toast.makeText(this, getString(R.string.insertVoucherCode), Toast.LENGTH_SHORT).show()
                } else {
                    hideKeyboard()

                    analyticsHelper.setEvent("submit voucher", "")
                    mViewModel.orderManager.sendActions(
                        mBasket,
                        false,
                        BasketCommand.SetVoucher(vCode)
                    )
                }
            }
        }
    }

    /**
     * Returns the voucher row to its empty, editable look and installs a fresh watcher that turns
     * the submit button green while text is present.
     */
    fun resetVoucher(sendToServer: Boolean) {

        if (sendToServer) {
            mViewModel.orderManager.sendActions(
                mBasket,
                false,
                BasketCommand.SetVoucher("")
            )
        }

        voucherCodeEdt.isEnabled = true
        voucherCodeBtn.text = getString(R.string.submit_code)
        voucherCodeEdt.setText("")
        voucherCodeEdt.hint = getString(R.string.voucherCode)
        alertVoucherLyt.visibility = View.GONE
        lineUnderVoucher.background = ContextCompat.getDrawable(this, R.color.colorDisable)

        voucherWatcher?.let { voucherCodeEdt.removeTextChangedListener(it) }
        voucherWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    voucherCodeBtn.background =
                        ContextCompat.getDrawable(this@CheckoutActivity, R.drawable.shape_new_green_rectangle)
                } else {
                    voucherCodeBtn.background =
                        ContextCompat.getDrawable(this@CheckoutActivity, R.drawable.shape_disable_rectangle)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        voucherCodeEdt.addTextChangedListener(voucherWatcher)
    }


    override fun onResume() {
        super.onResume()

        if (checkout_staticMap != null) {
            checkout_staticMap.onResume()
        }

        mOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_ORDER_CONFIRMATION)

        // Credit is fetched again on each resume, so a balance changed elsewhere shows up when the
        // user returns.
        mViewModel.getUserCredit()

    }

    override fun onPause() {
        super.onPause()
        checkout_staticMap?.onPause()
    }

    override fun onStart() {
        super.onStart()
        checkout_staticMap?.onStart()
    }

    override fun onStop() {
        super.onStop()
        checkout_staticMap?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        checkout_staticMap?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        checkout_staticMap?.onLowMemory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the address fragment can handle results from activities it started.
        addressFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Does nothing unless both the basket's vendor and a user location from the address bar are
     * known.
     */
    private fun showVendorMap() {
        val vendor = mBasket.vendor ?: return

        userLocation?.let { location: LatLng ->
            TakeawayMapFragment.newInstance(
                vendor.title!!,
                LatLng(vendor.lat, vendor.lon),
                LatLng(location.latitude, location.longitude)
            ).show(supportFragmentManager, TakeawayMapFragment::class.java.simpleName)
        }
    }

    /**
     * The map is a static preview: the toolbar, compass and all gestures are off, and only the
     * vendor pin is drawn.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        mMap.clear()
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.uiSettings.isCompassEnabled = false
        mMap.uiSettings.isScrollGesturesEnabled = false
        mMap.uiSettings.isRotateGesturesEnabled = false
        mMap.uiSettings.setAllGesturesEnabled(false)

        // The pin is scaled to 30 by 40 dp in pixels before it becomes the marker icon.
        val size = MyApplication.convertDpToPixel(30f)
        val heightSize = MyApplication.convertDpToPixel(40f)

        if (mBasket.vendor != null) {
            //addMarker
            val bitmap = ImageHelper.resize(this, R.mipmap.pin_restaurant_open, size.toFloat(), heightSize.toFloat())
            val vendorPosition =
                LatLng(mBasket.vendor!!.lat, mBasket.vendor!!.lon)
            val pinMarker = BitmapDescriptorFactory.fromBitmap(bitmap)
            val markerOptions = MarkerOptions().position(vendorPosition).icon(pinMarker)
            mMap.addMarker(markerOptions)
            // Centers on the vendor at zoom level 12.
            mMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    vendorPosition,
                    12f
                )
            )
        }
    }

    companion object {
        /**
         * Launches this screen through IntentHelper from the given activity.
         */
        fun start(activity: Activity) {
            IntentHelper.startActivity(activity, CheckoutActivity::class.java)
        }
    }

}
