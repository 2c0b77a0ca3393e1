/*
 * Turns a typed query and the current address-bar location into autocomplete requests, then
 * exposes the repository's answers as LiveData. getVendors posts each request into searchRequest.
 * switchMap then attaches to the repository LiveData for the newest request and drops the previous
 * one, so only results for the latest query reach observers. resetItemsList writes straight into
 * that switchMap output.
 */
package com.syvarex.android.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.syvarex.android.api.requests.SearchAutoCompleteRequest
import com.syvarex.android.api.response.SearchAutoComplete
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.repository.VendorRepository

import javax.inject.Inject

class AreaPickerQuickSearchViewModel @Inject constructor(
    vendorRepository: VendorRepository,
    addressBarState: ObservableAddressBarState) :
    ViewModel() {

    private val searchRequest = MutableLiveData<SearchAutoCompleteRequest>()

    private val addressBarState: ObservableAddressBarState = addressBarState

    private val vendorRepository: VendorRepository = vendorRepository
    /**
     * switchMap returns a MediatorLiveData, which extends MutableLiveData, so this cast holds and
     * lets resetItemsList post into it.
     */
    private val searchResults: MutableLiveData<Resource<SearchAutoComplete>> = Transformations.switchMap(searchRequest
    ) { request -> vendorRepository.getAutoCompleteVendors(request) } as MutableLiveData<Resource<SearchAutoComplete>>

    fun getVendors( query: String) {
        val locationModel = addressBarState.addressBarState
         if (locationModel != null) {
             searchRequest.postValue(SearchAutoCompleteRequest(query,
                 locationModel.latitude,
                 locationModel.longitude))
         } else {
             // With no stored location, the request still goes out, with 0.0 for both coordinates.
             searchRequest.postValue(SearchAutoCompleteRequest(query,
                 0.0,
                 0.0))
         }
    }

    fun resetItemsList(){
        searchResults.postValue(Resource.success(null))
    }

    fun vendorsObservable(): LiveData<Resource<SearchAutoComplete>> {
        return searchResults
    }


}
