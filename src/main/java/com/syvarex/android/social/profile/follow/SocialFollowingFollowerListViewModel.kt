/*
 * Loads a user's following and follower lists page by page from SocialProfileRepository, checks
 * the current user's follow status for sets of usernames, and sends follow and unfollow requests.
 * Every request subscribes on the disk IO executor and is observed on the main thread executor.
 * Each result is posted as a Resource into one of four LiveData objects that fragments observe.
 * The following and follower halves mirror each other: each keeps its own current page and the
 * total count from its last successful response, and its load-more method uses both to decide
 * whether another page exists. All subscriptions are held in one CompositeDisposable, which
 * onCleared disposes.
 */
package com.syvarex.android.social.profile.follow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvarex.android.AppExecutors
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.model.Resource
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.util.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SocialFollowingFollowerListViewModel @Inject constructor(private val profileRepository: SocialProfileRepository,
                                                               private val appExecutors: AppExecutors)
    : ViewModel() {
    /**
     * Holds every subscription started here so onCleared can cancel them together. Once it is
     * disposed, RxJava also disposes anything added to it later.
     */
    private val disposables = CompositeDisposable()
    private val followingListData = MutableLiveData<Resource<List<SocialUser>>>()
    private val followerListData = MutableLiveData<Resource<List<SocialUser>>>()
    private val followerStatusData = MutableLiveData<Resource<List<SocialMyFollowing>>>()
    private val followingStatusData = MutableLiveData<Resource<List<SocialMyFollowing>>>()
    /**
     * Total item counts from the last SUCCESS response of each list. They stay 0 until one
     * arrives, and the load-more methods use them to compute the page count.
     */
    private var followingCount = 0
    private var followerCount = 0
    /**
     * Index of the last page requested for each list. Fragments can read it, but only the
     * load-more methods advance it. getFollowingList and getFollowerList never set it, so calling
     * them with page 0 does not reset it.
     */
    var followingPage = 0
        private set
    var followerPage = 0
        private set

    //region FollowingList
    fun observeObservableFollowingList(): LiveData<Resource<List<SocialUser>>> {
        return followingListData
    }

    /**
     * Requests one page of the users this account follows and forwards the result into
     * followingListData. The page defaults to the first page, 0.
     */
    fun getFollowingList(username: String?, page: Int = 0) {
        disposables.add(
                profileRepository.getFollowing(username, page)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(object : Consumer<Resource<SocialPageResponse<SocialUser>>> {
                            @Throws(Exception::class)
                            override fun accept(resource: Resource<SocialPageResponse<SocialUser>>) {
                                handleFollowingResponse(resource)
                            }

                            private fun handleFollowingResponse(resource: Resource<SocialPageResponse<SocialUser>>) {
                                when (resource.status) {
                                    Resource.Status.SUCCESS -> {
                                        // Only a success updates the total count, and a response
                                        // with no body sets it to 0.
                                        followingCount = resource.data?.count ?: 0
                                        followingListData.postValue(Resource.success(resource.data?.list))
                                    }
                                    // Error and loading states keep any partial list the
                                    // repository attached, so observers can go on showing it.
                                    Resource.Status.ERROR -> followingListData.postValue(Resource.error(resource.getMessage(null), resource.data?.list))
                                    Resource.Status.LOADING -> followingListData.postValue(Resource.loading(resource.data?.list))
                                }
                            }
                        }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable) {
                        handleError(e)
                    }

                    private fun handleError(e: Throwable) {
                        // A thrown failure carries no data, so the list is posted as null with
                        // only the exception message.
                        followingListData.postValue(Resource.error(e.message, null))
                    }
                })
        )
    }

    /**
     * Returns true only when another page exists and its request was started. For example, if
     * computePageCount(followingCount, 12) returns 3 and followingPage is 1, then 2 < 3, so page 2
     * is requested and followingPage becomes 2. The next call compares 3 < 3 and returns false.
     */
    fun onLoadMoreFollowing(username: String?): Boolean {
        if (followingPage + 1 < Utils.computePageCount(followingCount, 12)) {
            // The prefix increment stores the new page before the request starts, so getPage
            // reports it at once.
            getFollowingList(username, ++followingPage)
            return true
        }
        return false
    }
    //endregion

    //region FollowerList
    fun observeObservableFollowerList(): LiveData<Resource<List<SocialUser>>> {
        return followerListData
    }

    /**
     * Follows the same flow as getFollowingList, but for the users who follow this account,
     * writing into followerListData and followerCount.
     */
    fun getFollowerList(username: String?, page: Int = 0) {
        disposables.add(
                profileRepository.getFollower(username, page)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(object : Consumer<Resource<SocialPageResponse<SocialUser>>> {
                            @Throws(Exception::class)
                            override fun accept(resource: Resource<SocialPageResponse<SocialUser>>) {
                                handleFollowerResponse(resource)
                            }

                            private fun handleFollowerResponse(resource: Resource<SocialPageResponse<SocialUser>>) {
                                when (resource.status) {
                                    Resource.Status.SUCCESS -> {
                                        followerCount = resource.data?.count ?: 0
                                        followerListData.postValue(Resource.success(resource.data?.list))
                                    }
                                    Resource.Status.ERROR -> followerListData.postValue(Resource.error(resource.getMessage(null), resource.data?.list))
                                    Resource.Status.LOADING -> followerListData.postValue(Resource.loading(resource.data?.list))
                                }
                            }
                        }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable) {
                        handleError(e)
                    }

                    private fun handleError(e: Throwable) {
                        followerListData.postValue(Resource.error(e.message, null))
                    }
                })
        )
    }

    /**
     * Mirrors onLoadMoreFollowing, using followerPage and followerCount with the same page size of
     * 12.
     */
    fun onLoadMoreFollower(username: String?): Boolean {
        if (followerPage + 1 < Utils.computePageCount(followerCount, 12)) {
            getFollowerList(username, ++followerPage)
            return true
        }
        return false
    }
    //endregion

    //region FollowerFollowingStatus
    fun getFollowerFollowingStatus(users: Array<String>) {
        // Asks whether the current user follows each given username. The repository's Resource is
        // posted unchanged, and a thrown failure becomes an error with no data.
        disposables.add(
                profileRepository.getFollowingStatus(users)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(followerStatusData::postValue,
                                { e -> followerStatusData.postValue(Resource.error(e.message, null)) }))
    }

    /**
     * Returned as MutableLiveData, unlike the list getters, so callers can also post into it.
     */
    fun observeFollowerFollowingStatusList(): MutableLiveData<Resource<List<SocialMyFollowing>>> {
        return followerStatusData
    }
    //endregion

    //region FollowingFollowingStatus
    fun getFollowingFollowingStatus(users: Array<String>) {
        // Uses the same repository call as getFollowerFollowingStatus but a separate LiveData, so
        // answers meant for the following list never reach the follower list's observer.
        disposables.add(
                profileRepository.getFollowingStatus(users)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe(followingStatusData::postValue,
                                { e -> followingStatusData.postValue(Resource.error(e.message, null)) }))
    }

    fun observeFollowingFollowingStatusList(): MutableLiveData<Resource<List<SocialMyFollowing>>> {
        return followingStatusData
    }
    //endregion

    fun followUser(username: String) {
        // The result is not published to any LiveData. The subscription is kept only so it can be
        // cancelled with the others. The empty error callback keeps a failure from going to
        // RxJava's global error handler.
        disposables.add(
                profileRepository.addFollowing(username)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe({ }, { })
        )
    }

    fun unFollowUser(username: String) {
        // Works like followUser, but removes the follow.
        disposables.add(
                profileRepository.removeFollowing(username)
                        .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                        .observeOn(Schedulers.from(appExecutors.mainThread()))
                        .subscribe({ }, { })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending request so that none posts into LiveData after the ViewModel is
        // gone.
        disposables.dispose()
    }
}
