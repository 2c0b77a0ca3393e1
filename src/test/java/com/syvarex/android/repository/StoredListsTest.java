/*
 * Checks lists and values that helper classes keep in SharedPreferences between launches. These
 * are recent search suggestions capped for each kind, vendor filters that go stale after a day,
 * saved cities that refresh the chosen city, and active orders with a new-push flag cleared by a
 * later pull time. Each test builds its helper on the Robolectric application and checks only what
 * the helper returns.
 */
package com.syvarex.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.Helper.ActiveOrdersManager;
import com.syvarex.android.Helper.CityManager;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.model.City;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.model.SuggestionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the app keeps in preferences between launches: recent suggestions, vendor filters,
 * cities and active orders, with how long each counts as fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredListsTest {

    private final Gson gson = new Gson();
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void recentSuggestionsKeepTheNewestTwoPerKind() {
        SuggestionHelper helper = new SuggestionHelper(gson, application.getSharedPreferences("suggestions", Context.MODE_PRIVATE));
        helper.putSuggestion(new SuggestionItem("Pizza Roma", "r1", SuggestionItem.TYPE_RESTAURANT));
        helper.putSuggestion(new SuggestionItem("Italian", "c1", SuggestionItem.TYPE_CUISINE));
        helper.putSuggestion(new SuggestionItem("Burger Bar", "r2", SuggestionItem.TYPE_RESTAURANT));
        // A repeat of an entry already held does not take a second slot.
        helper.putSuggestion(new SuggestionItem("Pizza Roma", "r1", SuggestionItem.TYPE_RESTAURANT));
        helper.putSuggestion(new SuggestionItem("Sushi Go", "r3", SuggestionItem.TYPE_RESTAURANT));

        List<SuggestionItem> vendors = helper.getSuggestion(SuggestionHelper.VENDOR_SUGGESTION_KEY);
        assertEquals(2, vendors.size());
        assertEquals("Sushi Go", vendors.get(0).getTitle());
        // Repeating Pizza Roma moved it ahead of Burger Bar, which then fell off
        assertEquals("Pizza Roma", vendors.get(1).getTitle());
        // Cuisines are kept in a separate list, so the restaurant cap does not touch Italian. No
        // area was ever added, so that list comes back empty.
        assertEquals("Italian", helper.getSuggestion(SuggestionHelper.CUISINE_SUGGESTION_KEY).get(0).getTitle());
        assertTrue(helper.getSuggestion(SuggestionHelper.AREA_SUGGESTION_KEY).isEmpty());
    }

    @Test
    public void vendorFiltersAreFreshForADay() {
        RestaurantFilterManager filters = new RestaurantFilterManager(application);
        assertFalse(filters.isFiltersAvailable());
        // One empty filter object is enough for the list to count as saved.
        filters.saveFilters(gson.fromJson("[{}]", new TypeToken<ArrayList<RestaurantFilterType>>() {}.getType()));
        assertTrue(filters.isFiltersAvailable());
        // Moves the save time a full day back under the key the manager reads; at that age the
        // filters are stale.
        filters.preferences.putLong("KEY_SAVE_TIME", System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        assertFalse(filters.isFiltersAvailable());
    }

    @Test
    public void savedCitiesRefreshTheChosenCity() {
        CityManager cities = CityManager.with(application);
        cities.setCurrentCity(gson.fromJson("{\"id\":3,\"title\":\"Old name\"}", City.class));
        ArrayList<City> fresh = gson.fromJson("[{\"id\":2,\"title\":\"Harbour\"},{\"id\":3,\"title\":\"Hill town\"}]",
                new TypeToken<ArrayList<City>>() {}.getType());
        // Saving a list that holds id 3 replaces the chosen city's stored title with the new one.
        cities.saveCities(fresh);
        assertTrue(cities.isCitiesAvailable());
        assertEquals("Hill town", cities.getCurrentCity().getTitle());

        // A stored city without an id is no choice at all
        cities.setCurrentCity(new City());
        assertNull(cities.getCurrentCity());
        assertFalse(cities.isCurrentCityAvailable());
    }

    @Test
    public void activeOrdersCountOnceAndAPushWaitsForItsPull() {
        ActiveOrdersManager orders = ActiveOrdersManager.with(application);
        // Clears anything already saved, so the counts start from zero.
        orders.removeActiveOrders();
        assertFalse(orders.isActiveOrderExist());
        assertFalse(orders.isNewPushAvailable());

        orders.saveActiveOrder(501, "COOKING");
        // A second save for 501 adds no entry, so orders 501 and 502 make two.
        orders.saveActiveOrder(501, "ON_THE_WAY");
        orders.saveActiveOrder(502, "COOKING");
        assertEquals(2, orders.getActiveOrders().size());
        assertTrue(orders.isNewPushAvailable());
        // A pull time 1 ms after now is later than the saves, which clears the new-push flag.
        orders.savePullTime(System.currentTimeMillis() + 1);
        assertFalse(orders.isNewPushAvailable());
    }
}
