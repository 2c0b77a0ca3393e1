/*
 * Pairs a map from FoodImage to Food with an int position. Because the map is a LinkedHashMap,
 * iterating getImages returns entries in the order they were first inserted.
 */
package com.syvarex.android.Model;

import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class EventCommentImage implements Serializable {

    private int position;
    private LinkedHashMap<FoodImage, Food> images;

    /**
     * The arguments come in the order images then position, which is the reverse of the field
     * order, so callers must pass them in that order.
     */
    public EventCommentImage(LinkedHashMap<FoodImage, Food> images, int position) {
        this.images = images;
        this.position = position;
    }

    public LinkedHashMap<FoodImage, Food> getImages() {
        return images;
    }

    public void setImages(LinkedHashMap<FoodImage, Food> images) {
        this.images = images;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
