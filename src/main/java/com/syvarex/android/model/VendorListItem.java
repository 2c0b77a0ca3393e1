package com.syvarex.android.model;

/**
 * One row of a vendor list: a vendor or a banner, told apart by type ("VENDOR" or "BANNER").
 */
public abstract class VendorListItem {
    private String type;

    public VendorListItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public VendorListItem getItem() {
        return this;
    }
}
