/*
 * Serves the vendor-related social screens by wrapping remote calls as observable Resource streams
 * and keeping vendors, reviews, cuisines and upload progress in ObjectBox. Three request patterns
 * appear: ObjectBox-bound resources, plain network requests, and media uploads. ObjectBox-bound
 * resources supply a query, a fetch decision and a save step. Plain network requests are started
 * immediately and mostly store nothing. Media uploads report progress while sending image Uris.
 * Every remote call sends userManager.user.bearerToken, read when its request is created. The
 * imageUploadSubject is shared: sendVendorReviewWithImages feeds it, and getMySocialReview joins
 * it with the user's posted review. The two combining methods subscribe and deliver on the disk
 * I/O executor.
 */
package com.syvarex.android.repository

import android.app.Application
import android.content.SharedPreferences
import android.location.Location
import android.net.Uri

import com.syvarex.android.AppExecutors
import com.syvarex.android.api.ObjectBoxNetworkBoundResourceList
import com.syvarex.android.api.ObjectBoxNetworkBoundResourceSingle
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.api.RxJavaNetworkMediaRequest
import com.syvarex.android.api.RxJavaNetworkBoundResourceMediaRequest
import com.syvarex.android.api.RxJavaSocialMediaService
import com.syvarex.android.api.RxJavaSocialTelvoTecService
import com.syvarex.android.api.RxjavaNetworkRequest
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.api.social.request.ReviewCommentRequest
import com.syvarex.android.api.social.request.SocialAddFile
import com.syvarex.android.api.social.request.SocialVendorPhotosRequest
import com.syvarex.android.api.social.request.SocialVendorRateRequest
import com.syvarex.android.api.social.request.SocialVendorSearchRequest
import com.syvarex.android.api.social.response.CheckInResult
import com.syvarex.android.api.social.response.PictureLikeResponse
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.api.social.response.SocialReviewCommentListResponse
import com.syvarex.android.api.social.response.SocialVendorDetailsResponse
import com.syvarex.android.api.social.response.SocialVendorPictureResponse
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialReviewComment
import com.syvarex.android.model.social.SocialReview_
import com.syvarex.android.model.social.SocialSearchCuisine
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendorDetails
import com.syvarex.android.model.social.SocialVendorListResponse
import com.syvarex.android.model.social.SocialVendor_
import com.syvarex.android.model.social.VendorUploadingImage
import com.syvarex.android.model.social.VendorUploadingImage_
import com.syvarex.android.social.vendor.SocialVendorDetailsModel

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder.StringOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

/**
 * Singleton scope under the injector means every caller shares one set of boxes and the single
 * imageUploadSubject, so upload progress published by one screen is visible to another.
 */
