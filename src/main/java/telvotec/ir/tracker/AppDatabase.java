/*
 * Declares the Room database at schema version 6, holding only the AnalyticsData table, together
 * with its DAO accessor.
 */
package telvotec.ir.tracker;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {AnalyticsData.class}, version = 6, exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AnalyticsDataDao analyticsDataDao();
}
