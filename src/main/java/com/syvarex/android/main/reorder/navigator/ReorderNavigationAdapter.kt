/*
 * Supplies the two pages of a tabbed pager. The active-order page comes first and the reordering
 * page second, and each page's title is read from string resources through the application
 * context.
 */
package com.syvarex.android.main.reorder.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.main.reorder.active.ActiveOrderFragment
import com.syvarex.android.main.reorder.reorder.ReorderFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the resumed
 * state, while its loaded neighbour stays started.
 */
class ReorderNavigationAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position 0 gives the active-order page and any other position gives the reordering page,
     * which with a count of 2 means only position 1.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0)
            ActiveOrderFragment.newInstance()
        else
            ReorderFragment()
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) MyApplication.applicationContext.resources.getString(R.string.title_active_order)
        else MyApplication.applicationContext.resources.getString(R.string.title_reordering)
    }

}
