/*
 * Specialises SocialFollowingFollowerListFragment for the accounts a user follows by routing each
 * hook to the following half of SocialFollowingFollowerListViewModel. It loads the first page when
 * the UI is set up and observes the following list with the inherited observer. It also feeds
 * follow-status results into updateFollowingStatus and requests further pages through onLoadMore.
 * When viewModel is null, every call does nothing, getPage returns 0 and onLoadMore returns false.
 */
package com.syvarex.android.social.profile.follow

import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.ui.model.ResourceObserver

class SocialFollowingListFragment: SocialFollowingFollowerListFragment() {

    override fun observe() {
        super.observe()
        observeFollowingList()
        setupAdapter()
    }

    private fun setupAdapter() {
        // Status lists from both success and loading are applied. An error is ignored, so statuses
        // applied earlier stay in place.
        viewModel?.observeFollowingFollowingStatusList()?.observe(this, object: ResourceObserver<List<SocialMyFollowing>>(resources) {
            override fun onSuccess(t: List<SocialMyFollowing>?) {
                t?.let { updateFollowingStatus(it) }
            }

            override fun onLoading(t: List<SocialMyFollowing>?) {
                t?.let { updateFollowingStatus(it) }
            }

            override fun onError(t: List<SocialMyFollowing>?, message: String?) {}
        })
    }

    private fun observeFollowingList() {
        viewModel?.observeObservableFollowingList()?.observe(this, observer)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Requests page 0. Later pages come only from onLoadMore.
        viewModel?.getFollowingList(getUsernamee())
    }

    override fun getPage(): Int {
        return viewModel?.followingPage ?: 0
    }

    override fun getFollowingStatus(users: Array<String>) {
        viewModel?.getFollowingFollowingStatus(users)
    }

    override fun onLoadMore(): Boolean {
        return viewModel?.onLoadMoreFollowing(username) ?: false
    }

    companion object {
        /**
         * Stores username and originId as arguments through the shared getBundle helper.
         */
        fun newInstance(username: String, originId: Long): SocialFollowingListFragment {
            val fragment = SocialFollowingListFragment()
            fragment.arguments = SocialFollowingFollowerListFragment.getBundle(username, originId)

            return fragment
        }
    }

}
