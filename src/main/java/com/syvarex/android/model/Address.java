/*
 * Holds one delivery address with its coordinates, phone, fee, company and confirmation flags,
 * city and optional discount. Room stores it as an entity and it is passed between components as a
 * Parcelable. Room keeps every field except distance and recency, which are marked @Ignore and so
 * exist only in memory and in parcels. City and discount are flattened into the same table under
 * the city_ and discount_ column prefixes. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so the two must change together, and identity is the integer id
 * alone.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity
public class Address implements Parcelable {

    @SuppressWarnings("unused")
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    private String address, phone;
    @PrimaryKey
    private int id = -1;
    private int sort;
    /**
     * -1 marks an unset coordinate, which hasValidLatLong checks for.
     */
    private double latitude = -1, longitude = -1;
    @Ignore
    private double distance, recency;
    private int deliveryFee;
    private boolean isDelivering, isCompany, isConfirmed;
    private boolean justCreated = false;
    @Embedded(prefix = "city_")
    private City city;
    /**
     * The discount a company address gives; null for other addresses.
     */
    @Embedded(prefix = "discount_")
    private Discount discount;

    public Address() {

    }

    public Address(int id) {
        this.id = id;
    }


    /**
     * Order must mirror writeToParcel: two strings, id, sort, both coordinates, fee, the three
     * flags as bytes where non-zero means true, distance, recency, justCreated, then city and
     * discount. Moving one read shifts every later one.
     */
    public Address(Parcel in) {
        address = in.readString();
        phone = in.readString();
        id = in.readInt();
        sort = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        deliveryFee = in.readInt();
        isCompany = in.readByte() != 0;
        isConfirmed = in.readByte() != 0;
        isDelivering = in.readByte() != 0;
        distance = in.readDouble();
        recency = in.readDouble();
        justCreated = in.readByte() != 0;
        city = in.readParcelable(City.class.getClassLoader());
        discount = in.readParcelable(Discount.class.getClassLoader());
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Address)) {
            return false;
        }
        return this.getAddressId() == ((Address) obj).getAddressId();
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    /**
     * The company discount as a plain number (the discount's value); 0 without a discount.
     */
    public int getCompanyDiscount() {
        return discount != null ? discount.getValue() : 0;
    }

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return id;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public double getDistance() {
        return distance;
    }

    public double getRecency() {
        return recency;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        // Strips every plain space, so a stored "0912 345 67" comes back as "091234567"; a null
        // phone yields an empty string rather than null.
        if (phone == null)
            return "";
        else
            return phone.replaceAll("[ ]", "");
    }

    public int getSort() {
        return sort;
    }

    public boolean hasValidLatLong() {
        // A freshly built address reports false until both setters have stored values other than
        // -1.
        return (latitude != -1 && longitude != -1);
    }

    @Override
    public int hashCode() {
        // Uses only the id, as equals does, so equal addresses always share a hash code.
        return getAddressId();
    }

    public boolean isCompany() {
        return isCompany;
    }

    public boolean isConfirmed() {
        // A company address always counts as confirmed; for other addresses the stored flag
        // decides. writeToParcel still writes the raw stored flag.
        return isCompany ? isCompany : isConfirmed;
    }

    public boolean isDelivering() {
        return isDelivering;
    }

    public boolean isJustCreated() {
        return justCreated;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.id = addressId;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public void setDelivering(boolean delivering) {
        this.isDelivering = delivering;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJustCreated(boolean justCreated) {
        this.justCreated = justCreated;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // City and discount are left out of this text.
        return "Address{" +
                "id=" + id +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", deliveryFee=" + deliveryFee +
                ", isCompany=" + isCompany +
                ", sort=" + sort +
                ", isConfirmed=" + isConfirmed +
                ", distance=" + distance +
                ", recency=" + recency +
                ", justCreated=" + justCreated +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes of 1 or 0; city and discount are written as nested
        // parcelables and may be null.
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeInt(this.id);
        dest.writeInt(this.sort);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeInt(this.deliveryFee);
        dest.writeByte((byte) (this.isCompany ? 1 : 0));
        dest.writeByte((byte) (this.isConfirmed ? 1 : 0));
        dest.writeByte((byte) (this.isDelivering ? 1 : 0));
        dest.writeDouble(this.distance);
        dest.writeDouble(this.recency);
        dest.writeByte((byte) (this.justCreated ? 1 : 0));
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.discount, flags);
    }


}
