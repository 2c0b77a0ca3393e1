/*
 * Shows the user's own profile on top of the shared base profile screen, with the second menu
 * button opening the edit screen for the id from the view model. onCreate registers the profile
 * observer, asks the view model to load the profile, then registers the profile picture observer.
 * A loaded user goes to the timeline adapter; a failed load shows an error dialog that closes the
 * screen.
 */
package com.syvarex.android.social.profile

import android.net.Uri
import android.os.Bundle
import android.content.Intent

import com.syvarex.android.R
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.model.social.SocialImageFile
import com.syvarex.android.model.social.SocialUser
import com.syvarex.android.ui.model.ProgressResourceObserver
import com.syvarex.android.ui.model.ResourceObserver

class SocialUserProfileActivity : SocialBaseProfileActivity() {

    override fun onSecondMenuClicked() {
        super.onSecondMenuClicked()
        // The origin id passed is the same id that getUserProfile loads.
        startActivity(Intent(this, SocialEditProfileActivity::class.java).putExtra(SocialEditProfileActivity.EXTRA_ORIGIN_ID, viewModel?.getUserId()))
    }

    override fun getSecondMenuImageResource() = R.drawable.svg_edit_primary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareProfile()
        // The result arrives later through userProfileLiveData, which shareProfile already
        // observes.
        viewModel?.getUserProfile()
        observeTimelineResponse()
    }

    fun loadImageFromUri(uri: Uri?) {

    }

    private fun shareProfile() {
        viewModel?.observeUserProfile()?.observe(this, object : ResourceObserver<SocialUser>(resources) {
            override fun onSuccess(data: SocialUser?) {
                // The loading dialog is keyed by the SocialUser class name, so each outcome hides
                // the same dialog that onLoading shows.
                hideLoadingDialog(SocialUser::class.java.simpleName)
                data?.let {
                    timelineAdapter?.updateSocialUser(it)
                }
            }

            override fun onError(data: SocialUser?, message: String?) {
                hideLoadingDialog(SocialUser::class.java.simpleName)
                // A failed profile load leaves nothing to display, so the screen closes once
                // the error dialog is dismissed.
                ErrorDialog(this@SocialUserProfileActivity, message).apply {
                    setOnDismissListener { finish() }
                }.show()
            }

            override fun onLoading(data: SocialUser?) {
                showLoadingDialog(SocialUser::class.java.simpleName)
            }
        })
    }

    private fun observeTimelineResponse() {
        // Picture updates come from the stream the view model binds when it is built.
        viewModel?.getObservableSocialProfilePicture()?.observe(this, object : ProgressResourceObserver<SocialImageFile>(resources) {
            override fun onError(data: SocialImageFile?, message: String?) {

            }

            override fun onSuccess(data: SocialImageFile?) {

            }

            override fun onLoading(data: SocialImageFile?, progressPercentage: Float, whichOne: Int) {

            }
        })
    }
}
