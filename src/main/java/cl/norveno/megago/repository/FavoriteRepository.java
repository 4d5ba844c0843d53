package cl.norveno.megago.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cl.norveno.megago.datasource.room.MegaGODatabase;
import cl.norveno.megago.model.ott.Favorite;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One profile's favourite series, kept in the local database.
 */
public class FavoriteRepository {
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private static FavoriteRepository INSTANCE;

    private final MegaGODatabase db;
    private final String profileId;
    private final LiveData<List<Favorite>> favorites;

    private FavoriteRepository(Application application, String profileId) {
        db = MegaGODatabase.getInstance(application);
        this.profileId = profileId;
        favorites = db.favoriteDAO().getFavorites(profileId);
    }

    /**
     * The repository of the given profile; asking for another profile replaces the shared one.
     */
    public static synchronized FavoriteRepository getInstance(Application application, String profileId) {
        if (INSTANCE == null || !Objects.equals(INSTANCE.profileId, profileId)) {
            INSTANCE = new FavoriteRepository(application, profileId);
        }
        return INSTANCE;
    }

    public LiveData<List<Favorite>> getFavorites() {
        return favorites;
    }

    /**
     * Makes the profile's stored favourites exactly the given list, in one transaction off the
     * main thread.
     */
    public void insert(List<Favorite> list) {
        WRITER.execute(() -> db.runInTransaction(() -> {
            db.getOpenHelper().getWritableDatabase().delete("favorite", "profileId = ?", new Object[]{profileId});
            db.favoriteDAO().insert(list);
        }));
    }
}
