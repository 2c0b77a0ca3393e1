/*
 * Serves one pager page per pre-order date group, in list order, each built from its group and
 * titled with that group's name.
 */
package com.syvarex.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syvarex.android.Fragment.PreOrderItemListFragment;
import com.syvarex.android.Model.PreOrderDateGroup;

import java.util.ArrayList;

public class ViewPagerPreOrderDateGroupAdapter extends FragmentStatePagerAdapter{

    private ArrayList<PreOrderDateGroup> preOrderDateGroups;

    public ViewPagerPreOrderDateGroupAdapter(FragmentManager fm, ArrayList<PreOrderDateGroup> preOrderDateGroups){
        super(fm);
        this.preOrderDateGroups = preOrderDateGroups;
    }

    @Override
    public int getCount() {
        // The caller's list is kept by reference and read on every call, so the page count follows
        // that list; an empty list gives an empty pager.
        return preOrderDateGroups.size();
    }

    @Override
    public Fragment getItem(int position) {
        return PreOrderItemListFragment.newInstance(preOrderDateGroups.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return preOrderDateGroups.get(position).getGroupName();
    }
}
