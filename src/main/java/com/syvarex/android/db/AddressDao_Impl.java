/*
 * Stores Address records in one SQLite table through Room and turns them back into objects. Each
 * Address is flattened into a single row: its embedded City goes into city_* columns and its
 * Discount into discount_* columns, and reads rebuild both objects from those columns. Writes go
 * through an insert-or-replace adapter or three reusable prepared statements, each run inside a
 * transaction on the shared RoomDatabase. Reads bind a pooled RoomSQLiteQuery, map cursor rows to
 * Address objects, then close the cursor and release the query. The RxJava variants wrap the same
 * mapping in a Single, or in a Flowable that runs again when the Address table changes.
 */
package com.syvarex.android.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvarex.android.model.Address;
import com.syvarex.android.model.City;
import com.syvarex.android.model.Discount;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each DAO operation is implemented by hand against Room's low-level API. All statements and
 * adapters are built once in the constructor and reused for the life of the instance.
 */
public final class AddressDao_Impl extends AddressDao {
  /**
   * The database every query and transaction goes through; the insertion adapter and shared
   * statements below are bound to this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole Address objects with INSERT OR REPLACE, so inserting an object whose row
   * conflicts with an existing one replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

  /**
   * Reusable statement that empties the table; callers must pair each acquire with a release, or
   * the cached statement cannot be handed out again safely.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

  /**
   * Reusable statement that deletes one row by id; its single placeholder is bound on each use
   * before it runs.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByIdStatement;

  /**
   * Reusable statement that adds one to every row's sort value; it takes no arguments.
   */
  public final SharedSQLiteStatement __preparedStmtOfIncrementSortStatement;

