/*
 * Room's concrete database class for the four entities. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates the tables at schema version 13. It then hands that
 * delegate to the configured SQLite open-helper factory. Each DAO accessor builds its
 * implementation once, lazily, under double-checked locking, so all callers share one instance.
 * createInvalidationTracker lists the tables whose writes re-run observable queries, and
 * clearAllTables empties all four in one transaction.
 */
package com.syvarex.android.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table SQL, the column list in onValidateSchema and the identity hashes must all describe the
 * same schema of the four entities. Room checks the file on disk against them when opening.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TelvotecDatabase_Impl extends TelvotecDatabase {
  // Null until first requested. volatile lets the unlocked first read in an accessor see a DAO
  // fully built by another thread.
  public volatile BasketItemDao _basketItemDao;

  public volatile AddressDao _addressDao;

  public volatile ActiveOrderDao _activeOrderDao;

  public volatile InboxMessageDao _inboxMessageDao;

  // Room calls this when the database is built. The helper returned only opens the file later, on
  // first access, and the delegate's callbacks then run.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // 13 must equal the version in the @Database annotation. The two strings passed at the end are
    // the identity hash this code writes, and a second hash RoomOpenHelper accepts as an older
    // identity when it checks an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id and count are NOT NULL. Every food_ column is nullable, so a basket row can
        // exist with no food data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BasketItem` (`id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `food_id` INTEGER, `food_productId` INTEGER, `food_title` TEXT, `food_rating` REAL, `food_description` TEXT, `food_price` INTEGER, `food_capacity` INTEGER, `food_vat` INTEGER, `food_disabledUntil` INTEGER, `food_containerPrice` INTEGER, `food_discountRatio` REAL, `food_discount` INTEGER, `food_toppingGroups` TEXT, `food_productTitle` TEXT, `food_productVariationTitle` TEXT, `food_popularityBadgeName` TEXT, `food_popularityBadgeURL` TEXT, PRIMARY KEY(`id`))");
        // latitude and longitude are NOT NULL REAL, while the city_ and discount_ columns are all
        // nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Address` (`id` INTEGER NOT NULL, `address` TEXT, `phone` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `deliveryFee` INTEGER NOT NULL, `isCompany` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isConfirmed` INTEGER NOT NULL, `isDelivering` INTEGER NOT NULL, `justCreated` INTEGER NOT NULL, `city_id` INTEGER, `city_code` TEXT, `city_title` TEXT, `city_latitude` REAL, `city_longitude` REAL, `discount_type` TEXT, `discount_value` INTEGER, `discount_maxDiscount` INTEGER, `discount_cashBack` INTEGER, PRIMARY KEY(`id`))");
        // This table is keyed by orderId, not id. createdAt is TEXT here, while createdAt in
        // InboxMessage is a NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActiveOrder` (`orderId` INTEGER NOT NULL, `statusName` TEXT, `statusCode` TEXT, `deliverTime` INTEGER NOT NULL, `code` TEXT, `vendorName` TEXT, `vendorImage` TEXT, `createdAt` TEXT, `deliveredAt` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `isDelivered` INTEGER NOT NULL, `currentDate` INTEGER NOT NULL, `defTime` INTEGER NOT NULL, `isReview` INTEGER NOT NULL, `orderStatus` INTEGER NOT NULL, `followOrderlink` TEXT, `reviewYes` TEXT, `reviewNo` TEXT, `notifCancelled` INTEGER, PRIMARY KEY(`orderId`))");
        // expirationTime is the only nullable INTEGER here. The DAO's expiry filter treats a NULL
        // in it as not visible.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InboxMessage` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `text` TEXT, `title` TEXT, `modalText` TEXT, `buttonText` TEXT, `image` TEXT, `banner` TEXT, `modalImage` TEXT, `time` TEXT, `expirationTime` INTEGER, `isModal` INTEGER NOT NULL, `link` TEXT, `deepLink` TEXT, `webLink` TEXT, `silent` INTEGER NOT NULL, `read` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The hash lives in a single row with id 42. On a later open, RoomOpenHelper compares it
        // with the hashes given to the constructor to detect a schema change.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row after a drop and recreate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70b0586793df11adaae3998113a839b3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The entity tables are dropped. The INSERT OR REPLACE in createAllTables later overwrites
        // the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `BasketItem`");
        // The order of the drops does not matter, since no table declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `Address`");
        _db.execSQL("DROP TABLE IF EXISTS `ActiveOrder`");
        _db.execSQL("DROP TABLE IF EXISTS `InboxMessage`");
        // Each registered callback's onDestructiveMigration runs after all four tables are gone
        // and before they are recreated.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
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
        // The database is stored and the invalidation tracker set up before the callbacks run.
        // Writes the callbacks make are therefore already seen by observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before migrations run. All four tables are plain tables, so this
        // finds none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity 19 is the column count. Each Column takes the name, SQL type, NOT NULL
        // flag, primary-key position (1 for the key, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsBasketItem = new HashMap<String, TableInfo.Column>(19);
        // Example: id is INTEGER, NOT NULL (true) and the first primary-key column (1). This
        // matches `id` INTEGER NOT NULL with PRIMARY KEY(`id`) in createAllTables.
        _columnsBasketItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks food_id as nullable, matching the CREATE statement, where it has no NOT
        // NULL.
        _columnsBasketItem.put("food_id", new TableInfo.Column("food_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_productId", new TableInfo.Column("food_productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_title", new TableInfo.Column("food_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_rating", new TableInfo.Column("food_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_description", new TableInfo.Column("food_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_price", new TableInfo.Column("food_price", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_capacity", new TableInfo.Column("food_capacity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_vat", new TableInfo.Column("food_vat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_disabledUntil", new TableInfo.Column("food_disabledUntil", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_containerPrice", new TableInfo.Column("food_containerPrice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_discountRatio", new TableInfo.Column("food_discountRatio", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_discount", new TableInfo.Column("food_discount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_toppingGroups", new TableInfo.Column("food_toppingGroups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_productTitle", new TableInfo.Column("food_productTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_productVariationTitle", new TableInfo.Column("food_productVariationTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_popularityBadgeName", new TableInfo.Column("food_popularityBadgeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBasketItem.put("food_popularityBadgeURL", new TableInfo.Column("food_popularityBadgeURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so both sets are empty. An index added to an
        // entity would have to appear here, in createAllTables and in the hashes alike.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBasketItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBasketItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBasketItem = new TableInfo("BasketItem", _columnsBasketItem, _foreignKeysBasketItem, _indicesBasketItem);
        final TableInfo _existingBasketItem = TableInfo.read(_db, "BasketItem");
        // TableInfo.equals compares the name, columns, foreign keys and indices. A column whose
        // type or nullability differs in the file fails here.
        if (! _infoBasketItem.equals(_existingBasketItem)) {
          // The text names the table and entity class and prints the expected and found layouts.
          // RoomOpenHelper raises an error carrying it, so the database does not open.
          return new RoomOpenHelper.ValidationResult(false, "BasketItem(com.syvarex.android.model.BasketItem).\n"
                  + " Expected:\n" + _infoBasketItem + "\n"
                  + " Found:\n" + _existingBasketItem);
        }
        // 20 columns. latitude and longitude here must stay NOT NULL to match the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(20);
        _columnsAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("deliveryFee", new TableInfo.Column("deliveryFee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("isCompany", new TableInfo.Column("isCompany", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("isDelivering", new TableInfo.Column("isDelivering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("justCreated", new TableInfo.Column("justCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The city_ and discount_ columns are nullable, and all five REAL and INTEGER columns
        // above them are NOT NULL.
        _columnsAddress.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_title", new TableInfo.Column("city_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_latitude", new TableInfo.Column("city_latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("city_longitude", new TableInfo.Column("city_longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_value", new TableInfo.Column("discount_value", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_maxDiscount", new TableInfo.Column("discount_maxDiscount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("discount_cashBack", new TableInfo.Column("discount_cashBack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("Address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "Address");
        if (! _infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "Address(com.syvarex.android.model.Address).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // The primary key is orderId, at position 1. The other 18 columns have position 0.
        final HashMap<String, TableInfo.Column> _columnsActiveOrder = new HashMap<String, TableInfo.Column>(19);
        _columnsActiveOrder.put("orderId", new TableInfo.Column("orderId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("statusCode", new TableInfo.Column("statusCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("deliverTime", new TableInfo.Column("deliverTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("vendorName", new TableInfo.Column("vendorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("vendorImage", new TableInfo.Column("vendorImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("deliveredAt", new TableInfo.Column("deliveredAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("isDelivered", new TableInfo.Column("isDelivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("currentDate", new TableInfo.Column("currentDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("defTime", new TableInfo.Column("defTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("isReview", new TableInfo.Column("isReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("orderStatus", new TableInfo.Column("orderStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("followOrderlink", new TableInfo.Column("followOrderlink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("reviewYes", new TableInfo.Column("reviewYes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveOrder.put("reviewNo", new TableInfo.Column("reviewNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notifCancelled is the only nullable INTEGER in ActiveOrder. Making it NOT NULL would
        // fail validation on existing files.
        _columnsActiveOrder.put("notifCancelled", new TableInfo.Column("notifCancelled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveOrder = new TableInfo("ActiveOrder", _columnsActiveOrder, _foreignKeysActiveOrder, _indicesActiveOrder);
        final TableInfo _existingActiveOrder = TableInfo.read(_db, "ActiveOrder");
        if (! _infoActiveOrder.equals(_existingActiveOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "ActiveOrder(com.syvarex.android.model.ActiveOrder).\n"
                  + " Expected:\n" + _infoActiveOrder + "\n"
                  + " Found:\n" + _existingActiveOrder);
        }
        // 18 columns, with id as the primary key.
        final HashMap<String, TableInfo.Column> _columnsInboxMessage = new HashMap<String, TableInfo.Column>(18);
        _columnsInboxMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("modalText", new TableInfo.Column("modalText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("modalImage", new TableInfo.Column("modalImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, which is what lets the DAO's expiry filter meet NULL.
        _columnsInboxMessage.put("expirationTime", new TableInfo.Column("expirationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("isModal", new TableInfo.Column("isModal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("deepLink", new TableInfo.Column("deepLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("webLink", new TableInfo.Column("webLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("silent", new TableInfo.Column("silent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // read is a NOT NULL INTEGER. getSingleUnreadCount tests it with read = 0, and setRead
        // sets it to 1.
        _columnsInboxMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInboxMessage.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInboxMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInboxMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInboxMessage = new TableInfo("InboxMessage", _columnsInboxMessage, _foreignKeysInboxMessage, _indicesInboxMessage);
        final TableInfo _existingInboxMessage = TableInfo.read(_db, "InboxMessage");
        if (! _infoInboxMessage.equals(_existingInboxMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "InboxMessage(com.syvarex.android.model.InboxMessage).\n"
                  + " Expected:\n" + _infoInboxMessage + "\n"
                  + " Found:\n" + _existingInboxMessage);
        }
        // All four tables matched, so the existing file is accepted as it is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70b0586793df11adaae3998113a839b3", "682b542d3dfaa97d01b7abbc6242b76c");
    // The configuration's context and name are passed on, with the RoomOpenHelper as callback.
    // Creation, migration and validation therefore happen when the file opens. A null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this once per database to build the tracker that notifies LiveData and Rx queries.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observable queries re-run when one of these tables is written.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BasketItem","Address","ActiveOrder","InboxMessage");
  }

  // Empties every table but keeps the schema and the stored identity hash.
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four DELETEs share one transaction, so a failure part way leaves every table
      // unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BasketItem`");
      _db.execSQL("DELETE FROM `Address`");
      _db.execSQL("DELETE FROM `ActiveOrder`");
      _db.execSQL("DELETE FROM `InboxMessage`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally rolls it back if a DELETE throws. The checkpoint then
      // copies the write-ahead log into the main file, so VACUUM can shrink it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map holds one entry, so InboxMessageDao is the only DAO whose required type converters
    // Room checks at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InboxMessageDao.class, InboxMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration specs exist.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are defined. Moving an older file to version 13 relies on migrations
    // given to the builder or on dropAllTables.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BasketItemDao basketItemDao() {
    // Fast path without a lock, taken on every call after the first.
    if (_basketItemDao != null) {
      return _basketItemDao;
    } else {
      // The null check is repeated inside the lock, so two threads that both saw null still build
      // only one instance.
      synchronized(this) {
        if(_basketItemDao == null) {
          _basketItemDao = new BasketItemDao_Impl(this);
        }
        return _basketItemDao;
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    // Same double-checked creation as basketItemDao, for the Address DAO.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public ActiveOrderDao activeOrderDao() {
    // Same double-checked creation, for the ActiveOrder DAO.
    if (_activeOrderDao != null) {
      return _activeOrderDao;
    } else {
      synchronized(this) {
        if(_activeOrderDao == null) {
          _activeOrderDao = new ActiveOrderDao_Impl(this);
        }
        return _activeOrderDao;
      }
    }
  }

  @Override
  public InboxMessageDao inboxMessageDao() {
    // Same double-checked creation, for the InboxMessage DAO that backs the inbox queries.
    if (_inboxMessageDao != null) {
      return _inboxMessageDao;
    } else {
      synchronized(this) {
        if(_inboxMessageDao == null) {
          _inboxMessageDao = new InboxMessageDao_Impl(this);
        }
        return _inboxMessageDao;
      }
    }
  }
}
