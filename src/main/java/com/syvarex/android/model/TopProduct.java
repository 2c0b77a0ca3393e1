/*
 * Holds a product title, a variation title and a float rating, carried through Parcels, and builds
 * a display name by joining the two titles. The title getters return "" for any stored value
 * isValidString rejects, and getConcatName builds on those getters.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.ValidatorHelper;

public class TopProduct implements Parcelable {
    private String variationTitle;
    private String productTitle;
    private float rating;

    /**
     * Reads variationTitle, productTitle and rating in the order writeToParcel writes them.
     */
    public TopProduct(Parcel in) {
        variationTitle = in.readString();
        productTitle = in.readString();
        rating = in.readFloat();
    }

    public static final Creator<TopProduct> CREATOR = new Creator<TopProduct>() {
        @Override
        public TopProduct createFromParcel(Parcel in) {
            return new TopProduct(in);
        }

        @Override
        public TopProduct[] newArray(int size) {
            return new TopProduct[size];
        }
    };

    /**
     * Adds a space only when the product part passes isValidString, regardless of the variation
     * part. So product "Pizza" with variation "Large" gives "Pizza Large", while "Pizza" with a
     * rejected variation gives "Pizza " with a trailing space.
     */
    public String getConcatName() {
        String productTemp = ValidatorHelper.isValidString(getProductTitle()) ? getProductTitle() : "";
        String spacer = ValidatorHelper.isValidString(productTemp) ? " " : "";
        productTemp = productTemp + spacer + (ValidatorHelper.isValidString(getVariationTitle()) ? getVariationTitle() : "");
        return productTemp;
    }

    public String getProductTitle() {
        return ValidatorHelper.isValidString(productTitle) ? productTitle : "";
    }

    public float getRating() {
        return rating;
    }

    public String getVariationTitle() {
        return ValidatorHelper.isValidString(variationTitle) ? variationTitle : "";
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setVariationTitle(String variationTitle) {
        this.variationTitle = variationTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter results, so a rejected title is parcelled as stored
     * and is filtered again only when read through the getters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(variationTitle);
        dest.writeString(productTitle);
        dest.writeFloat(rating);
    }
}
