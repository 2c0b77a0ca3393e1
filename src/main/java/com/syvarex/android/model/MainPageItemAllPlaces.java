package com.syvarex.android.model;

/**
 * The main-page row that opens the list of all vendors: its title text and a hint above it.
 */
public class MainPageItemAllPlaces extends MainPageItem {
    private String hint;
    private String text;

    public MainPageItemAllPlaces(String hint, String text) {
        // Type code 90.
        super(90);
        this.hint = hint;
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }
}
