/*
 * Loads social profile data and exposes it as LiveData. Each load subscribes to a repository
 * stream on the disk IO executor, delivers results on the main thread executor and stores them in
 * one of three LiveData fields. A failure becomes an error resource with the throwable's message
 * and no data. Every subscription goes into one CompositeDisposable, disposed in onCleared, and
 * the profile picture stream is subscribed as soon as the instance is built.
 */
package com.syvarex.android.social.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.social.response.SocialTimelineResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialImageFile
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.vendor.review.SocialReviewViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SocialProfileViewModel @Inject constructor(socialVendorRepository: SocialVendorRepository, socialProfileRepository: SocialProfileRepository, appExecutors: AppExecutors, val userManager: UserManager): SocialReviewViewModel(socialVendorRepository, appExecutors, socialProfileRepository) {

    /**
     * Shared by getProfileInfo and getUserProfile, so observers see whichever of the two loads
     * emitted last.
     */
    private val userProfileLiveData = MutableLiveData<Resource<SocialUser>?>()
    /**
     * Disposed in onCleared, so no repository result reaches the LiveData fields after the
     * ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    private val profilePictureLiveData = MutableLiveData<ProgressResource<SocialImageFile>>()
    private val timelineLiveData = MutableLiveData<Resource<SocialTimelineResponse>?>()

    /**
     * Kotlin runs initializers in textual order, so disposables is already set here; moving this
     * block above it would make bindProfilePicture add to an unset field.
     */
    init {
        bindProfilePicture()
    }

    fun getObservableSocialProfilePicture(): MutableLiveData<ProgressResource<SocialImageFile>> {
        return profilePictureLiveData
    }

    fun getProfileInfo(username: String) {
        disposables.add(socialProfileRepository.getSocialUser(username)
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe({
                userProfileLiveData.setValue(it)
            }, {
                userProfileLiveData.setValue(Resource.error(it.message, null))
            }))
    }

    fun getUserProfile() {
        // The id from getUserId is widened to Long for the repository call.
        disposables.add(socialProfileRepository.getSocialUserProfile(getUserId().toLong())
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe({
                userProfileLiveData.setValue(it)
            }, {
                userProfileLiveData.setValue(Resource.error(it.message, null))
            }))
    }

    fun getUserId() = userManager.getUserId(0)

    private fun bindProfilePicture() {
        disposables.add(socialProfileRepository.observableProfilePicture
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe(profilePictureLiveData::postValue, {
                // Errors go into the same LiveData as progress updates, so one observer handles
                // both.
                getObservableSocialProfilePicture().postValue(ProgressResource.error(it.message, null))
            }))
    }

    fun getTimeline(username: String) {
        disposables.add(socialProfileRepository.getTimelineInfo(username)
            .subscribeOn(Schedulers.from(appExecutors.diskIO()))
            .observeOn(Schedulers.from(appExecutors.mainThread()))
            .subscribe(timelineLiveData::postValue, {
                timelineLiveData.value = Resource.error(it.message, null)
            }))
    }

    fun observeTimeline() = timelineLiveData

    override fun onCleared() {
        super.onCleared()
        // Ends every pending load and the profile picture stream at once.
        disposables.dispose()
    }

    /**
     * Read-only, unlike the picture and timeline accessors, which return the mutable instances.
     */
    fun observeUserProfile(): LiveData<Resource<SocialUser>?> = userProfileLiveData
}
