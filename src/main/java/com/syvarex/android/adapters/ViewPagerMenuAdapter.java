/*
 * Builds the pages of a menu pager, with one food-list page per menu category and, while search
 * mode is on, one extra search page after the last category. Each page gets the shared restaurant
 * and selected-foods map. The adapter keeps a reference to the search page the pager currently
 * holds so search text can be passed on to it. Changes to categories, selections or search mode go
 * through notifyDataSetChanged, and the pager then rebuilds its pages.
 */
package com.syvarex.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.syvarex.android.Fragment.RestaurantFoodListFragment;
import com.syvarex.android.Fragment.RestaurantFoodSearchFragment;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Model.Food;
import com.syvarex.android.Model.MenuCategory;
import com.syvarex.android.Model.Restaurant;
import com.syvarex.android.utils.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewPagerMenuAdapter extends FragmentStatePagerAdapter {

    private ArrayList<MenuCategory> menuCategories;
    private Restaurant restaurant;
    /**
     * Food-to-count map given to every page built after it is set; setSelectedFood swaps it
     * without refreshing pages that already exist.
     */
    private HashMap<Food,Integer> selectedFoods;
    private boolean searchMode = false;
    /**
     * Set when getItem builds the search page or when instantiateItem returns one restored by the
     * pager, and cleared in destroyItem, so it is null while no search page is attached.
     */
    private RestaurantFoodSearchFragment searchFragment;

    public ViewPagerMenuAdapter(FragmentManager fm, Restaurant restaurant, HashMap<Food, Integer> selectedFoods, ArrayList<MenuCategory> menuCategories) {
        super(fm);
        this.menuCategories = menuCategories;
        this.selectedFoods = selectedFoods;
        this.restaurant = restaurant;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        if (!searchMode) {
            fragment = RestaurantFoodListFragment.newInstance(restaurant, menuCategories.get(position).getProducts(),
                    selectedFoods, position);
        } else {
            // In search mode the search page is appended after the categories
            if (position == menuCategories.size()) {
                searchFragment = RestaurantFoodSearchFragment.newInstance(restaurant, selectedFoods, -100);
                fragment = searchFragment;
            } else
                fragment = RestaurantFoodListFragment.newInstance(restaurant, menuCategories.get(position).getProducts(),
                        selectedFoods, position);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof RestaurantFoodSearchFragment)
            searchFragment = (RestaurantFoodSearchFragment) item;
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == searchFragment)
            searchFragment = null;
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so after notifyDataSetChanged the pager drops and
        // recreates all pages instead of keeping old ones; update and showSearch rely on this to
        // take effect.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (!searchMode) {
            return NumberHelper.with().toPersianNumber(menuCategories.get(position).getCategory());
        } else {
            if (position == menuCategories.size())
                return "\u062c\u0633\u062a\u200c\u0648\u200c\u062c\u0648";
            else
                return NumberHelper.with().toPersianNumber(menuCategories.get(position).getCategory());
        }
    }

    @Override
    public int getCount() {
        int size = menuCategories.size();
        // With 4 categories this gives 4 pages normally and 5 in search mode, the fifth, at index
        // 4, being the search page.
        return !searchMode ? size : size + 1;
    }

    public void setSelectedFood(HashMap<Food, Integer> selectedFoods) {
        this.selectedFoods = selectedFoods;
    }

    public void update(ArrayList<MenuCategory> menuCategories, HashMap<Food, Integer> selectedFoods) {
        this.selectedFoods = selectedFoods;
        this.menuCategories = menuCategories;
        notifyDataSetChanged();
    }

    public void showSearch(Boolean show) {
        this.searchMode = show;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when no search page is attached, and any exception thrown by the page is only
     * printed.
     */
    public void preformSearch(String value) {
        if (searchFragment != null) {
            try {
                searchFragment.preformSearch(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
