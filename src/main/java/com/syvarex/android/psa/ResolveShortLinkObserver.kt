/*
 * Reduces a short-link resolution to one callback: the resolved value on success, or null after
 * logging the message on error; loading events are ignored.
 */
package com.syvarex.android.psa

import android.content.res.Resources
import com.syvarex.android.ui.model.ResourceObserver
import timber.log.Timber

class ResolveShortLinkObserver(
    private val callback: (String?) -> Unit,
    resources: Resources,
) : ResourceObserver<String>(resources) {
    override fun onLoading(data: String?) {
    }

    override fun onError(data: String?, message: String?) {
        Timber.e("Resolving shor link failed: $message")
        callback(null)
    }

    override fun onSuccess(data: String?) {
        callback(data)
    }
}
