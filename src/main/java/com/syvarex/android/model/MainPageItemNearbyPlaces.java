package com.syvarex.android.model;

import java.util.ArrayList;

/**
 * Kinds of places near the user, each with its icon, background and how many there are.
 */
public class MainPageItemNearbyPlaces {
    private ArrayList<MainPageItemNearbyPlaceItem> items = new ArrayList<>();

    public ArrayList<MainPageItemNearbyPlaceItem> getItems() {
        return items;
    }

    public static class MainPageItemNearbyPlaceItem {
        public String title;
        private String icon;
        private String backgroundImage;
        private int count;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public int getCount() {
            return count;
        }
    }
}
