package com.syvarex.android.ui.model

import android.content.res.Resources

import androidx.lifecycle.Observer

import com.syvarex.android.api.ProgressResource

abstract class ProgressResourceObserver<T>(private val resources: Resources) : Observer<ProgressResource<T>> {
    /**
     * Any status other than 1, 2 or 3 triggers no callback. Data is passed through in every branch
     * and may be null.
     */
    override fun onChanged(resource: ProgressResource<T>) {
        // status codes: 1 = success, 2 = error, 3 = in progress
        when (resource.status) {
            1 -> onSuccess(resource.data)
            2 -> onError(resource.data, resource.getMessage(resources))
            3 -> onLoading(resource.data, resource.percentage, resource.whichOne)
        }
    }


    abstract fun onSuccess(data: T?)

    abstract fun onError(data: T?, message: String?)

    abstract fun onLoading(data: T?, progressPercentage: Float, whichOne: Int)

}
