/*
 * Declares the social REST endpoints as a Retrofit interface; each method builds one HTTP request
 * from an Authorization header value plus path, query or body arguments. Retrofit supplies the
 * implementation, and each subscription to the returned Single sends a new request. Because the
 * Single emits a Result, non-2xx responses and I/O errors arrive inside the Result instead of
 * through onError, and the payload sits inside the TelvoTecResponse wrapper. Several endpoints
 * come in pairs, either sharing one path split by HTTP method or using two POST paths.
 */
package com.syvarex.android.api

import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.api.social.request.ReviewCommentRequest
import com.syvarex.android.api.social.request.SocialEditProfileRequest
import com.syvarex.android.api.social.request.SocialFollowingStatusRequest
import com.syvarex.android.api.social.request.SocialVendorPhotosRequest
import com.syvarex.android.api.social.request.SocialVendorRateRequest
import com.syvarex.android.api.social.response.CheckInResult
import com.syvarex.android.api.social.response.PictureLikeResponse
import com.syvarex.android.api.social.response.SocialAddFollowing
import com.syvarex.android.api.social.response.SocialGetSocialUserResponse
import com.syvarex.android.api.social.response.SocialGetUser
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.api.social.response.SocialReviewCommentListResponse
import com.syvarex.android.api.social.response.SocialTimelineResponse
import com.syvarex.android.api.social.response.SocialVendorDetailsResponse
import com.syvarex.android.api.social.response.SocialVendorPictureResponse
import com.syvarex.android.model.social.SocialPicture
import com.syvarex.android.model.social.SocialReview
import com.syvarex.android.model.social.SocialReviewComment
import com.syvarex.android.model.social.SocialSearchCuisine
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendorListResponse

import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths that begin with a slash resolve against the host root of the base URL. The four that do
 * not begin with a slash (getPostedReviewByVendorSlug, likeReview, sendVendorPhotos, unlikeReview)
 * resolve relative to the base URL's path instead.
 */
interface RxJavaSocialTelvoTecService {

  /**
   * Shares its path with removeUserFromFollowList: POST adds the user and DELETE removes it, and
   * both return SocialAddFollowing. Retrofit URL-encodes the username into the path segment.
   */
  @POST("/user/following/{username}")
  fun addUserToFollowList(
      @Header("Authorization") bearerToken: String,
      @Path("username") username: String
  ): Single<Result<TelvoTecResponse<SocialAddFollowing>>>

  /**
   * Pairs with removeCheckInVendor on the same path, POST here and DELETE there, and both yield
   * CheckInResult.
   */
  @POST("/vendor/checkin/{vendorId}")
  fun checkInVendor(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String
  ): Single<Result<TelvoTecResponse<CheckInResult>>>

  /**
   * The comment text travels as a serialized ReviewCommentRequest body, and the created
   * SocialReviewComment comes back. getReviewCommentList reads from the same path with GET.
   */
  @POST("/vendor/review/comment/{reviewId}")
  fun createReviewComment(
      @Header("Authorization") bearerToken: String,
      @Path("reviewId") reviewId: String,
      @Body reviewCommentRequest: ReviewCommentRequest
  ): Single<Result<TelvoTecResponse<SocialReviewComment>>>

  /**
   * Sends no body and no path argument, so only the token identifies whose picture is removed. The
   * updated SocialUser is returned.
   */
  @DELETE("/user/picture")
  fun deleteProfilePhoto(
      @Header("Authorization") bearerToken: String
  ): Single<Result<TelvoTecResponse<SocialUser>>>

  /**
   * Latitude and longitude go into the path as strings in whatever form the caller passes them.
   * For example, lat "52.5", longitude "13.4", page 0 and pageSize 20 give
   * /vendor/geo/52.5/13.4?page=0&pageSize=20.
   */
  @GET("/vendor/geo/{lat}/{long}")
  fun getSimilarVendorsList(
      @Header("Authorization") bearerToken: String,
      @Path("lat") lat: String,
      @Path("long") longitude: String,
      @Query("page") page: Int,
      @Query("pageSize") pageSize: Int
  ): Single<Result<TelvoTecResponse<SocialVendorListResponse>>>

  /**
   * Carries no username, so the feed is chosen by the token alone. getTimelineInfo names a user in
   * the path instead, and both parse into SocialTimelineResponse.
   */
  @GET("/user/feed")
  fun getFeedInfo(
      @Header("Authorization") bearerToken: String
  ): Single<Result<TelvoTecResponse<SocialTimelineResponse>>>

