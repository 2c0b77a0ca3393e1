/*
 * Builds the commands sent to change a basket: each pairs an action string with an argument object
 * and records its creation time, marked with DoNotSerializeField. The companion's factory
 * functions wrap raw inputs in the matching action model, and SetProduct also registers the food
 * with the order manager's temporary basket products before building its command.
 * equalsNotConsideringProductCount compares two commands by action alone, except for product
 * commands, which must also share product id and topping list.
 */
package com.syvarex.android.model

import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.DoNotSerializeField
import com.syvarex.android.util.Utils
import java.text.SimpleDateFormat

class BasketCommand(
    val action: String,
    val argument: Any?,
    @field:DoNotSerializeField
    val timeStamp: Long = System.currentTimeMillis()
) {

    // Product commands match when they target the same product with the same toppings, whatever the count.
    fun equalsNotConsideringProductCount(other: Any?): Boolean {
        // Anything that is not a BasketCommand, including null, never matches.
        if (other !is BasketCommand)
            return false
        if (action == other.action) {
            if (action == ACTION_SET_PRODUCT) {
                // Both arguments must be product models; the smart casts below depend on this
                // check.
                if (argument !is SetProductActionModel || other.argument !is SetProductActionModel)
                    return false
                if (argument.id != other.argument.id)
                    return false
                // Toppings are compared through Utils.equalList with the id comparator, so only
                // topping ids matter here.
                return Utils.equalList(argument.toppings, other.argument.toppings, ToppingIdComparator.instance)
            }
            // Other actions match on the action string alone, so two SetType commands with
            // different types count as equal.
            return true
        }
        return false
    }

    /**
     * Orders toppings by the difference of their ids; ids 3 and 5 give -2, so the first sorts
     * earlier.
     */
    private class ToppingIdComparator : Comparator<ToppingItem> {
        override fun compare(p0: ToppingItem, p1: ToppingItem): Int {
            return p0.id - p1.id
        }

        companion object {
            /**
             * One shared comparator instance is kept, since it holds no state.
             */
            val instance = ToppingIdComparator()
        }
    }

    companion object {
        const val ACTION_SET_PRODUCT = "setProducts"
        const val ACTION_CLEAR_BASKET = "clearProducts"
        const val ACTION_SET_TYPE = "setType"
        const val ACTION_SET_ADDRESS = "setAddress"
        const val ACTION_USE_CREDIT = "useCredit"
        const val ACTION_SET_EXPEDITION_TYPE = "setExpeditionType"
        const val ACTION_SET_VOUCHER = "setVoucher"
        const val ACTION_SET_COUPON = "setCoupon"
        const val ACTION_PRE_ORDER = "setPreOrder"
        const val ACTION_SET_BANK = "setBank"
        const val ACTION_SET_SOURCE = "setSource"
        const val ACTION_SET_PAYMENT_TYPE = "setPaymentType"
        const val ACTION_SET_VENDOR = "setVendor"

        /**
         * Has a side effect: the food is added to the order manager's temporary basket products
         * before the command exists, so each call registers it again.
         */
        fun SetProduct(food: Food, count: Int, orderManager: ObservableOrderManager): BasketCommand {
            orderManager.addProductToTemporaryBasketProducts(food)
            // Count comes from the caller, while toppings come from the food's selected topping
            // ids.
            val argument = SetProductActionModel(food.id, count, convertToppingsFormat(food.selectedToppingsId))
            return BasketCommand(ACTION_SET_PRODUCT, argument)
        }

        /**
         * Takes no input; the argument is a default SetSourceActionModel.
         */
        fun SetSource(): BasketCommand {
            val argument = SetSourceActionModel()
            return BasketCommand(ACTION_SET_SOURCE, argument)
        }

        /**
         * When ValidatorHelper.listSize reports no entries, the result is an empty list; otherwise
         * each id becomes one ToppingItem, in the same order.
         */
        fun convertToppingsFormat(toppings: ArrayList<Int>): ArrayList<ToppingItem> {
            return ArrayList<ToppingItem>().apply {
                if (ValidatorHelper.listSize(toppings) > 0)
                    toppings.forEach {
                        this.add(ToppingItem(it))
                    }
            }
        }

        /**
         * The date is passed on unchanged, while the time must be a full timestamp in the input
         * pattern and only its clock part is kept: hour 14, minute 30 becomes "14:30:00". A null
         * time stays null; text that does not parse makes SimpleDateFormat.parse throw.
         */
        fun SetPreOrder(date: String?, time: String?): BasketCommand {
            val inFormat = SimpleDateFormat("yyyy-M-dd HH:mm:ss")
            val outFormat = SimpleDateFormat("HH:mm:ss")
            val argument = SetPreOrderActionModel(date, if (time == null) null else outFormat.format(inFormat.parse(time)))
            return BasketCommand(ACTION_PRE_ORDER, argument)
        }

        fun SetType(type: String): BasketCommand {
            val argument = SetTypeActionModel(type)
            return BasketCommand(ACTION_SET_TYPE, argument)
        }

        fun SetAddress(addressId: Int?): BasketCommand {
            val argument = SetAddressActionModel(addressId)
            return BasketCommand(ACTION_SET_ADDRESS, argument)
        }

        /**
         * Unlike the other factories, the argument is the raw Boolean rather than an action model.
         */
        fun UseCredit(useCredit: Boolean): BasketCommand {
            return BasketCommand(ACTION_USE_CREDIT, useCredit)
        }

        fun SetExpeditionType(expeditionType: String): BasketCommand {
            val argument = SetExpeditionTypeActionModel(expeditionType)
            return BasketCommand(ACTION_SET_EXPEDITION_TYPE, argument)
        }

        fun SetVoucher(voucher: String): BasketCommand {
            val argument = SetVoucherActionModel(voucher)
            return BasketCommand(ACTION_SET_VOUCHER, argument)
        }

        fun SetCoupon(couponId: Int?): BasketCommand {
            val argument = SetCouponActionModel(couponId)
            return BasketCommand(ACTION_SET_COUPON, argument)
        }

        fun SetBank(backCode: String): BasketCommand {
            val argument = SetBankActionModel(backCode)
            return BasketCommand(ACTION_SET_BANK, argument)
        }

        fun SetPaymentType(paymentType: String): BasketCommand {
            val argument = SetPaymentTypeActionModel(paymentType)
            return BasketCommand(ACTION_SET_PAYMENT_TYPE, argument)
        }

        fun SetVendor(vendorCode: String): BasketCommand {
            val argument = SetVendorActionModel(vendorCode)
            return BasketCommand(ACTION_SET_VENDOR, argument)
        }

        fun ClearBasket(): BasketCommand {
            // Clearing carries no argument, so the command's argument is null.
            return BasketCommand(ACTION_CLEAR_BASKET, null)
        }
    }
}
