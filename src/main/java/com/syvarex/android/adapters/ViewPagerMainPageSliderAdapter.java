/*
 * Pages a main slider in which the active orders fill positions 0 to lastActiveOrderIndex as
 * OrderInfoFragment pages, and the image resources fill the positions after them as
 * ImageSliderFragment pages. The constructor and update both derive activeOrderCount and
 * lastActiveOrderIndex from the list. getItem uses those values through getItemType,
 * getActiveOrderIndex and getImageIndex. An empty order list gets one blank ActiveOrder added to
 * the caller's own list.
 */
package com.syvarex.android.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.Fragment.ImageSliderFragment;
import com.syvarex.android.Fragment.OrderInfoFragment;
import com.syvarex.android.model.ActiveOrder;

import java.util.ArrayList;

public class ViewPagerMainPageSliderAdapter extends FragmentStatePagerAdapter {

    public static final int FIRST_ACTIVE_ORDER_INDEX = 0;

    private ArrayList<ActiveOrder> activeOrders;

    private int activeOrderCount = 0;
    private int lastActiveOrderIndex = 0;
    private int[] imageResourceIds;

    public ViewPagerMainPageSliderAdapter(FragmentManager fmanager, ArrayList<ActiveOrder> activeOrders, int[] imageResourceIds) {
        super(fmanager);
        this.activeOrders = activeOrders;
        this.imageResourceIds = imageResourceIds;
        if (this.activeOrders != null) {
            if (this.activeOrders.size() == 0) {
                activeOrders.add(new ActiveOrder());
            }
            activeOrderCount = this.activeOrders.size();

            int firstActiveOrderIndex = 0;
            // With 3 orders the last order page is 2, and image pages start at 3.
            lastActiveOrderIndex = firstActiveOrderIndex + activeOrderCount - 1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Type 1 is an image page and type 2 an order page; getItemType returns only these two.
        int itemType = getItemType(position);
        Fragment fragment = null;
        switch (itemType) {
            case 1: {
                fragment = ImageSliderFragment.newInstance(imageResourceIds[getImageIndex(position)]);
            }
            break;

            case 2: {
                fragment = OrderInfoFragment.newInstance(activeOrders.get(getActiveOrderIndex(position)));
            }
            break;
        }
        return fragment;
    }


    @Override
    public int getCount() {
        // A null order list leaves only image pages.
        return activeOrders == null ? imageResourceIds.length : imageResourceIds.length + activeOrders.size();
    }

    private int getActiveOrderIndex(int position) {
        // Out-of-range positions give -1, but getItem calls this only for type 2 positions, which
        // lie in range.
        if (activeOrderCount <= 0 || position < 0 || position > lastActiveOrderIndex)
            return -1;

        else
            return FIRST_ACTIVE_ORDER_INDEX + position;
    }

    private int getImageIndex(int position) {
        int imageIndex = 0;

        if (activeOrderCount > 0) {
            if (position < 0) {
                imageIndex = (position) % imageResourceIds.length;

            } else if (position > lastActiveOrderIndex) {
                // With 2 orders and 3 images, position 4 gives 4 - 2 = 2, the third image.
                int positionWithoutActiveOrders = position - activeOrderCount;
                imageIndex = (positionWithoutActiveOrders) % imageResourceIds.length;

            } else {
                int firstActiveOrderIndex = position + FIRST_ACTIVE_ORDER_INDEX;
                int positionWithoutActiveOrders = position - firstActiveOrderIndex;
                imageIndex = (positionWithoutActiveOrders) % imageResourceIds.length;
            }
        } else {
            // With no orders, a position maps straight onto the images: with 3 images, position 4
            // gives 1.
            imageIndex = (position) % imageResourceIds.length;
        }

        return imageIndex;
    }


    private int getItemType(int position) {
        // activeOrderCount is 0 only when the list is null, since an empty list gets a blank
        // order; then every page is an image.
        return activeOrderCount == 0 || (position < FIRST_ACTIVE_ORDER_INDEX || position > lastActiveOrderIndex) ? 1 : 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager rebuild all pages after the notifyDataSetChanged call in update.
        return POSITION_NONE;
    }

    public void update(ArrayList<ActiveOrder> activeOrders) {
        this.activeOrders = activeOrders;
        // Resetting first means a null list leaves both values at 0, so every page is an image.
        activeOrderCount = 0;
        lastActiveOrderIndex = 0;
        if (this.activeOrders != null) {
            if (this.activeOrders.size() == 0) {
                activeOrders.add(new ActiveOrder());
            }
            activeOrderCount = this.activeOrders.size();

            int firstActiveOrderIndex = 0;
            lastActiveOrderIndex = firstActiveOrderIndex + activeOrderCount - 1;
        }

        notifyDataSetChanged();
    }

}
