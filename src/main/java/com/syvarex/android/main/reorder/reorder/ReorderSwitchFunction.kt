/*
 * Maps each orders-history request to the repository's reorder LiveData for that request's page,
 * so a switchMap can replace its source whenever a new request is posted.
 */
package com.syvarex.android.main.reorder.reorder

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import com.syvarex.android.api.requests.OrdersHistoryRequest
import com.syvarex.android.api.response.ReordersResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.repository.UserRepository

class ReorderSwitchFunction(private val repository: UserRepository) : Function<OrdersHistoryRequest, LiveData<Resource<ReordersResponse>>> {

    override fun apply(request: OrdersHistoryRequest): LiveData<Resource<ReordersResponse>> {
        return repository.getReorder(request.page)
    }
}
