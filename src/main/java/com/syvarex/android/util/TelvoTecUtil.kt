/*
 * Resolves a short link on the network executor by requesting it without following redirects. It
 * posts through the given LiveData: loading first, then success with the Location header, or error
 * with null data on any exception.
 */
package com.syvarex.android.util

import androidx.lifecycle.MutableLiveData

import com.syvarex.android.AppExecutors
import com.syvarex.android.model.Resource

import java.net.HttpURLConnection
import java.net.URL

object TelvoTecUtil {

    fun resolveShortLink(link: String, shortLinkMutableLiveData: MutableLiveData<Resource<String>>, appExecutors: AppExecutors) {
        appExecutors.networkIO().execute {
            try {
                shortLinkMutableLiveData.postValue(Resource.loading(null))
                val con = URL(link).openConnection() as HttpURLConnection
                con.instanceFollowRedirects = false
                try {
                    // Reading the header sends the request; success can carry null when the
                    // response has no Location header.
                    shortLinkMutableLiveData.postValue(Resource.success(con.getHeaderField("Location")))
                } finally {
                    con.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                shortLinkMutableLiveData.postValue(Resource.error(null, null))
            }
        }
    }
}
