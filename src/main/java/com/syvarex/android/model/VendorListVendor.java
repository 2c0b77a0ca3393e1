/*
 * Wraps a Restaurant as a vendor-list entry, passing the type tag "VENDOR" to VendorListItem.
 */
package com.syvarex.android.model;

public class VendorListVendor extends VendorListItem {
    private Restaurant data;

    public VendorListVendor(Restaurant data) {
        super("VENDOR");
        this.data = data;
    }

    public Restaurant getData() {
        return data;
    }

    public void setData(Restaurant data) {
        this.data = data;
    }
}
