/*
 * Models a menu item that is stored with ObjectBox, passed between screens as a Parcel and parsed
 * from JSON, with prices, images and groups of selectable toppings. The selection state sits on
 * the Topping objects inside toppingGroups, so the methods that select, clear, query and validate
 * toppings all walk that nested list. Identity is the item id plus its topping groups: equals and
 * hashCode both use them, and dbId comes from hashCode when an item is constructed and when it is
 * copied. CopyFood makes a deep copy by writing the item to a Parcel and reading it back.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.HasName;
import com.syvarex.android.social.converters.ToppingGroupListConverter;
import com.syvarex.android.util.Utils;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@Entity
public class Food implements Parcelable, Cloneable, HasName {

    public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel source) {
            return new Food(source);
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
    private int id;
    /**
     * The storage key, separate from the server id; because it is assignable, the value set here
     * is used as the key, and the cursor writes the stored key back.
     */
    @Id(assignable = true)
    private long dbId;
    private int productId;
    private String title;
    private String description;
    private int price;
    /**
     * Defaults to -1 when it is never set.
     */
    private int capacity = -1;
    private int vat;

    /**
     * ObjectBox does not store this field, but it is still written to the Parcel.
     */
    @Transient
    private ArrayList<FoodImage> images = new ArrayList<>();
    private int containerPrice;
    private float discountRatio;
    private int discount;

    /**
     * Read from the JSON key productToppings and stored as one string column through the
     * converter.
     */
    @SerializedName("productToppings")
    @Convert(converter = ToppingGroupListConverter.class, dbType = String.class)
    private ArrayList<ToppingGroup> toppingGroups = new ArrayList<>();

    private float rating;

    private boolean disabledUntil;
    private String productTitle;
    private String productVariationTitle;
    private String popularityBadgeName;
    private String popularityBadgeURL;

    public Food() {
        // With the field defaults, id 0 and an empty group list, hashCode adds up to 0 for a plain
        // Food.
        dbId = this.hashCode();
    }

    public static Food CopyFood(Food food) {
        boolean main = food instanceof MainPageProduct;
        // Parcel.obtain takes a parcel from a pool; it is recycled below once the copy has been
        // read.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(food, 0);
        parcel.setDataPosition(0);
        // writeParcelable records the object's class, and the class loader comes from
        // MainPageProduct for that subclass so its own creator can be found.
        Food copy = parcel.readParcelable((main ? MainPageProduct.class : Food.class).getClassLoader());
        parcel.recycle();
        // Derive the database id of the copy from its hash code
        copy.dbId = copy.hashCode();
        // This means a copy's dbId follows its id and topping-group hashes, not the source's dbId.
        return copy;
    }

    /**
     * Matches on id only and ignores toppings, unlike equals; it returns true at the first match.
     */
    public static boolean checkContainingById(ArrayList<Food> list, Food food) {
        for (Food f : list) {
            if (f.getId() == food.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first item with the given id, or null when the helper reports an empty list or
     * nothing matches.
     */
    public static Food findById(int id, ArrayList<Food> foods) {
        if (ValidatorHelper.listSize(foods) == 0) {
            return null;
        }
        for (Food food : foods) {
            if (food.getId() == id) {
                return food;
            }
        }
        return null;
    }

    /**
     * Maps each image to the same item, in image order; images that are equal as keys collapse
     * into one entry.
     */
    public static LinkedHashMap<FoodImage, Food> getUserImages(Food food) {
        LinkedHashMap<FoodImage, Food> photos = new LinkedHashMap<>();
        for (FoodImage foodImage : food.getImages()) {
            photos.put(foodImage, food);
        }
        return photos;
    }

    /**
     * With nothing selected this falls back to equals. Otherwise newFood must have the same id and
     * offer every selected topping among all of its toppings: selecting A and B converts to an
     * item with the same id that lists A, B and C, but not to one that lacks B.
     */
    public boolean canConvertTo(Food newFood) {
        if (ValidatorHelper.listSize(this.getSelectedToppings()) == 0) {
            return this.equals(newFood);
        }
        if (newFood.getId() != this.getId()) {
            return false;
        }
        for (Topping t : this.getSelectedToppings()) {
            boolean found = false;
            for (Topping t2 : newFood.getAllToppings()) {
                if (t.equals(t2)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only resets the selection flags; the groups and toppings stay in place.
     */
    public void clearToppings() {
        for (ToppingGroup toppingGroup : this.getToppingGroups()) {
            for (Topping t : toppingGroup.getToppings()) {
                t.setSelected(false);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Only instanceof Food is checked, so a subclass instance can equal a Food that has the
        // same id and groups.
        if (!(o instanceof Food)) {
            return false;
        }
        // The comparator returns 0 when two group titles have the same hash code, and otherwise
        // returns the difference of the hashes.
        return this.getId() == ((Food) o).getId() && Utils.equalList(this.getToppingGroups(), ((Food) o).getToppingGroups(),
                (toppingGroup, toppingGroup2) -> toppingGroup.getTitle().hashCode() - toppingGroup2.getTitle().hashCode());
    }

    /**
     * Flattens all groups into one new list; changing the list does not touch the groups, but the
     * toppings are the same objects.
     */
    public ArrayList<Topping> getAllToppings() {
        ArrayList<Topping> result = new ArrayList<>();
        for (ToppingGroup toppingGroup : this.getToppingGroups()) {
            result.addAll(toppingGroup.getToppings());
        }
        return result;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getContainerPrice() {
        return containerPrice;
    }

    public long getDbId() {
        return dbId;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public float getDiscountRatio() {
        return discountRatio;
    }

    public int getId() {
        return id;
    }

    public ArrayList<FoodImage> getImages() {
        return images;
    }

    public String getPopularityBadgeName() {
        // Falls back to the text "none" for values the validator rejects, and that text is also
        // what gets stored.
        return ValidatorHelper.isValidString(popularityBadgeName) ? popularityBadgeName : "none";
    }

    public String getPopularityBadgeURL() {
        return popularityBadgeURL;
    }

    public int getPrice() {
        return price;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductVariationTitle() {
        return productVariationTitle;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Collects the selected toppings across all groups in group order; the list is empty when
     * nothing is selected.
     */
    public ArrayList<Topping> getSelectedToppings() {
        ArrayList<Topping> selectedToppings = new ArrayList<>();
        for (ToppingGroup toppingGroup : this.getToppingGroups()) {
            for (Topping topping : toppingGroup.getToppings()) {
                if (topping.isSelected()) {
                    selectedToppings.add(topping);
                }
            }
        }
        return selectedToppings;
    }

    /**
     * Walks the groups the same way as getSelectedToppings but returns the ids.
     */
    public ArrayList<Integer> getSelectedToppingsId() {
        ArrayList<Integer> selectedToppings = new ArrayList<>();
        for (ToppingGroup toppingGroup : this.getToppingGroups()) {
            for (Topping topping : toppingGroup.getToppings()) {
                if (topping.isSelected()) {
                    selectedToppings.add(topping.getId());
                }
            }
        }
        return selectedToppings;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public ArrayList<ToppingGroup> getToppingGroups() {
        return toppingGroups;
    }

    public int getVat() {
        return vat;
    }

    /**
     * Adds each group's hash to the id; int addition wraps on overflow, and the order of the
     * groups does not change the result.
     */
    @Override
    public int hashCode() {
        int hash = this.getId();
        for (ToppingGroup toppingGroup : this.getToppingGroups()) {
            hash += toppingGroup.hashCode();
        }
        return hash;
    }

    public boolean isDailyDeal() {
        return false;
    }

    public boolean isDisabledUntil() {
        return disabledUntil;
    }

    /**
     * True only when every group passes its own check; an item with no groups counts as valid.
     */
    public boolean isToppingValid() {
        for (ToppingGroup toppingGroup : this.getToppingGroups()) {
            if (!toppingGroup.isGroupValid()) {
                return false;
            }
        }
        return true;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setContainerPrice(int containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabledUntil(boolean disabledUntil) {
        this.disabledUntil = disabledUntil;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDiscountRatio(float discountRatio) {
        this.discountRatio = discountRatio;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(ArrayList<FoodImage> images) {
        this.images = images;
    }

    public void setPopularityBadgeName(String popularityBadgeName) {
        this.popularityBadgeName = popularityBadgeName;
    }

    public void setPopularityBadgeURL(String popularityBadgeURL) {
        this.popularityBadgeURL = popularityBadgeURL;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setProductVariationTitle(String productVariationTitle) {
        this.productVariationTitle = productVariationTitle;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Marks each topping as selected exactly when some item in the list has its id and deselects
     * all the others, so an empty list clears every selection. The cost is the number of toppings
     * times the number of items.
     */
    public void setSelectedToppings(ArrayList<ToppingItem> toppings) {
        for (Topping t : getAllToppings()) {
            boolean selected = false;
            for (ToppingItem ti : toppings) {
                if (ti.getId() == t.getId()) {
                    selected = true;
                    break;
                }
            }
            t.setSelected(selected);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToppingGroups(ArrayList<ToppingGroup> toppingGroups) {
        this.toppingGroups = toppingGroups;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // dbId is carried across, though CopyFood replaces it after reading.
        dest.writeLong(this.dbId);
        dest.writeInt(this.productId);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.price);
        dest.writeInt(this.capacity);
        dest.writeInt(this.vat);
        // Typed lists must be read back with the matching CREATOR in the constructor.
        dest.writeTypedList(this.images);
        dest.writeInt(this.containerPrice);
        dest.writeFloat(this.discountRatio);
        dest.writeInt(this.discount);
        dest.writeTypedList(this.toppingGroups);
        dest.writeFloat(this.rating);
        // disabledUntil is a boolean here and is written as one byte.
        dest.writeByte((byte) (this.disabledUntil ? 1 : 0));
        dest.writeString(this.productTitle);
        dest.writeString(this.productVariationTitle);
        dest.writeString(this.popularityBadgeName);
        dest.writeString(this.popularityBadgeURL);
    }

    /**
     * Reads in the order writeToParcel wrote; a mismatch at any position misreads every field
     * after it.
     */
    public Food(Parcel in) {
        this.id = in.readInt();
        this.dbId = in.readLong();
        this.productId = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.price = in.readInt();
        this.capacity = in.readInt();
        this.vat = in.readInt();
        this.images = in.createTypedArrayList(FoodImage.CREATOR);
        this.containerPrice = in.readInt();
        this.discountRatio = in.readFloat();
        this.discount = in.readInt();
        this.toppingGroups = in.createTypedArrayList(ToppingGroup.CREATOR);
        this.rating = in.readFloat();
        this.disabledUntil = in.readByte() != 0;
        this.productTitle = in.readString();
        this.productVariationTitle = in.readString();
        this.popularityBadgeName = in.readString();
        this.popularityBadgeURL = in.readString();
    }
}
