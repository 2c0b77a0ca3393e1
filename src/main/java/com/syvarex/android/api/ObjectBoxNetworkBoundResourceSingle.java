/*
 * Keeps one item read from an ObjectBox query in step with a network call and pushes each state as
 * a Resource into a shared BehaviorSubject. The constructor reads the query once and takes the
 * first row or null. It then either emits success or calls fetchFromNetwork, which emits loading
 * and subscribes to createCall. Afterwards it observes query changes, so rows written by
 * saveCallResult after a successful parsed response reach the subject through emitSuccess. Because
 * the constructor calls the abstract methods, they run before subclass fields are initialized.
 * asObservable cancels the database observer when a subscriber disposes.
 */
package com.syvarex.android.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public abstract class ObjectBoxNetworkBoundResourceSingle<ResultType, ResponseType> {

    public BehaviorSubject<Resource<ResultType>> subject;
    /**
     * Null until the end of the constructor, which is why cancelSubscription checks for null.
     */
    public DataSubscription subscription;

    // Constructor
    public ObjectBoxNetworkBoundResourceSingle(BehaviorSubject<Resource<ResultType>> subject) {
        this.subject = subject;
        Timber.e("Set result to loading state");

        List<ResultType> list = loadFromDb().find();
        // Only the first row is used. Any further rows the query returns are ignored throughout
        // this class.
        ResultType item = getItemIfAvailable(list);

        // getItemIfAvailable is called again on the same list, so shouldFetchFromNetwork receives
        // the same value as item, which is null when there are no rows.
        if (shouldFetchFromNetwork(getItemIfAvailable(list))) {
            Timber.e("should fetch data from network");
           fetchFromNetwork(item);
        } else {
            subject.onNext(Resource.success(item));
        }

        subscription = loadFromDb()
                .subscribe()
                .onlyChanges()
                .onError(throwable -> {
                    Timber.e("Set result to error state (db)");
                    subject.onNext(Resource.error("خطای ارتباط با پایگاه داده", null));
                })
                .observer(items1 -> emitSuccess(subject, items1));
    }

    private void cancelSubscription() throws Exception {
        Timber.e("result is disposed");
        if(subscription != null) subscription.cancel();
    }

    private void emitSuccess(BehaviorSubject<Resource<ResultType>> subject, List<ResultType> list) {
        // Every database change emits the first row of the new result, and an empty result becomes
        // success(null).
        subject.onNext(Resource.success(getItemIfAvailable(list)));
    }

    public abstract boolean shouldFetchFromNetwork(@Nullable ResultType data);

    @androidx.annotation.NonNull
    public abstract Query<ResultType> loadFromDb();

    @androidx.annotation.NonNull
    public abstract Single<Result<TelvoTecResponse<ResponseType>>> createCall();

    @WorkerThread
    public abstract void saveCallResult(@androidx.annotation.NonNull ResponseType data);

    public abstract ResultType loadData(@androidx.annotation.NonNull ResponseType response);

    public Observable<Resource<ResultType>> asObservable() {
        // Cancels the database observer when a subscriber to the returned Observable disposes. The
        // subject itself is not completed.
        return subject.doOnDispose(this::cancelSubscription);
    }

    public final void fetchFromNetwork(ResultType item) {
        // Loading carries the cached item, so observers keep it while the request runs.
        subject.onNext(Resource.loading(item));
        Single<Result<TelvoTecResponse<ResponseType>>> single = createCall();
        Timber.e("subscribe to the Single network call.");
        single.subscribe(new SingleObserver<Result<TelvoTecResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(@NonNull Result<TelvoTecResponse<ResponseType>> telvoTecResponseResult) {
                Timber.e("success emitted from network call");
                Resource<ResponseType> resource = TelvoTecResponseParser.get().parsTelvoTecResponseResult(telvoTecResponseResult);
                // A status other than 1 or 2 emits nothing, leaving the loading state as the
                // latest value.
                switch (resource.status) {
                    // success
                    case 1: {
                        // The success state arrives later through the database observer, once the
                        // saved rows change the query result.
                        saveCallResult(resource.data);
                        break;
                    }
                    // error
                    case 2: {
                        subject.onNext(Resource.error(resource.getMessage(null), null));
                        break;
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Timber.e("Unsuccessful network call. error message is: %s", e.getMessage());
                // The error state drops the cached item, because its data is null.
                subject.onNext(Resource.error(e.getMessage(), null));
            }
        });
    }


    public ResultType getItemIfAvailable(List<ResultType> items) {
        // For example, a list of a and b returns a, while a list of size 0 returns null.
        return (ValidatorHelper.listSize(items) > 0) ?
                items.get(0) : null;
    }

}
