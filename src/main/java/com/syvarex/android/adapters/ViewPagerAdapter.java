package com.syvarex.android.adapters;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvarex.android.utils.BaseFragment;

import java.util.List;

/**
 * This pager adapter is used to populate the fragment pages and provide the page titles
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This list provides the page title for each page
     */
    private final List<BaseFragment> fragments;
    /**
     * Used to resolve each page's title.
     */
    private final Resources resources;

    public ViewPagerAdapter(FragmentManager fm, Resources r, List<BaseFragment> fragments) {
        super(fm);
        resources = r;
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Returns the fragment instances held in the list, not new ones.
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // A null fragment list counts as no pages.
        return (fragments != null ? fragments.size() : 0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle(resources);
    }

    /**
     * The vertical scroll check is delegated to the fragment at that position.
     */
    public boolean canScrollVertically(int position, int direction) {
        return getItem(position).canScrollVertically(direction);
    }
}
