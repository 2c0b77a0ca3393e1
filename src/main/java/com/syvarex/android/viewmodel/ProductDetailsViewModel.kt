/*
 * Passes its three injected dependencies straight to BaseProductDetailsViewModel and adds no
 * members, so it behaves exactly like the base class.
 */
package com.syvarex.android.viewmodel

import android.app.Application

import com.syvarex.android.AppExecutors
import com.syvarex.android.repository.VendorRepository

import javax.inject.Inject

class ProductDetailsViewModel @Inject constructor(
     vendorRepository: VendorRepository,
     appExecutors: AppExecutors, applicationContext: Application) :
    BaseProductDetailsViewModel(vendorRepository,appExecutors,applicationContext) {

}
