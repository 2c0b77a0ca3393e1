/*
 * Models a shopping basket stored with ObjectBox that is also LiveData of itself, so most
 * mutations post the basket to its observers. Food counts live in the in-memory items map, which
 * ObjectBox does not persist. The itemsRelation ToMany of BasketItem rows is the stored copy: the
 * add, remove, set and clear methods update it and then call applyChangesToDb, and fillBasketItems
 * rebuilds items from it. Vendor, coupon, address and pre-order fields are stored as strings
 * through converters. Pre-order helpers drop a slot once it has expired and format the chosen slot
 * with a Persian calendar.
 */
package com.syvarex.android.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.R
import com.syvarex.android.dbConverter.PreOrderDateGroupConverter
import com.syvarex.android.dbConverter.PreOrderDateItemConverter
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.HasName
import com.syvarex.android.persiandate.PersianCalendar
import com.syvarex.android.social.converters.AddressConverter
import com.syvarex.android.social.converters.CouponConverter
import com.syvarex.android.social.converters.VendorConverter
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Entity
class Basket : MutableLiveData<Basket> {
    @Transient
    var items: HashMap<Food, Int>
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore:BoxStore?=null
    var itemsRelation: ToMany<BasketItem>? = ToMany(this, Basket_.itemsRelation)
    @Id
    var id:Long
    var basketCode: String?
    @Convert(converter = VendorConverter::class,dbType = String::class)
    var vendor: Restaurant?
    @Convert(converter = CouponConverter::class,dbType = String::class)
    var selectedCoupon: Coupon?
    @Convert(converter = AddressConverter::class,dbType = String::class)
    var selectedAddress: Address?
    var createdAt: Long
    @Convert(converter = PreOrderDateGroupConverter::class,dbType = String::class)
    var preorderDateGroup: PreOrderDateGroup?
    @Convert(converter = PreOrderDateItemConverter::class,dbType = String::class)
    var preorderDateItem: PreOrderDateItem?
    var orderDescription: String?
    val foodIds: ArrayList<Int>
        get() {
            // One entry per map key, so ids can repeat when separate keys share an id.
            val ids = ArrayList<Int>()
            for (food in items.keys) {
                ids.add(food.id)
            }
            return ids
        }
    val foodCount: Int
        get() {
            // Sums quantities rather than distinct foods: a map of {A: 2, B: 3} gives 5.
            var count = 0
            for (food in items.keys) {
                count += items[food] ?: 0
            }
            return count
        }
    // true when the pre-order time is more than two hours in the past
    private val isPassedPreOrder: Boolean
        get() {
            if (preorderDateItem?.value != "") {
                val sdf = SimpleDateFormat("yyyy-M-dd HH:mm:ss")
                val orderTime: Date = sdf.parse(preorderDateItem?.value)

                var now: Date = Date()
                // Example: with a slot at 10:00 and the time now 12:30, 10:00 plus two hours is
                // 12:00, which is before 12:30, so this returns true; at 11:59 it returns false.
                if (orderTime.time + 7200000 < now.time) {
                    return true
                }

            }
            return false
        }


    val mergedToppingsBasket: HashMap<Int, Int?>
        get() {
            val toppings = HashMap<Int, Int?>()
            for (food in items.keys) {
                // Keys that share an id are added together: two keys with id 7 and counts 1 and 2
                // give 7 → 3.
                toppings[food.id] = (toppings[food.id] ?: 0) + (items[food] ?: 0)
            }
            return toppings
        }




    /**
     * Both secondary constructors start empty with id 0, which ObjectBox treats as a new entity on
     * put; only the vendor constructor stamps createdAt with the current time.
     */
    constructor() : this(0, "", HashMap(), Restaurant(),null,null, 0, null,null,""){

    }
    constructor(vendor: Restaurant) : this(0, "", HashMap(), vendor,null,null, Date().time, null,null,""){

    }

    constructor(id: Long, basketCode: String?, items: HashMap<Food, Int>, vendor: Restaurant?,selectedCoupon: Coupon?,selectedAddress: Address?,createdAt: Long = 0, preorderDateGroup: PreOrderDateGroup?,preorderDateItem: PreOrderDateItem?, orderDescription: String?){
        this.id=id
        this.basketCode=basketCode
        this.items=items
        this.vendor=vendor
        this.selectedCoupon=selectedCoupon
        this.selectedAddress=selectedAddress
        this.createdAt=createdAt
        this.preorderDateGroup=preorderDateGroup
        this.preorderDateItem=preorderDateItem
        this.orderDescription=orderDescription
    }


