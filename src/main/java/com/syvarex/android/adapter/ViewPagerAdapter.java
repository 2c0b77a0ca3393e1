/*
 * Feeds a list of BaseFragment pages to a ViewPager and draws custom MaterialTabs tabs for them.
 * Each tab shows the page title and, on the coupon list page only, a count badge driven by
 * couponCount. Selection changes recolor the title and replay a shake animation on the badge. A
 * null fragment list is treated as zero pages by getCount and canScrollVertically, while the other
 * accessors need a non-null list. setCouponCount notifies the adapter only when the count actually
 * changes.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.fragment.RestaurantCouponListFragment;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    @Nullable
    public final List<BaseFragment> fragments;
    @NonNull
    public final Resources resources;
    public int selectedColor;
    public int unselectedColor;
    /**
     * One Animation instance is shared by every count view this adapter starts it on.
     */
    public Animation shakeAnimation;
    public int couponCount;

    public ViewPagerAdapter(FragmentManager fm, @NonNull Resources resources, @Nullable List<BaseFragment> fragments, Context context) {
        super(fm);
        this.resources = resources;
        this.fragments = fragments;
        selectedColor = ContextCompat.getColor(context, R.color.colorOrange);
        unselectedColor = ContextCompat.getColor(context, R.color.tabVendorColorUnselected);
        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    /**
     * Delegates to the page at currentItem and reports false when there are no pages. currentItem
     * must be a valid index whenever pages exist.
     */
    public boolean canScrollVertically(int currentItem, int direction) {
        if (getCount() > 0) {
            return getItem(currentItem).canScrollVertically(direction);
        } else {
            return false;
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses getTitle when its string form passes ValidatorHelper; otherwise it falls back to
        // the fragment's page name.
        if (ValidatorHelper.isValidString(fragments.get(position).getTitle(resources).toString())) {
            return fragments.get(position).getTitle(resources);
        }
        return fragments.get(position).getPageName();
    }

    @Override
    public void onCustomTabViewSelected(View view, int position, boolean selected) {
        TextView title = (LocaleAwareTextView) view.findViewById(R.id.txtTitle);
        TextView count = (LocaleAwareTextView) view.findViewById(R.id.txtCount);
        title.setTextColor(selectedColor);
        count.startAnimation(shakeAnimation);
    }


    @Override
    public void onCustomTabViewUnselected(View view, int position, boolean selected) {
        TextView title = (LocaleAwareTextView) view.findViewById(R.id.txtTitle);
        TextView count = (LocaleAwareTextView) view.findViewById(R.id.txtCount);
        title.setTextColor(unselectedColor);
        count.startAnimation(shakeAnimation);
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_restaurant_details, null);

        TextView title = (LocaleAwareTextView) view.findViewById(R.id.txtTitle);
        TextView count = (LocaleAwareTextView) view.findViewById(R.id.txtCount);

        title.setText(getPageTitle(position));
        title.setTextColor(unselectedColor);

        // Compares simple class names, so only a page whose class is named exactly
        // RestaurantCouponListFragment gets the badge. The badge also needs couponCount above
        // zero: for example, 3 shows "3" and 0 hides it.
        boolean isCouponList = RestaurantCouponListFragment.class.getSimpleName().equals(getItem(position).getClass().getSimpleName());
        if (couponCount > 0 && isCouponList) {
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(couponCount));
            count.startAnimation(shakeAnimation);
        } else {
            count.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Setting the same value again, for example 3 then 3, skips notifyDataSetChanged; any change
     * notifies the pager adapter.
     */
    public void setCouponCount(int couponCount) {
        boolean isSame = this.couponCount == couponCount;
        this.couponCount = couponCount;
        if (!isSame) {
            notifyDataSetChanged();
        }
    }
}
