package com.syvarex.android.api;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.Resource;

import timber.log.Timber;

/**
 * Makes a network request and observes its response.
 * A successful response is passed to saveCallResult and then emitted as a success resource,
 * a failed one is emitted as an error resource.
 */
public abstract class LiveDataNetworkRequest<ResultType, ResponseType> {
	public final AppExecutors executors;

	/**
	 * Emits loading first, then at most one success or error resource.
	 */
	public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

	@MainThread
	public LiveDataNetworkRequest(AppExecutors appExecutors) {
		// fetch() runs at the end of this constructor, so createCall runs before any subclass
		// constructor body. Fields a subclass sets there are still unset at that point.
		this.executors = appExecutors;
		Timber.e("Set the LiveData to loading state");
		// postValue delivers loading asynchronously. A value posted before it is dispatched
		// replaces it.
		result.postValue(Resource.loading(null));// update the resource LiveData to loading

		// makes the API call and observes till it changes to a success or error
		fetch();
	}

	public MutableLiveData<Resource<ResultType>> asLiveData() {
		return result;
	}


	// creates the network call
	@MainThread
	@NonNull
	public abstract LiveData<ApiResponse<TelvoTecResponse<ResponseType>>> createCall();

	// called with the data of a successful response before it is published
	@WorkerThread
	public abstract void saveCallResult(@NonNull ResponseType response);

	/**
	 * maps the response data to the result that is published
	 */
	@NonNull
	@WorkerThread
	public abstract ResultType loadData(@NonNull ResponseType response);

	@NonNull
	@WorkerThread
	public ResultType loadErrorData(@NonNull ResponseType errorResponse){
		// By default error resources carry no data unless this is overridden.
		return null;
	};


	/**
	 * Called to process/parse the body of response from network
	 *
	 * @param response the api call response
	 */
	@Nullable
	@WorkerThread
	public TelvoTecResponse<ResponseType> processResponse(@NonNull ApiResponse<TelvoTecResponse<ResponseType>> response) {
		return response.body;
	}

	/**
	 * Fetches the resource from the backend , makes the call
	 */
	public final void fetch() {
		// create the Api call
		final LiveData<ApiResponse<TelvoTecResponse<ResponseType>>> call = createCall();

		Timber.e("Add network call LiveData to the result resource");
		// The source is removed on its first emission, so only one response is ever handled.
		result.addSource(call, new Observer<ApiResponse<TelvoTecResponse<ResponseType>>>() {
			@Override
			public void onChanged(@Nullable ApiResponse<TelvoTecResponse<ResponseType>> responseType) {
				// we observe the response now and if it changes to a success or error we stop
				// observing and dispatch the edit

				result.removeSource(call); // remove the observation
				Timber.e("Remove network call LiveData to the result resource");
				Resource<ResponseType> responseResource = TelvoTecResponseParser.get().parsTelvoTecResponseResult(responseType);
				// check whether the response was a success or error and
				// dispatch the edit to the UI
				switch (responseResource.status) {
					// saveCallResult and loadData run in that order on the disk IO executor, then
					// the success resource is posted.
					case 1: // success
						executors.diskIO().execute(() -> {
							handleSuccess(responseResource);
						});

						break;
					// Statuses other than 1 and 2 publish nothing further.
					case 2: // error
						handleError(responseResource.getMessage(null),responseResource.data,responseResource.code);
						break;
				}
			}

			private void handleSuccess(Resource<ResponseType> responseType) {
				saveCallResult(responseType.data);
				// emits the result to the observer
				result.postValue(Resource.success(loadData(responseType.data)));
			}

			private void handleError(@Nullable String message, ResponseType data, int code) {
				Timber.e("Unsuccessful network call. error message: %s", message);
				// If loadErrorData throws, the error is still published, with null data.
				try {
					result.postValue(Resource.error(message, loadErrorData(data), code));
				}catch (Exception e){
					result.postValue(Resource.error(message, null, code));
					e.printStackTrace();
				}
			}

		});
	}
}
