/*
 * Main page item carrying one ListBanner inside a data wrapper, passing 2 to MainPageItem.
 */
package com.syvarex.android.model;

public class MainPageItemBanner extends MainPageItem {

    private MainPageItemBannerData data;

    public MainPageItemBanner(MainPageItemBannerData data) {
        super(2);
        this.data = data;
    }

    public MainPageItemBannerData getData() {
        return data;
    }

    public void setData(MainPageItemBannerData data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, MainPageItemBannerData can only be created through an
     * existing MainPageItemBanner instance, as banner.new MainPageItemBannerData(...).
     */
    public class MainPageItemBannerData {
        private ListBanner banner;

        public MainPageItemBannerData(ListBanner data) {
            this.banner = data;
        }

        public ListBanner getBanner() {
            return banner;
        }

        public void setBanner(ListBanner data) {
            this.banner = data;
        }
    }
}
