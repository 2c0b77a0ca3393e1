/*
 * Pairs a Food with the image source string currently shown for it; both are set in the
 * constructor and can be replaced through setters.
 */
package com.syvarex.android.model;

public class CommentImage {
    private Food  food;
    private String currentImageSource;

    public CommentImage(Food food, String currentImageSource) {
        this.food = food;
        this.currentImageSource = currentImageSource;
    }

    public String getCurrentImageSource() {
        return currentImageSource;
    }

    public Food getFood() {
        return food;
    }

    public void setCurrentImageSource(String currentImageSource) {
        this.currentImageSource = currentImageSource;
    }

    public void setFood(Food food) {
        this.food = food;
    }
}
