/*
 * Keeps a food basket as a map from each Food to its quantity, mirrored into a
 * SharedPreferences-backed store so it survives restarts; every method that changes the map
 * rewrites the whole serialized basket. The same store holds the current restaurant, the chosen
 * pre-order date and the order description, and clearBasket deletes all of these keys. with()
 * builds the single instance once but reloads the basket from storage on every call, so with()
 * must run before any other member, including the static getRestaurant. checkBasket prunes basket
 * items against the stored restaurant's menu. getOrderInvoice combines basket, restaurant, the
 * current user's VIP plans, a voucher amount, a bank and an address into one OrderInvoice of
 * prices and discounts.
 */
package com.syvarex.android.Helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvarex.android.helper.SharedPreferencesHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Bank;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.OrderInvoice;
import com.syvarex.android.model.PreOrderDateGroup;
import com.syvarex.android.model.PreOrderDateItem;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.Topping;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.managers.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderBasketManager {

    /**
     * Created lazily in with(); every later call returns this same object.
     */
    private static OrderBasketManager instance;
    /**
     * Static because the static getRestaurant and loadBasket read it; it is assigned only by the
     * constructor.
     */
    private static SharedPreferencesHelper preferences;
    /**
     * Lookups use Food's equals and hashCode, so two Food objects share one entry only when those
     * methods say they are equal.
     */
    private static HashMap<Food, Integer> basket;

    private OrderBasketManager(Context context) {
        preferences = new SharedPreferencesHelper(context, "OrderBasketManager-SyvaRex");
    }

    /**
     * The context is used only on the first call; later calls ignore it but still reload the
     * basket.
     */
    public static synchronized OrderBasketManager with(Context context) {
        if (instance == null)
            instance = new OrderBasketManager(context);

        // Replaces the static map with a freshly decoded one, so an entry changed in memory
        // without saveBasket is lost here; after clearBasket the in-memory entries also disappear
        // only at this point.
        loadBasket();

        return instance;
    }

    public void addFood(Food food) {
        if (basket.containsKey(food)) {
            // Example: an entry holding 2 becomes 3; a new Food starts at 1.
            int foodCount = basket.get(food) + 1;
            basket.put(food, foodCount);
        } else basket.put(food, 1);
        saveBasket();
    }

    public void removeFood(Food food) {
        // Foods without topping groups are matched as map keys; foods with topping groups are
        // matched by id instead, so any stored entry with the same id is decremented, and if
        // several share the id the last one reached in iteration order is the one changed.
        if (food.getToppingGroups().size() == 0) {
            if (basket.containsKey(food)) {
                int foodCount = basket.get(food) - 1;
                // A count that drops to 0 deletes the entry, so no entry is left holding zero.
                if (foodCount > 0)
                    basket.put(food, foodCount);
                else basket.remove(food);
                saveBasket();
            }
        } else {
            Food temp = null;
            for (Food f : basket.keySet())
                if (food.getId() == f.getId())
                    temp = f;
            if (temp != null) {
                // temp is the stored key found by id, not the argument, so the decrement hits the
                // stored entry.
                int foodCount = basket.get(temp) - 1;
                if (foodCount > 0)
                    basket.put(temp, foodCount);
                else basket.remove(temp);
                saveBasket();
            }
        }
    }

    public void setRestaurant(Restaurant restaurant) {
        // Serialized with a new Gson, while getRestaurant reads with MyApplication.gson.
        preferences.putString("KEY_CURRENT_RESTAURANT", new Gson().toJson(restaurant));
    }

    public static Restaurant getRestaurant() {
        String temp = preferences.getString("KEY_CURRENT_RESTAURANT");
        // Returns an empty Restaurant rather than null when nothing valid is stored, so callers
        // such as checkBasket and getOrderInvoice can call getters on it directly.
        return ValidatorHelper.isValidString(temp) ? MyApplication.gson.fromJson(temp, Restaurant.class) : new Restaurant();
    }

    public HashMap<Food, Integer> getBasketFoods() {
        // The live map is returned, so caller changes show up in this manager but are written to
        // storage only when some method here calls saveBasket.
        return basket;
    }

    /**
     * Sums quantities over all entries; for {A:2, B:3} the result is 5, and an empty basket gives
     * 0.
     */
    public int getFoodCount() {
        int foodCount = 0;
        for (Food key : basket.keySet()) {
            int value = basket.get(key);
            foodCount += value;
        }
        return foodCount;
    }

    private void saveBasket() {
        // JSON object keys are strings, so each Food is serialized to its own JSON string and used
        // as the key, giving a stored shape like {"<food json>": 2}.
        HashMap<String, Integer> temp = new HashMap<>();
        for (Food food : basket.keySet())
            temp.put(new Gson().toJson(food), basket.get(food));
        preferences.putString("KEY_FOOD_BASKET", new Gson().toJson(temp));
    }

    private static void loadBasket() {
        String json = preferences.getString("KEY_FOOD_BASKET");
        if (!ValidatorHelper.isValidString(json)) {
            basket = new HashMap<>();
        } else {
            basket = new HashMap<>();
            // The TypeToken subclass keeps the generic HashMap<String, Integer> type so Gson
            // decodes the values as integers.
            HashMap<String, Integer> savedFormat = new Gson().fromJson(json, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
            for (String st : savedFormat.keySet())
                basket.put(new Gson().fromJson(st, Food.class), savedFormat.get(st));
        }
    }

    public void clearBasket() {
        // Only stored keys are deleted; the in-memory basket keeps its entries until the next
        // with() reload.
        preferences.remove("KEY_ORDER_DESCRIPTION");
        preferences.remove("KEY_CURRENT_RESTAURANT");
        preferences.remove("KEY_FOOD_BASKET");
        preferences.remove("KEY_PRE_ORDER_DATE_GROUP");
        preferences.remove("KEY_PRE_ORDER_DATE_ITEM");
    }

    public void removeFoodFromBasket() {
        // Removes only the stored basket; the restaurant, description and pre-order keys stay.
        preferences.remove("KEY_FOOD_BASKET");
    }

    public void savePreOrder(PreOrderDateGroup preOrderDateGroup, PreOrderDateItem preOrderDateItem) {
        // Both values are written only when both are non-null; otherwise the previously stored
        // pair is left as it was.
        if (preOrderDateGroup != null && preOrderDateItem != null) {
            preferences.putString("KEY_PRE_ORDER_DATE_GROUP", new Gson().toJson(preOrderDateGroup));
            preferences.putString("KEY_PRE_ORDER_DATE_ITEM", new Gson().toJson(preOrderDateItem));
        }
    }

    public PreOrderDateItem getPreOrderDateItem() {
        String json = preferences.getString("KEY_PRE_ORDER_DATE_ITEM");
        // Returns null when nothing valid is stored.
        if (ValidatorHelper.isValidString(json)) {
            return new Gson().fromJson(json, PreOrderDateItem.class);
        } else {
            return null;
        }

    }

    public PreOrderDateGroup getPreOrderDateGroup() {
        String json = preferences.getString("KEY_PRE_ORDER_DATE_GROUP");
        if (ValidatorHelper.isValidString(json)) {
            return new Gson().fromJson(json, PreOrderDateGroup.class);
        } else {
            return null;
        }
    }

    public boolean isPreOrderSaved() {
        PreOrderDateItem preOrderDateItem = getPreOrderDateItem();
        // A pre-order counts as saved only when the stored item exists and its value is a valid
        // string.
        return (preOrderDateItem != null ? ValidatorHelper.isValidString(preOrderDateItem.getValue()) : false);
    }

    public void setFoodBasket(HashMap<Food, Integer> foodBasket) {
        // Stores the caller's map by reference, so later changes the caller makes to it affect
        // this basket too.
        basket = foodBasket;
        saveBasket();
    }

    /**
     * Starts with every basket entry as a candidate, clears each one that is equal to a product in
     * the stored restaurant's menus with the same discount, then drops the rest from the basket.
     * Example: basket {A (discount 10), B}, menu holding only A with discount 10, so B is removed
     * and its title returned.
     */
    public String checkBasket() {
        HashMap<Food, Integer> unAvailableFoods = new HashMap<>();
        // A separate copy, so candidates can be cleared while the basket itself stays intact
        // during the scan.
        unAvailableFoods.putAll(basket);
        ArrayList<Food> foodKeys = new ArrayList<>(unAvailableFoods.keySet());
        Restaurant restaurant = getRestaurant();
        if (restaurant.getMenus() != null)
            for (MenuCategory menuCategory : restaurant.getMenus())
                if (menuCategory.getProducts() != null)
                    for (Food food : menuCategory.getProducts())
                        if (unAvailableFoods.containsKey(food)) {
                            // indexOf finds, by equals, the basket's own Food object so its
                            // discount can be compared with the menu instance.
                            Food keyFood = foodKeys.get(foodKeys.indexOf(food));
                            if (food.getDiscount() == keyFood.getDiscount())
                                unAvailableFoods.remove(food);
                        }
        ArrayList<Food> foodKeys1 = new ArrayList<>(unAvailableFoods.keySet());
        // unAvailableFoods does not shrink in this loop (only basket does), so its size stays
        // equal to foodKeys1's.
        for (int i = 0; i < unAvailableFoods.size(); i++)
            basket.remove(foodKeys1.get(i));
        // Saved even when nothing was removed.
        saveBasket();
        return getUnAvailableFoodDetails(unAvailableFoods);
    }

    public String getUnAvailableFoodDetails(HashMap<Food, Integer> unAvailableFoods) {
        // Joins titles with the escaped separator between them and none before the first, e.g.
        // titles X and Y give X, separator, Y; an empty map gives an empty string.
        ArrayList<Food> foodKeys = new ArrayList<>(unAvailableFoods.keySet());
        String details = "";
        for (Food food : foodKeys) {
            if (ValidatorHelper.isValidString(details))
                details += " \u0648 ";
            details += food.getTitle();
        }
        return details;
    }

    public void saveOrderDescription(String description) {
        preferences.putString("KEY_ORDER_DESCRIPTION", description);
    }

    public String getOrderDescription() {
        String orderDescription = preferences.getString("KEY_ORDER_DESCRIPTION");
        // A missing description becomes an empty string, never null.
        if (orderDescription == null)
            orderDescription = "";
        return orderDescription;
    }

    public ArrayList<Integer> getFoodIds() {
        // Order follows HashMap iteration; foods that share an id appear once per entry.
        ArrayList<Integer> foodIds = new ArrayList<>();
        ArrayList<Food> foodKeys = new ArrayList<>(basket.keySet());
        for (Food food : foodKeys) {
            foodIds.add(food.getId());
        }
        return foodIds;
    }

    public OrderInvoice getOrderInvoice(Address address, String paymentType, int voucherDiscountAmount, Bank bank) {
        // Records whether the caller gave an address; the placeholder Address stands in so later
        // getAddressId and isCompany calls still work.
        boolean addressPassed = true;
        if (address == null) {
            addressPassed = false;
            address = new Address();
        }

        Restaurant currentRestaurant = getRestaurant();
        HashMap<Food, Integer> basketFoods = getBasketFoods();

        User user = UserManager.getCurrentUser();
        // Requires a current user; with no plans vipPlanCount is 0 and every VIP loop is skipped.
        ArrayList<VipDiscountPlan> vipDiscountPlans = UserManager.getCurrentUser().getVipDiscountPlans();

        // One accumulator slot per plan, starting at 0; vipCashbackValues instead grows only as
        // non-cash plans are processed.
        ArrayList<Integer> vipDiscountValues = new ArrayList<>();
        ArrayList<Integer> vipCashbackValues = new ArrayList<>();
        int vipPlanCount = (vipDiscountPlans != null) ? vipDiscountPlans.size() : 0;
        for (int i = 0; i < vipPlanCount; i++) {
            vipDiscountValues.add(0);
        }

        // A null payment type is treated as ONLINE for every check below.
        if (paymentType == null)
            paymentType = "ONLINE";

        OrderInvoice orderInvoice = new OrderInvoice();

        int totalFoodPrice = 0;
        int foodDiscount = 0;
        int vipDiscount = 0;
        int packingPrice = 0;
        int packingDiscount = 0;
        int deliveryDiscount = 0;
        int syvarexDeliveryDiscount = 0;
        int cashBackCredit = 0;
        int vipCashBackCredit = 0;

        for (Food food : basketFoods.keySet()) {
            int foodCount = basketFoods.get(food);
            // Each line amount is price times quantity; toppings are added below with the same
            // quantity.
            totalFoodPrice += food.getPrice() * foodCount;
            packingPrice += food.getContainerPrice() * foodCount;

            // If the restaurant allows this payment type
            if (currentRestaurant.getAllowedPaymentTypes().contains(paymentType))
                foodDiscount += food.getDiscount() * foodCount;

            //If user is vip and do not use coupon and payment type is online
            if (user.isVip() && voucherDiscountAmount <= 0 && paymentType.equals("ONLINE")) {
                for (int i = 0; i < vipPlanCount; i++) {
                    if (vipDiscountPlans.get(i).getDiscountType().equals("percentage")) {
                        //Calculate each vip discount
                        int i1 = (food.getPrice() - food.getDiscount()) * vipDiscountPlans.get(i).getMobileRatio() / 100 * foodCount;
                        vipDiscountValues.set(i, vipDiscountValues.get(i) + i1);
                    }
                }
            }

            // Toppings come from getSelectedToppings and repeat the same price, packing, discount
            // and VIP steps as the food itself.
            for (Topping topping : food.getSelectedToppings()) {
                totalFoodPrice += topping.getPrice() * foodCount;
                packingPrice += topping.getContainerPrice() * foodCount;

                // If the restaurant allows this payment type
                if (currentRestaurant.getAllowedPaymentTypes().contains(paymentType))
                    foodDiscount += topping.getDiscount() * foodCount;

                //If user is vip and do not use coupon and payment type is online
                if (user.isVip() && voucherDiscountAmount <= 0 && paymentType.equals("ONLINE")) {
                    for (int i = 0; i < vipPlanCount; i++) {
                        if (vipDiscountPlans.get(i).getDiscountType().equals("percentage")) {
                            //Calculate each vip discount
                            int i1 = (topping.getPrice() - topping.getDiscount()) * vipDiscountPlans.get(i).getMobileRatio() / 100 * foodCount;
                            vipDiscountValues.set(i, vipDiscountValues.get(i) + i1);
                        }
                    }
                }
            }
        }

        //Check for plan conditions
        for (int i = 0; i < vipPlanCount; i++) {
            //if discount type is percentage
            if (vipDiscountPlans.get(i).getDiscountType().equals("percentage")) {
                // Clamped to the plan maximum, then zeroed if the gross food price is below
                // minOrder: accumulated 500, max 300, minOrder 2000 gives 300 at a total of 2500
                // and 0 at 1500.
                int currentDiscountValue = vipDiscountValues.get(i);
                int maxDiscountValue = vipDiscountPlans.get(i).getMaxDiscount();
                int minOrder = vipDiscountPlans.get(i).getMinOrder();
                //Check for max discount
                currentDiscountValue = (currentDiscountValue > maxDiscountValue) ? maxDiscountValue : currentDiscountValue;
                //Check for min order
                currentDiscountValue = (totalFoodPrice < minOrder) ? 0 : currentDiscountValue;

                // A cash plan discounts this order directly
                if (vipDiscountPlans.get(i).isCash())
                    vipDiscountValues.set(i, currentDiscountValue);
                else {
                    // Other plans turn the discount into cashback credit
                    vipDiscountValues.set(i, 0);
                    // A non-cash plan contributes nothing to vipDiscount; its value competes only
                    // in the cashback maximum.
                    vipCashbackValues.add(currentDiscountValue);
                }
            }
            //if discount type is amount
            else if (vipDiscountPlans.get(i).getDiscountType().equals("amount")) {
                // A fixed amount plan takes its value from getMobileRatio and is not gated by the
                // VIP, voucher or ONLINE checks used for percentage plans; only minOrder applies.
                int currentDiscountValue = vipDiscountPlans.get(i).getMobileRatio();
                //Check for min order
                currentDiscountValue = (totalFoodPrice < vipDiscountPlans.get(i).getMinOrder()) ? 0 : currentDiscountValue;

                // A cash plan discounts this order directly
                if (vipDiscountPlans.get(i).isCash())
                    vipDiscountValues.set(i, currentDiscountValue);
                else {
                    // Other plans turn the discount into cashback credit
                    vipDiscountValues.set(i, 0);
                    vipCashbackValues.add(currentDiscountValue);
                }
            }
        }

        // Get the max vip discount from all plans
        for (int i = 0; i < vipPlanCount; i++)
            if (vipDiscountValues.get(i) > vipDiscount)
                vipDiscount = vipDiscountValues.get(i);

        // Get the max cashback from all vip plans
        for (int i = 0; i < vipCashbackValues.size(); i++)
            if (vipCashbackValues.get(i) > vipCashBackCredit)
                vipCashBackCredit = vipCashbackValues.get(i);

        // Check PackingPrice Type
        if (currentRestaurant.getContainerFee() > 0)
            if (currentRestaurant.getContainerPriceType().equals("AMOUNT"))
                packingPrice = currentRestaurant.getContainerFee();
            else
                packingPrice = (totalFoodPrice - foodDiscount) * currentRestaurant.getContainerFee() / 100;
        // By this point packingPrice is either the per-item sum or the restaurant fee that
        // replaced it. Example: discount value 20 on packing 500 gives 100.
        if (packingPrice > 0 && currentRestaurant.isDiscountForAll() && currentRestaurant.getAllowedPaymentTypes().contains(paymentType))
            packingDiscount += currentRestaurant.getDiscountValue() * packingPrice / 100;

        // Check Delivery Price
        int deliveryFee = currentRestaurant.getDeliveryFee();
        // A negative delivery fee falls back to the restaurant's service fee.
        if (deliveryFee < 0)
            deliveryFee = currentRestaurant.getServiceFee();

        // Example: discount value 10 on a delivery fee 3000 gives a delivery discount of 300.
        if (currentRestaurant.isDiscountForAll() && currentRestaurant.getAllowedPaymentTypes().contains(paymentType))
            deliveryDiscount += currentRestaurant.getDiscountValue() * deliveryFee / 100;

        // Check Tax Value
        int tax = 0;
        // Each taxed part is the price after its discount, floored at 0: food 10000 with discount
        // 1000 at tax 9 gives 9000*9/100 = 810.
        if (currentRestaurant.isTaxEnabled() && !currentRestaurant.isTaxIncluded()) {
            if (currentRestaurant.isTaxEnabledInProducts())
                tax += clampedDifference(totalFoodPrice, foodDiscount) * currentRestaurant.getTax() / 100;
            // Delivery is taxed only when an address was given.
            if (addressPassed && currentRestaurant.isTaxEnabledInDeliveryFee())
                tax += clampedDifference(deliveryFee, deliveryDiscount) * currentRestaurant.getTax() / 100;
            if (currentRestaurant.isTaxEnabledInPackaging())
                tax += clampedDifference(packingPrice, packingDiscount) * currentRestaurant.getTax() / 100;
        }

        // Check SyvaRex DeliveryFee discount
        if (currentRestaurant.getZFDeliveryFeeDiscount() > 0 && paymentType.equals("ONLINE"))
            if (currentRestaurant.isOnlineDeliveryEnabled() || currentRestaurant.isZFExpress()) {
                // If discount is more than or equal to Delivery Fee
                if (currentRestaurant.getZFDeliveryFeeDiscount() >= (deliveryFee - deliveryDiscount))
                    syvarexDeliveryDiscount += deliveryFee - deliveryDiscount;
                else
                    syvarexDeliveryDiscount += currentRestaurant.getZFDeliveryFeeDiscount();
            }

        // Check Bank Discount
        int bankDiscount = 0;
        if (bank != null) {
            //Calculate Bank discount from users' selected bank
            if (bank.getDiscount() > 0) {
                // A percentage applies to the gross food price: 10 on 5000 gives 500; a type other
                // than percentage or amount leaves it at 0.
                if (bank.getDiscountType().equals("percentage"))
                    bankDiscount = (bank.getDiscount() * totalFoodPrice) / 100;
                if (bank.getDiscountType().equals("amount"))
                    bankDiscount = bank.getDiscount();
            }

            //If bank operation is cashback then save it and set bank discount to 0
            if (bank.getDiscountOperation().equals("cashBack")) {
                // Moved into cashback credit, which survives only if the restaurant-cashback
                // condition further down holds; otherwise cashBackCredit is reset to 0 before the
                // VIP comparison.
                cashBackCredit += bankDiscount;
                bankDiscount = 0;
            }
        }

        // If no address was passed
        if (!addressPassed) {
            // This runs after syvarexDeliveryDiscount was computed, so it still
            // includes the address delivery fee.
            deliveryDiscount = 0;
            // With both zeroed, the gross total and totalDiscount below carry no delivery amounts.
            deliveryFee = 0;
        }

        // Unless payment type is cash, subtract the syvarex delivery fee discount
        if (!paymentType.equals("CASH"))
            deliveryFee = clampedDifference(deliveryFee, Math.min(currentRestaurant.getZFDeliveryFeeDiscount(), clampedDifference(deliveryFee, deliveryDiscount)));

        // Stays 0 when a voucher is used, which also keeps the restaurant cashback condition below
        // open.
        int companyDiscount = 0;
        int totalDiscount;
        // If user uses a coupon vipDiscount is 0
        if (voucherDiscountAmount > 0)
            totalDiscount = voucherDiscountAmount + foodDiscount;
        else {
            // An address id of -1 takes the company rate from the user instead of from the
            // address.
            if (address.getAddressId() == -1) {
                int userCompanyDiscount = user.getCompanyDiscount();
                if (userCompanyDiscount > 0 && paymentType.equals("ONLINE"))
                    companyDiscount = clampedDifference(totalFoodPrice, foodDiscount) * userCompanyDiscount / 100;
            } else
                //If need to send order to Company get its discount
                if (address.isCompany() && address.getCompanyDiscount() > 0 && paymentType.equals("ONLINE"))
                    companyDiscount = clampedDifference(totalFoodPrice, foodDiscount) * address.getCompanyDiscount() / 100;

            // These three discount (Bank, VIP, Company) must compare together and get the biggest value
            totalDiscount = packingDiscount + foodDiscount + Math.max(Math.max(vipDiscount, companyDiscount), bankDiscount) + deliveryDiscount;
        }

        // Gross total: food plus toppings, delivery (already lowered by the platform delivery
        // discount unless paying CASH), tax and packing.
        int totalPriceWithoutDiscount = totalFoodPrice + deliveryFee + tax + packingPrice;

        // CashbackDiscount will be removed if user uses a coupon
        if (!user.isVip() && !paymentType.equals("CASH") && voucherDiscountAmount == 0 && companyDiscount == 0
                && currentRestaurant.getDiscount() > 0)
            cashBackCredit += (totalFoodPrice - foodDiscount) * currentRestaurant.getDiscount() / 100;
        else
            cashBackCredit = 0;

        // The larger of the restaurant/bank credit and the best VIP cashback wins; the two are not
        // added together.
        cashBackCredit = Math.max(cashBackCredit, vipCashBackCredit);

        orderInvoice.setBankDiscount(bankDiscount);
        orderInvoice.setTax(tax);
        orderInvoice.setSyvarexDeliveryDiscount(syvarexDeliveryDiscount);
        orderInvoice.setCashBack(cashBackCredit);
        orderInvoice.setTotalFoodPrice(totalFoodPrice);
        orderInvoice.setFoodDiscount(foodDiscount);
        orderInvoice.setPackingPrice(packingPrice);
        orderInvoice.setVipDiscount(vipDiscount);
        orderInvoice.setCompanyDiscount(companyDiscount);
        orderInvoice.setPackingDiscount(packingDiscount);
        orderInvoice.setDeliveryDiscount(deliveryDiscount);
        orderInvoice.setDeliveryFee(deliveryFee);
        orderInvoice.setTotalDiscount(totalDiscount);
        orderInvoice.setTotalPriceWithoutDiscount(totalPriceWithoutDiscount);
        // Example: gross 12000 minus total discount 2000 gives a pay amount of 10000.
        orderInvoice.setPayAmount(totalPriceWithoutDiscount - totalDiscount);
        return orderInvoice;

    }

    private int clampedDifference(int total, int discount) {
        // Floors the result at zero: total 300 with discount 500 gives 0.
        return Math.max(total - discount, 0);
    }

    public void mergeBasket(HashMap<Food, Integer> newBasket) {
        // A null or empty map leaves the basket and storage untouched.
        if (newBasket == null || newBasket.size() == 0) return;
        // This is the same map as basket, so the containsKey check and the puts work on one map.
        HashMap<Food, Integer> currentBasket = getBasketFoods();

        ArrayList<Food> foods = new ArrayList<>(newBasket.keySet());

        for (int i = 0; i < newBasket.size(); i++) {
            if (currentBasket.containsKey(foods.get(i))) {
                int foodCount = currentBasket.get(foods.get(i));
                foodCount += newBasket.get(foods.get(i));
                // Quantities are added: current {A:2} merged with {A:3, B:1} gives {A:5, B:1}.
                basket.put(foods.get(i), foodCount);
            } else basket.put(foods.get(i), newBasket.get(foods.get(i)));
        }
        saveBasket();
    }


    /**
     * Sums across all entries sharing the selected food's id, even those that are unequal as map
     * keys: entries {A1:2, A2:1} with one id give 3.
     */
    public static int getCountByFoodId(HashMap<Food, Integer> basket, Food selectedFood) {
        int count = 0;
        for (Food food : basket.keySet())
            if (food.getId() == selectedFood.getId())
                count += basket.get(food);
        return count;
    }
}
