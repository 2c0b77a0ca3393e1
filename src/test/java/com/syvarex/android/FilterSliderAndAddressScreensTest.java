/*
 * Robolectric tests of two ViewPager adapters and three screens. The adapter tests build
 * ViewPagerAdapterFilters and ViewPagerMainPageSliderAdapter directly over a bare FragmentActivity
 * and check tab colours and page counts. Before each screen is built, its test starts the test
 * server with StandIns.startServer and wires the screen into a new DaggerAppComponent with
 * StandIns.joinScreenToGraph, so the screen's injection finds a factory. title() reads the colour
 * that the filter adapter changes.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syvarex.android.Fragment.ImageSliderFragment;
import com.syvarex.android.Fragment.OrderInfoFragment;
import com.syvarex.android.activity.MainPageActivity;
import com.syvarex.android.activity.SnappAddressActivity;
import com.syvarex.android.adapter.ViewPagerAdapterFilters;
import com.syvarex.android.adapters.ViewPagerMainPageSliderAdapter;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.fragment.FilterPageFragment;
import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.zooket.model.ZooketFilterGroup;
import com.syvarex.android.zooket.product.filters.ZooketFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import standin.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class FilterSliderAndAddressScreensTest {

    @Test
    public void filterTabWithACheckedItemStaysInThePrimaryColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first page has one checked item, "fastFood", and the second page has none; the
        // second argument of newInstance is null for both pages.
        ArrayList<String> checked = new ArrayList<>(List.of("fastFood"));
        List<FilterPageFragment> pages = List.of(
                FilterPageFragment.newInstance(checked, null),
                FilterPageFragment.newInstance(new ArrayList<>(), null));
        ViewPagerAdapterFilters adapter = new ViewPagerAdapterFilters(
                activity.getSupportFragmentManager(), activity.getResources(), pages, activity);
        FrameLayout parent = new FrameLayout(activity);
        // Expected title colour of any tab whose page has a checked item, whether selected or not.
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);

        View checkedTab = adapter.getCustomTabView(parent, 0);
        View plainTab = adapter.getCustomTabView(parent, 1);
        assertEquals(primary, title(checkedTab));
        // An unselected tab with nothing checked shows the grey #ff868686.
        assertEquals(Color.parseColor("#ff868686"), title(plainTab));

        // Selecting the plain tab darkens its title to #ff262626.
        adapter.onCustomTabViewSelected(plainTab, 1, true);
        assertEquals(Color.parseColor("#ff262626"), title(plainTab));
        // Unselecting the tab with a checked item leaves it in the primary colour, so a page with
        // a checked filter stays marked whatever the selection.
        adapter.onCustomTabViewUnselected(checkedTab, 0, false);
        assertEquals(primary, title(checkedTab));
    }

    @Test
    public void mainPageSliderShowsTheActiveOrdersBeforeTheImages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Three image pages, which follow the order pages.
        int[] images = {R.mipmap.bg_splash, R.mipmap.bg_splash, R.mipmap.bg_splash};
        ArrayList<ActiveOrder> orders = new ArrayList<>(List.of(new ActiveOrder(), new ActiveOrder()));
        ViewPagerMainPageSliderAdapter adapter =
                new ViewPagerMainPageSliderAdapter(activity.getSupportFragmentManager(), orders, images);

        // Trace: 2 order pages plus 3 images give 5; the orders take positions 0 and 1, and the
        // images take positions 2 to 4.
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof OrderInfoFragment);
        assertTrue(adapter.getItem(1) instanceof OrderInfoFragment);
        assertTrue(adapter.getItem(2) instanceof ImageSliderFragment);
        assertTrue(adapter.getItem(4) instanceof ImageSliderFragment);

        // no active order: one blank order page still leads the images
        adapter.update(new ArrayList<>());
        // An empty list still gives one blank order page: 1 + 3 = 4.
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof OrderInfoFragment);

        // orders unknown: only the images are left
        adapter.update(null);
        // Null gives no order page: 0 + 3 = 3, with an image at position 0.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof ImageSliderFragment);
    }

    /**
     * "Not delivered" on an active order is reported on the not-delivered route, for a delay check;
     * "delivered" and the active orders go to their own routes.
     */
    @Test
    public void mainPageReportsAnOrderNotDeliveredOnItsOwnRoute() throws Exception {
        // Try-with-resources closes the server even when an assertion fails, so a later test can
        // start its own.
        try (ApiStandIn server = StandIns.startServer()) {
            server.serveFixedHosts();
            // The screen is wired into a new graph before the activity is built, so the
            // dispatching injector has its factory when the screen injects itself; the empty
            // consumer adds none of the screen's own members.
            StandIns.joinScreenToGraph((DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                    .application(RuntimeEnvironment.getApplication()).build(), MainPageActivity.class, screen -> { });
            // Created only: with no city chosen yet, starting it would open the city picker
            MainPageActivity screen = Robolectric.buildActivity(MainPageActivity.class).create().get();
            ActiveOrder order = new ActiveOrder();
            order.setOrderId(42);

            // The request goes out asynchronously, so the loop polls up to 200 times every 50 ms
            // (about 10 s) until the route has received a request.
            screen.onFoodIsNotSendButtonClick(order);
            for (int i = 0; i < 200 && server.received("/mobile/v1/order/not-delivered").isEmpty(); i++)
                Thread.sleep(50);
            // The form body carries processId=42, the order id set above.
            assertTrue(server.received("/mobile/v1/order/not-delivered").get(0).bodyText().contains("processId=42"));

            screen.onFoodIsSendButtonClick(order);
            // Both requests are sent before one loop, which waits until both the delivered and the
            // active routes have a request.
            screen.getActiveOrdersFromServer();
            for (int i = 0; i < 200 && (server.received("/mobile/v1/order/delivered").isEmpty()
                    || server.received("/mobile/v1/order/active").isEmpty()); i++)
                Thread.sleep(50);
            assertTrue(server.received("/mobile/v1/order/delivered").get(0).bodyText().contains("processId=42"));
            // The active orders are fetched with GET and no body.
            assertEquals("GET", server.received("/mobile/v1/order/active").get(0).method);
        }
    }

    /** No current city is stored yet, so the new address has none. */
    @Test
    public void confirmAddressScreenOpensForANewAddressBeforeAnyCityIsChosen() {
        StandIns.joinScreenToGraph((DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                .application(RuntimeEnvironment.getApplication()).build(), SnappAddressActivity.class, screen -> { });
        SnappAddressActivity screen = Robolectric.buildActivity(SnappAddressActivity.class).setup().get();
        assertEquals("", ((TextView) screen.findViewById(R.id.edtCityName)).getText().toString());
    }

    /** With no filter groups there is nothing to apply: the screen closes and hands back nothing. */
    @Test
    public void filterScreenWithNoGroupsClosesOnApplyWithoutAResult() {
        StandIns.joinScreenToGraph((DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                .application(RuntimeEnvironment.getApplication()).build(), ZooketFilterActivity.class, screen -> { });
        // The intent carries the four extras the screen is opened with: the filter list type, an
        // empty group list, an empty selection map and an empty sort.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZooketFilterActivity.class)
                .putExtra(ZooketFilterActivity.Companion.getEXT_LIST_TYPE(), ZooketFilterActivity.Companion.getFilterListType())
                .putExtra(ZooketFilterActivity.Companion.getEXT_FILTERS_DATA_LIST(), new ArrayList<ZooketFilterGroup>())
                .putExtra(ZooketFilterActivity.Companion.getEXT_SELECTED_FILTERS(), new HashMap<String, HashSet<String>>())
                .putExtra(ZooketFilterActivity.Companion.getEXT_SELECTED_SORT(), "");
        ZooketFilterActivity screen = Robolectric.buildActivity(ZooketFilterActivity.class, intent).setup().get();

        screen.findViewById(R.id.act_zooketfilter_btnApplyFilter).performClick();
        assertTrue(screen.isFinishing());
        // Robolectric reports RESULT_CANCELED (0) when the activity never called setResult.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    /**
     * Reads the live text colour of the tab's txtTitle, which the adapter sets on creation, select
     * and unselect.
     */
    private static int title(View tab) {
        return ((TextView) tab.findViewById(R.id.txtTitle)).getCurrentTextColor();
    }
}
