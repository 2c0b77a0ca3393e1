/*
 * Turns the flags and lists of a SocialSearchRequest into query parameters for a vendor search.
 * The init block runs after the property initializers and joins each group of selected flags into
 * a comma-separated list of enum wire values. It also picks the time filter. getParameters then
 * copies these fields into a map and leaves out blank strings, a null time and a false
 * online-order flag.
 */
package com.syvarex.android.api.social.request

import com.syvarex.android.model.social.SocialSchedule
import com.syvarex.android.social.search.SocialSearchRequest
import java.util.Calendar

class SocialVendorSearchRequest(socialSearchRequest: SocialSearchRequest) {

    enum class Meal(val meal:String){
        BREAKFAST("breakfast"),
        LUNCH("lunch"),
        DINNER("dinner")
    }

    enum class Place(val place:String){
        BEEN_HERE("checked_in"),
        HAVE_NOT_BEEN_HERE("not_checked_in"),
        BOOKMARKED("liked"),
        ONLINE_ORDER("online_order")
    }

    enum class Price(val price:String){
        PRICE1("price_1"),
        PRICE2("price_2"),
        PRICE3("price_3"),
        PRICE4("price_4")
    }

    enum class Sort(val sort:String){
        RATE("point"),
        DISTANCE("distance")
    }

    val lat = socialSearchRequest.lat
    val long = socialSearchRequest.long
    /**
     * When the rate flag is set, results are sorted by the "point" value; otherwise they are
     * sorted by distance.
     */
    var sort = if (socialSearchRequest.rate) Sort.RATE.sort else Sort.DISTANCE.sort
    var price = ""
    var place = ""
    var meal = ""
    var title = ""
    var time:Int? = null
    var cuisine = ""
    var orderOnline = socialSearchRequest.onlineOrder
    var page = socialSearchRequest.page

    /**
     * lat, long, sort and page are always sent; the other keys appear only when set, so a search
     * with no filters yields exactly four entries.
     */
    fun getParameters(): Map<String, String> {
        val parameters = HashMap<String, String>()
        parameters["lat"] = lat.toString()
        parameters["long"] = long.toString()
        parameters["sort"] = sort
        parameters["page"] = page.toString()
        // The flag is only ever sent as "true"; false is expressed by leaving the key out.
        if (orderOnline){
            parameters["order_online"] = orderOnline.toString()
        }
        if (meal.isNotBlank()){
            parameters["meal"] = meal
        }
        if (price.isNotBlank()){
            parameters["price"] = price
        }
        if (place.isNotBlank()){
            parameters["place"] = place
        }
        if (title.isNotBlank()){
            parameters["title"] = title
        }
        if (cuisine.isNotBlank()){
            parameters["cuisine"] = cuisine
        }
        if (time != null){
            parameters["time"] = time.toString()
        }
        return parameters
    }

    init {
        if (socialSearchRequest.breakfast){
            meal += "${Meal.BREAKFAST.meal},"
        }
        if (socialSearchRequest.lunch){
            meal += "${Meal.LUNCH.meal},"
        }
        if (socialSearchRequest.dinner){
            meal += "${Meal.DINNER.meal},"
        }
        // Drops the trailing comma left by the last append; for example, breakfast plus dinner
        // gives "breakfast,dinner," and this trims it to "breakfast,dinner".
        if (!meal.isBlank()){
            meal = meal.substring(0,meal.length-1)
        }
        if (socialSearchRequest.priceLevel1){
            price += "${Price.PRICE1.price},"
        }
        if (socialSearchRequest.priceLevel2){
            price += "${Price.PRICE2.price},"
        }
        if (socialSearchRequest.priceLevel3){
            price += "${Price.PRICE3.price},"
        }
        if (!price.isBlank()){
            price = price.substring(0,price.length-1)
        }
        if (socialSearchRequest.beenHere){
            place += "${Place.BEEN_HERE.place},"
        }
        if (socialSearchRequest.haveNotBeenHere){
            place += "${Place.HAVE_NOT_BEEN_HERE.place},"
        }
        if (socialSearchRequest.bookmarked){
            place += "${Place.BOOKMARKED.place},"
        }
        if (!place.isBlank()){
            place = place.substring(0,place.length-1)
        }
        // Cuisine entries are joined the same way, so [3, 7] becomes "3,7"; the emptiness check
        // keeps substring from being called on an empty string.
        if (socialSearchRequest.cuisines.isNotEmpty()){
            for (cuisinInt in socialSearchRequest.cuisines){
                cuisine += "$cuisinInt,"
            }
            cuisine = cuisine.substring(0,cuisine.length-1)
        }
        // Open now takes priority over openAt. The current local hour and minute go through
        // SocialSchedule.getSecondsFromHHMM; otherwise openAt is copied as is, and if it is null
        // the time key is omitted.
        time =  if (socialSearchRequest.openNow){
            val calendar = Calendar.getInstance()
            SocialSchedule.getSecondsFromHHMM(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE))
        }else socialSearchRequest.openAt

        // An empty query leaves title blank, so no title key is sent.
        if (socialSearchRequest.query.isNotEmpty()){
            title = socialSearchRequest.query
        }
    }

}
