/*
 * Serves a fixed two-page pager of nearby restaurants, with a list page at index 0 and a map page
 * at index 1, each created anew whenever the pager asks for it.
 */
package com.syvarex.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.Fragment.RestaurantListFragment;
import com.syvarex.android.Fragment.RestaurantMapFragment;

public class ViewPagerNearRestaurantAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;

    public ViewPagerNearRestaurantAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;
        switch (index) {
            case 0: // restaurant list
                fragment = RestaurantListFragment.newInstance();
                break;
            case 1: // restaurant map
                fragment = RestaurantMapFragment.newInstance();
                break;
        }
        // Any index other than 0 or 1 gives null; getCount keeps the pager within those two.
        return fragment;

    }

    @Override
    public int getCount() {
        return 2;
    }

}
