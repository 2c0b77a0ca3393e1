/*
 * Describes the basket state the app reads through Gson field names: the basket with its products,
 * price lines, address, payment and coupon details, plus stock lists and display flags. Basket
 * derives the delivery charge, the voucher charge and a price list without the voucher line, all
 * by matching Price tags. Price formats its value for display, and Stocks can add quantities back
 * into available stock items.
 */
package com.syvarex.android.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper

class BasketState(val basket: Basket,
                  val stocks: Stocks,
                  val updated_at: Double,
                  var message: String,
                  var navigateOnSuccess: Boolean = false,
                  var show_credit: Boolean,
                  val show_voucher_field: Boolean,
                  val payment_types: ArrayList<Int?> = ArrayList(),
                  val gateways: ArrayList<Bank> = ArrayList<Bank>(),
                  var showVoucherBaloon: Boolean = false) {
    /**
     * Not a constructor parameter, so it always starts false and is set by callers.
     */
    var stillLoading = false

    class Basket(val id: String,
                 val total: Int,
                 val prices: ArrayList<Price>,
                 val products: ArrayList<Product>,
                 val address: Address?,
                 val payment_type: String?,
                 val bank: String?,
                 val voucher_code: String,
                 val use_credit: Boolean,
                 var credit: Int?,
                 @SerializedName("expedition_type") val expeditionType: String?,
                 val selected_coupon: Coupon?,
                 val coupon_list: ArrayList<Coupon>?) {

        /**
         * Returns the value of the first price tagged delivery, or 0 when no such line exists.
         */
        fun getDeliveryPrice(): Int {
            for (price in prices) {
                if (price.tag == Price.TAG_DELIVERY)
                    return price.value
            }
            return 0
        }

        // All prices except the voucher line
        val visiblePrices: ArrayList<Price>
            get() {
                // Filters a copy so the basket's own prices list is left untouched.
                val visiblePrices = ArrayList(prices)
                visiblePrices.removeAll(VoucherPriceFilter.instance)
                return visiblePrices
            }

        /**
         * Returns the first voucher-tagged value, or 0 when there is none.
         */
        val voucherPrice: Int
            get() {
                for (price in prices) {
                    if (price.tag == Price.TAG_VOUCHER)
                        return price.value
                }
                return 0
            }

        /**
         * Implements a function type so one instance can be passed straight to removeAll as the
         * predicate.
         */
        private class VoucherPriceFilter : (Price) -> Boolean {
            override fun invoke(price: Price): Boolean {
                return isVoucherPrice(price)
            }

            fun isVoucherPrice(price: Price): Boolean {
                return price.tag == Price.TAG_VOUCHER
            }

            companion object {
                val instance = VoucherPriceFilter()
            }
        }

        class Product(
                val id: Int,
                val count: Int,
                val price: Int,
                val discount: Int,
                val toppings: ArrayList<ToppingItem>
        )

        class Price(val type: String,
                    val title: String,
                    val tag: String,
                    val value: Int) {

            /**
             * Not assigned anywhere in this class; when it stays null, the value is formatted on
             * request.
             */
            private var formatted_value: String? = null

            // Uses the deserialized formatted value when present, otherwise formats the raw value
            fun getFormattedValue(context: Context): String {
                // The fallback puts the value, in Persian digits, into the formattedToman string
                // resource.
                return formatted_value
                        ?: context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(value))
            }

            companion object {
                val TYPE_NORMAL = "NORMAL"
                val TYPE_DISCOUNT = "DISCOUNT"
                val TAG_DELIVERY = "delivery"
                val TAG_VOUCHER = "voucher"
            }
        }
    }

    class Stocks(
            val available_stocks: ArrayList<StockItem>,
            val out_of_stocks: ArrayList<OutOfStockItem>
    ) {
        /**
         * Updates available stock items in place. An item found in out_of_stocks gets that entry's
         * quantity added back and skips the requested-products branch. Otherwise a requested count
         * is added: stock 2 with a requested count of 3 becomes 5.
         */
        fun recalculateStock(requestedProducts: ArrayList<FoodTopping>) {
            for (availableItem in available_stocks) {
                // Lookups use probe objects built from the id, so a match depends on how
                // OutOfStockItem and FoodTopping define equality.
                if (out_of_stocks.contains(OutOfStockItem(availableItem.id))) {
                    val outOfStockItem = out_of_stocks[out_of_stocks.indexOf(OutOfStockItem(availableItem.id))]
                    // Nothing changes when stock is null or when either number is negative.
                    if (availableItem.stock != null && availableItem.stock >= 0 && outOfStockItem.quantity >= 0) {
                        availableItem.setStock(availableItem.stock + outOfStockItem.quantity)
                    }
                } else if (availableItem.stock != null && requestedProducts.contains(FoodTopping(availableItem.id))) {
                    val requestedItem: FoodTopping = requestedProducts[requestedProducts.indexOf(FoodTopping(availableItem.id))]
                    // A zero requested count adds nothing, and a negative stock is left as it is.
                    if (availableItem.stock >= 0 && requestedItem.count > 0) {
                        availableItem.setStock(availableItem.stock + requestedItem.count)
                    }
                }
            }
        }
    }

}
