/*
 * Runs registration as an RxJava stream. register subscribes to repository.register on the disk-IO
 * executor, and each emitted Resource is posted to a SingleLiveEvent that observeRegister exposes.
 * Subscriptions collect in a CompositeDisposable, which onCleared disposes so pending work stops
 * delivering results.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.utils.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UserRegisterViewModel extends ViewModel {
    /**
     * SingleLiveEvent, so a registration result is meant to be delivered once, not replayed to
     * later observers.
     */
    public SingleLiveEvent<Resource<LoginUser>> registerResult = new SingleLiveEvent<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public UserRepository repository;
    public AppExecutors executors;

    @Inject
    public UserRegisterViewModel(@NonNull UserRepository repository, AppExecutors executors) {
        this.repository = repository;
        this.executors = executors;
    }

    private void publishResult(Resource<LoginUser> user) throws Exception {
        // postValue is needed here because this runs on the disk-IO thread, not on the main
        // thread.
        registerResult.postValue(user);
    }

    public LiveData<Resource<LoginUser>> observeRegister() {
        return registerResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Once disposed, the CompositeDisposable disposes anything added later immediately, so a
        // register call after clearing does nothing.
        disposables.dispose();
    }

    public void register(RegisterWithOptionalPassRequest data) {
        // subscribeOn and observeOn both use the disk-IO executor, so both the repository work and
        // publishResult run off the main thread.
        disposables.add(repository.register(data)
                .observeOn(Schedulers.from(executors.diskIO()))
                .subscribeOn(Schedulers.from(executors.diskIO()))
                .subscribe(this::publishResult));
    }
}