@Singleton
class SocialVendorRepository @Inject constructor(
        val appExecutors: AppExecutors,
        val applicationContext: Application,
        val rxjavaSocialTelvotecService: RxJavaSocialTelvoTecService,
        val rxJavaSocialMediaService: RxJavaSocialMediaService,
        val userManager: UserManager,
        var boxStore: BoxStore,
        val sharedPreferences: SharedPreferences
) {
    /**
     * Each box is opened once from the injected store and reused by every method below that reads
     * or writes that entity type.
     */
    val vendorBox: Box<SocialVendor> = boxStore.boxFor(SocialVendor::class.java)!!
    val reviewBox: Box<SocialReview> = boxStore.boxFor(SocialReview::class.java)!!
    val socialSearchCuisineBox: Box<SocialSearchCuisine> = boxStore.boxFor(SocialSearchCuisine::class.java)!!
    internal val vendorUploadingImageBox: Box<VendorUploadingImage> = boxStore.boxFor(VendorUploadingImage::class.java)
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so a screen that subscribes
     * after an upload has started still sees the current progress.
     */
    private val imageUploadSubject = BehaviorSubject.create<ProgressResource<List<AndroidImage>>>()

    init {
        // Seeding the subject matters because combineLatest in getMySocialReview emits nothing
        // until both sources have emitted; without this value the posted review would stay hidden
        // until some upload ran.
        imageUploadSubject.onNext(ProgressResource.success(null))
    }

    companion object {
        /**
         * 10 * 60 * 1000 = 600,000 ms, the age in milliseconds after which fetchPostedReview's
         * isExpired treats a stored review as stale.
         */
        const val REVIEW_CACHE_TIME = 10 * 60 * 1000
        /**
         * Also 600,000 ms, the same ten-minute window as REVIEW_CACHE_TIME.
         */
        const val SOCIAL_SEARCH_CUISINE_LIST_CACHE_TIME = 10 * 60 * 1000
        /**
         * SharedPreferences key under which getCuisines records the time of its last successful
         * save.
         */
        const val CACHE_TIME_GET_SOCIAL_SEARCH_CUISINE_LIST = "CACHE_TIME_GET_SOCIAL_SEARCH_CUISINE_LIST"
    }

    /**
     * Streams the vendor whose slug matches exactly (case-sensitive) from ObjectBox, and requests
     * a fresh copy on every subscription because shouldFetchFromNetwork returns true
     * unconditionally. The fetched vendor is stored through saveVendor, and loadData passes the
     * response through unchanged.
     */
    fun getSocialVendor(slug: String): Observable<Resource<SocialVendor>> {
        return object : ObjectBoxNetworkBoundResourceSingle<SocialVendor, SocialVendor>(BehaviorSubject.create()) {


            override fun loadFromDb(): Query<SocialVendor> {
                return vendorBox.query()
                        .equal(SocialVendor_.slug, slug, StringOrder.CASE_SENSITIVE).build()
            }

            override fun shouldFetchFromNetwork(data: SocialVendor?): Boolean {
                return true
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialVendor>>> {
                return rxjavaSocialTelvotecService.getSocialVendor(userManager.user.bearerToken, slug)
            }

            override fun saveCallResult(item: SocialVendor) {
                saveVendor(item)
            }

            override fun loadData(response: SocialVendor): SocialVendor {
                return response
            }

        }.asObservable()
    }

    /**
     * Database-only variant of getSocialVendor: shouldFetchFromNetwork is false, so only the slug
     * query supplies data. createCall and saveCallResult exist only to satisfy the base class.
     */
    private fun getCachedSocialVendor(slug: String): Observable<Resource<SocialVendor>> {
        return object : ObjectBoxNetworkBoundResourceSingle<SocialVendor, SocialVendor>(BehaviorSubject.create()) {


            override fun loadFromDb(): Query<SocialVendor> {
                return vendorBox.query()
                        .equal(SocialVendor_.slug, slug, StringOrder.CASE_SENSITIVE).build()
            }

            override fun shouldFetchFromNetwork(data: SocialVendor?): Boolean {
                return false
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialVendor>>> {
                return rxjavaSocialTelvotecService.getSocialVendor(userManager.user.bearerToken, slug)
            }

            override fun saveCallResult(item: SocialVendor) {
                saveVendor(item)
            }

            override fun loadData(response: SocialVendor): SocialVendor {
                return response
            }

        }.asObservable()
    }

    /**
     * Network-only request that starts immediately. Its save step writes the embedded vendor to
     * vendorBox, the same box getCachedSocialVendor queries. loadData keeps just the pictures and
     * most popular reviews, substituting empty lists when the server sends null.
     */
    private fun fetchVendorDetails(vendorCode: String): Observable<Resource<SocialVendorDetails>> {
        return object : RxjavaNetworkRequest<SocialVendorDetails, SocialVendorDetailsResponse>(appExecutors) {

            override fun saveCallResult(item: SocialVendorDetailsResponse) {
                saveVendor(item.vendor)

            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialVendorDetailsResponse>>> {
                return rxjavaSocialTelvotecService.getSocialVendorWithMoreDetails(userManager.user.bearerToken, vendorCode)
            }

            override fun loadData(response: SocialVendorDetailsResponse): Resource<SocialVendorDetails> {
                val pictures = response.pictures ?: ArrayList<SocialPicture>()
                val reviews = response.mostPopularReviews
                        ?: ArrayList<SocialReview>()
                return Resource.success(SocialVendorDetails(pictures, reviews))
            }

        }.start().asObservable()
    }


    /**
     * Joins the detail request with the cached vendor. The vendorCode is used as the slug in the
     * database query. combineLatest emits only after both sources have produced a value, then
     * again on each later value from either side, each time passing the latest pair through
     * VendorDetailsCombiner.
     */
    fun getSocialVendorWithDetails(vendorCode: String): Observable<Resource<SocialVendorDetailsModel>> {
        val apiObservable = fetchVendorDetails(vendorCode)
        val dbObservable = getCachedSocialVendor(vendorCode)
        return Observable.combineLatest(apiObservable, dbObservable, VendorDetailsCombiner())
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
    }

    private fun saveVendor(response: SocialVendor) {
        // Reading relationId sets dbId from the slug, so put replaces the same row.
        response.relationId
        response.updatedAt = System.currentTimeMillis()
        vendorBox.put(response)
    }

    // status: 1 = success, 2 = error, 3 = loading
    private class VendorDetailsCombiner : BiFunction<Resource<SocialVendorDetails>, Resource<SocialVendor>, Resource<SocialVendorDetailsModel>> {
        /**
         * Plugs combine into RxJava's BiFunction: t is the detail resource and u is the cached
         * vendor resource.
         */
        override fun apply(t: Resource<SocialVendorDetails>, u: Resource<SocialVendor>): Resource<SocialVendorDetailsModel> {
            return combine(t, u);
        }

        /**
         * Every branch builds the same model: vendor data from the database side, and pictures and
         * reviews from the detail side, with empty lists when absent. Only the resulting status
         * and message differ between branches.
         */
        fun combine(socialVendorDetailsResource: Resource<SocialVendorDetails>, socialVendorResource: Resource<SocialVendor>): Resource<SocialVendorDetailsModel> {

            // Branch order sets priority. Success needs both sides. Otherwise, a loading status on
            // either side wins over any error; for example, a detail ERROR paired with a vendor
            // LOADING yields loading.
            if ((socialVendorDetailsResource.status == Resource.SUCCESS) && (socialVendorResource.status == Resource.SUCCESS)) {
                val data = socialVendorResource.data
                val pictures = socialVendorDetailsResource.data?.pictures ?: ArrayList<SocialPicture>()
                val mostPopularReviews = socialVendorDetailsResource.data?.mostPopularReviews
                        ?: ArrayList<SocialReview>()
                val vendorDetailsModel = SocialVendorDetailsModel(data, pictures, mostPopularReviews)
                return Resource.success(vendorDetailsModel)

            } else if ((socialVendorDetailsResource.status == Resource.LOADING) || (socialVendorResource.status == Resource.LOADING)) {
                val data = socialVendorResource.data
                val pictures = socialVendorDetailsResource.data?.pictures ?: ArrayList<SocialPicture>()
                val mostPopularReviews = socialVendorDetailsResource.data?.mostPopularReviews
                        ?: ArrayList<SocialReview>()
                val vendorDetailsModel = SocialVendorDetailsModel(data, pictures, mostPopularReviews)
                return Resource.loading(vendorDetailsModel)

            } else if (socialVendorDetailsResource.status == Resource.ERROR) {
                // With no loading on either side and a failed detail request, the detail
                // resource's message is reported, even if the cached vendor succeeded.
                val message = socialVendorDetailsResource.getMessage(null)
                val data = socialVendorResource.data
                val pictures = socialVendorDetailsResource.data?.pictures ?: ArrayList<SocialPicture>()
                val mostPopularReviews = socialVendorDetailsResource.data?.mostPopularReviews
                        ?: ArrayList<SocialReview>()
                val vendorDetailsModel = SocialVendorDetailsModel(data, pictures, mostPopularReviews)
                return Resource.error(message, vendorDetailsModel)

            } else {
                // Remaining case: the detail side did not fail, so the error message comes from
                // the vendor resource.
                val message = socialVendorResource.getMessage(null)
                val data = socialVendorResource.data
                val pictures = socialVendorDetailsResource.data?.pictures ?: ArrayList<SocialPicture>()
                val mostPopularReviews = socialVendorDetailsResource.data?.mostPopularReviews
                        ?: ArrayList<SocialReview>()
                val vendorDetailsModel = SocialVendorDetailsModel(data, pictures, mostPopularReviews)
                return Resource.error(message, vendorDetailsModel)
            }
        }
    }

    /**
     * Posts a rating and streams the user's review for that vendor. The local query matches
     * reviews by vendor_slug against vendorId. Because shouldFetchFromNetwork is always true, the
     * request is sent whenever the stream is subscribed.
     */
    fun sendVendorRate(vendorId: String, socialVendorRateRequest: SocialVendorRateRequest): Observable<Resource<SocialReview>> {

        return object : ObjectBoxNetworkBoundResourceSingle<SocialReview, SocialReview>(BehaviorSubject.create()) {

            override fun loadFromDb(): Query<SocialReview?> {
                return reviewBox.query().equal(SocialReview_.vendor_slug, vendorId, StringOrder.CASE_SENSITIVE).build()
            }

            override fun shouldFetchFromNetwork(data: SocialReview?): Boolean {
                return true
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialReview>>> {
                return rxjavaSocialTelvotecService.sendVendorRate(userManager.user.bearerToken, vendorId, socialVendorRateRequest)
            }

            /**
             * Reads relationId before put, the same step saveVendor performs. Stamping updatedAt
             * restarts the ten-minute freshness window that fetchPostedReview checks.
             */
            override fun saveCallResult(item: SocialReview) {
                reviewBox.put(item.apply {
                    relationId
                    updatedAt = System.currentTimeMillis()
                })
            }

            override fun loadData(response: SocialReview): SocialReview {
                return response
            }

            /**
             * Picks the first stored review for the vendor, or null when ValidatorHelper.listSize
             * reports zero.
             */
            override fun getItemIfAvailable(item: List<SocialReview>?): SocialReview? {
                if (ValidatorHelper.listSize(item) > 0) {
                    return item!!.first()
                }
                return null
            }

        }.asObservable()
    }

    /**
     * Sends the like request and wraps the server's string reply in a success Resource.
     * saveCallResult is empty, so no local vendor state is changed.
     */
    fun likeVendor(vendorId: String): Observable<Resource<String>> {
        return object : RxjavaNetworkRequest<String, String>(appExecutors) {

            override fun saveCallResult(item: String) {

            }

            override fun createCall(): Single<Result<TelvoTecResponse<String>>> {
                return rxjavaSocialTelvotecService.likeVendor(userManager.user.bearerToken, vendorId)
            }

            override fun loadData(response: String): Resource<String?>? {
                return Resource.success(response)
            }

        }.start().asObservable()
    }

    /**
     * Counterpart of likeVendor using the unlike endpoint. The reply is likewise returned as-is
     * and nothing is stored.
     */
    fun unLikeVendor(vendorId: String): Observable<Resource<String>> {
        return object : RxjavaNetworkRequest<String, String>(appExecutors) {

            override fun saveCallResult(item: String) {

            }

            override fun createCall(): Single<Result<TelvoTecResponse<String>>> {
                return rxjavaSocialTelvotecService.unLikeVendor(userManager.user.bearerToken, vendorId)
            }

            override fun loadData(response: String): Resource<String?>? {
                return Resource.success(response)
            }

        }.start().asObservable()

    }


    /**
     * Starts a check-in request at once and returns the server's CheckInResult unchanged, with
     * nothing written to ObjectBox.
     */
    fun checkInVendor(vendorId: String): Observable<Resource<CheckInResult>> {
        return object : RxjavaNetworkRequest<CheckInResult, CheckInResult>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<CheckInResult>>> {
                return rxjavaSocialTelvotecService.checkInVendor(userManager.user.bearerToken, vendorId)
            }

            override fun saveCallResult(item: CheckInResult) {

            }

            override fun loadData(response: CheckInResult): Resource<CheckInResult?>? {
                return Resource.success(response)
            }

        }.start().asObservable()
    }

    /**
     * Same shape as checkInVendor, calling the endpoint that removes the check-in.
     */
    fun removeCheckIn(vendorId: String): Observable<Resource<CheckInResult>> {
        return object : RxjavaNetworkRequest<CheckInResult, CheckInResult>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<CheckInResult>>> {
                return rxjavaSocialTelvotecService.removeCheckInVendor(userManager.user.bearerToken, vendorId)
            }

            override fun saveCallResult(item: CheckInResult) {

            }

            override fun loadData(response: CheckInResult): Resource<CheckInResult?>? {
                return Resource.success(response)
            }

        }.start().asObservable()
    }

    /**
     * Fetches the vendor's review page without any page arguments and without caching, so each
     * call goes to the network.
     */
    fun getVendorReviews(vendorId: String): Observable<Resource<SocialPageResponse<SocialReview>>> {
        return object : RxjavaNetworkRequest<SocialPageResponse<SocialReview>, SocialPageResponse<SocialReview>>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialPageResponse<SocialReview>>>> {
                return rxjavaSocialTelvotecService.getVendorReviewList(userManager.user.bearerToken, vendorId)
            }

            override fun saveCallResult(item: SocialPageResponse<SocialReview>) {

            }

            override fun loadData(response: SocialPageResponse<SocialReview>): Resource<SocialPageResponse<SocialReview>?>? {
                return Resource.success(response)
            }

        }.start().asObservable()
    }

    /**
     * The subject is created here rather than inline so that saveCallResult can push values onto
     * the same stream the base class emits through.
     */
    private fun fetchPostedReview(vendorId: String): Observable<Resource<SocialReview?>?> {
        val observable = BehaviorSubject.create<Resource<SocialReview?>?>()
        return object : ObjectBoxNetworkBoundResourceSingle<SocialReview, SocialPageResponse<SocialReview>>(observable) {
            override fun shouldFetchFromNetwork(data: SocialReview?): Boolean {
                // A missing review counts as updatedAt 0, so it is always stale. For example, a
                // review stored 5 minutes ago gives 300,000, which is not over 600,000, so no
                // fetch; one stored 11 minutes ago gives 660,000 and triggers a fetch.
                return isExpired(data?.updatedAt ?: 0)
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialPageResponse<SocialReview>>>> {
                return rxjavaSocialTelvotecService.getPostedReviewByVendorSlug(userManager.user.bearerToken, vendorId)
            }

            override fun saveCallResult(item: SocialPageResponse<SocialReview>) {
                // Only the first review of the returned page is stored, after the same relationId
                // read and updatedAt stamp used in sendVendorRate.
                if (ValidatorHelper.listSize(item.list) > 0) {
                    reviewBox.put(item.list[0].apply {
                        relationId
                        updatedAt = System.currentTimeMillis()
                    })

                } else {
                    // Nothing is written when the page is empty, so success(null) is pushed
                    // directly onto the subject; subscribers then learn the user has no posted
                    // review instead of waiting for a database change.
                    observable.onNext(Resource.success(null))

                }
            }

            override fun loadData(response: SocialPageResponse<SocialReview>): SocialReview? {
                // Mirrors saveCallResult: the first review of the page, or null for an empty page.
                return if (ValidatorHelper.listSize(response.list) > 0) {
                    response.list[0]
                } else {
                    null
                }

            }

            override fun loadFromDb(): Query<SocialReview?> {
                return reviewBox.query().equal(SocialReview_.vendor_slug, vendorId, StringOrder.CASE_SENSITIVE).build()
            }

            // Among the vendor's stored reviews, returns the one written by the current user.
            // Reviews with a null socialUser never match, and null results when none belongs to
            // that user.
            override fun getItemIfAvailable(item: List<SocialReview>?): SocialReview? {
                if (ValidatorHelper.listSize(item) > 0) {
                    item!!.forEach {
                        // userManager.getUserId(0) is widened to Long so it can be compared with
                        // originId; returning from inside forEach exits getItemIfAvailable with
                        // the first match.
                        if (it.socialUser?.originId == userManager.getUserId(0).toLong()) return it
                    }
                }
                return null
            }

            // True when more than REVIEW_CACHE_TIME milliseconds have passed since time; exactly
            // 600,000 ms still counts as fresh because the test is strictly greater.
            private fun isExpired(time: Long): Boolean {
                return if (System.currentTimeMillis() - time > REVIEW_CACHE_TIME) {
                    true
                } else {
                    false
                }
            }
        }.asObservable()
    }

    /**
     * Wraps commentBody in a ReviewCommentRequest and posts it against reviewId, returning the
     * created comment without storing it.
     */
    fun createVendorComment(reviewId: String, commentBody: String): Observable<Resource<SocialReviewComment>> {
        return object : RxjavaNetworkRequest<SocialReviewComment, SocialReviewComment>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialReviewComment>>> {
                return rxjavaSocialTelvotecService.createReviewComment(userManager.user.bearerToken, reviewId, ReviewCommentRequest(commentBody))
            }

            override fun loadData(response: SocialReviewComment): Resource<SocialReviewComment?>? {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialReviewComment) {

            }
        }.start().asObservable()
    }

    /**
     * Fetches one page of similar vendors around a location; count and page are forwarded as given
     * and the result is not cached.
     */
    fun getSimilarVendorList(
            currentLocation: Location,
            count: Int,
            page: Int
    ): Observable<Resource<SocialVendorListResponse>> {
        return object : RxjavaNetworkRequest<SocialVendorListResponse, SocialVendorListResponse>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialVendorListResponse>>> {
                // Coordinates are sent as their Double string form, so a latitude of 52.52 travels
                // as "52.52".
                return rxjavaSocialTelvotecService.getSimilarVendorsList(userManager.user.bearerToken, currentLocation.latitude.toString(), currentLocation.longitude.toString(), count, page)
            }

            override fun loadData(response: SocialVendorListResponse): Resource<SocialVendorListResponse?>? {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialVendorListResponse) {

            }
        }.start().asObservable()
    }

    /**
     * Loads one review by id straight from the server; unlike sendVendorRate, the result is not
     * put into reviewBox.
     */
    fun getSingleReview(reviewId: String): Observable<Resource<SocialReview>> {
        return object : RxjavaNetworkRequest<SocialReview, SocialReview>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialReview>>> {
                return rxjavaSocialTelvotecService.getSingleReview(userManager.user.bearerToken, reviewId)
            }

            override fun loadData(response: SocialReview): Resource<SocialReview?>? {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialReview) {

            }

        }.start().asObservable()
    }

    /**
     * Combines the user's posted review with the shared upload progress through
     * PostedReviewCombiner. Because imageUploadSubject is seeded in init, a value appears as soon
     * as fetchPostedReview emits, even when no upload has run.
     */
    fun getMySocialReview(vendorCode: String): Observable<Resource<PostedSocialReview?>> {
        val apiObservable = fetchPostedReview(vendorCode)
        return Observable.combineLatest(apiObservable, imageUploadSubject, PostedReviewCombiner(vendorCode))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.diskIO()))
    }

    /**
     * Uploads review images and then submits the rating with the uploaded files attached. Progress
     * is published on the shared imageUploadSubject that getMySocialReview observes.
     */
    fun sendVendorReviewWithImages(

            vendorCode: String,
            socialVendorRateRequest: SocialVendorRateRequest,
            reviewImages: ArrayList<Uri>) {

        // The base class receives the Uris and the shared subject, which is how progress for this
        // upload reaches subscribers of getMySocialReview.
        object : RxJavaNetworkMediaRequest<List<AndroidImage>, SocialAddFile>(applicationContext, appExecutors, reviewImages, imageUploadSubject) {


            /**
             * Each uploaded file id is appended to the request's attachments before sendVendorRate
             * is called, so the rating refers to the files just uploaded.
             */
            override fun saveCallResult(item: SocialAddFile) {
                item.files.forEach {
                    socialVendorRateRequest.attachments.add(it._id)
                }

                sendVendorRate(vendorCode, socialVendorRateRequest)
            }

            /**
             * Each body gets its own form field named by position. For example, three images
             * produce fields file-0, file-1 and file-2, with file names like image0 followed by
             * the current millisecond time and .jpg.
             */
            override fun createCall(listOfBody: List<RequestBody>): Single<Result<TelvoTecResponse<SocialAddFile>>> {
                val parts = java.util.ArrayList<MultipartBody.Part>()
                listOfBody.forEachIndexed { index, requestBody ->
                    parts.add(
                            MultipartBody.Part.createFormData("file-$index", "image${index}${System.currentTimeMillis()}.jpg", requestBody)
                    )
                }
                return rxJavaSocialMediaService.uploadFiles(userManager.user.bearerToken, parts)
            }

            /**
             * The server response is not read here; each original Uri is wrapped in an
             * AndroidImage, so the list keeps the order of reviewImages.
             */
            override fun loadData(response: SocialAddFile?): List<AndroidImage> {
                val imageAndroidList = mutableListOf<AndroidImage>()
                reviewImages.forEach {
                    imageAndroidList.add(
                            AndroidImage(uri = it)

                    )
                }
                return imageAndroidList
            }

        }
    }

    /**
     * Uploads vendor photos one Uri at a time. Each upload is then attached to the vendor through
     * a second request, and progress and outcome are recorded in vendorUploadingImageBox, one row
     * per vendorCode and Uri pair.
     */
    fun sendPhotos(
            vendorCode: String,
            reviewImages: ArrayList<Uri>) {
        // This local subject shadows the repository's imageUploadSubject, so progress from these
        // uploads never reaches getMySocialReview.
        reviewImages.forEach { imageUri ->
            val imageUploadSubject = BehaviorSubject.create<ProgressResource<SocialAddFile>>()
            object : RxJavaNetworkBoundResourceMediaRequest<SocialAddFile, SocialAddFile>(applicationContext, appExecutors, imageUri, imageUploadSubject) {

                // Every single-image request uses the form field file-1, since each request
                // carries exactly one part.
                override fun createCall(body: RequestBody): Single<Result<TelvoTecResponse<SocialAddFile?>?>> {
                    val requestBodyList = ArrayList<MultipartBody.Part>()
                    requestBodyList.add(
                            MultipartBody.Part.createFormData("file-1", "image${System.currentTimeMillis()}.jpg", body)
                    )

                    // The cast only adjusts nullability in the generic type the base class
                    // expects; generics are erased at runtime, so no check is performed.
                    @Suppress("UNCHECKED_CAST")
                    return rxJavaSocialMediaService.uploadFiles(userManager.user.bearerToken, requestBodyList) as Single<Result<TelvoTecResponse<SocialAddFile?>?>>
                }

                override fun loadData(response: SocialAddFile?): SocialAddFile? {
                    return response
                }

                override fun saveCallResult(item: SocialAddFile) {
                    // Second step, started once the upload succeeds: it tells the server to attach
                    // the uploaded file to the vendor.
                    object : RxjavaNetworkRequest<SocialVendorPictureResponse, SocialVendorPictureResponse>(appExecutors) {
                        override fun createCall(): Single<Result<TelvoTecResponse<SocialVendorPictureResponse>>> {
                            val request = SocialVendorPhotosRequest().apply {
                                // Only the first returned file id is sent, matching the single
                                // part uploaded above.
                                files.add(item.files[0]._id)
                            }
                            return rxjavaSocialTelvotecService.sendVendorPhotos(userManager.user.bearerToken, vendorCode, request)
                        }

                        override fun loadData(response: SocialVendorPictureResponse): Resource<SocialVendorPictureResponse?>? {
                            return Resource.success(response)
                        }

                        override fun saveCallResult(item2: SocialVendorPictureResponse) {
                            // Looks up the progress row for this vendor and Uri. When found, it
                            // records the server path, percentage 1f and status 1; otherwise a
                            // fresh row is inserted with an empty path and the same completed
                            // values.
                            val vendorUploadImage = vendorUploadingImageBox.query().equal(VendorUploadingImage_.vendorCode, vendorCode, StringOrder.CASE_SENSITIVE)
                                    .equal(VendorUploadingImage_.uriString, imageUri.toString(), StringOrder.CASE_SENSITIVE).build().findFirst()
                            if (vendorUploadImage != null) {
                                vendorUploadImage.apply {
                                    path = item.files[0].pathUrl
                                    percentage = 1f
                                    status = 1
                                    updatedAt = System.currentTimeMillis()
                                }.also {
                                    vendorUploadingImageBox.put(it)
                                }
                            } else {
                                // Inserted rows keep the path empty because this branch stores no
                                // server path.
                                vendorUploadingImageBox.put(VendorUploadingImage(vendorCode, imageUri.toString(), "", 1f, 1, System.currentTimeMillis()))
                            }
                        }
                    }.start()
                }

                // Called during the upload with the current percentage. It updates the matching
                // row, or inserts one, with status 3, so the completion step later finds and
                // overwrites the same row.
                override fun progressLoading(data: Uri, percentage: Float) {
                    val vendorUploadImage = vendorUploadingImageBox.query().equal(VendorUploadingImage_.vendorCode, vendorCode, StringOrder.CASE_SENSITIVE)
                            .equal(VendorUploadingImage_.uriString, imageUri.toString(), StringOrder.CASE_SENSITIVE).build().findFirst()
                    if (vendorUploadImage != null) {
                        vendorUploadImage.apply {
                            this.percentage = percentage
                            status = 3
                            updatedAt = System.currentTimeMillis()
                        }.also {
                            vendorUploadingImageBox.put(it)
                        }
                    } else {
                        // A new row stores the Uri passed to this callback, while the lookup above
                        // matches on the loop's imageUri; both come from the same upload.
                        vendorUploadingImageBox.put(VendorUploadingImage(vendorCode, data.toString(), "", percentage, 3, System.currentTimeMillis()))
                    }
                }

            }
        }
    }

    /**
     * Holder emitted by getMySocialReview that pairs the posted-review resource with the upload
     * progress. The upload field stays null when the upload side reports success.
     */
    data class PostedSocialReview(var observableSocialReview: Resource<SocialReview?>? = null, var observableVendorReviewImages: ProgressResource<List<AndroidImage>>? = null)

    // status: 1 = success, 2 = error, 3 = loading
    private class PostedReviewCombiner(private val vendorCode: String) : BiFunction<Resource<SocialReview?>?, ProgressResource<List<AndroidImage>>, Resource<PostedSocialReview?>> {
        /**
         * Plugs combine into RxJava's BiFunction: t is the posted review and u is the upload
         * progress.
         */
        override fun apply(t: Resource<SocialReview?>, u: ProgressResource<List<AndroidImage>>): Resource<PostedSocialReview?> {
            return combine(t, u)
        }

        /**
         * Which side decides the outcome depends on the upload status.
         */
        fun combine(fromDbOrApi: Resource<SocialReview?>, listOfOnBoardSocialReview: ProgressResource<List<AndroidImage>>): Resource<PostedSocialReview?> {
            // When the upload side is in success, including the success(null) seeded in init, the
            // result takes the review's status and omits upload data.
            if (listOfOnBoardSocialReview.status == Resource.SUCCESS) {
                Timber.e("vendor review result with vendorCode: %s", vendorCode)
                return when (fromDbOrApi.status) {
                    Resource.SUCCESS -> {
                        Resource.success(PostedSocialReview(fromDbOrApi))
                    }
                    Resource.ERROR -> {
                        Resource.error(fromDbOrApi.getMessage(null), PostedSocialReview(fromDbOrApi))
                    }
                    Resource.LOADING -> {
                        Resource.loading(PostedSocialReview(fromDbOrApi))
                    }
                    else -> {
                        Resource.error(fromDbOrApi.getMessage(null), PostedSocialReview(fromDbOrApi))
                    }
                }
            } else {
                // While an upload is loading or failed, its status drives the result and the
                // progress is attached. For example, upload LOADING at 0.4 with a successful
                // review yields loading holding both; the error message still comes from the
                // review resource.
                Timber.e("percentage: %s", listOfOnBoardSocialReview.percentage)
                return when (listOfOnBoardSocialReview.status) {
                    Resource.SUCCESS -> {
                        Resource.success(PostedSocialReview(fromDbOrApi, listOfOnBoardSocialReview))
                    }
                    Resource.ERROR -> {
                        Resource.error(
                                fromDbOrApi.getMessage(null),
                                PostedSocialReview(fromDbOrApi, listOfOnBoardSocialReview)
                        )
                    }
                    Resource.LOADING -> {
                        Resource.loading(
                                PostedSocialReview(fromDbOrApi, listOfOnBoardSocialReview)
                        )
                    }
                    else -> {
                        Resource.error(
                                fromDbOrApi.getMessage(null),
                                PostedSocialReview(fromDbOrApi, listOfOnBoardSocialReview)
                        )
                    }
                }
            }
        }

    }

    /**
     * Sends the like request and ignores the server's string reply.
     */
    fun likeReview(reviewId: String): Observable<Resource<Boolean>> {

        return object : RxjavaNetworkRequest<Boolean, String>(appExecutors) {

            override fun saveCallResult(item: String) {

            }

            override fun createCall(): Single<Result<TelvoTecResponse<String>>> {
                return rxjavaSocialTelvotecService.likeReview(userManager.user.bearerToken, reviewId)
            }

            /**
             * Emits true as the review's new liked state once the request succeeds.
             */
            override fun loadData(response: String): Resource<Boolean?>? {
                return Resource.success(true)
            }

        }.start().asObservable()
    }


    /**
     * Counterpart of likeReview; the stream emits false after a successful unlike, which callers
     * can read as the new liked state.
     */
    fun unLikeReview(reviewId: String): Observable<Resource<Boolean>> {
        return object : RxjavaNetworkRequest<Boolean, String>(appExecutors) {

            override fun saveCallResult(item: String) {

            }

            override fun createCall(): Single<Result<TelvoTecResponse<String>>> {
                return rxjavaSocialTelvotecService.unlikeReview(userManager.user.bearerToken, reviewId)
            }

            override fun loadData(response: String): Resource<Boolean?>? {
                return Resource.success(false)
            }

        }.start().asObservable()
    }
    /**
     * Fetches a review's comments and exposes only the comments list from the response; nothing is
     * cached.
     */
    fun getReviewCommentList(reviewId: String): Observable<Resource<ArrayList<SocialReviewComment>>> {
        return object : RxjavaNetworkRequest<ArrayList<SocialReviewComment>, SocialReviewCommentListResponse>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialReviewCommentListResponse>>> {
                return rxjavaSocialTelvotecService.getReviewCommentList(userManager.user.bearerToken, reviewId)
            }

            override fun loadData(response: SocialReviewCommentListResponse): Resource<ArrayList<SocialReviewComment>?>? {
                return Resource.success(response.comments)
            }

            override fun saveCallResult(item: SocialReviewCommentListResponse) {

            }
        }.start().asObservable()
    }

    /**
     * Pages through a vendor's pictures, with page defaulting to 0 while pageSize must always be
     * given.
     */
    fun getVendorPictureList(vendorId: String, page: Int = 0, pageSize: Int): Observable<Resource<SocialPageResponse<SocialPicture>>> {
        return object : RxjavaNetworkRequest<SocialPageResponse<SocialPicture>, SocialPageResponse<SocialPicture>>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialPageResponse<SocialPicture>>>> {
                // Both values are sent as strings in a query map; for example, page 2 and pageSize
                // 20 become {page=2, pageSize=20}.
                val map = HashMap<String, String>().also {
                    it["page"] = page.toString()
                    it["pageSize"] = pageSize.toString()
                }
                return rxjavaSocialTelvotecService.getVendorPictureList(userManager.user.bearerToken, vendorId, map)
            }

            override fun saveCallResult(item: SocialPageResponse<SocialPicture>) {
            }

            override fun loadData(response: SocialPageResponse<SocialPicture>): Resource<SocialPageResponse<SocialPicture>?>? {
                return Resource.success(response)
            }
        }.start().asObservable()
    }

    /**
     * Runs a vendor search using the parameter map that socialVendorSearchRequest builds,
     * returning the page without storing it.
     */
    fun getFilteredVendorList(
            socialVendorSearchRequest: SocialVendorSearchRequest
    ): Observable<Resource<SocialPageResponse<SocialVendor>>> {
        return object : RxjavaNetworkRequest<SocialPageResponse<SocialVendor>, SocialPageResponse<SocialVendor>>(appExecutors) {

            override fun saveCallResult(item: SocialPageResponse<SocialVendor>) {

            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialPageResponse<SocialVendor>>>> {
                return rxjavaSocialTelvotecService.getSocialSearchList(userManager.user.bearerToken, socialVendorSearchRequest.getParameters())
            }

            override fun loadData(response: SocialPageResponse<SocialVendor>): Resource<SocialPageResponse<SocialVendor>?>? {
                return Resource.success(response)
            }

        }.start().asObservable()
    }

    /**
     * Streams cuisines from ObjectBox. Since shouldFetchFromNetwork is always true, a subscription
     * also triggers a request, and a successful response replaces the stored list.
     */
    fun getCuisines(): Observable<Resource<List<SocialSearchCuisine>>> {
        return object : ObjectBoxNetworkBoundResourceList<SocialSearchCuisine, SocialPageResponse<SocialSearchCuisine>>(BehaviorSubject.create()) {
            override fun shouldFetchFromNetwork(data: List<SocialSearchCuisine>?): Boolean {
                return true
            }

            override fun createCall(itemsFromDb: List<SocialSearchCuisine>?): Single<Result<TelvoTecResponse<SocialPageResponse<SocialSearchCuisine>>>> {
                return rxjavaSocialTelvotecService.getSocialSearchCuisines(userManager.user.bearerToken)
            }

            /**
             * Records the save time under CACHE_TIME_GET_SOCIAL_SEARCH_CUISINE_LIST; apply writes
             * the preference asynchronously.
             */
            override fun saveCallResult(item: SocialPageResponse<SocialSearchCuisine>) {
                sharedPreferences.edit().putLong(CACHE_TIME_GET_SOCIAL_SEARCH_CUISINE_LIST, System.currentTimeMillis())
                        .apply()
                // Clearing before the put makes the box hold exactly the latest server list, so
                // cuisines the server no longer returns disappear.
                socialSearchCuisineBox.removeAll()
                socialSearchCuisineBox.put(item.list)
            }

            /**
             * An unfiltered query returns every stored cuisine.
             */
            override fun loadFromDb(): Query<SocialSearchCuisine?> {
                return socialSearchCuisineBox.query().build()
            }

        }.asObservable()
    }

    /**
     * Sends a picture like and emits true on success; the PictureLikeResponse body is not read.
     */
    fun likePicture(pictureId: String): Observable<Resource<Boolean>> {
        return object : RxjavaNetworkRequest<Boolean, PictureLikeResponse>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<PictureLikeResponse>>> {
                return rxjavaSocialTelvotecService.likePicture(userManager.user.bearerToken, pictureId)
            }

            override fun loadData(response: PictureLikeResponse): Resource<Boolean?>? {
                return Resource.success(true)
            }

            override fun saveCallResult(item: PictureLikeResponse) {
            }
        }.start().asObservable()
    }

    /**
     * Sends a picture unlike and emits false on success, mirroring likePicture.
     */
    fun unlikePicture(pictureId: String): Observable<Resource<Boolean>> {
        return object : RxjavaNetworkRequest<Boolean, PictureLikeResponse>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<PictureLikeResponse>>> {
                return rxjavaSocialTelvotecService.unlikePicture(userManager.user.bearerToken, pictureId)
            }

            override fun loadData(response: PictureLikeResponse): Resource<Boolean?>? {
                return Resource.success(false)
            }

            override fun saveCallResult(item: PictureLikeResponse) {
            }
        }.start().asObservable()
    }
}
