/*
 * Defines Room access to the News table, keyed by _id. insert replaces rows with matching ids,
 * deleteAll empties the table, and getNewsList observes every row as LiveData.
 */
package cl.norveno.megago.datasource.room.ott;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cl.norveno.megago.model.ott.News;

import java.util.List;

@Dao
public interface NewsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<News> newsList);

    @Query("DELETE FROM News")
    void deleteAll();

    @Query("SELECT DISTINCT * FROM News")
    LiveData<List<News>> getNewsList();
}
