/*
 * Keeps one basket per vendor in an ObjectBox store, mirrors them in an in-memory map and
 * publishes that map as LiveData. On construction it deletes stored baskets that have no vendor,
 * have no food or are older than seven days, and rebuilds the map from the rest. Create, save and
 * delete write the box first, then update the map and post it; getBasket returns the mapped basket
 * or creates and stores a new one.
 */
package com.syvarex.android.observable

import androidx.lifecycle.MutableLiveData

import com.syvarex.android.model.Basket
import com.syvarex.android.model.Restaurant

import io.objectbox.BoxStore

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewObservableBasketManager @Inject constructor(val boxStore:BoxStore)
    : MutableLiveData<HashMap<String, Basket>>() {

    /**
     * Seven days in milliseconds; baskets whose createdAt lies further back than this are deleted.
     */
    private val expiryMillis = 604800000 // 7 * 24 * 60 * 60 * 1000
    private val basketBox = boxStore.boxFor(Basket::class.java)
    private val basketsByVendor = hashMapOf<String,Basket>()

    init {
        removeExpiredBaskets()
    }

    fun createBasket(vendor: Restaurant?): Basket {
        val newBasket = if (vendor == null) Basket()
        else Basket(vendor)
        basketBox.put(newBasket)
        if (vendor != null)
            basketsByVendor[vendorKey(vendor)] = newBasket
        return newBasket
    }

    /**
     * Daily-deal vendors get a "dd_" prefix, which keeps their basket apart from the same vendor's
     * normal basket: vendor code "A1" becomes "dd_A1".
     */
    private fun vendorKey(vendor: Restaurant): String
            = if (vendor.isDailyDeal) "dd_${vendor.vendorCode}" else vendor.vendorCode

    fun removeExpiredBaskets(){
        val now = Date().time
        basketBox.all?.removeAll { basket ->
            basket.fillBasketItems() // fill required basketItems
            if (basket.vendor == null || basket.foodCount == 0
                    || now-basket.createdAt > expiryMillis){
                basketBox.remove(basket)
                true
            }
            else {
                basketsByVendor[vendorKey(basket.vendor!!)] = basket
                false
            }
        }
        postValue(basketsByVendor)
    }

    fun deleteAllBaskets(){
        basketBox.removeAll()
        basketsByVendor.clear()
        postValue(basketsByVendor)
    }

    fun deleteBasket(basket: Basket?) {
        if (basket != null){
            basketBox.remove(basket)
            basket.vendor?.let { basketsByVendor.remove(vendorKey(it)) }
            postValue(basketsByVendor)
        }
    }

    fun getBasket(vendor: Restaurant?): Basket {
        // A null vendor always gets a fresh basket, which is stored in the box but never added to
        // the map.
        if (vendor == null) return createBasket(vendor)
        for (key in basketsByVendor.keys) {
            if (vendorKey(vendor) == key) {
                return basketsByVendor[key] ?: createBasket(vendor)
            }
        }
        return createBasket(vendor)
    }

    fun removeCorruptedBaskets(input: ArrayList<Basket>?): ArrayList<Basket> {
        val baskets = input ?: arrayListOf<Basket>()
        // baskets without vendor or food, and daily-deal baskets, are dropped
        baskets.removeAll { basket ->
            basket.vendor == null || basket.foodCount == 0 || basket.vendor?.isDailyDeal == true
        }
        return baskets
    }

    fun saveBasket(basket: Basket?){
        if (basket != null){
            basketBox.put(basket)
            basketsByVendor[vendorKey(basket.vendor ?: Restaurant(""))] = basket
            postValue(basketsByVendor)
        }
    }

}
