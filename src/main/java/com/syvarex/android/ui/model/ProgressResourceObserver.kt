/*
 * Turns a LiveData Observer of ProgressResource into three callbacks chosen by the resource
 * status, and subclasses implement all three. The Resources given at construction are used only to
 * build the error message string.
 */
package com.syvarex.android.ui.model

import android.content.res.Resources

import androidx.lifecycle.Observer

import com.syvarex.android.api.ProgressResource
import com.syvarex.android.model.Resource

abstract class ProgressResourceObserver<T>(private val resources: Resources) : Observer<ProgressResource<T>> {
    override fun onChanged(resource: ProgressResource<T>) {
        // status codes: 1 = success, 2 = error, 3 = in progress
        when (resource.status) {
            Resource.SUCCESS -> onSuccess(resource.data)
            Resource.ERROR -> onError(resource.data, resource.getMessage(resources))
            // Loading also passes the progress percentage and whichOne from the resource as they
            // are; a status that matches none of the three cases calls nothing.
            Resource.LOADING -> onLoading(resource.data, resource.percentage, resource.whichOne)
        }
    }


    abstract fun onSuccess(data: T?)

    abstract fun onError(data: T?, message: String?)

    abstract fun onLoading(data: T?, progressPercentage: Float, whichOne: Int)

}
