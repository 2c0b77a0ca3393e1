/*
 * Backs the splash screen by loading the configuration from UserRepository and resolving short
 * links, exposing each result as LiveData of Resource. splashStarted maps the consumer's loading,
 * success and error callbacks onto latestVersionLiveData, while handleShortLink gives
 * shortLinkLiveData to TelvoTecUtil to fill. One CompositeDisposable holds the subscriptions until
 * onCleared.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.syvarex.android.AppExecutors
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.UserRepository
import com.syvarex.android.ui.model.LatestVersionModel
import com.syvarex.android.ui.model.ResourceConsumer
import com.syvarex.android.util.TelvoTecUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val appExecutors: AppExecutors
) : ViewModel() {
    private val latestVersionLiveData: MutableLiveData<Resource<LatestVersionModel>> = MutableLiveData()
    private val shortLinkLiveData: MutableLiveData<Resource<String>> = MutableLiveData()
    /**
     * Collects every getConfig subscription so that onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()


    fun handleShortLink(link: String) {
        TelvoTecUtil.resolveShortLink(link, shortLinkLiveData, appExecutors)
    }

    fun latestVersionObservable(): LiveData<Resource<LatestVersionModel>> {
        return latestVersionLiveData
    }

    fun observableshortLinkHandler(): LiveData<Resource<String>> {
        return shortLinkLiveData
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending request from posting to live data after the ViewModel is
        // gone.
        disposables.dispose()
    }

    fun splashStarted() {
        // Each call starts a new request and adds it to disposables. The request runs on the
        // network executor, and its results arrive on the disk executor.
        disposables.add(userRepository.getConfig()
            .subscribeOn(Schedulers.from(appExecutors.networkIO()))
            .observeOn(Schedulers.from(appExecutors.diskIO()))
            .subscribe(object: ResourceConsumer<LatestVersionModel>(null){
                override fun onError(`object`: LatestVersionModel?, message: String?, status: Int) {
                    // postValue is used because these callbacks run on a background executor
                    // thread, not the main thread.
                    latestVersionLiveData.postValue(Resource.error(message, `object`, status))
                }

                override fun onLoading(`object`: LatestVersionModel?) {
                    latestVersionLiveData.postValue(Resource.loading(`object`))
                }

                override fun onSuccess(`object`: LatestVersionModel?) {
                    latestVersionLiveData.postValue(Resource.success(`object`))
                }
            }))


    }

}
