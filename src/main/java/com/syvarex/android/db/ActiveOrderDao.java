/*
 * Declares the Room data access operations for the ActiveOrder table. Orders can be inserted one
 * at a time or as a list, and any existing row that conflicts is replaced. All orders can be read
 * sorted by creation time, or one order can be read by orderId, each as an RxJava Single. One
 * order or all orders can be deleted, and each delete returns the number of rows removed.
 */
package com.syvarex.android.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvarex.android.model.ActiveOrder;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ActiveOrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertListOfActiveOrders(List<ActiveOrder> orders);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSingleActiveOrder(ActiveOrder order);

    @Query("SELECT * FROM ActiveOrder ORDER BY createdAt ASC")
    Single<List<ActiveOrder>> fetchActiveOrders();

    @Query("SELECT * FROM ActiveOrder WHERE orderId = :orderId")
    Single<ActiveOrder> fetchActiveOrder(int orderId);

    @Query("Delete FROM ActiveOrder WHERE orderId = :orderId")
    int deleteActiveOrder(int orderId);

    @Query("Delete FROM ActiveOrder")
    int deleteActiveOrders();
}
