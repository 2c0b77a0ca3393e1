/*
 * Checks model classes under Robolectric, mostly parsed by one Gson from inline JSON. It covers
 * main-page sections and search rows read by their type, stock recalculation in
 * BasketState.Stocks, banner and product links, and comment badges. It also covers User.newBuilder
 * and a BasketItem round trip through an ObjectBox store in a temporary directory, which the
 * finally block closes and deletes.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.syvarex.android.Model.SmartProduct;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.MainPageItemBanner;
import com.syvarex.android.model.OutOfStockItem;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rules of the model classes: sections and rows read as the subclass their type names, stock
 * given back when a basket changes, and when a link can be opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * A plain Gson with no adapters registered here, shared by every parsing test.
     */
    private final Gson gson = new Gson();

    @Test
    public void mainPageSectionReadsAsItsType() {
        // Type 2 is expected to read as a MainPageItemBanner; the cast throws if the section comes
        // back as another class.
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
        // getVendors keeps all three rows, while getRestaurants keeps only the two of type VENDOR
        // and drops the BANNER row.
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
        // Trace: stock 1 has 2 and gets back the held quantity 3, giving 5; stock 2 has 1 and gets
        // back 2 from the FoodTopping, giving 3; stock 3 is in neither list and stays at 4.
        stocks.recalculateStock(new ArrayList<>(Arrays.asList(new FoodTopping(2, 2, new ArrayList<>()))));
        assertEquals(5, (int) heldStock.getStock());
        assertEquals(3, (int) requestedStock.getStock());
        assertEquals(4, (int) untouched.getStock());
    }

    @Test
    public void bannerIsLaunchableOnlyWithALink() {
        // Either a deepLink or a webLink is enough; a banner with only a title cannot be launched.
        assertTrue(gson.fromJson("{\"deepLink\":\"app://vendor/1\"}", ListBanner.class).isLaunchable());
        assertTrue(gson.fromJson("{\"webLink\":\"https://example.org\"}", ListBanner.class).isLaunchable());
        assertFalse(gson.fromJson("{\"title\":\"plain\"}", ListBanner.class).isLaunchable());
    }

    @Test
    public void productDeepLinkCarriesTheNameAsGiven() throws Exception {
        SmartProduct product = new SmartProduct();
        product.setVendorCode("abc");
        product.setProductId(12);
        product.setProductName("Pizza \"Big\" & Co");
        // The link's basket query parameter, decoded by Uri, holds a JSON array whose first object
        // is this product.
        JSONObject item = new JSONArray(Uri.parse(product.getProductDeepLink()).getQueryParameter("basket")).getJSONObject(0);
        assertEquals(12, item.getInt("id"));
        // The quotes and ampersand come back unchanged after Uri decoding and JSON parsing.
        assertEquals("Pizza \"Big\" & Co", item.getString("title"));
    }

    @Test
    public void commentWithoutAKnownFeelingGetsADrawableBadge() {
        // Both an empty feeling and "happy" must give a usable resource id, because getDrawable
        // throws Resources.NotFoundException for an unknown id.
        for (String feeling : new String[]{"", "happy"}) {
            RestaurantComment comment = gson.fromJson("{\"feeling\":\"" + feeling + "\"}", RestaurantComment.class);
            assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), comment.getFeelingBack()));
        }
    }

    @Test
    public void rebuiltUserKeepsItsCompanyDiscount() {
        User user = gson.fromJson("{\"id\":4,\"companyDiscount\":20}", User.class);
        // A copy made through newBuilder keeps companyDiscount 20.
        assertEquals(20, user.newBuilder().build().getCompanyDiscount());
    }

    @Test
    public void basketItemKeepsItsFoodInTheStore() throws Exception {
        File dir = Files.createTempDirectory("models-box").toFile();
        // A fresh temporary directory makes the store start empty on every run.
        BoxStore store = MyObjectBox.builder().directory(dir).build();
        try {
            Food food = new Food();
            food.setId(12);
            food.setTitle("Soup");
            BasketItem item = new BasketItem(food, 2);
            Box<BasketItem> box = store.boxFor(BasketItem.class);
            box.put(item);
            // The id comes from the food: food id times 100000 plus the selected toppings.
            BasketItem read = box.get(1200000L);
            assertEquals(2, read.getCount());
            assertEquals(12, read.getFood().getId());
            assertEquals("Soup", read.getFood().getTitle());
        } finally {
            store.close();
            // The store is closed first, so its files in the temporary directory can be removed.
            BoxStore.deleteAllFiles(dir);
        }
    }
}
