/*
 * Loads the suggested order descriptions for a basket from the repository and exposes them as
 * LiveData for the screen to observe. A call to getSuggestedDescription subscribes on the disk
 * executor and posts every emitted Resource into one shared LiveData. Any subscriptions still open
 * are cancelled when the ViewModel is cleared.
 */
package com.syvarex.android.checkout.description

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.response.DescriptionSuggested
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.OrderRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class OrderDescriptionViewModel @Inject constructor(
    val orderRepository: OrderRepository,
    val appExecutors: AppExecutors
) : ViewModel() {
    /**
     * This single holder is shared by every request, so each new basket request replaces what
     * observers last saw.
     */
    private val suggestedDescriptions =
        MutableLiveData<Resource<List<DescriptionSuggested>>>()
    private val disposables = CompositeDisposable()

    fun getSuggestedDescription(basketCode: String) {
        // Emissions arrive on the disk executor, not the main thread, which is why the subscriber
        // uses postValue rather than setValue.
        disposables.add(
            orderRepository.getSuggestedDescription(basketCode)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe { suggestedDescriptions.postValue(it) }
        )
    }

    fun observeSuggested(): LiveData<Resource<List<DescriptionSuggested>>> = suggestedDescriptions

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending repository work, so no result is posted after the ViewModel
        // is gone.
        disposables.dispose()
    }
}
