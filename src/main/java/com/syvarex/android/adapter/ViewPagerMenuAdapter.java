/*
 * Supplies one food-list fragment per restaurant menu, plus a trailing search page while search
 * mode is on. Titles come from each menu's category passed through NumberHelper, and the search
 * page uses a string resource. Because getItemPosition returns POSITION_NONE, setRestaurant and
 * showSearch rebuild every page on notifyDataSetChanged. preformSearch forwards queries to the
 * search fragment most recently built by getItem.
 */
package com.syvarex.android.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.fragment.RestaurantFoodListFragment;
import com.syvarex.android.fragment.RestaurantFoodSearchFragment;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Restaurant;

public class ViewPagerMenuAdapter extends FragmentStatePagerAdapter {

    public Restaurant restaurant;
    public Context context;
    /**
     * Set only when getItem builds the search page, so preformSearch does nothing until that page
     * has been created.
     */
    public RestaurantFoodSearchFragment searchFragment;
    public boolean searchMode = false;

    public ViewPagerMenuAdapter(Context context, FragmentManager fm, Restaurant restaurant) {
        super(fm);
        this.context = context;
        this.restaurant = restaurant;

    }

    @Override
    public int getCount() {
        // Example: 4 menus give 4 pages, or 5 in search mode, where index 4 is the search page.
        return !searchMode ? restaurant.getMenus().size() : restaurant.getMenus().size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if(!searchMode){
            // Each list fragment receives its index and the current page count.
            return RestaurantFoodListFragment.newInstance(position, getCount());
        }else{
            if(position == restaurant.getMenus().size()){
                searchFragment = RestaurantFoodSearchFragment.Companion.newInstance(-100);
                return searchFragment;
            }else{
                return RestaurantFoodListFragment.newInstance(position, getCount());
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(!searchMode){
            return NumberHelper.with().toPersianNumber(restaurant.getMenus().get(position).getCategory());
        }else{
            if(position == restaurant.getMenus().size()){
                return context.getString(R.string.searchBarHint);
            }else{
                return NumberHelper.with().toPersianNumber(restaurant.getMenus().get(position).getCategory());
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and recreate every fragment on each notifyDataSetChanged, so
        // toggling search mode or swapping the restaurant shows at once.
        return POSITION_NONE;
    }


    public void setRestaurant(Restaurant restaurant){
        this.restaurant = restaurant;
        notifyDataSetChanged();
    }

    public void showSearch(Boolean searchMode) {
        this.searchMode = searchMode;
        notifyDataSetChanged();
    }

    public void preformSearch(String queryText) {
        if(searchFragment == null) return;
        // Exceptions thrown by the search fragment are printed and swallowed, so a failed search
        // does not reach the caller.
        try {
            searchFragment.preformSearch(queryText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
