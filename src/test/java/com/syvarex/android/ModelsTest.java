package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.FoodTopping;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.OutOfStockItem;
import com.syvarex.android.model.StockItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rules of the model classes: sections and rows read as the subclass their type names, stock
 * given back when a basket changes, and when a link can be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private final Gson gson = new Gson();

    @Test
    public void mainPageSectionReadsAsItsType() {
        MainPageContent content = gson.fromJson("{\"result\":[{\"type\":2,\"title\":\"Offers\","
                + "\"data\":{\"banner\":{\"id\":7,\"viewCount\":3}}}]}", MainPageContent.class);
        MainPageItemBanner banner = (MainPageItemBanner) content.getResult().get(0).getItem();
        assertEquals("Offers", banner.getTitle());
        assertEquals(7, banner.getData().getBanner().getId());
        assertEquals(3, banner.getData().getBanner().getViewCount());
    }

    @Test
    public void vendorSearchKeepsOnlyVendorRows() {
        RestaurantSearch search = gson.fromJson("{\"finalResult\":[{\"type\":\"VENDOR\",\"data\":{}},"
                + "{\"type\":\"BANNER\",\"data\":{\"id\":1}},{\"type\":\"VENDOR\",\"data\":{}}],"
                + "\"count\":2}", RestaurantSearch.class);
        assertEquals(3, search.getVendors().size());
        assertEquals(2, search.getRestaurants().size());
    }

    @Test
    public void stockIsGivenBackForHeldAndRequestedItems() {
        OutOfStockItem held = gson.fromJson("{\"id\":1,\"quantity\":3}", OutOfStockItem.class);
        StockItem heldStock = new StockItem(1, 2);
        StockItem requestedStock = new StockItem(2, 1);
        StockItem untouched = new StockItem(3, 4);
        BasketState.Stocks stocks = new BasketState.Stocks(
                new ArrayList<>(Arrays.asList(heldStock, requestedStock, untouched)),
                new ArrayList<>(Arrays.asList(held)));
        stocks.recalculateStock(new ArrayList<>(Arrays.asList(new FoodTopping(2, 2, new ArrayList<>()))));
        assertEquals(5, (int) heldStock.getStock());
        assertEquals(3, (int) requestedStock.getStock());
        assertEquals(4, (int) untouched.getStock());
    }

    @Test
    public void bannerIsLaunchableOnlyWithALink() {
        assertTrue(gson.fromJson("{\"deepLink\":\"app://vendor/1\"}", ListBanner.class).isLaunchable());
        assertTrue(gson.fromJson("{\"webLink\":\"https://example.org\"}", ListBanner.class).isLaunchable());
        assertFalse(gson.fromJson("{\"title\":\"plain\"}", ListBanner.class).isLaunchable());
    }
}
