/*
 * Holds one page of vendors with a total count; page defaults to 0.
 */
package com.syvarex.android.model.social

import java.util.ArrayList

class SocialVendorListResponse (
    val count: Int,
    val vendors: ArrayList<SocialVendor>,
    var page: Int = 0)
