/*
 * Hosts a view pager of the active-order and reordering pages together with a tab layout bound to
 * it, and reports an empty page title for itself. During UI initialization the pager gets its
 * adapter before the tab layout is linked to it, and both tab states share one bold font.
 */
package com.syvarex.android.main.reorder.navigator

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.syvarex.android.R
import com.syvarex.android.fragment.BaseFragment
import kotlinx.android.synthetic.main.frag_reorder_navigation.*

class ReorderNavigationFragment : BaseFragment() {
    override fun getPageTitle(): String = ""
    companion object {
        fun newInstance(): Fragment {
            val fragment = ReorderNavigationFragment()

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_reorder_navigation, container, false)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        frag_reorder_navigation_pager!!.adapter = ReorderNavigationAdapter(childFragmentManager)
        frag_reorder_navigation_tab_layout!!.setViewPager(frag_reorder_navigation_pager)
        // This is skipped when the fragment has no context. getFont may return null, and that null
        // is then passed on as the typeface.
        context?.let {
            val font: Typeface? = ResourcesCompat.getFont(it, R.font.iransansmobile_bold)
            frag_reorder_navigation_tab_layout!!.setTypefaceSelected(font)
            frag_reorder_navigation_tab_layout!!.setTypefaceUnselected(font)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