    /**
     * A positive count writes the map entry and stores a BasketItem row. Zero or less removes
     * both. The caller runs applyChangesToDb afterward.
     */
    private fun setProductCount(product: Food, foodCount: Int, basketItemBox: Box<BasketItem>) {
        val basketItem = BasketItem(product,foodCount)
        if (foodCount > 0) {
            items[product] = foodCount
            itemsRelation?.add(basketItem)
            basketItemBox.put(basketItem)
        } else {
            basketItemBox.remove(basketItem)
            items.remove(product)
        }
    }

    /**
     * Adds count to any quantity already stored, so 2 in the basket plus 1 gives 3. Returns
     * whether the basket was empty beforehand, which lets callers detect the first item added.
     */
    fun addProduct(product: Food, count: Int, basketItemBox: Box<BasketItem>): Boolean {
        val isBasketEmpty = items.size == 0
        val tempProduct = Food.CopyFood(product)
        val basketCount = items[tempProduct] ?: 0
        val newCount = basketCount + count

        // HashMap.put on an equal key keeps the old key object, so the entry is removed first to
        // store the fresh copy as the key.
        items.remove(tempProduct)
        items[tempProduct] = newCount
        val basketItem = BasketItem(product,newCount)
        postValue(this)
        basketItemBox.put(basketItem)
        itemsRelation?.add(basketItem)
        itemsRelation?.applyChangesToDb()
        return isBasketEmpty
    }

    /**
     * Removes one unit. When checkTopping is false and the food has topping groups, the key is
     * found by id alone, and the last match in iteration order wins. Otherwise the copy must equal
     * a key, and a count of 0 changes nothing.
     */
    fun removeProduct(product: Food, checkTopping: Boolean, basketItemBox: Box<BasketItem>) {
        var tempProduct = Food.CopyFood(product)
        itemsRelation?.remove(BasketItem(product,0))
        if (!checkTopping && tempProduct.toppingGroups.size != 0) {
            tempProduct = run {
                var temp: Food? = null
                for (keyProduct in items.keys) {
                    if (tempProduct.id == keyProduct.id) {
                        temp = keyProduct
                    }
                }
                temp
            }
            if (tempProduct != null) {
                val count = items[tempProduct] ?: 0
                // A count of 1 becomes 0 here, so setProductCount drops the entry.
                setProductCount(tempProduct, count - 1, basketItemBox)
            }
        } else {
            var count = items[tempProduct] ?: 0
            if (count > 0) {
                count -= 1
                setProductCount(tempProduct, count, basketItemBox)
            }
        }
        postValue(this)
        itemsRelation?.applyChangesToDb()
    }

    /**
     * Replaces everything: items becomes a copy of the argument, and the relation is cleared and
     * refilled with one row per entry.
     */
    fun setProducts(products: HashMap<Food, Int>) {
        this.items = HashMap(products)
        itemsRelation?.clear()
        itemsRelation?.addAll(BasketItem.fromHashMap(products))
        postValue(this)
        itemsRelation?.applyChangesToDb()
    }


    /**
     * Starts by treating every basket food as unavailable. Any food that FoodSimilarityFilter
     * matches against an enabled menu product is struck out. The rest are removed, and their names
     * are returned as one joined string. A null menu list removes every item, and categories with
     * null products are skipped.
     */
    fun updateBasketProducts(menus: ArrayList<MenuCategory>?): String {
        val unavailableProducts = ArrayList<Food>()
        unavailableProducts.addAll(items.keys)
        if (menus != null) {
            for (category in menus) {
                for (product in category.products ?: continue) {
                    if (product.isDisabledUntil) {
                        continue
                    }
                        unavailableProducts.removeAll { FoodSimilarityFilter(product)(it) }
                    }


            }

        }

        for (unavailable in unavailableProducts) {
            items.remove(unavailable)

        }
        // Rewrites the stored relation from the pruned map so the database matches items.
        setProducts(this.items)
        postValue(this)
        return getUnAvailableDetails(unavailableProducts)
    }

