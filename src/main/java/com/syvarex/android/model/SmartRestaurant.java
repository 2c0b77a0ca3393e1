/*
 * Holds a vendor's code, name, address, rating and thumbnail as a Serializable bean. It derives a
 * menu link from the code and a rating color from vendorRate. getFloatRate and getRateColor follow
 * the same steps and thresholds as in SmartProduct, working on vendorRate instead of productRate.
 */
package com.syvarex.android.Model;

import android.graphics.Color;

import com.syvarex.android.helper.NumberHelper;

import java.io.Serializable;
import java.text.DecimalFormat;

public class SmartRestaurant implements Serializable {

    private String vendorCode;
    private String vendorName;
    private String vendorAddress;
    /**
     * Stored on a scale that getFloatRate halves, so a stored 7 shows as 3.5.
     */
    private float vendorRate;
    private String vendorThumbnail;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public float getVendorRate() {
        return vendorRate;
    }

    public void setVendorRate(float vendorRate) {
        this.vendorRate = vendorRate;
    }

    /**
     * Gives the same base link that SmartProduct.getProductDeepLink builds, without the basket
     * query. It is rebuilt from vendorCode on each call.
     */
    public String getVendorDeepLink() {
        StringBuilder builder = new StringBuilder();
        builder.append("https://www.menu-app.example/restaurant/menu/")
                .append(vendorCode)
                .append("/Test");
        return builder.toString();
    }

    public String getVendorThumbnail() {
        return vendorThumbnail;
    }

    public void setVendorThumbnail(String vendorThumbnail) {
        this.vendorThumbnail = vendorThumbnail;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    /**
     * Uses strict greater-than thresholds, so 4.0 falls into the #91ec00 band below 4.0's own
     * test. Both "-" and ratings of 0.5 or less get #ffc000.
     */
    public int getRateColor()
    {
        int color;

        // Must run before parseFloat, because the "-" returned for a zero rating is not a number.
        if (getFloatRate().equals("-")) {
            color = Color.parseColor("#ffc000");
        }
        else {
            float rate = Float.parseFloat(getFloatRate());
            if (rate > 4.5f) {
                color = Color.parseColor("#0ac601");
            } else if (rate > 4.0f) {
                color = Color.parseColor("#24df00");
            } else if (rate > 3.5f) {
                color = Color.parseColor("#64e700");
            } else if (rate > 3.0f) {
                color = Color.parseColor("#91ec00");
            } else if (rate > 2.5f) {
                color = Color.parseColor("#c0f200");
            } else if (rate > 2.0f) {
                color = Color.parseColor("#d8f400");
            } else if (rate > 1.5f) {
                color = Color.parseColor("#f1f700");
            } else if (rate > 1.0f) {
                color = Color.parseColor("#fae900");
            } else if (rate > 0.5f) {
                color = Color.parseColor("#fcd500");
            } else {
                color = Color.parseColor("#ffc000");
            }
        }

        return color;
    }

    /**
     * Halves vendorRate and rounds it to one decimal, so 6.9 gives 3.45, then "3.4" or "3.5"
     * depending on how the float is stored. A zero rating returns "-".
     */
    public String getFloatRate()
    {
        float rate = vendorRate / 2;
        DecimalFormat df = new DecimalFormat("#.#");
        String persianNumberStr = df.format(rate);
        String englishNumberStr = NumberHelper.with().toEnglishNumber(persianNumberStr);
        // Normalizes locale decimal separators to a dot so Float.valueOf can parse the formatted
        // text.
        String dotStr = englishNumberStr.replace("\u066b", ".").replace("\u060c", ".").replace(",", ".").replace("\u066c", ".");

        float vendorFloatRate = Float.valueOf(dotStr);

        return vendorFloatRate== 0.0 ? "-" : String.valueOf(vendorFloatRate);
    }

}
