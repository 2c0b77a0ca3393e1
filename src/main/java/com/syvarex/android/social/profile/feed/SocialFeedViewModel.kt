/*
 * Loads the feed timeline from the repository and exposes it as LiveData for the screen.
 * getFeedInfo subscribes on the disk IO executor and delivers on the main thread, writing each
 * emitted Resource, or an error Resource built from a failure, into feedInfo. observeFeedInfo
 * hands out that same LiveData, and all subscriptions are held in a CompositeDisposable that is
 * cleared with the view model.
 */
package com.syvarex.android.social.profile.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.social.response.SocialTimelineResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.SocialProfileRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SocialFeedViewModel @Inject constructor(private val socialProfileRepository: SocialProfileRepository, val appExecutors: AppExecutors, val userManager: UserManager) : ViewModel() {

    private val feedInfo = MutableLiveData<Resource<SocialTimelineResponse>>()

    private val disposables = CompositeDisposable()

    fun getFeedInfo() {
        // Each call adds a new subscription; earlier ones keep running until onCleared.
        disposables.add(socialProfileRepository.getFeedInfo()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(object : Consumer<Resource<SocialTimelineResponse>> {
                    override fun accept(socialTimelineResponseResource: Resource<SocialTimelineResponse>) {
                        // Assigning value must happen on the main thread, which is why the stream
                        // observes on the main-thread executor.
                        feedInfo.value = socialTimelineResponseResource
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // A failure becomes an error Resource with the throwable's message and
                        // null data, so observers take their error path.
                        feedInfo.value = Resource.error(throwable.message, null)
                    }
                }))
    }

    fun observeFeedInfo(): LiveData<Resource<SocialTimelineResponse>> {
        return feedInfo
    }

    override fun onCleared() {
        // Disposes pending subscriptions so nothing writes to feedInfo after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
