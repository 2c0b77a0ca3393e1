/*
 * Holds one basket line, a Food held through a ToOne relation plus a count. Its id is derived from
 * the food and its toppings, so an identical line maps to the same stored row. Static helpers
 * convert between food-to-count maps and item lists.
 */
package com.syvarex.android.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Entity
public class BasketItem  {
    public transient BoxStore __boxStore;
    @Id(assignable = true) private long id;
    private int count = 0;
    public ToOne<Food> food;

    public BasketItem() {
        food = new ToOne<>(this, BasketItem_.food);
    }

    /**
     * Food id times 100000 plus the hashCode of each selected topping. Food 7 with no toppings
     * gives 700000, and because addition ignores order, the same toppings in any order give the
     * same id.
     */
    public static long computeId(BasketItem basketItem) {
        long value = 0L;
        value += basketItem.getFood().getId() * 100000L;
        for (Topping topping : basketItem.getFood().getSelectedToppings()) {
            value += topping.hashCode();
        }
        return value;
    }

    public static ArrayList<BasketItem> fromHashMap(HashMap<Food, Integer> basket) {
        ArrayList<BasketItem> basketItems = new ArrayList<>();
        for (Food key : basket.keySet()) {
            basketItems.add(new BasketItem(key, basket.get(key)));
        }
        return basketItems;
    }

    public static HashMap<Food, Integer> toHashMap(List<BasketItem> basketItems) {
        HashMap<Food, Integer> basket = new HashMap<>();
        // A null list gives an empty map; for equal foods, the later count wins.
        if (basketItems == null) {
            return basket;
        }
        for (BasketItem basketItem : basketItems) {
            basket.put(basketItem.getFood(), basketItem.getCount());
        }
        return basket;
    }

    public int getCount() {
        return count;
    }

    public Food getFood() {
        return food.getTarget();
    }

    public long getId() {
        return id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFood(Food food) {
        this.food.setTarget(food);
    }

    public void setId(long id) {
        this.id = id;
    }

    public BasketItem(Food food, int count) {
        this.food = new ToOne<>(this, BasketItem_.food);
        this.count = count;
        this.food.setTarget(food);
        // Computed last, since computeId reads the food target set just above.
        this.id = BasketItem.computeId(this);
    }
}
