/*
 * Sets up and manages the SQLite database behind AppDatabase through Room. createOpenHelper wires
 * a RoomOpenHelper delegate that does three things. It creates the AnalyticsData table and Room's
 * master table, forwards create and open events to the registered callbacks, and checks after a
 * migration that the table matches the expected columns. The DAO is built on first request and
 * reused afterwards. clearAllTables empties the table and then compacts the file.
 */
package telvotec.ir.tracker;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile AnalyticsDataDao _analyticsDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 6 given to the delegate is the schema version and matches the AppDatabase annotation.
    // The trailing string matches the value that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must agree with the TableInfo entries in validateMigration. Only id and
        // legacy are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER, `type` TEXT, `name` TEXT, `lifeCycleType` TEXT, `screenType` TEXT, `params` TEXT, `userId` TEXT, `deviceInfo` TEXT, `legacy` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8379ee4eda3514078986230cba504f43\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AnalyticsData`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so
        // each callback's onOpen sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag and primary-key position. id is at
        // position 1 and every other column at 0.
        final HashMap<String, TableInfo.Column> _columnsAnalyticsData = new HashMap<String, TableInfo.Column>(10);
        _columnsAnalyticsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAnalyticsData.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsAnalyticsData.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsAnalyticsData.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsAnalyticsData.put("lifeCycleType", new TableInfo.Column("lifeCycleType", "TEXT", false, 0));
        _columnsAnalyticsData.put("screenType", new TableInfo.Column("screenType", "TEXT", false, 0));
        _columnsAnalyticsData.put("params", new TableInfo.Column("params", "TEXT", false, 0));
        _columnsAnalyticsData.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsAnalyticsData.put("deviceInfo", new TableInfo.Column("deviceInfo", "TEXT", false, 0));
        _columnsAnalyticsData.put("legacy", new TableInfo.Column("legacy", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsData = new TableInfo("AnalyticsData", _columnsAnalyticsData, _foreignKeysAnalyticsData, _indicesAnalyticsData);
        final TableInfo _existingAnalyticsData = TableInfo.read(_db, "AnalyticsData");
        // Any difference in columns, types, nullability, keys or indices fails the open with an
        // exception that prints both schemas.
        if (! _infoAnalyticsData.equals(_existingAnalyticsData)) {
          throw new IllegalStateException("Migration didn't properly handle AnalyticsData(telvotec.ir.tracker.AnalyticsData).\n"
                  + " Expected:\n" + _infoAnalyticsData + "\n"
                  + " Found:\n" + _existingAnalyticsData);
        }
      }
    }, "8379ee4eda3514078986230cba504f43");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Only AnalyticsData is tracked, so observers hear about changes to that table alone.
    return new InvalidationTracker(this, "AnalyticsData");
  }

  @Override
  public void clearAllTables() {
    // Calls from the main thread are refused before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AnalyticsData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint and the VACUUM run in finally, even if the delete failed. VACUUM
      // is skipped while an outer transaction is still open, since SQLite cannot vacuum inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AnalyticsDataDao analyticsDataDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock. The second null
    // check inside synchronized stops two threads from each building a DAO.
    if (_analyticsDataDao != null) {
      return _analyticsDataDao;
    } else {
      synchronized(this) {
        if(_analyticsDataDao == null) {
          _analyticsDataDao = new AnalyticsDataDao_Impl(this);
        }
        return _analyticsDataDao;
      }
    }
  }
}
