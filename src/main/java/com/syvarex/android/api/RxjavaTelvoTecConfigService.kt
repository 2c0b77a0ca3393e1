/*
 * Retrofit GET that fetches the app config from a URL passed on each call. Result wraps both
 * responses and network failures.
 */
package com.syvarex.android.api

import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.model.AppConfig
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Url

interface RxjavaTelvoTecConfigService {

    @GET
    fun getConfig(@Url url: String): Single<Result<TelvoTecResponse<AppConfig>>>
}
