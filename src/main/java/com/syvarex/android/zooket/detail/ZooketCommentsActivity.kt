/*
 * Shows the comment list screen. On first creation it adds a RestaurantCommentListFragment to the
 * fragment container. The overrides supply BaseActivity with the toolbar colors, back icon and
 * page title.
 */
package com.syvarex.android.zooket.detail

import android.app.Activity
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.fragment.RestaurantCommentListFragment
import com.syvarex.android.helper.IntentHelper

class ZooketCommentsActivity : BaseActivity() {
    override fun getToolbarColor(): Int = ContextCompat.getColor(this,R.color.colorPrimary)

    //region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zooket_comments)
        // After a configuration change the fragment manager restores the fragment, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            showCommentList()
        }
    }
    //endregion

    //region Component
    fun showCommentList() {
        val transaction = supportFragmentManager.beginTransaction()
        // The tag lets the fragment be found again through findFragmentByTag.
        transaction.add(R.id.fragmentContainer,RestaurantCommentListFragment.newInstance(true),"ZooketComments")
        transaction.commit()
    }
    //endregion

    //region Config
    override fun getNavigationImageResource(): Int = R.drawable.svg_back_white

    override fun getPageTitle(): String = "نظرات"

    override fun getToolbarTitleColor(): Int = Color.WHITE
    //endregion

    //region Companion
    companion object {
        fun starter(activity: Activity) {
            IntentHelper.startActivity(activity,ZooketCommentsActivity::class.java)
        }
    }
    //endregion
}
