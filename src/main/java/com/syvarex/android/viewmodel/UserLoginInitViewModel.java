/*
 * Backs the first login screen with two independent pipelines. A phone number set through
 * checkPhoneNumberRegistration is checked with repository.checkPhoneNumberRegistered. A token
 * request set through sendToken is sent to repository.loginWithToken. Both inputs use setValue, so
 * callers must be on the main thread, and the last values stay readable through getCode and
 * getPhoneNumber.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserLoginInitViewModel extends ViewModel {
    public final MutableLiveData<LoginWithTokenRequest> tokenRequest = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();

    public final LiveData<Resource<LoginUser>> sentToken;
    public final LiveData<Resource<CheckPhoneNumberRegistered>> phoneNumberRegistered;

    @Inject
    public UserLoginInitViewModel(@NonNull UserRepository repository) {
        sentToken = Transformations.switchMap(tokenRequest, repository::loginWithToken);
        // Each new phone number replaces the previous check's source, so observers see only the
        // latest number's result.
        phoneNumberRegistered = Transformations.switchMap(phoneNumber, phone -> repository.checkPhoneNumberRegistered(phone));
    }

    public LiveData<Resource<LoginUser>> observeSentToken() {
        return sentToken;
    }

    public LiveData<Resource<CheckPhoneNumberRegistered>> observeCheckPhoneNumber() {
        return phoneNumberRegistered;
    }

    public void checkPhoneNumberRegistration(String number) {
        // setValue dispatches immediately and must be called on the main thread; it throws
        // otherwise.
        phoneNumber.setValue(number);
    }

    public void sendToken(LoginWithTokenRequest request) {
        tokenRequest.setValue(request);
    }

    public String getCode() {
        // Requires an earlier sendToken call. Before that, tokenRequest holds null and this call
        // throws a NullPointerException.
        return tokenRequest.getValue().getCode();
    }

    public String getPhoneNumber() {
        // Returns null until checkPhoneNumberRegistration has been called.
        return phoneNumber.getValue();
    }
}
