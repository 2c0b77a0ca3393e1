/*
 * Relays each IncomingSMS from the injected PublishSubject into smsLiveData, from construction
 * until onCleared disposes the subscription.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.model.IncomingSMS

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class CodeVerifyViewModel @Inject constructor(smsSubject: PublishSubject<IncomingSMS>) : ViewModel() {

    private val disposables = CompositeDisposable()

     val smsLiveData: MutableLiveData<IncomingSMS> = MutableLiveData()
    init {
        // A PublishSubject replays nothing, so messages emitted before this ViewModel subscribes
        // here are never seen.
        disposables.add(smsSubject.subscribe {
           smsLiveData.postValue(it)
        })
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
