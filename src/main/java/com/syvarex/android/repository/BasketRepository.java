/*
 * Stores basket items in an ObjectBox box, and every method does blocking database work marked for
 * a worker thread. putBasketItem treats a count of zero or less as a removal, and setBasketItems
 * replaces the whole stored basket.
 */
package com.syvarex.android.repository;

import androidx.annotation.WorkerThread;

import com.syvarex.android.model.BasketItem;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BasketRepository {
    public final Box<BasketItem> basketBox;

    @Inject
    public BasketRepository(BoxStore boxStore) {
        basketBox = boxStore.boxFor(BasketItem.class);
    }

    @WorkerThread
    public List<BasketItem> fetchAllBasketItems() {
        return basketBox.getAll();
    }


    @WorkerThread
    public void putBasketItem(BasketItem basketItem) {
        // A count of 0 or -1 removes the stored item instead of saving it.
        if (basketItem.getCount() <= 0) {
            deleteBasketItem(basketItem);
        } else {
            //put or update will auto handle by object box
            basketBox.put(basketItem);
        }
    }

    @WorkerThread
    public void deleteBasketItem(BasketItem basketItem) {
        basketBox.remove(basketItem);
    }

    @WorkerThread
    public void deleteAll() {
        basketBox.removeAll();
    }

    @WorkerThread
    public void setBasketItems(List<BasketItem> basketItems) {
        // Clearing first means items missing from the new list do not survive the replace.
        basketBox.removeAll();
        basketBox.put(basketItems);
    }
}
