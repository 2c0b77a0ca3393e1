package com.syvarex.android.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.Resource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 * Reads the cache first, asks shouldFetch whether to go to the network, and publishes every state
 * through resultSubject. Because it is a BehaviorSubject, a late subscriber immediately gets the
 * most recent Resource.
 */
public abstract class RxjavaSingleNetworkBoundRequest<ResultType, ResponseType> {
    // Connects Api Call to the UI. When the Api Call is done, the result will be set to this subject and affect the
    // resource ui model. This model will be observed by the associated fragment/activity; this way, UI will update.
    public final BehaviorSubject<Resource<ResultType>> resultSubject = BehaviorSubject.create();
    public final AppExecutors appExecutors;

    public RxjavaSingleNetworkBoundRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    /**
     * The method which is responsible for executing an api call.
     */
    public final void fetchFromNetwork() {

        final Single<Result<TelvoTecResponse<ResponseType>>> call = createCall();

        Timber.e("subscribe to the Single network call.");
        call.subscribe(new SingleObserver<Result<TelvoTecResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull Result<TelvoTecResponse<ResponseType>> response) {
                Resource<ResponseType> resource = TelvoTecResponseParser.get().parsTelvoTecResponseResult(response);

                // Only status 1 and 2 are handled. Any other status emits nothing, so observers
                // stay on the last published state, usually loading.
                switch (resource.status) {
                    case 1:
                        // Saving and reloading run on the disk executor because saveCallResult is
                        // marked @WorkerThread.
                        appExecutors.diskIO().execute(() -> saveAndLoadFromDb(resource));
                        break;
                    case 2:
                        resultSubject.onNext(Resource.error(
                                resource.getMessage(null),
                                null));
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                handleNetworkError(e.getMessage());
            }

            private void saveAndLoadFromDb(Resource<ResponseType> resource) {
                saveCallResult(resource.data);     //save the result in the db.


                // Reloads after saving so that the emitted success carries ResultType as it is
                // stored, not the raw response. If this read fails, an error is emitted.
                loadFromDb().observeOn(Schedulers.from(appExecutors.diskIO()))
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .subscribe(new SingleObserver<ResultType>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(ResultType data) {
                                resultSubject.onNext(Resource.success(data));
                            }

                            @Override
                            public void onError(Throwable e) {
                                resultSubject.onNext(Resource.error(e.getMessage(), null));
                            }
                        });
            }

            private void handleNetworkError(String errorMessage) {
                Timber.e("Unsuccessful network call. error message is: %s",errorMessage);
                resultSubject.onNext(Resource.error(errorMessage,null));
            }
        });
    }

    /**
     * Asynchronously store the results in the database.
     */
    @WorkerThread
    public abstract void saveCallResult(@androidx.annotation.NonNull ResponseType item);

    /**
     * Called to determine if we want to fetch the data from the network. Will depend on your Business Logic.
     */
    public abstract boolean shouldFetch(@Nullable ResultType data);

    /**
     * Called to get the cached data from the database.
     */
    @androidx.annotation.NonNull
    public abstract Single<ResultType> loadFromDb();

    /**
     * Create a call reference which is used to execute a network request.
     */
    @androidx.annotation.NonNull
    public abstract Single<Result<TelvoTecResponse<ResponseType>>> createCall();

    /*for each type of response data, a model type is set to the result.
    For example: VendorSearch data will set to VendorSearchModel*/
    @androidx.annotation.NonNull
    public abstract ResultType loadData(@androidx.annotation.NonNull ResponseType data);

    /**
     * Returns Retrofit's body, which is null for an unsuccessful response or an empty body.
     */
    @WorkerThread
    @Nullable
    public TelvoTecResponse<ResponseType> processResponse(@androidx.annotation.NonNull Response<TelvoTecResponse<ResponseType>> response) {
        return response.body();
    }


    /**
     * Returns a value associated with this class. Clients should observe this value in order to get the result.
     */
    public BehaviorSubject<Resource<ResultType>> getResult() {
        return resultSubject;
    }

    /**
     * Same subject as getResult, exposed only through the Observable API.
     */
    public Observable<Resource<ResultType>> asObservable() {
        return resultSubject;
    }

    /**
     * starts the scenario.
     * */
    public RxjavaSingleNetworkBoundRequest<ResultType, ResponseType> start() {
        Timber.e("Set result to loading state");
        // Loading is emitted synchronously before any database work, so observers always see it
        // first.
        resultSubject.onNext(Resource.loading(null));
        // Both subscription and observation use the disk executor, so shouldFetch and
        // fetchFromNetwork also run there.
        loadFromDb().observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new SingleObserver<ResultType>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResultType resultType) {
                        if (shouldFetch(resultType)) {
                            Timber.e("should fetch data");
                            fetchFromNetwork();
                        } else {
                            resultSubject.onNext(Resource.success(resultType));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed cache read falls back to the network instead of ending in an
                        // error.
                        fetchFromNetwork();
                    }
                });
        // Returns this so a caller can chain start() with getResult() or asObservable().
        return this;
    }
}
