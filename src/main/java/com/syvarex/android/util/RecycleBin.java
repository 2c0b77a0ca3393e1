/*
 * Keeps detached page views in per-type heaps, keyed by page position, so a pager adapter can
 * reuse them. setViewTypeCount must be called first, since it creates the heaps; with one type,
 * singleTypeScrap is the same array as index 0 of viewTypeScraps. addScrapView stores a view,
 * getScrapView hands one back and prefers the same position, and moveActiveToScrap empties the
 * activeViews slots into the heaps and then trims them.
 */
package com.syvarex.android.util;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

	public SparseArray<View>[] viewTypeScraps;
	public SparseArray<View> singleTypeScrap;
	public View[] activeViews = new View[0];
	public int[] activeViewTypes = new int[0];
	public int viewTypeCount;

	public void addScrapView(View v, int position, int viewTypeIndex) {
		if (viewTypeCount == 1) {
			singleTypeScrap.put(position, v);
		} else {
			viewTypeScraps[viewTypeIndex].put(position, v);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			v.setAccessibilityDelegate(null);
		}
	}

	public View getScrapView(int position, int type) {
		if (viewTypeCount == 1) {
			return retrieveFromScrap(singleTypeScrap, position);
		} else if (type >= 0 && type < viewTypeScraps.length) {
			return retrieveFromScrap(viewTypeScraps[type], position);
		}
		return null;
	}

	/**
	 * Returns and removes the view stored under the requested position, or else the view with the
	 * highest key. With keys 2, 5 and 7, position 5 returns the view at 5 and position 4 returns
	 * the view at 7; an empty heap returns null.
	 */
	public static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
		final int size = scrapViews.size();
		if (size > 0) {
			// See if we still have a view for this position.
			for (int i = 0; i < size; i++) {
				final int fromPosition = scrapViews.keyAt(i);
				final View view = scrapViews.get(fromPosition);
				if (fromPosition == position) {
					scrapViews.remove(fromPosition);
					return view;
				}
			}
			// Otherwise just pull off any old view
			final int index = size - 1;
			final View view = scrapViews.valueAt(index);
			scrapViews.remove(scrapViews.keyAt(index));
			return view;
		}
		return null;
	}

	public final void trimScrapViews() {
		final int activeViewCount = activeViews.length;
		final int typeCount = viewTypeCount;
		final SparseArray<View>[] scrapViews = viewTypeScraps;
		for (int i = 0; i < typeCount; ++i) {
			final SparseArray<View> scrap = scrapViews[i];
			final int scrapCount = scrap.size();
			// The excess is the heap size minus the number of activeViews slots: 5 scrap views and
			// 3 slots remove the 2 with the highest keys. With the initial empty activeViews, the
			// whole heap is cleared.
			final int excess = scrapCount - activeViewCount;
			// Removes the excess views starting from the end
			int lastIndex = scrapCount - 1;
			for (int j = 0; j < excess; ++j) {
				scrap.remove(scrap.keyAt(lastIndex--));
			}
		}
	}

	/**
	 * Moves all active views into the scrap heaps.
	 */
	public void moveActiveToScrap() {
		final View[] activeViews = this.activeViews;
		final int[] activeViewTypes = this.activeViewTypes;
		final boolean hasListener = viewTypeCount > 1;

		SparseArray<View> scrap = singleTypeScrap;

		for (int i = activeViews.length - 1; i >= 0; --i) {
			final View victim = activeViews[i];
			if (victim != null) {
				final int whichScrap = activeViewTypes[i];

				activeViewTypes[i] = -1;
				activeViews[i] = null;

				// A slot with a negative type is cleared, but its view is not kept.
				if (shouldRecycleViewType(whichScrap)) {
					if (hasListener) {
						scrap = viewTypeScraps[whichScrap];
					}
					scrap.put(i, victim);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
						victim.setAccessibilityDelegate(null);
					}
				}
			}
		}

		trimScrapViews();
	}

	public void setViewTypeCount(int viewTypeCount) {
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new SparseArray<>();
		}
		this.viewTypeCount = viewTypeCount;
		singleTypeScrap = scrapViews[0];
		viewTypeScraps = scrapViews;
	}

	public boolean shouldRecycleViewType(int viewType) {
		return viewType >= 0;
	}
}
