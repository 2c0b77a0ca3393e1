/*
 * Carries out the AnalyticsDataDao operations against a RoomDatabase. The constructor builds three
 * reusable statement helpers on the one database: an insertion adapter that binds ten columns per
 * row, a deletion adapter that binds only the id, and a shared delete-all statement. insert,
 * delete and deleteAll each wrap their work in a transaction that commits only if no exception
 * escapes. fetch and count run plain queries and rebuild their results from the cursor. params and
 * deviceInfo pass through ParamsConverter in both directions.
 */
package telvotec.ir.tracker;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DeviceInfo;

public class AnalyticsDataDao_Impl implements AnalyticsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAnalyticsData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAnalyticsData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AnalyticsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsData = new EntityInsertionAdapter<AnalyticsData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a row with id 0 gets a fresh AUTOINCREMENT
        // id, while a nonzero id is inserted as given. OR ABORT makes a duplicate id fail the
        // statement with an exception.
        return "INSERT OR ABORT INTO `AnalyticsData`(`id`,`timeStamp`,`type`,`name`,`lifeCycleType`,`screenType`,`params`,`userId`,`deviceInfo`,`legacy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticsData value) {
        stmt.bindLong(1, value.getId());
        // Nullable fields bind SQL NULL instead of a value. Bind positions 2 to 10 must follow the
        // column order in the INSERT text.
        if (value.getTimeStamp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTimeStamp());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getLifeCycleType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLifeCycleType());
        }
        if (value.getScreenType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScreenType());
        }
        final String _tmp;
        // params and deviceInfo are stored as text produced by ParamsConverter. A null from the
        // converter becomes SQL NULL.
        _tmp = ParamsConverter.ToppingGroupToString(value.getParams());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserId());
        }
        final String _tmp_1;
        _tmp_1 = ParamsConverter.DeviceInfoToString(value.getDeviceInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final int _tmp_2;
        // legacy is stored as 1 or 0 because its column is a NOT NULL INTEGER. fetch reads any
        // nonzero value back as true.
        _tmp_2 = value.isLegacy() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__deletionAdapterOfAnalyticsData = new EntityDeletionOrUpdateAdapter<AnalyticsData>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone. An id that is not in the table deletes nothing and raises
        // no error.
        return "DELETE FROM `AnalyticsData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnalyticsData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete FROM AnalyticsData";
        return _query;
      }
    };
  }

  @Override
  public void insert(AnalyticsData... analyticsDatas) {
    // All rows go in one transaction. If the third of five rows fails on a duplicate id,
    // endTransaction runs without setTransactionSuccessful, and the first two rows are rolled back
    // as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnalyticsData.insert(analyticsDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<AnalyticsData> analyticsDatas) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAnalyticsData.handleMultiple(analyticsDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AnalyticsData> fetch(int limit) {
    final String _sql = "Select * FROM AnalyticsData LIMIT ?";
    // The limit is bound as a parameter. SQLite treats a negative LIMIT as unbounded, so fetch(-1)
    // returns every row, and fetch(0) returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLifeCycleType = _cursor.getColumnIndexOrThrow("lifeCycleType");
      final int _cursorIndexOfScreenType = _cursor.getColumnIndexOrThrow("screenType");
      final int _cursorIndexOfParams = _cursor.getColumnIndexOrThrow("params");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfDeviceInfo = _cursor.getColumnIndexOrThrow("deviceInfo");
      final int _cursorIndexOfLegacy = _cursor.getColumnIndexOrThrow("legacy");
      final List<AnalyticsData> _result = new ArrayList<AnalyticsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnalyticsData _item;
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final HashMap<String,String> _tmpParams;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfParams);
        _tmpParams = ParamsConverter.StringToToppingGroup(_tmp);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final DeviceInfo _tmpDeviceInfo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceInfo);
        _tmpDeviceInfo = ParamsConverter.StringToDeviceInfo(_tmp_1);
        final boolean _tmpLegacy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLegacy);
        _tmpLegacy = _tmp_2 != 0;
        // The constructor takes six fields. id, timeStamp, lifeCycleType and screenType are filled
        // afterwards through setters.
        _item = new AnalyticsData(_tmpType,_tmpName,_tmpParams,_tmpUserId,_tmpDeviceInfo,_tmpLegacy);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpTimeStamp;
        // isNull is checked first because getLong on a NULL column gives 0 rather than null.
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final String _tmpLifeCycleType;
        _tmpLifeCycleType = _cursor.getString(_cursorIndexOfLifeCycleType);
        _item.setLifeCycleType(_tmpLifeCycleType);
        final String _tmpScreenType;
        _tmpScreenType = _cursor.getString(_cursorIndexOfScreenType);
        _item.setScreenType(_tmpScreenType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "Select Count(*) FROM AnalyticsData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row, but an empty cursor still falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
