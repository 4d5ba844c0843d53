/*
 * Defines Room access to the Serie table, keyed by _id. insert replaces rows with an existing id,
 * deleteAll empties the table, and the queries observe either all rows or one row as LiveData.
 */
package cl.norveno.megago.datasource.room.ott;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cl.norveno.megago.model.ott.Serie;

import java.util.List;

@Dao
public interface SerieDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Serie> series);

    @Query("DELETE FROM Serie")
    void deleteAll();

    @Query("SELECT DISTINCT * FROM Serie")
    LiveData<List<Serie>> getSeries();

    /**
     * Emits null while no Serie has this id.
     */
    @Query("SELECT DISTINCT * FROM Serie WHERE _id=:id ")
    LiveData<Serie> getSerie(String id);
}
