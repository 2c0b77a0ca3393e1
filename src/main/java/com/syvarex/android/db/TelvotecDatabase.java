package com.syvarex.android.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.syvarex.android.model.ActiveOrder;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.BasketItem;
import com.syvarex.android.model.InboxMessage;

/**
 * Room compares the stored schema with the entities on opening. Changing their columns needs a
 * new version number here.
 */
@Database(entities = {BasketItem.class, Address.class, ActiveOrder.class, InboxMessage.class}, version = 13)
@TypeConverters({DateConverter.class, ToppingGroupConverter.class})
public abstract class TelvotecDatabase extends RoomDatabase {

    public abstract BasketItemDao basketItemDao();

    public abstract AddressDao addressDao();

    public abstract ActiveOrderDao activeOrderDao();

    public abstract InboxMessageDao inboxMessageDao();
}
