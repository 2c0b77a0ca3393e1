package com.syvarex.android.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.syvarex.android.model.InboxMessage;

/**
 * Room compares the stored schema with the InboxMessage entity on opening. Changing its columns
 * needs a new version number here.
 */
@Database(entities = {InboxMessage.class}, version = 13)
@TypeConverters({DateConverter.class})
public abstract class TelvotecDatabase extends RoomDatabase {

    public abstract InboxMessageDao inboxMessageDao();
}
