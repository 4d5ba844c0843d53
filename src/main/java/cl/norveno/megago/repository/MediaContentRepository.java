/*
 * Exposes the stored media contents as one LiveData, taken from the database DAO when the
 * singleton is first built and shared by every caller.
 */
package cl.norveno.megago.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cl.norveno.megago.datasource.room.MegaGODatabase;
import cl.norveno.megago.model.ott.MediaContent;

import java.util.List;

/**
 * Media contents stored in the local database.
 */
public class MediaContentRepository {
    private static MediaContentRepository INSTANCE;

    private final LiveData<List<MediaContent>> mediaContents;

    private MediaContentRepository(Application application) {
        mediaContents = MegaGODatabase.getInstance(application).mediaContentDAO().getMediaContents();
    }

    /**
     * The first Application passed builds the singleton; later ones are ignored.
     */
    public static synchronized MediaContentRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new MediaContentRepository(application);
        }
        return INSTANCE;
    }

    public LiveData<List<MediaContent>> getmediaContentes() {
        return mediaContents;
    }
}
