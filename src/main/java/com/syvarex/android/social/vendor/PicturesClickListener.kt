/*
 * When clicked, opens the vendor picture list for the host activity's vendorId, but only for
 * positions above 0. A click at position 0 does nothing.
 */
package com.syvarex.android.social.vendor

import android.view.View
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.social.vendor.photo.list.SocialVendorPictureListActivity

internal class PicturesClickListener(
    private val position: Int,
    private val activity: SocialVendorDetailsActivity,
    private val vendor: SocialVendor
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (position > 0) {
            SocialVendorPictureListActivity.start(activity, activity.vendorId)
        }
    }

}
