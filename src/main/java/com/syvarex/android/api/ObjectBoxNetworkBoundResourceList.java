/*
 * Keeps a list read from an ObjectBox query in step with a network call and pushes each state as a
 * Resource into a shared BehaviorSubject. The constructor does all the work: it reads the query
 * once, then either emits success or calls fetchFromNetwork, which emits loading and subscribes to
 * createCall. It then observes later query changes. A parsed successful response is only handed to
 * saveCallResult, and the new rows reach the subject through that database observer and
 * emitSuccess. The constructor calls the abstract methods before any subclass field initializers
 * run, so implementations must not rely on those fields. asObservable cancels the database
 * observer when a subscriber disposes.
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

public abstract class ObjectBoxNetworkBoundResourceList <ResultType, ResponseType> {

    public BehaviorSubject<Resource<List<ResultType>>> subject;
    /**
     * Stays null until the end of the constructor, which is why cancelSubscription checks for
     * null.
     */
    public DataSubscription subscription;

    // Constructor
    public ObjectBoxNetworkBoundResourceList(BehaviorSubject<Resource<List<ResultType>>> subject) {
        this.subject = subject;
        Timber.e("Set result to loading state");

        // An empty result becomes null here, so shouldFetchFromNetwork receives null when the
        // table has no matching rows.
        List<ResultType> items = getItemsIfAvailable(loadFromDb().find());

        if (shouldFetchFromNetwork(items)) {
            Timber.e("should fetch data from network");
           fetchFromNetwork(items);
        } else {
            subject.onNext(Resource.success(items));
        }

        // onlyChanges skips the first delivery, so the current rows are not emitted a second time
        // after the read above.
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

    private void emitSuccess(BehaviorSubject<Resource<List<ResultType>>> subject, List<ResultType> list) {
        subject.onNext(Resource.success(getItemsIfAvailable(list)));
    }

    public abstract boolean shouldFetchFromNetwork(@Nullable List<ResultType> data);

    // For getting data from DB
    @androidx.annotation.NonNull
    public abstract Query<ResultType> loadFromDb();

    // For getting data from network
    @androidx.annotation.NonNull
    public abstract Single<Result<TelvoTecResponse<ResponseType>>> createCall(@Nullable List<ResultType> data);

    // Save Network Response to DB.
    @WorkerThread
    public abstract void saveCallResult(@androidx.annotation.NonNull ResponseType data);


    // Other methods
    public Observable<Resource<List<ResultType>>> asObservable() {
        // doOnDispose runs cancelSubscription when a subscriber to the returned Observable
        // disposes. It does not complete the subject.
        return subject.doOnDispose(this::cancelSubscription);
    }

    public final void fetchFromNetwork(List<ResultType> items) {
        // Loading carries the cached items, so observers can keep showing them while the call
        // runs.
        subject.onNext(Resource.loading(items));
        Single<Result<TelvoTecResponse<ResponseType>>> single = createCall(items);
        Timber.e("subscribe to the Single network call.");
        single.subscribe(new SingleObserver<Result<TelvoTecResponse<ResponseType>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onSuccess(@NonNull Result<TelvoTecResponse<ResponseType>> telvoTecResponseResult) {
                Timber.e("success emitted from network call");
                Resource<ResponseType> resource = TelvoTecResponseParser.get().parsTelvoTecResponseResult(telvoTecResponseResult);
                // Any status other than 1 or 2 emits nothing, so the last state pushed to the
                // subject stays in place.
                switch (resource.status) {
                    // success
                    case 1: {
                        // No success is emitted here. Observers see the saved data only when the
                        // database observer reports the change.
                        saveCallResult(resource.data);
                        break;
                    }
                    // error
                    case 2: {
                        // The error state drops the cached items, because its data is null.
                        subject.onNext(Resource.error(resource.getMessage(null), null));
                        break;
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Timber.e("Unsuccessful network call. error message is: %s", e.getMessage());
                subject.onNext(Resource.error(e.getMessage(), null));
            }
        });
    }


    public List<ResultType> getItemsIfAvailable(List<ResultType> items) {
        // For example, a list of three items is returned unchanged, while a list of size 0 comes
        // back as null.
        return (ValidatorHelper.listSize(items) > 0) ?
                items : null;
    }

}
