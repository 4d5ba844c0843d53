/*
 * Serves the series list from the local database and refreshes that copy from the catalogue API.
 * getSeries returns the DAO's LiveData and starts a remote load. A successful, non-null answer
 * replaces the table's contents on a background writer thread, so observers of the returned
 * LiveData see the database rather than the raw answer.
 */
package cl.norveno.megago.repository;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cl.norveno.megago.datasource.remote.Resultproces4Abstract;
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter;
import cl.norveno.megago.datasource.room.MegaGODatabase;
import cl.norveno.megago.model.ott.Serie;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The series catalogue, cached in the local database and refreshed from the catalogue API.
 */
public class SerieRepository {
    /**
     * One thread shared by all instances, so overlapping refreshes are written one after another,
     * in the order they were queued.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private static SerieRepository INSTANCE;

    private final Application application;
    private final MegaGODatabase db;
    private final LiveData<List<Serie>> series;

    private SerieRepository(Application application) {
        this.application = application;
        db = MegaGODatabase.getInstance(application);
        series = db.serieDAO().getSeries();
    }

    public static synchronized SerieRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new SerieRepository(application);
        }
        return INSTANCE;
    }

    /**
     * The stored series; each call also asks the API for the current list, which then replaces
     * the stored one.
     */
    public LiveData<List<Serie>> getSeries() {
        OttApiAdapter.loadSeries(application, new Resultproces4Abstract<Context, List<Serie>>(application) {
            @Override
            public void onComplete(@NonNull Context context, List<Serie> result) {
                // A null answer leaves the stored series as they are, while an empty list clears
                // them.
                if (result != null) {
                    // Delete and insert run in one Room transaction, so a failing insert rolls
                    // back the delete and the previous series remain.
                    WRITER.execute(() -> db.runInTransaction(() -> {
                        db.serieDAO().deleteAll();
                        db.serieDAO().insert(result);
                    }));
                }
            }
        });
        return series;
    }
}
