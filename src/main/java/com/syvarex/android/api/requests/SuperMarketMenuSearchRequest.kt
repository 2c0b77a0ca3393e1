/*
 * Builds the query map for a paged search within one vendor code, sending all three values as
 * strings.
 */
package com.syvarex.android.api.requests

class SuperMarketMenuSearchRequest(
    private val vendorCode: String,
    private val query: String,
    var page: Int
) : AbstractRequest() {

    override fun getParameters(): HashMap<String, String> {
        val requestParameters = HashMap<String, String>()
        requestParameters["vendorCode"] = vendorCode
        requestParameters["query"] = query
        // Page is read at call time, so raising it between calls requests the next page.
        requestParameters["page"] = page.toString()
        return requestParameters
    }
}
