/*
 * Handles the second forgot-password step. resendToken and verifyAuthenticationCode post requests,
 * and switchMap transforms send them to the user repository. Incoming SMS messages from a shared
 * subject are relayed into smsData. That SMS subscription is the only entry in the composite
 * disposable, and onCleared clears it.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class UserForgotPasswordSecondStepViewModel extends ViewModel {

    public final MutableLiveData<ForgetPasswordRequest> resendTokenRequest = new MutableLiveData<>();
    public final MutableLiveData<ForgetPasswordRequest> verifyCodeRequest = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final LiveData<Resource<ResendToken>> resendTokenResult;
    public final LiveData<Resource<ResetPassword>> verifyCodeResult;

    public final MutableLiveData<IncomingSMS> smsData = new MutableLiveData<>();

    @Inject
    public UserForgotPasswordSecondStepViewModel(UserRepository repository, PublishSubject<IncomingSMS> smsListener) {

        resendTokenResult = Transformations.switchMap(resendTokenRequest, repository::resendToken);

        verifyCodeResult = Transformations.switchMap(verifyCodeRequest, repository::verifyAuthenticationCode);

        // A PublishSubject does not replay, so only messages emitted after construction reach
        // smsData.
        disposables.add(smsListener.subscribe(smsData::postValue));
    }

    public String getAuthenticationCode() {
        // getValue() stays null until verifyAuthenticationCode has been called, so call this only
        // after it.
        return verifyCodeRequest.getValue().getCode();
    }

    public void resendToken(ForgetPasswordRequest request) {
        resendTokenRequest.postValue(request);
    }

    public void verifyAuthenticationCode(ForgetPasswordRequest request) {
        // Unlike the postValue in resendToken, setValue stores the request at once, so
        // getAuthenticationCode sees it right after this call. It must run on the main thread.
        verifyCodeRequest.setValue(request);
    }

    public LiveData<Resource<ResendToken>> observeResendToken() {
        return resendTokenResult;
    }

    public LiveData<Resource<ResetPassword>> observeVerifyAuthenticationCode() {
        return verifyCodeResult;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public LiveData<IncomingSMS> getSmsLiveData() {
        return smsData;
    }
}
