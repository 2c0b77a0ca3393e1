/*
 * Stores and reads InboxMessage rows in the InboxMessage table of a Room database, mapping each of
 * the eighteen columns to and from InboxMessage fields. Writes go through adapters and shared
 * statements that the constructor builds once and later calls reuse. Each write method opens its
 * own transaction on the shared RoomDatabase, so an exception before setTransactionSuccessful
 * rolls that write back. Reads that return Single bind their arguments up front and run the query
 * each time the Single is subscribed, turning cursor rows into InboxMessage objects.
 * getMessageById wraps fetchInboxMessage in LiveData that reruns when the table changes.
 * getSingleMessages and getSingleUnreadCount apply the same user and expiry filters, so any
 * message counted as unread also appears in the list.
 */
package com.syvarex.android.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvarex.android.model.InboxMessage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class InboxMessageDao_Impl
  implements InboxMessageDao
{
  /**
   * The database that every statement here is compiled against and every transaction is opened on.
   */
  public final RoomDatabase __db;
  /**
   * Binds an InboxMessage into the 18-placeholder INSERT OR REPLACE; both insert overloads use it.
   */
  public final EntityInsertionAdapter __insertionAdapterOfInboxMessage;
  /**
   * Reusable compiled DELETE by id, acquired and released around each deleteMessage call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMessage;
  /**
   * Reusable compiled statement that marks one message read; only setRead uses it.
   */
  public final SharedSQLiteStatement __preparedStmtOfSetRead;
  /**
   * Binds an InboxMessage into the UPDATE by id; only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfInboxMessage;
  
  /**
   * Builds each adapter and shared statement once against db, so later calls reuse them instead of
   * creating new ones.
   */
  public InboxMessageDao_Impl(@NonNull final RoomDatabase db)
  {
    this.__db = db;
    this.__insertionAdapterOfInboxMessage = new EntityInsertionAdapter<InboxMessage>(db)
    {
      // Placeholder numbers follow the column list in createQuery, from 1 for id through 18 for
      // createdAt, so adding or reordering a column means changing both together. Nullable text
      // fields bind SQL NULL instead of a string, and the three booleans are stored as 1 or 0.
      public void bind(final SupportSQLiteStatement statement, final InboxMessage value)
      {
        statement.bindLong(1, (long)value.getId());
        statement.bindLong(2, (long)value.getUserId());
        if (value.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getText());
        }
        if (value.title() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.title());
        }
        if (value.getModalText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getModalText());
        }
        if (value.getButtonText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getButtonText());
        }
        if (value.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImage());
        }
        if (value.getBanner() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBanner());
        }
        if (value.getModalImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getModalImage());
        }
        if (value.getTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTime());
        }
        // The expiration date is turned into a long by DateConverter. The read queries compare
        // this stored number directly against currentTime and treat a negative value as never
        // expiring.
        statement.bindLong(11, DateConverter.dateToLong(value.getExpirationTime()));
        statement.bindLong(12, (long)(value.isModal() ? 1 : 0));
        if (value.link() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.link());
        }
        if (value.deepLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.deepLink());
        }
        if (value.webLink() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.webLink());
        }
        statement.bindLong(16, (long)(value.isSilent() ? 1 : 0));
        statement.bindLong(17, (long)(value.isRead() ? 1 : 0));
        statement.bindLong(18, value.getCreatedAt());
      }
      
      public String createQuery()
      {
        // With OR REPLACE, a new row that clashes with an existing one on a uniqueness constraint
        // replaces it instead of failing. The stored row then takes every value from the new
        // object, read flag included.
        return "INSERT OR REPLACE INTO `InboxMessage` (`id`,`userId`,`text`,`title`,`modalText`,`buttonText`,`image`,`banner`,`modalImage`,`time`,`expirationTime`,`isModal`,`link`,`deepLink`,`webLink`,`silent`,`read`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfInboxMessage = new EntityDeletionOrUpdateAdapter<InboxMessage>(db)
    {
      // Uses the same first 18 bindings as the insert adapter. Placeholder 19 is the id again, for
      // the WHERE clause, so the row is found by the object's id and its id column is set to that
      // same value.
      public void bind(final SupportSQLiteStatement statement, final InboxMessage value)
      {
        statement.bindLong(1, (long)value.getId());
        statement.bindLong(2, (long)value.getUserId());
        if (value.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getText());
        }
        if (value.title() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.title());
        }
        if (value.getModalText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getModalText());
        }
        if (value.getButtonText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getButtonText());
        }
        if (value.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getImage());
        }
        if (value.getBanner() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBanner());
        }
        if (value.getModalImage() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getModalImage());
        }
        if (value.getTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTime());
        }
        statement.bindLong(11, DateConverter.dateToLong(value.getExpirationTime()));
        statement.bindLong(12, (long)(value.isModal() ? 1 : 0));
        if (value.link() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.link());
        }
        if (value.deepLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.deepLink());
        }
        if (value.webLink() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.webLink());
        }
        statement.bindLong(16, (long)(value.isSilent() ? 1 : 0));
        statement.bindLong(17, (long)(value.isRead() ? 1 : 0));
        statement.bindLong(18, value.getCreatedAt());
        statement.bindLong(19, (long)value.getId());
      }
      
      public String createQuery()
      {
        // With OR ABORT, a constraint clash fails this statement with an exception. When no row
        // has the id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `InboxMessage` SET `id` = ?,`userId` = ?,`text` = ?,`title` = ?,`modalText` = ?,`buttonText` = ?,`image` = ?,`banner` = ?,`modalImage` = ?,`time` = ?,`expirationTime` = ?,`isModal` = ?,`link` = ?,`deepLink` = ?,`webLink` = ?,`silent` = ?,`read` = ?,`createdAt` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfSetRead = new SharedSQLiteStatement(db)
    {
      public String createQuery()
      {
        // Touches only the read column, so every other field stays as stored. Running it for an id
        // that is already read, or that has no row, changes nothing.
        return "UPDATE InboxMessage SET read = 1 WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(db)
    {
      public String createQuery()
      {
        return "Delete FROM InboxMessage WHERE id = ?";
      }
    };
  }
  
  /**
   * Lists no type converter classes for Room to provide. The expiration column is converted here
   * by calling DateConverter's static methods directly.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters()
  {
    return Collections.emptyList();
  }
  
  /**
   * Emits a list, not a number: the rows whose id equals id. The list is empty rather than an
   * error when no row matches, unlike fetchInboxMessage.
   */
  public Single<List<InboxMessage>> countInboxMessage(final int id)
  {
    // The query object comes from Room's pool with one argument slot. The id is bound now, before
    // any subscription, so every subscription reruns the same query with the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InboxMessage WHERE id = ? ", 1);
    _statement.bindLong(1, (long)id);
    return RxRoom.createSingle(new Callable<List<InboxMessage>>()
    {
      // The pooled query goes back to the pool only when this callable is finalized, not after
      // each run. That lets the Single be subscribed again and rerun the bound query.
      public void finalize()
      {
        _statement.release();
      }
      
      public List<InboxMessage> call()
        throws Exception
      {
        // Runs on whatever thread subscribes to the Single. The finally block closes the cursor
        // even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try
        {
          // Columns are looked up by name, so the column order of SELECT * does not matter. If a
          // column is missing, getColumnIndexOrThrow throws and the Single fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfModalText = CursorUtil.getColumnIndexOrThrow(_cursor, "modalText");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfModalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "modalImage");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
          final int _cursorIndexOfIsModal = CursorUtil.getColumnIndexOrThrow(_cursor, "isModal");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
          final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
          final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // The list is sized to the row count up front, and the loop adds one InboxMessage per
          // row in cursor order.
          final List<InboxMessage> _result = new ArrayList<InboxMessage>(_cursor.getCount());
          while (_cursor.moveToNext())
          {
            // Each field is copied from its column. Nullable text columns are checked with isNull
            // first, so SQL NULL becomes Java null rather than being read as a string.
            final InboxMessage _item = new InboxMessage();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmp);
            String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmp_1);
            String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModalText)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModalText);
            }
            _item.setModalText(_tmp_2);
            String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfButtonText)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfButtonText);
            }
            _item.setButtonText(_tmp_3);
            String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmp_4);
            String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBanner);
            }
            _item.setBanner(_tmp_5);
            String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfModalImage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfModalImage);
            }
            _item.setModalImage(_tmp_6);
            String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmp_7);
            // The column is read as a long with no isNull check and then handed to DateConverter
            // to rebuild the date.
            _item.setExpirationTime(DateConverter.longToDate(_cursor.getLong(_cursorIndexOfExpirationTime)));
            // Any non-zero integer reads as true, so the 1 or 0 written by the adapters comes back
            // as true or false.
            _item.setModal((_cursor.getInt(_cursorIndexOfIsModal) != 0));
            String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmp_8);
            String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDeepLink);
            }
            _item.setDeepLink(_tmp_9);
            String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfWebLink)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfWebLink);
            }
            _item.setWebLink(_tmp_10);
            _item.setSilent((_cursor.getInt(_cursorIndexOfSilent) != 0));
            _item.setRead((_cursor.getInt(_cursorIndexOfRead) != 0));
            _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          List<InboxMessage> list = _result;
          return list;
        }
        finally
        {
          _cursor.close();
        }
      }
    });
  }
  
  /**
   * Removes the row with this id inside its own transaction. An id with no row deletes nothing and
   * raises no error.
   */
  public void deleteMessage(final int messageId)
  {
    // This is Room's guard against running a blocking call inside a suspending transaction; it
    // throws when that is the case.
    this.__db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The outer finally returns it so the next caller can
    // reuse it, even when the delete throws.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteMessage.acquire();
    _stmt.bindLong(1, (long)messageId);
    try
    {
      this.__db.beginTransaction();
      try
      {
        _stmt.executeUpdateDelete();
        // Success is marked only after the delete has run. If the delete throws, endTransaction
        // rolls it back.
        this.__db.setTransactionSuccessful();
      }
      finally
      {
        this.__db.endTransaction();
      }
    }
    finally
    {
      this.__preparedStmtOfDeleteMessage.release(_stmt);
    }
  }
  
  /**
   * Emits the single row with this id. When no such row exists, the Single fails with
   * EmptyResultSetException carrying the SQL text, and getMessageById relies on that error to
   * detect absence.
   */
  public Single<InboxMessage> fetchInboxMessage(final int id)
  {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InboxMessage WHERE id = ?", 1);
    _statement.bindLong(1, (long)id);
    return RxRoom.createSingle(new Callable<InboxMessage>()
    {
      public void finalize()
      {
        _statement.release();
      }
      
      public InboxMessage call()
        throws Exception
      {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try
        {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfModalText = CursorUtil.getColumnIndexOrThrow(_cursor, "modalText");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfModalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "modalImage");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
          final int _cursorIndexOfIsModal = CursorUtil.getColumnIndexOrThrow(_cursor, "isModal");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
          final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
          final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final InboxMessage _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst())
          {
            _result = new InboxMessage();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfText);
            }
            _result.setText(_tmp_1);
            String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmp_2);
            String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModalText)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfModalText);
            }
            _result.setModalText(_tmp_3);
            String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfButtonText)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfButtonText);
            }
            _result.setButtonText(_tmp_4);
            String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImage);
            }
            _result.setImage(_tmp_5);
            String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBanner);
            }
            _result.setBanner(_tmp_6);
            String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfModalImage)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfModalImage);
            }
            _result.setModalImage(_tmp_7);
            String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTime);
            }
            _result.setTime(_tmp_8);
            _result.setExpirationTime(DateConverter.longToDate(_cursor.getLong(_cursorIndexOfExpirationTime)));
            _result.setModal((_cursor.getInt(_cursorIndexOfIsModal) != 0));
            String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfLink);
            }
            _result.setLink(_tmp_9);
            String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDeepLink);
            }
            _result.setDeepLink(_tmp_10);
            String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfWebLink)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfWebLink);
            }
            _result.setWebLink(_tmp_11);
            _result.setSilent((_cursor.getInt(_cursorIndexOfSilent) != 0));
            _result.setRead((_cursor.getInt(_cursorIndexOfRead) != 0));
            _result.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
          }
          else
          {
            _result = null;
          }
          // _result is null only when the cursor had no row, and that is the only path to the
          // error below.
          if (_result != null)
          {
            return _result;
          }
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        finally
        {
          _cursor.close();
        }
      }
    });
  }
  
  /**
   * fetchInboxMessage's query, observed: it runs again whenever InboxMessage changes, and an
   * absent row gives null instead of an error.
   */
  public LiveData<InboxMessage> getMessageById(final int id)
  {
    // The table name array tells the invalidation tracker which table to watch. The false argument
    // means the callable does not run inside a transaction. Room evaluates the callable only while
    // the LiveData has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"InboxMessage"}, false, new Callable<InboxMessage>()
    {
      public InboxMessage call()
      {
        try
        {
          // blockingGet subscribes and waits on the thread that computes the LiveData value.
          // EmptyResultSetException is a runtime exception, so it reaches the catch unchanged,
          // while any other failure propagates.
          return fetchInboxMessage(id).blockingGet();
        }
        catch (EmptyResultSetException e)
        {
          return null;
        }
      }
    });
  }
  
  /**
   * Returns the largest id in the table, or 0 when the table is empty, because _result keeps its
   * initial value then. For example, ids 3, 9 and 5 give 9. It runs synchronously on the calling
   * thread.
   */
  public int getBiggestId()
  {
    int _result = 0;
    // The query takes no arguments, hence zero slots. Ordering by id descending with LIMIT 1
    // leaves at most the single largest id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM InboxMessage ORDER BY id DESC LIMIT 1", 0);
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try
    {
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    }
    finally
    {
      _cursor.close();
      // The query is released right after its one run, unlike the Single methods, which keep
      // theirs for resubscription.
      _statement.release();
    }
  }
  
  /**
   * Emits the messages visible to userId that are still valid at currentTime, newest createdAt
   * first. A row matches the user when its userId equals userId or is zero or below, so such rows
   * reach every user: for userId 7, rows with userId 7, 0 and -1 match, but 8 does not. A row is
   * unexpired when expirationTime is negative or greater than currentTime: with currentTime 1000,
   * expirationTime -1 and 1500 pass, while 900 and 1000 do not.
   */
  public Single<List<InboxMessage>> getSingleMessages(final int userId, final long currentTime)
  {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InboxMessage WHERE (userId = ? or userId <= 0) and ( expirationTime < 0 or ? < expirationTime) ORDER BY createdAt DESC", 2);
    _statement.bindLong(1, (long)userId);
    // currentTime must be in the same unit as the longs DateConverter stores, because the query
    // compares the two numbers directly.
    _statement.bindLong(2, currentTime);
    return RxRoom.createSingle(new Callable<List<InboxMessage>>()
    {
      public void finalize()
      {
        _statement.release();
      }
      
      public List<InboxMessage> call()
        throws Exception
      {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try
        {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfModalText = CursorUtil.getColumnIndexOrThrow(_cursor, "modalText");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfModalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "modalImage");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
          final int _cursorIndexOfIsModal = CursorUtil.getColumnIndexOrThrow(_cursor, "isModal");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfDeepLink = CursorUtil.getColumnIndexOrThrow(_cursor, "deepLink");
          final int _cursorIndexOfWebLink = CursorUtil.getColumnIndexOrThrow(_cursor, "webLink");
          final int _cursorIndexOfSilent = CursorUtil.getColumnIndexOrThrow(_cursor, "silent");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // An empty result gives an empty list, not an error.
          final List<InboxMessage> _result = new ArrayList<InboxMessage>(_cursor.getCount());
          while (_cursor.moveToNext())
          {
            final InboxMessage _item = new InboxMessage();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfText);
            }
            _item.setText(_tmp);
            String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmp_1);
            String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModalText)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModalText);
            }
            _item.setModalText(_tmp_2);
            String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfButtonText)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfButtonText);
            }
            _item.setButtonText(_tmp_3);
            String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfImage);
            }
            _item.setImage(_tmp_4);
            String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBanner)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBanner);
            }
            _item.setBanner(_tmp_5);
            String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfModalImage)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfModalImage);
            }
            _item.setModalImage(_tmp_6);
            String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTime);
            }
            _item.setTime(_tmp_7);
            _item.setExpirationTime(DateConverter.longToDate(_cursor.getLong(_cursorIndexOfExpirationTime)));
            _item.setModal((_cursor.getInt(_cursorIndexOfIsModal) != 0));
            String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfLink);
            }
            _item.setLink(_tmp_8);
            String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDeepLink)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDeepLink);
            }
            _item.setDeepLink(_tmp_9);
            String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfWebLink)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfWebLink);
            }
            _item.setWebLink(_tmp_10);
            _item.setSilent((_cursor.getInt(_cursorIndexOfSilent) != 0));
            _item.setRead((_cursor.getInt(_cursorIndexOfRead) != 0));
            _item.setCreatedAt(_cursor.getLong(_cursorIndexOfCreatedAt));
            _result.add(_item);
          }
          List<InboxMessage> list = _result;
          return list;
        }
        finally
        {
          _cursor.close();
        }
      }
    });
  }
  
  /**
   * Counts the rows that pass the same user and expiry filters as getSingleMessages and also have
   * read = 0. Calling setRead on a matching unread message lowers the count by one. For example,
   * user 7 with two unexpired unread messages and one read message gets 2.
   */
  public Single<Integer> getSingleUnreadCount(final int userId, final long currentTime)
  {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM InboxMessage WHERE (userId = ? or userId <= 0) and ( expirationTime < 0 or ? < expirationTime) and (read = 0)", 2);
    _statement.bindLong(1, (long)userId);
    _statement.bindLong(2, currentTime);
    return RxRoom.createSingle(new Callable<Integer>()
    {
      public void finalize()
      {
        _statement.release();
      }
      
      public Integer call()
        throws Exception
      {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try
        {
          final Integer _result;
          // COUNT(*) always yields one row, holding 0 when nothing matches, so an empty inbox
          // gives 0 rather than EmptyResultSetException.
          if (_cursor.moveToFirst())
          {
            Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          }
          else
          {
            _result = null;
          }
          if (_result != null)
          {
            return _result;
          }
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        finally
        {
          _cursor.close();
        }
      }
    });
  }
  
  /**
   * Inserts or replaces one message in its own transaction and returns its row id. If the insert
   * throws, the transaction rolls back and the exception reaches the caller.
   */
  public long insert(final InboxMessage inboxMessage)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    long _result;
    try
    {
      // insertAndReturnId returns the row id of the inserted row. The transaction commits only if
      // this call succeeds.
      _result = this.__insertionAdapterOfInboxMessage.insertAndReturnId(inboxMessage);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
    return _result;
  }
  
  /**
   * Marks one message read in its own transaction, borrowing and returning the shared UPDATE in
   * the same way deleteMessage does.
   */
  public void setRead(final int messageId)
  {
    this.__db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.__preparedStmtOfSetRead.acquire();
    _stmt.bindLong(1, (long)messageId);
    try
    {
      this.__db.beginTransaction();
      try
      {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      }
      finally
      {
        this.__db.endTransaction();
      }
    }
    finally
    {
      this.__preparedStmtOfSetRead.release(_stmt);
    }
  }
  
  /**
   * Overwrites every column of the row whose id matches the object's id, in its own transaction.
   * The count of changed rows from handle is dropped, so a missing row passes silently.
   */
  public void update(final InboxMessage inboxMessage)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__updateAdapterOfInboxMessage.handle(inboxMessage);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  /**
   * All the messages go in one transaction, so if any insert throws, no part of the list stays
   * stored. An empty list commits an empty transaction.
   */
  public void insert(final List<InboxMessage> inboxMessages)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // Binds and runs the shared insert once per element, in list order. An element that clashes
      // with an earlier one on a unique key therefore replaces it.
      this.__insertionAdapterOfInboxMessage.insert(inboxMessages);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
}
