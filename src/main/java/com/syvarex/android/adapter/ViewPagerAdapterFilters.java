/*
 * Pages a list of FilterPageFragment screens in a ViewPager and builds MaterialTabs tabs, each
 * with an icon and a title. Tab styling depends on whether the page's fragment reports a checked
 * item and whether the tab is selected. A page with a checked item always uses its colored icon
 * and the primary color. Otherwise a selected tab uses the black icon and dark text, and an
 * unselected or newly created tab uses the gray icon and gray text.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.fragment.FilterPageFragment;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.List;

public class ViewPagerAdapterFilters extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    public final List<FilterPageFragment> fragments;
    public int selectedColor;
    public int darkColor;
    public int grayColor;

    public ViewPagerAdapterFilters(FragmentManager fm,
                                   Resources resources,
                                   List<FilterPageFragment> fragments,
                                   Context context) {
        super(fm);
        this.fragments = fragments;
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // Fixed ARGB colors for pages with no checked item: darkColor for the selected tab,
        // grayColor for the others.
        darkColor = Color.parseColor("#ff262626");
        grayColor = Color.parseColor("#ff868686");
    }

    @Override
    public FilterPageFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public void onCustomTabViewSelected(View view, int position, boolean selected) {
        FilterPageFragment fragment = fragments.get(position);
        TextView title = (LocaleAwareTextView) view.findViewById(R.id.txtTitle);
        ImageView iconContainer = (ImageView) view.findViewById(R.id.imgIcon);
        // The tab shows hasCheckedItem as of this call. In this class the style is only recomputed
        // here, in the unselected callback and when the tab is created.
        if (fragment.hasCheckedItem()) {
            iconContainer.setImageResource(fragment.getIconColor());
            title.setTextColor(selectedColor);
        } else {
            iconContainer.setImageResource(fragment.getIconBlack());
            title.setTextColor(darkColor);
        }
    }

    @Override
    public void onCustomTabViewUnselected(View view, int position, boolean selected) {
        FilterPageFragment fragment = fragments.get(position);
        TextView title = (LocaleAwareTextView) view.findViewById(R.id.txtTitle);
        ImageView iconContainer = (ImageView) view.findViewById(R.id.imgIcon);
        if (fragment.hasCheckedItem()) {
            title.setTextColor(selectedColor);
            iconContainer.setImageResource(fragment.getIconColor());
        } else {
            title.setTextColor(grayColor);
            iconContainer.setImageResource(fragment.getIconGray());
        }
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        FilterPageFragment fragment = fragments.get(position);
        // Inflated with no parent, so the layout's own root layout parameters are not applied
        // here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_filter_pager, null);
        TextView title = (LocaleAwareTextView) view.findViewById(R.id.txtTitle);
        ImageView iconContainer = (ImageView) view.findViewById(R.id.imgIcon);
        title.setText(fragment.getPageName());
        // A new tab starts in the unselected look; the selected style comes only from
        // onCustomTabViewSelected.
        if (fragment.hasCheckedItem()) {
            iconContainer.setImageResource(fragment.getIconColor());
            title.setTextColor(selectedColor);
        } else {
            iconContainer.setImageResource(fragment.getIconGray());
            title.setTextColor(grayColor);
        }
        return view;
    }
}
