/*
 * Declares the main-page callbacks for restaurants, banners, coupons, cuisines, services, search,
 * paging of collections, active-order feedback and product collections.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Cuisine;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItemProductCollection;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.model.Restaurant;

/**
 * Extends the product-click callback, so any implementer must also handle onProductClick.
 */
public interface OnMainPageItemClickListener extends OnMainPageProductClickListener {
    void onAllPlacesClick();

    void onRestaurantClick(Restaurant data);

    /**
     * Takes a page number together with a category id, so paging is requested for one category at
     * a time.
     */
    void onLoadMore(int page, int categoryId);

    void onMoreClick(MainPageItemRestaurantCollection data);

    void onSearchClicked();

    void onBannerClick(ListBanner data);

    void onCouponClicked(String code);

    void onActiveOrderClick(ActiveOrder order);

    void onCuisineClicked(Cuisine data);

    /**
     * The four active-order feedback callbacks that follow each take only the order, so the answer
     * is given by which method is called.
     */
    void onActiveOrderFoodIsDeliveredClick(ActiveOrder order);

    void onActiveOrderFoodIsNotDeliveredClick(ActiveOrder order);

    void onFoodWasGoodClick(ActiveOrder order);

    void onFoodWasNotGoodClick(ActiveOrder order);

    void onServiceClicked(MainPageItemServices.MainPageItemServicesService data);

    void onBindProductCollection(MainPageItemProductCollection productCollection);

    /**
     * Passes the collection with a timeOut flag, so one method covers both timed-out and
     * not-timed-out cases.
     */
    void onProductTimedOut(MainPageItemProductCollection productCollection, boolean timeOut);
}
