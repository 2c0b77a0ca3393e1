/*
 * Declares a Retrofit multipart upload whose path starts with a caller-supplied version segment.
 * It sends one file part plus a map of named parts and returns the result as LiveData.
 */
package com.syvarex.android.api

import androidx.lifecycle.LiveData

import com.syvarex.android.api.response.TelvoTecResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

interface TelvoTecMediaService {

    @POST("{apiVersion}/user/foodimages/upload")
    @Multipart
    fun uploadImage(
        @Path(value = "apiVersion") url: String,
        @Part file: MultipartBody.Part,
        @PartMap mapFileAndName: Map<String, @JvmSuppressWildcards RequestBody>
    ): LiveData<ApiResponse<TelvoTecResponse<Any>>>

}
