/*
 * Manages the signed-in user's social profile and follow relationships by pairing service calls
 * with an ObjectBox cache. Profile lookups use network-bound resources that read SocialUser rows
 * first and then decide whether to refetch. Profile edits and photo deletion call the service
 * directly and store the user it returns. Follow state is kept per username in SocialMyFollowing
 * rows, which saveFollowStatus upserts after follow and unfollow calls, own-following pages and
 * status lookups. Picture changes are pushed to observableProfilePicture, which upload progress
 * and cached-user updates share.
 */
package com.syvarex.android.repository

import android.app.Application
import android.net.Uri
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.ObjectBoxNetworkBoundResourceList
import com.syvarex.android.api.ObjectBoxNetworkBoundResourceSingle
import com.syvarex.android.api.ProgressResource
import com.syvarex.android.api.RxJavaNetworkMediaRequest
import com.syvarex.android.api.RxJavaSocialMediaService
import com.syvarex.android.api.RxJavaSocialTelvoTecService
import com.syvarex.android.api.RxjavaNetworkRequest
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.response.TelvoTecResponse
import com.syvarex.android.api.social.request.SocialAddFile
import com.syvarex.android.api.social.request.SocialEditProfileRequest
import com.syvarex.android.api.social.request.SocialFollowingStatusRequest
import com.syvarex.android.api.social.response.SocialAddFollowing
import com.syvarex.android.api.social.response.SocialGetSocialUserResponse
import com.syvarex.android.api.social.response.SocialGetUser
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.api.social.response.SocialTimelineResponse
import com.syvarex.android.db.TelvotecDatabase
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialImageFile
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialMyFollowing_
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.SocialUser_
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder.StringOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.adapter.rxjava2.Result

/**
 * Singleton, so the boxes and the picture subject are shared by every caller. Each public method
 * builds a one-off anonymous request object. The ObjectBox-bound ones return asObservable()
 * directly, while the RxjavaNetworkRequest ones call start() first.
 */
