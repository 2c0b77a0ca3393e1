/*
 * Carries the query parameters for a vendor product listing request. It is filled either from a
 * deep link, whose query parameters the primary constructor's init block reads, or through the
 * secondary constructor. That constructor passes a null link, so init does nothing, and then
 * assigns its arguments. getParameters serialises the fields into a string map, encoding the
 * booleans as 1 or 0 and the filters back to JSON.
 */
package com.syvarex.android.zooket.model.request

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.syvarex.android.api.requests.AbstractRequest
import timber.log.Timber

data class ZooketProductVariantRequest(
        val deepLink: Uri?,
        var page: Int = 0
) : AbstractRequest() {

    /**
     * These defaults apply when a deep link lacks a parameter; each boolean flag defaults to true
     * on both construction paths.
     */
    var vendorCode: String = ""
    var fetchCategories: Boolean = true
    var fetchFilters: Boolean = true
    var queryCategories: Boolean = true
    var query: String = ""
    var menuCategoryId: String = ""
    var filterParams: HashMap<String, HashSet<String>> = HashMap()
    var sortParams: String = ""

    init {
        deepLink?.let {
            // The free-text query is never read from the link, so it stays empty for deep-link
            // requests.
            vendorCode = it.getQueryParameter("vendorCode") ?: ""
            it.getQueryParameter("sort")?.let {
                sortParams = it
            }
            it.getQueryParameter("filters")?.let {
                val filterType = object : TypeToken<HashMap<String, HashSet<String>>>() {}.type
                // "filters" is JSON mapping a filter key to its set of values, e.g.
                // {"brand":["a","b"]}. Malformed JSON is logged and leaves filterParams empty, and
                // so does an empty parameter, which Gson reads as null.
                try {
                    filterParams = Gson().fromJson<Any>(it, filterType) as? HashMap<String, HashSet<String>> ?: HashMap()
                } catch (e: JsonParseException) {
                    Timber.e(e, "invalid filters parameter")
                }

            }
            menuCategoryId = it.getQueryParameter("menuCategoryId") ?: ""
            // Under Android's Uri rules, a value of "false" or "0" gives false, any other present
            // value gives true, and an absent parameter gives the default.
            queryCategories = it.getBooleanQueryParameter("query_categories", true)
            fetchFilters = it.getBooleanQueryParameter("fetch_filters", true)
            fetchCategories = it.getBooleanQueryParameter("fetch_categories", true)
        }
    }

    constructor(vendorCode: String,
                fetchCategories: Boolean = true,
                fetFilters: Boolean = true,
                queryCategories: Boolean = true,
                query: String = "",
                menuCategoryId: String = "",
                filterParams: HashMap<String, HashSet<String>> = HashMap(),
                sortParams: String = "",
                page: Int = 0) : this(null) {
        this.vendorCode = vendorCode
        this.fetchCategories = fetchCategories
        this.fetchFilters = fetFilters
        this.queryCategories = queryCategories
        this.query = query
        this.menuCategoryId = menuCategoryId
        this.filterParams = filterParams
        this.sortParams = sortParams
        this.page = page
    }

    /**
     * The flags are always sent, while the empty string fields are left out, so the server sees
     * its own defaults for them.
     */
    override fun getParameters(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["vendorCode"] = vendorCode
        if (menuCategoryId.isNotEmpty()) hashMap["menu_category_id"] = menuCategoryId
        hashMap["fetch_filters"] = if (fetchFilters) "1" else "0"
        hashMap["query_categories"] = if (queryCategories) "1" else "0"
        hashMap["fetch_categories"] = if (fetchCategories) "1" else "0"
        // The page is always sent; it is 0 unless it was set explicitly.
        hashMap["page"] = "$page"
        if (query.isNotEmpty()) hashMap["query"] = query
        // The filters are re-encoded in the same map-of-sets JSON shape that the deep link is
        // parsed from, so a parsed link round-trips.
        if (filterParams.isNotEmpty()) hashMap["filters"] = Gson().toJson(filterParams)
        if (sortParams.isNotEmpty()) hashMap["sort"] = sortParams

        return hashMap

    }

}
