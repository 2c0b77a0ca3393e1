package com.syvarex.android.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * One row of a vendor list: a vendor or a banner, told apart by type ("VENDOR" or "BANNER").
 */
@JsonAdapter(VendorListItem.Deserializer.class)
public abstract class VendorListItem {
    private String type;

    public VendorListItem(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public VendorListItem getItem() {
        return this;
    }

    /**
     * Reads a row as the subclass its type names; a row of another type reads as null.
     */
    public static class Deserializer implements JsonDeserializer<VendorListItem> {
        @Override
        public VendorListItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String type = json.getAsJsonObject().get("type").getAsString();
            if (type.equals("VENDOR"))
                return context.deserialize(json, VendorListVendor.class);
            if (type.equals("BANNER"))
                return context.deserialize(json, VendorListBanner.class);
            return null;
        }
    }
}
