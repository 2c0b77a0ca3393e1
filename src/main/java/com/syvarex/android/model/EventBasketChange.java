/*
 * Carries a map from Food to Integer together with an int category as one Serializable object. The
 * constructor and setter keep the caller's map reference itself, so later changes to that map
 * still show through getSelectedFoods.
 */
package com.syvarex.android.Model;

import com.syvarex.android.model.Food;

import java.io.Serializable;
import java.util.HashMap;

public class EventBasketChange implements Serializable {
    /**
     * Lookups in this map go through Food's equals and hashCode, so two Food objects count as one
     * key only when those methods say they are equal.
     */
    private HashMap<Food, Integer> selectedFoods;
    private int currentCategory;

    public EventBasketChange(HashMap<Food, Integer> selectedFoods, int currentCategory) {
        this.selectedFoods = selectedFoods;
        this.currentCategory = currentCategory;
    }

    public HashMap<Food, Integer> getSelectedFoods() {
        return selectedFoods;
    }

    public void setSelectedFoods(HashMap<Food, Integer> selectedFoods) {
        this.selectedFoods = selectedFoods;
    }

    public int getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(int currentCategory) {
        this.currentCategory = currentCategory;
    }
}
