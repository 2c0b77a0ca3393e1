/*
 * Main page item for a product collection, keyed by an id set through MainPageItem.setId and
 * compared by that id alone. Its data holds the products, an optional vendor, coupons, and the
 * start and end of the first active period. Gson names map JSON keys onto some of these fields.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class MainPageItemProductCollection extends MainPageItem {

    private MainPageItemProductCollectionData data;

    public MainPageItemProductCollection(int id, String title, String subTitle, MainPageItemProductCollectionData data) {
        super(5, title, subTitle);
        this.data = data;
        // Must follow super(...), since setId belongs to MainPageItem, and equals depends on the
        // id set here.
        setId(id);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof MainPageItemProductCollection)) {
            return false;
        }
        // Only the id counts, so two collections with the same id but different titles or data are
        // equal.
        return this.getId() == ((MainPageItemProductCollection) obj).getId();
    }

    public MainPageItemProductCollectionData getData() {
        return this.data;
    }

    public void setData(MainPageItemProductCollectionData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an enclosing MainPageItemProductCollection.
     */
    public static class MainPageItemProductCollectionData {
        /**
         * The JSON keys firstActivePeriodEnd and firstActivePeriodStart fill endDate and
         * startDate, and inactivePeriodTitle fills inActivePeriodTitle below.
         */
        @SerializedName("firstActivePeriodEnd")
        private Date endDate;

        @SerializedName("firstActivePeriodStart")
        private Date startDate;

        private String url;

        /**
         * Holds 23 until setId or deserialized data replaces it.
         */
        private int id = 23;

        private Restaurant vendor;

        @SerializedName("inactivePeriodTitle")
        private String inActivePeriodTitle;

        private String activePeriodTitle;

        /**
         * products starts as an empty list, while coupons stays null until it is set or
         * deserialized.
         */
        private ArrayList<MainPageProduct> products = new ArrayList<>();

        private ArrayList<Coupon> coupons;

        public MainPageItemProductCollectionData(String url) {
            this.url = url;
        }

        public String getActivePeriodTitle() {
            return this.activePeriodTitle;
        }

        public ArrayList<Coupon> getCoupons() {
            return coupons;
        }

        public Date getEndDate() {
            return this.endDate;
        }

        public int getId() {
            return this.id;
        }

        public String getInActivePeriodTitle() {
            return this.inActivePeriodTitle;
        }

        public ArrayList<MainPageProduct> getProducts() {
            return this.products;
        }

        public Date getStartDate() {
            return this.startDate;
        }

        public String getUrl() {
            return this.url;
        }

        public Restaurant getVendor() {
            return this.vendor;
        }

        public void setActivePeriodTitle(String activePeriodTitle) {
            this.activePeriodTitle = activePeriodTitle;
        }

        public void setCoupons(ArrayList<Coupon> coupons) {
            this.coupons = coupons;
        }

        public void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInActivePeriodTitle(String inActivePeriodTitle) {
            this.inActivePeriodTitle = inActivePeriodTitle;
        }

        public void setProducts(ArrayList<MainPageProduct> products) {
            this.products = products;
        }

        public void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVendor(Restaurant vendor) {
            this.vendor = vendor;
        }
    }
}
