/*
 * Page-change listener that sends a ViewPager to its opposite end when scrolling stops without a
 * settling phase. It records the selected page and the last scroll state. When the state turns
 * idle and the previous state was not settling, circular mode jumps from the first page to the
 * last, and the other mode jumps from the last page to the first.
 */
package com.syvarex.android.util;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class OneDirectionCircularViewPagerHandler implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public int currentPage;
    public int scrollState;
    public boolean circular;

    public OneDirectionCircularViewPagerHandler(ViewPager viewPager, boolean circular) {
        this.viewPager = viewPager;
        this.circular = circular;
    }

    public final void handleScrollState(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            wrapIfIdle();
        }
    }

    public final void wrapToEdge() {
        PagerAdapter adapter = viewPager.getAdapter();
        final int lastItem = adapter.getCount() - 1;
        if (circular) {
            if (currentPage == 0) {
                viewPager.setCurrentItem(lastItem, true);
            }
        } else {
            if (currentPage == lastItem) {
                viewPager.setCurrentItem(0, true);
            }
        }
    }

    public final boolean isSettling() {
        return scrollState == ViewPager.SCROLL_STATE_SETTLING;
    }


    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(final int newState) {
        // handleScrollState must run before scrollState is updated, because isSettling has to see
        // the state that came before idle. Storing the new state first would make it always test
        // idle.
        handleScrollState(newState);
        scrollState = newState;
    }

    public final void wrapIfIdle() {
        if (!isSettling()) {
            wrapToEdge();
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // nothing to do
    }
}
