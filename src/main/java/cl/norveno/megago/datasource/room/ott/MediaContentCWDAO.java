/*
 * Defines Room access to the MediaContentCW table. insert replaces rows with the same profileId
 * and _id, deleteAll clears all profiles, and getMediaContentCW observes every row without
 * filtering by profile.
 */
package cl.norveno.megago.datasource.room.ott;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cl.norveno.megago.model.ott.MediaContentCW;

import java.util.List;

@Dao
public interface MediaContentCWDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MediaContentCW> items);

    @Query("DELETE FROM MediaContentCW")
    void deleteAll();

    @Query("SELECT DISTINCT * FROM MediaContentCW")
    LiveData<List<MediaContentCW>> getMediaContentCW();
}
