/*
 * Exercises the Room database TelvotecDatabase in memory, plus one fragment, under Robolectric.
 * Before each test open() builds a new in-memory database, and after it close() shuts the
 * database, so no rows carry over between tests. The address, active-order and basket DAOs are
 * filled, with the helpers address() and order() building rows, and then read back. The last test
 * shows SmartProductListFragment for a one-product SmartProductGroup in a bare FragmentActivity
 * and reads its RecyclerView after a hand-made measure and layout.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.squareup.picasso.PicassoProvider;
import com.syvarex.android.Fragment.SmartProductListFragment;

import com.syvarex.android.db.ActiveOrderDao;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.BasketItemDao;
import com.syvarex.android.db.TelvotecDatabase;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.Food;
import com.syvarex.android.Model.SmartProduct;
import com.syvarex.android.Model.SmartProductGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app database hands out the basket, address and active-order DAOs, and their rows survive
 * a round trip through its tables; a smart-search product list shows its group's products.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAndProductListTest {

    /**
     * Rebuilt by open() before every test and closed by close() after it, so it is only usable in
     * between.
     */
    private TelvotecDatabase db;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries lets the DAO calls and blockingGet run on the test thread;
        // without it Room refuses queries on the main thread. An in-memory database loses all rows
        // on close.
        db = Room.inMemoryDatabaseBuilder(context, TelvotecDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // Closing drops the in-memory data, so the next test's open() starts from empty tables.
        db.close();
    }

    @Test
    public void aNewAddressGoesFirstAndDeletingCountsRows() {
        AddressDao dao = db.addressDao();
        dao.insertListOfAddresses(Arrays.asList(address(1, "home", 1), address(2, "work", 2)));
        // The test expects handleAddressCreation to put the new row first: its given sort 7 ends
        // as 1, and the rows already there move up, so "work" with sort 2 ends at 3.
        dao.handleAddressCreation(address(3, "new", 7));

        List<Address> first = dao.fetchAddressesWithLowestSort().blockingGet();
        assertEquals("new", first.get(0).getAddress());
        assertEquals(1, first.get(0).getSort());
        assertEquals(3, dao.getAddress(2).getSort());
        // deleteAddress returns the number of rows removed: 1 for id 1, then 0 because that row is
        // already gone, leaving two of the three addresses.
        assertEquals(1, dao.deleteAddress(1));
        assertEquals(0, dao.deleteAddress(1));
        assertEquals(2, dao.getAddresses().size());
    }

    @Test
    public void activeOrdersAreReplacedByOrderIdAndSortedByCreationText() {
        ActiveOrderDao dao = db.activeOrderDao();
        dao.insertListOfActiveOrders(Arrays.asList(order(5, "2020-02", "A"), order(6, "2020-01", "B")));
        // Same order id 5 as an existing row, so the insert replaces it: there are still two rows,
        // and order 5 now has code "C".
        dao.insertSingleActiveOrder(order(5, "2020-03", "C"));

        List<ActiveOrder> orders = dao.fetchActiveOrders().blockingGet();
        assertEquals(2, orders.size());
        // Rows come back ordered by their createdAt text, so "2020-01" (code B) comes before
        // "2020-03" (code C).
        assertEquals("B", orders.get(0).getCode());
        assertEquals("C", dao.fetchActiveOrder(5).blockingGet().getCode());
        // Returns the number of rows deleted, here both orders.
        assertEquals(2, dao.deleteActiveOrders());
    }

    @Test
    public void basketItemsKeepTheirFood() {
        BasketItemDao dao = db.basketItemDao();
        Food food = new Food();
        food.setId(12);
        food.setTitle("kebab");
        food.setPrice(90000);
        // The returned row id is what deleteBasketItem takes below.
        long id = dao.insertSingleBasketItem(new BasketItem(food, 2));

        BasketItem stored = dao.fetchBasketItems().get(0);
        assertEquals(2, stored.getCount());
        // Title and price read back from the stored row, so the food is kept with the item and not
        // only its id.
        assertEquals("kebab", stored.getFood().getTitle());
        assertEquals(90000, stored.getFood().getPrice());
        // One row removed, leaving the table empty for the size check.
        assertEquals(1, dao.deleteBasketItem(id));
        assertEquals(0, dao.fetchBasketItems().size());
    }

    @Test
    public void smartProductListShowsTheGroupsProducts() {
        SmartProduct product = new SmartProduct();
        product.setProductName("pizza");
        product.setVendorName("napoli");
        product.setProductPrice(120000);
        SmartProductGroup group = new SmartProductGroup();
        group.setSmartProducts(new ArrayList<>(Arrays.asList(product)));
        // Registers Picasso's content provider under the app's authority before the fragment is
        // shown, since Picasso gets its context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.syvarex.android.com.squareup.picasso");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SmartProductListFragment fragment = SmartProductListFragment.newInstance(group);
        // commitNow attaches the fragment synchronously, so its view and recyclerView exist on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.recyclerView;
        // Measuring and laying out by hand in a 1000 by 2000 box makes the RecyclerView bind its
        // rows; without the layout getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("pizza", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.txtProductName)).getText().toString());
    }

    /**
     * Builds an Address with only the id, text and sort that the address test compares.
     */
    private static Address address(int id, String text, int sort) {
        Address address = new Address(id);
        address.setAddress(text);
        address.setSort(sort);
        return address;
    }

    /**
     * Builds an ActiveOrder with an order id, creation text and code; every other field keeps its
     * default.
     */
    private static ActiveOrder order(int id, String createdAt, String code) {
        ActiveOrder order = new ActiveOrder();
        order.setOrderId(id);
        order.setCreatedAt(createdAt);
        order.setCode(code);
        return order;
    }
}
