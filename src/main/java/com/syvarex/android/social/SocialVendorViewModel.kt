/*
 * Loads a social vendor through the repository and exposes the result as LiveData. Callers start
 * loads with getVendor and watch results via observeVendor. Subscriptions go into one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package com.syvarex.android.social

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvarex.android.AppExecutors
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.repository.SocialVendorRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class SocialVendorViewModel(protected val socialVendorRepository: SocialVendorRepository,
                                 protected val appExecutors: AppExecutors) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val vendorLiveData = MutableLiveData<Resource<SocialVendor>>()

    /**
     * Runs the repository stream on the disk IO executor and posts each emitted Resource into
     * vendorLiveData. Every call adds another subscription, so repeated calls all feed the same
     * LiveData.
     */
    fun getVendor(vendorCode: String) {
                                disposables.add(socialVendorRepository.getSocialVendor(vendorCode)
                                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                                        .subscribe(Consumer(vendorLiveData::postValue)))
                            }

    /**
     * Returns the mutable LiveData itself, not a read-only view.
     */
    fun observeVendor() = vendorLiveData


    /**
     * Disposing cancels every outstanding getVendor subscription, so nothing is posted after
     * clearing.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
