/*
 * Main page item with a title and subtitle holding a list of cuisines, passing 4 to MainPageItem.
 */
package com.syvarex.android.model;

import java.util.ArrayList;

public class MainPageItemCuisineCollection extends MainPageItem {

    private MainPageItemCuisineCollectionData data;

    public MainPageItemCuisineCollection(String title, String subtitle, MainPageItemCuisineCollectionData cuisineCollectionData) {
        super(4, title, subtitle);
        this.data = cuisineCollectionData;
    }

    public MainPageItemCuisineCollectionData getData() {
        return this.data;
    }

    public void setData(MainPageItemCuisineCollectionData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it needs an enclosing instance to be created. The list starts
     * empty and has no setter, so from outside it can only change through the list returned by
     * getCuisines.
     */
    public class MainPageItemCuisineCollectionData {
        private ArrayList<Cuisine> cuisines = new ArrayList();

        public ArrayList<Cuisine> getCuisines() {
            return this.cuisines;
        }
    }
}
