package com.syvarex.android.api;

import com.syvarex.android.api.response.TelvoTecResponse;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RxjavaTelvoTecService {

    /**
     * Result wraps transport failures, so the Single still succeeds and callers check isError
     * instead of handling onError.
     */
    @FormUrlEncoded
    @POST("v1/device/register")
    Single<Result<TelvoTecResponse<Object>>> registerDevice(@FieldMap Map<String, String> params);

}
