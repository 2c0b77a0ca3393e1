/*
 * Contract for checking URLs against stored deeplink domains and for replacing that store.
 */
package com.syvarex.android.repository

interface DeeplinkRepository {
    fun checkUrlIsValid(inputUrl: String?): Boolean
    fun saveAllDeeplinks(apiUrls: List<String>?)
}
