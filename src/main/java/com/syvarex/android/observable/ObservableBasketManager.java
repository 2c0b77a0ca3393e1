package com.syvarex.android.observable;

import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.HasName;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.BasketFood;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.MenuCategory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.BasketRepository;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton LiveData mirror of the basket, mapping each Food to its count. The in-memory map is
 * the source; every change is posted and then persisted on the disk executor.
 */
@Singleton
public class ObservableBasketManager extends MutableLiveData<HashMap<Food, Integer>> {


    /**
     * The empty map returned here is never stored, so writes to it are lost.
     */
    @NonNull
    @Override
    public HashMap<Food, Integer> getValue() {
        // return an empty map when no value has been set
        if (super.getValue() == null) {
            return new HashMap<>();
        } else {
            return super.getValue();
        }
    }

    /**
     * Distinct Food keys can share an id, so counts are summed per id. Keys A(id 7)×2 and B(id
     * 7)×1 give {7: 3}.
     */
    public HashMap<Integer, Integer> getMergedToppingsBasket() {
        HashMap<Integer, Integer> mergedFoods = new HashMap<>();
        for (Food key : basket.keySet()) {
            if (mergedFoods.containsKey(key.getId())) {
                mergedFoods.put(key.getId(), mergedFoods.get(key.getId()) + basket.get(key));
            } else {
                mergedFoods.put(key.getId(), basket.get(key));
            }
        }
        return mergedFoods;
    }


    private BasketRepository basketRepository;
    private HashMap<Food, Integer> basket = new HashMap<>();

    private PublishSubject<Resource<BasketAction>> basketActions;

    private final AppExecutors executors;

    private AnalyticsHelper analyticsHelper;

    @Inject
    public ObservableBasketManager(BasketRepository basketRepository,
                                   PublishSubject<Resource<BasketAction>> basketActionPublishSubject,
                                   AppExecutors executors,
                                   AnalyticsHelper analyticsHelper) {
        this.basketRepository = basketRepository;
        this.basketActions = basketActionPublishSubject;
        this.analyticsHelper = analyticsHelper;
        this.executors = executors;
    }

    public void clearFoods() {
        // A new map rather than clear(), so the map last posted to observers is not emptied under
        // them.
        basket = new HashMap<>();
        postValue(basket);
        executors.diskIO().execute(this::clearStoredBasket);
    }


    private void clearStoredBasket() {
        basketRepository.deleteAll();
    }

    boolean addFood(Food mFood) {
        int count = 1;
        // Read before insertion: true only when this add makes the basket non-empty.
        boolean firstItem = (basket.size() == 0);
        final Food food = Food.CopyFood(mFood);
        if (basket.containsKey(food)) {
            count = basket.get(food) + 1;
            // Remove then put replaces the stored key with the new copy; put alone would keep the
            // old key object.
            basket.remove(food);
        }
        basket.put(food, count);
        postValue(basket);

        // The action carries the copy, while removeFood's action carries the caller's object.
        basketActions.onNext(Resource.success(new BasketAction(food, BasketAction.ACTION_ADD)));

        final int finalCount = count;
        executors.diskIO().execute(() -> persistIncrement(food, finalCount));

        return firstItem;
    }

    /**
     * Saves the incremented item to local storage.
     *
     * @param food  the food that was added.
     * @param count the total count of this food in the basket.
     */
    private void persistIncrement(Food food, int count) {
        basketRepository.putBasketItem(new BasketItem(food, count));
    }

    void removeFood(Food mFood, boolean isNewVersion, String vendorName) {
        analyticsHelper.setEvent("remove product", vendorName);
        analyticsHelper.setEvent("remove badged product", mFood.getPopularityBadgeName());
        int count;
        final Food food = Food.CopyFood(mFood);
        // Exact key match when isNewVersion or the food has no topping groups; otherwise any key
        // with the same id matches, and the last one iterated wins.
        if (isNewVersion || food.getToppingGroups().size() == 0) {
            if (basket.containsKey(food)) {
                count = basket.get(food) - 1;
                // At zero the key is dropped, and the stored item is still written with count 0.
                if (count > 0) {
                    basket.put(food, count);
                } else {
                    basket.remove(food);
                }
                final int finalCount = count;
                executors.diskIO().execute(() -> persistDecrement(food, finalCount));
            }
        } else {
            Food basketFood = null;
            for (Food element : basket.keySet()) {
                if (food.getId() == element.getId()) {
                    basketFood = element;
                }
            }
            if (basketFood != null) {
                count = basket.get(basketFood) - 1;
                if (count > 0) {
                    basket.put(basketFood, count);
                } else {
                    basket.remove(basketFood);
                }

                Food finalBasketFood = basketFood;
                final int finalCount = count;
                executors.diskIO().execute(() -> persistItem(finalBasketFood, finalCount));
            }
        }
        // Posted and emitted even when no basket key matched.
        postValue(basket);
        basketActions.onNext(Resource.success(new BasketAction(mFood, BasketAction.ACTION_REMOVE)));
    }

    /**
     * Saves the decremented item to local storage.
     *
     * @param food  the food that was removed.
     * @param count the remaining count of this food in the basket.
     */
    private void persistDecrement(Food food, int count) {
        basketRepository.putBasketItem(new BasketItem(food, count));
    }

