/*
 * Drives the reset-password step. A request posted to resetRequest is passed through switchMap to
 * repository.resetPassword, and the LiveData that call returns is exposed as resetPasswordResult.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserForgotPasswordThirdStepViewModel extends ViewModel {
    public final LiveData<Resource<ResetPassword>> resetPasswordResult;

    public final MutableLiveData<ForgetPasswordRequest> resetRequest = new MutableLiveData<>();

    @Inject
    public UserForgotPasswordThirdStepViewModel(@NonNull UserRepository repository) {
        // switchMap calls repository.resetPassword only when a new request arrives and the result
        // has an observer. When a newer request comes in, it stops listening to the previous
        // request's source.
        resetPasswordResult = Transformations.switchMap(resetRequest, repository::resetPassword);
    }

    public LiveData<Resource<ResetPassword>> observeResetPassword() {
        return resetPasswordResult;
    }

    public void resetPassword(ForgetPasswordRequest request) {
        // postValue can be called from any thread and delivers the value later on the main thread.
        // If several requests are posted before delivery, only the last one reaches the
        // repository.
        resetRequest.postValue(request);
    }
}
