/*
 * Turns Rx streams for push notifications, incoming SMS, picture upload progress and inbox queries
 * into LiveData for a web-view screen, and also downscales images into cache JPEGs and clears
 * WebView cookies. The constructor subscribes to the notification, SMS and picture streams at
 * once. The inbox LiveData fields stay empty until getUnreadMessageCount, getMessage or
 * getMessages is called. Every subscription goes into one CompositeDisposable, which onCleared
 * clears.
 */
package com.syvarex.android.psa

import android.content.Context
import android.net.Uri
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvarex.android.AppExecutors
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.helper.InboxHelper
import com.syvarex.android.model.InboxMessage
import com.syvarex.android.model.IncomingSMS
import com.syvarex.android.model.PushNotificationData
import com.syvarex.android.repository.DeeplinkRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlin.math.min
import timber.log.Timber

class WebviewViewModel @Inject constructor(notificationObservable: PublishSubject<PushNotificationData>, val appExecutors: AppExecutors, smsSubject: PublishSubject<IncomingSMS>, private val inboxHelper: InboxHelper, private val psaRepository: PSARepository, private val deeplinkRepository: DeeplinkRepository) : ViewModel() {



    /**
     * Kept private; observers only see it as read-only LiveData through
     * pushNotifiactionObservable.
     */
    private val pushNotificationLiveData = MutableLiveData<PushNotificationData>()
    /**
     * Holds every subscription made here, so clearing it in onCleared stops all of them together.
     */
    private val disposables = CompositeDisposable()

    val observablePicture = MutableLiveData<ProgressResource<String>>()
    val observableMessageCount = MutableLiveData<Int>()
    val observableMessage = MutableLiveData<InboxMessage>()
    val observableMessageList = MutableLiveData<List<InboxMessage>>()
    val smsLiveData = MutableLiveData<IncomingSMS>()

    init {

        // Notifications are received on the disk IO executor, so postValue is used to hand each
        // one to the main thread.
        disposables.add(notificationObservable
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO())).subscribe(pushNotificationLiveData::postValue) { it.printStackTrace() })

        // No scheduler is set, so this runs on whatever thread emits the SMS; postValue hands the
        // value to the main thread.
        disposables.add(smsSubject.subscribe(smsLiveData::postValue))

        observePicture()

    }

    fun readMessage(id: Int) {
        inboxHelper.setRead(id)
    }

    fun checkUrlIsValid(inputUrl: String?): Boolean {
        return deeplinkRepository.checkUrlIsValid(inputUrl)
    }

    /**
     * Decodes the full image, shrinks it to fit within maxWidth by maxHeight while keeping the
     * aspect ratio, and never enlarges it. The result is written as a JPEG into the cache
     * directory. Returns null if the stream cannot be decoded or if any step throws.
     */
    fun compressImage(context: Context, uri: Uri, maxWidth: Int = 1280, maxHeight: Int = 1280): File? {
        return try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val options = android.graphics.BitmapFactory.Options().apply {
                inJustDecodeBounds = false
            }

            val bitmap = android.graphics.BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()

            if (bitmap == null) return null

            // Calculate scaling factor
            val scaleW = maxWidth.toFloat() / bitmap.width
            val scaleH = maxHeight.toFloat() / bitmap.height
            // Capping the scale at 1.0 prevents upscaling. With the defaults, a 4000x3000 image
            // gives scaleW 0.32 and scaleH about 0.427, so scale is 0.32 and the output is
            // 1280x960. An 800x600 image gets scale 1.0 and is kept unchanged.
            val scale = min(scaleW, min(scaleH, 1.0f))

            val scaledBitmap = if (scale < 1.0f) {
                val newWidth = (bitmap.width * scale).toInt()
                val newHeight = (bitmap.height * scale).toInt()
                android.graphics.Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            } else {
                bitmap
            }

            val outputStream = ByteArrayOutputStream()
            // Quality 100 means the size reduction comes only from the scaling step.
            scaledBitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, outputStream)
            val compressedBytes = outputStream.toByteArray()
            outputStream.close()

            // Save to cache file
            val cacheFile = File(context.cacheDir, "compressed_${System.currentTimeMillis()}.jpg")
            FileOutputStream(cacheFile).use { fos ->
                fos.write(compressedBytes)
            }

            cacheFile
        } catch (e: Exception) {
            Timber.e(e, "Error compressing image")
            null
        }
    }

    fun uploadImage(imageUri: Uri) {
        psaRepository.uploadImage(imageUri)
    }

    fun getUnreadMessageCount() {
        disposables.add(inboxHelper
                .singleUnreadCount
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(observableMessageCount::postValue) {
                    // Posts -1 on failure so observers can tell an error apart from a real count
                    // of zero.
                    observableMessageCount.postValue(-1)
                    it.printStackTrace()
                })
    }

    fun getMessage(id: Int) {
        disposables.add(inboxHelper
                .getSingleMessage(id)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(observableMessage::postValue) {
                    // Posts null on failure, so observers must handle a missing message.
                    observableMessage.postValue(null)
                    it.printStackTrace()
                })
    }

    fun getMessages() {
        disposables.add(inboxHelper
                .singleMessages
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(observableMessageList::postValue) {
                    // Posts null on failure, which observers can tell apart from an empty list.
                    observableMessageList.postValue(null)
                    it.printStackTrace()
                })
    }

    fun pushNotifiactionObservable(): LiveData<PushNotificationData> {
        return pushNotificationLiveData
    }

    override fun onCleared() {

        super.onCleared()
        disposables.clear()
    }

    fun deleteMessage(id: Int) {
        inboxHelper.deleteSingleMessage(id)
    }



    /**
     * Called from init. Results are observed on the main thread, which is why setValue is used
     * here instead of postValue.
     */
    fun observePicture() {

        disposables.add(psaRepository
                .observablePicture
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(observablePicture::setValue) {
                    // After this error the Rx stream has terminated, so no further upload progress
                    // arrives unless observePicture is called again.
                    observablePicture.postValue(ProgressResource.error(MyApplication.applicationContext.getString(R.string.upload_error), null))
                })
    }








    /**
     * The context is used only on the pre-API-22 path, where CookieSyncManager must be created
     * before the cookie removals can be synced.
     */
    fun clearCookies(context: Context?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val cookieManager = CookieManager.getInstance()
            // The null callback means the asynchronous removal result is ignored; flush then
            // persists the cleared cookie store.
            cookieManager.removeAllCookies(null)
            cookieManager.flush()
        } else {

            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()

        }

    }

}
