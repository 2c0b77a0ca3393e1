/*
 * Shows another user's profile, looked up by the username taken from the launching intent.
 * onCreate first reads any locally stored SocialUser with that exact username from ObjectBox and
 * stores it as the base class's user. It then registers observers for the profile and
 * following-status LiveData, and only after that asks the view model to fetch both. Profile
 * results drive a loading dialog, the timeline adapter and error dialogs. Following-status results
 * update the adapter only when they differ from the cached user.
 */
package com.syvarex.android.social.profile

import androidx.lifecycle.ViewModelProviders
import android.os.Bundle

import com.syvarex.android.MyApplication
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.model.social.SocialMyFollowing
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.model.social.SocialUser_
import com.syvarex.android.ui.model.ResourceObserver

import io.objectbox.Box
import io.objectbox.query.QueryBuilder

open class SocialProfileActivity : SocialBaseProfileActivity() {
    lateinit var userBox:Box<SocialUser>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userBox=(MyApplication.boxStoreStatic).boxFor(SocialUser::class.java)
        // Exact, case-sensitive match; findFirst gives null when nothing is stored, so user may be
        // null.
        val user = userBox.query().equal(SocialUser_.username,userName, QueryBuilder.StringOrder.CASE_SENSITIVE).build().findFirst()
        this.user = user
        observeTimelineResponse()
        shareProfile()
        // Observers are registered above before these requests are made.
        viewModel?.getProfileInfo(userName)
        // The status request takes an array; here it is a one-element array holding just this
        // username.
        viewModel?.getFollowingStatus(Array(1) { userName })
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SocialProfileViewModel::class.java)
    }

    /**
     * userName is replaced only when the ARG_USERNAME extra is present.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        if (intent.hasExtra(ARG_USERNAME)) {
            userName = intent.getStringExtra(ARG_USERNAME)
        }
    }

    private fun shareProfile() {
        // Loading and success both apply any data they carry; errors are ignored.
        viewModel?.observeFollowingStatusList()?.observe(this, object : ResourceObserver<List<SocialMyFollowing>>(resources) {
            override fun onLoading(data: List<SocialMyFollowing>?) {
                data?.let { updateFollowingStatus(it) }
            }

            override fun onError(data: List<SocialMyFollowing>?, message: String?) {
            }

            override fun onSuccess(data: List<SocialMyFollowing>?) {
                data?.let { updateFollowingStatus(it) }
            }
        })
    }

    /**
     * Only entries for this profile's username with a non-null status are considered.
     */
    private fun updateFollowingStatus(it: List<SocialMyFollowing>) {
        it.map {
            if (it.followStatus !=null && it.username == userName) {
                // Pushes only a changed status. For example, cached isFollowed false and status
                // true calls setFollowingStatus(true). With no cached user, any non-null status is
                // pushed.
                if (it.followStatus != user?.isFollowed) {
                    timelineAdapter?.setFollowingStatus(it.followStatus!!)
                }
            }
        }
    }


    private fun observeTimelineResponse() {
        viewModel?.observeUserProfile()?.observe(this, object : ResourceObserver<SocialUser>(resources) {
            override fun onLoading(data: SocialUser?) {
                // The class simple name is the key, so the matching hide calls close this same
                // dialog.
                showLoadingDialog(SocialUser::class.java.simpleName)
            }

            override fun onSuccess(data: SocialUser?) {
                hideLoadingDialog(SocialUser::class.java.simpleName)
                data?.let { user -> timelineAdapter?.updateSocialUser(user) }
            }

            override fun onError(data: SocialUser?, message: String?) {
                hideLoadingDialog(SocialUser::class.java.simpleName)
                ErrorDialog(this@SocialProfileActivity, message).show()
            }
        })
    }
}
