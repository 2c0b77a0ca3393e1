/*
 * Shows the follower list for one user and the viewer's follow status for each follower. In
 * observe, the fragment subscribes the inherited observer to the view model's follower list and
 * feeds the status list into updateFollowingStatus. When the UI is initialized, it requests the
 * first follower page. Paging, status lookups and load-more go to the view model's
 * follower-specific calls. Each of these calls does nothing when viewModel is null.
 */
package com.syvarex.android.social.profile.follow

import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.ui.model.ResourceObserver

class SocialFollowerListFragment : SocialFollowingFollowerListFragment() {
    override fun observe() {
        super.observe()
        observeFollowerList()
        setupAdapter()
    }


    //=================== Setup Adapter =====================//

    private fun setupAdapter() {
        // Statuses are applied on both loading and success, because loading can carry data. An
        // error leaves the current statuses as they are.
        viewModel?.observeFollowerFollowingStatusList()?.observe(this, object : ResourceObserver<List<SocialMyFollowing>>(resources) {
            override fun onLoading(data: List<SocialMyFollowing>?) {
                data?.let { updateFollowingStatus(it) }
            }

            override fun onSuccess(data: List<SocialMyFollowing>?) {
                data?.let { updateFollowingStatus(it) }
            }

            override fun onError(data: List<SocialMyFollowing>?, message: String?) {
            }
        })
    }

    //=================== Observe =====================//

    private fun observeFollowerList() {
        viewModel?.observeObservableFollowerList()?.observe(this, observer)
    }

    //=================== Initialize UI =====================//

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        viewModel?.getFollowerList(getUsernamee())
    }

    /**
     * Falls back to page 0 when there is no view model.
     */
    override fun getPage(): Int = viewModel?.followerPage ?: 0

    override fun getFollowingStatus(users: Array<String>) {
        viewModel?.getFollowerFollowingStatus(users)
    }

    override fun onLoadMore(): Boolean {
        // Returns false when no view model is attached.
        return viewModel?.onLoadMoreFollower(username) ?: false
    }

    companion object {
        /**
         * The values go in as arguments rather than constructor parameters because Android
         * recreates fragments through the no-argument constructor and restores their arguments.
         */
        fun newInstance(username: String, originId: Long): SocialFollowerListFragment {
            val fragment = SocialFollowerListFragment()
            fragment.arguments = getBundle(username, originId)
            return fragment
        }

    }
}
