/*
 * Keeps short most-recent-first lists of search suggestions in SharedPreferences, one JSON array
 * per suggestion type. putSuggestion maps an item's type to a preference key, loads that list
 * through getSuggestion, moves the item to the front, trims the list to getMaxSize and writes it
 * back with apply(), which saves asynchronously. The SuggestionType annotation limits key
 * arguments to the three key constants when lint checks run.
 */
package com.syvarex.android.helper;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.model.SuggestionItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestionHelper {
    public static final String AREA_SUGGESTION_KEY = "bUserAreaSuggestionArray";
    public static final String CUISINE_SUGGESTION_KEY = "bUserCuisineSuggestionArray";
    public static final String VENDOR_SUGGESTION_KEY = "bUserVendorSuggestionArray";
    public final Gson gson;
    public final SharedPreferences preferences;


    @Inject
    public SuggestionHelper(Gson gson, SharedPreferences preferences) {
        this.gson = gson;
        this.preferences = preferences;
    }


    public static int getMaxSize(SuggestionItem item) {
        // Both branches return 2, so every list is capped at two items.
        switch (item.getType()) {
            case "AREA":
                return 2;
            default:
                return 2;
        }
    }

    @NonNull
    public static String getSuggestionKey(SuggestionItem item) {
        // Any type other than "AREA" or "CUISINE", including unknown ones, goes into the vendor
        // list; a null type throws NullPointerException from the string switch.
        switch (item.getType()) {
            case "AREA":
                return AREA_SUGGESTION_KEY;
            case "CUISINE":
                return CUISINE_SUGGESTION_KEY;
            default:
                return VENDOR_SUGGESTION_KEY;

        }
    }

    public ArrayList<SuggestionItem> getSuggestion(@SuggestionType String type) {
        Type typeToken = new TypeToken<ArrayList<SuggestionItem>>() {
        }.getType();
        // "NULL" marks a missing key, and a fresh empty list is returned so putSuggestion can add
        // to it.
        String json = preferences.getString(type, "NULL");
        if (json.equals("NULL")) return new ArrayList<>();
        return gson.fromJson(json, typeToken);
    }

    public void putSuggestion(SuggestionItem suggestionItem) {
        @SuggestionType String key = getSuggestionKey(suggestionItem);
        ArrayList<SuggestionItem> suggestions = getSuggestion(key);
        // Removing an equal item before inserting keeps it from appearing twice, so adding a known
        // item again moves it to the front; equality comes from SuggestionItem.equals.
        if (suggestions.contains(suggestionItem)) suggestions.remove(suggestionItem);
        suggestions.add(0, suggestionItem);
        // Example: the stored list is [B, A]; adding C gives [C, B, A], whose size 3 exceeds 2, so
        // the last item goes and [C, B] is saved. Only one item is dropped per call.
        if (suggestions.size() > getMaxSize(suggestionItem))
            suggestions.remove(suggestions.get(suggestions.size() - 1));
        preferences.edit()
                .putString(key, gson.toJson(suggestions))
                .apply();
    }

    /**
     * Retained only in source, so it shapes lint checks and has no effect at runtime.
     */
    @StringDef({AREA_SUGGESTION_KEY, CUISINE_SUGGESTION_KEY, VENDOR_SUGGESTION_KEY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SuggestionType {
    }
}
