package com.syvarex.android.api;

import android.app.Application;
import android.net.Uri;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.Resource;
import com.syvarex.android.util.Utils;

import java.io.FileNotFoundException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Okio;
import okio.Source;

import timber.log.Timber;

/**
 * Uploads the content at a URI as a raw octet-stream body. It publishes upload progress, then a
 * single success or error.
 */
public abstract class NetworkMediaRequest<ResultType, ResponseType> {
    public final AppExecutors executors;
    public RequestBody requestBody;

    public final MediatorLiveData<ProgressResource<ResultType>> progress = new MediatorLiveData<>();

    @MainThread
    public NetworkMediaRequest(Application application, AppExecutors executors, @NonNull Uri uri) throws FileNotFoundException {
        this.executors = executors;
        Timber.i("Set the LiveData result to loading with null data");
        // setValue must run on the main thread, as @MainThread requires.
        this.progress.setValue(ProgressResource.loading(null, 0, 0));// update the resource LiveData to loading

        // MediaType.parse returns null for a malformed type. requireNonNull turns that into an
        // immediate exception.
        MediaType mediaType = Objects.requireNonNull(MediaType.parse("application/octet-stream"));

        // we create a progressRequestBody to show the progress of our network call
        Source source = Okio.source(application.getContentResolver().openInputStream(uri));
        // The URI is opened twice: one stream is the upload source and the other is only measured
        // for the total size. Either open can throw FileNotFoundException out of this constructor.
        requestBody = new ProgressRequestBody(mediaType,
                this::updateProgress, source, Utils.getInputStreamSize(application.getContentResolver().openInputStream(uri)));

        // makes the API call and observes till it changes to a success or error
        fetch();
    }

    public LiveData<ProgressResource<ResultType>> asLiveData() {
        return progress;
    }


    // creates the network call with the given request body
    @MainThread
    @NonNull
    public abstract LiveData<ApiResponse<TelvoTecResponse<ResponseType>>> createCall(@NonNull RequestBody requestBody);

    // called with the data of a successful response before it is published
    @WorkerThread
    public abstract void saveCallResult(@NonNull ResponseType response);

    /**
     * maps the response data to the result that is published
     */
    @NonNull
    @WorkerThread
    public abstract ResultType loadData(@NonNull ResponseType response);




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
        final LiveData<ApiResponse<TelvoTecResponse<ResponseType>>> call = createCall(requestBody);

        Timber.e("Add network call LiveData to the result resource");
        // The source is removed on its first emission, so only one response is handled.
        progress.addSource(call, new Observer<ApiResponse<TelvoTecResponse<ResponseType>>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<TelvoTecResponse<ResponseType>> responseType) {
                // we observe the response now and if it changes to a success or error we stop
                // observing and dispatch the edit

                progress.removeSource(call);// remove the observation
                Timber.e("success emitted from network call");

                Resource<ResponseType> responseResource = TelvoTecResponseParser.get().parsTelvoTecResponseResult(responseType);
                // check whether the response was a success or error and
                // dispatch the edit to the UI
                switch (responseResource.status) {
                    case 1: // success

                        // saveCallResult and loadData run in that order on the disk IO executor,
                        // then success is posted.
                        executors.diskIO().execute(() -> {
                            handleSuccess(responseResource);
                        });

                        break;
                    // The error carries only the message, never data. setValue works here because
                    // MediatorLiveData calls observers on the main thread.
                    case 2: // error
                        handleError(responseResource.getMessage(null));
                        break;
                }
            }

            private void handleSuccess(Resource<ResponseType> responseType) {
                saveCallResult(responseType.data);
                // emits the result to the observer
                progress.postValue(ProgressResource.success(loadData(responseType.data)));
            }

            private void handleError(String message) {
                Timber.e("Unsuccessful network call. error message: %s", message);
                progress.setValue(ProgressResource.error(message, null));
            }

        });
    }

    /**
     * Updates the mediatorLiveData listening to the progress of the uploaded media
     * @param uploaded count of bytes uploaded till now
     * @param total total bytes of the media
     */
    private void updateProgress(long uploaded, long total) {

        // update the resource LiveData to loading with this progress
        double percentage;
        // Only logged. For example, 512 of 2048 bytes gives 0.25.
        percentage = (double) uploaded/(double) total;
        Timber.e("percentage = " + percentage);
        // Posts the fraction uploaded/total, computed in float. A total of 0 yields Infinity or
        // NaN instead of throwing. postValue lets this run off the main thread; updates posted
        // faster than dispatch collapse to the latest.
        progress.postValue(ProgressResource.loading(null, (float)uploaded/total, 0));
    }
}
