package com.syvarex.android.model;

/**
 * A running campaign shown as a menu entry: its name, the page it opens and its icon.
 */
public class Campaign {
    private String name = "";
    private String url;
    private String icon;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
