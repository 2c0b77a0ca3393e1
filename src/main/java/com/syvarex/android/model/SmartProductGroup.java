/*
 * Names a group of SmartProduct items and holds them in an ArrayList. The getter returns the
 * stored list itself, so a caller that edits it changes the group.
 */
package com.syvarex.android.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class SmartProductGroup implements Serializable {

    private String name;
    private ArrayList<SmartProduct> smartProducts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SmartProduct> getSmartProducts() {
        return smartProducts;
    }

    public void setSmartProducts(ArrayList<SmartProduct> smartProducts) {
        this.smartProducts = smartProducts;
    }
}
