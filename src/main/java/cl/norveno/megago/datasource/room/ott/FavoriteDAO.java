/*
 * Defines Room access to per-profile favourites. insert replaces a row with the same profileId and
 * _id, deleteAll empties every profile's rows, and getFavorites observes one profile's rows as
 * LiveData that re-emits after changes.
 */
package cl.norveno.megago.datasource.room.ott;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cl.norveno.megago.model.ott.Favorite;

import java.util.List;

@Dao
public interface FavoriteDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Favorite> favorite);

    @Query("DELETE FROM favorite")
    void deleteAll();

    @Query("SELECT DISTINCT * FROM favorite WHERE profileId = :profileId")
    LiveData<List<Favorite>> getFavorites(String profileId);
}
