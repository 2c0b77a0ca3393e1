/*
 * A LiveData Observer that sends each Resource to the callback for its status. Errors take the
 * same route as in the consumer: three-argument onError, then the empty two-argument default.
 */
package com.syvarex.android.ui.model

import android.content.res.Resources

import androidx.lifecycle.Observer

import com.syvarex.android.model.Resource

abstract class ResourceObserver<T>(private val resources: Resources?) : Observer<Resource<T>?> {
    override fun onChanged(resource: Resource<T>?) {
        // status codes: 1 = success, 2 = error, 3 = loading
        when (resource!!.status) {
            Resource.SUCCESS -> onSuccess(resource.data)
            Resource.ERROR -> onError(resource.data, resource.getMessage(resources),resource.code)
            Resource.LOADING -> onLoading(resource.data)
        }
    }

    abstract fun onSuccess(data: T?)

    abstract fun onLoading(data: T?)

    open fun onError(data: T?, message: String?) {}

    open fun onError(data: T?, message: String?, code: Int) {
        onError(data,message)
    }

}
