/*
 * Supplies a list of BaseFragment pages to a ViewPager through FragmentStatePagerAdapter, which
 * saves a page's state when it is destroyed. A null list counts as zero pages in getCount, while
 * getItem indexes the list directly.
 */
package com.syvarex.android.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.fragment.BaseFragment;

import java.util.List;

public class ViewPagerAdapterAddressPicker extends FragmentStatePagerAdapter {

    public final List<BaseFragment> fragments;

    public ViewPagerAdapterAddressPicker(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
