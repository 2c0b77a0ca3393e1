/*
 * Supplies the fragments of a following/follower pager and draws each tab as a custom MaterialTabs
 * view. Pages come straight from the given fragment list, in order. Tab labels and starting
 * colours depend only on whether the position is even or odd, so labels match only when following
 * pages sit at even positions and follower pages at odd ones. The selection callbacks switch the
 * tab text between two colours that are resolved once, at construction.
 */
package com.syvarex.android.social.profile.follow

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView
import io.karim.MaterialTabs

class SocialFollowingFollowerViewPagerAdapter(val context: Context,
                                              val fragmentManager: FragmentManager,
                                              private val fragments: ArrayList<Fragment>) :
        FragmentStatePagerAdapter(fragmentManager), MaterialTabs.CustomTabProvider {

    private var activeTabColor = ContextCompat.getColor(context, R.color.tabVendorColorSelected)
    private var inactiveTabColor = ContextCompat.getColor(context, R.color.tabVendorColorUnselected)

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getCustomTabView(parent: ViewGroup, position: Int): View {
        // Inflated with no parent, so the layout root's layout params are not applied here.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tab_social_following_follower, null)
        val tabText: LocaleAwareTextView = view.findViewById(R.id.tab_socialFollowingFollower_txt)
        // Even positions are labelled following and odd ones follower: position 0 gets following,
        // 1 follower, and 2 following again.
        if (position % 2 == 0)
            tabText.text = parent.context.getString(R.string.following)
        else
            tabText.text = parent.context.getString(R.string.follower)

        // Even-position tabs start in the active colour and odd ones in the inactive colour.
        if (position % 2 == 0)
            tabText.setTextColor(activeTabColor)
        else
            tabText.setTextColor(inactiveTabColor)

        return view
    }

    /**
     * Only the text colour changes on selection. The position and alreadySelected arguments are
     * ignored.
     */
    override fun onCustomTabViewSelected(view: View, position: Int, alreadySelected: Boolean) {
        val tabText: LocaleAwareTextView = view.findViewById(R.id.tab_socialFollowingFollower_txt)
        tabText.setTextColor(activeTabColor)
    }

    override fun onCustomTabViewUnselected(view: View, position: Int, alreadyUnselected: Boolean) {
        val tabText: LocaleAwareTextView = view.findViewById(R.id.tab_socialFollowingFollower_txt)
        tabText.setTextColor(inactiveTabColor)
    }


}
