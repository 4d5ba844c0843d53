/*
 * Exposes the stored news items as one LiveData, built once from the database DAO and shared by
 * every caller.
 */
package cl.norveno.megago.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cl.norveno.megago.datasource.room.MegaGODatabase;
import cl.norveno.megago.model.ott.News;

import java.util.List;

/**
 * News items stored in the local database.
 */
public class NewsRepository {
    private static NewsRepository INSTANCE;

    private final LiveData<List<News>> newsList;

    private NewsRepository(Application application) {
        newsList = MegaGODatabase.getInstance(application).newsDAO().getNewsList();
    }

    /**
     * The first Application passed builds the singleton; later ones are ignored.
     */
    public static synchronized NewsRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new NewsRepository(application);
        }
        return INSTANCE;
    }

    public LiveData<List<News>> getNewsList() {
        return newsList;
    }
}
