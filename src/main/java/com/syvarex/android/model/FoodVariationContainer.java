/*
 * Groups foods that share a non-zero product id into one container, which becomes a variation
 * group once it holds more than one food. The static helpers build containers from menu categories
 * or from a flat list, and the accessors pick the first, last or single food. Parceling splits
 * daily deals from other foods so that each half is rebuilt with its own creator.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FoodVariationContainer implements Parcelable {
    public static final int TYPE_NON_VARIATION = 1;
    public static final int TYPE_VARIATION = 2;
    public static final Parcelable.Creator<FoodVariationContainer> CREATOR = new Parcelable.Creator<FoodVariationContainer>() {
        public FoodVariationContainer createFromParcel(Parcel source) {
            return new FoodVariationContainer(source);
        }

        public FoodVariationContainer[] newArray(int size) {
            return new FoodVariationContainer[size];
        }
    };
    @NonNull
    private ArrayList<Food> foods;
    private int type;

    public FoodVariationContainer() {
        this.type = TYPE_NON_VARIATION;
        this.foods = new ArrayList();
    }

    /**
     * With a non-zero product id, only matching products found in the categories are added, not
     * the passed food itself, and with no match the container stays empty. Example: products A(5),
     * B(5) and C(7) with a food whose product id is 5 give [A, B] with TYPE_VARIATION. A product
     * id of 0 gives a container holding just that food.
     */
    public static FoodVariationContainer getFoodVariationContainerByID(ArrayList<MenuCategory> categories, Food food) {
        FoodVariationContainer res = new FoodVariationContainer();
        if (food.getProductId() != 0) {
            int i = 0;
            while (i < categories.size()) {
                for (int j = 0; j < categories.get(i).getProducts().size(); j++) {
                    if (food.getProductId() == categories.get(i).getProducts().get(j).getProductId()) {
                        res.addFood(categories.get(i).getProducts().get(j));
                    }
                }
                i++;
            }
        } else {
            res.addFood(food);
        }
        return res;
    }

    public static ArrayList<FoodVariationContainer> getFoodVariationContainers(ArrayList<Food> list) {
        // Works on a copy because matched foods are removed as they are grouped, which leaves the
        // caller's list untouched.
        ArrayList<Food> copyList = new ArrayList(list);
        ArrayList<FoodVariationContainer> foodVariationContainers = new ArrayList();
        for (int i = 0; i < copyList.size(); i++) {
            FoodVariationContainer item = new FoodVariationContainer();
            item.addFood(copyList.get(i));
            if (copyList.get(i).getProductId() != 0) {
                int j = i + 1;
                while (j < copyList.size()) {
                    if (copyList.get(j).getProductId() == copyList.get(i).getProductId()) {
                        item.addFood(copyList.get(j));
                        // Removing shifts later items left, so j-- followed by j++ checks the same
                        // index again. Example: [a(3), b(0), c(3), d(0)] yields [a, c], [b], [d].
                        // Foods with product id 0 are never merged.
                        copyList.remove(j);
                        j--;
                    }
                    j++;
                }
            }
            foodVariationContainers.add(item);
        }
        return foodVariationContainers;
    }

    public void addFood(Food food) {
        // The type only moves to TYPE_VARIATION, on the second and later additions, and never
        // returns to TYPE_NON_VARIATION.
        if (ValidatorHelper.listSize(this.foods) > 0) {
            this.type = TYPE_VARIATION;
        }
        this.foods.add(food);
    }

    public Food getFirstVariation() {
        if (ValidatorHelper.listSize(this.foods) > 0) {
            return this.foods.get(0);
        }
        throw new IndexOutOfBoundsException("Has no food!");
    }

    public ArrayList<Food> getFoods() {
        return this.foods;
    }

    public int getLastFoodID() {
        if (ValidatorHelper.listSize(this.foods) > 0) {
            return this.foods.get(this.foods.size() - 1).getId();
        }
        return -1;
    }

    /**
     * Throws for an empty container as well as for one holding two or more foods.
     */
    public Food getNonVariation() {
        if (ValidatorHelper.listSize(this.foods) == 1) {
            return this.foods.get(0);
        }
        throw new IndexOutOfBoundsException("It has more than one variation");
    }

    public int getType() {
        return this.type;
    }

    public boolean isDisableUntil() {
        boolean disableUntil = false;
        Iterator it = this.foods.iterator();
        while (it.hasNext()) {
            Food food = (Food) it.next();
            // Once set, disableUntil stays true. The result is true when any food is disabled and
            // false for an empty list.
            if (disableUntil || food.isDisabledUntil()) {
                disableUntil = true;
            } else {
                disableUntil = false;
            }
        }
        return disableUntil;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Deals are written before other foods, so after a round trip all daily deals come first,
     * whatever their earlier order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        List<Food> dealsList = new ArrayList();
        List<Food> foodsList = new ArrayList();
        for (Food food : this.foods) {
            if (food.isDailyDeal()) {
                dealsList.add(food);
            } else {
                foodsList.add(food);
            }
        }
        dest.writeTypedList(dealsList);
        dest.writeTypedList(foodsList);
    }

    public FoodVariationContainer(Parcel in) {
        this.foods = new ArrayList();
        this.type = in.readInt();
        // Reads the lists in the order writeToParcel wrote them. Every food that reported
        // isDailyDeal is rebuilt as a MainPageProduct.
        this.foods.addAll(in.createTypedArrayList(MainPageProduct.CREATOR));
        this.foods.addAll(in.createTypedArrayList(Food.CREATOR));
    }
}
