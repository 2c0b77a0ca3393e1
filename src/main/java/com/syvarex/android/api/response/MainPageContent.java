/*
 * Holds a list of MainPageItem entries together with a hint string and a text string.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.MainPageItem;

import java.util.ArrayList;

public class MainPageContent {

    /**
     * Both strings have no default and are null until they are set.
     */
    private String allPlacesHint;
    private String allPlacesText;
    /**
     * Starts as an empty list, so getResult returns null only if setResult was given null.
     */
    private ArrayList<MainPageItem> result = new ArrayList<>();

    public MainPageContent() {
    }

    public String getAllPlacesHint() {
        return allPlacesHint;
    }

    public String getAllPlacesText() {
        return allPlacesText;
    }

    public ArrayList<MainPageItem> getResult() {
        return result;
    }

    public void setAllPlacesHint(String allPlacesHint) {
        this.allPlacesHint = allPlacesHint;
    }

    public void setAllPlacesText(String allPlacesText) {
        this.allPlacesText = allPlacesText;
    }

    public void setResult(ArrayList<MainPageItem> result) {
        this.result = result;
    }
}
