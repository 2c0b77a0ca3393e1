/*
 * Declares callbacks for a restaurant list, covering item, coupon, badge and banner selections.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.ListBanner;

public interface OnRestaurantSelectListener {

    void onItemSelect(int position);

    void onCouponClick(String coupon);

    /**
     * Takes both the badge position and the restaurant position, so the handler knows which badge
     * in which row was tapped.
     */
    void onBadgeSelect(int badgePosition, int restaurantPosition);

    void onBannerSelect(ListBanner banner);
}
