/*
 * Holds a reservation result: per-item stock, out-of-stock entries, a redirect flag and an
 * identity string. Each constructor sets only its one field and leaves the others at their
 * defaults.
 */
package com.syvarex.android.api.response

import com.syvarex.android.model.FoodTopping
import com.syvarex.android.model.OutOfStockItem
import com.syvarex.android.model.StockItem

class BasketReservation {
    var autoRedirect: Boolean = false
    var stocks: ArrayList<StockItem>? = null
    var outOfStocks: ArrayList<OutOfStockItem>? = null
    var reserverIdentity = ""

    constructor(stocks: ArrayList<StockItem>?) {
        this.stocks = stocks
    }

    constructor(autoRedirect: Boolean) {
        this.autoRedirect = autoRedirect
    }


    constructor()


    /**
     * Adds quantities back onto stock counts. Example: stock 3 with a matching out-of-stock
     * quantity 2 becomes 5. Throws if stocks or any item id is null. Matching uses probe objects
     * built from the id, so it depends on their equality.
     */
    fun recalculateStock(requestedProducts: ArrayList<FoodTopping>){
        if (outOfStocks == null) outOfStocks = ArrayList()
        for (item in stocks!!){
            if (outOfStocks!!.contains(OutOfStockItem(item.id!!))) {
                    val stockItem = outOfStocks!![outOfStocks!!.indexOf(OutOfStockItem(item.id!!))]
                    if(item.stock != null && item.stock!! >= 0 && stockItem.quantity >= 0){
                        item.stock = item.stock!! + stockItem.quantity
                    }
            } else {
                // Requested products are consulted only for items without an out-of-stock match.
                // Negative or null stock, and counts of zero or less, leave the stock unchanged.
                if(item.stock != null){
                    if(requestedProducts.contains(FoodTopping(item.id!!))){
                        val topping = requestedProducts[requestedProducts.indexOf(FoodTopping(item.id!!))]
                        if( item.stock!! >= 0 && topping.count > 0){
                            item.stock = item.stock!! + topping.count
                        }
                    }
                }
            }
        }
    }

}
