/*
 * Drives a vendor review screen: rating a vendor, loading the user's own review, liking or
 * unliking reviews, and following or unfollowing users. Each call starts a repository stream on
 * the diskIO executor, moves results to the main thread and hands them to a LiveData that the
 * screen reads through the matching accessor. Rate requests are gated by canRateAgain so only one
 * runs at a time, and they end their own subscriptions. The other streams go into disposables,
 * which onCleared disposes together with the ViewModel.
 */
package com.syvarex.android.social.vendor.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.social.request.SocialVendorRateRequest
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

open class SocialReviewViewModel(
          protected val socialVendorRepository: SocialVendorRepository,
          protected val appExecutors: AppExecutors,
          protected val socialProfileRepository: SocialProfileRepository
)
: ViewModel() {

    /**
     * Holds the subscriptions of the non-rate calls; the rate streams are not stored here.
     */
    private val disposables = CompositeDisposable()
    /**
     * Lets only one rate request run at a time. The observer's onComplete, or the end of the
     * image branch's rate stream, sets it back to true.
     */
    private var canRateAgain: AtomicBoolean = AtomicBoolean(true)
    private val postedReview: MutableLiveData<Resource<SocialVendorRepository.PostedSocialReview?>> = MutableLiveData()
    private val vendorRate: MutableLiveData<Resource<UpdatableSocialVendorRate>> = MutableLiveData()
    private val reviewLikeStatus: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    private val followingStatusList: MutableLiveData<Resource<List<SocialMyFollowing>>> = MutableLiveData()

    /**
     * Posted to vendorRate so that the caller's isUpdateRateOnly flag comes back alongside the
     * SocialReview the repository produced.
     */
    data class UpdatableSocialVendorRate(
            val isUpdateRateOnly: Boolean,
            val socialReview: SocialReview?
    )

    /**
     * When reviewImages has entries, the rate result is not posted to vendorRate. That stream runs
     * only to reset the gate, and the images go through sendVendorReviewWithImages.
     */
    fun sendVendorRate(vendorId: String, socialVendorRateRequest: SocialVendorRateRequest, isUpdateRateOnly: Boolean, reviewImages: ArrayList<Uri>?) {
        // compareAndSet flips the flag atomically, so a second call made while a request is in
        // flight fails the check and is dropped with no feedback.
        if (canRateAgain.compareAndSet(true, false)) {
            if (ValidatorHelper.listSize(reviewImages) == 0) {
                socialVendorRepository.sendVendorRate(vendorId, socialVendorRateRequest)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(object : Observer<Resource<SocialReview>> {
                            // Set in onSubscribe, which Rx calls before any onNext, so onComplete
                            // can always dispose it.
                            private lateinit var disposable: Disposable

                            override fun onSubscribe(d: Disposable) {
                                disposable = d
                            }

                            // status 1: success, 2: error, 3: loading
                            override fun onNext(t: Resource<SocialReview>) {
                                // An error result keeps only its message and drops its data;
                                // loading and success both wrap whatever data arrived together
                                // with the flag.
                                when {
                                    t.status == Resource.Status.SUCCESS -> vendorRate.postValue(Resource.success(UpdatableSocialVendorRate(isUpdateRateOnly, t.data)))
                                    t.status == Resource.Status.ERROR -> vendorRate.postValue(Resource.error(t.getMessage(null), null))
                                    t.status == Resource.Status.LOADING -> vendorRate.postValue(Resource.loading(UpdatableSocialVendorRate(isUpdateRateOnly, t.data)))
                                }
                                // The first non-loading result ends the request by hand: disposing
                                // stops further emissions and reopens the gate. For example,
                                // LOADING then SUCCESS posts loading, posts success, then disposes
                                // and sets canRateAgain to true.
                                if (t.status != Resource.Status.LOADING)
                                    onComplete()
                            }

                            override fun onError(e: Throwable) {
                                // An exception becomes an error Resource, so observers see it the
                                // same way as a repository error, and the gate is still reset.
                                vendorRate.postValue(Resource.error(e.message, null))
                                onComplete()
                            }

                            override fun onComplete() {
                                disposable.dispose()
                                canRateAgain.set(true)
                            }
                        })
            } else {
                socialVendorRepository.sendVendorRate(vendorId, socialVendorRateRequest)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .takeUntil { it.status != Resource.Status.LOADING }
                        .doFinally { canRateAgain.set(true) }
                        .subscribe()
                // This branch is reached only when listSize gave a nonzero count, and the non-null
                // assertion depends on that.
                socialVendorRepository.sendVendorReviewWithImages(vendorId, socialVendorRateRequest, reviewImages!!)
            }
        }
    }

    fun observeVendorRate(): LiveData<Resource<UpdatableSocialVendorRate>> {
        return vendorRate
    }

    fun getObservablePostedReview(): LiveData<Resource<SocialVendorRepository.PostedSocialReview?>> {
        return postedReview
    }

    /**
     * setValue runs on the main executor because of observeOn; the error path uses postValue,
     * which can be called from any thread.
     */
    fun getPostedReview(vendorId: String) {
        socialVendorRepository.getMySocialReview(vendorId)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(postedReview::setValue)
                { throwable ->
                    postedReview.postValue(
                            Resource.error(throwable.message, null))
                }
                .apply { disposables.add(this) }
    }

    /**
     * Emitted results are discarded. The subscription is kept only so that onCleared can cancel
     * it.
     */
    fun followUser(username: String) {
        socialProfileRepository.addFollowing(username)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe()
                .apply { disposables.add(this) }
    }

    /**
     * Returned as MutableLiveData, so callers can also set values on it.
     */
    fun reviewLikeStatusObservable(): MutableLiveData<Resource<Boolean>> {
        return reviewLikeStatus
    }

    /**
     * Like and unlike post into the same reviewLikeStatus, and both error paths carry true as the
     * data, so the value alone does not show which action was taken.
     */
    fun changeReviewLikeStatus(reviewId: String, isLike: Boolean) {
        if (isLike) {
            socialVendorRepository.likeReview(reviewId)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.mainThread()))
                    .subscribe(reviewLikeStatus::postValue)
                    { throwable ->
                        reviewLikeStatus.postValue(
                                Resource.error(throwable.message, true))
                    }
                    .apply { disposables.add(this) }
        } else {
            socialVendorRepository.unLikeReview(reviewId)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.mainThread()))
                    .subscribe(reviewLikeStatus::postValue)
                    { throwable ->
                        reviewLikeStatus.postValue(
                                Resource.error(throwable.message, true))
                    }
                    .apply { disposables.add(this) }
        }
    }

    /**
     * Works like followUser: results are discarded, and the subscription sits in disposables so
     * onCleared can cancel it.
     */
    fun unFollowUser(username: String) {
        socialProfileRepository.removeFollowing(username)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe()
                .apply { disposables.add(this) }
    }

    /**
     * Only emitted values are handled; each one is posted to followingStatusList unchanged.
     */
    fun getFollowingStatus(users: Array<String>) {
        socialProfileRepository.getFollowingStatus(users)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(followingStatusList::postValue)
                .apply { disposables.add(this) }
    }

    fun observeFollowingStatusList(): MutableLiveData<Resource<List<SocialMyFollowing>>> {
        return followingStatusList
    }

    /**
     * Once disposed, the composite also disposes anything added to it later, so calls made after
     * clearing are cancelled at once.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
