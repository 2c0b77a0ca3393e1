package com.syvarex.android.api.response;

import com.syvarex.android.model.Restaurant;
import java.util.ArrayList;

/**
 * One page of found vendors; count is the total on the server.
 */
public class VendorSearch {
    private int count;
    private ArrayList<Restaurant> vendors = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public ArrayList<Restaurant> getVendors() {
        return vendors;
    }
}
