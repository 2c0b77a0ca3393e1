/*
 * Holds the upload request and a live query over stored upload records for one vendor. sendPhotos
 * hands the URIs to the repository. getObservablePhotos subscribes to the record box and posts
 * each changed result set to photosLiveData, which observePhotos exposes. onCleared cancels the
 * subscription.
 */
package com.syvarex.android.social.vendor.photo.add

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri

import com.syvarex.android.model.social.VendorUploadingImage
import com.syvarex.android.model.social.VendorUploadingImage_
import com.syvarex.android.repository.SocialVendorRepository

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataObserver
import io.objectbox.reactive.DataSubscription
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class SocialAddVendorPhotoViewModel @Inject constructor(private val repository: SocialVendorRepository, var boxStore: BoxStore) : ViewModel() {
    private val vendorImageBox: Box<VendorUploadingImage>
    private var subscription: DataSubscription? = null
    private val disposables = CompositeDisposable()
    fun sendPhotos(vendorCode: String, reviewImages: ArrayList<Uri>?) {
        // A null list throws NullPointerException here through !!.
        repository.sendPhotos(vendorCode, reviewImages!!)
    }

    private val photosLiveData = MutableLiveData<List<VendorUploadingImage>>()

    fun observePhotos(): MutableLiveData<List<VendorUploadingImage>> {
        return photosLiveData
    }

    public override fun onCleared() {
        super.onCleared()
        subscription?.cancel()
        disposables.dispose()
    }

    // Posts only changes to this vendor's images that happen after the subscription starts.
    fun getObservablePhotos(vendorCode: String) {
        // The time cutoff is read once, when this is called, so records whose updatedAt is at or
        // before that millisecond never match. postValue lets the data observer deliver results
        // from a thread other than the main one.
        subscription = vendorImageBox.query()
                .equal(VendorUploadingImage_.vendorCode, vendorCode, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .greater(VendorUploadingImage_.updatedAt, System.currentTimeMillis())
                .build()
                .subscribe()
                .onlyChanges()
                .observer(DataObserver { data -> photosLiveData.postValue(data) })
    }

    init {
        // Opens the box of VendorUploadingImage records from the injected store. The query in
        // getObservablePhotos depends on this box.
        vendorImageBox = boxStore.boxFor(VendorUploadingImage::class.java)
    }
}
