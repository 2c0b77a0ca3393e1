/*
 * Bundles a Food, an int index and an Action into one Serializable object. Action gives each
 * constant a fixed int code, and fromInt turns a code back into its constant.
 */
package com.syvarex.android.Model;

import com.syvarex.android.model.Food;

import java.io.Serializable;

public class EventFood implements Serializable {
    /**
     * The codes run from onAddClick as 1 to onThumbnailClick as 4, and getValue returns that code.
     */
    public enum Action {onAddClick(1), onRemoveClick(2), OnItemClick(3), onThumbnailClick(4);
        int action;

        Action(int action) {
            this.action = action;
        }

        public int getValue() {
            return action;
        }

        /**
         * Scans the constants in declaration order. A code outside 1 to 4, such as 0 or 5, gives
         * null rather than an exception, so callers have to handle null. For example, fromInt(3)
         * returns OnItemClick.
         */
        public static Action fromInt(int i) {
            for (Action e : Action.values()) {
                if (e.getValue() == i) return e;
            }
            return null;
        }

    }

    private int index;
    private Food food;
    private Action action;

    /**
     * The arguments come in the order food, index, action, which differs from the field order.
     */
    public EventFood(Food food, int index, Action action) {
        this.food = food;
        this.action = action;
        this.index = index;
    }


    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Food getFood() {
        return food;
    }

    public void setFood(Food food) {
        this.food = food;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
