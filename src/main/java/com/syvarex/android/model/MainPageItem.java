package com.syvarex.android.model;

/**
 * One section of the main page. type tells the section kind: 1 vendors, 2 banner, 3 services,
 * 4 cuisines, 5 products, 80 active order.
 */
public abstract class MainPageItem {
    private int id;
    private int type;
    private String title;
    private String description;

    public MainPageItem(int type) {
        this.type = type;
    }

    public MainPageItem(int type, String title, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The section itself, typed by its kind; callers cast it to the subclass of getType().
     */
    public MainPageItem getItem() {
        return this;
    }
}
