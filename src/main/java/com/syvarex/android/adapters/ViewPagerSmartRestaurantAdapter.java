/*
 * Serves a pager from fragments the caller has already built, showing fragments.get(i) as page i
 * and titling it from the restaurant group at the same index. The two lists must therefore line up
 * by index, and the group list must be at least as long as the fragment list.
 */
package com.syvarex.android.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.Model.SmartRestaurantGroup;
import com.syvarex.android.util.BaseFragment;

import java.util.ArrayList;

public class ViewPagerSmartRestaurantAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<SmartRestaurantGroup> smartRestaurantGroups;

    public ViewPagerSmartRestaurantAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<SmartRestaurantGroup> smartRestaurantGroups) {
        super(fm);
        this.fragments = fragments;
        this.smartRestaurantGroups = smartRestaurantGroups;
    }

    @Override
    public BaseFragment getItem(int position) {
        return position < 0 && position >= fragments.size() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return smartRestaurantGroups.get(position).getName();
    }

    /**
     * Lets the caller ask whether the page at a position can still scroll in the given direction;
     * a null page answers false.
     */
    public boolean canScrollVertically(int position, int direction) {
        return fragments != null && fragments.get(position) != null ? fragments.get(position).canScrollVertically(direction) : false;
    }

}
