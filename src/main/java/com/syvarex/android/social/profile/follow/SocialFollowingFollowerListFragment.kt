/*
 * A base fragment that shows a paged list of social users in a three-state recycler view and lets
 * the viewer follow or unfollow each one. checkPassedData reads the arguments built by getBundle.
 * initUiFields creates the result observer and the adapter over the shared users list, and
 * initializeViewModel takes an activity-scoped view model. Subclasses supply paging through
 * getPage and onLoadMore, request follow status in getFollowingStatus, and feed the answers back
 * through updateFollowingStatus.
 */
package com.syvarex.android.social.profile.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvarex.android.R
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.di.Injectable
import com.syvarex.android.fragment.V4Fragment
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.social.profile.SocialBaseProfileActivity
import com.syvarex.android.ui.model.ResourceObserver
import kotlinx.android.synthetic.main.fragment_social_following_list.*
import javax.inject.Inject

abstract class SocialFollowingFollowerListFragment : V4Fragment(), Injectable{

    protected var username: String? = null
    protected var originId: Long? = null
    /**
     * Backing list shared by reference with the adapter, so every change here must be followed by
     * a notify call with the matching positions.
     */
    protected var users = ArrayList<SocialUser>()
    protected lateinit var socialFollowingFollowerListAdapter: SocialFollowingFollowerListAdapter
    /**
     * Taken from the activity's provider, so fragments in the same activity share one instance; it
     * stays null if no activity is attached.
     */
    var viewModel: SocialFollowingFollowerListViewModel? = null

    companion object {
        const val ARG_USERNAME = "ARG_USERNAME"
        const val ARG_ORIGIN_ID = "ARG_ORIGIN_ID"
        /**
         * The keys written here are the ones checkPassedData reads back.
         */
        fun getBundle(username: String, originId: Long): Bundle = Bundle().apply {
            putString(ARG_USERNAME, username)
            putLong(ARG_ORIGIN_ID, originId)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var userManager: UserManager

    protected lateinit var observer: ResourceObserver<List<SocialUser>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_social_following_list, container, false)
    }

    override fun checkPassedData() {
        super.checkPassedData()
        arguments?.apply {
            username = getString(ARG_USERNAME)
            // getLong yields 0 when the key is absent, so originId becomes 0 rather than null if
            // arguments exist without it; with no arguments both fields stay null.
            originId = getLong(ARG_ORIGIN_ID)
        }
    }

    override fun initUiFields(view: View) {
        super.initUiFields(view)
        observer = object : ResourceObserver<List<SocialUser>>(resources) {
            override fun onLoading(data: List<SocialUser>?) {
                frg_socialFollowingList_overlayWidgetMain.hideError()
                // The full-screen progress overlay is shown only for the first page; later pages
                // use the recycler's own loading state.
                if (getPage() == 0)
                    frg_socialFollowingList_overlayWidgetMain.showProgress()
            }

            override fun onSuccess(data: List<SocialUser>?) {
                frg_socialFollowingList_overlayWidgetMain.hideAll()
                data?.let {
                    // Follow status is requested for the new page's usernames before the rows are
                    // appended.
                    getFollowingStatus(getUsernameArray(it))
                    // With 20 rows already shown and a page of 20, this notifies an insert of 20
                    // items starting at position 20.
                    val sizeBeforeInsert = users.size
                    users.addAll(it)
                    socialFollowingFollowerListAdapter.notifyItemRangeInserted(sizeBeforeInsert, it.size)
                }

                // Reset Three State Recycler View
                if (getPage() == 0) {
                    frg_socialFollowingList_threeStateRecyclerView.resetValues()
                } else {
                    frg_socialFollowingList_threeStateRecyclerView.finishLoading(true)
                }
            }

            override fun onError(data: List<SocialUser>?, message: String?) {
                // A first-page failure shows the overlay error, while a later-page failure flags
                // the recycler so the rows already loaded stay visible.
                frg_socialFollowingList_threeStateRecyclerView.finishLoading(false)
                if (getPage() == 0) {
                    frg_socialFollowingList_overlayWidgetMain.showError(message)
                } else {
                    frg_socialFollowingList_threeStateRecyclerView.setError(true)
                }
            }

        }
        setupAdapter()
    }

    private fun setupAdapter() {

        // The adapter gets the current user id plus two callbacks: a row tap that opens that
        // user's profile, and a follow toggle.
        socialFollowingFollowerListAdapter = SocialFollowingFollowerListAdapter(users, userManager.getUserId(0).toLong(), { username: String, userId: Long ->
            activity?.let {
                SocialBaseProfileActivity.start(it, username, userId, userManager.getUserId(0).toLong())
            }
        }, { username, isFollowed->
            isFollowed?.let {
                // Every row with that username is updated locally before the request is sent; a
                // null follow state does nothing.
                users.forEach {
                    if (username == it.username) it.isFollowed = isFollowed
                }

                if(isFollowed) {
                    viewModel?.followUser(username)
                }else {
                    viewModel?.unFollowUser(username)
                }
            }
        })

        frg_socialFollowingList_threeStateRecyclerView.apply {
            setLayoutManager(LinearLayoutManager(context))
            adapter = socialFollowingFollowerListAdapter
            setOnLoadListener {
                // When the subclass reports that no further page is loading, the load state is
                // closed at once.
                if(!onLoadMore()) {
                    finishLoading(true)
                }
            }
        }
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        activity?.let {
            viewModel = ViewModelProviders.of(it, viewModelFactory).get(SocialFollowingFollowerListViewModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun getFollowingStatus(users: Array<String>)
    abstract fun onLoadMore() : Boolean
    abstract fun getPage(): Int

    /**
     * Rows are matched by username, and entries with a null followStatus are skipped. Only rows
     * whose state actually changes are redrawn.
     */
    protected fun updateFollowingStatus(data: List<SocialMyFollowing>) {
        data.forEach {followingStatus ->
            followingStatus.followStatus?.let {
                (0 until users.size).forEach { position ->
                    if(users[position].username == followingStatus.username){
                        if(users[position].isFollowed !=  followingStatus.followStatus) {
                            users[position].isFollowed  = followingStatus.followStatus
                            socialFollowingFollowerListAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    protected fun getUsernamee(): String? {
        val userId = userManager.getUserId(0).toLong()
        // This returns the stored username when originId is null or differs from the current user
        // id, and null when the list belongs to the current user; the !! throws if username was
        // never passed.
        return if((originId == null) || ( userId != originId)) {
            username!!
        } else {
            null
        }
    }

    /**
     * This returns the usernames in the same order as the given list.
     */
    protected fun getUsernameArray(users: List<SocialUser>): Array<String> {
        val usernames = Array(users.size, {""})
        var index = 0
        users.forEach {
            usernames[index] = it.username
            index += 1
        }
        return usernames
    }

}
