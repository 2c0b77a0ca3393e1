/*
 * Wraps a ListBanner as a vendor-list entry, passing the type tag "BANNER" to VendorListItem.
 */
package com.syvarex.android.model;

public class VendorListBanner extends VendorListItem {
    private ListBanner data;

    public VendorListBanner(ListBanner data) {
        super("BANNER");
        this.data = data;
    }

    public ListBanner getData() {
        return data;
    }

    public void setData(ListBanner data) {
        this.data = data;
    }
}
