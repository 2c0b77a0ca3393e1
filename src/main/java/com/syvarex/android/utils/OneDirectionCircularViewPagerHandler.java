/*
 * Turns a ViewPager into a one-way loop at its start: when a drag on the first page ends without
 * the pager settling, it animates to the last page.
 */
package com.syvarex.android.utils;

import androidx.viewpager.widget.ViewPager;

public class OneDirectionCircularViewPagerHandler implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int currentPosition;
	private int scrollState;

	public OneDirectionCircularViewPagerHandler(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int sizeAhead) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Runs before scrollState is updated, so isSettling sees the previous state: swiping back
		// on page 0 gives DRAGGING then IDLE and jumps, while a real page change passes through
		// SETTLING and does not.
		handleScrollState(state);
		scrollState = state;
	}

	private void handleScrollState(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			wrapAroundIfAtStart();
		}
	}

	private void wrapAroundIfAtStart() {
		if (!isSettling()) jumpToLastPage();
	}

	private boolean isSettling() {
		return scrollState == ViewPager.SCROLL_STATE_SETTLING;
	}

	private void jumpToLastPage() {
		int lastPosition = viewPager.getAdapter().getCount() - 1;

		if (currentPosition == 0) {
			viewPager.setCurrentItem(lastPosition, true);
		}
	}
}