    /**
     * Saves a basket item that was matched by its id in removeFood.
     *
     * @param food  the basket food matched by id.
     * @param count the remaining count of this food in the basket.
     */
    private void persistItem(Food food, int count) {
        basketRepository.putBasketItem(new BasketItem(food, count));
    }

    public HashMap<Food, Integer> getBasket() {
        return basket == null ? new HashMap<>() : basket;
    }

    /**
     * First key with this id in iteration order; null if none.
     */
    public Food getProductById(int id) {
        for (Food mItem : basket.keySet()) {
            if (mItem.getId() == id) {
                return mItem;
            }
        }
        return null;
    }

    /**
     * @return get Food Item count in Basket
     */
    public int getFoodCount() {
        int count = 0;
        for (Food key : basket.keySet()) {
            count += basket.get(key);
        }
        return count;
    }

    /**
     * set observable curr basket to that input basket.
     *
     * @param basket basket we set our observable to it.
     */
    public void setFoodBasket(HashMap<Food, Integer> basket) {
        // The caller's map becomes the basket itself, so later changes to it alter the basket.
        this.basket = basket;
        postValue(this.basket);


        final HashMap<Food, Integer> snapshot = new HashMap<>(basket);
        executors.diskIO().execute(() -> persistBasket(snapshot));
    }

    private void persistBasket(HashMap<Food, Integer> basket) {
        basketRepository.setBasketItems(BasketItem.fromHashMap(basket));
    }

    /**
     * @return All Foods Ids in Basket.
     */
    public ArrayList<Integer> getFoodIds() {
        ArrayList<Integer> ids = new ArrayList<>();

        ArrayList<Food> keyList = new ArrayList<>(basket.keySet());
        for (Food mFood : keyList) {
            ids.add(mFood.getId());
        }
        return ids;
    }

    /**
     * this method will update current basket and its items.
     *
     * @param available : if menu is currently available.
     * @return : the names of the unavailable items.
     */
    public String updateBasketProducts(boolean available, ArrayList<MenuCategory> categories) {
        // An unavailable menu leaves the basket untouched and returns "".
        if (!available) {
            return "";
        }
        ArrayList<Food> currBasketItems = new ArrayList<>();
        currBasketItems.addAll(basket.keySet());
        ArrayList<Food> unavailableProducts = new ArrayList<>();
        // With null categories nothing matches, so every basket item is removed as unavailable.
        if (categories != null) {
            for (MenuCategory category : categories) {
                ArrayList<Food> products = category.getProducts();
                if (products == null) {
                    continue;
                }
                for (Food p : products) {
                    if (!p.isDisabledUntil()) {
                        // Every enabled product removes all basket items that convert to it with
                        // an unchanged discount; whatever remains is unavailable.
                        for (int i = 0; i < currBasketItems.size(); i++) {
                            if (currBasketItems.get(i).canConvertTo(p) &&                           // same product
                                    p.getDiscount() == currBasketItems.get(i).getDiscount()) {          // discount has not changed

                                currBasketItems.remove(i);
                                // Steps back so the element shifted into slot i is checked too.
                                i--;
                            }
                        }
                    }
                }
            }
        }
        for (Food p : currBasketItems) {
            unavailableProducts.add(p);
            basket.remove(p);
        }
        // Re-posts and persists the pruned basket.
        setFoodBasket(basket);
        return getUnAvailableDetails(unavailableProducts);
    }

    /**
     * @param items : the foods which are not available anymore
     * @return a message with is given to user with names of items.
     */
    public String getUnAvailableDetails(ArrayList<? extends HasName> items) {
        // Titles are joined with " و " between them; an empty list gives "".
        String out = "";
        for (HasName x : items) {
            if (ValidatorHelper.isValidString(out)) {
                out += " و ";
            }
            out += x.getTitle();
        }

        return out;
    }


    /**
     * Fills the basket with the given foods, looked up in the menu categories.
     *
     * @param order      foods that we want to put in the basket.
     * @param categories menu Categories that we wanna search our products on it.
     */
    public void handleDeepLinkFoods(ArrayList<BasketFood> order, ArrayList<MenuCategory> categories) {
        HashMap<Food, Integer> foods = new HashMap<>();
        ArrayList<Integer> orderIds = new ArrayList<>();

        // The caller's order list is consumed: matched entries are removed, and unmatched ones
        // stay in it.
        for (BasketFood item : order) {
            orderIds.add(item.getId());
        }

        for (MenuCategory mCategory : categories) {
            if (mCategory.getProducts() != null) {
                for (Food mFood : mCategory.getProducts()) {
                    if (orderIds.contains(mFood.getId())) {
                        // With duplicate ids the first remaining entry is used, so a later product
                        // with the same id takes the next entry.
                        int position = orderIds.indexOf(mFood.getId());
                        foods.put(mFood, order.get(position).getCount());
                        order.remove(position);
                        orderIds.remove(position);
                    }
                }
            }
        }
        // Replaces the whole basket; ordered foods not found in any category are dropped.
        setFoodBasket(foods);
    }


}
