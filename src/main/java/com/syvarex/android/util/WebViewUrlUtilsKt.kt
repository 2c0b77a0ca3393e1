/*
 * Rebuilds web view URLs on the user's home URL. normalizeUrl gives each string an http or https
 * scheme. withWebViewBaseUrl keeps the target's path, query and fragment but takes the scheme and
 * authority from the home URL, and returns the input unchanged whenever a step fails.
 */
package com.syvarex.android.util

import com.syvarex.android.api.managers.UserManager

import java.net.URI

val schemeRegex = """^(?:https?://)+""".toRegex(RegexOption.IGNORE_CASE)


fun normalizeUrl(url: String): String {
    val url = url.trim()
    schemeRegex.find(url)?.run {
        val scheme = if (url.startsWith("http://", ignoreCase = true)) "http" else "https"
        return "$scheme://${url.drop(value.length)}"
    }
    val scheme = kotlin.runCatching { URI(url).scheme }.getOrNull()
    return when (scheme) {
        null -> {
            if (url.startsWith("//")) {
                "https:$url"
            } else {
                "https://$url"
            }
        }
        else -> url
    }
}

fun String?.withWebViewBaseUrl(userManager: UserManager): String? {
    if (isNullOrBlank()) return this
    return kotlin.runCatching {
        val homeUrl = userManager.homeUrl.takeIf { !it.isNullOrBlank() } ?: return@runCatching this

        val currentUrl = normalizeUrl(this)
        if (!DeeplinkUtils.isSchemaValid(currentUrl)) return@runCatching this

        val normalizedHomeUrl = normalizeUrl(homeUrl)
        val homeUri = URI(normalizedHomeUrl)
        if (!DeeplinkUtils.isSchemaValid(normalizedHomeUrl)) return@runCatching this

        homeUri.rawAuthority.takeIf { !it.isNullOrBlank() } ?: return@runCatching this

        homeUri.scheme + "://" + homeUri.rawAuthority + currentUrl.getPathAndQuery()
    }.getOrElse {
        this
    }
}

fun String.getPathAndQuery(): String {
    val schemeIndex = indexOf("://") + 3
    val end = indexOfAny(charArrayOf('/', '?', '#'), schemeIndex)
    return if (end >= 0) substring(end) else ""
}
