/*
 * Declares the Room operations on the AnalyticsData table: batch insert, deleting given rows,
 * wiping the table, a row-limited read and a row count.
 */
package telvotec.ir.tracker;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface AnalyticsDataDao {
    @Insert
    void insert(AnalyticsData... analyticsDatas);

    @Delete
    void delete(List<AnalyticsData> analyticsDatas);

    @Query("Delete FROM AnalyticsData")
    void deleteAll();

    @Query("Select * FROM AnalyticsData LIMIT :limit")
    List<AnalyticsData> fetch(int limit);

    @Query("Select Count(*) FROM AnalyticsData")
    int count();
}
