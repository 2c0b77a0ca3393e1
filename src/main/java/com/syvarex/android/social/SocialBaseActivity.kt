/*
 * Base activity for social screens that provides a flat white toolbar with a back icon, plus a
 * guard that runs click actions only for logged-in users.
 */
package com.syvarex.android.social

import android.graphics.Color

import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.helper.Toast

import javax.inject.Inject

open class SocialBaseActivity : BaseActivity() {
    @Inject
    lateinit var userManager: UserManager
    override fun getPageTitle(): String {
        return ""
    }

    override fun getToolbarElevationInDp(): Float {
        return 0F
    }

    override fun getToolbarColor(): Int {
        return Color.WHITE
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_back_primary
    }

    /**
     * Runs the action only when userManager reports a login and shows a toast otherwise. The
     * return value reads the login state again after the action has run, so an action that changes
     * the login affects what is returned.
     */
    fun onSocialActionClickListener(viewClickListener: () -> Unit): Boolean {
        if (userManager.isUserLogin()) {
            viewClickListener()
        } else {
            Toast.makeText(this, "Not login", Toast.LENGTH_SHORT).show()
        }
        return userManager.isUserLogin()
    }
}
