/*
 * Pairs a food item with the basket action applied to it.
 */
package com.syvarex.android.model;

/**
 * Wrapper for pair of food and action applied on it
 */
public class BasketAction {

    /**
     * action is meant to hold one of these codes, but the constructor and setter accept any int.
     */
    public static final int ACTION_ADD = 2;
    public static final int ACTION_REMOVE = 3;

    private Food food;
    private int action;

    public BasketAction(Food food, int action) {
        this.food = food;
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public Food getFood() {
        return food;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setFood(Food food) {
        this.food = food;
    }
}
