/*
 * Turns a change-password call into a ChangePasswordRequest posted to passwordRequest. The
 * switchMap built in the constructor hands each request to the user repository and exposes its
 * result as changePasswordResult.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.ChangePasswordRequest;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class SetPasswordFragmentViewModel extends ViewModel {
    public final MutableLiveData<ChangePasswordRequest> passwordRequest = new MutableLiveData<>();
    public LiveData<Resource<Object>> changePasswordResult;

    @Inject
    public SetPasswordFragmentViewModel(UserRepository userRepository) {
        changePasswordResult = Transformations.switchMap(passwordRequest, userRepository::changePassword);
    }

    public void changePassword(String newPassword, String currentPassword) {
        // The request takes the current password first and the new one second, the reverse of this
        // method's parameter order.
        passwordRequest.postValue(new ChangePasswordRequest(currentPassword, newPassword));
    }

    public LiveData<Resource<Object>> changePasswordObservable() {
        return changePasswordResult;
    }

}
