/*
 * Holds one menu category (its id, name, description, image and list of Food items) and lets it
 * travel between Android components as a Parcelable. The CREATOR rebuilds an instance through the
 * Parcel constructor, which must read the fields in exactly the order writeToParcel writes them:
 * id, name, description, image, then the typed product list.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MenuCategory implements Parcelable {
    public static final Creator<MenuCategory> CREATOR = new Creator<MenuCategory>() {
        @Override
        public MenuCategory createFromParcel(Parcel source) {
            return new MenuCategory(source);
        }

        @Override
        public MenuCategory[] newArray(int size) {
            return new MenuCategory[size];
        }
    };
    private String category;
    private String categoryDescription;
    private int categoryId;
    private String image;
    /**
     * Starts as an empty list, so a category built with the no-argument constructor returns a
     * non-null list from getProducts; setProducts can still replace it with null.
     */
    private ArrayList<Food> products = new ArrayList<>();

    public MenuCategory() {
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Food> getProducts() {
        return products;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryDescription(String categoryDescription) {
        this.categoryDescription = categoryDescription;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProducts(ArrayList<Food> products) {
        this.products = products;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.category);
        dest.writeString(this.categoryDescription);
        dest.writeString(this.image);
        dest.writeTypedList(this.products);
    }

    public MenuCategory(Parcel in) {
        this.categoryId = in.readInt();
        this.category = in.readString();
        this.categoryDescription = in.readString();
        this.image = in.readString();
        // Reads back the list that writeTypedList wrote, using Food's CREATOR; a list written as
        // null comes back as null, not as an empty list.
        this.products = in.createTypedArrayList(Food.CREATOR);
    }
}
