/*
 * Defines Room access to cached MediaContent rows keyed by _id. Inserting a row with an existing
 * _id replaces it, and both queries return LiveData that re-emits when the table changes.
 */
package cl.norveno.megago.datasource.room.ott;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import cl.norveno.megago.model.ott.MediaContent;

import java.util.List;

@Dao
public interface MediaContentDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<MediaContent> mediaContent);

    @Query("DELETE FROM MediaContent")
    void deleteAll();

    @Query("SELECT DISTINCT * FROM MediaContent")
    LiveData<List<MediaContent>> getMediaContents();

    /**
     * Emits null while no row has this _id.
     */
    @Query("SELECT DISTINCT * FROM MediaContent where _id=:id")
    LiveData<MediaContent> getMediaContent(String id);
}
