/*
 * Small Android helpers: checks for app-store packages through the package manager, a Location
 * setter that changes its receiver, numeric comparison of version strings and rewriting URL
 * schemes to https.
 */
package com.syvarex.android.util

import android.app.Activity
import android.content.Context
import android.location.Location
import android.net.Uri

import java.util.Locale

fun Activity.checkBazaarInstalled(): Boolean {
    return isPackageInstalled(BAZAAR_PACKAGE_NAME)
}

fun Activity.checkMyKetInstalled(): Boolean {
    return isPackageInstalled(MARKET_PACKAGE_NAME)
}

fun Activity.checkPlayStoreInstalled(): Boolean {
    return isPackageInstalled(PLAYSTORE_PACKAGE_NAME)
}


/**
 * Sets both coordinates on the receiver itself and returns it, so no new Location is created.
 */
fun Location.create(latitude: Double, longitude: Double): Location {
    latitude.also { this.latitude = it }
    longitude.also { this.longitude = it }
    return this
}

/**
 * Keeps the sign of the receiver, so -17 gives -7.
 */
fun Int.getUnitDigit(): Int {
    return this % 10
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Parts count up to 999 each and missing parts count as 0, so 5.4 equals 5.4.0.0. An unparsable
 * version on either side counts as -1.
 */
fun String.isVersionGreater(version: String): Boolean {
    return this.toIntVersion() > version.toIntVersion()
}

const val PLAYSTORE_PACKAGE_NAME = "com.android.vending"
const val MARKET_PACKAGE_NAME = "ir.mservices.market"
const val BAZAAR_PACKAGE_NAME = "com.farsitel.bazaar"


fun Uri.toHttpsUrl() =
    (scheme.orEmpty() + "://")
        .let { schemePrefix ->
            this.toString().let {
                when {
                    it.startsWith("https://", true) -> {
                        it
                    }
                    it.startsWith("http://", true) -> {
                        it.replaceFirst("http://", "https://", true)
                    }
                    else -> "https://${it.removePrefix(schemePrefix)}"
                }
            }
        }


fun String.toIntVersion(): Long {

    return kotlin.runCatching {
        // Dashes are dropped before parsing, so 1-0.2 reads as 10.2.
        val numberVersions =
            toLowerCase(Locale.ROOT).replace("-", "").split(".").map { it.toInt() } + listOf(0, 0, 0)
        // This return leaves toIntVersion directly, so -1 is used only when a part fails to parse.
        // 5.4 pads to 5,4,0,0,0 and gives 5004000000.
        return (numberVersions[0] * 1_000_000_000L) + (numberVersions[1] * 1_000_000L) + (numberVersions[2] * 1000L) + numberVersions[3]
    }.getOrDefault(-1)

}
