/*
 * Robolectric tests of OrderBasketManager, whose basket persists between instances, and of the
 * OrderInvoice it builds. Before each test a user is signed in, the basket is cleared, and two
 * kebabs are added from a vendor that allows only online payment, charges a 500 delivery fee, and
 * applies 10% tax to products and delivery. Tests then change the vendor, user, address, payment
 * type, coupon or bank and check each total. The expected values are worked from the kebab's 1000
 * price, 100 discount and 50 container price.
 */
package com.syvarex.android.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.syvarex.android.Helper.OrderBasketManager;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The basket kept in preferences and the invoice summed from it: food, packing, delivery and tax,
 * and which of the VIP, company, bank and coupon discounts apply.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketInvoiceTest {

    /**
     * Builds the models from JSON, the way they come from the API, so that only the fields a test
     * names are set.
     */
    private final Gson gson = new Gson();
    private Application application;
    private OrderBasketManager basket;
    // 1000 with 100 off, 50 for its container
    private final Food kebab = food(1, "Kebab", 1000, 100);

    /**
     * Foods with the same id count as the same item in the basket. Each one has a container price
     * of 50, which becomes its packing cost.
     */
    private Food food(int id, String title, int price, int discount) {
        return gson.fromJson("{\"id\":" + id + ",\"title\":\"" + title + "\",\"price\":" + price
                + ",\"discount\":" + discount + ",\"containerPrice\":50}", Food.class);
    }

    /**
     * Writes the user through UserManager into the app's default preferences file, where the
     * invoice code reads the signed-in user and its VIP plans.
     */
    private void signIn(String userJson) {
        new UserManager(gson, application.getSharedPreferences(application.getPackageName() + "_preferences",
                Context.MODE_PRIVATE), null).setUser(gson.fromJson(userJson, User.class));
    }

    @Before
    public void twoKebabsFromATaxedVendor() {
        application = RuntimeEnvironment.getApplication();
        signIn("{\"id\":4}");
        // The basket persists in preferences across tests, so it is cleared before a fresh manager
        // is taken.
        OrderBasketManager.with(application).clearBasket();
        basket = OrderBasketManager.with(application);
        basket.setRestaurant(gson.fromJson("{\"allowedPaymentTypes\":[\"ONLINE\"],\"tax\":10,\"taxEnabled\":true,"
                + "\"taxEnabledInProducts\":true,\"taxEnabledInDeliveryFee\":true,\"deliveryFee\":500}", Restaurant.class));
        // Added twice, giving two kebabs: 2000 of food, 200 of discount and 100 of packing.
        basket.addFood(kebab);
        basket.addFood(kebab);
    }

    private OrderInvoice invoice(String paymentType, int coupon, Bank bank) {
        // The address has only an id, which is enough for the delivery fee to be charged.
        return basket.getOrderInvoice(gson.fromJson("{\"id\":5}", Address.class), paymentType, coupon, bank);
    }

    @Test
    public void basketIsKeptInPreferencesAndCountsAdd() {
        // A new manager sees the two kebabs, which shows the basket is read back from preferences.
        OrderBasketManager reloaded = OrderBasketManager.with(application);
        assertEquals(2, reloaded.getFoodCount());
        HashMap<Food, Integer> more = new HashMap<>();
        more.put(kebab, 3);
        more.put(food(2, "Soup", 400, 0), 1);
        // Merging adds counts rather than replacing them: 2 + 3 kebabs + 1 soup = 6.
        reloaded.mergeBasket(more);
        assertEquals(6, OrderBasketManager.with(application).getFoodCount());
        // removeFood takes away one unit, leaving 5 − 1 = 4 kebabs.
        OrderBasketManager.with(application).removeFood(kebab);
        assertEquals(4, OrderBasketManager.getCountByFoodId(OrderBasketManager.with(application).getBasketFoods(), kebab));
    }

    @Test
    public void foodMissingFromTheMenuOrWithANewDiscountIsDropped() {
        basket.addFood(food(2, "Soup", 400, 0));
        // The new menu lists only product 1, so checkBasket drops the soup and returns its title,
        // and the two kebabs remain.
        basket.setRestaurant(gson.fromJson("{\"menus\":[{\"products\":[{\"id\":1,\"discount\":100}]}]}", Restaurant.class));
        assertEquals("Soup", basket.checkBasket());
        assertEquals(2, OrderBasketManager.with(application).getFoodCount());
        // The kebab's discount on the menu is now 150 instead of the 100 in the basket, so the
        // kebabs are dropped too.
        basket.setRestaurant(gson.fromJson("{\"menus\":[{\"products\":[{\"id\":1,\"discount\":150}]}]}", Restaurant.class));
        assertEquals("Kebab", basket.checkBasket());
        assertEquals(0, OrderBasketManager.with(application).getFoodCount());
    }

    @Test
    public void invoiceSumsFoodPackingDeliveryAndTax() {
        // Pay amount is 2000 of food + 100 of packing + 500 of delivery + 230 of tax, minus the
        // 200 food discount, which gives 2630.
        OrderInvoice online = invoice("ONLINE", 0, null);
        assertEquals(2000, online.getTotalFoodPrice());
        assertEquals(200, online.getFoodDiscount());
        assertEquals(100, online.getPackingPrice());
        assertEquals(500, online.getDeliveryFee());
        // 10% of the discounted food (1800) and of the delivery fee
        assertEquals(230, online.getTax());
        assertEquals(2830, online.getTotalPriceWithoutDiscount());
        assertEquals(2630, online.getPayAmount());

        // The vendor gives its food discount only for ONLINE orders
        OrderInvoice cash = invoice("CASH", 0, null);
        assertEquals(0, cash.getFoodDiscount());
        assertEquals(2850, cash.getPayAmount());

        // Without an address the delivery fee goes, and the tax on it with it
        OrderInvoice noAddress = basket.getOrderInvoice(null, "ONLINE", 0, null);
        assertEquals(0, noAddress.getDeliveryFee());
        assertEquals(180, noAddress.getTax());
        assertEquals(2080, noAddress.getPayAmount());
    }

    @Test
    public void syvarexDeliveryDiscountCoversOnlyWhatTheVendorLeavesOfTheFee() {
        // The vendor takes 50% off packing and delivery; syvarex offers up to 500 off delivery
        basket.setRestaurant(gson.fromJson("{\"allowedPaymentTypes\":[\"ONLINE\"],\"deliveryFee\":500,\"discountForAll\":true,"
                + "\"discountValue\":50,\"onlineDeliveryEnabled\":true,\"ZFDeliveryFeeDiscount\":500}", Restaurant.class));
        OrderInvoice online = invoice("ONLINE", 0, null);
        // The vendor takes 50% of the 500 fee, which is 250; syvarex covers the remaining 250,
        // which is below its 500 cap.
        assertEquals(250, online.getDeliveryDiscount());
        assertEquals(250, online.getSyvarexDeliveryDiscount());
        // 1800 for the food, 100 - 50 for packing and 500 - 250 - 250 for delivery
        assertEquals(1850, online.getPayAmount());
    }

    /**
     * With no coupon, the larger VIP plan (150) is added to the 200 food discount, giving 350.
     */
    @Test
    public void biggestVipPlanAppliesUnlessACouponIsUsed() {
        // 10% of the discounted food is 180, capped at 150; the amount plan gives 120
        signIn("{\"id\":4,\"vipDiscountPlans\":["
                + "{\"discountType\":\"percentage\",\"mobileRatio\":10,\"maxDiscount\":150,\"cash\":true},"
                + "{\"discountType\":\"amount\",\"mobileRatio\":120,\"cash\":true}]}");
        OrderInvoice vip = invoice("ONLINE", 0, null);
        assertEquals(150, vip.getVipDiscount());
        assertEquals(350, vip.getTotalDiscount());

        // A 300 coupon replaces the VIP discount: 200 + 300 = 500.
        OrderInvoice coupon = invoice("ONLINE", 300, null);
        assertEquals(500, coupon.getTotalDiscount());

        // A plan whose minimum order is not reached gives nothing; a non-cash plan gives cashback
        signIn("{\"id\":4,\"vipDiscountPlans\":["
                + "{\"discountType\":\"amount\",\"mobileRatio\":120,\"minOrder\":5000,\"cash\":true},"
                + "{\"discountType\":\"percentage\",\"mobileRatio\":10,\"maxDiscount\":150,\"cash\":false}]}");
        // The 2000 of food is below the 5000 minimum, and the other plan is non-cash, so its 150
        // is paid as cashback instead of a discount.
        OrderInvoice small = invoice("ONLINE", 0, null);
        assertEquals(0, small.getVipDiscount());
        assertEquals(150, small.getCashBack());
    }

    @Test
    public void bankDiscountCompetesWithCompanyDiscount() {
        // A percentage bank discount applied as a plain discount.
        Bank tenPercent = gson.fromJson("{\"discountType\":\"percentage\",\"discount\":10,\"discountOperation\":\"discount\"}", Bank.class);
        // 10% of the undiscounted food
        assertEquals(200, invoice("ONLINE", 0, tenPercent).getBankDiscount());
        assertEquals(400, invoice("ONLINE", 0, tenPercent).getTotalDiscount());

        // A company address gives 20% of the discounted food (360), which beats the bank's 200
        OrderInvoice company = basket.getOrderInvoice(gson.fromJson("{\"id\":5,\"isCompany\":true,\"discount\":{\"value\":20}}",
                Address.class), "ONLINE", 0, tenPercent);
        // The company's 20% of the discounted 1800 food is 360, which exceeds the bank's 200. Only
        // the company discount is kept, so the total is 200 + 360 = 560.
        assertEquals(360, company.getCompanyDiscount());
        assertEquals(560, company.getTotalDiscount());
    }
}
