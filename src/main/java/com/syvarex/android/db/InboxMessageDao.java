/*
 * Room access to stored inbox messages. The list and unread-count queries use the same rule: the
 * user's own messages plus those with userId at or below zero, not yet expired, returned as RxJava
 * Singles. Inserts replace any row with the same id.
 */
package com.syvarex.android.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syvarex.android.model.InboxMessage;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface InboxMessageDao {

    @Query("Delete FROM InboxMessage WHERE id = :messageId")
    void deleteMessage(int messageId);

    /**
     * Example with currentTime 1000: a row with expirationTime -1 or 1500 is listed, but one with
     * 1000 is not. A NULL expirationTime fails both tests and is never listed.
     */
    @Query("SELECT * FROM InboxMessage WHERE (userId = :userId or userId <= 0) and ( expirationTime < 0 or :currentTime < expirationTime) ORDER BY createdAt DESC")
    Single<List<InboxMessage>> getSingleMessages(int userId, long currentTime);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<InboxMessage> messages);

    @Query("SELECT id FROM InboxMessage ORDER BY id DESC LIMIT 1")
    int getBiggestId();

    @Query("SELECT COUNT(*) FROM InboxMessage WHERE (userId = :userId or userId <= 0) and ( expirationTime < 0 or :currentTime < expirationTime) and (read = 0)")
    Single<Integer> getSingleUnreadCount(int userId, long currentTime);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(InboxMessage message);
    /**
     * Returns every row with this id. Since id is the primary key, the list holds zero or one
     * message.
     */
    @Query("SELECT * FROM InboxMessage WHERE id = :id ")
    Single<List<InboxMessage>> countInboxMessage(int id);
    @Query("SELECT * FROM InboxMessage WHERE id = :id")
    Single<InboxMessage> fetchInboxMessage(int id);
    /**
     * Emits null while no row has the id, and again whenever the table changes.
     */
    @Query("SELECT * FROM InboxMessage WHERE id = :id")
    LiveData<InboxMessage> getMessageById(int id);
    @Update
    void update(InboxMessage message);

    /**
     * Only updates, so an unknown id creates no row. A message marked here drops out of
     * getSingleUnreadCount.
     */
    @Query("UPDATE InboxMessage SET read = 1 WHERE id = :messageId")
    void setRead(int messageId);
}
