/*
 * Loads a vendor's details, toggles its like and check-in state, and pages through similar
 * vendors. Each kind of result is published as a Resource in its own LiveData, which the matching
 * observe method exposes. Every repository call subscribes on the disk IO executor and delivers on
 * the main thread executor. Each subscription goes into one CompositeDisposable, which onCleared
 * clears. The repository and executors are handed to SocialReviewViewModel. Similar-vendor paging
 * keeps the last location, the next page index and the page count between calls.
 */
package com.syvarex.android.social.vendor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.location.Location
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.social.response.CheckInResult
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialVendorListResponse
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.from
import javax.inject.Inject

class SocialVendorDetailsViewModel @Inject
constructor(
    socialVendorRepository: SocialVendorRepository,
    socialProfileRepository: SocialProfileRepository,
    appExecutors: AppExecutors,
    val observableAddressBarState: ObservableAddressBarState
) : SocialReviewViewModel(socialVendorRepository, appExecutors, socialProfileRepository) {

    private val vendorDetailLiveData = MutableLiveData<Resource<SocialVendorDetailsModel>>()
    private val vendorLikeStatusLiveData = MutableLiveData<Resource<VendorLikeStatus>>()
    private val checkInStatusLiveData = MutableLiveData<Resource<CheckInResult>>()
    private val similarVendorListLiveData = MutableLiveData<Resource<SocialVendorListResponse>>()
    // The last non-null location passed to getSimilarVendorList. Later page requests made without
    // a location reuse it.
    private var currentLocation : Location? = null
    // Counts successful similar-vendor responses, which makes it the next page index
    // onLoadMoreSimilarVendors asks for: after page 0 succeeds it is 1.
    private var similarVendorCurrentPage: Int = 0
    // The total number of pages from the latest successful response. It stays zero until then, so
    // load-more does nothing before a first result.
    private var similarVendorPageCount: Int = 0

    private val compositeDisposable = CompositeDisposable()

    fun getSocialVendorDetails(vendorId: String) {
        val task = socialVendorRepository.getSocialVendorWithDetails(vendorId)
            .subscribeOn(from(appExecutors.diskIO()))
            .observeOn(from(appExecutors.mainThread()))

        // Success uses setValue because observeOn has already moved delivery to the main thread
        // executor. A stream error posts a Resource.error with no data.
        val disposable = task.subscribe(
            { vendoResponse ->
                vendorDetailLiveData.setValue(vendoResponse)
            },
            { it ->
                vendorDetailLiveData.postValue(Resource.error(it.message, null))
            }
        )
        compositeDisposable.add(disposable)
    }

    fun observeVendorDetail(): LiveData<Resource<SocialVendorDetailsModel>> {
        return vendorDetailLiveData
    }

    fun changeVendorLikeStatus(vendorId: String, isLike: Boolean) {
        // Both branches build a VendorLikeStatus from the requested isLike value, not from the
        // response. A status other than the three listed posts nothing, and a stream error becomes
        // Resource.error with null data.
        if (isLike) {
            compositeDisposable.add(socialVendorRepository.likeVendor(vendorId)
                .subscribeOn(from(appExecutors.diskIO()))
                .observeOn(from(appExecutors.mainThread()))
                .subscribe(
                    {
                        when (it.status) {
                            Resource.SUCCESS -> vendorLikeStatusLiveData.postValue(Resource.success(VendorLikeStatus(true)))
                            Resource.ERROR -> vendorLikeStatusLiveData.postValue(Resource.error(it.getMessage(null), null))
                            Resource.LOADING -> vendorLikeStatusLiveData.postValue(Resource.loading(VendorLikeStatus(true)))
                        }
                    },
                    {
                        vendorLikeStatusLiveData.postValue(Resource.error(it.message, null))
                    }
                ))
        } else {
            compositeDisposable.add(socialVendorRepository.unLikeVendor(vendorId)
                .subscribeOn(from(appExecutors.diskIO()))
                .observeOn(from(appExecutors.mainThread()))
                .subscribe(
                    {
                        when (it.status) {
                            Resource.SUCCESS -> vendorLikeStatusLiveData.postValue(Resource.success(VendorLikeStatus(false)))
                            Resource.ERROR -> vendorLikeStatusLiveData.postValue(Resource.error(it.getMessage(null), null))
                            Resource.LOADING -> vendorLikeStatusLiveData.postValue(Resource.loading(VendorLikeStatus(false)))
                        }
                    },
                    {
                        vendorLikeStatusLiveData.postValue(Resource.error(it.message, null))
                    }
                ))
        }
    }

    fun observeVendorLikeStatus(): LiveData<Resource<VendorLikeStatus>> {
        return vendorLikeStatusLiveData
    }

    fun changeCheckInStatus (vendorId:String , isCheckIn: Boolean) {
        // The repository Resource is forwarded unchanged. Assigning value directly relies on
        // observeOn delivering on the main thread executor.
        if (isCheckIn) {
            compositeDisposable.add(socialVendorRepository.checkInVendor(vendorId)
                .subscribeOn(from(appExecutors.diskIO()))
                .observeOn(from(appExecutors.mainThread()))
                .subscribe(
                    {
                        checkInStatusLiveData.value = it
                    },
                    {
                        checkInStatusLiveData.value = Resource.error(it.message, null)
                    }
                ))
        } else {
            compositeDisposable.add(socialVendorRepository.removeCheckIn(vendorId)
                .subscribeOn(from(appExecutors.diskIO()))
                .observeOn(from(appExecutors.mainThread()))
                .subscribe(
                    {
                        checkInStatusLiveData.value = it
                    },
                    {
                        checkInStatusLiveData.value = Resource.error(it.message, null)
                    }
                ))
        }
    }

    fun observeCheckInStatus(): LiveData<Resource<CheckInResult>> {
        return checkInStatusLiveData
    }

    fun getSimilarVendorList(currentLocation: Location? = null, page: Int = 0, pageSize: Int = 10) {

        // A first page needs a location, so page 0 with none returns at once. For a later page
        // without a location, the stored one is used, and if none was ever stored nothing is
        // requested.
        if (currentLocation == null && page == 0) {
            return
        }

        currentLocation?.let {
            this.currentLocation = currentLocation
        }

        this.currentLocation?.let {
            compositeDisposable.add(
                socialVendorRepository.getSimilarVendorList(it,page, pageSize)
                    .subscribeOn(from(appExecutors.diskIO()))
                    .observeOn(from(appExecutors.mainThread()))
                    .subscribe({ vendorListResponse ->

                        if (vendorListResponse.status == Resource.SUCCESS) {
                            // The page count is the total divided by the requested page size,
                            // rounded up: 45 vendors at 10 per page give 5 pages. The response
                            // is stamped with the requested page number.
                            vendorListResponse.data?.let { data ->
                                similarVendorPageCount = (data.count + pageSize - 1) / pageSize
                                vendorListResponse.data.page = page
                            }
                            // The counter advances only on success, so a failed page stays the
                            // next one that load-more requests.
                            similarVendorCurrentPage++
                        }
                        // Any status is published, including an error carried inside the Resource.
                        // Only a thrown error goes to the handler below.
                        similarVendorListLiveData.value = vendorListResponse

                    },
                        { error ->
                            similarVendorListLiveData.value = Resource.error(error.message, null)
                        }
                    )
            )

        }

    }

    fun onLoadMoreSimilarVendors() {
        // With 45 vendors, pages 1 to 4 are requested in turn at the default size of 10. Once page
        // 4 succeeds, the counter reaches 5, which equals the page count, so loading stops.
        if (similarVendorCurrentPage < similarVendorPageCount) {
            getSimilarVendorList(page = similarVendorCurrentPage)
        }
    }

    fun observeSimilarVendorList(): LiveData<Resource<SocialVendorListResponse>> {
        return similarVendorListLiveData
    }


    override fun onCleared() {
        super.onCleared()
        // Disposes every pending repository subscription, so no result is delivered after the
        // ViewModel is cleared.
        compositeDisposable.clear()
    }

    data class UpdatableSocialVendorRate(
        val isUpdateRateOnly: Boolean,
        val socialVendorRate: SocialReview?
    )

    // Carries the requested like state in both SUCCESS and LOADING results.
    data class VendorLikeStatus(val isLiked: Boolean)
}
