/*
 * PagerAdapter that hands a view from a RecycleBin to getView when a page is created and puts the
 * view back in the bin, keyed by position and view type, when the page is destroyed. The key
 * object for each page is the view itself, which isViewFromObject compares by identity.
 */
package com.syvarex.android.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	public final RecycleBin recycleBin;

	public RecyclingPagerAdapter() {
		this(new RecycleBin());
	}

	/**
	 * getViewTypeCount is called here, before subclass fields are initialised, so an override must
	 * not read those fields.
	 */
	public RecyclingPagerAdapter(RecycleBin recycleBin) {
		this.recycleBin = recycleBin;
		recycleBin.setViewTypeCount(getViewTypeCount());
	}

	@Override
	public final Object instantiateItem(ViewGroup container, final int position) {
		final int type = getItemViewType(position);
		View view = null;
		// A view type of -1 is never recycled
		if (type != -1) {
			view = recycleBin.getScrapView(position, type);
		}
		view = getView(position, view, container);
		container.addView(view);
		return view;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		final View view = (View) object;
		container.removeView(view);
		final int type = getItemViewType(position);
		if (type != -1) {
			recycleBin.addScrapView(view, position, type);
		}
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		// Active views are scrapped before the base class notifies its observers.
		recycleBin.moveActiveToScrap();
		super.notifyDataSetChanged();
	}

	public abstract View getView(int position, View convertView, ViewGroup container);

	public int getItemViewType(int position) {
		return 0;
	}

	public int getViewTypeCount() {
		return 1;
	}
}
