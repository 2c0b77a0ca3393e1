/*
 * Implements the ActiveOrder data access on top of a RoomDatabase. The constructor builds one
 * insertion adapter, which writes all nineteen columns with INSERT OR REPLACE, and two shared
 * delete statements. Writes run synchronously, each inside its own transaction. The two reads
 * return RxJava Singles whose query runs when the Single is subscribed. Both reads map cursor
 * columns back onto ActiveOrder setters by column name, with DateConverter turning stored longs
 * back into dates and stored integers turning back into booleans.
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

import com.syvarex.android.model.ActiveOrder;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveOrderDao_Impl implements ActiveOrderDao {
  /**
   * The database every statement here runs against; its beginTransaction and endTransaction calls
   * bracket each write.
   */
  public final RoomDatabase __db;

  /**
   * Shared by both insert methods, so the column list and the binding order are defined only once.
   */
  public final EntityInsertionAdapter<ActiveOrder> __insertionAdapterOfActiveOrder;

  /**
   * Holds the statement with no WHERE clause that empties the table; deleteActiveOrders uses it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllOrders;

  /**
   * Holds the delete-by-orderId statement with one placeholder, which deleteActiveOrder binds on
   * each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOrderById;

  public ActiveOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveOrder = new EntityInsertionAdapter<ActiveOrder>(__db) {
      @Override
      public String createQuery() {
        // There are nineteen placeholders, and bind fills them by position from 1 to 19, so this
        // column list and the indexes in bind must stay in the same order; a mismatch would write
        // values into the wrong columns rather than fail.
        return "INSERT OR REPLACE INTO `ActiveOrder` (`orderId`,`statusName`,`statusCode`,`deliverTime`,`code`,`vendorName`,`vendorImage`,`createdAt`,`deliveredAt`,`startedAt`,`isDelivered`,`currentDate`,`defTime`,`isReview`,`orderStatus`,`followOrderlink`,`reviewYes`,`reviewNo`,`notifCancelled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveOrder value) {
        // Primitive fields such as orderId are bound directly. Each reference field is checked for
        // null and gets bindNull in that case, because the statement's bindString does not accept
        // a null value.
        stmt.bindLong(1, value.getOrderId());
        if (value.getStatusName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatusName());
        }
        if (value.getStatusCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatusCode());
        }
        // deliverTime is a primitive, so it is always bound and never stored as NULL.
        stmt.bindLong(4, value.getDeliverTime());
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVendorName());
        }
        if (value.getVendorImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVendorImage());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        final long _tmp;
        // Date fields are stored as longs produced by DateConverter, and the reads use the same
        // converter to rebuild them, so both directions must agree on the encoding.
        _tmp = DateConverter.dateToLong(value.getDeliveredAt());
        stmt.bindLong(9, _tmp);
        final long _tmp_1;
        _tmp_1 = DateConverter.dateToLong(value.getStartedAt());
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        // Booleans are stored as 1 or 0, and the reads treat any nonzero value as true.
        _tmp_2 = value.isDelivered() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final long _tmp_3;
        _tmp_3 = DateConverter.dateToLong(value.getCurrentDate());
        stmt.bindLong(12, _tmp_3);
        // defTime and orderStatus are primitives and are bound directly as longs.
        stmt.bindLong(13, value.getDefTime());
        final int _tmp_4;
        _tmp_4 = value.isReview() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        stmt.bindLong(15, value.getOrderStatus());
        if (value.getFollowOrderlink() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFollowOrderlink());
        }
        if (value.getReviewYes() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReviewYes());
        }
        if (value.getReviewNo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReviewNo());
        }
        final Integer _tmp_5;
        // notifCancelled is a nullable Boolean, so it has three stored states: Boolean.TRUE binds
        // 1, Boolean.FALSE binds 0, and null binds SQL NULL instead of collapsing to false.
        if (value.getNotifCancelled() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getNotifCancelled() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfDeleteAllOrders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A shared statement is compiled once and then reused through acquire and release, not
        // rebuilt on every call.
        final String _query = "Delete FROM ActiveOrder";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOrderById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM ActiveOrder WHERE orderId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertListOfActiveOrders(final List<ActiveOrder> orders) {
    // Room's check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails, the exception skips
      // setTransactionSuccessful and none of the list's rows are kept; an empty list simply
      // commits nothing.
      __insertionAdapterOfActiveOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached; otherwise
      // it rolls back, and the exception still propagates to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleActiveOrder(final ActiveOrder order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the list insert but for one row; a conflicting existing row is
      // replaced rather than causing an error.
      __insertionAdapterOfActiveOrder.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteActiveOrders() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally only after the
    // transaction has ended, so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOrders.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. For example, it returns 3 when the
      // table held three orders and 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllOrders.release(_stmt);
    }
  }

  @Override
  public int deleteActiveOrder(final int orderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrderById.acquire();
    int _argIndex = 1;
    // orderId goes into the single placeholder at index 1 before the transaction starts.
    _stmt.bindLong(_argIndex, orderId);
    __db.beginTransaction();
    try {
      // The result is the number of rows whose orderId matched, for example 0 when no such order
      // is stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOrderById.release(_stmt);
    }
  }

  @Override
  public Single<List<ActiveOrder>> fetchActiveOrders() {
    final String _sql = "SELECT * FROM ActiveOrder ORDER BY createdAt ASC";
    // The query object is acquired now but runs only when the Single is subscribed. It is released
    // in the callable's finalize rather than after the query, so a later subscription can still
    // use it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ActiveOrder>>() {
      @Override
      public List<ActiveOrder> call() throws Exception {
        // The read runs on whichever thread subscribes, outside any explicit transaction and with
        // no cancellation signal, so the caller chooses the scheduler.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, before any row is read, so the
          // column order of SELECT * does not matter; a missing column throws here, before any row
          // is mapped.
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfDeliverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverTime");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorImage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "defTime");
          final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfFollowOrderlink = CursorUtil.getColumnIndexOrThrow(_cursor, "followOrderlink");
          final int _cursorIndexOfReviewYes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewYes");
          final int _cursorIndexOfReviewNo = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNo");
          final int _cursorIndexOfNotifCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifCancelled");
          // The list is presized to the row count. An empty table gives an empty list rather than
          // an error, unlike fetchActiveOrder. Rows keep the ascending createdAt order from the
          // SQL, which sorts createdAt as text.
          final List<ActiveOrder> _result = new ArrayList<ActiveOrder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActiveOrder _item;
            _item = new ActiveOrder();
            final int _tmpOrderId;
            // Each column is read with the getter that matches its stored type and copied onto the
            // new ActiveOrder through its setter; string columns that are NULL come back as null.
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            _item.setOrderId(_tmpOrderId);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            _item.setStatusName(_tmpStatusName);
            final String _tmpStatusCode;
            _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            _item.setStatusCode(_tmpStatusCode);
            final int _tmpDeliverTime;
            _tmpDeliverTime = _cursor.getInt(_cursorIndexOfDeliverTime);
            _item.setDeliverTime(_tmpDeliverTime);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpVendorName;
            _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
            _item.setVendorName(_tmpVendorName);
            final String _tmpVendorImage;
            _tmpVendorImage = _cursor.getString(_cursorIndexOfVendorImage);
            _item.setVendorImage(_tmpVendorImage);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDeliveredAt);
            // The three date fields are rebuilt from their stored longs by DateConverter,
            // mirroring the conversion used by bind.
            _item.setDeliveredAt(DateConverter.longToDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            _item.setStartedAt(DateConverter.longToDate(_tmp_1));
            final boolean _tmpIsDelivered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelivered);
            // Any nonzero integer reads as true, so a stored 1 maps back to true and a stored 0
            // maps back to false.
            _tmpIsDelivered = _tmp_2 != 0;
            _item.setDelivered(_tmpIsDelivered);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentDate);
            _item.setCurrentDate(DateConverter.longToDate(_tmp_3));
            final long _tmpDefTime;
            _tmpDefTime = _cursor.getLong(_cursorIndexOfDefTime);
            _item.setDefTime(_tmpDefTime);
            final boolean _tmpIsReview;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReview);
            _tmpIsReview = _tmp_4 != 0;
            _item.setReview(_tmpIsReview);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _item.setOrderStatus(_tmpOrderStatus);
            final String _tmpFollowOrderlink;
            _tmpFollowOrderlink = _cursor.getString(_cursorIndexOfFollowOrderlink);
            _item.setFollowOrderlink(_tmpFollowOrderlink);
            final String _tmpReviewYes;
            _tmpReviewYes = _cursor.getString(_cursorIndexOfReviewYes);
            _item.setReviewYes(_tmpReviewYes);
            final String _tmpReviewNo;
            _tmpReviewNo = _cursor.getString(_cursorIndexOfReviewNo);
            _item.setReviewNo(_tmpReviewNo);
            final Boolean _tmpNotifCancelled;
            final Integer _tmp_5;
            // isNull is checked first because getInt returns 0 for a NULL column, which would turn
            // a stored null into false; this check keeps the three states apart.
            if (_cursor.isNull(_cursorIndexOfNotifCancelled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfNotifCancelled);
            }
            if (_tmp_5 == null) {
              _tmpNotifCancelled = null;
            } else {
              _tmpNotifCancelled = _tmp_5 != 0;
            }
            _item.setNotifCancelled(_tmpNotifCancelled);
            // Each mapped row is appended, so the list follows the cursor's order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws; the query object stays acquired until
          // finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query object once the callable is garbage collected, not when the
        // Single completes.
        _statement.release();
      }
    });
  }

  @Override
  public Single<ActiveOrder> fetchActiveOrder(final int orderId) {
    final String _sql = "SELECT * FROM ActiveOrder WHERE orderId = ?";
    // The query has one bind argument, the orderId, and it is bound when the Single is built, so
    // every subscription to this Single queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orderId);
    return RxRoom.createSingle(new Callable<ActiveOrder>() {
      @Override
      public ActiveOrder call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfDeliverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverTime");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfVendorName = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorName");
          final int _cursorIndexOfVendorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorImage");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeliveredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredAt");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
          final int _cursorIndexOfCurrentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDate");
          final int _cursorIndexOfDefTime = CursorUtil.getColumnIndexOrThrow(_cursor, "defTime");
          final int _cursorIndexOfIsReview = CursorUtil.getColumnIndexOrThrow(_cursor, "isReview");
          final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
          final int _cursorIndexOfFollowOrderlink = CursorUtil.getColumnIndexOrThrow(_cursor, "followOrderlink");
          final int _cursorIndexOfReviewYes = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewYes");
          final int _cursorIndexOfReviewNo = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewNo");
          final int _cursorIndexOfNotifCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifCancelled");
          final ActiveOrder _result;
          // Only the first row is read; any further rows with the same orderId are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ActiveOrder();
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            _result.setOrderId(_tmpOrderId);
            final String _tmpStatusName;
            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
            _result.setStatusName(_tmpStatusName);
            final String _tmpStatusCode;
            _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            _result.setStatusCode(_tmpStatusCode);
            final int _tmpDeliverTime;
            _tmpDeliverTime = _cursor.getInt(_cursorIndexOfDeliverTime);
            _result.setDeliverTime(_tmpDeliverTime);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _result.setCode(_tmpCode);
            final String _tmpVendorName;
            _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
            _result.setVendorName(_tmpVendorName);
            final String _tmpVendorImage;
            _tmpVendorImage = _cursor.getString(_cursorIndexOfVendorImage);
            _result.setVendorImage(_tmpVendorImage);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDeliveredAt);
            _result.setDeliveredAt(DateConverter.longToDate(_tmp));
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            _result.setStartedAt(DateConverter.longToDate(_tmp_1));
            final boolean _tmpIsDelivered;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDelivered);
            _tmpIsDelivered = _tmp_2 != 0;
            _result.setDelivered(_tmpIsDelivered);
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentDate);
            _result.setCurrentDate(DateConverter.longToDate(_tmp_3));
            final long _tmpDefTime;
            _tmpDefTime = _cursor.getLong(_cursorIndexOfDefTime);
            _result.setDefTime(_tmpDefTime);
            final boolean _tmpIsReview;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReview);
            _tmpIsReview = _tmp_4 != 0;
            _result.setReview(_tmpIsReview);
            final int _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getInt(_cursorIndexOfOrderStatus);
            _result.setOrderStatus(_tmpOrderStatus);
            final String _tmpFollowOrderlink;
            _tmpFollowOrderlink = _cursor.getString(_cursorIndexOfFollowOrderlink);
            _result.setFollowOrderlink(_tmpFollowOrderlink);
            final String _tmpReviewYes;
            _tmpReviewYes = _cursor.getString(_cursorIndexOfReviewYes);
            _result.setReviewYes(_tmpReviewYes);
            final String _tmpReviewNo;
            _tmpReviewNo = _cursor.getString(_cursorIndexOfReviewNo);
            _result.setReviewNo(_tmpReviewNo);
            final Boolean _tmpNotifCancelled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfNotifCancelled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfNotifCancelled);
            }
            if (_tmp_5 == null) {
              _tmpNotifCancelled = null;
            } else {
              _tmpNotifCancelled = _tmp_5 != 0;
            }
            _result.setNotifCancelled(_tmpNotifCancelled);
          } else {
            // A null result marks the case where no row matched, which is checked next.
            _result = null;
          }
          if (_result == null) {
            // If no row matched, the Single fails with EmptyResultSetException instead of emitting
            // a value, so callers must handle that error for an unknown orderId.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally, as in fetchActiveOrders, whether the Single succeeds or fails.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query object only when the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
