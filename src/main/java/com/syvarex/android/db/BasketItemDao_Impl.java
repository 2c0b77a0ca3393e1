/*
 * Stores basket contents in SQLite through Room's low-level statement API. Each BasketItem becomes
 * one row, and its Food is flattened into food_-prefixed columns, with the topping groups kept as
 * JSON text via ToppingGroupConverter. The constructor builds one insertion adapter and two
 * reusable delete statements, all tied to the same RoomDatabase. Every write method runs inside a
 * begin, mark-successful, end transaction, so an exception before the mark rolls the change back.
 * fetchBasketItems rebuilds Food and BasketItem objects by column name.
 */
package com.syvarex.android.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.Food;

import java.util.ArrayList;
import java.util.List;

public class BasketItemDao_Impl implements BasketItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBasketItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBasketItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBasketItem;

  public BasketItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR REPLACE, a row that clashes with an existing key is overwritten instead of
    // making the insert fail.
    this.__insertionAdapterOfBasketItem = new EntityInsertionAdapter<BasketItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below, 1 to 19. A new Food field needs
        // a column name, a placeholder and a matching bind call, plus a read in fetchBasketItems.
        return "INSERT OR REPLACE INTO `BasketItem`(`id`,`count`,`food_id`,`food_productId`,`food_title`,`food_rating`,`food_description`,`food_price`,`food_capacity`,`food_vat`,`food_disabledUntil`,`food_containerPrice`,`food_discountRatio`,`food_discount`,`food_toppingGroups`,`food_productTitle`,`food_productVariationTitle`,`food_popularityBadgeName`,`food_popularityBadgeURL`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        // Indexes 1 and 2 always come from the BasketItem itself. Indexes 3 to 19 come from its
        // Food.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        final Food food = value.getFood();
        // When food is null, all 17 food columns are bound to null. fetchBasketItems reads that
        // all-null pattern back as a missing Food.
        if (food != null) {
          stmt.bindLong(3, food.getId());
          stmt.bindLong(4, food.getProductId());
          // Nullable strings go through bindNull, because bindString in the Android SQLite binding
          // API does not accept null.
          if (food.getTitle() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, food.getTitle());
          }
          stmt.bindDouble(6, food.getRating());
          if (food.getDescription() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, food.getDescription());
          }
          stmt.bindLong(8, food.getPrice());
          stmt.bindLong(9, food.getCapacity());
          stmt.bindLong(10, food.getVat());
          final int _tmp;
          // SQLite has no boolean type, so true is stored as 1 and false as 0. The read side maps
          // any nonzero value back to true.
          _tmp = food.isDisabledUntil() ? 1 : 0;
          stmt.bindLong(11, _tmp);
          stmt.bindLong(12, food.getContainerPrice());
          stmt.bindDouble(13, food.getDiscountRatio());
          stmt.bindLong(14, food.getDiscount());
          final String _tmp_1;
          // The topping group list is stored as a single JSON string column.
          _tmp_1 = ToppingGroupConverter.ToppingGroupToString(food.getToppingGroups());
          if (_tmp_1 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_1);
          }
          if (food.getProductTitle() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, food.getProductTitle());
          }
          if (food.getProductVariationTitle() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, food.getProductVariationTitle());
          }
          if (food.getPopularityBadgeName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, food.getPopularityBadgeName());
          }
          if (food.getPopularityBadgeURL() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, food.getPopularityBadgeURL());
          }
        } else {
          // Every food column is nulled, not left unbound. This way no value from a previous use
          // of the reused statement is carried over.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Each SharedSQLiteStatement is compiled once and reused across calls. acquire and release
    // hand it out and return it.
    this.__preparedStmtOfDeleteBasketItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM BasketItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBasketItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM BasketItem WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so a failure part way through leaves none of its
   * rows stored. An empty list commits without writing anything.
   */
  @Override
  public void insertListOfBasketItems(List<BasketItem> basketItemList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBasketItem.insert(basketItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite gives the written row. The transaction is committed before the value
   * is returned.
   */
  @Override
  public long insertSingleBasketItem(BasketItem basketItem) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBasketItem.insertAndReturnId(basketItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, which is 0 when the basket table is already empty.
   */
  @Override
  public int deleteBasketItems() {
    // The statement is acquired before the transaction starts. It is released in finally, after
    // endTransaction, so it goes back even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBasketItems.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBasketItems.release(_stmt);
    }
  }

  /**
   * Returns how many rows had the given id, or 0 if none matched.
   */
  @Override
  public int deleteBasketItem(long baskerItemId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBasketItem.acquire();
    __db.beginTransaction();
    try {
      // The query has a single placeholder, so the id is bound at index 1.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, baskerItemId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBasketItem.release(_stmt);
    }
  }

  /**
   * Reads every row without an explicit transaction and returns them in cursor order as a new
   * list.
   */
  @Override
  public List<BasketItem> fetchBasketItems() {
    final String _sql = "SELECT * FROM BasketItem";
    // A pooled query object with zero bind arguments. It is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by name, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing from the table.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfFoodId = _cursor.getColumnIndexOrThrow("food_id");
      final int _cursorIndexOfFoodProductId = _cursor.getColumnIndexOrThrow("food_productId");
      final int _cursorIndexOfFoodTitle = _cursor.getColumnIndexOrThrow("food_title");
      final int _cursorIndexOfFoodRating = _cursor.getColumnIndexOrThrow("food_rating");
      final int _cursorIndexOfFoodDescription = _cursor.getColumnIndexOrThrow("food_description");
      final int _cursorIndexOfFoodPrice = _cursor.getColumnIndexOrThrow("food_price");
      final int _cursorIndexOfFoodCapacity = _cursor.getColumnIndexOrThrow("food_capacity");
      final int _cursorIndexOfFoodVat = _cursor.getColumnIndexOrThrow("food_vat");
      final int _cursorIndexOfFoodDisabledUntil = _cursor.getColumnIndexOrThrow("food_disabledUntil");
      final int _cursorIndexOfFoodContainerPrice = _cursor.getColumnIndexOrThrow("food_containerPrice");
      final int _cursorIndexOfFoodDiscountRatio = _cursor.getColumnIndexOrThrow("food_discountRatio");
      final int _cursorIndexOfFoodDiscount = _cursor.getColumnIndexOrThrow("food_discount");
      final int _cursorIndexOfFoodToppingGroups = _cursor.getColumnIndexOrThrow("food_toppingGroups");
      final int _cursorIndexOfFoodProductTitle = _cursor.getColumnIndexOrThrow("food_productTitle");
      final int _cursorIndexOfFoodProductVariationTitle = _cursor.getColumnIndexOrThrow("food_productVariationTitle");
      final int _cursorIndexOfFoodPopularityBadgeName = _cursor.getColumnIndexOrThrow("food_popularityBadgeName");
      final int _cursorIndexOfFoodPopularityBadgeURL = _cursor.getColumnIndexOrThrow("food_popularityBadgeURL");
      // The list is sized from the row count so it does not grow while rows are added.
      final List<BasketItem> _result = new ArrayList<BasketItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Food _tmpFood;
        // Food is built when at least one of the 17 food columns is non-null. For example, a row
        // written with a null Food has all 17 columns null, so the item comes back with food set
        // to null.
        if (!(_cursor.isNull(_cursorIndexOfFoodId) && _cursor.isNull(_cursorIndexOfFoodProductId) && _cursor.isNull(_cursorIndexOfFoodTitle) && _cursor.isNull(_cursorIndexOfFoodRating) && _cursor.isNull(_cursorIndexOfFoodDescription) && _cursor.isNull(_cursorIndexOfFoodPrice) && _cursor.isNull(_cursorIndexOfFoodCapacity) && _cursor.isNull(_cursorIndexOfFoodVat) && _cursor.isNull(_cursorIndexOfFoodDisabledUntil) && _cursor.isNull(_cursorIndexOfFoodContainerPrice) && _cursor.isNull(_cursorIndexOfFoodDiscountRatio) && _cursor.isNull(_cursorIndexOfFoodDiscount) && _cursor.isNull(_cursorIndexOfFoodToppingGroups) && _cursor.isNull(_cursorIndexOfFoodProductTitle) && _cursor.isNull(_cursorIndexOfFoodProductVariationTitle) && _cursor.isNull(_cursorIndexOfFoodPopularityBadgeName) && _cursor.isNull(_cursorIndexOfFoodPopularityBadgeURL))) {
          _tmpFood = new Food();
          _tmpFood.setId(_cursor.getInt(_cursorIndexOfFoodId));
          _tmpFood.setProductId(_cursor.getInt(_cursorIndexOfFoodProductId));
          _tmpFood.setTitle(_cursor.getString(_cursorIndexOfFoodTitle));
          _tmpFood.setRating(_cursor.getFloat(_cursorIndexOfFoodRating));
          _tmpFood.setDescription(_cursor.getString(_cursorIndexOfFoodDescription));
          _tmpFood.setPrice(_cursor.getInt(_cursorIndexOfFoodPrice));
          _tmpFood.setCapacity(_cursor.getInt(_cursorIndexOfFoodCapacity));
          _tmpFood.setVat(_cursor.getInt(_cursorIndexOfFoodVat));
          final boolean _tmp;
          // Turns the stored 1 or 0 back into a boolean, and any nonzero value counts as true.
          _tmp = _cursor.getInt(_cursorIndexOfFoodDisabledUntil) != 0;
          _tmpFood.setDisabledUntil(_tmp);
          _tmpFood.setContainerPrice(_cursor.getInt(_cursorIndexOfFoodContainerPrice));
          _tmpFood.setDiscountRatio(_cursor.getFloat(_cursorIndexOfFoodDiscountRatio));
          _tmpFood.setDiscount(_cursor.getInt(_cursorIndexOfFoodDiscount));
          // Parses the stored JSON text back into the topping group list.
          _tmpFood.setToppingGroups(ToppingGroupConverter.StringToToppingGroup(_cursor.getString(_cursorIndexOfFoodToppingGroups)));
          _tmpFood.setProductTitle(_cursor.getString(_cursorIndexOfFoodProductTitle));
          _tmpFood.setProductVariationTitle(_cursor.getString(_cursorIndexOfFoodProductVariationTitle));
          _tmpFood.setPopularityBadgeName(_cursor.getString(_cursorIndexOfFoodPopularityBadgeName));
          _tmpFood.setPopularityBadgeURL(_cursor.getString(_cursorIndexOfFoodPopularityBadgeURL));
        }  else  {
          _tmpFood = null;
        }
        final BasketItem _item;
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        // The constructor takes only food and count, so the stored id is set afterwards through
        // setId.
        _item = new BasketItem(_tmpFood,_tmpCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
