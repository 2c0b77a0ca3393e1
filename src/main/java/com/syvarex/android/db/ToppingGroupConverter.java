/*
 * Lets Room keep a list of topping groups in one text column by turning it into JSON with a single
 * shared Gson instance and parsing it back. The TypeToken holds the full ArrayList of ToppingGroup
 * type, which plain class literals lose to erasure.
 */
package com.syvarex.android.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.model.ToppingGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ToppingGroupConverter {
    private static Gson gson = new Gson();

    @TypeConverter
    public static ArrayList<ToppingGroup> StringToToppingGroup(String data) {
        Type listType = new TypeToken<ArrayList<ToppingGroup>>() {}.getType();
        return gson.fromJson(data, listType);
    }

    @TypeConverter
    public static String ToppingGroupToString(ArrayList<ToppingGroup> toppingGroups) {
        return gson.toJson(toppingGroups);
    }

}