  /**
   * Returns one page of the named user's followers, selected by the page query parameter.
   * getMyFollower is the variant with no username.
   */
  @GET("/user/follower/{username}")
  fun getFollower(
      @Header("Authorization") bearerToken: String,
      @Path("username") username: String,
      @Query("page") page: Int
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialUser>>>>

  /**
   * Same shape as getFollower but lists the accounts the named user follows. It shares its path
   * with the follow and unfollow endpoints and is told apart from them by the GET method.
   */
  @GET("/user/following/{username}")
  fun getFollowing(
      @Header("Authorization") bearerToken: String,
      @Path("username") username: String,
      @Query("page") page: Int
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialUser>>>>

  /**
   * The usernames travel in the SocialFollowingStatusRequest body, which copies each following's
   * username in list order. The reply is a map from String to Boolean.
   */
  @POST("/user/following/status")
  fun getFollowingStatus(
      @Header("Authorization") bearerToken: String,
      @Body socialFollowingStatusRequest: SocialFollowingStatusRequest
  ): Single<Result<TelvoTecResponse<Map<String, Boolean>>>>

  /**
   * With no username in the path, only the token decides whose followers are paged.
   */
  @GET("/user/follower")
  fun getMyFollower(
      @Header("Authorization") bearerToken: String,
      @Query("page") page: Int
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialUser>>>>

  /**
   * With no username in the path, only the token decides whose followings are paged.
   */
  @GET("/user/following")
  fun getMyFollowing(
      @Header("Authorization") bearerToken: String,
      @Query("page") page: Int
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialUser>>>>

  /**
   * The vendor id fills the path, and the result is a page of SocialReview.
   */
  @GET("vendor/review/user/{vendorId}")
  fun getPostedReviewByVendorSlug(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialReview>>>>

  @GET("/vendor/review/comment/{reviewId}")
  fun getReviewCommentList(
      @Header("Authorization") bearerToken: String,
      @Path("reviewId") reviewId: String
  ): Single<Result<TelvoTecResponse<SocialReviewCommentListResponse>>>

  /**
   * Returns the review by id as one SocialReview, not wrapped in a page.
   */
  @GET("/vendor/review/single/{reviewId}")
  fun getSingleReview(
      @Header("Authorization") bearerToken: String,
      @Path("reviewId") reviewId: String
  ): Single<Result<TelvoTecResponse<SocialReview>>>

  /**
   * Sends only the token and no page parameter, and receives one page of SocialSearchCuisine.
   */
  @GET("/cuisine")
  fun getSocialSearchCuisines(
      @Header("Authorization") bearerToken: String
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialSearchCuisine>>>>

  /**
   * Each map entry becomes one query parameter, URL-encoded by Retrofit, in the map's iteration
   * order. An empty map sends a bare /vendor/search.
   */
  @GET("/vendor/search")
  fun getSocialSearchList(
          @Header("Authorization") bearerToken: String,
          @QueryMap queries: Map<String, String>
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialVendor>>>>


  /**
   * Fetches another user by username as SocialGetSocialUserResponse. getSocialUserProfile fetches
   * the token's own profile as the different type SocialGetUser.
   */
  @GET("/user/get/{username}")
  fun getSocialUser(
      @Header("Authorization") bearerToken: String,
      @Path("username") username: String
  ): Single<Result<TelvoTecResponse<SocialGetSocialUserResponse>>>

  @GET("/user/get")
  fun getSocialUserProfile(
      @Header("Authorization") bearerToken: String
  ): Single<Result<TelvoTecResponse<SocialGetUser>>>

  /**
   * The same slug can load either this SocialVendor or the SocialVendorDetailsResponse from
   * getSocialVendorWithMoreDetails, which uses the shorter /vendor/{slug} path.
   */
  @GET("/vendor/normal/{slug}")
  fun getSocialVendor(
      @Header("Authorization") bearerToken: String,
      @Path("slug") slagId: String
  ): Single<Result<TelvoTecResponse<SocialVendor>>>

  @GET("/vendor/{slug}")
  fun getSocialVendorWithMoreDetails(
      @Header("Authorization") bearerToken: String,
      @Path("slug") slagId: String
  ): Single<Result<TelvoTecResponse<SocialVendorDetailsResponse>>>

  @GET("/user/timeline/{username}")
  fun getTimelineInfo(
      @Header("Authorization") bearerToken: String,
      @Path("username") username: String
  ): Single<Result<TelvoTecResponse<SocialTimelineResponse>>>

  /**
   * The vendor id fills the path and the map supplies every query parameter. The result is a page
   * of SocialPicture.
   */
  @GET("/vendor/picture/{vendorId}")
  fun getVendorPictureList(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String,
      @QueryMap queries: Map<String, String>
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialPicture>>>>

  /**
   * The query string is fixed in the template, so every call requests page 0 and the caller cannot
   * choose another page. The slash before the question mark is part of the URL sent.
   */
  @GET("/vendor/review/{vendorId}/?page=0")
  fun getVendorReviewList(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String
  ): Single<Result<TelvoTecResponse<SocialPageResponse<SocialReview>>>>

  /**
   * Liking and unliking a picture are both POSTs on separate paths, and both return
   * PictureLikeResponse.
   */
  @POST("/vendor/picture/like/{pictureId}")
  fun likePicture(
      @Header("Authorization") bearerToken: String,
      @Path("pictureId") pictureId: String
  ): Single<Result<TelvoTecResponse<PictureLikeResponse>>>

  /**
   * The payload is a plain String, as it is for unlikeReview and the vendor like and unlike calls.
   */
  @POST("vendor/review/like/{reviewId}")
  fun likeReview(
      @Header("Authorization") bearerToken: String,
      @Path("reviewId") reviewId: String
  ): Single<Result<TelvoTecResponse<String>>>

  /**
   * likeVendor and unLikeVendor use separate POST paths. The check-in pair differs: it splits one
   * path by POST and DELETE.
   */
  @POST("/vendor/like/{vendorId}")
  fun likeVendor(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String
  ): Single<Result<TelvoTecResponse<String>>>

  @DELETE("/vendor/checkin/{vendorId}")
  fun removeCheckInVendor(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String
  ): Single<Result<TelvoTecResponse<CheckInResult>>>

  @DELETE("/user/following/{username}")
  fun removeUserFromFollowList(
      @Header("Authorization") bearerToken: String,
      @Path("username") username: String
  ): Single<Result<TelvoTecResponse<SocialAddFollowing>>>

  /**
   * The photos go in the SocialVendorPhotosRequest JSON body, not as multipart parts as in
   * uploadFiles.
   */
  @POST("vendor/picture/{vendorCode}")
  fun sendVendorPhotos(
          @Header("Authorization") bearerToken: String,
          @Path("vendorCode") vendorCode: String,
          @Body socialVendorPhotosRequest: SocialVendorPhotosRequest
  ): Single<Result<TelvoTecResponse<SocialVendorPictureResponse>>>

  /**
   * Posts a SocialVendorRateRequest for the vendor slug and returns the resulting SocialReview,
   * the same type that getSingleReview loads.
   */
  @POST("/vendor/review/{slug}")
  fun sendVendorRate(
      @Header("Authorization") bearerToken: String,
      @Path("slug") slagId: String,
      @Body socialVendorRateRequest: SocialVendorRateRequest
  ): Single<Result<TelvoTecResponse<SocialReview>>>

  @POST("/vendor/unlike/{vendorId}")
  fun unLikeVendor(
      @Header("Authorization") bearerToken: String,
      @Path("vendorId") vendorId: String
  ): Single<Result<TelvoTecResponse<String>>>

  @POST("/vendor/picture/unlike/{pictureId}")
  fun unlikePicture(
      @Header("Authorization") bearerToken: String,
      @Path("pictureId") pictureId: String
  ): Single<Result<TelvoTecResponse<PictureLikeResponse>>>

  @POST("vendor/review/unlike/{reviewId}")
  fun unlikeReview(
      @Header("Authorization") bearerToken: String,
      @Path("reviewId") reviewId: String
  ): Single<Result<TelvoTecResponse<String>>>

  /**
   * Serializes SocialEditProfileRequest as the body; its fields are nullable and default to null.
   * The updated SocialUser comes back.
   */
  @POST("/user/update")
  fun updateSocialUserProfile(
      @Header("Authorization") bearerToken: String,
      @Body socialEditProfileRequest: SocialEditProfileRequest
  ): Single<Result<TelvoTecResponse<SocialUser>>>
}
