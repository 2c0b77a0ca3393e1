/*
 * Activity extensions: one delegates the installed-store check, the other starts the feedback
 * intent ReviewUtils builds.
 */
package com.syvarex.android.extensions

import android.app.Activity
import com.syvarex.android.review.ReviewUtils
import com.syvarex.android.util.checkMyKetInstalled

fun Activity.checkStoreInstalled() = checkMyKetInstalled()

fun Activity.openStoreFeedback() {
    startActivity(ReviewUtils.getMyketFeedBackIntent())
}
