/*
 * Turns password change requests into a result stream. changePassword posts a
 * ChangePasswordRequest, and a switchMap maps each posted request onto
 * UserRepository.changePassword, so results appear only while changePasswordObservable is
 * observed.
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

public class ChangePasswordViewModel extends ViewModel {

    public final MutableLiveData<ChangePasswordRequest> changePasswordRequestLiveData = new MutableLiveData<>();
    public LiveData<Resource<Object>> changePasswordResultLiveData;

    @Inject
    public ChangePasswordViewModel(UserRepository userRepository) {
        // Each new request replaces the previous repository LiveData, so only the latest request's
        // result reaches observers.
        changePasswordResultLiveData = Transformations.switchMap(changePasswordRequestLiveData,
                changePasswordRequest -> userRepository.changePassword(changePasswordRequest));
    }

    public void changePassword(String newPassword, String oldPassword) {
        // The parameters arrive as (newPassword, oldPassword) but are passed to
        // ChangePasswordRequest as (oldPassword, newPassword). Because postValue is used, two
        // calls before the main thread runs deliver only the second request.
        changePasswordRequestLiveData.postValue(new ChangePasswordRequest(oldPassword, newPassword));
    }

    public LiveData<Resource<Object>> changePasswordObservable() {
        return changePasswordResultLiveData;
    }
}