    /**
     * Appends each title, putting the separator before a title once details already holds text. An
     * empty list gives an empty string, and [A, B] gives A, separator, B.
     */
    fun getUnAvailableDetails(hasNames: ArrayList<out HasName>): String {
        var details = ""
        for (nameable in hasNames) {
            if (ValidatorHelper.isValidString(details)) {
                details += " و "
            }
            details += nameable.title
        }
        return details
    }

    /**
     * Counts units only for daily-deal keys that are MainPageProduct and not side dishes.
     */
    private fun dailyDealProductsCount(): Int {
        var total = 0
        for ((key, value) in items) {
            if (key.isDailyDeal && key is MainPageProduct) {
                if (!key.isSideDish) {
                    total += value
                }
            }
        }
        return total
    }

    /**
     * True when the vendor is a daily-deal vendor but no counted daily-deal units remain in the
     * basket.
     */
    fun allDailyDealProductsRemoved(): Boolean {
        return vendor != null && vendor!!.isDailyDeal && dailyDealProductsCount() == 0
    }

    /**
     * Adopts the group that holds an item with the same value as the current pre-order item.
     * saveBasket runs once for every match, so when several groups match, the last one wins.
     */
    fun updateKeyPreOrder(dateGroup: ArrayList<PreOrderDateGroup>, saveBasket: Runnable) {
        val dateItem = preorderDateItem
        if (dateItem != null) {
            for (group in dateGroup) {
                for (item in group.preOrderDateItems) {
                    if (item.value == dateItem.value) {
                        this.preorderDateGroup = group
                        saveBasket.run()
                    }
                }
            }
        }
    }

    fun clearPreOrder() {
        preorderDateItem = null
        preorderDateGroup = null
    }


    /**
     * Does nothing without a pre-order item. Otherwise it clears both pre-order fields once the
     * slot has expired.
     */
    fun checkValidationPreOrder() {
        if (preorderDateItem == null) {
            return
        }
        if (isPassedPreOrder) {
            clearPreOrder()
        }
    }

    /**
     * Runs validation first, so an expired slot prints as an empty string. Produces text like
     * "(weekday year/month/day hours 9:05)", where minutes are padded to two digits and hours are
     * not. A parse failure also leaves the text empty.
     */
    fun printPreOrder(context: Context): String {
        checkValidationPreOrder()
        var text = ""
        if (preorderDateItem != null) {
            try {
                val sdf = SimpleDateFormat("yyyy-M-dd HH:mm:ss")
                val twoDigitFormat = DecimalFormat("00")
                val orderTime = sdf.parse(preorderDateItem!!.value)
                val persianDate = PersianCalendar(orderTime.time)
                val calendar = Calendar.getInstance()
                calendar.time = orderTime
                text = ("(" + persianDate.persianWeekDayName
                        + " "
                        + persianDate.persianYear
                        + "/"
                        + persianDate.persianMonth
                        + "/"
                        + persianDate.persianDay
                        + " "
                        + context.getString(R.string.hours)
                        + " "
                        + calendar.get(Calendar.HOUR_OF_DAY)
                        + ":"
                        + twoDigitFormat.format(calendar.get(Calendar.MINUTE))
                        + ")")
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return text
    }

    /**
     * Unlike the item methods, this saves the whole basket entity through basketBox.
     */
    fun setVendor(vendor: Restaurant?, basketBox: Box<Basket>) {
        this.vendor = vendor
        postValue(this)
        basketBox.put(this)
    }

    fun hasDailyDealProduct(): Boolean {
        for ((key) in items) {
            if (key.isDailyDeal) {
                return true
            }
        }
        return false
    }

    /**
     * Empties both the in-memory map and the stored relation.
     */
    fun clearFoods() {
        items=HashMap()
        itemsRelation?.clear()
        postValue(this)
        itemsRelation?.applyChangesToDb()
    }

    /**
     * Rebuilds the in-memory map from the stored relation, which is needed after loading because
     * items itself is not persisted.
     */
    fun fillBasketItems() {
        items= BasketItem.toHashMap(itemsRelation)
        postValue(this)
    }

    /**
     * Returns the first key with this id in map iteration order, or null when none matches.
     */
    fun getProductById(id:Int):Food?{
        for ((key) in items) {
            if(key.id==id)
                return key
        }
        return null
    }
    /**
     * Adds up every key with this id, so separate entries that share an id are counted together.
     */
    fun getProductCountById(productId:Int):Int{
        var count=0

        for ((product) in items) {
            if(product.id==productId)
                count += items[product]?:0
        }

        return count
    }


}
