/*
 * Carries a placed order's summary: order codes, fees, tax, total, payment type, date, vendor
 * details, review state and the ordered products. Gson fills it from JSON, and it is passed
 * between components as a Parcelable. getProducts holds the logic: it appends line items for
 * delivery fee, packaging and tax to the stored product list, so the returned list also serves as
 * an invoice. Parcelling writes thirteen values in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.syvarex.android.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.R;

import java.util.ArrayList;

public class OrderInfo implements Parcelable {
    /**
     * These are string payment-type values, kept apart from the int PAYMENT_METHOD constants
     * further down.
     */
    public static final String PAYMENT_TYPE_ONLINE = "ONLINE";
    public static final String PAYMENT_TYPE_CASH = "CASH";
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
    public static final int PAYMENT_METHOD_ONLINE = 1;
    public static final int PAYMENT_METHOD_CASH = 3;
    /**
     * Starts at -1, and getProducts adds a packaging row only when the value is above 0, so an
     * unset price produces no row.
     */
    private int containerPrice = -1;
    private int deliveryFee;
    @SerializedName("fo")
    private String followOrderLink;
    private boolean hasReview;
    private String date;
    /**
     * Starts at -1 until Gson, setId or the Parcel constructor sets it; getId and setId expose it
     * under the name id.
     */
    private int orderId = -1;
    private String orderCode;
    private String paymentType;
    private ArrayList<Product> products = new ArrayList<>();
    @SerializedName("review")
    private String reviewLink;
    private int totalValue;
    private int vatAmount;
    private String vendorCode;
    private String vendorLogo;
    private String vendorTitle = "";

    public OrderInfo(Parcel in) {
        this.orderId = in.readInt();
        this.orderCode = in.readString();
        this.deliveryFee = in.readInt();
        this.containerPrice = in.readInt();
        this.vatAmount = in.readInt();
        this.totalValue = in.readInt();
        this.paymentType = in.readString();
        this.date = in.readString();
        // Can come back null even though the field defaults to the empty string, because a null
        // written by writeString reads back as null.
        this.vendorTitle = in.readString();
        this.vendorLogo = in.readString();
        this.vendorCode = in.readString();
        // hasReview travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        this.hasReview = in.readByte() != 0;
        // Restores products with Product.CREATOR; fee rows that getProducts appended before
        // parcelling come back as ordinary entries of the list.
        this.products = in.createTypedArrayList(Product.CREATOR);
    }

    public int getContainerPrice() {
        return this.containerPrice;
    }

    public String getDate() {
        return this.date;
    }

    public int getDeliveryFee() {
        return this.deliveryFee;
    }

    public String getFollowOrderLink() {
        return this.followOrderLink;
    }

    public int getId() {
        return this.orderId;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    /**
     * Changes and returns the stored list itself, not a copy. For each of deliveryFee,
     * containerPrice and vatAmount that is above 0, it builds a quantity-one Product whose price
     * and total equal that amount. It tags the Product with a negative variation id (-10 delivery,
     * -20 packaging, -30 tax) and a title from resources, then appends it unless contains finds an
     * equal entry, so whether a repeat call skips a row depends on Product.equals. Example:
     * deliveryFee 5000, containerPrice -1 and vatAmount 900 append rows -10 and -30 only.
     */
    public ArrayList<Product> getProducts(Resources resources) {
        if (this.deliveryFee > 0) {
            Product deliveryFee = new Product();
            deliveryFee.setProductVariationId(-10);
            deliveryFee.setTitle(resources.getString(R.string.deliveryFee));
            deliveryFee.setQuantity(1);
            deliveryFee.setTotalPrice(this.deliveryFee);
            deliveryFee.setPrice(this.deliveryFee);
            if (!this.products.contains(deliveryFee)) {
                this.products.add(deliveryFee);
            }
        }
        if (this.containerPrice > 0) {
            Product tax = new Product();
            tax.setProductVariationId(-20);
            tax.setTitle(resources.getString(R.string.packagingPrice));
            tax.setQuantity(1);
            tax.setTotalPrice(this.containerPrice);
            tax.setPrice(this.containerPrice);
            if (!this.products.contains(tax)) {
                this.products.add(tax);
            }
        }
        if (this.vatAmount > 0) {
            Product containerPrice = new Product();
            containerPrice.setProductVariationId(-30);
            containerPrice.setTitle(resources.getString(R.string.tax));
            containerPrice.setQuantity(1);
            containerPrice.setTotalPrice(this.vatAmount);
            containerPrice.setPrice(this.vatAmount);
            if (!this.products.contains(containerPrice)) {
                this.products.add(containerPrice);
            }
        }
        return this.products;
    }

    public String getReviewLink() {
        return this.reviewLink;
    }

    public int getTotalValue() {
        return this.totalValue;
    }

    public int getVatAmount() {
        return this.vatAmount;
    }

    public String getVendorCode() {
        return this.vendorCode;
    }

    public String getVendorLogo() {
        return this.vendorLogo;
    }

    public String getVendorTitle() {
        return this.vendorTitle;
    }

    public boolean isHasReview() {
        return this.hasReview;
    }

    public void setContainerPrice(int containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setFollowOrderLink(String followOrderLink) {
        this.followOrderLink = followOrderLink;
    }

    public void setHasReview(boolean hasReview) {
        this.hasReview = hasReview;
    }

    public void setId(int id) {
        this.orderId = id;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public void setReviewLink(String reviewLink) {
        this.reviewLink = reviewLink;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public void setVatAmount(int vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public void setVendorTitle(String vendorTitle) {
        this.vendorTitle = vendorTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderCode);
        dest.writeInt(this.deliveryFee);
        dest.writeInt(this.containerPrice);
        dest.writeInt(this.vatAmount);
        dest.writeInt(this.totalValue);
        dest.writeString(this.paymentType);
        dest.writeString(this.date);
        dest.writeString(this.vendorTitle);
        dest.writeString(this.vendorLogo);
        dest.writeString(this.vendorCode);
        dest.writeByte((byte) (this.hasReview ? 1 : 0));
        // Written last, so the Parcel constructor must read it last, with Product.CREATOR.
        dest.writeTypedList(this.products);
    }
}
