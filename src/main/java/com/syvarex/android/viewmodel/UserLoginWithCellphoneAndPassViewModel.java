/*
 * Backs password login and the forgot-password action. login and forgetPassword post requests into
 * separate MutableLiveData inputs. switchMap routes these to repository.login and
 * repository.resendToken, and the results are exposed through observeLogin and
 * observeForgetPassword. The two pipelines share only the repository.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserLoginWithCellphoneAndPassViewModel extends ViewModel {
    public final MutableLiveData<LoginWithPassRequest> loginRequest = new MutableLiveData<>();
    public final MutableLiveData<ForgetPasswordRequest> forgetPasswordRequest = new MutableLiveData<>();

    public final LiveData<Resource<ResendToken>> resendTokenResult;
    public final LiveData<Resource<LoginUser>> loginResult;

    @Inject
    public UserLoginWithCellphoneAndPassViewModel(@NonNull UserRepository repository) {

        // A forget-password request is passed to repository.resendToken, so observers receive a
        // ResendToken resource.
        resendTokenResult = Transformations.switchMap(forgetPasswordRequest, repository::resendToken);
        // A new login request drops the source of the previous attempt, so only the latest
        // attempt's result is delivered.
        loginResult = Transformations.switchMap(loginRequest, repository::login);
    }

    public void forgetPassword(ForgetPasswordRequest request) {
        // postValue allows calls from any thread; of several posts made before the main thread
        // runs, only the last one is sent.
        forgetPasswordRequest.postValue(request);
    }

    public void login(LoginWithPassRequest data) {
        // Same postValue behaviour as forgetPassword: the value is delivered later on the main
        // thread.
        loginRequest.postValue(data);
    }

    public LiveData<Resource<ResendToken>> observeForgetPassword() {
        return resendTokenResult;
    }

    public LiveData<Resource<LoginUser>> observeLogin() {
        return loginResult;
    }
}
