/*
 * Holds the deep-link URL patterns with wildcard subdomains and the short-link hosts, each short
 * link listed with and without its https scheme; @JvmStatic lets Java read them as statics.
 */
package com.syvarex.android.model

object LocalDeeplinkUrls {
    @JvmStatic
    val DEFAULT_DEEPLINK_URLS = listOf("https://*.delivery.example/", "https://*.delivery-dev.example/", "https://*.delivery-org.example/")
    @JvmStatic
    val SHORT_LINKS = listOf("https://short.example", "short.example", "https://i.short.example", "i.short.example", "https://i.short-two.example", "i.short-two.example", "https://i.short-three.example", "i.short-three.example","https://i.short-four.example","i.short-four.example")
}
