/*
 * Keeps the allowed deeplink URLs in an ObjectBox box and answers whether an input URL's domain
 * matches any stored entry.
 */
package com.syvarex.android.repository

import com.syvarex.android.model.DeeplinkUrls
import com.syvarex.android.model.LocalDeeplinkUrls
import com.syvarex.android.util.DeeplinkUtils

import io.objectbox.Box
import io.objectbox.BoxStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkRepositoryImpl @Inject constructor(boxStore: BoxStore) : DeeplinkRepository {

    private val deeplinkUrlsBox: Box<DeeplinkUrls> = boxStore.boxFor(DeeplinkUrls::class.java)

    override fun checkUrlIsValid(inputUrl: String?): Boolean {
        // Null, empty or schema-rejected input returns false without querying the box.
        if(inputUrl.isNullOrEmpty() || !DeeplinkUtils.isSchemaValid(inputUrl))
            return false
        // The filter runs in memory over every stored entity; the result is true when at least one
        // domain matches.
        val similarUrls = deeplinkUrlsBox.query()
            .filter { deeplinkUrl -> DeeplinkUtils.compareDomain(inputUrl, deeplinkUrl.url) }
            .build()
            .find()
        return similarUrls.isNotEmpty()
    }

    override fun saveAllDeeplinks(apiUrls: List<String>?) {
        val allUrls:MutableList<String> = mutableListOf()
        if(!apiUrls.isNullOrEmpty())
            allUrls.addAll(apiUrls)
        allUrls.addAll(LocalDeeplinkUrls.DEFAULT_DEEPLINK_URLS)

        // Replaces the whole box with the API URLs plus the local defaults, with duplicates
        // dropped. Each entity gets id 0 so ObjectBox assigns a new one. For example, API [a, b]
        // and defaults [b, c] store a, b, c.
        allUrls.distinct()
            .map { DeeplinkUrls(it, 0L) }
            .apply {
                deeplinkUrlsBox.removeAll()
                deeplinkUrlsBox.put(this)
            }
    }

}
