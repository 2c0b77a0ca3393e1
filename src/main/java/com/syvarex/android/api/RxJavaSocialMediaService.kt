/*
 * Declares the multipart upload endpoint: Retrofit builds a POST to /file/add from the token and
 * the parts, and the Single emits a Result holding the response or the I/O error.
 */
package com.syvarex.android.api

import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.api.social.request.SocialAddFile

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface RxJavaSocialMediaService {
  /**
   * Each list element becomes its own part, in list order; an empty list yields a body with no
   * parts, which OkHttp's builder rejects.
   */
  @Multipart
  @POST("/file/add")
  fun uploadFiles(
      @Header("Authorization") bearerToken: String,
      @Part filePartList: ArrayList<MultipartBody.Part>
  ): Single<Result<TelvoTecResponse<SocialAddFile>>>
}
