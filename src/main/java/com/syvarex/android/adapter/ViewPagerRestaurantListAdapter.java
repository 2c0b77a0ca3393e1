/*
 * Pages a fixed list of fragments and builds custom MaterialTabs views with a title, icon and
 * color. Even positions get the no-order title and guide icon, and odd positions get the
 * online-order ones. Both colors are resolved once in the constructor. The select and unselect
 * callbacks reuse them and only recolor the title.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.ArrayList;

public class ViewPagerRestaurantListAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    public int selectedColor;
    public int unselectedColor;
    public ArrayList<Fragment> fragments;

    public ViewPagerRestaurantListAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // Resolving the colors here lets the tab callbacks recolor without needing a Context.
        selectedColor = ContextCompat.getColor(context, R.color.tabVendorColorSelected);
        unselectedColor = ContextCompat.getColor(context, R.color.tabVendorColorUnselected);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int pos) {

        // Inflating with a null parent means the layout's root layout params are not applied to
        // the tab view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_vendor_main, null);
        LocaleAwareTextView txtTitle = v.findViewById(R.id.txtTitle);
        ImageView imgIcon = v.findViewById(R.id.imgIcon);

        // Example: with 3 fragments, tabs 0 and 2 show the no-order title and guide icon, and tab
        // 1 shows online order.
        txtTitle.setText(pos % 2 == 0 ? parent.getContext().getString(R.string.noOrderRestaurantTitle) : parent.getContext().getString(R.string.onlineOrderTitle));
        imgIcon.setImageResource(pos % 2 == 0 ? R.mipmap.ic_tab_restaurant_guide : R.mipmap.ic_tab_online_order);
        // Only the initial coloring is set here: even tabs start in the selected color and odd
        // tabs in the unselected one. Later changes come from the two callbacks below.
        if (pos % 2 == 0) {
            txtTitle.setTextColor(selectedColor);
        } else {
            txtTitle.setTextColor(unselectedColor);
        }
        return v;
    }

    @Override
    public void onCustomTabViewSelected(View view, int pos, boolean select) {
        LocaleAwareTextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setTextColor(selectedColor);

    }

    @Override
    public void onCustomTabViewUnselected(View view, int pos, boolean select) {
        LocaleAwareTextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setTextColor(unselectedColor);

    }
}