  /**
   * Only supplies SQL text and binding logic to Room's helpers; nothing is run against the
   * database here.
   */
  public AddressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 20 placeholders must stay in the same order as the bind indices
        // below; adding a column means renumbering every index after it.
        return "INSERT OR REPLACE INTO `Address` (`id`,`address`,`phone`,`latitude`,`longitude`,`deliveryFee`,`isCompany`,`sort`,`isConfirmed`,`isDelivering`,`justCreated`,`city_id`,`city_code`,`city_title`,`city_latitude`,`city_longitude`,`discount_type`,`discount_value`,`discount_maxDiscount`,`discount_cashBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        stmt.bindLong(1, value.getId());
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        // Coordinates are stored as REAL values, so they round-trip through getDouble on read.
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getDeliveryFee());
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isCompany() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.isConfirmed() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDelivering() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isJustCreated() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        // A null City is stored as NULL in all five city columns. The readers use "all five NULL"
        // as the signal to restore a null City.
        final City _tmpCity = value.getCity();
        if (_tmpCity != null) {
          stmt.bindLong(12, _tmpCity.getId());
          // The city code and title may be null on their own even when the City itself is present.
          if (_tmpCity.getCode() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCity.getCode());
          }
          if (_tmpCity.getTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpCity.getTitle());
          }
          stmt.bindDouble(15, _tmpCity.getLatitude());
          stmt.bindDouble(16, _tmpCity.getLongitude());
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Discount follows the same rule as City: a null Discount becomes NULL in all four
        // discount columns.
        final Discount _tmpDiscount = value.getDiscount();
        if (_tmpDiscount != null) {
          if (_tmpDiscount.getType() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpDiscount.getType());
          }
          // The discount value and its maximum are stored as integers, and cashBack as 1 or 0.
          stmt.bindLong(18, _tmpDiscount.getValue());
          stmt.bindLong(19, _tmpDiscount.getMaxDiscount());
          final int _tmp_4;
          _tmp_4 = _tmpDiscount.isCashBack() ? 1 : 0;
          stmt.bindLong(20, _tmp_4);
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Removes every row; the DAO method that uses it returns how many rows were deleted.
    this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM Address";
        return _query;
      }
    };
    // The id placeholder is bound by deleteAddress on each call, after the statement is acquired.
    this.__preparedStmtOfDeleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM Address WHERE id = ?";
        return _query;
      }
    };
    // Shifts every stored sort value up by one in a single statement. For example, rows with sort
    // 0, 1 and 2 become 1, 2 and 3, and their relative order is unchanged.
    this.__preparedStmtOfIncrementSortStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update Address Set sort=sort+1";
        return _query;
      }
    };
  }

  @Override
  public void insertSingleAddress(final Address address) {
    // Fails fast if this blocking call is made from inside a suspending Room transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListOfAddresses(final List<Address> addresses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddress.insert(addresses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAddresses() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is never returned to reuse while still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release happens in finally so a failing delete still frees the shared statement.
      __preparedStmtOfDeleteAllStatement.release(_stmt);
    }
  }

  @Override
  public int deleteAddress(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdStatement.acquire();
    int _argIndex = 1;
    // Bound before the transaction starts, because acquire can hand back the same compiled
    // statement still carrying a previous id.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void incrementAllSortOrders() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementSortStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementSortStatement.release(_stmt);
    }
  }

  @Override
  public Address getAddress(final int addressId) {
    final String _sql = "SELECT * FROM Address WHERE id = ?";
    // Takes a pooled query with room for one argument; it must be released in the finally block
    // below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressId);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name because the query uses SELECT *; a missing column
      // throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
      final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
      final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
      final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
      final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
      final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
      final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
      final Address _result;
      // Only the first row is used; when the cursor is empty, moveToFirst returns false and the
      // result is null.
      if(_cursor.moveToFirst()) {
        final Address _tmp;
        final City _tmpCity;
        // A City is built when at least one of its five columns is non-NULL, which mirrors how
        // bind writes a null City as five NULLs. A row whose five city columns are all NULL yields
        // a null City.
        if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
          _tmpCity = new City();
          _tmpCity.setId(_cursor.getInt(_cursorIndexOfCityId));
          _tmpCity.setCode(_cursor.getString(_cursorIndexOfCityCode));
          _tmpCity.setTitle(_cursor.getString(_cursorIndexOfCityTitle));
          _tmpCity.setLatitude(_cursor.getDouble(_cursorIndexOfCityLatitude));
          _tmpCity.setLongitude(_cursor.getDouble(_cursorIndexOfCityLongitude));
        }  else  {
          _tmpCity = null;
        }
        final Discount _tmpDiscount;
        // The same all-NULL test is applied to the four discount columns, so a stored null
        // Discount comes back as null.
        if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
          _tmpDiscount = new Discount();
          _tmpDiscount.setType(_cursor.getString(_cursorIndexOfDiscountType));
          _tmpDiscount.setValue(_cursor.getInt(_cursorIndexOfDiscountValue));
          _tmpDiscount.setMaxDiscount(_cursor.getInt(_cursorIndexOfDiscountMaxDiscount));
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDiscountCashBack);
          // Any non-zero stored value becomes true; bind only ever writes 1 or 0.
          _tmpDiscount.setCashBack(_tmp_1 != 0);
        }  else  {
          _tmpDiscount = null;
        }
        // The Address is filled last, after its embedded City and Discount have been decided, and
        // then receives both.
        _tmp = new Address();
        _tmp.setId(_cursor.getInt(_cursorIndexOfId));
        _tmp.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _tmp.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _tmp.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _tmp.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _tmp.setDeliveryFee(_cursor.getInt(_cursorIndexOfDeliveryFee));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany);
        _tmp.setCompany(_tmp_2 != 0);
        _tmp.setSort(_cursor.getInt(_cursorIndexOfSort));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        _tmp.setConfirmed(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelivering);
        _tmp.setDelivering(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfJustCreated);
        _tmp.setJustCreated(_tmp_5 != 0);
        _tmp.setCity(_tmpCity);
        _tmp.setDiscount(_tmpDiscount);
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Address> fetchAddress(final int addressId) {
    final String _sql = "SELECT * FROM Address WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressId);
    // The Callable is run for each subscription, so the same bound statement can be executed more
    // than once.
    return RxRoom.createSingle(new Callable<Address>() {
      @Override
      public Address call() throws Exception {
        // The cursor is local to each call, so it is closed every time; the query object outlives
        // individual runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
          final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
          final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
          final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
          final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
          final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
          final Address _result;
          if(_cursor.moveToFirst()) {
            final Address _tmp;
            final City _tmpCity;
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
              _tmpCity = new City();
              _tmpCity.setId(_cursor.getInt(_cursorIndexOfCityId));
              _tmpCity.setCode(_cursor.getString(_cursorIndexOfCityCode));
              _tmpCity.setTitle(_cursor.getString(_cursorIndexOfCityTitle));
              _tmpCity.setLatitude(_cursor.getDouble(_cursorIndexOfCityLatitude));
              _tmpCity.setLongitude(_cursor.getDouble(_cursorIndexOfCityLongitude));
            }  else  {
              _tmpCity = null;
            }
            final Discount _tmpDiscount;
            if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
              _tmpDiscount = new Discount();
              _tmpDiscount.setType(_cursor.getString(_cursorIndexOfDiscountType));
              _tmpDiscount.setValue(_cursor.getInt(_cursorIndexOfDiscountValue));
              _tmpDiscount.setMaxDiscount(_cursor.getInt(_cursorIndexOfDiscountMaxDiscount));
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfDiscountCashBack);
              _tmpDiscount.setCashBack(_tmp_1 != 0);
            }  else  {
              _tmpDiscount = null;
            }
            _tmp = new Address();
            _tmp.setId(_cursor.getInt(_cursorIndexOfId));
            _tmp.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _tmp.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _tmp.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _tmp.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _tmp.setDeliveryFee(_cursor.getInt(_cursorIndexOfDeliveryFee));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsCompany);
            _tmp.setCompany(_tmp_2 != 0);
            _tmp.setSort(_cursor.getInt(_cursorIndexOfSort));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _tmp.setConfirmed(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelivering);
            _tmp.setDelivering(_tmp_4 != 0);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfJustCreated);
            _tmp.setJustCreated(_tmp_5 != 0);
            _tmp.setCity(_tmpCity);
            _tmp.setDiscount(_tmpDiscount);
            _result = _tmp;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result is turned into an error whose message
          // includes the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable object is reclaimed, not after each run,
      // because later subscriptions still need the bound statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Address> getAddresses() {
    final String _sql = "SELECT * FROM Address";
    // Zero argument slots, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
      final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
      final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
      final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
      final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
      final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
      final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
      final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
      // Pre-sizes the list to the row count; getCount may make the cursor scan all rows up front.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one; the loop
      // ends when moveToNext returns false.
      while(_cursor.moveToNext()) {
        final Address _item;
        final City _tmpCity;
        // Each row gets a fresh City or null, using the same all-columns-NULL test as the
        // single-row readers.
        if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
          _tmpCity = new City();
          _tmpCity.setId(_cursor.getInt(_cursorIndexOfCityId));
          _tmpCity.setCode(_cursor.getString(_cursorIndexOfCityCode));
          _tmpCity.setTitle(_cursor.getString(_cursorIndexOfCityTitle));
          _tmpCity.setLatitude(_cursor.getDouble(_cursorIndexOfCityLatitude));
          _tmpCity.setLongitude(_cursor.getDouble(_cursorIndexOfCityLongitude));
        }  else  {
          _tmpCity = null;
        }
        final Discount _tmpDiscount;
        if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
          _tmpDiscount = new Discount();
          _tmpDiscount.setType(_cursor.getString(_cursorIndexOfDiscountType));
          _tmpDiscount.setValue(_cursor.getInt(_cursorIndexOfDiscountValue));
          _tmpDiscount.setMaxDiscount(_cursor.getInt(_cursorIndexOfDiscountMaxDiscount));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
          _tmpDiscount.setCashBack(_tmp != 0);
        }  else  {
          _tmpDiscount = null;
        }
        _item = new Address();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
        _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
        _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
        _item.setDeliveryFee(_cursor.getInt(_cursorIndexOfDeliveryFee));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
        _item.setCompany(_tmp_1 != 0);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        _item.setConfirmed(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
        _item.setDelivering(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
        _item.setJustCreated(_tmp_4 != 0);
        _item.setCity(_tmpCity);
        _item.setDiscount(_tmpDiscount);
        // Each mapped row is appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Address>> fetchAddresses() {
    final String _sql = "SELECT * FROM Address ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The boolean tells RxRoom not to wrap each query in a transaction, and the table array names
    // "Address" as the only table whose changes trigger a new run.
    return RxRoom.createFlowable(__db, false, new String[]{"Address"}, new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        // Each change notification creates a new cursor; the list is rebuilt from scratch on every
        // emission, not patched.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
          final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
          final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
          final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
          final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
          final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
          // An empty table produces an empty list emission rather than an error or no emission.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Address _item;
            final City _tmpCity;
            // City and Discount are rebuilt per row here exactly as in getAddresses, so a change
            // to the column layout must be applied to every reader.
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
              _tmpCity = new City();
              _tmpCity.setId(_cursor.getInt(_cursorIndexOfCityId));
              _tmpCity.setCode(_cursor.getString(_cursorIndexOfCityCode));
              _tmpCity.setTitle(_cursor.getString(_cursorIndexOfCityTitle));
              _tmpCity.setLatitude(_cursor.getDouble(_cursorIndexOfCityLatitude));
              _tmpCity.setLongitude(_cursor.getDouble(_cursorIndexOfCityLongitude));
            }  else  {
              _tmpCity = null;
            }
            final Discount _tmpDiscount;
            if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
              _tmpDiscount = new Discount();
              _tmpDiscount.setType(_cursor.getString(_cursorIndexOfDiscountType));
              _tmpDiscount.setValue(_cursor.getInt(_cursorIndexOfDiscountValue));
              _tmpDiscount.setMaxDiscount(_cursor.getInt(_cursorIndexOfDiscountMaxDiscount));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
              _tmpDiscount.setCashBack(_tmp != 0);
            }  else  {
              _tmpDiscount = null;
            }
            _item = new Address();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setDeliveryFee(_cursor.getInt(_cursorIndexOfDeliveryFee));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
            _item.setCompany(_tmp_1 != 0);
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _item.setConfirmed(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
            _item.setDelivering(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
            _item.setJustCreated(_tmp_4 != 0);
            _item.setCity(_tmpCity);
            _item.setDiscount(_tmpDiscount);
            _result.add(_item);
          }
          // The returned list is a new instance on every run, so subscribers do not share mutable
          // state between emissions.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same lifetime rule as fetchAddress: the query stays bound while the Flowable may still run
      // it again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Address>> fetchAddressesWithLowestSort() {
    // LIMIT 1 is applied after ORDER BY, so for stored sort values 3, 1 and 2 the single result is
    // the row with sort 1.
    final String _sql = "SELECT * FROM Address ORDER BY sort ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryFee");
          final int _cursorIndexOfIsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompany");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsDelivering = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivering");
          final int _cursorIndexOfJustCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "justCreated");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "city_title");
          final int _cursorIndexOfCityLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latitude");
          final int _cursorIndexOfCityLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "city_longitude");
          final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_type");
          final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_value");
          final int _cursorIndexOfDiscountMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_maxDiscount");
          final int _cursorIndexOfDiscountCashBack = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_cashBack");
          // With LIMIT 1 the count is 0 or 1, so this list never grows beyond one element.
          final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
          // The loop runs at most once because of LIMIT 1, but it keeps the same mapping shape as
          // the multi-row readers.
          while(_cursor.moveToNext()) {
            final Address _item;
            final City _tmpCity;
            if (! (_cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCityCode) && _cursor.isNull(_cursorIndexOfCityTitle) && _cursor.isNull(_cursorIndexOfCityLatitude) && _cursor.isNull(_cursorIndexOfCityLongitude))) {
              _tmpCity = new City();
              _tmpCity.setId(_cursor.getInt(_cursorIndexOfCityId));
              _tmpCity.setCode(_cursor.getString(_cursorIndexOfCityCode));
              _tmpCity.setTitle(_cursor.getString(_cursorIndexOfCityTitle));
              _tmpCity.setLatitude(_cursor.getDouble(_cursorIndexOfCityLatitude));
              _tmpCity.setLongitude(_cursor.getDouble(_cursorIndexOfCityLongitude));
            }  else  {
              _tmpCity = null;
            }
            final Discount _tmpDiscount;
            if (! (_cursor.isNull(_cursorIndexOfDiscountType) && _cursor.isNull(_cursorIndexOfDiscountValue) && _cursor.isNull(_cursorIndexOfDiscountMaxDiscount) && _cursor.isNull(_cursorIndexOfDiscountCashBack))) {
              _tmpDiscount = new Discount();
              _tmpDiscount.setType(_cursor.getString(_cursorIndexOfDiscountType));
              _tmpDiscount.setValue(_cursor.getInt(_cursorIndexOfDiscountValue));
              _tmpDiscount.setMaxDiscount(_cursor.getInt(_cursorIndexOfDiscountMaxDiscount));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfDiscountCashBack);
              _tmpDiscount.setCashBack(_tmp != 0);
            }  else  {
              _tmpDiscount = null;
            }
            _item = new Address();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _item.setPhone(_cursor.getString(_cursorIndexOfPhone));
            _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
            _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
            _item.setDeliveryFee(_cursor.getInt(_cursorIndexOfDeliveryFee));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCompany);
            _item.setCompany(_tmp_1 != 0);
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _item.setConfirmed(_tmp_2 != 0);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivering);
            _item.setDelivering(_tmp_3 != 0);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfJustCreated);
            _item.setJustCreated(_tmp_4 != 0);
            _item.setCity(_tmpCity);
            _item.setDiscount(_tmpDiscount);
            _result.add(_item);
          }
          // The list is returned even when empty, so subscribers must check its size before
          // reading the first element.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on reclamation, matching the other reactive queries, because the Single may be
      // subscribed more than once.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void handleAddressCreation(final Address address) {
    // If the base implementation throws, the success flag is never set and endTransaction rolls
    // back all its writes. Any transactional DAO methods it calls nest inside this transaction, so
    // they commit or roll back together with it.
    __db.beginTransaction();
    try {
      AddressDao_Impl.super.handleAddressCreation(address);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
