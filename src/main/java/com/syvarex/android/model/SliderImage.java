package com.syvarex.android.model;

/**
 * A picture of the welcome slider. A tap opens deepLink, else url in the web view; isLocationMandatory asks for the location first.
 */
public class SliderImage {
    private String title;
    private String imageUrl;
    private String url;
    private String deepLink;
    private boolean locationMandatory;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public boolean isLocationMandatory() {
        return locationMandatory;
    }
}
