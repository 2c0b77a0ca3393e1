package com.syvarex.android.api.response;

import com.syvarex.android.model.SearchResultProduct;
import java.util.ArrayList;

/**
 * One page of found vendors; count is the total on the server.
 */
public class VendorSearch {
    private int count;
    private ArrayList<SearchResultProduct.Vendor> vendors = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public ArrayList<SearchResultProduct.Vendor> getVendors() {
        return vendors;
    }
}
