/*
 * Uploads images and publishes their progress and result through observablePicture. uploadImage
 * builds an anonymous RxJavaNetworkMediaRequest for a single Uri, and nothing in this class keeps
 * a reference to that request. Its createCall turns each request body into a multipart "image"
 * part and posts the parts to the user's upload base URL plus a fixed path. loadData reduces the
 * response to its url, or to an empty string when the response or its url is null.
 */
package com.syvarex.android.psa

import android.app.Application
import android.net.Uri
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.api.RxJavaNetworkMediaRequest
import com.syvarex.android.api.RxJavaTelvoTecMediaService
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.model.UploadImageResponse
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.adapter.rxjava2.Result

@Singleton
class PSARepository @Inject constructor(
        val appExecutors: AppExecutors,
        val rxJavaTelvotecMediaService: RxJavaTelvoTecMediaService,
        val applicationContext: Application,
        val userManager: UserManager
) {

    /**
     * A BehaviorSubject hands the latest ProgressResource to each new subscriber as it subscribes.
     */
    val observablePicture: BehaviorSubject<ProgressResource<String>> = BehaviorSubject.create()

    fun uploadImage(imageUri: Uri) {
        object : RxJavaNetworkMediaRequest<String, UploadImageResponse>(applicationContext, appExecutors, arrayListOf(imageUri), observablePicture) {
            override fun createCall(listOfBody: List<RequestBody>): Single<Result<TelvoTecResponse<UploadImageResponse>>> {
                val timeInMills = System.currentTimeMillis()
                // All parts share one timestamp and differ only by index; with two bodies at time
                // T the file names are "T_0.jpg" and "T_1.jpg".
                return rxJavaTelvotecMediaService.uploadPhoto(listOfBody.mapIndexed { i, image ->
                    MultipartBody.Part.createFormData(
                            "image",
                            "${timeInMills}_$i.jpg",
                            image
                    )
                }, "${userManager.getUploadImageUrl()}/mobile/v1/user/images/upload")
            }

            /**
             * Nothing from the upload response is stored locally.
             */
            override fun saveCallResult(item: UploadImageResponse) {}

            override fun loadData(response: UploadImageResponse?): String {
                return response?.url ?: ""
            }
        }
    }

}
