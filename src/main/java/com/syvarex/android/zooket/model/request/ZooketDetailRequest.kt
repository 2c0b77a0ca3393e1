/*
 * Builds the query parameters for a vendor detail request. The init block copies the coordinates
 * from the address bar state, and in address mode also its address id. getParameters then sends
 * each of these values only when it is positive, so the -1 defaults mean the value is left out.
 */
package com.syvarex.android.zooket.model.request

import com.syvarex.android.MyApplication
import com.syvarex.android.api.requests.AbstractRequest
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress

data class ZooketDetailRequest(
        val vendorId: String,
        val preOrderTime: String,
        val preOrderDate: String,
        val reserverIdentity: String,
        val addressBarState: AddressBarState?,
        val isSpecial: Boolean
): AbstractRequest() {

    var latitude: Double = -1.0
    var longitude: Double = -1.0
    var addressId: Int = -1


    init {
        addressBarState?.let {
            latitude = it.latitude
            longitude = it.longitude
            // 101 is the address mode of the address bar
            if (it.mode == AddressBarState.MODE_ADDRESS && it is AddressBarStateAddress) {
                addressId = it.addressId
            }
        }
    }

    override fun getParameters(): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        hashMap["vendorCode"] = vendorId
        // Pre-order time and date are sent only as a pair; if either one fails validation, neither
        // is sent.
        if (ValidatorHelper.isValidString(preOrderTime) && ValidatorHelper.isValidString(preOrderDate)) {
            hashMap["preorderTime"] = "" + preOrderTime
            hashMap["preorderDate"] = "" + preOrderDate
        }
        hashMap["UDID"] = MyApplication.UDID

        // The positive check also drops a real zero or negative coordinate, so a longitude of
        // -74.0 is left out.
        if (latitude > 0) {
            hashMap["lat"] = "$latitude"
        }
        if (longitude > 0) {
            hashMap["long"] = "$longitude"
        }
        if (addressId > 0) {
            hashMap["addressId"] = "$addressId"
        }

        hashMap["isSpecial"] = if (isSpecial) "1" else "0"

        // An identity that fails validation is left out rather than sent empty.
        if (ValidatorHelper.isValidString(reserverIdentity)) {
            hashMap["reserverIdentity"] = reserverIdentity
        }
        return hashMap
    }


}