@Singleton
class SocialProfileRepository @Inject constructor(
        val applicationContext: Application,
        val appExecutors: AppExecutors,
        val db: TelvotecDatabase,
        val rxJavaSocialTelvotecService: RxJavaSocialTelvoTecService,
        val rxJavaSocialMediaService: RxJavaSocialMediaService,
        val userManager: UserManager,
        val boxStore: BoxStore
) {
    /**
     * Profile freshness window in milliseconds: 1000 * 60 = 60,000, or one minute, compared
     * against SocialUser.updatedAt.
     */
    val profileCacheTime: Int = 1000 * 60;
    /**
     * Follow-status freshness window: 1000 * 60 * 5 = 300,000 ms, or five minutes, compared
     * against SocialMyFollowing.updatedAt.
     */
    val myFollowingCacheTime: Int = 1000 * 60 * 5;

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a screen that subscribes
     * late still sees the current picture or upload progress.
     */
    val observableProfilePicture: BehaviorSubject<ProgressResource<SocialImageFile>> = BehaviorSubject.create()
    private val userBox: Box<SocialUser> = boxStore.boxFor(SocialUser::class.java)
    private val followingBox: Box<SocialMyFollowing> = boxStore.boxFor(SocialMyFollowing::class.java)

    /**
     * The cached row is looked up by originId, but the service call sends only the bearer token.
     * The fetched user is whatever the server returns for that token.
     */
    fun getSocialUserProfile(originId: Long): Observable<Resource<SocialUser>> {
        return object : ObjectBoxNetworkBoundResourceSingle<SocialUser, SocialGetUser>(BehaviorSubject.create()) {
            override fun loadFromDb(): Query<SocialUser> {
                return userBox.query().equal(SocialUser_.originId, originId).build()
            }

            /**
             * Always refetches, so the cached row is only an interim value until the response
             * arrives.
             */
            override fun shouldFetchFromNetwork(data: SocialUser?): Boolean {
                return true
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialGetUser>>> {
                return rxJavaSocialTelvotecService.getSocialUserProfile(userManager.user.bearerToken)
            }

            /**
             * Goes through cacheSocialUser rather than storeSocialUser, so the profile picture
             * subject is also updated.
             */
            override fun saveCallResult(item: SocialGetUser) {
                cacheSocialUser(item.socialSession.socialUser)

            }

            override fun loadData(response: SocialGetUser): SocialUser {
                return response.socialSession.socialUser
            }

        }.asObservable()
    }

    /**
     * Looks a user up by exact, case-sensitive username and refetches only when the cached copy is
     * older than profileCacheTime.
     */
    fun getSocialUser(username: String): Observable<Resource<SocialUser>> {
        return object : ObjectBoxNetworkBoundResourceSingle<SocialUser, SocialGetSocialUserResponse>(BehaviorSubject.create()) {
            override fun shouldFetchFromNetwork(data: SocialUser?): Boolean {
                // A missing row or a null updatedAt becomes 0. For example, now - 0 is far above
                // 60,000, so it fetches. A row saved 30,000 ms ago gives 30,000 > 60,000, which is
                // false, so the cache is used.
                return isCacheExpired(data?.updatedAt ?: 0L)
            }

            override fun loadFromDb(): Query<SocialUser> {
                return userBox.query().equal(SocialUser_.username, username, StringOrder.CASE_SENSITIVE).build()
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialGetSocialUserResponse>>> {
                return rxJavaSocialTelvotecService.getSocialUser(userManager.user.bearerToken, username)
            }

            override fun saveCallResult(item: SocialGetSocialUserResponse) {
                // Only the followStatus entry whose key equals this user's username is stored. The
                // `== true` check turns a null value into false.
                for (entry in item.followStatus)
                    if (item.user.username == entry.key)
                        saveFollowStatus(item.user.username, item.followStatus[entry.key] == true)
                // Uses storeSocialUser, not cacheSocialUser, so viewing another user's profile
                // does not touch observableProfilePicture.
                storeSocialUser(item.user)
            }

            override fun loadData(response: SocialGetSocialUserResponse): SocialUser {
                return response.user
            }

            private fun isCacheExpired(savedAt: Long): Boolean {
                return (System.currentTimeMillis() - savedAt) > profileCacheTime
            }

        }.asObservable()
    }

    /**
     * Sends the edit and, on success, stores the returned user and emits its picture. The profile
     * picture upload also calls this in its saveCallResult.
     */
    fun updateSocialUser(socialEditProfileRequest: SocialEditProfileRequest): Observable<Resource<SocialUser>> {


        return object : RxjavaNetworkRequest<SocialUser, SocialUser>(appExecutors) {
            override fun createCall(): Single<Result<TelvoTecResponse<SocialUser>>> {
                return rxJavaSocialTelvotecService.updateSocialUserProfile(
                        userManager.user.bearerToken,
                        socialEditProfileRequest)
            }

            override fun loadData(response: SocialUser): Resource<SocialUser> {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialUser) {
                cacheSocialUser(item)
            }
        }.start().asObservable()

    }

    /**
     * uri must not be null, because `!!` throws a NullPointerException before any request is
     * built. Progress and the final image are delivered through observableProfilePicture, not
     * through a return value.
     */
    fun uploadProfilePicture(uri: Uri?) {
        val listOfUri: ArrayList<Uri> = arrayListOf()
        listOfUri.add(uri!!)

        object : RxJavaNetworkMediaRequest<SocialImageFile, SocialAddFile>(applicationContext, appExecutors, listOfUri, observableProfilePicture) {

            // Each body becomes a form part named "file-i" with a name built from "image", the
            // index and the current time, plus ".jpg".
            override fun createCall(listOfBody: List<RequestBody>): Single<Result<TelvoTecResponse<SocialAddFile>>> {
                var listOfMultipart: ArrayList<MultipartBody.Part> = arrayListOf()

                for (i in 0 until listOfBody.size) {

                    listOfMultipart.add(MultipartBody.Part.createFormData("file-$i",
                            "image$i" + System.currentTimeMillis() + ".jpg", listOfBody[0]))
                }
                return rxJavaSocialMediaService.uploadFiles(userManager.user.bearerToken, listOfMultipart)
            }

            // Pairs the first uploaded file from the response with the local uri. A null response
            // or a null files list gives null for the server file.
            override fun loadData(response: SocialAddFile?): SocialImageFile {
                return SocialImageFile(response?.files?.get(0), uri, null)

            }

            // Links the first uploaded file's id to the profile. That request's Observable is
            // dropped here, so its result reaches observers only through cacheSocialUser and the
            // picture subject.
            override fun saveCallResult(item: SocialAddFile) {
                updateSocialUser(SocialEditProfileRequest(picture = item.files[0]._id))

            }

        }

    }

    /**
     * The default empty username is passed to the service unchanged. Timeline data is returned to
     * the caller and not cached.
     */
    fun getTimelineInfo(username: String = ""): Observable<Resource<SocialTimelineResponse>> {

        return object : RxjavaNetworkRequest<SocialTimelineResponse, SocialTimelineResponse>(appExecutors) {
            override fun loadData(response: SocialTimelineResponse): Resource<SocialTimelineResponse> {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialTimelineResponse) {
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialTimelineResponse>>> {
                return rxJavaSocialTelvotecService.getTimelineInfo(userManager.user.bearerToken, username)
            }

        }.start().asObservable()
    }

    /**
     * Returns the feed for the token's user and stores nothing locally.
     */
    fun getFeedInfo(): Observable<Resource<SocialTimelineResponse>> {

        return object : RxjavaNetworkRequest<SocialTimelineResponse, SocialTimelineResponse>(appExecutors) {
            override fun loadData(response: SocialTimelineResponse): Resource<SocialTimelineResponse> {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialTimelineResponse) {
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialTimelineResponse>>> {
                return rxJavaSocialTelvotecService.getFeedInfo(userManager.user.bearerToken)
            }

        }.start().asObservable()
    }

    /**
     * A null username requests the signed-in user's own following list, and any other value
     * requests that user's list, one page at a time.
     */
    fun getFollowing(username: String?, page: Int): Observable<Resource<SocialPageResponse<SocialUser>>> {

        return object : RxjavaNetworkRequest<SocialPageResponse<SocialUser>, SocialPageResponse<SocialUser>>(appExecutors) {
            override fun loadData(response: SocialPageResponse<SocialUser>): Resource<SocialPageResponse<SocialUser>> {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialPageResponse<SocialUser>) {
                // Only the caller's own following list shows whom the caller follows, so only then
                // is every user on the page marked as followed. A page with two users gives two
                // rows with followStatus true.
                if (username == null)
                    markUsersFollowed(item.list)
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialPageResponse<SocialUser>>>> {
                return if (username == null)
                    rxJavaSocialTelvotecService.getMyFollowing(userManager.user.bearerToken, page)
                else
                    rxJavaSocialTelvotecService.getFollowing(userManager.user.bearerToken, username, page)

            }

        }.start().asObservable()
    }

    /**
     * Writes one upsert per user. Repeated usernames update the same row.
     */
    private fun markUsersFollowed(list: List<SocialUser>) {
        for (user in list)
            saveFollowStatus(user.username, true)


    }

    /**
     * On success the row is set to followed. The emitted value is always true and never read from
     * the response.
     */
    fun addFollowing(username: String): Observable<Resource<Boolean>> {
        return object : RxjavaNetworkRequest<Boolean, SocialAddFollowing>(appExecutors) {
            override fun loadData(response: SocialAddFollowing): Resource<Boolean> {
                return Resource.success(true)
            }

            override fun saveCallResult(item: SocialAddFollowing) {
                saveFollowStatus(username, true)
            }

            /**
             * On failure the stored status is written back unchanged, which refreshes its
             * updatedAt. With no row, it creates one with followStatus false.
             */
            override fun onError(errorMessage: String?, item: SocialAddFollowing?) {
                saveFollowStatus(username, followingBox.query().equal(SocialMyFollowing_.username, username, StringOrder.CASE_SENSITIVE).build().findFirst()?.followStatus
                        ?: false)
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialAddFollowing>>> {
                return rxJavaSocialTelvotecService.addUserToFollowList(userManager.user.bearerToken, username)
            }

        }.start().asObservable()
    }

    /**
     * Mirrors addFollowing: success stores false and emits false.
     */
    fun removeFollowing(username: String): Observable<Resource<Boolean>> {
        return object : RxjavaNetworkRequest<Boolean, SocialAddFollowing>(appExecutors) {
            override fun loadData(response: SocialAddFollowing): Resource<Boolean> {
                return Resource.success(false)
            }

            override fun saveCallResult(item: SocialAddFollowing) {
                saveFollowStatus(username, false)
            }

            /**
             * Restores the stored status on failure. If no row exists, true is written, the
             * opposite of addFollowing's default.
             */
            override fun onError(errorMessage: String?, item: SocialAddFollowing?) {
                saveFollowStatus(username, followingBox.query().equal(SocialMyFollowing_.username, username, StringOrder.CASE_SENSITIVE).build().findFirst()?.followStatus
                        ?: true)
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialAddFollowing>>> {
                return rxJavaSocialTelvotecService.removeUserFromFollowList(userManager.user.bearerToken, username)
            }

        }.start().asObservable()
    }

    /**
     * Upserts by case-sensitive username and always stamps updatedAt with the current time. That
     * keeps the row inside getFollowingStatus's five-minute window.
     */
    private fun saveFollowStatus(username: String, followStatus: Boolean) {
        val followingObject = followingBox.query().equal(SocialMyFollowing_.username, username, StringOrder.CASE_SENSITIVE).build().findFirst()
        if (followingObject != null) {
            followingObject.followStatus = followStatus
            followingObject.updatedAt = System.currentTimeMillis()
            followingBox.put(followingObject)
        } else {
            followingBox.put(SocialMyFollowing(username, followStatus, System.currentTimeMillis()))
        }

    }

    /**
     * Each requested name starts as a placeholder entry with a null status and updatedAt 0. The
     * anonymous resource captures this list and changes it.
     */
    fun getFollowingStatus(usernameList: Array<String>): Observable<Resource<List<SocialMyFollowing>>> {

        val list = ArrayList<SocialMyFollowing>()
        for (i in usernameList) {
            list.add(SocialMyFollowing(i, null, 0L))
        }
        return object : ObjectBoxNetworkBoundResourceList<SocialMyFollowing, Map<String, Boolean>>(BehaviorSubject.create()) {
            /**
             * Returns only rows for the requested names that were saved within the last
             * myFollowingCacheTime milliseconds. For example, if now is 1,000,000, only rows with
             * updatedAt above 700,000 are returned.
             */
            override fun loadFromDb(): Query<SocialMyFollowing> {
                return followingBox.query().`in`(SocialMyFollowing_.username, usernameList, StringOrder.CASE_SENSITIVE).and().greater(SocialMyFollowing_.updatedAt,
                        System.currentTimeMillis() - myFollowingCacheTime).build()
            }

            /**
             * A null list means nothing was loaded, so it fetches. Otherwise it returns false only
             * when a loaded row's updatedAt falls before the cache window.
             */
            override fun shouldFetchFromNetwork(data: List<SocialMyFollowing>?): Boolean {
                if (data == null) return true
                for (following in data)
                    if (following.updatedAt < System.currentTimeMillis() - myFollowingCacheTime)
                        return false
                return true
            }

            /**
             * removeAll drops the placeholders that compare equal, by SocialMyFollowing.equals, to
             * the cached rows, so the request carries the remaining names. Because the list is
             * captured, the removal persists for later calls on this resource.
             */
            override fun createCall(itemsFromDb: List<SocialMyFollowing>?): Single<Result<TelvoTecResponse<Map<String, Boolean>>>> {
                itemsFromDb?.let { list.removeAll(it) }
                return rxJavaSocialTelvotecService.getFollowingStatus(userManager.user.bearerToken,
                        SocialFollowingStatusRequest(list))
            }

            /**
             * Saves only the response keys that match a requested name and ignores all others. A
             * null or false value is stored as false.
             */
            override fun saveCallResult(item: Map<String, Boolean>) {
                for (entry in item) {
                    for (i in usernameList) {

                        if (i == entry.key)
                            saveFollowStatus(i, item[entry.key] == true)
                    }
                }
            }

        }.asObservable()

    }

    /**
     * A null username selects the signed-in user's own followers. Unlike getFollowing, nothing is
     * cached from these pages.
     */
    fun getFollower(username: String?, page: Int): Observable<Resource<SocialPageResponse<SocialUser>>> {
        return object : RxjavaNetworkRequest<SocialPageResponse<SocialUser>, SocialPageResponse<SocialUser>>(appExecutors) {
            override fun loadData(response: SocialPageResponse<SocialUser>): Resource<SocialPageResponse<SocialUser>> {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialPageResponse<SocialUser>) {

            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialPageResponse<SocialUser>>>> {
                return if (username == null)
                    rxJavaSocialTelvotecService.getMyFollower(userManager.user.bearerToken, page)
                else
                    rxJavaSocialTelvotecService.getFollower(userManager.user.bearerToken, username, page)

            }

        }.start().asObservable()
    }

    /**
     * The server returns the updated user. cacheSocialUser then stores it and emits its picture
     * thumb path, which may now be absent.
     */
    fun deleteProfilePhoto(): Observable<Resource<SocialUser>> {
        return object : RxjavaNetworkRequest<SocialUser, SocialUser>(appExecutors) {
            override fun loadData(response: SocialUser): Resource<SocialUser> {
                return Resource.success(response)
            }

            override fun saveCallResult(item: SocialUser) {
                cacheSocialUser(item)
            }

            override fun createCall(): Single<Result<TelvoTecResponse<SocialUser>>> {
                return rxJavaSocialTelvotecService.deleteProfilePhoto(userManager.user.bearerToken)
            }

        }.start().asObservable()
    }

    /**
     * Stamps updatedAt before the put, because getSocialUser compares it against profileCacheTime.
     */
    private fun storeSocialUser(user: SocialUser) {
        user.updatedAt = System.currentTimeMillis()
        user.relationId
        userBox.put(user)
    }

    /**
     * Skips emitting while the subject's latest value is LOADING, so a cached user cannot replace
     * an upload that is still reporting progress.
     */
    private fun emitProfilePicture(user: SocialUser) {
        if (observableProfilePicture.value == null || observableProfilePicture.value!!.status != Resource.LOADING)
            observableProfilePicture.onNext(ProgressResource.success(SocialImageFile(null, null, user.picture?.thumb?.path)))
    }

    /**
     * The order matters: the user is stored first, then its picture is emitted, so observers that
     * react to the picture can already read the saved row.
     */
    private fun cacheSocialUser(user: SocialUser) {
        storeSocialUser(user)
        emitProfilePicture(user)
    }
}
