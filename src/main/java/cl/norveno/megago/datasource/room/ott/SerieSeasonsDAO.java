/*
 * Defines Room access to the SerieSeasons table, keyed by _id. insert replaces rows with an
 * existing id, and getSeries and getSerie return SerieSeasons rows, all of them or one, as
 * LiveData.
 */
package cl.norveno.megago.datasource.room.ott;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cl.norveno.megago.model.ott.SerieSeasons;

import java.util.List;

@Dao
public interface SerieSeasonsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SerieSeasons> series);

    @Query("DELETE FROM SerieSeasons")
    void deleteAll();

    @Query("SELECT DISTINCT * FROM SerieSeasons")
    LiveData<List<SerieSeasons>> getSeries();

    /**
     * Emits null while no SerieSeasons row has this id.
     */
    @Query("SELECT DISTINCT * FROM SerieSeasons WHERE _id=:id ")
    LiveData<SerieSeasons> getSerie(String id);
}
