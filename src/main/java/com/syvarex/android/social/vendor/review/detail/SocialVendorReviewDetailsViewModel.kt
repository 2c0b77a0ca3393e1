/*
 * Loads the data for one review's detail screen: the viewer's profile, the review joined with its
 * vendor, the review's comments, and the result of posting a comment. Each get or create call
 * starts one RxJava subscription that runs on the disk-IO executor, switches to the main thread
 * and writes a Resource into its own LiveData, which the screen reads through the matching observe
 * method. All subscriptions share one CompositeDisposable that is cleared with the view model.
 * Failures arrive as Resource.error carrying the throwable's message.
 */
package com.syvarex.android.social.vendor.review.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialReviewComment
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SocialVendorReviewDetailsViewModel @Inject constructor(socialVendorRepository: SocialVendorRepository,
                                                             socialProfileRepository: SocialProfileRepository,
                                                             appExecutors: AppExecutors,
                                                             private val userManager: UserManager) : SocialReviewViewModel(socialVendorRepository, appExecutors, socialProfileRepository) {

    /**
     * Calling a loader again adds a second subscription that writes to the same LiveData, and both
     * stay alive until onCleared.
     */
    private val userProfileLiveData = MutableLiveData<Resource<SocialUser>>()
    private val singleReviewLiveData = MutableLiveData<Resource<SocialSingleReviewInfo>>()
    private val reviewCommentLiveData = MutableLiveData<Resource<SocialReviewComment>>()
    private val commentListLiveData = MutableLiveData<Resource<ArrayList<SocialReviewComment>>>()
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Clearing before super disposes every pending subscription, so no callback sets a
        // LiveData after the view model is gone.
        compositeDisposable.clear()
        super.onCleared()
    }

    fun getUserProfile() {
        compositeDisposable.add(socialProfileRepository.getSocialUserProfile(userManager.user.userId.toLong())
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ t: Resource<SocialUser> ->
                    userProfileLiveData.value = t
                }, {
                    // The error consumer turns any throwable into an error Resource with null data
                    // instead of leaving the error unhandled.
                    userProfileLiveData.value = Resource.error(it.message, null)
                })
        )
    }

    fun observeUserProfile(): LiveData<Resource<SocialUser>> {
        return userProfileLiveData
    }

    fun getSingleReview(reviewId: String, vendorCode: String) {
        val singleReview = socialVendorRepository.getSingleReview(reviewId)
        val socialVendor = socialVendorRepository.getSocialVendor(vendorCode)
        // combineLatest emits nothing until both sources have emitted once, then emits again on
        // every later emission of either.
        compositeDisposable.add(Observable.combineLatest(singleReview, socialVendor, SingleReviewInfoCombiner)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({
                    singleReviewLiveData.value = it
                }, {
                    singleReviewLiveData.value = Resource.error(it.message, null)
                }))
    }

    fun observeSingleReview(): LiveData<Resource<SocialSingleReviewInfo>> {
        return singleReviewLiveData
    }

    /**
     * Only reviewCommentLiveData is updated here; commentListLiveData is left as it was.
     */
    fun createReviewComment(reviewId: String, commentText: String) {
        compositeDisposable.add(socialVendorRepository.createVendorComment(reviewId, commentText).subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({ t ->
                    reviewCommentLiveData.value = t
                }, {
                    reviewCommentLiveData.value = Resource.error(it.message, null)
                }))
    }

    fun observeReviewComment(): LiveData<Resource<SocialReviewComment>> {
        return reviewCommentLiveData
    }

    fun getReviewCommentList(reviewId: String) {
        compositeDisposable.add(socialVendorRepository.getReviewCommentList(reviewId)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread())).subscribe({ t ->
                    commentListLiveData.value = t
                }, {
                    commentListLiveData.value = Resource.error(it.message, null)
                }))
    }

    fun observeCommentList(): LiveData<Resource<ArrayList<SocialReviewComment>>> {
        return commentListLiveData
    }

    object SingleReviewInfoCombiner : BiFunction<Resource<SocialReview>, Resource<SocialVendor>, Resource<SocialSingleReviewInfo>> {
        override fun apply(t1: Resource<SocialReview>, t2: Resource<SocialVendor>): Resource<SocialSingleReviewInfo> {
            return combine(t1, t2)
        }

        private fun combine(t1: Resource<SocialReview>, t2: Resource<SocialVendor>): Resource<SocialSingleReviewInfo> {
            return when {
                // Success needs both sources to succeed; for example, review SUCCESS with vendor
                // SUCCESS gives SUCCESS holding both payloads.
                t1.status == Resource.Status.SUCCESS && t2.status == Resource.Status.SUCCESS -> {
                    // The arguments go vendor first, then review, matching SocialSingleReviewInfo,
                    // and either data may still be null.
                    val singleReviewInfo = SocialSingleReviewInfo(t2.data, t1.data)
                    Resource.success(singleReviewInfo)
                }
                // LOADING is checked before errors, so review ERROR with vendor LOADING still
                // yields loading.
                t1.status == Resource.Status.LOADING || t2.status == Resource.Status.LOADING -> {
                    Resource.loading(null)
                }
                else -> {
                    // Any remaining mix, such as review ERROR with vendor SUCCESS, becomes a fixed
                    // message, and both sources' own messages are dropped.
                    Resource.error("Error", null)
                }
            }
        }
    }

    /**
     * Both fields are nullable because they come from Resource.data.
     */
    data class SocialSingleReviewInfo(val vendor: SocialVendor?, val review: SocialReview?)
}
