/*
 * Holds the filters, sort choice, query and page of a social search around optional coordinates.
 * The meal and cost bitmasks, the count of active filter groups, the open-at label and its
 * selection flag are all computed in getters from the boolean fields and hour/min. Their backing
 * fields are not read by those getters. Choosing a time through setOpenAt clears openNow, and
 * setting openNow to true clears the time, so the two open filters exclude each other.
 */
package com.syvarex.android.social.search

import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.model.social.SocialSchedule

class SocialSearchRequest(var lat: Double?, var long: Double?) {

    /**
     * Bitmask of the selected meals:
     *
     * ```
     * 1: Breakfast
     * 2: Lunch
     * 4: Dinner
     * 3: Breakfast, Lunch
     * 5: Breakfast, Dinner
     * 6: Lunch, Dinner
     * 7: All
     * ```
     */
    var meal: Int = 0
        get() {
            // Each selected meal sets its own bit, so breakfast and dinner give 1 or 4 = 5, and no
            // meal gives 0.
            var value = if (breakfast) 1 else 0
            if (lunch) {
                value = value or 2
            }
            return if (dinner) value or 4 else value
        }
        set(meal) {
            field = meal
        }

    /**
     * Bitmask of the selected price levels:
     *
     * ```
     * 1: Cost1
     * 2: Cost2
     * 4: Cost3
     * 3: Cost1, Cost2
     * 5: Cost1, Cost3
     * 6: Cost2, Cost3
     * 7: All
     * ```
     */
    var cost: Int = 0
        get() {
            // Works like meal: priceLevel2 and priceLevel3 give 2 or 4 = 6.
            var value = if (priceLevel1) 1 else 0
            if (priceLevel2) {
                value = value or 2
            }
            return if (priceLevel3) value or 4 else value
        }
        set(cost) {
            field = cost
        }
    /**
     * How many filter groups the user has picked.
     */
    var count: Int = 0
        get() {
            // Counts groups, not flags. Breakfast plus lunch adds one, and openNow together with a
            // set openAt still adds only one, so the result ranges from 0 to 6.
            var cnt = 0
            // meal
            if (breakfast || lunch || dinner) {
                cnt++
            }
            // price
            if (priceLevel1 || priceLevel2 || priceLevel3) {
                cnt++
            }
            // been here
            if (beenHere || haveNotBeenHere) {
                cnt++
            }
            // bookmarked
            if (bookmarked) {
                cnt++
            }
            // online order
            if (onlineOrder) {
                cnt++
            }
            // open at
            if (openAt != null || openNow) {
                cnt++
            }
            return cnt
        }
        set(count) {
            field = count
        }
    // meal
    var breakfast: Boolean = false
        set(b) {
            field = b
            count = 0
            meal = 0
        }
    var lunch: Boolean = false
        set(b) {
            field = b
            count = 0
            meal = 0
        }
    var dinner: Boolean = false
        set(b) {
            field = b
            count = 0
            meal = 0
        }
    // sort
    var rate: Boolean = true
    var distance: Boolean = false
    // price
    var priceLevel1: Boolean = false
        set(priceLevel1) {
            field = priceLevel1
            count = 0
            cost = 0
        }
    var priceLevel2: Boolean = false
        set(priceLevel2) {
            field = priceLevel2
            count = 0
            cost = 0
        }
    var priceLevel3: Boolean = false
        set(priceLevel3) {
            field = priceLevel3
            count = 0
            cost = 0
        }
    // open at
    var openNow: Boolean = false
        set(b) {
            // Only true clears the chosen time. Setting false leaves any hour, min and openAt in
            // place.
            field = b
            if (b) {
                openAt = null
                hour = null
                min = null
            }
        }
    var openAt: Int? = null
    // been here
    var beenHere: Boolean = false
    var haveNotBeenHere: Boolean = false
    var bookmarked: Boolean = false
    var onlineOrder: Boolean = false
    val cuisines: ArrayList<String> = ArrayList()
    var query: String = ""
    var page: Int = 0
    var openAtString = START_AT_STRING
        get() = if (hour != null && min != null) {
            // Mutable properties cannot be smart-cast after the null check, so the ?: 0 defaults
            // are there for the compiler.
            MyApplication.applicationContext.getString(R.string.formattedOpenAt, NumberHelper.getHHMMFormat(hour
                    ?: 0, min
                    ?: 0))
        } else START_AT_STRING

    /**
     * True exactly when both hour and min are set, whatever openAt holds.
     */
    var isOpenAtFilterSelected: Boolean = false
        get() = hour != null && min != null

    var hour:Int? =null
    var min:Int? =null
    companion object {
        /**
         * Resolved once, when the companion is first initialized, from the application context's
         * string resources.
         */
        val START_AT_STRING = MyApplication.applicationContext.getString(R.string.openAt)
    }

    override fun toString(): String {
        // hour, min and the computed bitmasks, count and label are not part of this text.
        return "SocialSearchRequest(lat=$lat," +
                " long=$long," +
                " breakfast=$breakfast," +
                " lunch=$lunch," +
                " dinner=$dinner," +
                " rate=$rate," +
                " distance=$distance," +
                " priceLevel1=$priceLevel1," +
                " priceLevel2=$priceLevel2," +
                " priceLevel3=$priceLevel3," +
                " openNow=$openNow," +
                " openAt=$openAt," +
                " beenHere=$beenHere," +
                " haveNotBeenHere=$haveNotBeenHere," +
                " bookmarked=$bookmarked," +
                " onlineOrder=$onlineOrder," +
                " cuisines=$cuisines," +
                " query='$query'," +
                " page=$page)"
    }

    fun setOpenAt(hour:Int?,min:Int?){
        this.hour = hour
        this.min = min
        // Both parts are needed for a time. With hour 9 and min null, both are stored but openAt
        // stays null and openNow is unchanged. With 9 and 30, openNow is cleared and openAt holds
        // the seconds from getSecondsFromHHMM.
        openAt = if (hour != null && min != null) {
            openNow = false
            SocialSchedule.getSecondsFromHHMM(hour, min)
        }else{
            null
        }
    }
}
