/*
 * Fetches the signed-in user's social profile for the review preview and exposes it as a LiveData.
 * The user id comes from UserManager. The profile repository is queried on the disk-IO executor
 * and results are delivered on the main thread. Failures become an error Resource with no data.
 * Review sending is inherited from SocialReviewViewModel. Subscriptions are collected and cleared
 * with the ViewModel.
 */
package com.syvarex.android.social.vendor.review.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SocialVendorReviewPreviewViewModel @Inject constructor(
        socialVendorRepository: SocialVendorRepository,
        socialProfileRepository: SocialProfileRepository,
        appExecutors: AppExecutors,
        private val userManager: UserManager
) : SocialReviewViewModel(socialVendorRepository, appExecutors, socialProfileRepository) {

    private val userProfile: MutableLiveData<Resource<SocialUser>> = MutableLiveData()

    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getUserProfile() {
        val user = userManager.getUser()
        // The id is converted to Long for the repository. Each call adds another subscription to
        // the composite.
        disposables.add(socialProfileRepository.getSocialUserProfile(user.userId.toLong()).subscribeOn(Schedulers.from(appExecutors.diskIO())).observeOn(Schedulers.from(appExecutors.mainThread())).subscribe(Consumer<Any> { o -> handleUserProfile((o as Resource<SocialUser>)) }, Consumer<Any> { o -> handleError((o as Throwable)) }))
    }

    private fun handleUserProfile(resource: Resource<SocialUser>) {
        userProfile.value = resource
    }

    fun observeUserProfile(): LiveData<Resource<SocialUser>> {
        return userProfile
    }

    private fun handleError(t: Throwable) {
        // Assigning directly works because errors also pass through observeOn to the main-thread
        // executor.
        userProfile.value = Resource.error(t.message, null)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops pending profile loads so nothing writes to userProfile after the ViewModel is
        // cleared.
        disposables.clear()
    }
}
