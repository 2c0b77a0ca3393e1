package com.syvarex.android.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * One section of the main page. type tells the section kind: 1 vendors, 2 banner, 3 services,
 * 4 cuisines, 5 products, 80 active order.
 */
@JsonAdapter(MainPageItem.Deserializer.class)
public class MainPageItem {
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

    /**
     * Reads a section as the subclass its type code names; a section of another type reads as
     * null.
     */
    public static class Deserializer implements JsonDeserializer<MainPageItem> {
        @Override
        public MainPageItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            switch (json.getAsJsonObject().get("type").getAsInt()) {
                case 1:
                    return context.deserialize(json, MainPageItemRestaurantCollection.class);
                case 2:
                    return context.deserialize(json, MainPageItemBanner.class);
                case 3:
                    return context.deserialize(json, MainPageItemServices.class);
                case 4:
                    return context.deserialize(json, MainPageItemCuisineCollection.class);
                case 5:
                    return context.deserialize(json, MainPageItemProductCollection.class);
                case 90:
                    return context.deserialize(json, MainPageItemAllPlaces.class);
                default:
                    return null;
            }
        }
    }
}
