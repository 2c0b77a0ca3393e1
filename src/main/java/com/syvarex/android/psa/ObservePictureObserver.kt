/*
 * Relays picture-upload progress and results to the page in WebViewActivity. The first progress
 * event for a given whichOne creates an id such as "upload_<millis>_4821". That same id is reused
 * for later progress events and for onImgReceived, so the script can tie them together. Success
 * and error each consume the first map entry. A success with no data or no known id is reported
 * through sendImageFailure instead.
 */
package com.syvarex.android.psa

import android.content.res.Resources
import com.syvarex.android.ui.model.ProgressResourceObserver
import timber.log.Timber

class ObservePictureObserver(private val activity: WebViewActivity, resources: Resources) : ProgressResourceObserver<String>(resources)
{
    private val uploadIds: MutableMap<Int, String> = mutableMapOf()

    override fun onError(data: String?, message: String?)
    {
        // Only the first stored id is dropped, whichever whichOne it belongs to.
        val entry = uploadIds.entries.firstOrNull()
        Timber.d("observeProfilePicture onError [%s]", message)
        entry?.let { uploadIds.remove(it.key) }
        activity.sendImageFailure()
    }

    override fun onLoading(data: String?, progressPercentage: Float, whichOne: Int)
    {
        val uploadId = uploadIds.getOrPut(whichOne) {
            "upload_${System.currentTimeMillis()}_${(1000..9999).random()}"
        }

        Timber.d("observeProfilePicture onLoading progressPercentage[%s]", progressPercentage)

        activity.runJsOnPage(WebViewActivity.JSFunctions.onImgProgress(uploadId, progressPercentage.toDouble()))
    }

    override fun onSuccess(data: String?)
    {
        val entry = uploadIds.entries.firstOrNull()
        val uploadId: String? = entry?.value

        Timber.d("observeProfilePicture onSuccess [%s]", data)

        if (data == null || uploadId == null)
        {
            activity.sendImageFailure()
            entry?.let { uploadIds.remove(it.key) }
        }
        else
        {
            activity.runJsOnPage(WebViewActivity.JSFunctions.onImgReceived(uploadId, data, true))
            entry?.let { uploadIds.remove(it.key) }
        }
    }
}
