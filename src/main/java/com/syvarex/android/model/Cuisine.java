/*
 * Holds one cuisine's id, name, free-text value, background image and deep link, plus two
 * booleans, selected and commited, that both start false. The two-argument constructor fills only
 * id and title. backgroundImage and deepLink have getters but no setters, so on objects built here
 * they read null.
 */
package com.syvarex.android.model;

import java.io.Serializable;

public class Cuisine implements Serializable {
    public Cuisine() {
    }

    /**
     * The name is stored in the title field, which getName and setName also read and write.
     */
    public Cuisine(int cuisineId, String cuisineName) {
        this.id = cuisineId;
        this.title = cuisineName;
    }

    /**
     * Stays null unless setValue is called, since neither constructor sets it.
     */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean commited = false;

    public boolean isCommited() {
        return commited;
    }

    public void setCommited(boolean commited) {
        this.commited = commited;
    }


    private int id;

    /**
     * Reads the same id field that the two-argument constructor fills.
     */
    public int getCuisineId() {

        return id;
    }

    public void setCuisineId(int cuisineId) {
        this.id = cuisineId;
    }

    private String title;

    public String getName() {

        return title;
    }

    public void setName(String name) {
        this.title = name;
    }


    private String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    private String deepLink;

    public String getDeepLink() {
        return deepLink;
    }
}
