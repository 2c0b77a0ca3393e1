/*
 * Merges a database stream and one network call into a sequence of Resource states on the result
 * subject. start emits loading and subscribes to loadFromDb on the diskIO executor. If the first
 * database value passes shouldFetchFromNetwork, start drops that subscription, emits loading with
 * the cached value and calls fetchFromNetwork; otherwise each value goes out as success. A
 * successful network result is saved by saveCallResult on diskIO, and a new loadFromDb
 * subscription then emits success values. The disposable field is shared by both database
 * subscriptions and guarded by locking this instance.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.Resource;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 * A generic class that can provide a resource backed by both the local database and the network.
 */
public abstract class RxjavaFlowableNetworkBoundRequest<ResultType, ResponseType> {
    public final AppExecutors appExecutors;
    /**
     * BehaviorSubject replays the latest Resource to each new subscriber, so a late observer still
     * sees the current state; it is declared raw, so onNext takes any Resource.
     */
    public final BehaviorSubject result = BehaviorSubject.create();
    /**
     * Holds whichever database subscription is current; it is replaced when the network path
     * resubscribes and cancelled by dispose().
     */
    public Disposable disposable;

    public RxjavaFlowableNetworkBoundRequest(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    /**
     * Called with each database value before it is emitted; does nothing unless overridden.
     */
    public void logResultType(ResultType data) {
    }

    @WorkerThread
    public abstract void saveCallResult(@NonNull ResponseType item);

    /**
     * Consulted only for the first database value after start(); later values are emitted as
     * success without asking.
     */
    public abstract boolean shouldFetchFromNetwork(@Nullable ResultType data);

    @NonNull
    public abstract Flowable<ResultType> loadFromDb();

    @NonNull
    public abstract Single<Result<TelvoTecResponse<ResponseType>>> createCall();

    @Nullable
    @WorkerThread
    public TelvoTecResponse<ResponseType> processResponse(@NonNull Response<TelvoTecResponse<ResponseType>> response) {
        // By default returns the body as parsed by Retrofit, which is null when the body is
        // absent.
        return response.body();
    }

    @NonNull
    public abstract ResultType loadData(@NonNull ResponseType item);

    /**
     * Reached through asObservable when a downstream subscriber disposes, so the current database
     * subscription is cancelled along with it.
     */
    private void onResultDisposed() {
        Timber.e("result is disposed");
        dispose();
    }

    /**
     * A failing database read is treated like a miss: that subscription is stopped, loading
     * without data is emitted and the network is tried.
     */
    private void onDbError(Throwable throwable) {
        throwable.printStackTrace();
        dispose();
        result.onNext(Resource.loading(null));
        fetchFromNetwork();
    }

    public Observable<Resource<ResultType>> asObservable() {
        // doOnDispose is attached on each call, so every returned observable cancels the shared
        // database subscription when its own subscriber disposes.
        return result.doOnDispose(this::onResultDisposed);
    }

    /**
     * Locked together with start() and the resubscription after a network success, so cancelling
     * cannot interleave with storing a new subscription.
     */
    public synchronized void dispose() {
        if (disposable != null)
            disposable.dispose();
    }

    @SuppressWarnings("unchecked")
    public final void fetchFromNetwork() {
        Single<Result<TelvoTecResponse<ResponseType>>> apiResponse = createCall();
        Timber.e("subscribe to the Single network call.");
        // The network Single's own Disposable is not stored, so dispose() affects only database
        // subscriptions.
        apiResponse.subscribe(new SingleObserver<Result<TelvoTecResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<TelvoTecResponse<ResponseType>> result) {
                handleResult(result);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport failures end here and become an error Resource that carries the
                // throwable's message and no data.
                onRequestError(e.getMessage());
            }

            public final void onRequestError(String errorMessage) {
                Timber.e("Unsuccessful network call. error message is: %s", errorMessage);
                RxjavaFlowableNetworkBoundRequest.this.result.onNext(Resource.error(errorMessage, null));
            }

            private void onNetworkError(Throwable throwable) {
                throwable.printStackTrace();
                RxjavaFlowableNetworkBoundRequest.this.result.onNext(Resource.error("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", null));
            }

            private void onLocalResult(ResultType object) {
                logResultType(object);
                Timber.e("fetch from db after successful network call.");
                RxjavaFlowableNetworkBoundRequest.this.result.onNext(Resource.success(object));
                // After each emission, the database subscription is cancelled once no one observes
                // result anymore.
                if (!RxjavaFlowableNetworkBoundRequest.this.result.hasObservers())
                    dispose();
            }

            private void saveAndNotify(Resource<ResponseType> resource) {
                saveCallResult(resource.data);
            }

            public void handleResult(Result<TelvoTecResponse<ResponseType>> result) {
                // The parser maps the Result to a Resource whose status 1 means success and 2
                // means error; any other status emits nothing.
                Resource<ResponseType> resource = TelvoTecResponseParser.<ResponseType>get().parsTelvoTecResponseResult(result);
                switch (resource.status) {
                    case 1: // success
                        // Saving is queued on diskIO, and the database is then resubscribed, so
                        // fresh data reaches result through loadFromDb rather than directly from
                        // the response.
                        appExecutors.diskIO().execute(() -> saveAndNotify(resource));
                        // Locks the outer instance, not the anonymous observer, so this assignment
                        // is serialized with dispose() and start().
                        synchronized (RxjavaFlowableNetworkBoundRequest.this) {
                            disposable = loadFromDb().observeOn(Schedulers.from(appExecutors.diskIO()))
                                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                                    .subscribe(this::onLocalResult, this::onNetworkError);
                        }
                        break;
                    case 2: // error
                        RxjavaFlowableNetworkBoundRequest.this.result.onNext(Resource.error(
                                resource.getMessage(null), null));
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


    public synchronized RxjavaFlowableNetworkBoundRequest<ResultType, ResponseType> start() {
        Timber.e("Set result to loading state");
        // Loading without data goes out first, so observers have a state before any database read
        // completes.
        result.onNext(Resource.loading(null));
        disposable = loadFromDb().observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO())).subscribe(new Consumer<ResultType>() {
                    // Each subscription has its own flag: for database values A then B, only A can
                    // trigger a fetch, so there is at most one fetch.
                    public boolean firstEmission = true;
                    @Override
                    public void accept(ResultType object) {
                        Timber.e("fetch from db before network call.");
                        logResultType(object);
                        if (firstEmission && shouldFetchFromNetwork(object)) {
                            // Cancels this same database subscription from inside its consumer, so
                            // later database values do not mix with the network path, which
                            // resubscribes on success.
                            dispose();
                            Timber.e("should fetch data");
                            result.onNext(Resource.loading(object));
                            fetchFromNetwork();
                        } else
                            result.onNext(Resource.success(object));
                        firstEmission = false;
                    }
                },
                RxjavaFlowableNetworkBoundRequest.this::onDbError);
        return this;
    }

}
