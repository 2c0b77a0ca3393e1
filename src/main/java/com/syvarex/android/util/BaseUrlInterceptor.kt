/*
 * Points each outgoing request at a base address picked by marker headers, replacing only scheme,
 * host and port, then strips the markers before sending.
 */
package com.syvarex.android.util

import com.syvarex.android.api.managers.UserManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor(private val userManager: UserManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val baseUrl = when {
            // The upload marker wins when both markers are present.
            request.header("X-Use-Upload-URL") != null -> userManager.getUploadImageUrl()
            request.header("X-Use-Cdn-URL") != null -> "https://cdn.company.example"
            else -> userManager.getBaseUrl()
        }

        if (!baseUrl.isNullOrEmpty()) {
            // An unparsable base sends the request unchanged, markers included.
            val newBaseUrl = baseUrl.toHttpUrlOrNull() ?: return chain.proceed(request)

            val newURL = request.url.newBuilder()
                .scheme(newBaseUrl.scheme)
                .host(newBaseUrl.host)
                .port(newBaseUrl.port)
                .build()

            request = request.newBuilder()
                .removeHeader("X-Use-Upload-URL")
                .removeHeader("X-Use-Cdn-URL")
                .url(newURL)
                .build()
        }

        // A null or empty base also skips the rewrite.
        return chain.proceed(request)
    }

}
