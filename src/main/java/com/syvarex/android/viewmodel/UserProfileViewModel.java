/*
 * Holds profile state for the user screen. The constructor fetches the profile once from
 * UserRepository. Three request inputs (edit, verify mobile, resend token) each feed a switchMap
 * whose private mapper unpacks the request and calls the matching repository method. The public
 * action methods build request objects and post them, and the ...Observable getters expose the
 * resulting LiveData.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.EditProfileRequest;
import com.syvarex.android.api.requests.MobileTokenRequest;
import com.syvarex.android.api.requests.VerifyMobileRequest;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UserProfileViewModel extends ViewModel {
    /**
     * Assigned once in the constructor from repository.getUserProfile; nothing here reloads it.
     */
    public LiveData<Resource<Profile>> profile;

    public final MutableLiveData<EditProfileRequest> editProfileRequest = new MutableLiveData<>();
    /**
     * These switchMaps are created in field initializers, which run before the constructor assigns
     * repository. This works because a mapper runs only after a request is posted and observed,
     * and by then repository is set.
     */
    public LiveData<Resource<EditProfile>> editProfileResult = Transformations.switchMap(editProfileRequest, this::requestEditProfile);

    public final MutableLiveData<VerifyMobileRequest> verifyMobileRequest = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> verifyMobileResult = Transformations.switchMap(verifyMobileRequest, this::requestVerifyMobile);

    public final MutableLiveData<MobileTokenRequest> mobileTokenRequest = new MutableLiveData<>();
    public LiveData<Resource<Boolean>> resendTokenMobileResult = Transformations.switchMap(mobileTokenRequest, this::requestMobileToken);

    public UserRepository repository;

    @Inject
    public UserProfileViewModel(@NonNull final UserRepository repository) {
        this.repository = repository;

        // Profile loading starts at construction, so each new instance makes its own request.
        profile = repository.getUserProfile();
    }

    /**
     * The raw LiveData return type lets this method satisfy switchMap's generic signature.
     * editProfileResult delivers whatever editUserProfile emits.
     */
    private LiveData requestEditProfile(EditProfileRequest request) {
        return repository.editUserProfile(request.getFirstname(), request.getLastname(), request.getCellphone());
    }

    private LiveData requestVerifyMobile(VerifyMobileRequest request) {
        // The token passed to verifyMobile is stored as the request's code and read back here with
        // the user id.
        return repository.verifyMobile(request.getCode(), request.getUserId());
    }

    private LiveData requestMobileToken(MobileTokenRequest request) {
        // The cellphone and user id travel unchanged from resendToken to sendMobileToken.
        return repository.sendMobileToken(request.getCellphone(), request.getUserId());
    }

    public void editProfile(String firstname, String lastname, String cellphone) {
        // The names are passed in the order firstname, lastname, cellphone, and requestEditProfile
        // reads them back in the same order.
        editProfileRequest.postValue(new EditProfileRequest(firstname, lastname, cellphone));
    }

    public void verifyMobile(String token, int userId) {
        // token fills the request's code field, for example verifyMobile("1234", 7) leads to
        // repository.verifyMobile("1234", 7).
        verifyMobileRequest.postValue(new VerifyMobileRequest(token, userId));
    }

    public void resendToken(String cellphone, int userId) {
       mobileTokenRequest.postValue(new MobileTokenRequest(cellphone, userId));
    }

    public LiveData<Resource<EditProfile>> editProfileObservable() {
        return editProfileResult;
    }

    public LiveData<Resource<Profile>> profileObservable() {
        return profile;
    }

    public LiveData<Resource<Boolean>> verifyMobileObservable() {
        return verifyMobileResult;
    }

    public LiveData<Resource<Boolean>> resendTokenMobileObservable() {
        return resendTokenMobileResult;
    }
}
