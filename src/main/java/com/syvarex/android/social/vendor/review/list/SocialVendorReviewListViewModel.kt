/*
 * Loads a vendor's reviews through the vendor repository and publishes each result to a LiveData
 * that the screen observes. Work runs on the disk-IO executor and results come back on the main
 * thread. Callers start a load with getVendorReviewList and read results from
 * observeVendorReviewList. An error becomes an error Resource with no data. Subscriptions live in
 * a CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.syvarex.android.social.vendor.review.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SocialVendorReviewListViewModel @Inject constructor(socialVendorRepository: SocialVendorRepository, socialProfileRepository: SocialProfileRepository, appExecutors: AppExecutors) : SocialReviewViewModel(socialVendorRepository, appExecutors, socialProfileRepository) {
    private val reviews: MutableLiveData<Resource<SocialPageResponse<SocialReview>>> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getVendorReviewList(vendorId: String) {
        // Each call adds another subscription without cancelling earlier ones, so several loads
        // can write into the same LiveData. The untyped consumers cast each emission to the
        // expected Resource or Throwable.
        disposables.add(socialVendorRepository.getVendorReviews(vendorId).subscribeOn(Schedulers.from(appExecutors.diskIO())).observeOn(Schedulers.from(appExecutors.mainThread())).subscribe(Consumer<Any> { o -> handleReviews((o as Resource<SocialPageResponse<SocialReview>>)) }, Consumer<Any> { o -> handleError((o as Throwable)) }))
    }

    private fun handleReviews(resource: Resource<SocialPageResponse<SocialReview>>) {
        // Direct assignment is allowed here because observeOn moves delivery to the main-thread
        // executor.
        reviews.value = resource
    }

    fun observeVendorReviewList(): LiveData<Resource<SocialPageResponse<SocialReview>>> {
        return reviews
    }

    private fun handleError(t: Throwable) {
        // postValue can be called from any thread. The message is null when the Throwable carries
        // none.
        reviews.postValue(Resource.error(t.message, null))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription so no result reaches the LiveData after the ViewModel is
        // gone, while the composite itself stays reusable.
        disposables.clear()
    }
}
