package com.syvarex.android.model;

/**
 * A small picture shown on a vendor; description explains it when tapped.
 */
public class Badge {
    private String title;
    private String image;
    private String description = "";

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
