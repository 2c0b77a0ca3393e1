/*
 * Names a group of SmartRestaurant entries held in an ArrayList. The getter hands out the stored
 * list itself, not a copy, so edits made through it change this group.
 */
package com.syvarex.android.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class SmartRestaurantGroup implements Serializable {

    private String name;
    private ArrayList<SmartRestaurant> smartRestaurants;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SmartRestaurant> getSmartRestaurants() {
        return smartRestaurants;
    }

    public void setSmartRestaurants(ArrayList<SmartRestaurant> smartRestaurants) {
        this.smartRestaurants = smartRestaurants;
    }
}
