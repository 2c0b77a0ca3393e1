/*
 * Holds a past order's vendor, review, pricing and product data, and reshapes its products two
 * ways. Both getItems and getListProduct first copy each product's non-null usedToppings into its
 * selected toppings, so calling either changes the stored products. getItems builds a map from
 * product to count. getListProduct builds a flat list in which each product's toppings follow it
 * as separate entries.
 */
package com.syvarex.android.model

class ReorderInfo(var vendorCode: String? = null,
                  var vendorLogo: String? = null,
                  var vendorId: String = "",
                  var vendorPaymentTypes:ArrayList<Int> = ArrayList(),
                  var orderCode: String? = null, var vendorTitle: String? = null, var time: String, var date: String, var reviewed: Boolean,
                  var showReview: Boolean? = null, var reviewText: String? = null, var rate: Double? = null, var reviewLink: String? = null,
                  var totalPrice: Int? = null, var priceInfo: ArrayList<PriceInfo>? = null,
                  var products: ArrayList<ProductInfo>, var selectedCoupon: Int? = null, var orderAddress: Address? = null) {


    fun getItems(): HashMap<Food, Int> {
        val result = HashMap<Food, Int>()
        products.forEach {product ->
            if (product.usedToppings != null) {
                product.setSelectedToppings(product.usedToppings)
            }
            // A missing count defaults to 1. If two products are equal as map keys, the later
            // product's count replaces the earlier one.
            result[product] = product.count ?: 1
        }
        return result
    }

    fun getListProduct(): ArrayList<ProductInfo> {
        val result = ArrayList<ProductInfo>()
        products.forEach {product ->
            if (product.usedToppings != null) {
                product.setSelectedToppings(product.usedToppings)
            }
            result.add(product)
            // Each selected topping becomes its own ProductInfo with count 1, placed right after
            // its parent product. For example, one product with two toppings yields three entries.
            product.selectedToppings.forEach {toppingItem ->
                val toppingProduct = ProductInfo()
                toppingProduct.title = toppingItem.title
                toppingProduct.price = toppingItem.price
                toppingProduct.discount = toppingItem.discount
                toppingProduct.discountRatio = toppingItem.discountRatio
                toppingProduct.count = 1
                result.add(toppingProduct)
            }
        }
        return result
    }

}
