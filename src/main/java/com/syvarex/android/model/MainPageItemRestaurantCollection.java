/*
 * Main page item listing restaurants, passing 1 to MainPageItem. It exposes link, deep link, web
 * link and title through the Link interface. The data wrapper may be null, and totalCount is
 * stored apart from the size of the restaurant list.
 */
package com.syvarex.android.model;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class MainPageItemRestaurantCollection extends MainPageItem implements Link {

    @Nullable
    private MainPageItemRestaurantCollectionData data;

    /**
     * The empty-string defaults are overwritten by the constructor, so these fields hold whatever
     * was passed, null included.
     */
    private String link = "";

    private String deepLink = "";

    private String webLink = "";

    private int totalCount;

    public MainPageItemRestaurantCollection(String title, String caption, @Nullable MainPageItemRestaurantCollectionData data, String link, String deepLink, String webLink, int totalCount) {
        super(1, title, caption);
        this.data = data;
        this.link = link;
        this.deepLink = deepLink;
        this.webLink = webLink;
        this.totalCount = totalCount;
    }

    @Override
    public String deepLink() {
        return deepLink;
    }

    @Nullable
    public MainPageItemRestaurantCollectionData getData() {
        return this.data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String link() {
        return link;
    }

    public void setData(@Nullable MainPageItemRestaurantCollectionData data) {
        this.data = data;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String title() {
        // Delegates to MainPageItem.getTitle, so Link users see the same title as the item.
        return getTitle();
    }

    @Override
    public String webLink() {
        return webLink;
    }

    /**
     * Non-static inner class, so it needs an enclosing instance to be created. Its constructor
     * keeps the passed list reference and replaces the empty default.
     */
    public class MainPageItemRestaurantCollectionData {
        private ArrayList<Restaurant> restaurants = new ArrayList();

        public MainPageItemRestaurantCollectionData(ArrayList<Restaurant> restaurants) {
            this.restaurants = restaurants;
        }

        public ArrayList<Restaurant> getRestaurants() {
            return this.restaurants;
        }

        public void setRestaurants(ArrayList<Restaurant> restaurants) {
            this.restaurants = restaurants;
        }
    }
}
