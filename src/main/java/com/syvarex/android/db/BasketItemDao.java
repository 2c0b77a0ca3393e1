package com.syvarex.android.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvarex.android.model.BasketItem;

import java.util.List;

/**
 * Room data access for basket rows. Both inserts use REPLACE, so an item that clashes with a
 * stored row's key overwrites that row instead of failing. The delete methods return how many rows
 * were removed, which is 0 when nothing matched.
 */
@Dao
public interface BasketItemDao {
    /**
     * inserts a list of {@link BasketItem} items into the sqLite database
     * @param basketItemList that you want to insert into sqLite database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertListOfBasketItems(List<BasketItem> basketItemList);

    /**
     * inserts a single {@link BasketItem} item into the sqLite database
     * @param basketItem that you want to insert into sqLite database
     * @return the row id of the inserted item
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSingleBasketItem(BasketItem basketItem);

    /**
     * deletes every {@link BasketItem} object from sqLite that was added to the basket already.
     * @return int
     */
    @Query("Delete FROM BasketItem")
    int deleteBasketItems();

    /**
     * deletes a single {@link BasketItem} object from sqLite that was added to the basket already.
     * @param id is the Id of a {@link BasketItem} item that you want to delete from sqLite.
     * @return int
     */
    @Query("Delete FROM BasketItem WHERE id = :id")
    int deleteBasketItem(long id);

    /**
     * fetches a list of {@link BasketItem} items from sqLite
     * @return List<BasketItem>
     */
    @Query("SELECT * FROM BasketItem")
    List<BasketItem> fetchBasketItems();
}
