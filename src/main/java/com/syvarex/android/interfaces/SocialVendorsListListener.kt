/*
 * Callback contract for a vendor list: one method to request more items, one to report a tapped
 * vendor.
 */
package com.syvarex.android.interfaces

import com.syvarex.android.model.social.SocialVendor

interface SocialVendorsListListener {
    fun onLoadMore()
    fun onVendorClick(vendor: SocialVendor)
}
