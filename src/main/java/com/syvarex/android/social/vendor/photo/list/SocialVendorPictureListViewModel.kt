/*
 * Loads a vendor's pictures page by page and toggles a like on a picture, publishing results
 * through LiveData. Both kinds of request run repository calls on the disk executor and deliver on
 * the main executor. onLoadPictureList requests the next page only while currentPage is below the
 * page count derived from the last result. likePicture picks like or unlike from the last like
 * status and lets only one request run at a time.
 */
package com.syvarex.android.social.vendor.photo.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.SocialVendorViewModel
import com.syvarex.android.util.Utils
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class SocialVendorPictureListViewModel @Inject constructor(
        socialVendorRepository: SocialVendorRepository,
        appExecutors: AppExecutors) : SocialVendorViewModel(socialVendorRepository, appExecutors) {

    private val disposables = CompositeDisposable()

    val pageSize = 12
    /**
     * Counts the pages that arrived with data, so it is also the next page index to request,
     * starting at 0.
     */
    private var currentPage = 0

    private val pictureList = MutableLiveData<Resource<SocialPageResponse<SocialPicture>>>()

    private val picture = MutableLiveData<Resource<SocialPicture>>()
    private val likeStatus = MutableLiveData<Resource<Boolean>>()

    /**
     * Set while a like or unlike request runs; likePicture drops any call made while it is set.
     */
    private val likeInProgress = AtomicBoolean(false)

    fun getPictureListByPage(vendorId: String, page: Int = 0) {

        // Kept in disposables so onCleared cancels a pending page load.
        disposables.add(socialVendorRepository.getVendorPictureList(vendorId, page, pageSize)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe({

                    // Results without data are dropped: they neither replace the list nor advance
                    // currentPage.
                    if (it.data != null) {
                        pictureList.value = it
                        currentPage++
                    }

                }, {
                    // Errors publish a Resource with null data, so the next onLoadPictureList call
                    // counts 0 items.
                    pictureList.value = Resource.error(it.message, null)
                })
        )
    }

    fun observeVendorPictureList(): LiveData<Resource<SocialPageResponse<SocialPicture>>> {
        return pictureList
    }

    fun onLoadPictureList(vendorId: String) {
        // Before any page has arrived, or after an error, the count is taken as 0. The page
        // requested is currentPage itself.
        if (currentPage < Utils.computePageCount(pictureList.value?.data?.count ?: 0, pageSize)) {
            getPictureListByPage(vendorId, currentPage)
        }
    }

    fun getPicture(id: String) {}

    fun likePicture(pictureId: String) {
        // compareAndSet lets exactly one caller start a request, and the flag is released only in
        // onComplete.
        if (likeInProgress.compareAndSet(false, true)) {
            // A last status of true means liked, so this call unlikes. False, null or no status
            // yet leads to a like instead.
            if (likeStatus.value?.data == true) {
                socialVendorRepository.unlikePicture(pictureId)

                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(object : Observer<Resource<Boolean>> {

                            var disposable: Disposable? = null

                            override fun onSubscribe(d: Disposable) {
                                disposable = d
                            }

                            override fun onError(e: Throwable) {
                                // On failure the status falls back to true (still liked), so the
                                // next call tries to unlike again.
                                likeStatus.value = Resource.error(e.message, true)
                                // onError is terminal, so onComplete is called by hand to release
                                // the flag.
                                onComplete()
                            }

                            override fun onNext(t: Resource<Boolean>) {
                                // An error result also keeps data true for the same reason; other
                                // results are published as received.
                                likeStatus.value = if (t.status == Resource.Status.ERROR) Resource.error(t.getMessage(null), true) else t

                                // Other statuses are published but keep the flag held until a
                                // later SUCCESS or ERROR arrives.
                                if (t.status == Resource.Status.SUCCESS || t.status == Resource.Status.ERROR) {
                                    onComplete()
                                }
                            }

                            override fun onComplete() {
                                disposable?.dispose()
                                likeInProgress.set(false)
                            }
                        })
            } else {
                socialVendorRepository.likePicture(pictureId)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(object : Observer<Resource<Boolean>> {

                            var disposable: Disposable? = null

                            override fun onSubscribe(d: Disposable) {
                                disposable = d
                            }

                            override fun onError(e: Throwable) {
                                // On failure the status falls back to false (not liked), so the
                                // next call tries to like again.
                                likeStatus.value = Resource.error(e.message, false)
                                onComplete()
                            }

                            override fun onNext(t: Resource<Boolean>) {
                                likeStatus.value = t

                                if (t.status == Resource.Status.SUCCESS || t.status == Resource.Status.ERROR) {
                                    onComplete()
                                }
                            }

                            override fun onComplete() {
                                disposable?.dispose()
                                likeInProgress.set(false)
                            }
                        })
            }
        }
    }

    fun observePicture(): MutableLiveData<Resource<SocialPicture>> {
        return picture
    }

    /**
     * This clears the page loads held in disposables.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
