/*
 * Pages one PreOrderItemListFragment per PreOrderDateGroup, titled with that group's name. The
 * count, fragments and titles all index the same groups list, which must not be null.
 */
package com.syvarex.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.fragment.PreOrderItemListFragment;
import com.syvarex.android.model.PreOrderDateGroup;

import java.util.ArrayList;

public class ViewPagerPreOrderDateGroupAdapter extends FragmentStatePagerAdapter {

    public ArrayList<PreOrderDateGroup> groups;

    public ViewPagerPreOrderDateGroupAdapter(FragmentManager fm, ArrayList<PreOrderDateGroup> groups) {
        super(fm);
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PreOrderItemListFragment.newInstance(groups.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getGroupName();
    }
}
