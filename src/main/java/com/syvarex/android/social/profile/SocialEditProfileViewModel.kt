/*
 * Loads and updates the user's editable profile, reporting every outcome through one LiveData of
 * Resource<SocialUserEditable>, and forwards the repository's profile-picture stream into
 * observableSocialProfilePicture. Fetch results are wrapped with isUpdated false and update
 * results with isUpdated true, so a single observer can tell them apart. The picture subscription
 * starts in init, when the view model is built. Every Rx subscription goes into
 * compositeDisposable and is released in onCleared. Picture upload and deletion are passed
 * straight to the repository.
 */
package com.syvarex.android.social.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.api.social.request.SocialEditProfileRequest
import com.syvarex.android.model.Resource
import com.syvarex.android.model.Status.ERROR
import com.syvarex.android.model.Status.LOADING
import com.syvarex.android.model.Status.SUCCESS
import com.syvarex.android.model.social.SocialImageFile
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.repository.SocialProfileRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SocialEditProfileViewModel @Inject constructor(private val socialProfileRepository: SocialProfileRepository,
                                                     val appExecutors: AppExecutors) : ViewModel() {

    /**
     * Shared by fetch, update and error paths, so the most recent post wins whichever request
     * produced it.
     */
    private val profileInfoLiveData = MutableLiveData<Resource<SocialUserEditable>>()
    val observableSocialProfilePicture = MutableLiveData<ProgressResource<SocialImageFile>>()
    /**
     * clear() in onCleared disposes everything added here while leaving the container usable.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()


    init {
        subscribeProfilePicture()
    }

    /**
     * Results are observed on the disk executor, not the main thread, which is why handleResource
     * writes with postValue.
     */
    fun getProfileInfo(originId: Long) {
        compositeDisposable.add(socialProfileRepository.getSocialUserProfile(originId)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe({ result ->
                    handleResource(result)
                }, { t ->
                    handleError(t)
                })
        )
    }

    /**
     * All seven fields go to the repository together in one SocialEditProfileRequest.
     */
    fun updateProfileInfo(newUsername: String, newFirstName: String, newLastName: String,
                          newCity: String, newDescription: String, newEmail: String, newPhotoPic: String) {
        compositeDisposable.add(socialProfileRepository.updateSocialUser(SocialEditProfileRequest(newUsername, newFirstName, newLastName,
                newCity, newDescription, newEmail, newPhotoPic))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ result ->
                    when (result.status) {
                        SUCCESS -> {
                            // true marks this as the response to an edit rather than a plain
                            // fetch.
                            profileInfoLiveData.postValue(Resource.success(SocialUserEditable(true, result.data)))
                        }
                        LOADING -> {
                            profileInfoLiveData.postValue(Resource.loading(SocialUserEditable(true, result.data)))
                        }
                        ERROR -> {
                            // Errors carry no user data, only the message.
                            profileInfoLiveData.postValue(Resource.error(result.getMessage(null), null))
                        }
                    }
                }, { t ->
                    handleError(t)
                })
        )
    }

    /**
     * Wraps fetched data with isUpdated false; statuses outside the three listed post nothing.
     */
    private fun handleResource(resource: Resource<SocialUser>) {
        when (resource.status) {
            SUCCESS -> {
                profileInfoLiveData.postValue(Resource.success(SocialUserEditable(false, resource.data)))
            }
            LOADING -> {
                profileInfoLiveData.postValue(Resource.loading(SocialUserEditable(false, resource.data)))
            }
            ERROR -> {
                profileInfoLiveData.postValue(Resource.error(resource.getMessage(null), null))
            }
            else -> {
            }
        }
    }

    /**
     * A throwable with a null message posts an error Resource whose message is null.
     */
    private fun handleError(e1: Throwable) {
        profileInfoLiveData.postValue(Resource.error(e1.message, null))
    }


    fun observeProfileInfo(): LiveData<Resource<SocialUserEditable>> {
        return profileInfoLiveData
    }

    private fun subscribeProfilePicture() {
        compositeDisposable.add(socialProfileRepository.observableProfilePicture
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(observableSocialProfilePicture::setValue)
                { e -> observableSocialProfilePicture.postValue(ProgressResource.error(e.message, null)) })
    }

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Returns nothing and subscribes to nothing here, so no result comes back from this call.
     */
    fun uploadImageBitmap(uri: Uri) {
        socialProfileRepository.uploadProfilePicture(uri)
    }

    fun deleteProfilePhoto() {
        socialProfileRepository.deleteProfilePhoto()
    }

    /**
     * isUpdated separates edit responses (true) from fetched profiles (false); socialUser may be
     * null on loading.
     */
    data class SocialUserEditable(var isUpdated: Boolean = false, var socialUser: SocialUser?)
}
