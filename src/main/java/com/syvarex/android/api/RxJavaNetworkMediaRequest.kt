/*
 * Uploads a list of content URIs as progress-reporting request bodies and publishes loading,
 * success or error states to a caller-supplied subject. The constructor emits an initial loading
 * state and builds one SupplierProgressRequestBody per URI, each with its own throttled progress
 * listener. It then subscribes straight away to the call that the subclass builds from those
 * bodies. Subclasses supply createCall. They supply saveCallResult, which runs on the disk
 * executor before success is emitted, and loadData, which maps a response, or null while loading,
 * into the emitted type.
 */
package com.syvarex.android.api

import android.app.Application
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.annotation.WorkerThread
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.model.Resource
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.adapter.rxjava2.Result
import timber.log.Timber

abstract class RxJavaNetworkMediaRequest<ResultType, ResponseType>(
    application: Application,
    private val appExecutors: AppExecutors,
    uris: ArrayList<Uri>,
    val result: Subject<ProgressResource<ResultType>>

) {

    /**
     * Filled in URI order before createCall runs, so a body's position matches the index reported
     * in its progress.
     */
    private val bodies = ArrayList<RequestBody>()

    init {
        Timber.i("Set the LiveData result to loading with null data")
        // Starts at progress 0 for index 0 before any body is built or sent.
        result.onNext(ProgressResource.loading(loadData(null), 0f, 0))

        uris.forEachIndexed { index, uri ->
            val mimeType = application.contentResolver.getType(uri)
                ?: "application/octet-stream"
            // Falls back to octet-stream when the resolver's type string cannot be parsed as a
            // media type.
            val mediaType = mimeType.toMediaTypeOrNull() ?: "application/octet-stream".toMediaType()
            // Is -1 when neither the file descriptor nor the SIZE column gives a positive length.
            val contentLength = getContentLength(application, uri)
            val progressListener = object : SupplierProgressRequestBody.SupplierProgressListener {
                private var lastReported = 0f

                override fun transferred(sent: Long, totalFromSink: Long) {
                    // The denominator prefers the resolver length, then the sink's total, then 1,
                    // which avoids dividing by zero. For example, 1000 of 2000 bytes gives 0.5.
                    val total = when {
                        contentLength > 0L -> contentLength
                        totalFromSink > 0L -> totalFromSink
                        else -> 1L
                    }
                    val progress = (sent.toFloat() / total.toFloat()).coerceIn(0f, 1f)
                    // Emits only on steps of at least 5% or on completion. With lastReported at
                    // 0.10, progress 0.14 is skipped and 0.15 is emitted.
                    if (progress - lastReported >= 0.05f || sent == total) {
                        lastReported = progress
                        result.onNext(ProgressResource.loading(loadData(null), lastReported, index))
                    }
                }
            }
            // The supplier reopens the URI on every write, so each writeTo reads the content from
            // its start.
            bodies.add(
                SupplierProgressRequestBody(
                    mediaType,
                    contentLength,
                    supplier = { application.contentResolver.openInputStream(uri)!! },
                    listener = progressListener
                )
            )
        }

        // The call starts inside init, so construction alone triggers the upload.
        subscribeToCall()
    }

    private fun subscribeToCall() {
        val singleCall = createCall(bodies)
        Timber.d("subscribe to the Single network call.")

        singleCall.subscribe(object : SingleObserver<Result<TelvoTecResponse<ResponseType>>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(telvoTecResponseResult: Result<TelvoTecResponse<ResponseType>>) {
                val telvoTecResponse = TelvoTecResponseParser.get()
                    .parsTelvoTecResponseResult(telvoTecResponseResult)

                when (telvoTecResponse.status) {
                    // save the response to the disk if the telvoTec response is ok
                    Resource.SUCCESS -> appExecutors.diskIO().execute {
                        // The save runs on the diskIO executor and finishes before the success
                        // state is pushed.
                        saveCallResult(telvoTecResponse.data!!)
                        result.onNext(ProgressResource.success(loadData(telvoTecResponse.data)))
                    }
                    // the telvoTec response reported an error
                    Resource.ERROR -> result.onNext(
                        ProgressResource.error(
                            telvoTecResponse.getMessage(null),
                            null
                        )
                    )
                    else -> {}
                }

            }

            override fun onError(error: Throwable) {
                Timber.e(error, "Network call failed")
                // Transport failures that reach onError become an error state with a fallback
                // message when the throwable has none.
                result.onNext(ProgressResource.error(error.message ?: "Unknown error", null))
            }
        })
    }

    /**
     * Tries the asset descriptor length first, then the OpenableColumns.SIZE column. Any exception
     * is swallowed by runCatching, and -1 means unknown.
     */
    private fun getContentLength(context: Context, uri: Uri): Long {
        runCatching {
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { afd ->
                val len = afd.length
                // This return exits getContentLength itself, not just the use block.
                if (len > 0L) return len
            }
        }
        runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (index >= 0 && cursor.moveToFirst()) {
                        val size = cursor.getLong(index)
                        if (size > 0L) return size
                    }
                }
        }
        return -1L
    }

    @WorkerThread
    abstract fun saveCallResult(item: ResponseType)

    /**
     * Called with null for every loading state and with the parsed data on success.
     */
    abstract fun loadData(response: ResponseType?): ResultType

    abstract fun createCall(listOfBody: List<RequestBody>): Single<Result<TelvoTecResponse<ResponseType>>>

}
