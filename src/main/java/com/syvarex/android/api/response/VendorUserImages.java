/*
 * Holds a count and a list of VendorImage entries; both are public fields that can also be reached
 * through getters and setters.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.VendorImage;

import java.util.ArrayList;

public class VendorUserImages {
    /**
     * The count is not derived from userImages, and the list has no default, so it is null until
     * set.
     */
    public int count;
    public ArrayList<VendorImage> userImages;

    public VendorUserImages() {
    }

    public int getCount() {
        return count;
    }

    public ArrayList<VendorImage> getUserImages() {
        return userImages;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserImages(ArrayList<VendorImage> userImages) {
        this.userImages = userImages;
    }
}
