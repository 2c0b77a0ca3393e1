/*
 * Runs one network call and reports loading, success or error Resources through the result
 * subject, with no database stage. start emits loading and calls fetchFromNetwork. On success the
 * parsed data is saved and mapped by loadData on the diskIO executor before success is emitted.
 * Errors are emitted at once, while the onError hook runs on diskIO. Subclasses supply createCall,
 * saveCallResult and loadData and may override onError and loadErrorData to shape failures.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 * A generic class that provides a resource loaded from the network only.
 */
public abstract class RxjavaNetworkRequest<ResultType, ResponseType> {
    public final AppExecutors appExecutors;
    /**
     * Replays the latest Resource to each new subscriber, so subscribing after start() still
     * yields the current state.
     */
    public final BehaviorSubject result = BehaviorSubject.create();

    public RxjavaNetworkRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    @WorkerThread
    public abstract void saveCallResult(@NonNull ResponseType item);

    @WorkerThread
    public void onError(@Nullable String errorMessage, @Nullable ResponseType item) {
    }

    @NonNull
    public abstract Single<Result<TelvoTecResponse<ResponseType>>> createCall();

    /**
     * The returned Resource is emitted unchanged after saveCallResult, so it decides the final
     * status shown to observers.
     */
    public abstract Resource<ResultType> loadData(@NonNull ResponseType item);


    @NonNull
    public Resource<ResultType> loadErrorData(@Nullable ResponseType item, String errorMessage) {
        return loadErrorData(item, errorMessage, 0);
    }

    @NonNull
    public Resource<ResultType> loadErrorData(@Nullable ResponseType item, String errorMessage, int errorCode) {
        return Resource.error(errorMessage, null, errorCode);
    }

    public Observable<Resource<ResultType>> asObservable() {
        return result;
    }

    @SuppressWarnings("unchecked")
    public final void fetchFromNetwork() {
        Single<Result<TelvoTecResponse<ResponseType>>> apiResponse = createCall();
        Timber.e("subscribe to the Single network call.");
        apiResponse.subscribe(new SingleObserver<Result<TelvoTecResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<TelvoTecResponse<ResponseType>> result) {
                handleResult(result);

            }

            // if exception occurs
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Timber.e("Unsuccessful network call. error message is: %s", e.getMessage());
                // The hook is queued on diskIO while the error is emitted on the current thread,
                // so observers may see the error before onError has run.
                appExecutors.diskIO().execute(() -> onErrorAsync(e));
                RxjavaNetworkRequest.this.result.onNext(Resource.error(e.getMessage(), null));
            }

            private void onErrorAsync(Throwable throwable) {
                RxjavaNetworkRequest.this.onError(throwable.getMessage(), null);
            }

            private void onErrorMessage(String message) {
                RxjavaNetworkRequest.this.onError(message, null);
            }


            private void saveAndNotify(Resource<ResponseType> resource) {
                saveCallResult(resource.data);
                // Emitted on the diskIO thread only after saveCallResult returns, so observers
                // receive the Resource once the data is stored.
                RxjavaNetworkRequest.this.result.onNext(loadData(resource.data));
            }

            public void handleResult(Result<TelvoTecResponse<ResponseType>> result) {
                Resource<ResponseType> resource = TelvoTecResponseParser.<ResponseType>get().parsTelvoTecResponseResult(result);
                switch (resource.status) {
                    case 1: // success
                        appExecutors.diskIO().execute(() -> saveAndNotify(resource));
                        break;
                    case 2: // error
                        String message = resource.getMessage(null);
                        // A Result can carry a transport exception even when it arrives through
                        // onSuccess; it is printed here for diagnosis.
                        if (result.error() != null)
                            result.error().printStackTrace();
                        Timber.e("Unsuccessful network call. error message is: %s", message);
                        appExecutors.diskIO().execute(() -> onErrorMessage(message));
                        // Passes the parsed code through to loadErrorData, so a subclass can, for
                        // example, react to ApiConstants.ERROR_CODE_REDIRECT.
                        RxjavaNetworkRequest.this.result.onNext(loadErrorData(resource.data, message, resource.code));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public BehaviorSubject<Resource<ResultType>> getResult() {
        return result;
    }


    /**
     * Not synchronized and holds no subscription; each call emits loading again and starts another
     * network request.
     */
    public RxjavaNetworkRequest<ResultType, ResponseType> start() {
        Timber.e("Set result to loading state");
        result.onNext(Resource.loading(null));
        fetchFromNetwork();
        return this;
    }

}
