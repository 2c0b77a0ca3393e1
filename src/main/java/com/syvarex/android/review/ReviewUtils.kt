/*
 * Builds a view intent for the myket comment URI, carrying this app's package name. It pins the
 * intent to the store package, so only that app can handle it.
 */
package com.syvarex.android.review

import android.content.Intent
import android.net.Uri
import com.syvarex.android.MyApplication
import com.syvarex.android.util.MARKET_PACKAGE_NAME

object ReviewUtils {

    /**
     * The store app's comment page for this app.
     */
    @JvmStatic
    fun getMyketFeedBackIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("myket://comment?id=" + MyApplication.PackageName))
        intent.setPackage(MARKET_PACKAGE_NAME)
        return intent
    }
}
