/*
 * Checks how vendor baskets stored in an ObjectBox store come back across launches. Each test
 * opens a store in a fresh temporary directory, and a second manager built over the same store
 * plays the next launch. NewObservableBasketManager tests look at reload, a separate basket for
 * daily deals, and which baskets a launch drops. The last test fills an ObservableBasketManager
 * from a linked order and a menu, then changes a price, waiting on the disk executor before
 * reading what BasketRepository stored.
 */
package com.syvarex.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyObjectBox;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.BasketFood;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableBasketManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.subjects.PublishSubject;

/**
 * One basket per vendor kept in ObjectBox across launches: what a new launch finds, and which
 * baskets it drops.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredBasketsTest {

    private File dir;
    private BoxStore store;

    @Before
    public void openStore() throws Exception {
        // A fresh temporary directory for each test means every store starts empty.
        dir = Files.createTempDirectory("baskets").toFile();
        store = MyObjectBox.builder().directory(dir).build();
    }

    @After
    public void closeStore() {
        // The store is closed first so that deleteAllFiles can remove its files.
        store.close();
        BoxStore.deleteAllFiles(dir);
    }

    private static Food food(int id, String title) {
        Food food = new Food();
        food.setId(id);
        food.setTitle(title);
        return food;
    }

    // The managers post their map to the main thread
    private static NewObservableBasketManager launched(NewObservableBasketManager baskets) {
        // Runs the main-looper work queued by the constructor, so getValue returns the loaded map.
        shadowOf(Looper.getMainLooper()).idle();
        return baskets;
    }

    /**
     * Adds count units of product 12, Soup, to the vendor's basket and saves it. It returns the
     * instance the manager itself holds.
     */
    private Basket fill(NewObservableBasketManager baskets, Restaurant vendor, int count) {
        Basket basket = baskets.getBasket(vendor);
        basket.addProduct(food(12, "Soup"), count, store.boxFor(BasketItem.class));
        baskets.saveBasket(basket);
        return basket;
    }

    @Test
    public void aVendorsBasketComesBackOnTheNextLaunch() {
        NewObservableBasketManager baskets = new NewObservableBasketManager(store);
        Restaurant vendor = new Restaurant("pizza-roma");
        Basket basket = fill(baskets, vendor, 2);
        // Asking again for the same vendor gives the same basket object, not a copy.
        assertSame(basket, baskets.getBasket(vendor));

        // The new manager must rebuild the basket from storage with the same id, count and product
        // title.
        Basket reloaded = new NewObservableBasketManager(store).getBasket(vendor);
        assertEquals(basket.getId(), reloaded.getId());
        assertEquals(2, reloaded.getProductCountById(12));
        assertEquals("Soup", reloaded.getProductById(12).getTitle());
    }

    @Test
    public void dailyDealsGetABasketOfTheirOwn() {
        NewObservableBasketManager baskets = new NewObservableBasketManager(store);
        Restaurant vendor = new Restaurant("pizza-roma");
        // Uses the same vendor id as vendor, but the daily-deal flag makes the manager keep a
        // separate basket.
        Restaurant dailyDeal = new Restaurant("pizza-roma");
        dailyDeal.setDailyDeal(true);
        assertNotSame(fill(baskets, vendor, 1), fill(baskets, dailyDeal, 1));
        // A new launch finds both baskets, so they were stored apart rather than merged.
        assertEquals(2, launched(new NewObservableBasketManager(store)).getValue().size());
    }

    @Test
    public void emptyAndWeekOldBasketsAreDroppedAtLaunch() {
        NewObservableBasketManager baskets = new NewObservableBasketManager(store);
        // Created but never filled.
        baskets.getBasket(new Restaurant("empty"));
        Basket old = fill(baskets, new Restaurant("old"), 1);
        // Eight days back is 8 × 24 × 60 × 60 × 1000 = 691,200,000 ms. The 8L literal keeps the
        // product in long arithmetic.
        old.setCreatedAt(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);
        baskets.saveBasket(old);
        fill(baskets, new Restaurant("fresh"), 1);

        NewObservableBasketManager nextLaunch = launched(new NewObservableBasketManager(store));
        assertEquals(1, nextLaunch.getValue().size());
        // The map is keyed by the vendor's string, so only "fresh" remains.
        assertTrue(nextLaunch.getValue().containsKey("fresh"));
        Box<Basket> box = store.boxFor(Basket.class);
        // The dropped baskets are also deleted from the store, not just left out of the map.
        assertEquals(1, box.getAll().size());
    }

    private static <T> T json(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    // Waits for the writes queued on the disk thread
    private static void drain(AppExecutors executors) throws InterruptedException {
        // Relies on the disk executor running tasks in order, so the countdown runs only after the
        // writes queued before it. If it has not run in 10 s, the test fails.
        CountDownLatch done = new CountDownLatch(1);
        executors.diskIO().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void linkedOrderFillsTheBasketFromTheMenuAndChangedPricesDropOut() throws Exception {
        BasketRepository repository = new BasketRepository(store);
        AppExecutors executors = new AppExecutors();
        ObservableBasketManager basket = new ObservableBasketManager(repository, PublishSubject.create(), executors, null);
        TypeToken<ArrayList<MenuCategory>> menuType = new TypeToken<ArrayList<MenuCategory>>() {};
        ArrayList<BasketFood> order = json("[{\"id\":12,\"count\":2},{\"id\":13,\"count\":1},{\"id\":99,\"count\":1}]",
                new TypeToken<ArrayList<BasketFood>>() {});

        // The order is 12×2, 13×1 and 99×1; the menu holds 12 and 13, with 13 discounted at 100.
        basket.handleDeepLinkFoods(order, json("[{\"products\":[{\"id\":12,\"title\":\"Soup\"},"
                + "{\"id\":13,\"title\":\"Kebab\",\"discount\":100}]}]", menuType));
        // 3 is 2 soups plus 1 kebab; product 99 is not on the menu and adds nothing.
        assertEquals(3, basket.getFoodCount());
        // What the menu lacks stays in the order
        assertEquals(99, order.get(0).getId());
        drain(executors);
        // Two stored rows, one for each matched product rather than one for each unit.
        assertEquals(2, repository.fetchAllBasketItems().size());

        // Same menu, but product 13's discount is now 150. The changed price drops Kebab, and its
        // title is returned.
        String dropped = basket.updateBasketProducts(true, json("[{\"products\":[{\"id\":12,\"title\":\"Soup\"},"
                + "{\"id\":13,\"title\":\"Kebab\",\"discount\":150}]}]", menuType));
        assertEquals("Kebab", dropped);
        // Only the two soups remain.
        assertEquals(2, basket.getFoodCount());
        drain(executors);
        assertEquals(1, repository.fetchAllBasketItems().size());
        assertEquals(2, repository.fetchAllBasketItems().get(0).getCount());
    }
}
