/*
 * Shows the current basket for one restaurant and decides when the user may leave it for checkout
 * or login. The product list, the price breakdown list, the order description row and the
 * pre-order row are all built from the shared `basket` and `orderManager` of the base activity. In
 * `onCreate`, three observers start: one on basket items, which refreshes the product adapter and
 * closes the screen when the basket empties; one on coupons, which refreshes the coupon row; and
 * one on basket state. The basket state observer switches between a loading view and the price
 * panel, and sets `nextStepEnabled`. Tapping the action label runs the minimum-order check, and
 * then `proceedToNextStep`, which does nothing until a finished basket state has set
 * `nextStepEnabled`. Description edits go through `OrderDescriptionActivity` and come back in
 * `onActivityResult` under `descriptionRequestCode`.
 */
package com.syvarex.android.checkout.basket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.AppExecutors
import com.syvarex.android.R
import com.syvarex.android.activity.BaseProductActionsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.checkout.CheckoutActivity
import com.syvarex.android.checkout.description.OrderDescriptionActivity
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.CouponPickerFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel
import com.syvarex.android.interfaces.OnBasketProductListClickListener
import com.syvarex.android.interfaces.OnCommentPickerButtonsClickListener
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.BasketCommand
import com.syvarex.android.model.BasketState
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Food
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceConsumer
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.viewmodel.BasketListViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_new_basket_list.*

class NewBasketListActivity : BaseProductActionsActivity(), OnCommentPickerButtonsClickListener {

    // Injected order manager. `onCreate` uses it to set the basket context and the restaurant
    // before any observer is attached; elsewhere the class works through the base class's
    // `orderManager`.
    @Inject
    lateinit var mOrderManager: ObservableOrderManager

    @Inject
    lateinit var mUserManager: UserManager

    @Inject
    lateinit var mAppExecutors: AppExecutors

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    // Coupon list stream shared through injection. As a `BehaviorSubject`, it replays its latest
    // value, so a new subscription gets the current coupons at once.
    @Inject
    lateinit var mCouponManager: BehaviorSubject<Resource<ArrayList<Coupon>>>

    // Product list adapter, created in `setupProductList`. The basket-items and coupon observers
    // both touch it, so it has to be initialized before either of them first emits.
    private lateinit var adapter: NewBasketListAdapter

    // Price breakdown adapter. It starts empty and is filled by `processData` from each basket
    // state's `prices`.
    private lateinit var factorAdapter: FactorBasketAdapter

    // Latest address taken from the address bar state. Its delivery fee is overwritten with the
    // restaurant's fee.
    private var address: Address? = null

    // Request code that ties `OrderDescriptionActivity` results back to `onActivityResult`. Every
    // launch of the description editor in this class uses it.
    private val descriptionRequestCode = 362

    // Gate for `proceedToNextStep`. It is false while the basket state is loading and is set again
    // on each success or error.
    private var nextStepEnabled = false

    // Local copy of the basket's food-to-quantity map. The basket-items observer replaces it on
    // every change, and the minimum-order check reads it.
    private var basketItems: java.util.HashMap<Food, Int> = HashMap()

    // Description shown on screen and passed to the editor. It stays in step with
    // `basket.orderDescription` through `refreshOrderDescriptionView`, `clearOrderDescription` and
    // `onActivityResult`.
    private var orderDescription: String = ""

    // Holds the coupon subscription so that `onDestroy` can dispose it together with the activity.
    private val couponDisposables = CompositeDisposable()

    companion object {
        fun start(activity: Activity) {
            IntentHelper.startActivity(activity, NewBasketListActivity::class.java)
        }

        fun startForResult(activity: Activity, requestCode: Int) {
            IntentHelper.startActivityForResult(activity, NewBasketListActivity::class.java, requestCode)
        }
    }

