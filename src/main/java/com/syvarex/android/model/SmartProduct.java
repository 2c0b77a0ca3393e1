/*
 * Holds one product's vendor and product fields as a Serializable bean and derives display values
 * from them: a deep link with a one-item basket, a rating halved and shown to one decimal, and a
 * color band for that rating. getRateColor relies on getFloatRate, which returns either a
 * dot-separated number or "-" for a zero rating. Both methods read productRate at each call, so
 * nothing is cached and a setter change shows up at once.
 */
package com.syvarex.android.Model;

import android.graphics.Color;
import android.net.Uri;

import com.syvarex.android.helper.NumberHelper;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.DecimalFormat;

public class SmartProduct implements Serializable {

    private String vendorCode;
    private String vendorName;
    private String productName;
    private String productDescription;
    private int productId;
    private int productPrice;
    private int productDiscount;
    /**
     * Stored on a scale that getFloatRate halves before display, so a stored 9 shows as 4.5.
     */
    private float productRate;
    private String productThumbnail;
    private String productImage;
    private String vendorThumbnail;
    private String productDeepLink;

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(int productDiscount) {
        this.productDiscount = productDiscount;
    }

    public float getProductRate() {
        return productRate;
    }

    public void setProductRate(float productRate) {
        this.productRate = productRate;
    }

    public String getProductThumbnail() {
        return productThumbnail;
    }

    public void setProductThumbnail(String productThumbnail) {
        this.productThumbnail = productThumbnail;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getVendorThumbnail() {
        return vendorThumbnail;
    }

    public void setVendorThumbnail(String vendorThumbnail) {
        this.vendorThumbnail = vendorThumbnail;
    }

    /**
     * Builds the link from vendorCode, productId and productName on every call, with a one-item
     * basket of count 1, URL-encoded. For example, vendor "abc", id 12 and name "Pizza" give
     * .../menu/abc/Test?basket= and the encoded [{"id":12,"title":"Pizza","count":1}].
     */
    public String getProductDeepLink() {

        StringBuilder builder = new StringBuilder();
        builder.append("https://www.menu-app.example/restaurant/menu/")
                .append(vendorCode)
                .append("/Test")
                .append("?basket=")
                .append(Uri.encode("[{\"id\":" + productId + ",\"title\":" + JSONObject.quote(productName) + ",\"count\":1}]"));
        return builder.toString();
    }

    /**
     * Maps the text from getFloatRate to one of ten colors with strict greater-than thresholds in
     * half-point steps, so a rating that lands exactly on a threshold takes the lower band; 4.5
     * gets #24df00, not #0ac601.
     */
    public int getRateColor()
    {
        int color;

        // "-" marks a zero rating and cannot be parsed as a float, so it must be checked before
        // parseFloat. It shares its color with the lowest band.
        if (getFloatRate().equals("-")) {
            color = Color.parseColor("#ffc000");
        }
        else {
            // For example, "3.8" passes the 3.5 test first and gives #64e700.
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
                // Catches every rating of 0.5 or less, including negative ones.
                color = Color.parseColor("#ffc000");
            }
        }

        return color;
    }

    /**
     * Halves productRate, rounds it to at most one decimal, turns the text into ASCII digits with
     * a dot, and parses it back. For example, 7.5 becomes 3.75, which is formatted as "3.8" under
     * the default half-even rounding and returned as "3.8". A result of 0 returns "-" instead.
     */
    public String getFloatRate()
    {
        float rate = productRate / 2;
        // DecimalFormat uses the default locale's symbols, so the digits and the decimal separator
        // may not be ASCII. The next two steps normalize them before parsing.
        DecimalFormat df = new DecimalFormat("#.#");
        String persianNumberStr = df.format(rate);
        String englishNumberStr = NumberHelper.with().toEnglishNumber(persianNumberStr);
        // "#.#" has no grouping, so any separator left here is the decimal point. Each one is
        // turned into a dot so that Float.valueOf accepts the text.
        String dotStr = englishNumberStr.replace("\u066b", ".").replace("\u060c", ".").replace(",", ".").replace("\u066c", ".");

        // Float.valueOf throws NumberFormatException if the text still contains characters it
        // cannot read.
        float vendorFloatRate = Float.valueOf(dotStr);

        // Whole ratings gain a trailing ".0". For example, a stored 8 is formatted as "4" but
        // returned as "4.0".
        return vendorFloatRate== 0.0 ? "-" : String.valueOf(vendorFloatRate);
    }
}
