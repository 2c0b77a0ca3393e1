/*
 * Checks requests, storage and input handling directly on the Robolectric application context,
 * with no server. Request classes are checked through their parameter maps and query strings. Room
 * databases are built in memory, so each test's DAO starts with no rows. The payment SDK's sync
 * repository and card-number watcher are driven by direct calls.
 */
package com.syvarex.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.cyvirel.sdk.base.widgets.edittext.ApLabelEditText;
import com.cyvirel.sdk.payment.model.SyncType;
import com.cyvirel.sdk.payment.model.SyncableData;
import com.cyvirel.sdk.payment.repo.SyncRepo;
import com.cyvirel.sdk.payment.utils.CardTextWatcher;
import com.syvarex.android.api.requests.DeleteAddressRequest;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.db.TelvotecDatabase;
import com.syvarex.android.model.InboxMessage;
import com.syvarex.android.zooket.model.request.ZooketProductVariantRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import telvotec.ir.tracker.AnalyticsData;
import telvotec.ir.tracker.AnalyticsDataDao;
import telvotec.ir.tracker.AppDatabase;

/**
 * The network and storage layer: request parameters, the tracker's event store and the payment
 * SDK's sync store and card field.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Robolectric gives each test a fresh application, so nothing here carries between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void requestQueryStringCarriesOwnAndFixedParametersSortedByKey() {
        // The constructor's 42 becomes addressId=42. It comes first because it sorts
        // case-insensitively before the fixed pairs.
        String query = new DeleteAddressRequest(42).getParametersQueryString();
        String[] pairs = query.split("&");
        assertEquals("addressId=42", pairs[0]);
        // Surrounding each pair with & makes it match a whole pair in the middle of the string,
        // not a prefix of another key.
        assertTrue(query.contains("&optionalClient=ANDROID&"));
        assertTrue(query.contains("&locale=fa&"));
        // Each pair must sort strictly after the one before it, ignoring case. The strict check
        // also rules out a repeated pair.
        for (int i = 1; i < pairs.length; i++)
            assertTrue(pairs[i - 1].compareToIgnoreCase(pairs[i]) < 0);
    }

    @Test
    public void searchLinkEndingInAKeyKeepsTheOtherPairs() {
        // The path ends with "food" and no value after it. The builder still reads tehran as the
        // city, and the product name comes out as an empty string.
        RestaurantAdvancedSearchRequest request = new RestaurantAdvancedSearchRequest.Builder(
                Uri.parse("https://orders.example/city/tehran/food")).build();
        assertEquals("tehran", request.getCityCode());
        assertEquals("", request.getProductName());
    }

    @Test
    public void zooketProductLinkWithAnEmptyFiltersParameterAsksWithoutFilters() {
        // An empty filters value leaves the key out of the map entirely rather than sending it
        // empty.
        HashMap<String, String> plain = new ZooketProductVariantRequest(
                Uri.parse("https://orders.example/zooket/products?vendorCode=z1&filters="), 0).getParameters();
        assertEquals("z1", plain.get("vendorCode"));
        assertFalse(plain.containsKey("filters"));

        HashMap<String, String> filtered = new ZooketProductVariantRequest(
                Uri.parse("https://orders.example/zooket/products?vendorCode=z1&filters=" + Uri.encode("{\"brand\":[\"a\"]}")), 0).getParameters();
        assertEquals("{\"brand\":[\"a\"]}", filtered.get("filters"));
    }

    @Test
    public void trackerStoresEventsWithParamsAndHandsOutAtMostTheLimit() {
        // allowMainThreadQueries lets the DAO calls below run on the test thread.
        AppDatabase db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
        AnalyticsDataDao dao = db.analyticsDataDao();
        HashMap<String, String> params = new HashMap<>();
        params.put("vendor", "v1");
        // Two rows go in at once. The second has null params and its legacy flag set to false.
        dao.insert(new AnalyticsData("event", "open", params, "u1", null, true),
                new AnalyticsData("screen", "home", null, "u1", null, false));

        assertEquals(2, dao.count());
        // fetch(n) returns at most n rows, here 1 of the 2 stored.
        assertEquals(1, dao.fetch(1).size());
        List<AnalyticsData> all = dao.fetch(10);
        // The row order from fetch is not relied on; the row is picked by its name.
        AnalyticsData first = all.get(0).getName().equals("open") ? all.get(0) : all.get(1);
        assertEquals("v1", first.getParams().get("vendor"));
        assertTrue(first.isLegacy());
        // The id is assigned on insert, so a stored row's id is above zero.
        assertTrue(first.getId() > 0);

        // Deleting by entity removes only that row, leaving the count at 1.
        dao.delete(java.util.Collections.singletonList(first));
        assertEquals(1, dao.count());
        dao.deleteAll();
        assertEquals(0, dao.count());
        db.close();
    }

    @Test
    public void inboxMessageIsWatchedByIdFromAbsentToStored() {
        // setQueryExecutor(Runnable::run) runs the LiveData query on the calling thread. Idling
        // the main looper is then enough to deliver each value.
        TelvotecDatabase db = Room.inMemoryDatabaseBuilder(context, TelvotecDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        LiveData<InboxMessage> message = db.inboxMessageDao().getMessageById(5);
        List<InboxMessage> seen = new ArrayList<>();
        message.observeForever(seen::add);
        // The first value is null because no message with id 5 exists yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        assertNull(seen.get(0));

        InboxMessage stored = new InboxMessage();
        stored.setId(5);
        stored.setText("hello");
        db.inboxMessageDao().insert(stored);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest value is read because the observer may have been given more than one value
        // after the insert.
        assertEquals("hello", seen.get(seen.size() - 1).getText());
        db.close();
    }

    @Test
    public void paymentSyncStoreKeepsOneRowPerTypeAndLanguage() {
        SyncRepo repo = new SyncRepo(context);
        SyncType banks = new SyncType(1, 2, 3);
        SyncableData fa = new SyncableData(banks, "fa");
        // createOrUpdate with the same type and language updates the existing row. The second
        // object therefore receives the same database id.
        repo.createOrUpdate(fa);
        SyncableData again = new SyncableData(banks, "fa");
        repo.createOrUpdate(again);
        repo.createOrUpdate(new SyncableData(banks, "en"));

        assertEquals(fa.getDatabaseId(), again.getDatabaseId());
        assertEquals(fa.getDatabaseId(), repo.findByType(banks, "fa").getDatabaseId());
        assertFalse(fa.getDatabaseId().equals(repo.findByType(banks, "en").getDatabaseId()));
        // Changing only the first SyncType argument finds no row.
        assertNull(repo.findByType(new SyncType(9, 2, 3), "fa"));
    }

    @Test
    public void cardFieldIsGroupedInFoursAndStarredTextLeftAlone() {
        ApLabelEditText field = new ApLabelEditText(context, null);
        EditText input = (EditText) field.getInnerInput();
        // The watcher is given the wrapping field, while the listener sits on its inner EditText.
        input.addTextChangedListener(new CardTextWatcher(field));

        // The letter is dropped and the nine digits are grouped in fours with dashes: 123456789
        // becomes 1234-5678-9.
        input.setText("1234a56789");
        assertEquals("1234-5678-9", input.getText().toString());
        // Text starting with * is left exactly as typed.
        input.setText("*1234");
        assertEquals("*1234", input.getText().toString());
    }
}
