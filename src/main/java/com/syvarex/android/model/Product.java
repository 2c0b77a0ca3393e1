/*
 * Mutable bean of a title and six int fields (quantity, price, totalPrice, vendorTitle,
 * productVariationId, productDiscount) that Android can carry in a Parcel. Identity rests on
 * productVariationId alone: equals and hashCode both use it, so hash-based collections treat two
 * instances with the same id as one key. writeToParcel and the Parcel constructor move the seven
 * fields in one fixed order, which is what lets an instance survive a round trip through a Parcel.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    /**
     * Android looks up this exact static field name when unparcelling; createFromParcel rebuilds
     * the object through the Parcel constructor.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    private String title;
    private int quantity;
    private int price;
    private int totalPrice;
    private int vendorTitle;
    private int productVariationId;
    private int productDiscount;

    /**
     * Leaves title null and every int at zero until the setters fill them.
     */
    public Product() {
    }

    @Override
    public boolean equals(Object obj) {
        // Products with the same productVariationId are equal even if title, quantity or price
        // differ. A null obj or one of another type is never equal.
        return obj instanceof Product && productVariationId == ((Product) obj).getProductVariationId();
    }

    public int getPrice() {
        return price;
    }

    public int getProductDiscount() {
        return productDiscount;
    }

    public int getProductVariationId() {
        return productVariationId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getVendorTitle() {
        return vendorTitle;
    }

    /**
     * Returns the same id that equals compares, so equal products share a hash code as HashMap and
     * HashSet require. Two products with id 5 and different titles land on the same key.
     */
    @Override
    public int hashCode() {
        return productVariationId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductDiscount(int productDiscount) {
        this.productDiscount = productDiscount;
    }

    public void setProductVariationId(int productVariationId) {
        this.productVariationId = productVariationId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVendorTitle(int vendorTitle) {
        this.vendorTitle = vendorTitle;
    }

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the title and then the six ints. The Parcel constructor reads them back in this same
     * order, so any added, removed or reordered field must change in both places, or every later
     * field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(quantity);
        dest.writeInt(price);
        dest.writeInt(totalPrice);
        dest.writeInt(vendorTitle);
        dest.writeInt(productVariationId);
        dest.writeInt(productDiscount);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    public Product(Parcel in) {
        title = in.readString();
        quantity = in.readInt();
        price = in.readInt();
        totalPrice = in.readInt();
        vendorTitle = in.readInt();
        productVariationId = in.readInt();
        productDiscount = in.readInt();
    }
}
