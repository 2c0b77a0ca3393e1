/*
 * Retrofit declaration for a multipart POST that uploads a list of image parts to a URL given per
 * call. It adds a fixed header and returns the wrapped TelvoTecResponse as a single Result.
 */
package com.syvarex.android.api

import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.model.UploadImageResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface RxJavaTelvoTecMediaService {

    @Multipart
    @POST
    @Headers("X-Use-Upload-URL: true")
    fun uploadPhoto(
        @Part image: List<MultipartBody.Part>,
        @Url url: String
    ): Single<Result<TelvoTecResponse<UploadImageResponse>>>

}
