package com.syvarex.android.api

import android.app.Application
import android.net.Uri

import androidx.annotation.WorkerThread

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.util.Utils

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject

import java.io.FileNotFoundException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.source

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

/**
 * Uploads the content behind a [Uri] as a request body and publishes upload
 * progress and the call's outcome to [result].
 *
 * Call result is saved through [saveCallResult] and [result] gets the data
 * produced by [loadData].
 *
 * @param <ResultType> Type of the resource's data on local or network.
 * @param <ResponseType> Type of the response data on remote API service.
 */
abstract class RxJavaNetworkBoundResourceMediaRequest<ResultType, ResponseType> @Throws(FileNotFoundException::class) constructor(application: Application, appExecutors: AppExecutors, uri: Uri, result: Subject<ProgressResource<ResultType>>) {

	open fun progressLoading(uri: Uri, percentage: Float) {}

	private val appExecutors: AppExecutors
	val result: Subject<ProgressResource<ResultType>>
	private val requestBody: RequestBody

	init {
		// result is assigned before publishLoading runs below, because publishLoading emits to it.
		this.appExecutors = appExecutors
		this.result = result
		Timber.i("Set the LiveData result to loading with null data")
		// Update Progress Percentage To Progress Bar
		publishLoading(uri, 0f)
		val mediaType = "application/octet-stream".toMediaTypeOrNull()!!
		// Listen for Progression
		val progressListener: ProgressRequestBody.ProgressListener = object : ProgressRequestBody.ProgressListener {
			var percentage = 0f
			override fun transferred(bytesWritten: Long, contentLength: Long) {
				// Fraction, not percent: 512 of 1024 bytes gives 0.5.
				val newPercentage = bytesWritten.toFloat() / contentLength
				Timber.e("newPercentage = $newPercentage")
				// Update if increased by more than 5%
				if (newPercentage - percentage > 0.05f) {
					percentage = newPercentage
					publishLoading(uri, newPercentage)
				}
			}
		}
		val inputStream = application.contentResolver.openInputStream(uri)
		val source = inputStream!!.source()
		// A second stream is opened only to measure the content size
		val sizeStream = application.contentResolver.openInputStream(uri)
		requestBody = ProgressRequestBody(mediaType, progressListener, source, Utils.getInputStreamSize(sizeStream!!))

		// The upload starts as soon as the object is constructed, so requestBody must already be
		// assigned here.
		subscribeToCall()
	}

	/**
	 * Creates the Single API call that uploads the body.
	 *
	 * @param body RequestBody to encapsulate inputStream
	 * @return Single of the call's result
	 */
	protected abstract fun createCall(body: RequestBody): Single<Result<TelvoTecResponse<ResponseType?>?>>

	private fun subscribeToCall() {
		val singleCall = createCall(requestBody)
		Timber.e("subscribe to the Single network call.")
		singleCall.subscribe(object : SingleObserver<Result<TelvoTecResponse<ResponseType?>?>> {
			override fun onSubscribe(disposable: Disposable) {
			}

			override fun onError(error: Throwable) {
				error.printStackTrace()
				handleError(error.message ?: error.toString())
			}

			override fun onSuccess(telvoTecResponseResult: Result<TelvoTecResponse<ResponseType?>?>) {
				val parsedResult = TelvoTecResponseParser.get().parsTelvoTecResponseResult(telvoTecResponseResult)
				// 1: success, 2: error
				when (parsedResult.status) {
					// Status 1 saves and then emits success, both on the disk IO thread, so
					// observers receive success off the calling thread. Statuses other than 1 and
					// 2 emit nothing.
					Resource.SUCCESS -> appExecutors.diskIO().execute {
						// save the response to the local DB
						saveCallResult(parsedResult.data!!)
						result.onNext(ProgressResource.success(loadData(parsedResult.data!!)))
					}
					Resource.ERROR -> result.onNext(ProgressResource.error(parsedResult.getMessage(null), null))
				}
			}

			fun handleError(errorMessage: String) {
				Timber.e("Unsuccessful network call. error message is: %s", errorMessage)
				result.onNext(ProgressResource.error(errorMessage, null))
			}
		})
	}

	/**
	 * Called on a worker thread with the data of a successful response.
	 *
	 * @param item the item to save
	 */
	@WorkerThread
	protected abstract fun saveCallResult(item: ResponseType)

	/**
	 * Each loading state carries whatever loadData returns for null. The progressLoading hook runs
	 * after every publish, including the 0% publish from init.
	 */
	fun publishLoading(uri: Uri, percentage: Float) {
		result.onNext(ProgressResource.loading(loadData(null), percentage, 0))
		progressLoading(uri, percentage)
	}

	@WorkerThread
	protected open fun processResponse(response: Response<TelvoTecResponse<ResponseType?>?>): TelvoTecResponse<ResponseType?>? {
		return response.body()
	}

	/**
	 * Maps the response data (or null while loading) to the published result.
	 */
	protected abstract fun loadData(response: ResponseType?): ResultType?

}
