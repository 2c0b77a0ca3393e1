/*
 * Room data access for the Address table: blocking and RxJava reads, replace-on-conflict inserts,
 * and deletes that return row counts. handleAddressCreation inserts a row and shifts sort values
 * in one transaction, so a new address sorts ahead of the stored ones.
 */
package com.syvarex.android.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.syvarex.android.model.Address;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class AddressDao {

    @Query("Update Address Set sort=sort+1")
    public abstract void incrementAllSortOrders();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSingleAddress(Address address);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertListOfAddresses(List<Address> addresses);

    @Query("SELECT * FROM Address WHERE id = :id")
    public abstract Address getAddress(int id);

    @Query("SELECT * FROM Address")
    public abstract List<Address> getAddresses();

    @Query("SELECT * FROM Address WHERE id = :id")
    public abstract Single<Address> fetchAddress(int id);

    @Query("SELECT * FROM Address ORDER BY sort ASC")
    public abstract Flowable<List<Address>> fetchAddresses();

    /**
     * LIMIT 1 yields a list with at most one address, and an empty list when the table has no
     * rows.
     */
    @Query("SELECT * FROM Address ORDER BY sort ASC LIMIT 1")
    public abstract Single<List<Address>> fetchAddressesWithLowestSort();

    /**
     * Returns the number of rows removed, which is 0 when no address has that id.
     */
    @Query("Delete FROM Address WHERE id = :id")
    public abstract int deleteAddress(int id);

    @Query("Delete FROM Address")
    public abstract int deleteAddresses();

    @Transaction
    public void handleAddressCreation(Address address) {
        // Example with stored sorts 1 and 2: the new row is inserted at 0, and the shift then
        // moves it to 1 and the others to 2 and 3.
        address.setSort(0);
        insertSingleAddress(address);
        incrementAllSortOrders();
    }
}
