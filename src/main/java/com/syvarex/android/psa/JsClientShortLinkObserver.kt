/*
 * Passes the outcome of a short-link resolution to the page in WebViewActivity, tagged with linkId
 * so the script can match it to its request; success and error both send onShortLinkResolved with
 * whatever data arrived, and loading is ignored.
 */
package com.syvarex.android.psa

import android.content.res.Resources
import com.syvarex.android.ui.model.ResourceObserver

class JsClientShortLinkObserver(private val activity: WebViewActivity, private val linkId: Int,
    resources: Resources
) : ResourceObserver<String>(resources)
{
    override fun onLoading(data: String?)
    {
    }

    override fun onError(data: String?, message: String?)
    {
        activity.runJsOnPage(WebViewActivity.JSFunctions.onShortLinkResolved(data, linkId))
    }

    override fun onSuccess(data: String?)
    {
        activity.runJsOnPage(WebViewActivity.JSFunctions.onShortLinkResolved(data, linkId))
    }
}
