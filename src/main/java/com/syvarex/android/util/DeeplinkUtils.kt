/*
 * Reduces URLs to a base domain so two links can be compared by site, ignoring case. Any parse
 * failure in extractDomain gives null.
 */
package com.syvarex.android.util

import java.net.URL

object DeeplinkUtils {
    fun extractDomain(url: String): String? {
        return try {
            getHost2(url)?.let { getBaseDomain(it) }
        } catch (throwable: Throwable) {
            null
        }
    }

    fun getBaseDomain(host: String): String {
        val list = host.split(".")
        return when {
            list.size < 2 -> host
            // A two-letter last label after a label of up to three letters counts as a country
            // suffix, so shop.example.co.uk gives example.co.uk while a.b.example.com gives
            // example.com.
            list.last().length == 2 && list[list.size - 2].length <= 3 -> {
                list.takeLast(3)
                    .joinToString(separator = ".")
            }
            else -> list.takeLast(2).joinToString(separator = ".")
        }
    }

    fun getHost2(url: String): String? {
        return URL(url).host
    }

    fun compareDomain(url1: String, url2: String): Boolean {
        return extractDomain(url1).equals(extractDomain(url2), true)
    }

    fun isSchemaValid(url: String?): Boolean {
        return url?.startsWith("http://", true) == true || url?.startsWith("https://", true) == true
    }
}