    // Builds the title as the basket label plus a space and the current restaurant's title, so the
    // restaurant must already be set on the order manager.
    override fun getPageTitle(): String {
        return getString(R.string.pageBasketList) + " " + orderManager.getRestaurant().title
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.colorStatusBar)
    }

    override fun getToolbarColor(): Int {
        return ContextCompat.getColor(this, android.R.color.white)
    }

    override fun getAnalyticsTag(): String {
        return "NewBasketList"
    }

    override fun isInboxEnabled(): Boolean {
        return false
    }

    override fun getFirstMenuImageResource(): Int {
        return R.drawable.svg_delete_dark
    }

    override fun checkProductsStock() {

    }

    // Each setup step needs its views from `setContentView`. The product adapter made here is the
    // one the basket observers later refresh.
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setupProductList()
        setupFactorList()
        setupClickListeners()
        updateActionLabel()
        updatePreOrderView()
        refreshOrderDescriptionView()
    }

    // Returns false because this screen subscribes to the basket itself in `observeBasketItems`
    // and `observeBasketState`.
    override fun shouldObserveBasketManager(): Boolean = false

    // The factory must return a `BasketListViewModel`; `onProductAction` and `observeBasketState`
    // cast `viewModel` to it or to its interface.
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this, mViewModelFactory).get(BasketListViewModel::class.java)
    }

    // Order matters here. The basket context and the layout come first, then the restaurant is
    // taken from the basket's vendor so that titles and prices refer to it, and only then are the
    // observers attached.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mOrderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST)
        setContentView(R.layout.activity_new_basket_list)
        mOrderManager.setRestaurant(basket.vendor)
        observeBasketItems()
        subscribeCouponUpdates()
        observeBasketState()
    }

    // Disposes the coupon subscription so that it can no longer touch views after the activity is
    // gone.
    override fun onDestroy() {
        super.onDestroy()
        couponDisposables.dispose()
    }

    // The delete menu item logs a basket click event carrying the restaurant id and the food
    // count. It then asks for confirmation before clearing anything.
    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        analyticsHelper.logKeplerEvent("delete", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                    "basket",
                    orderManager.getRestaurant().id,
                    KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                    "click",
                    "-1",
                    -1,
                    basket.foodCount.toString()
                )
            }
        })
        ConfirmDialog(
            this,
            getString(R.string.yes),
            getString(R.string.no),
            getString(R.string.areYouSureClearBasket),
            object : ConfirmDialog.Function {
                override fun onYes() {
                    // Clears the whole basket through the order manager and then closes the
                    // screen. Answering no leaves the basket unchanged.
                    orderManager.clearBasket(basket)
                    finishWithAnimation()
                }

                override fun onNo() {
                    // no op
                }
            }
        ).show()
    }

    // Opens the description editor with the current text, and the result returns under
    // `descriptionRequestCode`.
    override fun onNewCommentButtonClick() {
        val bundle = Bundle()
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription)
        IntentHelper.startActivityForResult(
            this@NewBasketListActivity, OrderDescriptionActivity::class.java,
            descriptionRequestCode, bundle
        )
    }

    // Ignores the picked comment and opens the editor with the stored description instead, just as
    // `onNewCommentButtonClick` does.
    override fun onPickComment(comment: String) {
        val bundle = Bundle()
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription)
        IntentHelper.startActivityForResult(
            this@NewBasketListActivity, OrderDescriptionActivity::class.java,
            descriptionRequestCode, bundle
        )
    }

    override fun onOutOfDeliveryAreaError() {}

    override fun onPreOrderTimeNotSelectedError() {}

    override fun onBasketBarClicked() {}

    // A null action is ignored. Otherwise the basket's current quantity of the food is read and
    // sent back as a `SetProduct` command.
    override fun onProductAction(data: BasketAction?) {
        if (data == null) {
            return
        }
        // A food that is not in the basket counts as 0. For example, a food absent from
        // `basket.items` is sent with quantity 0.
        val productCount: Int
        if (basket.items.containsKey(data.food)) {
            productCount = basket.items[data.food]!!
        } else {
            productCount = 0
        }
        (viewModel as BasketListViewModel).orderManager
            .sendActions(
                basket, false,
                BasketCommand.SetProduct(data.food, productCount, orderManager)
            )
    }

    // One shared click handler routes by view id. Only these three views are registered, so the
    // else branch is never taken.
    private fun setupClickListeners() {
        val onViewClicked: (View) -> Unit = {
            when (it.id) {
                R.id.act_basketList_imgClearDescription -> clearOrderDescription()
                R.id.act_basketList_txtActionLabel -> validateAndProceed()
                R.id.act_basketList_txtDescription -> openDescriptionEditor()
                else -> {
                    //do nothing
                }
            }
        }

        act_basketList_txtActionLabel.setOnClickListener(onViewClicked)
        act_basketList_txtDescription.setOnClickListener(onViewClicked)
        act_basketList_imgClearDescription.setOnClickListener(onViewClicked)
    }

    // Coupon updates are subscribed on the disk IO executor and observed on the main thread,
    // because `onSuccess` changes the adapter and `onError` shows a dialog.
    private fun subscribeCouponUpdates() {
        couponDisposables.add(
            mCouponManager
                .observeOn(Schedulers.from(mAppExecutors.mainThread()))
                .subscribeOn(Schedulers.from(mAppExecutors.diskIO()))
                .subscribe(object : ResourceConsumer<ArrayList<Coupon>>(resources) {
                    override fun onLoading(data: ArrayList<Coupon>?) {

                    }

                    override fun onSuccess(data: ArrayList<Coupon>?) {
                        // Changing coupons is only offered when more than one coupon has been
                        // earned. For example, 1 earned coupon disables it and 2 enable it.
                        adapter.changeCouponEnabled = Coupon.getEarnedCoupons(data).size > 1
                        // The adapter is refreshed with the basket's selected coupon, so the
                        // coupon row follows the basket rather than the coupon list.
                        adapter.selectedCoupon = basket.selectedCoupon
                        adapter.notifyDataSetChanged()

                    }

                    override fun onError(data: ArrayList<Coupon>?, message: String?) {
                        ErrorDialog(this@NewBasketListActivity, message).show()
                    }
                })
        )
    }

    // Every basket change replaces `basketItems` and refreshes the product rows.
    private fun observeBasketItems() {
        basket.observe(this, Observer {
            basketItems = it?.items!!
            adapter.notifySelectFoodsChanged(basketItems)

            // Closes the screen when no foods remain or when the basket reports that all its daily
            // deal products were removed.
            if (basketItems.keys.size == 0 || it!!.allDailyDealProductsRemoved()) {
                finishWithAnimation()
            }
        })
    }


    // Resets the basket context on every return to this screen and updates the action label, since
    // the user may have logged in on another screen meanwhile.
    override fun onResume() {
        super.onResume()

        orderManager.setBasketContext(ObservableOrderManager.CONTEXT_BASKET_LIST)
        if (userManager.isUserLogin) {
            act_basketList_txtActionLabel.text = getString(R.string.next)
        } else {
            act_basketList_txtActionLabel.text =
                getString(R.string.enter) + " / " + getString(R.string.registerAndContinue)
        }
    }

    // Empties the description in memory, on the basket and in saved storage, then shows the hint
    // and hides the clear icon.
    private fun clearOrderDescription() {
        orderDescription = ""
        basket.orderDescription = orderDescription
        orderManager.saveOrderDescription(basket)
        act_basketList_txtDescription.text = orderDescription
        act_basketList_txtDescription.hint = getString(R.string.add_description_order)
        act_basketList_imgClearDescription.visibility = View.GONE
    }

    // Logs a description click event and then opens the editor with the current text.
    private fun openDescriptionEditor() {
        analyticsHelper.logKeplerEvent("description", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                    "basket",
                    orderManager.getRestaurant().id.toString(),
                    KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                    "click",
                    "-1",
                    -1,
                    basket.foodCount.toString()
                )
            }
        })
        val bundle = Bundle()
        bundle.putString(OrderDescriptionActivity.ARG_DESCRIPTION, orderDescription)
        IntentHelper.startActivityForResult(
            this@NewBasketListActivity,
            OrderDescriptionActivity::class.java, descriptionRequestCode, bundle
        )
    }

    // Loads the description from the basket, using an empty string when it is null. The clear icon
    // is shown only when the text passes `isValidString`; otherwise the placeholder text is shown.
    private fun refreshOrderDescriptionView() {
        orderDescription = if (basket.orderDescription != null) {
            basket.orderDescription!!
        } else {
            ""
        }
        if (ValidatorHelper.isValidString(orderDescription)) {
            act_basketList_txtDescription.text = orderDescription
            act_basketList_imgClearDescription.visibility = View.VISIBLE
        } else {
            act_basketList_txtDescription.text = getString(R.string.add_description_order)
            act_basketList_imgClearDescription.visibility = View.GONE
        }
    }

    // The breakdown list starts empty, and basket state updates fill it later.
    private fun setupFactorList() {
        act_basketList_rclFactor.layoutManager = LinearLayoutManager(this)
        factorAdapter = FactorBasketAdapter(this, ArrayList())
        act_basketList_rclFactor.adapter = factorAdapter
    }

    // The pre-order row is shown only when the order manager reports a saved pre-order for this
    // basket. Its text is the date group name followed by the item label in parentheses.
    private fun updatePreOrderView() {
        if (orderManager.isPreOrderSaved(basket)) {
            act_basketList_lnlPreOrder.visibility = View.VISIBLE
            act_basketList_txtPreorderDetail.text =
                basket.preorderDateGroup!!.groupName +
                        " ( " + basket.preorderDateItem!!.label + " ) "
        } else {
            act_basketList_lnlPreOrder.visibility = View.GONE
        }
    }

    // The adapter shares the `basketItems` map that exists at this moment, together with the
    // basket's selected coupon. Later maps are pushed to it through `notifySelectFoodsChanged`.
    private fun setupProductList() {
        act_basketList_rclProduct.layoutManager = LinearLayoutManager(this)
        adapter = NewBasketListAdapter(
            this, basketItems,
            object : OnBasketProductListClickListener {
                override fun onAddButtonClick(foodPosition: Int, food: Food) {
                    // Adds one unit through the order manager with source "basket" and logs an add
                    // event. The basket observers then refresh the list.
                    orderManager.putFood(basket, food, false, "basket")
                    analyticsHelper.logKeplerEvent(
                        "product", object : AnalyticsHelper.EventCreator {
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent(
                                    "basket",
                                    food.id.toString(),
                                    KeplerEvent.ProductDetail(food),
                                    "add_basket",
                                    "-1",
                                    -1,
                                    food.id.toString()
                                )
                            }
                        })
                }

                override fun onRemoveButtonClick(foodPosition: Int, food: Food) {
                    // Removes one unit and logs a remove event. If this empties the basket, the
                    // items observer closes the screen.
                    orderManager.removeFood(basket, food, true, "basket")
                    analyticsHelper.logKeplerEvent(
                        "product", object : AnalyticsHelper.EventCreator {
                            override fun createEvent(): KeplerEvent {
                                return KeplerEvent(
                                    "basket",
                                    food.id.toString(),
                                    KeplerEvent.ProductDetail(food),
                                    "remove_basket",
                                    "-1",
                                    -1,
                                    food.id.toString()
                                )
                            }
                        })
                }

                override fun onCouponChange() {
                    analyticsHelper.setEvent("coupon edit button", "")
                    CouponPickerFragment.newInstance().show(
                        supportFragmentManager,
                        CouponPickerFragment::class.java.simpleName
                    )
                }

                // Shows a long toast before deleting the basket's coupon through the order
                // manager.
                override fun onCouponRemove() {
                    analyticsHelper.setEvent("coupon delete button", "basket")
                    Toast.makeText(
                        this@NewBasketListActivity,
                        getString(R.string.couponRemovedFromBasket),
                        Toast.LENGTH_LONG, 20
                    ).show()
                    orderManager.deleteCoupon(basket)
                }

            }, basket.selectedCoupon
        )
        act_basketList_rclProduct.adapter = adapter
    }

    private fun openCheckout() {
        IntentHelper.startActivity(this@NewBasketListActivity, CheckoutActivity::class.java)
    }

    // Does nothing until a basket state has enabled the next step. Logged-in users go to checkout.
    private fun proceedToNextStep() {

        if (!nextStepEnabled) {
            return
        }
        analyticsHelper.logKeplerEvent("next", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                    "basket",
                    "",
                    KeplerEvent.NoDetail(),
                    "click",
                    "-1",
                    -1
                )
            }
        })
        if (userManager.isUserLogin) {
            openCheckout()
        } else {
            // Before login, the selected coupon is finalized on the basket. The login screen gets
            // launcher id 2.
            orderManager.finalizeSelectedCoupon(basket)
            val bundle = Bundle()
            bundle.putInt("ARG_LAUNCHER_ACTIVITY", 2)
            IntentHelper.startLoginActivity(this@NewBasketListActivity, bundle)
        }
    }


    // Sums each food's price plus the prices of its selected toppings, all multiplied by the
    // quantity, then compares the total with the restaurant's minimum order.
    private fun validateAndProceed() {
        if (basketItems.size > 0) {
            var sumOption = 0
            var option = 0
            for (food in basketItems.keys) {
                // For example, a food priced 100 with quantity 2 and one topping priced 20 adds
                // 200 + 40 = 240 to the sum.
                option = food.price * basketItems[food]!!
                sumOption += option
                for (food1 in food.selectedToppings) {
                    option = food1.price * basketItems[food]!!
                    sumOption += option
                }

            }

            // The minimum order is stored as a string and parsed here. With a sum of 240 and a
            // minimum of "250", the error dialog shows 240 and 250.
            if (sumOption >= Integer.parseInt(orderManager.getRestaurant().minOrder)) {
                proceedToNextStep()
            } else {
                ErrorDialog(
                    this, getString(
                        R.string.minimumOrderPriceError, sumOption.toString(),
                        orderManager.getRestaurant().vendorTypeTitle,
                        orderManager.getRestaurant().minOrder
                    )
                ).show()
            }
        } else {
            // An empty basket only shows a short toast and never reaches the minimum check.
            Toast.makeText(this, getString(R.string.yourBasketIsEmpty), Toast.LENGTH_SHORT).show()
        }

    }

    // Logs a back click event with the restaurant and food count each time the screen closes this
    // way, including after clearing or emptying the basket.
    override fun finishWithAnimation() {
        super.finishWithAnimation()
        analyticsHelper.logKeplerEvent("back", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                    "basket", orderManager.getRestaurant().id.toString(),
                    KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                    "click", "-1", -1, basket.foodCount.toString()
                )
            }
        })
    }

    // Ready state: the breakdown and total are shown, the loader is hidden, and the action label
    // is enabled with the active background.
    private fun showFactorPanel() {
        act_basketList_lnlFactor.visibility = View.VISIBLE
        act_basketList_lytLoading.visibility = View.GONE
        act_basketList_lnlTotalPrice.visibility = View.VISIBLE
        act_basketList_txtActionLabel.background =
            ContextCompat.getDrawable(this, R.drawable.shape_purple_rectangle)
        act_basketList_txtActionLabel.isEnabled = true
    }

    // Loading state: the breakdown and total are hidden, and the action label is disabled with the
    // disabled background.
    private fun showLoadingState() {
        act_basketList_lnlFactor.visibility = View.GONE
        act_basketList_lytLoading.visibility = View.VISIBLE
        act_basketList_lnlTotalPrice.visibility = View.GONE
        act_basketList_txtActionLabel.background =
            ContextCompat.getDrawable(this, R.drawable.shape_disable_rectangle)
        act_basketList_txtActionLabel.isEnabled = false
    }

    // Logged-in users see "next"; everyone else sees the enter / register label. `onResume`
    // repeats the same choice.
    private fun updateActionLabel() {
        if (userManager.isUserLogin) {
            act_basketList_txtActionLabel.text = getString(R.string.next)
        } else {
            act_basketList_txtActionLabel.text =
                getString(R.string.enter) + " / " + getString(R.string.registerAndContinue)
        }
    }

    // Only successful results from the description editor are handled. Any other request code or
    // result code is left to the superclass.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == descriptionRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null && data.extras != null) {
                // A missing description extra becomes an empty string. It is saved to the basket
                // before the view is updated.
                orderDescription =
                        data.extras!!.getString(OrderDescriptionActivity.ARG_DESCRIPTION, "")
                basket.orderDescription = orderDescription
                orderManager.saveOrderDescription(basket)
                // A blank returned description is treated as a clear, so the hint comes back and
                // the clear icon is hidden.
                if (ValidatorHelper.isValidString(orderDescription)) {

                    act_basketList_txtDescription.text = orderDescription
                    act_basketList_imgClearDescription.visibility = View.VISIBLE
                } else {
                    clearOrderDescription()
                }
            } else {
                // A result with no data or no extras also clears the description.
                clearOrderDescription()
            }
        }
    }

    // Turns basket state resources into the screen's state: loading disables the next step,
    // success shows the price panel, and error keeps the data and shows the message in a dialog
    // when it is non-empty.
    override fun observeBasketState() {
        (viewModel as BaseBasketStateObserverViewModel).getBasketStateLiveData().observe(
            this,
            object : ResourceObserver<BasketState>(resources) {
                override fun onLoading(data: BasketState?) {
                    nextStepEnabled = false
                    showLoadingState()
                }

                override fun onSuccess(data: BasketState?) {
                    showFactorPanel()
                    processData(data)
                }

                // On error the price panel is not shown, but any data received still updates the
                // totals and `nextStepEnabled`.
                override fun onError(data: BasketState?, message: String?) {
                    processData(data)
                    if (ValidatorHelper.isValidString(message)) {
                        ErrorDialog(
                            this@NewBasketListActivity, message
                        ).show()
                    }
                }

                // Shows the state's message once and then blanks it and clears
                // `navigateOnSuccess`, so the same state object does not repeat them. Both totals
                // use the formatted Persian number of the basket total.
                fun processData(data: BasketState?) {
                    if (data != null) {
                        showError(data.message, null)
                        data.message = ""
                        data.navigateOnSuccess = false
                        act_basketList_txtTotalPrice.text =
                            NumberHelper.with().formattedPersianNumber(data.basket.total)
                        if (factorAdapter != null) {
                            factorAdapter.updateData(data.basket.prices)
                            act_basketList_txtTotalPriceFactor.text =
                                NumberHelper.with().formattedPersianNumber(data.basket.total)
                        }
                        // The next step is allowed only when the state says loading is finished.
                        nextStepEnabled = !data.stillLoading
                    } else {
                        // A state without data enables the next step.
                        nextStepEnabled = true
                    }
                }
            })

    }

    // Keeps the address from an address state. Any held address then gets the current restaurant's
    // delivery fee, even when it came from an earlier state.
    override fun onSuccess(addressBarState: AddressBarState) {
        super.onSuccess(addressBarState)
        if (addressBarState is AddressBarStateAddress) {
            address = addressBarState.address
        }
        if (address != null) {
            address!!.deliveryFee = orderManager.getRestaurant().deliveryFee
        }
    }

    override fun onHideCommentPickerRequest(isAnimationAllowed: Boolean) {}

}
